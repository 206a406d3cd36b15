/*
 * Runs a memory card game: a grid of face-down cards in which each picture appears on two cards,
 * and a tap flips one card to show its face. onCreate picks the pair pictures, builds the grid of
 * stacked cover and face views, shuffles which picture sits in each cell, and sets up sounds, the
 * timer text and the ad. imageClick flips a tapped card and records it as the first or second tile
 * under lockObject, using the busy flag to drop taps while a turn is being handled. After a
 * second, different tile it schedules a delayed task for matchHandler. markMatched and flipBack
 * settle a pair and clear busy, and refreshBoard empties the selection for the next turn.
 */
package com.beldeto.kidsgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class CardGeneralGrid extends Activity {
	AdView adView;

	// Logic Fields
	static Object lockObject = new Object();
	private static Object spareLock = new Object();
	private MatchHandler matchHandler;
	GridHandler gridHandler;
	/**
	 * Holds the on-screen Point of each matched face, two entries per pair, added by markMatched.
	 */
	private ArrayList foundPoints;

	// Layout Fields
	int cellHeight = 100, cellWidth = 100;

	static int[] cardImages = GameAssets.objectImages;
	int tries = 0, foundCount = 0, matchCount = 0, score = 0;
	int muteState;
	/**
	 * Static copies of the grid size, left at -1 until prepareCards sets them; shuffleCards,
	 * setupAnimations and the found text all read these copies.
	 */
	static int gridRows = -1, gridCols = -1;
	boolean finished = false;
	MediaPlayer clickSound = null;
	MediaPlayer disappearSound = null;
	MediaPlayer clapSound = null;

	TileClickListener tileClickListener = null;
	/**
	 * True while a tap is being handled or a pair is waiting to be checked; imageClick ignores
	 * taps while it is set.
	 */
	boolean busy = false;

	AdRequest.Builder adRequestBuilder = null;
	/**
	 * Parallel arrays indexed by the card's linear index k (row * columns + column): the cover
	 * shows the question image and the face shows the picture.
	 */
	ImageView[] coverImages = null, faceImages = null;
	RelativeLayout[] cardLayouts = null;

	static int[] pairImages;
	TileHolder firstTile;
	TileHolder secondTile;
	ImageView celebrationView = null,
			middleCardB = null;
	/**
	 * Indexed [column][row]; each entry is an index into pairImages.
	 */
	int[][] cardPositions;
	private AnimationHandler animationHandler = null;

	public TextView foundText, timerText, scoreText, triesText;
	

	long elapsedTime = 0L;
	Handler handler = new Handler();
	Runnable timerUpdater = new TimerUpdater(this);
	private final long tickInterval = 1000;
	Activity context = null;
	@SuppressLint("NewApi")
	private void buildGrid(int rows, int cols) {

		LinearLayout gridLayout = (LinearLayout) findViewById(R.id.gameGrid);
		Display display = getWindowManager().getDefaultDisplay();
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		int k = 0;

		// Find device resolution
		int width;
		int height;

		if (currentApiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			width = display.getWidth();
			height = display.getHeight();
		}

		// Each cell gets an equal share of the screen, with 5% padding on each side; for example,
		// width 1080 and 4 columns give 270 px cells and 13 px padding.
		int calculatedWidth = width / cols;
		int calculatedPadding = (calculatedWidth * 5) / 100;
		int calculatedHeight = height / rows;
		int verticalPadding = (calculatedHeight * 5) / 100;

		k = 0;
		// Index of the card past the grid's midpoint; it and the next card are kept as celebrationView
		// and middleCardB.
		int middle = (rows * cols) / 2;
		cellWidth = calculatedWidth;
		cellHeight = calculatedHeight;
		// Creates one horizontal LinearLayout per row
		for (int i = 0; i < rows; i++) {
			LinearLayout gridRowLayout = new LinearLayout(this);
			gridRowLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams gridRowLayout_Params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			gridRowLayout_Params.weight = 1f;
			gridRowLayout.setLayoutParams(gridRowLayout_Params);

			// Creates one vertical LinearLayout per column
			// in each row
			// and also assign an ImageView
			for (int j = 0; j < cols; j++) {
				LinearLayout gridColumnLayout = new LinearLayout(this);
				gridColumnLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams gridColumnLayout_Params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				gridColumnLayout_Params.weight = 1f;
				gridColumnLayout.setLayoutParams(gridRowLayout_Params);

				RelativeLayout cardLayout = new RelativeLayout(this);
				// Image of card
				ImageView tileCover = new ImageView(this);
				// Image of card
				tileCover.setImageBitmap(GameAssets.loadScaledBitmap(
						getResources(), R.drawable.question, cellWidth,
						cellHeight));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				params.weight = 1f;
				params.setMargins(5, 5, 5, 5);

				tileCover.setLayoutParams(params);
				tileCover.setOnClickListener(tileClickListener);
				// Encodes the column times 100 plus the row, which imageClick decodes with / 100
				// and % 100, so this encoding needs fewer than 100 rows. The tag holds the linear
				// index k.
				tileCover.setId(j * 100 + i);
				tileCover.setTag(Integer.toString(k));
				tileCover.setPadding(calculatedPadding, verticalPadding,
						calculatedPadding, verticalPadding);

				// Image of collection
				ImageView tileRear = new ImageView(this);
				// Image of collection

				tileRear.setLayoutParams(params);
				tileRear.setOnClickListener(tileClickListener);
				// The face view shares the cover's id and tag, so a tap on either view resolves to
				// the same card.
				tileRear.setId(j * 100 + i);
				tileRear.setTag(Integer.toString(k));
				tileRear.setVisibility(ImageView.INVISIBLE);
				tileRear.setPadding(calculatedPadding, verticalPadding,
						calculatedPadding, verticalPadding);

				if (k == middle) {
					celebrationView = tileCover;
				}

				if (k == (middle + 1)) {
					middleCardB = tileCover;
				}
				cardLayout.addView(tileCover);
				cardLayout.addView(tileRear);
				// These arrays must already be allocated by prepareCards, which is why onCreate
				// calls it before buildGrid.
				cardLayouts[k] = cardLayout;
				faceImages[k] = tileRear;
				coverImages[k] = tileCover;

				// ImageView to add to resulting layout
				gridColumnLayout.addView(cardLayout);
				gridRowLayout.addView(gridColumnLayout);
				k++;
			}
			// adding horizontal Linear layouts to vertical Layout
			gridLayout.addView(gridRowLayout);
		}
	}

	private void prepareCards() {
		int rows = GameAssets.cardGridRows, cols = GameAssets.cardGridColumns;
		// Pick distinct random images for the card pairs
		gridRows = rows;
		gridCols = cols;

		int length = rows * cols;
		// A grid with an odd cell count gets length / 2 pairs, rounded down.
		pairImages = new int[length / 2];
		int cardLength = cardImages.length;

		int[] cardUsed = new int[cardLength];
		coverImages = new ImageView[length];
		faceImages = new ImageView[length];
		cardLayouts = new RelativeLayout[length];

		for (int i = 0; i < cardLength; i++) {
			cardUsed[i] = 0;
		}

		Random r = new Random();
		int number = 0;
		// Draws random indexes until it finds an unused one, so the pictures are distinct; this
		// needs at least length / 2 images to pick from.
		for (int i = 0; i < (length / 2); i++) {
			boolean flag = false;
			while (!flag) {
				number = r.nextInt(cardLength);
				if (cardUsed[number] != 1) {
					cardUsed[number] = 1;
					pairImages[i] = GameAssets.objectImages[number];
					flag = true;
				}
			}
		}

	}

	private void setupAnimations() {
		int rows = gridRows, cols = gridCols;

		// Set duration of the animation
		int count = rows * cols;
		int duration = 1000;
		int changeDuration = 100;
		// For each object tile
		// use falling animation
		for (int i = 0; i < count; ++i) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.falling);
			// Each row's cards fall 100 ms slower than the row above: row 0 takes 1100 ms, row 1
			// takes 1200 ms, and so on.
			if ((i % cols) == 0) {
				duration += changeDuration;
			}
			animation.setDuration(duration);
			coverImages[i].setAnimation(animation);
		}
	}

	private void shuffleCards() {
		try {

			int length = gridRows * gridCols;
			ArrayList indexPool = new ArrayList();

			// Initialize an array list in pre-defined order
			for (int i = 0; i < length; i++) {
				indexPool.add(new Integer(i));
			}
			Random r = new Random();
			// Initialize the indexes in shuffled order from the indexPool using
			// random number generator
			// and remove the already selected index from the indexPool
			for (int i = length - 1; i >= 0; i--) {
				// Random value within the poolSize
				int val = 0;
				if (i > 0) {
					val = r.nextInt(i + 1);
				} else {
					val = 0;
				}
				int index = ((Integer) indexPool.remove(val)).intValue();
				// Taking the index modulo the pair count places each picture on exactly two cells;
				// for 6 cells, indexes 0 to 5 become 0, 1, 2, 0, 1, 2. Cell i maps to column i %
				// gridCols and row i / gridCols.
				cardPositions[i % gridCols][i / gridCols] = (index % (length / 2));
			}
		} catch (Exception e) {
			
		}
	}

	// Method will add painting for matched images
	// Method will check if all images found
	// and set game status accordingly;
	final void markMatched(int firstIndex, int secondIndex) {
		Point firstPoint = new Point();
		Point secondPoint = new Point();

		firstPoint.x = (int) faceImages[firstIndex].getX();
		firstPoint.y = (int) faceImages[firstIndex].getY();
		secondPoint.x = (int) faceImages[secondIndex].getX();
		secondPoint.y = (int) faceImages[secondIndex].getY();
		foundPoints.add(firstPoint);
		foundPoints.add(secondPoint);
		// Dims the matched faces, hides their covers and removes the click listeners from all four
		// views, so the pair can no longer be tapped.
		faceImages[firstIndex].setAlpha(50);
		faceImages[firstIndex].setOnClickListener(null);
		coverImages[firstIndex].setVisibility(ImageView.INVISIBLE);
		coverImages[firstIndex].setOnClickListener(null);
		faceImages[secondIndex].setAlpha(50);
		coverImages[secondIndex].setVisibility(ImageView.INVISIBLE);
		coverImages[secondIndex].setOnClickListener(null);
		faceImages[secondIndex].setOnClickListener(null);
		busy = false;
		// play congratulation clap when all images found!
		if ((foundCount == (gridRows * gridCols)) && (muteState == 0)) {
			clapSound.start();
		}
	}

	// Ends the turn: imageClick ignores every click while both tiles are set.
	static void refreshBoard(CardGeneralGrid grid) {
		grid.firstTile = null;
		grid.secondTile = null;
	}

	static void refreshScore(CardGeneralGrid grid) {
		grid.scoreText.setText("Score: " + grid.score);
	}

	/**
	 * Runs a TickTask once after gap milliseconds on a new, non-daemon Timer, handing it the lock
	 * and the handler.
	 */
	final void postLocked(Handler handler, int gap, Object lock) {
		TickTask task = new TickTask(this, lock, handler);
		Timer timer = new Timer(false);
		timer.schedule(task, gap);
	}

	/**
	 * Turns both cards back to their question covers with a flip from face to cover, and hides the
	 * faces so the next tap shows a cover again.
	 */
	final void flipBack(int firstIndex, int secondIndex) {
		coverImages[firstIndex].setImageBitmap(GameAssets.loadScaledBitmap(
				getResources(), R.drawable.question, cellWidth, cellHeight));
		FlipAnimation animation = new FlipAnimation(faceImages[firstIndex],
				coverImages[firstIndex], coverImages[firstIndex].getWidth()
						/ 2, coverImages[firstIndex].getHeight()
						/ 2);
		// Takes 10 points off for a miss but never goes below 0 from a zero score; for example, 30
		// becomes 20, and 0 stays 0.
		if (score != 0) {
			score -= 10;
		}
		scoreText.setText("Score: " + score);
		cardLayouts[firstIndex].startAnimation(animation);
		faceImages[firstIndex].setVisibility(ImageView.INVISIBLE);
		coverImages[secondIndex].setImageBitmap(GameAssets.loadScaledBitmap(
				getResources(), R.drawable.question, cellWidth, cellHeight));
		animation = new FlipAnimation(faceImages[secondIndex],
				coverImages[secondIndex], coverImages[secondIndex].getWidth()
						/ 2, coverImages[secondIndex].getHeight()
						/ 2);
		cardLayouts[secondIndex].startAnimation(animation);

		faceImages[secondIndex].setVisibility(ImageView.INVISIBLE);
		busy = false;
	}

	public void imageClick(View view) {
		// The busy check comes before the lock, so a tap that arrives while a turn is being
		// handled returns at once.
		if (busy) {
			return;
		}
		busy = true;
		// Get lock for synchronization
		synchronized (lockObject) {
			// Ignore if third click happens
			if ((firstTile != null) && (secondTile != null)) {
				return;
			}
			// Get image id value
			int id = view.getId();
			// Decode the row and column
			int column = id / 100;
			int row = id % 100;
			ImageView image = (ImageView) view;
			int index = Integer.parseInt((String) image.getTag());

			// Loads the face picture through cardPositions[column][row], using the column and row
			// decoded from the view id, before the flip animation shows it.
			faceImages[index].setImageBitmap(GameAssets.loadScaledBitmap(
					getResources(), pairImages[cardPositions[column][row]],
					cellWidth, cellHeight));
			// flip the card to show its face
			FlipAnimation animation = new FlipAnimation(coverImages[index],
					faceImages[index], faceImages[index].getWidth() / 2,
					faceImages[index].getHeight() / 2);
			cardLayouts[index].startAnimation(animation);

			// play card flip sound unless muted
			if (muteState == 0)
				clickSound.start();

			// The first tap of the game records its time in elapsedTime and starts timerUpdater at
			// once.
			if (firstClick) {
				elapsedTime = System.currentTimeMillis();
				handler.postDelayed(timerUpdater, 0);
				firstClick = false;
			}

			// No tiles selected,
			if (firstTile == null) {
				firstTile = new TileHolder(image, row, column);
				busy = false;
			} else if ((firstTile.row != row)
					|| ((firstTile.row == row) && (firstTile.column != column))) {
				secondTile = new TileHolder(image, row, column);
				// busy stays set here, so taps are ignored until the pair has been checked about
				// 100 ms later.
				postLocked(matchHandler, 100, lockObject);
			} else {
				busy = false;
			}
		}
	}

	/**
	 * Set to false by the first card tap, so the game timer starts only once.
	 */
	boolean firstClick = true;
	boolean soundPending = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;

		super.onCreate(savedInstanceState);

		matchHandler = new MatchHandler(this,this);
		gridHandler = new GridHandler(this);
		// Created before buildGrid, which attaches it to every cover and face view.
		tileClickListener = new TileClickListener(this, this);
		foundPoints = new ArrayList();

		finished = false;
		cardImages = GameAssets.objectImages;
		// Must run before buildGrid, because it sets gridRows and gridCols and allocates the view
		// arrays that buildGrid fills.
		prepareCards();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// read the mute preference here
		muteState = prefs.getBoolean("mute", false) ? 1 : 0;
		setContentView(R.layout.cardgame_layout);

		LinePathView linePathView = new LinePathView(getApplicationContext());
		RelativeLayout view = (RelativeLayout) findViewById(R.id.cardScreen);
		view.addView(linePathView);

		buildGrid(GameAssets.cardGridRows, GameAssets.cardGridColumns);
		setupAnimations();
		timerText = (TextView) findViewById(R.id.timer);
		scoreText = (TextView) findViewById(R.id.score);
		triesText = (TextView) findViewById(R.id.tries);
		foundText = (TextView) findViewById(R.id.found);
		
		// Shows minutes and seconds without zero padding; elapsedTime 0 gives "0:0", and 65000 ms
		// would give "1:5".
		timerText.setText("Time  : "
				+ String.format(
						"%d:%d",
						TimeUnit.MILLISECONDS.toMinutes(elapsedTime),
						TimeUnit.MILLISECONDS.toSeconds(elapsedTime)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(elapsedTime))));
		foundText.setText("Found: " + foundCount + "/" + gridRows * gridCols);
		triesText.setText("Tries : " + tries);
		scoreText.setText("Score: " + score);
		clickSound = MediaPlayer.create(this, R.raw.click1);
		disappearSound = MediaPlayer.create(this, R.raw.disappear);
		clapSound = MediaPlayer.create(this, R.raw.clap);

		adView = (AdView) this.findViewById(R.id.adView);
		adRequestBuilder = new AdRequest.Builder();
		// Start loading the ad.
		adView.loadAd(adRequestBuilder.build());

		// Allocated in [column][row] order after prepareCards has set the grid size, and before
		// shuffleCards fills it.
		cardPositions = new int[gridCols][gridRows];
		firstTile = null;
		shuffleCards();
		
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutSoundListener(this));

	}

	@Override
	public void onDestroy() {
		// The three sound players are released only when the activity is really finishing or the
		// game has set finished.
		if (isFinishing() || finished) {
			clickSound.release();
			disappearSound.release();
			clapSound.release();
			System.gc();
			this.finish();
		}
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}
}
