// Stand-in for the ad service's interstitial: it loads and shows no ad, so it never has one ready.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Unlike the real class, loadAd never throws for a missing unit ID.
 */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/** Takes the ad unit's name. */
	public void setAdUnitId(String adUnitName) {
	}

	/** Loads an interstitial for the request: the stand-in has none to load. */
	public void loadAd(AdRequest request) {
	}

	/** Takes the listener that hears of the ad's events. */
	public void setAdListener(AdListener adListener) {
	}

	/** Says whether an interstitial is loaded: never here. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded interstitial: there is none. */
	public void show() {
	}
}
