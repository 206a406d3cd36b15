package com.beldeto.kidsgame;

import android.media.MediaPlayer;

/**
 * Releases the effect sound and clears tileSound once it ends.
 */
final class ArrangeReleaseListener implements MediaPlayer.OnCompletionListener {
	final ArrangeGame game;

	ArrangeReleaseListener(ArrangeGame arrangeGame) {
		game = arrangeGame;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
		game.tileSound = null;
	}
}
