package com.beldeto.kidsgame;

import android.view.View;

final class ArrangeStopClickListener implements View.OnClickListener {
	final ArrangeGame game;

	ArrangeStopClickListener(ArrangeGame arrangeGame) {
		game = arrangeGame;
	}

	@Override
	public final void onClick(View view) {
		// Stops the voice only when it is not locked and is actually playing. Reset comes before
		// release.
		if (!game.voiceLocked && game.voicePlayer != null && game.voicePlayer.isPlaying()) {
			game.voicePlayer.reset();
			game.voicePlayer.release();
			game.voicePlayer = null;
		}
	}
}
