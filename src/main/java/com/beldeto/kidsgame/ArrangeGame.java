package com.beldeto.kidsgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;

/**
 * Arrange Game
 * The user drags the shuffled items of the first row
 * onto their places in the second row.
 */
public class ArrangeGame extends Activity implements OnTouchListener  {

	// Fields
	// Objects for layout
	static Object lockObject = new Object(); // Thread lock
	int rowCount; // row count
	int columnCount;// column count
	ImageView[] tileViews = new ImageView[0]; // array to store  all Image views 
	static int[] tileValues; // Image IDs assigned to each Image view
	static int[] tileTags;
	int tileCount; // total number of images in both rows
	static int[] sourceImages = GameAssets.itemImages100;
	static Integer[] tileSoundIds;
	int tileWidth;
	int tileHeight;

	ArrangeDragListener[] dragListeners; // Only row 2 has drag listeners
	ArrangeGameHandler gameHandler;

	// Marks the start indexes of the source images that were already used
	static int[] reservedIndexes;
	// Objects for handling audio
	MediaPlayer firstPlayer = null,
			secondPlayer = null,
			thirdPlayer = null,
			fourthPlayer = null;
	boolean playersNotCreated = true;


	// Layout objects.
	Activity context = null;

	// Other objects
	int progress = 0;
	boolean finishRequested = false;

	LinearLayout screen = null;
	static int[] reservedSlots;

	ImageView selectedView = null;
	int dragIndex = 0;

	AdView adView;
	AdRequest.Builder adRequestBuilder;

	boolean soundEnabled = true;
	ImageView celebrationView;

	// Sound variables for the arrange game
	MediaPlayer tileSound = null;
	MediaPlayer spareSound = null;
	MediaPlayer disappearPlayer = null;
	MediaPlayer clapPlayer = null;
	MediaPlayer wrongPlayer = null;
	boolean solved = false;

