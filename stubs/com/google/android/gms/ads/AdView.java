// Stand-in for the ad service's banner view: it loads, shows and fetches no ads, and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, while the real banner is a ViewGroup.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads a banner for the request: the stand-in has none to load. */
	public void loadAd(AdRequest request) {
	}

	/** Destroys the banner. */
	public void destroy() {
	}

	/** Pauses the banner. */
	public void pause() {
	}

	/** Resumes the banner. */
	public void resume() {
	}
}
