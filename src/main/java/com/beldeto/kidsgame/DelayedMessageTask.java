/*
 * Timer task that sends empty message 0 to a handler while holding a lock, moving work from the
 * timer thread to the handler's thread; exceptions are dropped.
 */
package com.beldeto.kidsgame;

import android.os.Handler;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {
	final CountGame game;
	private final Object lock;
	private final Handler handler;

	DelayedMessageTask(CountGame countGame, Object lockObject, Handler messageHandler) {
		super();
		game = countGame;
		lock = lockObject;
		handler = messageHandler;
	}

	@Override
	public final void run() {
		try {
			synchronized (lock) {
				handler.sendEmptyMessage(0);
			}
		} catch (Exception exception) {
			// no-op
		}
	}

}
