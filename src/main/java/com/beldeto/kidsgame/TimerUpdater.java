package com.beldeto.kidsgame;

final class TimerUpdater implements Runnable {

    TimerUpdater(CardGeneralGrid cgm)
    {
    	grid = cgm;
    }
    final CardGeneralGrid grid;
    
    /**
     * Shows the time since grid.elapsedTime as m:ss and reposts itself every 500 ms until removed.
     * For example, 125000 ms shows 2:05.
     */
    public void run()
    {
        long timeElapsed = System.currentTimeMillis() - grid.elapsedTime;
        int totalSecs = (int)(timeElapsed / 1000L);
        int minutes = totalSecs / 60;
        int seconds = totalSecs % 60;
        grid.timerText.setText("Time  : " + String.format("%d:%02d", Integer.valueOf(minutes),  Integer.valueOf(seconds)));
        grid.handler.postDelayed(this, 500L);
    }
}
