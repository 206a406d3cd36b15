package com.beldeto.kidsgame;

import android.os.Handler;

 final class AnimationHandler extends Handler
{
	android.widget.ImageView imageView;
    android.view.animation.Animation animation;
	private Object lock;
	/**
	 * imageView, animation and lock must all be set before a message arrives. lock is used without
	 * a null check.
	 */
	public void handleMessage(android.os.Message message)
    {
        synchronized (lock)
        {
            imageView.startAnimation(animation);
        }
    }
}
