/*
 * Releases the finished clap player and clears game.clapPlayer, so the next clap creates a fresh
 * player.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class ClapSoundListener  implements MediaPlayer.OnCompletionListener
{
	ClapSoundListener(ArrangeDragListener l)
	{
		owner = l;
	}
	final ArrangeDragListener owner;
	public void onCompletion(MediaPlayer p)
	 {
		p.reset();
        p.release();
        owner.game.clapPlayer = null;
	 }

}
