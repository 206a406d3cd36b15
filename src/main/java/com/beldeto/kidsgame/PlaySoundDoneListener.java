/*
 * Resets and releases a per-dot sound once it ends, without clearing the owner's touchSound field.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class PlaySoundDoneListener implements MediaPlayer.OnCompletionListener {

	final DrawingView owner;

	PlaySoundDoneListener(DrawingView drawingView) {
		owner = drawingView;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.reset();
		player.release();
	}

}
