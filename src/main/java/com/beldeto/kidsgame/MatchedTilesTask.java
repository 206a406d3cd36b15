/*
 * A Handler that, for any message it gets, has the card grid mark the two stored positions as
 * matched; the call runs inside CardGeneralGrid.lockObject, so it cannot interleave with other
 * code synchronized on that object.
 */
package com.beldeto.kidsgame;

import android.os.Handler;
import android.os.Message;

 final class MatchedTilesTask extends Handler
{
	MatchedTilesTask(CardGeneralGrid g, int a, int b, int firstRow, int firstColumn, int secondRow, int secondColumn)
	{
        grid = g;
        firstPosition = a;
        secondPosition = b;
	}
    final CardGeneralGrid grid;
    int firstPosition;
    int secondPosition;
    /**
     * Removes the matched tiles at firstPosition and secondPosition while holding
     * CardGeneralGrid.lockObject.
     */
    public void handleMessage(Message msg)
    {
        synchronized (CardGeneralGrid.lockObject)
        {
            grid.markMatched(firstPosition, secondPosition);
        }
    }
	
}
