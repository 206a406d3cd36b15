/*
 * On any message, calls grid.onDestroy() while holding CardGeneralGrid.lockObject; the message
 * contents are ignored.
 */
package com.beldeto.kidsgame;

import android.os.Handler;
import android.os.Message;

final class GridHandler extends Handler
{
	GridHandler(CardGeneralGrid g)
	{
		grid = g;
	}
	final CardGeneralGrid grid;
	public void handleMessage(Message message)
    {
        synchronized (CardGeneralGrid.lockObject)
        {
            grid.onDestroy();
        }
    }
}
