/*
 * Robolectric tests of ArrangeGame, whose pieces are tileViews 0 to columnCount - 1 and whose
 * slots run from columnCount up to tileCount, a slot matching a piece when their tags are equal.
 * The helpers act out a drag by hand: a tap, then DRAG_STARTED to every slot listener, one DROP,
 * and DRAG_ENDED to all with the drop's result.
 */
package com.beldeto.kidsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.graphics.drawable.BitmapDrawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class ArrangeGameTest extends GameTestBase {

	/**
	 * Only the action, the piece as local state, the clip data and the result are set; every
	 * coordinate is zero.
	 */
	private static DragEvent event(int action, View piece, ClipData data, boolean result) {
		return DragEvent.obtain(action, 0, 0, 0, 0, 0, piece, null, data, null, null, result);
	}

	/** Touches a piece and drops it on a slot, as the system's drag does; gives whether it took it. */
	private static boolean drag(ArrangeGame game, int piece, int slot) {
		ImageView view = game.tileViews[piece];
		tap(view);
		// Every slot listener hears DRAG_STARTED, as in a real drag, before any one of them gets
		// the drop.
		for (ArrangeDragListener listener : game.dragListeners) {
			listener.onDrag(listener.slotImage, event(DragEvent.ACTION_DRAG_STARTED, view, null, false));
		}
		// Listeners are indexed from zero while slots start at columnCount, so slot columnCount
		// uses dragListeners[0].
		ArrangeDragListener target = game.dragListeners[slot - game.columnCount];
		ClipData data = ClipData.newPlainText("TAG", view.getTag().toString());
		boolean accepted = target.onDrag(target.slotImage, event(DragEvent.ACTION_DROP, view, data, false));
		for (ArrangeDragListener listener : game.dragListeners) {
			listener.onDrag(listener.slotImage, event(DragEvent.ACTION_DRAG_ENDED, view, null, accepted));
		}
		return accepted;
	}

	private static int slotOf(ArrangeGame game, int piece) {
		for (int slot = game.columnCount; slot < game.tileCount; slot++) {
			if (game.tileViews[slot].getTag().equals(game.tileViews[piece].getTag())) {
				return slot;
			}
		}
		throw new AssertionError("no slot");
	}

	@Test
	public void placingAllFivePiecesOfEachKindEndsTheGame() throws Exception {
		List<ArrangeGame> games = new ArrayList<>();
		for (int step = 1; step <= 4; step++) {
			ArrangeGame game = start(ArrangeGame.class, step + 3);
			assertEquals(step, GameAssets.stepSize);
			// Step 3 names every piece by the first slot's item, so that tag is read once here.
			int first = Integer.parseInt((String) game.tileViews[game.columnCount].getTag());
			Integer[] names = step == 4 ? GameAssets.numberSounds : GameAssets.alphabetSounds;
			for (int piece = 0; piece < game.columnCount; piece++) {
				int item = Integer.parseInt((String) game.tileViews[piece].getTag());
				int mark = players.size();
				assertTrue(drag(game, piece, slotOf(game, piece)));
				// Step 4 names the piece's own item by its number, steps 1 and 2 by its letter.
				int name = step == 3 ? GameAssets.itemSounds[first] : names[item];
				assertEquals(List.of(name, R.raw.disappear), soundsSince(mark).subList(0, 2));
			}
			assertTrue(game.solved);
			assertEquals(R.raw.clap, shadowOf(game.clapPlayer).getSourceResId());
			games.add(game);
		}
		assertFalse(games.get(3).isFinishing());
		// waitReal sleeps real time and then runs what was posted, after which all four games must
		// be finishing.
		waitReal(4300);
		for (ArrangeGame game : games) {
			assertTrue(game.isFinishing());
		}
	}

	@Test
	public void aRightDropStaysInItsSlotAndAWrongOneComesBack() {
		ArrangeGame game = start(ArrangeGame.class, 4);
		int slot = slotOf(game, 0);
		// A neighbouring slot: the next one when the right slot is the first, otherwise the
		// previous one.
		int other = slot == game.columnCount ? slot + 1 : slot - 1;
		int mark = players.size();
		assertFalse(drag(game, 0, other));
		assertEquals(R.raw.wrongattempt, (int) soundsSince(mark).get(1));
		assertEquals(View.VISIBLE, game.tileViews[0].getVisibility());

		game.tileViews[slot].performClick();
		assertNull(game.tileSound);

		Object before = ((BitmapDrawable) game.tileViews[slot].getDrawable()).getBitmap();
		int views = contentViews(game);
		assertTrue(drag(game, 0, slot));
		assertEquals(View.INVISIBLE, game.tileViews[0].getVisibility());
		assertFalse(game.tileViews[0].isEnabled());
		assertNotSame(before, ((BitmapDrawable) game.tileViews[slot].getDrawable()).getBitmap());
		// A right drop adds 70 burst views to the content; a frame and one second later they are
		// all gone again.
		assertEquals(views + 70, contentViews(game));
		idle(FRAME_MS);
		idle(1000);
		assertEquals(views, contentViews(game));
		assertFalse(game.solved);
	}

	@Test
	public void mutedArrangingPlaysNoSound() {
		mute();
		ArrangeGame game = start(ArrangeGame.class, 5);
		int mark = players.size();
		assertFalse(drag(game, 0, slotOf(game, 1)));
		assertTrue(drag(game, 0, slotOf(game, 0)));
		assertEquals(List.of(), soundsSince(mark));
	}
}
