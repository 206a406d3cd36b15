/*
 * Same release as PlaySoundDoneListener, used for dot hits on down or up events rather than moves.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class TouchSoundDoneListener implements MediaPlayer.OnCompletionListener {

	final DrawingView owner;

	TouchSoundDoneListener(DrawingView drawingView) {
		owner = drawingView;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.reset();
		player.release();
	}

}
