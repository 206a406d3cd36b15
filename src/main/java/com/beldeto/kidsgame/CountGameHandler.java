/*
 * Handles the message DelayedMessageTask sends: under CountGame.lock it adds a win, stops a win
 * sound still playing, marks the game finished and calls its onDestroy.
 */
package com.beldeto.kidsgame;

import android.os.Handler;
import android.os.Message;

final class CountGameHandler extends Handler {
	final CountGame game;

	CountGameHandler(CountGame countGame) {
		super();
		game = countGame;
	}

	@Override
	public final void handleMessage(Message message) {
		synchronized (CountGame.lock) {
			GameAssets.countGamesWon += 1;

			if (game.winPlayer != null && game.winPlayer.isPlaying()) {
				game.winPlayer.stop();
				game.winPlayer.release();
				game.winPlayer = null;
			}

			game.finished = true;
			game.onDestroy();
		}
	}

}
