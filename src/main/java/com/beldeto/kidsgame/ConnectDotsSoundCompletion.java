/*
 * Releases the finished question sound player and nulls the shared GameAssets.player that
 * ConnectDotsLayoutListener assigned.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class ConnectDotsSoundCompletion implements MediaPlayer.OnCompletionListener
{
	final ConnectDotsLayoutListener layoutListener;
	ConnectDotsSoundCompletion(ConnectDotsLayoutListener l)
	{
		layoutListener = l;
	}
	public void onCompletion(MediaPlayer mp)
     {
         mp.reset();
         mp.release();
         GameAssets.player = null;
     }

}
