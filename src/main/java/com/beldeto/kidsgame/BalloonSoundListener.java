/*
 * After a praise sound finishes, frees the player, starts a balloon animation on the owner's
 * balloon view, then advances GameAssets.praiseIndex; DrawingView.playNextSound wraps that index
 * to 0 at maxRounds.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;
import android.view.animation.AccelerateInterpolator;

final class BalloonSoundListener implements MediaPlayer.OnCompletionListener {

	final DrawingView owner;

	BalloonSoundListener(DrawingView drawingView) {
		owner = drawingView;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.reset();
		player.release();

		owner.balloonAnimator = new com.a.a.d(owner.hostActivity, 100, R.drawable.ballon, 4200L);
		owner.balloonAnimator.d();
		owner.balloonAnimator.a();
		owner.balloonAnimator.e();
		owner.balloonAnimator.a(new AccelerateInterpolator());
		owner.balloonAnimator.a(owner.balloonView, 50);

		GameAssets.praiseIndex += 1;
	}

}
