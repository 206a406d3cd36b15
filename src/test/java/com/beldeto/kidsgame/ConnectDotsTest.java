/*
 * Robolectric tests of ConnectDots and its DrawingView board, set up through the two settings it
 * reads: gamepref picks the dot labels, hintpref the hints. Touches go to a dot's own coordinates,
 * drawing goes to a canvas that records each label, and animations are run to their end by hand,
 * so a trace can be followed from the first dot to the finished picture, its sounds and its burst.
 */
package com.beldeto.kidsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConnectDotsTest extends GameTestBase {

	private static void touch(DrawingView board, int action, int dot) {
		Point point = (Point) board.points.get(dot);
		// The event lands exactly on the dot's stored x and y.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point.x, point.y, 0));
	}

	/** Draws the board, and gives the labels that it wrote. */
	private static List<String> draw(DrawingView board) {
		final List<String> labels = new ArrayList<>();
		// Only drawText is overridden, so all other drawing still reaches the bitmap while each
		// label is recorded in drawing order.
		board.draw(new Canvas(Bitmap.createBitmap(1280, 736, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				labels.add(text);
			}
		});
		return labels;
	}

	private static void runToEnd(Animation animation) {
		// The first call at time 0 fixes the start, as Animation does when no start time is set;
		// the second lies just past the duration, so the animation ends.
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(animation.getDuration() + 1, new Transformation());
	}

	private ConnectDots startWith(String labels, String hints) {
		// commit writes at once, so the game started next reads these values.
		PreferenceManager.getDefaultSharedPreferences(home).edit()
				.putString("gamepref", labels).putString("hintpref", hints).commit();
		return start(ConnectDots.class, 1);
	}

	@Test
	public void tracingTheDotsInOrderFinishesThePicture() {
		ConnectDots dots = startWith("3", "3");
		DrawingView board = dots.dotView;
		int count = board.points.size();
		assertTrue(count > 5);
		assertEquals(GameAssets.backgroundImages[ConnectDots.level], org.robolectric.Shadows.shadowOf(
				dots.connectScreen.getBackground()).getCreatedFromResId());
		int mark = players.size();

		touch(board, MotionEvent.ACTION_DOWN, 0);
		// Jumping ahead to dot 2 is ignored: the selection stays at dot 0.
		touch(board, MotionEvent.ACTION_MOVE, 2);
		assertEquals(0, GameAssets.selectedIndex);
		for (int dot = 1; dot < count; dot++) {
			touch(board, MotionEvent.ACTION_MOVE, dot);
		}
		assertEquals(count, GameAssets.selectedIndex);
		assertEquals(List.of(R.raw.one, R.raw.two, R.raw.three), soundsSince(mark).subList(0, 3));
		// Each dot reached plays one sound, so count dots give count sounds, the first three being
		// one, two and three.
		assertEquals(count, soundsSince(mark).size());

		draw(board);
		assertEquals(View.VISIBLE, dots.gameImage.getVisibility());
		runToEnd(dots.gameImage.getAnimation());
		assertTrue(board.finished);
		int picture = GameAssets.objectSounds[ConnectDots.level];
		// Once the picture's animation ends its name follows the dot sounds, bingo comes one sound
		// later, and then a burst adds views.
		assertEquals(picture, (int) soundsSince(mark).get(count));
		int views = contentViews(dots);
		idle(SOUND_MS);
		assertEquals(R.raw.bingo, (int) soundsSince(mark).get(count + 1));
		idle(SOUND_MS);
		assertTrue(contentViews(dots) > views);
		assertEquals(0, GameAssets.celebrating);

		tap(board);
		assertEquals(picture, (int) soundsSince(mark).get(count + 2));
	}

	@Test
	public void nextLoadsAnotherPictureAndHomeCloses() {
		ConnectDots dots = startWith("3", "3");
		int first = ConnectDots.level;
		// Next from the last picture ends the game, so it starts from the first one.
		ConnectDots.level = 0;
		dots.drawGame(dots.findViewById(R.id.next));
		assertTrue(ConnectDots.level != first);
		// pathPoints holds x and y in turn, so a picture has half as many dots as entries.
		assertEquals(GameAssets.pathPoints[ConnectDots.level].length / 2, dots.dotView.points.size());
		assertEquals(-1, GameAssets.selectedIndex);
		dots.drawGame(dots.findViewById(R.id.home));
		assertTrue(dots.isFinishing());
	}

	@Test
	public void labelsFollowTheDotLabelSetting() {
		assertEquals(List.of("A", "B"), draw(startWith("1", "3").dotView).subList(0, 2));
		DrawingView board = startWith("2", "3").dotView;
		assertEquals(List.of("a", "b"), draw(board).subList(0, 2));
		int mark = players.size();
		touch(board, MotionEvent.ACTION_DOWN, 0);
		assertEquals(List.of(R.raw.a), soundsSince(mark));
		assertEquals(List.of("1", "2"), draw(startWith("3", "3").dotView).subList(0, 2));
	}

	@Test
	public void hintsFollowTheHintSetting() {
		// Hint setting 1 shows the hint at once, 2 only after 2 s, and 3 never.
		assertEquals(1, startWith("3", "1").dotView.hintState);
		DrawingView later = startWith("3", "2").dotView;
		assertEquals(0, later.hintState);
		DrawingView never = startWith("3", "3").dotView;
		idle(2000);
		assertEquals(1, later.hintState);
		assertEquals(0, never.hintState);
	}

	@Test
	public void mutedTracingPlaysNoSound() {
		mute();
		DrawingView board = startWith("3", "3").dotView;
		int mark = players.size();
		for (int dot = 0; dot < board.points.size(); dot++) {
			touch(board, dot == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, dot);
		}
		draw(board);
		runToEnd(board.balloonView.getAnimation());
		assertEquals(List.of(), soundsSince(mark));
	}
}
