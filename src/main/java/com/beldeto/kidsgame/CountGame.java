/*
 * Runs a counting round. onCreate draws a number from 1 to numberImages.length that has not yet
 * been asked, and pickRandomImage draws an object picture not yet used. buildGrid then lays out
 * rows of that picture with only the first targetCount tiles visible, plus a bottom row of
 * extraCount number choices with the right answer at a random place. onTouch tells the two kinds
 * of tile apart by view id and plays a number sound on each tap. On the right number it locks
 * input, starts two com.a.a.d objects and schedules a DelayedMessageTask with the
 * CountGameHandler. Most round state is static and is filled by onCreate and buildGrid before
 * onTouch reads it.
 */
package com.beldeto.kidsgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;

public class CountGame extends Activity implements OnTouchListener{
	MediaPlayer bgMusic = null;
	MediaPlayer sound1 = null;
	MediaPlayer sound2 = null;
	MediaPlayer sound3 = null;
	boolean released = true;
	static Integer[] tileValues;
	ImageView[] tiles = new ImageView[0];
	int cellWidth;
	int cellHeight;
	Activity activity = null;
	int soundIndex = 0;
	boolean finished = false;
	/**
	 * Number of answer choices in the bottom row. It must not exceed numberImages.length, because
	 * buildGrid draws that many distinct numbers.
	 */
	int extraCount = 4;
	LinearLayout countScreen = null;
	ImageView lastTile = null;
	int remainder = 0;
	boolean soundEnabled = true;
	MediaPlayer touchSound = null;
	MediaPlayer clapPlayer = null;
	/**
	 * The number being asked, from 1 to numberImages.length. The right choice tile carries the id
	 * targetCount - 1.
	 */
	static int targetCount;
	MediaPlayer winPlayer = null;
	MediaPlayer otherPlayer = null;
	boolean animating = false;
	/**
	 * View id for each tile: 100 for counting tiles, otherwise the numberImages index of the
	 * choice.
	 */
	static int tileIdentifiers[];
	static int tileSlots[];
	/**
	 * Drawable id for each tile, in the same order as tiles and tileIdentifiers. onDestroy passes
	 * these to recycleImage.
	 */
	static int sequence[];
	/**
	 * Set by pickRandomImage to the chosen picture. buildGrid reads it for the counting tiles,
	 * then sets it to 0 while drawing choices.
	 */
	static int pickIndex;
	static int imageIds [] = GameAssets.objectImages;
	static Object lock = new Object();
	private CountGameHandler helper;
	/**
	 * Counts taps on counting tiles. The first tap plays numberSounds[0], the second
	 * numberSounds[1], the same index a number tile with that id would play.
	 */
	int tappedCount = 0;
	AdView adView; 
	AdRequest.Builder adRequestBuilder;
	/**
	 * Set once the right number is touched. From then on onTouch ignores every touch.
	 */
	boolean locked = false;
	int totalTiles; 
	int rowCount;
	int columnCount;
	/**
	 * Picks a random picture index whose shuffledOrder mark is not 1 and marks it, clearing all
	 * marks first if every picture is used. For example, marks {1,0,1} can only yield pickIndex 1.
	 * shuffledOrder must hold at least imageIds.length entries; onCreate assigns it before calling
	 * this method.
	 */
	private static void pickRandomImage() {
		 boolean found = false;
		   Random rand = new Random();
		   boolean over = true; 
		   int length1 = CountGame.imageIds.length ; 
		   for (int i = 0; i < length1; i++){
			   if (CountGame.shuffledOrder[i] == 0){
				   over = false;
				   break;
			   }
		   }
		   
		   if (over == true){
			   for (int i = 0; i < length1; i++){
				   CountGame.shuffledOrder[i] = 0;
			   }
		   }
			
		  CountGame.pickIndex = 0;
		   while (found == false){
			   CountGame.pickIndex = rand.nextInt(length1);
			   if (CountGame.shuffledOrder[CountGame.pickIndex] != 1){
				   CountGame.shuffledOrder[CountGame.pickIndex] = 1;
				   found = true;
			   }
		   }
		   
		
	}
	LinearLayout objectGrid;
	static int[] shuffledOrder;
	// 1 marks a number that was already asked
	static int[] usedFlags;
	@SuppressLint("NewApi")
	private void buildGrid(int rowCount2, int columnCount2) {
		objectGrid = (LinearLayout) this.findViewById(R.id.objectGrid);
		Display display = this.getWindowManager().getDefaultDisplay(); 
		int Android_SDK = Build.VERSION.SDK_INT;
		 sequence = new int[totalTiles];
		 CountGame.tileValues = new Integer[totalTiles];
		 tileSlots = new int[totalTiles];
		 
		 int[] used = new int[CountGame.imageIds.length];
		for (int i = 0, length1 = CountGame.imageIds.length ; i < length1; i++){
			used[i] = 0;
		}
		
		int counter = 0;
		// The counting slots take rowCount2 * columnCount2 entries, all showing the chosen picture
		// with id 100. Afterwards counter points at the first choice slot.
		for (int i = 0; i < rowCount2; i++){
			for (int p = 0; p < columnCount2; p++){
				sequence[counter] = GameAssets.objectImages[CountGame.pickIndex];
						tileIdentifiers[counter] = 100;
					counter += 1;
			}
		}
		
		int [] gen = new int[extraCount];
		for(int i = 0; i < extraCount; i++){
			gen[i] = 0;
		}
		int length1 = GameAssets.numberImages.length;
		int[] used2 = new int[length1];
		for (int i = 0; i < length1; i++){
			used2[i] = 0;
		}
		int result = 0;
		Random rand = new Random();
		// The right answer goes to a random place among the number choices
		int target = rand.nextInt(extraCount);
		sequence[counter + target] = GameAssets.numberImages[targetCount - 1];
		tileIdentifiers[counter + target] = targetCount - 1;
		// Marking the answer as used keeps the distractor draws below from repeating it.
		used2[targetCount - 1] = 1;
		for (int i = 0; i < extraCount; i++){
			boolean found = false;
			if (i == target ){
				continue;
			}
			// Each distractor is redrawn until it hits an unused number. For example, with
			// targetCount 3, extraCount 4 and target 2, slot 2 gets the image for 3 and the other
			// three slots get three different numbers.
			while(found == false){
				
				 rand = new Random();
				CountGame.pickIndex = 0;
			while (found == false){
				result = rand.nextInt(length1);
	       	
				if (used2[result] != 1){
					used2[result] = 1;
					found = true;
				} 
			} 
			} 
				sequence[counter + i] = GameAssets.numberImages[result];
			
				tileIdentifiers[counter + i] = result;
		}
		int length = extraCount;
		int screenWidth;
		int screenHeight;
		if (Android_SDK >= Build.VERSION_CODES.HONEYCOMB_MR2){
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else{
			screenWidth = display.getWidth();  // deprecated
				screenHeight = display.getHeight();  // deprecated
		}
		// Padding is 5% of a cell. A 1080 px wide screen with 5 columns gives cellWidth 216 and
		// widthPadding 10.
		int widthPadding = (screenWidth / columnCount2) * 5 / 100;
		int heightPadding = (screenHeight / rowCount2) * 5 / 100;
		cellWidth = screenWidth / columnCount2;
		cellHeight = screenHeight / rowCount2;
		boolean last = false;
		int count = 0;
		// One extra row at the bottom holds the number choices
		for (int p = 0; p < rowCount2 + 1; p++){
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(
                 RelativeLayout.LayoutParams.MATCH_PARENT, 
                 RelativeLayout.LayoutParams.WRAP_CONTENT);
          
            relativeParams.weight = 1;
            
            layout.setLayoutParams(relativeParams);
            
            int maxTiles = 0;
           // The extra bottom row holds extraCount choice tiles instead of columnCount2.
           if (p == rowCount2){
        	   maxTiles = length;
        	   last = true;
           } else {
        	   maxTiles = columnCount2 ;
           }
            for (int i = 0; i < maxTiles ; i++){
        	   LinearLayout layout2 = new LinearLayout(this);
                layout2.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams relativeParams2 = new LinearLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeParams2.weight = 1;
                layout2.setLayoutParams(relativeParams);
            LinearLayout info = new LinearLayout(this);
            
            ImageView image = new ImageView(this);
            Bitmap bmp = GameAssets.loadScaledBitmap(this.getResources(), sequence[count], cellWidth, cellHeight);
            image.setImageBitmap(bmp);
            image.setScaleType(ScaleType.FIT_XY);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // The id tells onTouch the tile kind: 100 for counting tiles, or the choice's
            // numberImages index.
            image.setId(tileIdentifiers[count]);
              image.setOnTouchListener(this);
            mParams.weight = 1;
            mParams.setMargins(5, 5, 5, 5);
            image.setLayoutParams(mParams);
            
            image.setPadding(widthPadding,heightPadding,widthPadding,heightPadding);
            // Counting tiles past targetCount are made INVISIBLE, so they still take space and the
            // cells stay even; every choice is shown. For example, targetCount 7 in 2 rows of 5
            // shows tiles 0 to 6 and hides 7 to 9.
            if ((count < targetCount) || (last == true)){
            image.setVisibility(View.VISIBLE);
            
        } else{
        	image.setVisibility(View.INVISIBLE);
        }
            info.addView(image);
            
            tiles[count] = image;
            layout2.addView(info);
            layout.addView(layout2);
            count += 1;
           
        }
            
            objectGrid.addView(layout);
        }

        LinearLayout extra = new LinearLayout(this);
        extra.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
      
        relativeParams.weight = 1;
        
        extra.setLayoutParams(relativeParams);
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is passed to the DelayedMessageTask that onTouch schedules after a right
		// answer.
		helper = new CountGameHandler(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.countgame_layout);
		activity = this;
		
		CountGame.imageIds =  GameAssets.objectImages;
		
		// This shares the GameAssets array, so used marks carry over to later rounds.
		CountGame.shuffledOrder = GameAssets.countImagesUsed;
		int length1 = GameAssets.numberImages.length ;
		// usedFlags is recreated here, so the asked-number marks start fresh for each CountGame
		// instance. shuffledOrder, by contrast, keeps its marks in GameAssets.
		CountGame.usedFlags  = new int[length1];
		for (int i  = 0; i < length1; i++){
			CountGame.usedFlags[i] = 0;
		}
		 adView = (AdView)this.findViewById(R.id.adView);
	        adRequestBuilder = new AdRequest.Builder();
	        adView.loadAd(adRequestBuilder.build());
        
        adRequestBuilder = new AdRequest.Builder();
		// maxMemory is in bytes, so the cache is given the heap limit in kilobytes.
		GameAssets.initCache((int) (Runtime.getRuntime().maxMemory() / 1024));
	
		 tappedCount = 0;
	        locked = false;

		boolean found = false;
		 boolean over = true;
		   int length2 = GameAssets.numberImages.length ; 
		   for (int i = 0; i < length2; i++){
			   if (CountGame.usedFlags[i] == 0){
				   over = false;
				   break;
			   }
		   }
		
			if (over == true){
				finished = true;
				this.onDestroy();
			} 
			
			
			Random rand = new Random();
			int result = 0;
			found = false;
	       while (found == false){
				result = rand.nextInt(length1);
		       	
					if (CountGame.usedFlags[result] != 1){
							CountGame.usedFlags[result] = 1;
							
							// For example, result 4 gives targetCount 5.
							CountGame.targetCount = result + 1;
							found = true;
							break;
					} 
				
			}
	       CountGame.pickRandomImage();
		  
	       // Sizes the grid in rows of 5. With targetCount 7, rowCount starts at 1 and the
	       // remainder of 2 adds a row, giving totalTiles 2*5+0+4 = 14. With targetCount 3, the
	       // else branch gives one row and totalTiles 5+4 = 9.
	       this.columnCount = 5;
	           if (targetCount > columnCount){
               rowCount = targetCount/columnCount;
               remainder = targetCount%columnCount;
               if (remainder != 0){
            	   rowCount += 1;
            	   remainder = 0;
               }
               totalTiles = (rowCount * columnCount) + remainder + extraCount;
	           } else{
	        	   rowCount = 1;
	        	   remainder = targetCount;
	        	   totalTiles = columnCount + extraCount;
	           }
	         
	       // Both arrays are sized before buildGrid, which writes into them.
	       tiles = new ImageView[totalTiles];
		     tileIdentifiers = new int[totalTiles];
		    for (int i = 0; i < tileIdentifiers.length; i++){
		    	tileIdentifiers[i] = 0;
		    }
			buildGrid(rowCount, columnCount);
		
		countScreen = (LinearLayout) this.findViewById(R.id.countScreen);
		countScreen.getViewTreeObserver().addOnGlobalLayoutListener(new CountGameLayoutListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.mainsettings, menu);
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Stops and releases any playing winPlayer, then plays the clap sound. Errors while stopping
	 * are ignored. CountGameSoundDoneListener receives the completion.
	 */
	final void playClap(){
		try{
		if ((winPlayer != null) && (winPlayer.isPlaying())){
			winPlayer.stop();
			winPlayer.release();
			winPlayer = null;
		}
		} catch(Exception e){
			
		}
	
	// praiseIndex wraps to 0 when it reaches maxRounds.
	if (GameAssets.praiseIndex == GameAssets.maxRounds){
		GameAssets.praiseIndex = 0;
	}
	winPlayer = MediaPlayer.create(activity, R.raw.clap);
		winPlayer.start();
		winPlayer.setOnCompletionListener(new CountGameSoundDoneListener(this));
	}

	/**
	 * Works like playClap, but plays praiseSounds[praiseIndex] and hands the completion to
	 * CountGameNextListener. praiseIndex is not advanced here.
	 */
	final void playRoundSound(){
		try{
		if ((winPlayer != null) && (winPlayer.isPlaying())){
			winPlayer.stop();
			winPlayer.release();
			winPlayer = null;
		}
		} catch(Exception e){
			
		}
	
	// Wrapping at maxRounds keeps the praiseSounds index in range, as long as praiseSounds has
	// maxRounds entries.
	if (GameAssets.praiseIndex == GameAssets.maxRounds){
		GameAssets.praiseIndex = 0;
	}
	winPlayer = MediaPlayer.create(activity, GameAssets.praiseSounds[GameAssets.praiseIndex].intValue());
		winPlayer.start();
		winPlayer.setOnCompletionListener(new CountGameNextListener(this));
	}
	
	@Override
	public void onDestroy(){
		
        	// The four players are released only when released is false and sound is not muted.
        	if (released == false){
        		if (GameAssets.muteState != 1){
        	bgMusic.release();
        	sound1.release();
        	sound3.release();
        	sound2.release();
        		}
        }
		// When finishing, the finished-round count goes up and every tile is passed to
		// recycleImage with its drawable id. Both tiles and sequence need totalTiles entries for
		// this.
		if (this.isFinishing() || finished == true){
			
			GameAssets.countGamesFinished += 1;
			for ( int i  = 0; i < totalTiles; i++){
				GameAssets.recycleImage(tiles[i], sequence[i]);
			}
			System.gc();
			  this.finish();
		  }
		
		 this.adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is consumed without any action.
		return true;
	}

	@Override
    public void onPause() {
        	this.adView.pause();
        super.onPause();
    }
	

    @Override
    public void onResume() {
        super.onResume();
        this.adView.resume();
    }

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		// Touches on disabled tiles, or after a right answer has locked the screen, do nothing.
		if (view.isEnabled() && locked == false){
		Animation ani = null;
		
		int value = view.getId()  ;
		// Counting tiles carry id 100, number tiles the index of their number
		if (value == 100){
			
			ani = AnimationUtils.loadAnimation(activity, R.anim.countrotate);
			view.startAnimation(ani);
			// Disabling the tile stops it from being counted twice.
			view.setEnabled(false);
			value = tappedCount;
			tappedCount += 1;
		} else {
				// A wrong number only plays its own sound further down.
				if (value == targetCount - 1){
							 this.locked  = true;
							 
							 int time_in_millis = 4200;
								
								com.a.a.d bal1 = new com.a.a.d(this.activity, 100, R.drawable.lollipop, time_in_millis);
								bal1.d();
								bal1.a();
								bal1.e();
								AccelerateInterpolator accelerator = new AccelerateInterpolator();
								bal1.a(accelerator);
								bal1.a(view, 70);
								 // The same 4200 ms is used as the delay for the
								 // DelayedMessageTask below.
								 time_in_millis = 4200;
								com.a.a.d bal2 = new com.a.a.d(this.activity, 100, R.drawable.ballon, time_in_millis);
								bal2.d();
								bal2.a();
								bal2.e();
								AccelerateInterpolator accelerator2 = new AccelerateInterpolator();
								bal2.a(accelerator2);
								bal2.a(view, 70);
								// Timer(false) runs on a non-daemon thread. The task fires once
								// after 4200 ms with lock and helper.
								Timer timer = new Timer(false);
								 DelayedMessageTask task = new DelayedMessageTask(this, lock, this.helper);
								timer.schedule(task, time_in_millis);
				}
		} 
		// Any touchSound still playing is stopped and replaced. value is the tap index for
		// counting tiles or the choice index for number tiles.
		if (GameAssets.muteState == 0){
			if ((touchSound != null) && (touchSound.isPlaying())){
				touchSound.stop();
				touchSound.reset();
				touchSound.release();
				touchSound = null;
			}
			touchSound = MediaPlayer.create(activity, GameAssets.numberSounds[value]);
			touchSound.start();
			touchSound.setOnCompletionListener(new CountGameMusicListener(this));
			
		}
		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}
}
