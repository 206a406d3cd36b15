/*
 * Starts the victory effects when the match animation ends: it builds two com.a.a.d objects, one
 * with the star drawable and one with the balloon drawable, attaches both to grid.celebrationView,
 * and then clears grid.busy. MatchHandler sets it on the shared rotate animation only after the
 * last pair is found.
 */
package com.beldeto.kidsgame;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

final class VictoryAnimationListener implements android.view.animation.Animation.AnimationListener
{
	final MatchHandler matchHandler;
    VictoryAnimationListener(MatchHandler mgg)
    {
    	matchHandler = mgg;
    }
    public void onAnimationEnd(android.view.animation.Animation animation)
    {
        com.a.a.d flyStarsAnimator = new com.a.a.d(matchHandler.grid.context, 100, R.drawable.star, 3500);
        flyStarsAnimator.d();
        flyStarsAnimator.a();
        flyStarsAnimator.e();
        flyStarsAnimator.a(new AccelerateInterpolator());
        flyStarsAnimator.a(matchHandler.grid.celebrationView, 70);
        
        com.a.a.d flyBalloonAnimator = new com.a.a.d(matchHandler.grid.context, 100, R.drawable.ballon, 3500);
        flyBalloonAnimator.d();
        flyBalloonAnimator.a();
        flyBalloonAnimator.e();
        flyBalloonAnimator.a(new AccelerateInterpolator());
        flyBalloonAnimator.a(matchHandler.grid.celebrationView, 70);
        // On this path busy is cleared only here, after the effects have started.
        matchHandler.grid.busy = false;
    }

    /**
     * Repeat and start events need no action; only the end starts the effects.
     */
    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
