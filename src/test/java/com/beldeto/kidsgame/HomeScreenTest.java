/*
 * Robolectric tests of MainActivity and the screens it opens: the bouncing pictures and opening
 * sound, Play choosing games and asking for an interstitial, the settings, store, rate and share
 * actions, and the three buttons of the Back dialog. Each action is checked through the intent
 * started next, which getNextStartedActivity takes off the shadow's list.
 */
package com.beldeto.kidsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class HomeScreenTest extends GameTestBase {

	@Test
	public void homeScreenBouncesItsPicturesAndPlaysTheOpeningSound() {
		assertNotNull(((ImageView) home.findViewById(R.id.leftObject)).getAnimation());
		assertNotNull(((ImageView) home.findViewById(R.id.rightObject)).getAnimation());
		assertEquals(R.raw.opening, shadowOf(home.openingSound).getSourceResId());
		assertTrue(started(home.openingSound));
	}

	private int liveOpeningSounds() {
		int live = 0;
		for (MediaPlayer player : players) {
			// A released player is in state END, so only opening sounds still held are counted.
			if (shadowOf(player).getSourceResId() == R.raw.opening && shadowOf(player).getState() != ShadowMediaPlayer.State.END)
				live++;
		}
		return live;
	}

	@Test
	public void openingSoundPlaysOnceAndEndsWhenPlayLeavesMuted() {
		assertEquals(1, liveOpeningSounds());
		mute();
		// Pressing Play while muted must release the opening sound.
		play(1);
		assertEquals(0, liveOpeningSounds());
	}

	@Test
	public void animationHandlerStartsItsAnimation() {
		// The handler is given its view and animation directly; one message should start that
		// animation on that view.
		AnimationHandler handler = new AnimationHandler();
		handler.imageView = (ImageView) home.findViewById(R.id.leftObject);
		handler.animation = AnimationUtils.loadAnimation(home, R.anim.bounce);
		handler.sendEmptyMessage(0);
		idle(FRAME_MS);
		assertSame(handler.animation, handler.imageView.getAnimation());
	}

	@Test
	public void playOpensEachGameOnceARoundAndAsksForAnInterstitialEveryThirdPress() throws Exception {
		final List<Integer> asked = new ArrayList<>();
		// The private interstitial field is swapped by reflection for an ad that records playCount
		// whenever it is asked whether it is loaded, and always answers no.
		Field interstitial = MainActivity.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		interstitial.set(home, new InterstitialAd(home) {
			@Override
			public boolean isLoaded() {
				asked.add(GameAssets.playCount);
				return false;
			}
		});
		Set<String> games = new HashSet<>();
		for (int press = 0; press < 7; press++) {
			home.findViewById(R.id.play).performClick();
			String game = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
			// ArrangeGame serves several questions, so its name is kept apart by stepSize.
			games.add(game.endsWith("ArrangeGame") ? game + GameAssets.stepSize : game);
		}
		// Seven presses open seven different games, so each comes once before any repeats, and an
		// eighth press still starts one.
		assertEquals(7, games.size());
		assertTrue(games.contains("com.beldeto.kidsgame.ConnectDots"));
		assertTrue(games.contains("com.beldeto.kidsgame.ArrangeGame4"));
		home.findViewById(R.id.play).performClick();
		assertNotNull(shadowOf(home).getNextStartedActivity());
		// Across eight presses the ad is asked about only when playCount is 3 and 6.
		assertEquals(List.of(3, 6), asked);
	}

	@Test
	public void settingsOpensPrefsFromTheButtonAndTheMenu() {
		home.findViewById(R.id.settings).performClick();
		assertEquals("com.beldeto.kidsgame.PrefsActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
		assertEquals("com.beldeto.kidsgame.PrefsActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The settings menu item works from a game as well as from home.
		ConnectDots dots = start(ConnectDots.class, 1);
		dots.onOptionsItemSelected(new RoboMenuItem(R.id.settings));
		assertEquals("com.beldeto.kidsgame.PrefsActivity", shadowOf(dots).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAppsAndRateOpenTheirStorePages() {
		home.findViewById(R.id.moreapps).performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://play.google.com/store/search?q=pub:SampleDeveloper", more.getDataString());
		home.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
		assertEquals("https://play.google.com/store/apps/details?id=com.beldeto.kidsgame",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOpensTheChooserWithSubjectAndTextThenCloses() {
		home.onOptionsItemSelected(new RoboMenuItem(R.id.share));
		Intent toShare = shadowOf(home).getNextStartedActivity();
		// ShareActivity is started with the intent home sent, as the system would, and wraps an
		// ACTION_SEND in a chooser before finishing.
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Connect the dots CountGame for kids", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.beldeto.kidsgame"));
		assertTrue(share.isFinishing());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A frame is idled after the click so anything it posted runs before the checks.
		idle(FRAME_MS);
	}

	private AlertDialog backDialog() {
		// Back on the home screen shows this dialog rather than closing.
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backDialogButtonsOpenTheStoreExitOrStay() {
		// Positive opens the store search, neutral only closes the dialog, and negative closes
		// home.
		click(backDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://play.google.com/store/search?q=pub:sampledev", shadowOf(home).getNextStartedActivity().getDataString());

		AlertDialog stay = backDialog();
		click(stay, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(stay.isShowing());
		assertFalse(home.isFinishing());

		click(backDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());
	}
}
