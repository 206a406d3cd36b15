/*
 * On each timer tick, sends an empty message with what 0 to the given handler while holding the
 * shared lock; any exception there is swallowed, so the timer thread keeps running.
 */
package com.beldeto.kidsgame;

import android.os.Handler;

import java.util.TimerTask;

final class ArrangeGameTimerTask extends TimerTask {
    final ArrangeGame arrangeGame;
    private final Object lock;
    private final Handler handler;

   ArrangeGameTimerTask(ArrangeGame arrangeGame, Object object, Handler handler) {
        this.arrangeGame = arrangeGame;
        this.lock = object;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            synchronized (lock) {
            	handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        }
    }
}
