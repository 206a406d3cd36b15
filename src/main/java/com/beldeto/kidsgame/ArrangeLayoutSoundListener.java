/*
 * Frees the question sound when it finishes and sets GameAssets.player to null so the shared field
 * no longer points at a released player.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class ArrangeLayoutSoundListener implements MediaPlayer.OnCompletionListener {
	final ArrangeGameLayoutListener listener;

	ArrangeLayoutSoundListener(ArrangeGameLayoutListener arrangeGameLayoutListener) {
		listener = arrangeGameLayoutListener;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
		GameAssets.player = null;
	}
}
