// Stand-in for the ad service's interstitial: it loads and shows no ad, so it never has one ready.
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 {
	public e_2(Context context) {
	}

	/** Takes the ad unit's name. */
	public void a(String adUnitName) {
	}

	/** Loads an interstitial for the request: the stand-in has none to load. */
	public void a(c_2 request) {
	}

	/** Takes the listener that hears of the ad's events. */
	public void a(AdListener adListener) {
	}

	/** Says whether an interstitial is loaded: never here. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded interstitial: there is none. */
	public void b() {
	}
}
