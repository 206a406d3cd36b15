/*
 * Runs the celebration after a completed shape: the zoom start sets celebrating to 1, and the zoom
 * end sets finished, stops an earlier object sound if still playing, and clears points so onDraw
 * leaves its completion branch. Unless muted, it then plays the object sound and passes the rest
 * to ZoomEndSoundListener; when muted, it clears celebrating itself.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;
import android.view.animation.Animation;

final class ZoomAnimationListener implements Animation.AnimationListener {
	final DrawingView owner;

	ZoomAnimationListener(DrawingView drawingView) {
		owner = drawingView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.finished = true;

		try {
			if (owner.completeSound != null && owner.completeSound.isPlaying()) {
				owner.completeSound.stop();
				owner.completeSound.release();
				owner.completeSound = null;
			}
		} catch (Exception exception) {
			// no-op
		}

		owner.points.clear();

		if (GameAssets.muteState == 0) {
			owner.completeSound = MediaPlayer.create(owner.appContext, GameAssets.objectSounds[GameAssets.objectIndex]);
			owner.completeSound.start();
			owner.invalidate();
			owner.completeSound.setOnCompletionListener(new ZoomEndSoundListener(this));
		} else {
			owner.invalidate();
			GameAssets.celebrating = 0;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// no-op
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// celebrating stays 1 from the start of the zoom until the end sounds finish.
		GameAssets.celebrating = 1;
	}

}
