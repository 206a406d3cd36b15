/*
 * After a layout pass, if soundEnabled is still set, starts the question sound for startLevel
 * (1-based, hence the -1) in GameAssets.player and clears the flag so it plays once.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;
import android.view.ViewTreeObserver;

final class ArrangeGameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ArrangeGame game;

	ArrangeGameLayoutListener(ArrangeGame arrangeGame) {
		game = arrangeGame;
	}

	@Override
	public final void onGlobalLayout() {
		if (game.soundEnabled) {
			(GameAssets.player = MediaPlayer.create(game.context, GameAssets.questionSounds[GameAssets.startLevel - 1])).start();
			GameAssets.player.setOnCompletionListener(new ArrangeLayoutSoundListener(this));
			game.soundEnabled = false;
		}
	}
}
