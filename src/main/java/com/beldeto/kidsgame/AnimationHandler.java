package com.beldeto.kidsgame;

import android.os.Handler;

 final class AnimationHandler extends Handler
{
	android.widget.ImageView imageView;
    android.view.animation.Animation animation;
	private final Object lock = new Object();
	/**
	 * imageView and animation must both be set before a message arrives.
	 */
	public void handleMessage(android.os.Message message)
    {
        synchronized (lock)
        {
            imageView.startAnimation(animation);
        }
    }
}
