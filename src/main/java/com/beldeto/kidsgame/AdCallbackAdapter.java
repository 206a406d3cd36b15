/*
 * Ad listener that keeps a reference to the main activity; both overridden callbacks do nothing.
 */
package com.beldeto.kidsgame;

import com.google.android.gms.ads.AdListener;

final class AdCallbackAdapter extends AdListener {
	final MainActivity activity;

	AdCallbackAdapter(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	@Override
	public final void a() {
		// no-op
	}

	@Override
	public final void c() {
		// no-op
	}

}
