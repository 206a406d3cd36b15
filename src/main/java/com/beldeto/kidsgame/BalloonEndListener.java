package com.beldeto.kidsgame;

import android.media.MediaPlayer;
import android.view.animation.AccelerateInterpolator;

/**
 * Ends a touch-triggered replay of the object sound by releasing it and launching the balloons.
 * Unlike BalloonSoundListener, it leaves praiseIndex unchanged.
 */
final class BalloonEndListener implements MediaPlayer.OnCompletionListener {

	final DrawingView owner;

	BalloonEndListener(DrawingView drawingView) {
		owner = drawingView;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.reset();
		player.release();
		GameAssets.celebrating = 0;

		owner.balloonAnimator = new com.a.a.d(owner.hostActivity, 100, R.drawable.ballon, 4200L);
		owner.balloonAnimator.d();
		owner.balloonAnimator.a();
		owner.balloonAnimator.e();
		owner.balloonAnimator.a(new AccelerateInterpolator());
		owner.balloonAnimator.a(owner.balloonView, 50);
	}

}
