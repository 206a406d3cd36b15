package com.beldeto.kidsgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Home screen. Play picks one of the seven games at random, and no game repeats until every slot
 * in playedGames has been used.
 */
public class MainActivity extends Activity {
	ImageView  leftObject = null;
	ImageView  rightObject = null;
	private InterstitialAd interstitial;
	MediaPlayer clickSound = null; 
	MediaPlayer openingSound = null;
	boolean exitRequested = false;
	AdRequest.Builder adRequestBuilder;
	AdView adView;
	/**
	 * This must run after startAnimations, because it reads leftObject and rightObject without a
	 * null check. The opening sound is released whenever one is held, muted or not.
	 */
	private void stopAnimationsAndSound() {
		leftObject.clearAnimation();
		rightObject.clearAnimation();
		if(openingSound != null) {
			openingSound.reset();
			openingSound.release();
			openingSound = null;
		}
	}
	/**
	 * The views and animations are looked up again on every call, so this is safe to call again
	 * from onResume. Each view gets its own Animation instance. An opening sound is made only when
	 * none is held, so onResume after onCreate does not start a second one.
	 */
	private void startAnimations() {
		if (GameAssets.muteState == 0 && openingSound == null) {
			 openingSound = MediaPlayer.create(this , R.raw.opening
					    );
			    openingSound.start();
		}	    
	    Animation a = AnimationUtils.loadAnimation(this, R.anim.bounce);
	    leftObject = (ImageView)findViewById(R.id.leftObject);
	    leftObject.startAnimation(a);
	    Animation a2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
	    rightObject = (ImageView)findViewById(R.id.rightObject);
	    rightObject.startAnimation(a2);
	 
	}
	private void showInterstitial() {
	    // Show the ad if it's ready.
	    if (interstitial != null && interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	/**
	 * The mute preference is read again on each click. muteState is 1 when muted and 0
	 * otherwise, and later start calls follow that value.
	 */
	public void doSomething(View target) {
		int soundOn = 1;
		if( PreferenceManager.getDefaultSharedPreferences(this).
				getBoolean("mute", false) == true)
				soundOn = 0;
				
		GameAssets.muteState = 0;
		if( soundOn == 0) {
			GameAssets.muteState = 1;
		}
		if (GameAssets.muteState == 0)
			clickSound.start();
		Intent intent = null;
		int currentQuestion = 1;
		int id = target.getId();
		if (id == R.id.play) {
			// An interstitial is shown on every adInterval-th press, counting the presses made
			// before this one. For example, with adInterval 3 it shows at counts 0, 3 and 6.
			// adInterval must not be 0.
			if((GameAssets.playCount % GameAssets.adInterval) == 0)
				showInterstitial();
			// allPlayed ends up true only when no slot is 0, that is, once every game has been
			// played. In that case all slots are cleared to start a new round.
			boolean allPlayed = true;
			for(int i =0; i < GameAssets.playedGames.length ; i++) {
				if( GameAssets.playedGames[i] == 0) {
					allPlayed = false;
					break;
				}
			}
			if(allPlayed) {
				for(int i =0; i < GameAssets.playedGames.length ; i++) {
					GameAssets.playedGames[i] = 0;;
				}
			}
			boolean selectNextQ = false;
			Random rand = new Random();
			int rnd = 1;
			// Random indexes are retried until one is not 1. The reset above ensures such a slot
			// exists when all slots hold 0 or 1.
			while( selectNextQ == false) {
				 rnd = rand.nextInt(GameAssets.playedGames.length) ;
				if(GameAssets.playedGames[rnd] != 1) {
					GameAssets.playedGames[rnd] = 1;
					selectNextQ = true;
				}
			}
			// Slot index 0 to length-1 becomes question 1 to length. Only questions 1 to 7 set a
			// target class.
			currentQuestion = rnd +1;
			GameAssets.startLevel = currentQuestion;
			Intent gameIntent = new Intent();
			if(currentQuestion == 1)
			gameIntent.setClassName("com.beldeto.kidsgame",
					"com.beldeto.kidsgame.ConnectDots");
			if(currentQuestion == 2)
			gameIntent.setClassName("com.beldeto.kidsgame",
					"com.beldeto.kidsgame.CardGeneralGrid");
			if(currentQuestion == 3)
			gameIntent.setClassName("com.beldeto.kidsgame",
					"com.beldeto.kidsgame.CountGame");
			if(currentQuestion == 4) {
				// Questions 4 to 7 all open ArrangeGame and differ only in stepSize, from 1 to 4.
				// stepSize has to be set before startActivity.
				GameAssets.stepSize = 1;
				gameIntent.setClassName("com.beldeto.kidsgame",
				"com.beldeto.kidsgame.ArrangeGame");
			}
			if(currentQuestion == 5) {
				GameAssets.stepSize = 2;
				gameIntent.setClassName("com.beldeto.kidsgame",
				"com.beldeto.kidsgame.ArrangeGame");
			}
			if(currentQuestion == 6) {
				GameAssets.stepSize = 3;
				gameIntent.setClassName("com.beldeto.kidsgame",
				"com.beldeto.kidsgame.ArrangeGame");
			}
			if(currentQuestion == 7) {
				GameAssets.stepSize = 4;
				gameIntent.setClassName("com.beldeto.kidsgame",
				"com.beldeto.kidsgame.ArrangeGame");
			}
			stopAnimationsAndSound();
			startActivity(gameIntent);
			// The count goes up after the ad check, so that check sees only earlier presses.
			GameAssets.playCount++;
     	}
		
	else if (id == R.id.settings) {
			intent = new Intent();
			intent.setClassName("com.beldeto.kidsgame",
					"com.beldeto.kidsgame.PrefsActivity");
		}
		else if (id == R.id.moreapps) {
			intent = new Intent(android.content.Intent.ACTION_VIEW);
			// When amazonStore is 1, the alternate store link is used.
			if( GameAssets.amazonStore == 1)
				intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?s=sampledeveloper_amazon"));
			else
				intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:SampleDeveloper"));	
		}
		
		if (intent != null) {
			startActivity(intent);
		}
	}
	@Override
	public void onBackPressed() {
		// Back asks the user what to do instead of leaving at once. Each button's listener gets
		// this activity.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("Kids Learning Game !!!");
		b.setIcon(R.drawable.icon);
		b.setMessage(R.string.decision);
		b.setPositiveButton(R.string.positive_button,
				new StoreLinkClickListener(this));
		b.setNegativeButton(R.string.negative_button,
				new ExitClickListener(this));
		b.setNeutralButton(R.string.neutral_button,
				new BackDialogNeutralListener(this));
		b.create().show();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// for full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		clickSound = MediaPlayer.create(this , R.raw.click
			    );
		setContentView(R.layout.exp_main);
		// This call comes after setContentView because startAnimations looks up views in the
		// layout.
		startAnimations();
		// Create the adView.
		adView = (AdView) findViewById(R.id.adView);
		// Create an ad request.
		adRequestBuilder = new AdRequest.Builder();

		// Start loading the ad in the background.
		adView.loadAd(adRequestBuilder.build());
		
		

	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.MY_IA_AD_UNIT_ID));
	    if (adRequestBuilder == null)
	    adRequestBuilder = new AdRequest.Builder();
        interstitial.loadAd(adRequestBuilder.build());
		  
