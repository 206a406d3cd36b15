package com.beldeto.kidsgame;

import android.media.MediaPlayer;

/**
 * Advances praiseIndex once the sound ends, then plays the clap.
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
		GameAssets.praiseIndex += 1;
		game.playClap();
	}

}
