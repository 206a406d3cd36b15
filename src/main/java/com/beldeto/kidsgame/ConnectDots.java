/*
 * Runs the connect-the-dots screen. onCreate resets the shared state, shows an ad banner and
 * attaches a ConnectDotsLayoutListener to the root view. createBoardView adds the picture
 * ImageView and a DrawingView, then calls loadLevel. loadLevel copies the mute, label and hint
 * preferences into GameAssets statics, draws a random unplayed level and calls setupBoard, which
 * scales that level's pathPoints into dotView.points. The next, prev and home buttons all go
 * through drawGame, which clears the board and loads another level. Because setupBoard uses
 * dotView and connectScreen, createBoardView must run before loadLevel or drawGame.
 */
package com.beldeto.kidsgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class ConnectDots extends Activity {
	ImageView gameImage = null;
	RelativeLayout connectScreen = null;
	/**
	 * Indexes levelsPlayed, imageIds, backgroundImages and pathPoints for the current board. It is
	 * static, so it keeps its value until onCreate sets it back to 0.
	 */
	static int level = 0;
	DrawingView dotView = null;
	String [] levelNames = GameAssets.vegetableNames;
	int [] imageIds = GameAssets.objectImages;
	int screenWidth;
	int screenHeight;
	MediaPlayer clickSound;
	Activity activity = null;
	int noTestDone = 0;
	int startLevel = GameAssets.adInterval;
	boolean quitting = false;
	int muted = 0;
	RelativeLayout buttonPanel;
	LinearLayout imageGrid;
	AdView adView; 
	/**
	 * Target size for the scaled picture bitmap. measureScreen replaces these 100x100 defaults
	 * using the screen size and orientation.
	 */
	int imageWidth = 100;
	int imageHeight = 100;
	int counter = 1;
	RelativeLayout rootScreen;
	AdRequest.Builder adRequestBuilder = null;
	/**
	 * Board size in dp, set by measureScreen. setupBoard divides these by GameAssets.canvasWidth
	 * and canvasHeight to scale the stored dot coordinates.
	 */
	int gridWidth = 0;
	int gridHeight = 0;
	/**
	 * Subtracted from the screen width in measureScreen before the grid width is derived.
	 */
	int margin = 0 ;
	int gap = 0;
	int padding = 0 ;
	int extra = 0;
	boolean firstRun = true;
	
	
	/**
	 * Click handler for home, next and prev. Next and prev are ignored while GameAssets.celebrating
	 * is 1, and prev never moves level below 0.
	 */
	@SuppressWarnings("deprecation")
	public void drawGame (View view){
		// Clears any selected dot before the button is handled.
		GameAssets.selectedIndex = -1;
		if (GameAssets.muteState == 0){
		clickSound.start();
		}
		if (view.getId() == R.id.home){
			quitting = true;
			// Setting quitting first makes onDestroy call finish. The return skips the level
			// change below.
			this.onDestroy();
			return;
		}
		if (((view.getId() == R.id.next) || (view.getId() == R.id.prev)) && GameAssets.celebrating != 1){
			
			dotView.points.clear();
			
			if (view.getId() == R.id.next){
				GameAssets.objectIndex += 1;
				level += 1;
			} else if ((view.getId() == R.id.prev) && (level != 0)){
				GameAssets.objectIndex -= 1;
				level -= 1;
			}
			// When level reaches itemCount, onDestroy sees that value and calls finish instead of
			// loading a board.
			if (level == GameAssets.itemCount){
				this.onDestroy();
			} else{
			GameAssets.selectedIndex = -1;
    		DrawingView.started = 0;
    		dotView.points.clear();
    		dotView.hintState = 0;
	    		// Stop a running celebration before the next level starts
	    		if (dotView.balloonAnimator != null){
	    	if ((dotView.balloonAnimator.g != null) && (dotView.balloonAnimator.g.isRunning())){
    					dotView.balloonAnimator.g.cancel();
    				}
	    					if (dotView.balloonAnimator.h != null){
    				dotView.balloonAnimator.h.cancel();
    				dotView.balloonAnimator.h.purge();
    				dotView.balloonAnimator.g();
	    					}
	    					
	    		}
    				// setupBoard cancels this hint and schedules it again when loadLevel reaches
    				// it.
    				dotView.scheduleHint();
			loadLevel();
			}
		}
	
	}
	
	/**
	 * Reads the preferences, then picks a random level whose levelsPlayed entry is not 1 and marks
	 * it played. Unset gamepref and hintpref default to "3". Any value other than "3" or "2" gives
	 * 1.
	 */
	private void loadLevel(){
		SharedPreferences sh_Pref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean mute =  sh_Pref.getBoolean("mute", false);
		int value = 0;
		// A stored mute of true gives muteState 1, otherwise 0. drawGame checks muteState before
		// playing the click.
		if(mute){
			value = 1;
		} 
		GameAssets.muteState = 0;
		if (value  == 1){
			GameAssets.muteState = 1;
		} else{
			GameAssets.muteState = 0;
		}
		
		DrawingView.started = 0;
		String val = sh_Pref.getString("gamepref", "3");
        if (val.equals("3")){
        	GameAssets.labelStyle = 3;
        }else if (val.equals("2")){
        	GameAssets.labelStyle =  2;
	    } else{
        	GameAssets.labelStyle =  1;
        }
        
        val = sh_Pref.getString("hintpref", "3");
        if (val.equals("3")){
        	GameAssets.hintMode = 3;
        }else if (val.equals("2")){
        	GameAssets.hintMode = 2;
	    } else{
	    	GameAssets.hintMode = 1;
        }
        
		// Start over once every level has been played
		boolean over = true;
		// An empty levelsPlayed counts as all played, and nextInt(0) below then throws
		// IllegalArgumentException.
		int length1 = GameAssets.levelsPlayed.length;
        for (int i = 0; i < length1; i++){
        	if (GameAssets.levelsPlayed[i] == 0){
        		over = false;
        		break;
        	}
        }
        
        // For example, levelsPlayed {1,1,1} is reset to {0,0,0}, so the draw below can pick any of
        // the three.
        if (over){
        	for (int i = 0; i < length1; i++){
            	GameAssets.levelsPlayed[i] = 0;
            }
        }
		
		Random rand = new Random();
		
		boolean found = false;
        // Keeps drawing until it hits a slot that is not 1. The reset above guarantees such a slot
        // exists whenever length1 is above 0.
        while (found == false){
			level = rand.nextInt(length1);
	       	
				if (GameAssets.levelsPlayed[level] != 1){
					GameAssets.levelsPlayed[level] = 1;
					found = true;
				} 
			
		}
        
        // objectIndex is kept equal to the drawn level for the code that reads it.
        GameAssets.objectIndex = level;
		// gameImage is null until createBoardView creates it. The bitmap is loaded at the
		// imageWidth x imageHeight set by measureScreen.
		if (gameImage != null){
			gameImage.clearAnimation();
			Bitmap image = GameAssets.loadScaledBitmap(this.getResources() , imageIds[level], imageWidth, imageHeight);
			gameImage.setImageBitmap(image);
		}
		// backgroundImages, imageIds and pathPoints are all indexed by level, so each needs an
		// entry for every levelsPlayed slot.
		connectScreen.setBackgroundResource(GameAssets.backgroundImages[level]);
		 // boardReady stays 0 while the board is rebuilt; setupBoard sets it to 1 once the points
		 // are in place.
		 GameAssets.placingDots = 0;
	        GameAssets.tracing = 1;
	        GameAssets.boardReady = 0;
		setupBoard();
	}
	
	/**
	 * Rebuilds dotView.points from pathPoints[level], sizes the text and line paints from the
	 * scale, and hides the picture while the dots are traced.
	 */
	private void setupBoard(){
		dotView.cancelHint();
		dotView.points.clear();
		dotView.invalidate();
		dotView.points.clear();
		// Coordinates are stored as x,y pairs back to back, so the loop steps by 2 and reads
		// array[i+1]. An odd length would read past the end.
		int array[] = GameAssets.pathPoints[level];
		int length1 = array.length ;
		
		// Scale the level's dot coordinates to the grid size
		for (int i = 0; i < length1; i += 2){
			int x;
			int y;
			// With gridWidth 360 and canvasWidth 720, ratioA is 0.5, so a stored x of 300 becomes
			// 150 before dpToPx converts it. If the array is empty, scaleX and scaleY keep their
			// old values.
			double ratioA = (double) gridWidth / GameAssets.canvasWidth;
			double ratioB = (double) gridHeight / GameAssets.canvasHeight;
			GameAssets.scaleX = ratioA;
			GameAssets.scaleY = ratioB;
			x = GameAssets.dpToPx((int)((double) array[i] * ratioA));
			y = GameAssets.dpToPx((int)((double) array[i+1] * ratioB));
			dotView.points.add(new Point (x, y));
		} 
		// Takes the smaller ratio so text and strokes fit the tighter side. For example, scales
		// 0.5 and 0.8 give a text size of 22 and a stroke width of 12.
		GameAssets.dotScale = Math.min(GameAssets.scaleX, GameAssets.scaleY);
		dotView.textPaint.setTextSize((int)(45.0 * GameAssets.dotScale));
		dotView.linePaint.setStrokeWidth((int)(25.0 * GameAssets.dotScale));
		DrawingView.formatPoints(dotView.points);
		gameImage.setVisibility(View.INVISIBLE);
		GameAssets.placingDots = 0;
        GameAssets.tracing = 1;
        GameAssets.boardReady = 1;
        dotView.finished = false;
		dotView.invalidate();
		dotView.scheduleHint();
	}
	
	@SuppressLint("NewApi")
	protected final void measureScreen(){
		int Android_SDK = Build.VERSION.SDK_INT;
		Display display = this.getWindowManager().getDefaultDisplay(); 
		// Display.getSize exists from API 13 (HONEYCOMB_MR2). Older versions fall back to getWidth
		// and getHeight.
		if (Android_SDK >= Build.VERSION_CODES.HONEYCOMB_MR2){
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();  // deprecated
			screenHeight = display.getHeight();  // deprecated
		}
		int width = screenWidth - margin;
		int height = screenHeight - GameAssets.dpToPx(50);
		gridWidth = GameAssets.pxToDp(width);
		gridHeight = GameAssets.pxToDp(height);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			imageHeight = height;
			imageWidth = imageHeight * 5 / 3;
		}
		else {
			imageWidth = width * 3 / 4;
			imageHeight = height / 2;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		noTestDone = 0;
			clickSound = null;
		level = 0;
		 GameAssets.selectedIndex = -1;
			DrawingView.started = 0;
		GameAssets.objectIndex = 0;
		activity = this;
		super.onCreate(savedInstanceState);
	   // The platform requires window features to be requested before setContentView adds content.
	   this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.connectgame_layout);
		clickSound = MediaPlayer.create(this, R.raw.click);
		 adView = (AdView)this.findViewById(R.id.adView);
        adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());
		
		if (savedInstanceState != null){ 
		// The keys "i" and "noTestDone" are the ones written by onSaveInstanceState.
		level = savedInstanceState.getInt("i");
		noTestDone = savedInstanceState.getInt("noTestDone");
		}
		
		SharedPreferences sh_Pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		boolean mute =  sh_Pref.getBoolean("mute", false);
		if(mute){
			muted = 1;
		}
		
		
		imageGrid = (LinearLayout) this.findViewById(R.id.imageGrid);
		buttonPanel= (RelativeLayout) this.findViewById(R.id.buttonPanel);
		
	    rootScreen = (RelativeLayout) this.findViewById(R.id.connectScreen);
		rootScreen.getViewTreeObserver().addOnGlobalLayoutListener(new ConnectDotsLayoutListener(this));
	}

	/**
	 * Builds the board views and loads the first level. loadLevel and setupBoard read imageWidth,
	 * imageHeight, gridWidth and gridHeight, so they use whatever measureScreen has set by this
	 * point.
	 */
	final void createBoardView(){
		gameImage = new ImageView(this);
		 LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				 LinearLayout.LayoutParams.MATCH_PARENT);
			mParams.weight = 1.0f;
			mParams.gravity =  Gravity.CENTER ;  
			
		gameImage.setLayoutParams(mParams);
		 gameImage.setScaleType(ScaleType.FIT_CENTER);
		 int imagePadding = GameAssets.dpToPx(20);
		 gameImage.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
		imageGrid.addView(gameImage);
	
		RelativeLayout dot = (RelativeLayout) this.findViewById(R.id.myPanel);
		connectScreen = (RelativeLayout) this.findViewById(R.id.connectScreen);
		dotView = new DrawingView(this, this.getApplicationContext(), dot, gameImage);
			
		dot.addView(dotView);
		loadLevel();
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("i", level);
		outState.putInt("noTestDone", noTestDone);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		  // The store flag chooses which settings menu resource is inflated.
		  if (GameAssets.amazonStore == 1){
			  this.getMenuInflater().inflate(R.menu.mainsettings_amazon, menu);
		  } else{
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.mainsettings, menu);
		  }
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy(){
		// finish is called when the system is finishing the activity, when the last level has been
		// passed, or when home set quitting. drawGame reaches this method by calling it directly.
		if (this.isFinishing() || (level == GameAssets.itemCount) || quitting){
				  System.gc();
				  this.finish();
			  }
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 boolean result;
		if (item.getItemId() == R.id.settings){
			Intent intent = new Intent();
			// Opens PrefsActivity by explicit class name. loadLevel reads any changed preferences
			// the next time a level loads.
			intent.setClassName("com.beldeto.kidsgame", "com.beldeto.kidsgame.PrefsActivity");
			this.startActivity(intent);
			 result = true;
		} 
		else{
			 result = super.onOptionsItemSelected(item);
		}
		 return result;
	}
	
	@Override
    public void onPause() {
        	this.adView.pause();
        super.onPause();
    }

}
