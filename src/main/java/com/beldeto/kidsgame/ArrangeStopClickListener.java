/*
 * On click, stops and frees the game's tileSound if it is playing and the puzzle is unsolved;
 * otherwise it does nothing.
 */
package com.beldeto.kidsgame;

import android.view.View;

final class ArrangeStopClickListener implements View.OnClickListener {
	final ArrangeGame game;

	ArrangeStopClickListener(ArrangeGame arrangeGame) {
		game = arrangeGame;
	}

	@Override
	public final void onClick(View view) {
		if (!game.solved && game.tileSound != null && game.tileSound.isPlaying()) {
			game.tileSound.reset();
			game.tileSound.release();
			game.tileSound = null;
		}
	}
}
