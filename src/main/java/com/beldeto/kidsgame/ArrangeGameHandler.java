/*
 * On any message, calls game.onDestroy() while holding ArrangeGame.lockObject; the message
 * contents are ignored.
 */
package com.beldeto.kidsgame;

import android.os.Handler;
import android.os.Message;

final class ArrangeGameHandler extends Handler
{
	ArrangeGameHandler(ArrangeGame g)
	{
		game = g;
	}
	 final ArrangeGame game;
	 public void handleMessage(Message msg)
     {
         synchronized (ArrangeGame.lockObject)
         {
             game.onDestroy();
         }
     }

}
