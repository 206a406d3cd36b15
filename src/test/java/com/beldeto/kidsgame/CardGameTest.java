/*
 * Robolectric tests of CardGeneralGrid's ten face-down cards: turning a matching pair scores 100,
 * counts both cards as found and as tries, and hides them a second later, while a miss costs 10
 * and turns both back. The game's pauses run on real threads, so the helpers sleep through them
 * with waitReal.
 */
package com.beldeto.kidsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.Transformation;

import org.junit.Test;

public class CardGameTest extends GameTestBase {

	private static int picture(CardGeneralGrid cards, int card) {
		// cardPositions is indexed by column, then row, so card n sits in column n % gridCols and
		// row n / gridCols.
		return cards.cardPositions[card % CardGeneralGrid.gridCols][card / CardGeneralGrid.gridCols];
	}

	/** The first card of a pair that is still face down, and its partner (or, unlike, another card). */
	private static int[] twoCards(CardGeneralGrid cards, boolean alike) {
		// Only cards whose cover still shows are considered, so pairs already found are skipped.
		for (int first = 0; first < 10; first++) {
			for (int second = first + 1; second < 10; second++) {
				if (cards.coverImages[first].getVisibility() == View.VISIBLE
						&& cards.coverImages[second].getVisibility() == View.VISIBLE
						&& (picture(cards, first) == picture(cards, second)) == alike) {
					return new int[] { first, second };
				}
			}
		}
		throw new AssertionError("no such cards");
	}

	private static void turn(CardGeneralGrid cards, int[] two) throws InterruptedException {
		cards.coverImages[two[0]].performClick();
		cards.coverImages[two[1]].performClick();
		// 300 ms lets the pair be judged; the further second lets the cards be hidden or turned
		// back.
		waitReal(300);
		waitReal(1000);
	}

	@Test
	public void findingAllFivePairsEndsTheGame() throws Exception {
		CardGeneralGrid cards = start(CardGeneralGrid.class, 2);
		assertEquals(10, cards.coverImages.length);
		assertEquals(View.VISIBLE, cards.coverImages[0].getVisibility());
		assertEquals(View.INVISIBLE, cards.faceImages[0].getVisibility());

		int[] pair = twoCards(cards, true);
		cards.coverImages[pair[0]].performClick();
		idle(FRAME_MS);
		// A frame after the first card turns, the timer text shows zero time.
		assertEquals("Time  : 0:00", cards.timerText.getText().toString());
		cards.coverImages[pair[1]].performClick();
		waitReal(300);
		assertEquals("Score: 100", cards.scoreText.getText().toString());
		assertEquals("Found:2/10", cards.foundText.getText().toString());
		assertEquals("Tries : 2", cards.triesText.getText().toString());
		assertTrue(started(cards.disappearSound));
		waitReal(1000);
		assertEquals(View.INVISIBLE, cards.coverImages[pair[0]].getVisibility());
		assertEquals(View.INVISIBLE, cards.coverImages[pair[1]].getVisibility());

		for (int found = 1; found < 5; found++) {
			pair = twoCards(cards, true);
			turn(cards, pair);
		}
		assertEquals("Found:10/10", cards.foundText.getText().toString());
		assertTrue(started(cards.clapSound));
		assertFalse(cards.handler.hasCallbacks(cards.timerUpdater));
		int views = contentViews(cards);
		// Asking for transformations at two far-apart times runs the face animation past its end
		// without waiting, and the views that appear show that its end set off a burst.
		cards.faceImages[pair[0]].getAnimation().getTransformation(Long.MAX_VALUE / 2, new Transformation());
		cards.faceImages[pair[0]].getAnimation().getTransformation(Long.MAX_VALUE - 1, new Transformation());
		assertTrue(contentViews(cards) > views);
		assertFalse(cards.isFinishing());
		// The game closes only after more real time has passed.
		waitReal(3500);
		assertTrue(cards.isFinishing());
	}

	@Test
	public void aMissTurnsBothCardsBackAndCostsTenSilentlyWhenMuted() throws Exception {
		mute();
		CardGeneralGrid cards = start(CardGeneralGrid.class, 2);
		turn(cards, twoCards(cards, true));
		int[] miss = twoCards(cards, false);
		turn(cards, miss);
		// One pair at 100, less 10 for the miss; tries counts each card turned, so two turns of
		// two cards give 4.
		assertEquals("Score: 90", cards.scoreText.getText().toString());
		assertEquals("Tries : 4", cards.triesText.getText().toString());
		assertEquals(View.INVISIBLE, cards.faceImages[miss[0]].getVisibility());
		assertEquals(View.INVISIBLE, cards.faceImages[miss[1]].getVisibility());
		assertFalse(started(cards.clickSound) || started(cards.disappearSound));
	}

	@Test
	public void theSameCardTwiceIsNoPair() throws Exception {
		CardGeneralGrid cards = start(CardGeneralGrid.class, 2);
		cards.coverImages[2].performClick();
		// Clicking the same card's face after its cover must not count as a second card.
		cards.faceImages[2].performClick();
		waitReal(300);
		assertNull(cards.secondTile);
		assertEquals("Tries : 0", cards.triesText.getText().toString());
	}
}