        interstitial.setAdListener(new AdCallbackAdapter(this));

	     //initialize the cached resources
	     GameAssets.initCache( (int) (Runtime.getRuntime().maxMemory()/1024));
	     
	     GameAssets.alphabetAltReserved = new int[GameAssets.alphabetImagesAlt.length];
	     GameAssets.alphabetReserved = new int[GameAssets.alphabetImages.length];
	     GameAssets.numberReserved = new int[GameAssets.numberImages.length];
	     GameAssets.itemReserved = new int[GameAssets.objectImages.length];
	     // the last four indexes start out reserved
	     for( int i =0; i < GameAssets.alphabetAltReserved.length; i ++) {
	    	 if (i > (GameAssets.alphabetImagesAlt.length -5))
	    		 GameAssets.alphabetAltReserved[i] = 1;
	    	 else
	    		 GameAssets.alphabetAltReserved[i] = 0;
	     }
	     for( int i =0; i < GameAssets.alphabetReserved.length; i ++) {
	    	 if (i > (GameAssets.alphabetReserved.length -5))
	    		 GameAssets.alphabetReserved[i] = 1;
	    	 else
	    		 GameAssets.alphabetReserved[i] = 0;
	     }
	     for( int i =0; i < GameAssets.numberReserved.length; i ++) {
	    	 if (i > (GameAssets.numberReserved.length -5))
	    		 GameAssets.numberReserved[i] = 1;
	    	 else
	    		 GameAssets.numberReserved[i] = 0;
	     }
	     // Object image indexes all start out unreserved.
	     for( int i =0; i < GameAssets.itemReserved.length; i ++) {
	    		 GameAssets.itemReserved[i] = 0;
	     }

	     // countImagesUsed must be at least as long as levelsPlayed.
	     for (int i=0; i<GameAssets.levelsPlayed.length; i++) {
 			GameAssets.levelsPlayed[i] = 0;
 			GameAssets.countImagesUsed[i] = 0;
	     }
	     // Clearing the slots here restarts the no-repeat cycle each time the activity is created.
	     for (int i=0; i<GameAssets.playedGames.length; i++) {
	 			GameAssets.playedGames[i] = 0;
		     }
	     
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if( GameAssets.amazonStore == 1)
			getMenuInflater().inflate(R.menu.mainsettings_amazon, menu);
		else 
			getMenuInflater().inflate(R.menu.mainsettings, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		 // Destroy the AdView.
		 adView.destroy();
		 super.onDestroy();
		    stopAnimationsAndSound();
		// When the activity is finishing or exitRequested is set, an interstitial is shown.
		if (isFinishing() || exitRequested ) {
			showInterstitial();
			finish();
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		Intent intent = null;
		if (id == R.id.settings) {

			intent = new Intent();
			intent.setClassName("com.beldeto.kidsgame",
					"com.beldeto.kidsgame.PrefsActivity");
			startActivity(intent);
		} else if (id == R.id.share) {
			intent = new Intent();
			intent.setClassName("com.beldeto.kidsgame",
					"com.beldeto.kidsgame.ShareActivity");
			startActivity(intent);
		} else if (id == R.id.rate) {
			intent = new Intent(android.content.Intent.ACTION_VIEW);
			if(GameAssets.amazonStore == 1)
				intent.setData(Uri
						.parse("http://www.amazon.com/gp/mas/dl/android?p=com.beldeto.kidsgame"));
			else
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.beldeto.kidsgame"));
			
			startActivity(intent);
		}
		else
			result = super.onOptionsItemSelected(item);
		return result;
	}
	 @Override
	  public void onPause() {
		 // The opening sound is stopped here and started again in onResume, so it replays on every
		 // resume while not muted.
		 stopAnimationsAndSound();
		 adView.pause();
		 super.onPause();
		 
	  }
	  @Override
	    public void onResume() {
		  super.onResume();
		  adView.resume();
		  startAnimations();
		  
	  }

}
