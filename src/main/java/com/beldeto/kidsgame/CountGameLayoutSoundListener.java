/*
 * When the count game's question sound ends, resets and releases the player and sets
 * GameAssets.player back to null.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class CountGameLayoutSoundListener implements MediaPlayer.OnCompletionListener {

	final CountGameLayoutListener listener;

	CountGameLayoutSoundListener(CountGameLayoutListener countGameLayoutListener) {
		listener = countGameLayoutListener;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
		GameAssets.player = null;
	}

}
