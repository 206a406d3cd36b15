package com.beldeto.kidsgame;

import android.media.MediaPlayer;

/**
 * Advances spareCounterV once the sound ends, then plays the clap.
 */
final class CountGameNextListener implements MediaPlayer.OnCompletionListener {

	final CountGame game;

	CountGameNextListener(CountGame countGame) {
		game = countGame;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
		GameAssets.spareCounterV += 1;
		game.playClap();
	}

}
