package com.beldeto.kidsgame;

import android.media.MediaPlayer;

/**
 * After the object sound ends, this releases it, redraws, plays praise and clears celebrating.
 */
final class ZoomEndSoundListener implements MediaPlayer.OnCompletionListener {
	final ZoomAnimationListener listener;

	ZoomEndSoundListener(ZoomAnimationListener zoomAnimationListener) {
		listener = zoomAnimationListener;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		player.reset();
		player.release();
		listener.owner.invalidate();
		listener.owner.playNextSound();
		GameAssets.celebrating = 0;
	}

}
