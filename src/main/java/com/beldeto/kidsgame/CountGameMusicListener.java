/*
 * When the touch sound ends, frees it and clears touchSound; if the game is still locked, the
 * round sound plays next.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class CountGameMusicListener implements MediaPlayer.OnCompletionListener {

	final CountGame game;

	CountGameMusicListener(CountGame countGame) {
		game = countGame;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
		game.touchSound = null;

		if (game.locked) {
			game.playRoundSound();
		}
	}

}
