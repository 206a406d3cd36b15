/*
 * When a message arrives, compares the two turned tiles while holding CardGeneralGrid.lockObject;
 * it reads grid.firstTile and grid.secondTile, so both must be set first. A match animates both
 * faces, raises matchCount, foundCount and score, updates their texts and queues MatchedTilesTask;
 * when foundCount reaches the grid's cell count it stops the timer and attaches the victory
 * effects. A mismatch queues a FlipBackHandler for the pair. Both paths end by refreshing board
 * and score.
 */
package com.beldeto.kidsgame;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

 final class MatchHandler extends Handler
{
        MatchHandler(CardGeneralGrid mgg, Activity a)
        {
        	grid = mgg;
        	activity = a;
        }

        final CardGeneralGrid grid;
        /**
         * Used only as the context for loading the rotate animation.
         */
        Activity activity;
        
        public void handleMessage(Message message)
        {
        	int firstIndex;
        	int secondIndex;
        	
            synchronized (CardGeneralGrid.lockObject)
            {
              
                // Each comparison adds 2, one per turned tile; for example 4 becomes 6 and the
                // text shows "Tries : 6".
                grid.tries = 2 + grid.tries;
                grid.triesText.setText("Tries : "+grid.tries);
                // cardPositions is indexed [column][row], and the two entries are compared with ==.
                if(grid.cardPositions[grid.secondTile.column][grid.secondTile.row] == grid.cardPositions[grid.firstTile.column][grid.firstTile.row])
                {
                
                 // Tags hold the tile's index in faceImages as a decimal string. A non-numeric tag
                 // throws NumberFormatException.
                 firstIndex = Integer.parseInt((String)grid.firstTile.image.getTag());
                 secondIndex = Integer.parseInt((String)grid.secondTile.image.getTag());
                        
                // start found animation for both tiles
                Animation bangAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
				// One Animation instance runs on both faces, so the listener attached below
				// belongs to both.
				grid.faceImages[firstIndex].startAnimation(bangAnimation);
				grid.faceImages[secondIndex].startAnimation(bangAnimation);
				com.a.a.d bangAmim = new com.a.a.d(grid.context, 4, R.drawable.dust, 3000); 
				bangAmim.b().f().c().a(new com.a.a.b.a());
				bangAmim.a(new com.a.a.b.c());
				bangAmim.a(grid.faceImages[firstIndex], 4);	
				com.a.a.d bang2Anim = new com.a.a.d(grid.context, 4, R.drawable.dust, 3000);
				bang2Anim.b().f().c().a(new com.a.a.b.a());
				bang2Anim.a(new com.a.a.b.c());
				bang2Anim.a(grid.faceImages[secondIndex], 4);

                // Each match adds 1 to matchCount, 2 to foundCount and 100 to score; from zero,
                // three matches on a 4 by 4 grid show "Found:6/16" and "Score: 300".
                grid.matchCount= 1 + grid.matchCount;
                grid.foundCount += 2;
                grid.score = 100 + grid.score;
                grid.foundText.setText((new StringBuilder("Found:")).append(grid.foundCount).append("/").append(CardGeneralGrid.gridRows * CardGeneralGrid.gridCols).toString());
                grid.scoreText.setText((new StringBuilder("Score: ")).append(grid.score).toString());
                
                // The success sound plays only when muteState is 0.
                if(grid.muteState == 0)
                {
                	grid.disappearSound.start();
                }
                        
                        
                // wait for dust animation to complete and then remove tiles from board
                MatchedTilesTask taskMatched = new MatchedTilesTask(grid, firstIndex, secondIndex,  grid.firstTile.row,  grid.firstTile.column,  grid.secondTile.row,  grid.secondTile.column);
                // The task receives both faceImages indexes and both tiles' row and column, with a
                // delay of 800 ms.
                grid.postLocked(taskMatched, 800, CardGeneralGrid.lockObject);
                        
                // validate if the game is complete
                if (grid.foundCount == CardGeneralGrid.gridRows * CardGeneralGrid.gridCols)
                {
                	// Removing timerUpdater from handler stops its repeated posts, so the time
                	// display stops changing.
                	grid.handler.removeCallbacks(grid.timerUpdater);
                    grid.finished = true;
                    // The listener fires when bangAnimation ends. gridHandler closes the game separately
                    // after 4200 ms.
                    bangAnimation.setAnimationListener(new VictoryAnimationListener(this));
                    grid.postLocked(grid.gridHandler, 4200, CardGeneralGrid.lockObject);
                }
            }
               else
                {
                	firstIndex = Integer.parseInt((String)grid.firstTile.image.getTag());
                	secondIndex = Integer.parseInt((String)grid.secondTile.image.getTag());
                	FlipBackHandler flipTask = new FlipBackHandler(grid, firstIndex, secondIndex);
                	// A mismatch turns back after 500 ms, sooner than the 800 ms before matched
                	// tiles are handled.
                	grid.postLocked(flipTask, 500, CardGeneralGrid.lockObject);
                         
                }
                // Runs on both paths once the delayed work is queued, not after it runs.
                CardGeneralGrid.refreshBoard(grid);
                CardGeneralGrid.refreshScore(grid);
            }
            return;
        }
}
