/*
 * Releases the finished question sound player and nulls the shared GameAssets.player that
 * LayoutSoundListener assigned.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class LayoutSoundCompletion implements MediaPlayer.OnCompletionListener
{
	final LayoutSoundListener listener;
	LayoutSoundCompletion(LayoutSoundListener list)
	{
		listener = list;
	}
	public void onCompletion(MediaPlayer mp)
     {
         mp.reset();
         mp.release();
         GameAssets.player = null;
     }

}
