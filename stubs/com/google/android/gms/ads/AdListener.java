// Stand-in for the ad service's listener: its callbacks do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void c() {
	}
}
