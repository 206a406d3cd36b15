package com.beldeto.kidsgame;

import android.os.Handler;
import android.os.Message;

 final class FlipBackHandler extends Handler
{
	FlipBackHandler(CardGeneralGrid g,int a, int b)
	{
        grid = g;
        firstPosition = a;
        secondPosition = b;
	}
    final CardGeneralGrid grid;
    int firstPosition;
    int secondPosition;
    /**
     * Turns back the tiles at positions firstPosition and secondPosition in coverImages while
     * holding CardGeneralGrid.lockObject.
     */
    public void handleMessage(Message msg)
    {
        synchronized (CardGeneralGrid.lockObject)
        {
            grid.flipBack(firstPosition, secondPosition);
        }
    }
	
}
