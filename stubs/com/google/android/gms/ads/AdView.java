// Stand-in for the ad service's banner view: it loads, shows and fetches no ads, and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads a banner for the request: the stand-in has none to load. */
	public void a(c_2 request) {
	}

	/** Destroys the banner. */
	public void a() {
	}

	/** Pauses the banner. */
	public void b() {
	}

	/** Resumes the banner. */
	public void c() {
	}
}
