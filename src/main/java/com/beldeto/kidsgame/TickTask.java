package com.beldeto.kidsgame;

import android.os.Handler;

import java.util.TimerTask;

 final class TickTask extends TimerTask
 {
	 TickTask(CardGeneralGrid g, Object obj, Handler h)
	 {
		 grid = g;
		 lockObject = obj;
		 handler = h;
	 }	 
     final Object lockObject;
     final Handler handler;
     final CardGeneralGrid grid;
     /**
      * Runs on the Timer thread and only sends message 0 to handler, so the real work runs on the
      * handler's thread. Any exception is caught and dropped.
      */
     public void run()
     {
         try
         {
             synchronized (lockObject)
             {
            	 
                 handler.sendEmptyMessage(0);
             }
         }
         catch (Exception exception)
         {
         }
     }

       
 }
