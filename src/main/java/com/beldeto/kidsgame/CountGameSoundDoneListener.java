/*
 * Resets and releases a finished player without changing any field of the game.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class CountGameSoundDoneListener implements MediaPlayer.OnCompletionListener {

	final CountGame game;

	CountGameSoundDoneListener(CountGame countGame) {
		game = countGame;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
	}

}
