/*
 * One-shot layout listener: on the first global layout it unregisters itself, uses buttonPanel's
 * measured width as both margin and gap, then measures the screen and builds the board view.
 */
package com.beldeto.kidsgame;

import android.media.MediaPlayer;

final class ConnectDotsLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
	ConnectDotsLayoutListener(ConnectDots pd)
	{
		dots = pd;
	}
	final ConnectDots dots;
	
	public void onGlobalLayout() {
        dots.rootScreen.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        dots.margin = dots.buttonPanel.getMeasuredWidth();
        dots.gap = dots.buttonPanel.getMeasuredWidth();
        dots.measureScreen();
        dots.createBoardView();
        
        if(dots.firstRun)
        {
        	// On the first run only, plays the question sound for startLevel, which is 1-based:
        	// level 1 uses questionSounds[0].
        	GameAssets.player = MediaPlayer.create(dots.activity, GameAssets.questionSounds[GameAssets.startLevel-1]);
     		GameAssets.player.start();
     		GameAssets.player.setOnCompletionListener(new ConnectDotsSoundCompletion(this));
     		dots.firstRun = false;
        }
    }
}