	/**
	 * Draw a bitmap on top of other
	 * 
	 * @param bottomImage Bitmap that draws below topImage
	 * @param topImage Bitmap that draws top of bottomImage
	 * @return the combined bitmap
	 */
	public static Bitmap overlayBitmaps(Bitmap bottomImage, Bitmap topImage)
	{
		// The result takes the bottom image's size and config; the top image is drawn at the
		// origin and anything outside the bottom's bounds is clipped.
		Bitmap bitmap = Bitmap.createBitmap(bottomImage.getWidth(), bottomImage.getHeight(), bottomImage.getConfig());
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bottomImage, new Matrix(), null);
		canvas.drawBitmap(topImage, 0, 0, null);
		return bitmap;
	}

	/*
	 * Arrange images on two rows. 
	 * First row holds the shuffled items,
	 * second row holds their places in order.
	 * Event handlers are assigned to each
	 * Image view for user interactions
	 */
	@SuppressLint("NewApi")
	private void arrangeTiles(int rows,int columns){

		LinearLayout objectGrid = (LinearLayout)findViewById(R.id.objectGrid);
		Display display = getWindowManager().getDefaultDisplay();
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		tileCount = rows * columns;
		tileValues = new int[tileCount];
		tileSoundIds = new Integer[tileCount];
		reservedSlots = new int[tileCount];
		boolean[] used = new boolean[sourceImages.length];
		int length = sourceImages.length;
		boolean[] columnUsed = new boolean[columnCount];
		for(int i=0; i < length; i++){
			used[i] = false;
		}
		Random r = new Random();
		boolean flag =  false;
		int number= 0;
		int numberStart = sourceImages.length;
		int firstValue = 0;
		// Picks a random start index not yet reserved and reserves it. At least one entry of
		// reservedIndexes must be 0 or this never ends; onCreate resets the marks once all are
		// used.
		while(!flag){
			number = r.nextInt(numberStart);
			if(reservedIndexes[number] != 1){
				flag = true;
				reservedIndexes[number] = 1;
				firstValue = number;
			}
		}
		// Every column starts free; the loop below takes each column once in random order.
		for(int i=0; i < columnCount; i++){
			columnUsed[i] = false;
		}
		int start = 0;
		for(int i = 0; i < columnCount; i++){
			flag = false;
			// Fills the first row with the item set in shuffled column order. For step sizes 1, 2
			// and 4 it reads five consecutive entries from firstValue, so firstValue + 4 must stay
			// in range.
			while(!flag){
				number = r.nextInt(columnCount);
				if(columnUsed[number] != true ){
					flag = true;
					columnUsed[number] = true;	
					if(GameAssets.stepSize == 1){
                                          tileValues[start] = ArrangeGame.sourceImages[firstValue +  number];  // add image in column number
                                          tileSoundIds[start] = GameAssets.alphabetSounds[firstValue +  number];
                                        }else if(GameAssets.stepSize == 2){
                                          tileValues[start] = ArrangeGame.sourceImages[firstValue + number];  // add image in column number
                                          tileSoundIds[start] = GameAssets.alphabetSounds[firstValue + number];
                                        }else if(GameAssets.stepSize == 3){
                                          // Step size 3 indexes a two-dimensional table by start
                                          // index and column, so it needs no room after
                                          // firstValue.
                                          tileValues[start] = GameAssets.itemImageSizes[firstValue][number];
                                          tileSoundIds[start] = GameAssets.itemSounds[firstValue];
                                        
                                        }else if(GameAssets.stepSize == 4){
                                          tileValues[start] = GameAssets.numberImages[firstValue + number];
                                          tileSoundIds[start] = GameAssets.numberSounds[firstValue + number];
                                        }
					// The tag is the item's source index, the same value its slot in the second
					// row gets below, so matching tags pair an item with its slot.
					tileTags[start] = number + firstValue;
					start++;
				}
			}		
		}
                for(int i = 0; i < columnCount; i++){
			// The second row shows its slots in column order. No sound ids are set here, so
			// tileSoundIds stays null from columnCount on.
			tileValues[start] = GameAssets.colorImages[i];  
                        tileTags[start] = firstValue + i;
			start++;
		}

		// Find device resolution
		int width;
		int height;

		if (currentApiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2)	{
			Point size = new Point()	;
			display.getSize(size);
			width = size.x;
			height = size.y;
		}	else	{
			width = display.getWidth();
			height = display.getHeight();
		}

		// Each tile gets an equal share of the screen, with 5% padding on each side. For example,
		// 1080 x 1920 with 5 columns and 2 rows gives 216 x 960 tiles with 10 and 48 pixels of
		// padding.
		int calculatedWidth = width / columns;
		int calculatedPadding = (calculatedWidth * 5) /100;
		int calculatedHeight = height / rows;
		int verticalPadding = (calculatedHeight * 5) /100;

		int index = 0;
		tileWidth = calculatedWidth;
		tileHeight = calculatedHeight;
		dragIndex = 0;
		// Creates one horizontal LinearLayout per row
		for(int i =0; i< rows; i++){
			LinearLayout objectLayout = new LinearLayout(this);
			objectLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams objectLayout_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			objectLayout_Params.weight =  1f;
			objectLayout.setLayoutParams(objectLayout_Params);

			// Creates one vertical LinearLayout per column in each row
			// and also assign an ImageView 
			for(int j=0; j < columns; j++){
				LinearLayout imageLayout = new LinearLayout(this);
				imageLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams imageLayout_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				imageLayout_Params.weight =  1f;
				imageLayout.setLayoutParams(objectLayout_Params);
				LinearLayout subLayout = new LinearLayout(this);



				ImageView temp = new ImageView(this);
				// scaling the artwork to fit within the orientation
				temp.setImageBitmap(GameAssets.loadScaledBitmap(getResources(), tileValues[index], tileWidth, tileHeight));
				temp.setScaleType(ScaleType.FIT_XY);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

				// The tag is stored as a string because onTouch copies it into the drag's ClipData
				// text.
				temp.setTag(""+ tileTags[index]);
				// The id equals the tile index; onTouch uses it to pick the tile's sound from
				// tileSoundIds.
				temp.setId(index);
				// Indexes from columns onward are the second row. Those tiles become drop targets,
				// and only first-row tiles can start a drag.
				if(index >= columns){
					ArrangeStopClickListener arrangeClickListener = new ArrangeStopClickListener(this);
					dragListeners[dragIndex] = new ArrangeDragListener(this);
					temp.setOnDragListener(dragListeners[dragIndex]);
					temp.setOnClickListener(arrangeClickListener);
					dragListeners[dragIndex].slotImage = temp;
                                        // With five columns, slot 2 is the middle one.
                                        if((dragIndex % columns) == 2){
                                          celebrationView = temp;
                                        }
                                        dragIndex++;
				}else{
					temp.setOnTouchListener(this);
				}

				params.weight = 1f;
				params.setMargins(5, 5, 5, 5);
				temp.setLayoutParams(params);

				temp.setPadding(calculatedPadding, verticalPadding, calculatedPadding, verticalPadding);
				subLayout.addView(temp);
				tileViews[index] = temp;
				// ImageView to add to resulting layout
				imageLayout.addView(subLayout);
				objectLayout.addView(imageLayout);
				index++;			
			}
			// adding horizontal Linear layouts to vertical Layout
			objectGrid.addView(objectLayout);
		}
		LinearLayout spareLayout = new LinearLayout(this);
		spareLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams collectionLayout_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		collectionLayout_Params.weight =  1f;
		spareLayout.setLayoutParams(collectionLayout_Params);
	}



	/**
	 * Schedule a timer
	 * 
	 * @param handler Handler attached to the timer
	 * @param lock Lock used for synchronization
	 */
	final void scheduleArrangeTimer(Handler handler, Object lock)
	{
		// schedule a one-shot task
		ArrangeGameTimerTask task = new ArrangeGameTimerTask(this, lock, handler);
		// One-shot task on a non-daemon timer thread, run 4.2 seconds after scheduling.
		Timer timer = new Timer(false);
		timer.schedule(task, 4200);
	}


	/**
	 * Check if all tiles of the first row are hidden
	 * @return true when all those tiles are invisible
	 */
	final boolean allTilesHidden() {
		// Iterate through all images and check its visibility status
		boolean alltrashed = true;
		// Only the first row is checked, since those are the tiles that leave the board.
		for(int index = 0; index < columnCount; ++index)
			if (tileViews[index].getVisibility() == ImageView.VISIBLE)
			{
				alltrashed = false;
				break;			
			}
		return(alltrashed);
	}

	/**
	 * Passes configuration changes on to the activity
	 */
	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
	}


	/* 
	 * Initialize the instance of ArrangeGame and display its layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameHandler = new ArrangeGameHandler(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		setContentView(R.layout.arrangegame_layout);  

		// A value of 1 means a start index must leave room for five consecutive items; step size 3
		// sets it to 0.
		int stepReservation = 1;

		context = this;
		if (GameAssets.stepSize == 1)
		{
			ArrangeGame.sourceImages =  GameAssets.alphabetImages;
			ArrangeGame.reservedIndexes = GameAssets.alphabetReserved;
			stepReservation = 1;
		}	else if (GameAssets.stepSize == 2)
		{
			ArrangeGame.sourceImages =  GameAssets.alphabetImagesAlt;
			ArrangeGame.reservedIndexes = GameAssets.alphabetAltReserved;
			stepReservation = 1; 
		} else if (GameAssets.stepSize == 3)
		{
                        ArrangeGame.sourceImages =  GameAssets.itemImages100;
			ArrangeGame.reservedIndexes = GameAssets.itemReserved;
			stepReservation = 0;
		} else if (GameAssets.stepSize == 4)
		{
			ArrangeGame.sourceImages =  GameAssets.numberImages;
			ArrangeGame.reservedIndexes = GameAssets.numberReserved;
			stepReservation = 1;
		} 
		int limit = sourceImages.length;

		// Reset the reservations once every index has been used
		boolean flag = true;
		// The marks are reset only when no index is left at 0.
		for(int i= 0; i < limit; ++i)
			if (reservedIndexes[i] == 0)
			{
				flag = false;
				break;
			}
		// With stepReservation 1, the last four indexes stay reserved so a start index leaves room
		// for five items. With 26 images, 22 to 25 stay marked, the highest start is 21, and it
		// covers 21 to 25.
		if (flag)
			for(int i= 0; i < limit; ++i)
				if ((stepReservation == 1) && (i > limit - 5) )
					reservedIndexes[i] = 1;
				else
					reservedIndexes[i] = 0;


        	adView = (AdView) this.findViewById(R.id.adView);
        	adRequestBuilder = new AdRequest.Builder();
        	// Start loading the ad.
        	adView.loadAd(adRequestBuilder.build());


                // Maximum heap size in kilobytes, used to size the image cache.
                int sz = (int) (Runtime.getRuntime().maxMemory() / 1024);
                GameAssets.initCache(sz);
		
		// These must be set before the arrays below and before arrangeTiles, which sizes its
		// column bookkeeping from columnCount.
		rowCount = 2;
		columnCount = 5;

		dragListeners = new ArrangeDragListener[columnCount];
				
		tileCount = rowCount * columnCount;
		tileViews = new ImageView[tileCount];
		// tileTags is allocated here because arrangeTiles writes into it without allocating it.
		tileTags = new int[tileCount];

		for(int i =0 ; i< tileCount; i++){
			tileTags[i] = 0;
		}

		// Arrange the tiles
		arrangeTiles(rowCount, columnCount);
		screen = (LinearLayout)findViewById(R.id.arrangeScreen);
		screen.getViewTreeObserver().addOnGlobalLayoutListener(
				new ArrangeGameLayoutListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainsettings, menu);
		return super.onCreateOptionsMenu(menu);
	}		

	@Override
	public void onDestroy(){
		// If we do not have muted media players, release them
		if (!playersNotCreated && (GameAssets.muteState == 0)) 
		{
			firstPlayer.release();
			secondPlayer.release();
			fourthPlayer.release();
			thirdPlayer.release();
		}
		// Images are recycled only when the activity is really ending, not when it is rebuilt for
		// a configuration change.
		if(isFinishing() || finishRequested){
			GameAssets.arrangeGamesFinished++;

			for(int i=0; i<tileCount; i++)
				GameAssets.recycleImage(tileViews[i], tileValues[i]);
			System.gc();
			this.finish();
		}
		adView.destroy();
		super.onDestroy();
	}		

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}		

	// Pause activity
	@Override
	public void onPause(){
		adView.pause();
		super.onPause();
	}

	// Resume activity
	@Override
	public void onResume(){
		super.onResume();
		adView.resume();
	}  

	// Attach a drag shadow to the tile view	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// The drag carries the tile's tag as plain text and the view itself as local state.
		ClipData data = ClipData.newPlainText("TAG", view.getTag().toString());
		DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
				view);

		// Every drop target is given the touched tile as the current source.
		for(int i=0; i < columnCount; i++)
		{
			dragListeners[i].sourceImage = (ImageView) view;
		}

		int id = view.getId();
		// Play sound if not muted.
		if (GameAssets.muteState == 0)
		{
			// A previous sound is stopped and released here only while it is still playing.
			if (tileSound != null)
				if (tileSound.isPlaying())
				{
					tileSound.stop();
					tileSound.reset();
					tileSound.release();
					tileSound = null;
				}
			tileSound = MediaPlayer.create(context, ArrangeGame.tileSoundIds[id]);
			tileSound.start();
			tileSound.setOnCompletionListener(new ArrangeReleaseListener(this));
		}
		// Start the drag of image within the view
		// Drag shadow
		view.startDrag(data, shadowBuilder, view, 0);

		// Returning false leaves the touch event unconsumed.
		return false;
	}


}
