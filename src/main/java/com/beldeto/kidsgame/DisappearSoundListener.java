/*
 * Releases the finished disappear sound player and clears game.disappearPlayer so the next correct
 * drop creates a new one.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class DisappearSoundListener implements MediaPlayer.OnCompletionListener
{
	DisappearSoundListener(ArrangeDragListener l)
	{
		owner = l;
	}
	 final ArrangeDragListener owner;
	 public void onCompletion(MediaPlayer p)
     {
         p.reset();
         p.release();
         owner.game.disappearPlayer = null;
     }

}
