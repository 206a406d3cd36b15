/*
 * Releases the finished wrong-attempt player and clears game.wrongPlayer so the next wrong drop
 * creates a new one.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class WrongSoundListener implements MediaPlayer.OnCompletionListener
{
	WrongSoundListener(ArrangeDragListener l)
	{
		owner = l;
	}
	 final ArrangeDragListener owner;
	 public void onCompletion(MediaPlayer p)
     {
         p.reset();
         p.release();
         owner.game.wrongPlayer = null;
     }

}
