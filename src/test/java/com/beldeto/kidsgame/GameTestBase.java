/*
 * Shared Robolectric setup: every test starts on a 1280 x 736 landscape home screen with sound on
 * and fresh play counters, records each MediaPlayer made, and reaches a game by pressing Play with
 * one question left. Time moves on two clocks: idle advances the paused main looper and its
 * animations, while waitReal also sleeps for work on real threads.
 */
package com.beldeto.kidsgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the home screen as the program does, and lets a test press Play into one game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h736dp-land-mdpi")
public abstract class GameTestBase {
	/**
	 * Every media player reports this length, so a sound finishes after this much idle time.
	 */
	static final int SOUND_MS = 500;
	/** Long enough for a frame: the layout runs in one. */
	static final int FRAME_MS = 20;
	/**
	 * Every MediaPlayer created, in order; tests note its size as a mark before an action.
	 */
	final List<MediaPlayer> players = new ArrayList<>();
	MainActivity home;

	@Before
	public void startHome() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Animations then move only as far as the clock is idled, so a burst can be seen while it runs.
		ShadowChoreographer.setPaused(true);
		// GameAssets keeps these in static fields, which outlive any one activity, so each test
		// sets them first.
		GameAssets.playCount = 1;
		GameAssets.muteState = 0;
		GameAssets.praiseIndex = 0;
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(FRAME_MS);
	}

	void mute() {
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("mute", true).commit();
	}

	/** Presses Play with only the given question (1 to 7) left unplayed, and gives what it started. */
	Intent play(int question) {
		// Marking all seven played but one makes Play pick that one.
		Arrays.fill(GameAssets.playedGames, 1);
		GameAssets.playedGames[question - 1] = 0;
		home.findViewById(R.id.play).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	<T extends Activity> T start(Class<T> type, int question) {
		T game = Robolectric.buildActivity(type, play(question)).setup().get();
		idle(FRAME_MS);
		return game;
	}

	/** The sounds created since the first mark players had, by resource id: the game starts each one it makes. */
	List<Integer> soundsSince(int mark) {
		List<Integer> ids = new ArrayList<>();
		for (MediaPlayer player : players.subList(mark, players.size())) {
			ids.add(shadowOf(player).getSourceResId());
		}
		return ids;
	}

	static boolean started(MediaPlayer player) {
		// A player made but never started stays PREPARED, so any other state means it was started.
		return shadowOf(player).getState() != ShadowMediaPlayer.State.PREPARED;
	}

	/** How many views the activity's content holds, particles of a burst included. */
	static int contentViews(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
	}

	static void idle(long ms) {
		// Runs the main looper's posted work and paused animations that fall due within ms on its
		// clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** java.util.Timer tasks run on real threads: wait for them, then run what they posted. */
	static void waitReal(long ms) throws InterruptedException {
		Thread.sleep(ms);
		idle(FRAME_MS);
	}

	static void tap(View view) {
		// Only ACTION_DOWN is sent, at (1, 1) in the view.
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
	}
}
