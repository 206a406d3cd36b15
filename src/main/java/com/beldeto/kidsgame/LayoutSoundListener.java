/*
 * Plays the question sound for GameAssets.startLevel on a layout pass while grid.soundPending is
 * set, then clears the flag. It does not remove itself, so later layouts play again only if
 * soundPending is set again.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;
import android.view.ViewTreeObserver;

final class LayoutSoundListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	LayoutSoundListener(CardGeneralGrid cdg)
	{
		grid = cdg;
	}
	final CardGeneralGrid grid;
	
	public void onGlobalLayout()
	{
		
		if(grid.soundPending)
		{
			GameAssets.player = MediaPlayer.create(grid.context, GameAssets.questionSounds[GameAssets.startLevel-1]);
     		GameAssets.player.start();
     		GameAssets.player.setOnCompletionListener(new LayoutSoundCompletion(this));
     		grid.soundPending = false;
		}

	}

}
