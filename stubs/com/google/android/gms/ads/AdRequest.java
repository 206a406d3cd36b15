// Stand-in for the ad service's request and its builder: the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/** Builds the request that AdView.loadAd and InterstitialAd.loadAd take. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
