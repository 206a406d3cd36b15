// Stand-in for the ad service's request builder: the request it builds carries nothing.
package com.google.android.gms.ads;

public class c_2 {
	/** Builds the request that AdView.a and e_2.a take. */
	public c_2 a() {
		return this;
	}
}
