/*
 * Robolectric tests of CountGame: the shown tiles are counted by tapping them, and one of the last
 * extraCount tiles, the answers, gives the right number; an answer's id is its number less one.
 */
package com.beldeto.kidsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;

public class CountGameTest extends GameTestBase {

	private static ImageView choice(CountGame game, boolean right) {
		for (int i = game.totalTiles - game.extraCount; i < game.totalTiles; i++) {
			// The right answer's id is targetCount - 1, so for a target of 3 it is 2.
			if ((game.tiles[i].getId() == CountGame.targetCount - 1) == right) {
				return game.tiles[i];
			}
		}
		throw new AssertionError("no such choice");
	}

	@Test
	public void theRightNumberCelebratesAndClosesTheGame() throws Exception {
		CountGame game = start(CountGame.class, 3);
		int shown = 0;
		for (int i = 0; i < game.totalTiles - game.extraCount; i++) {
			shown += game.tiles[i].getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(CountGame.targetCount, shown);
		int mark = players.size();
		int views = contentViews(game);
		tap(choice(game, true));
		assertTrue(game.locked);
		// A right answer locks the game and adds a 140-view burst, which is gone after 4.2 s on
		// the looper; closing takes real time.
		assertEquals(views + 140, contentViews(game));
		assertEquals(List.of(GameAssets.numberSounds[CountGame.targetCount - 1]), soundsSince(mark));
		idle(SOUND_MS);
		assertEquals(R.raw.bingo, (int) soundsSince(mark).get(1));
		idle(SOUND_MS);
		assertEquals(R.raw.clap, (int) soundsSince(mark).get(2));
		assertEquals(1, GameAssets.praiseIndex);
		idle(4200);
		assertEquals(views, contentViews(game));
		assertFalse(game.isFinishing());
		waitReal(4300);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aTileCountsOnceAndAWrongNumberSaysItsNumber() {
		CountGame game = start(CountGame.class, 3);
		int mark = players.size();
		tap(game.tiles[0]);
		// A second tap on the same tile says nothing.
		tap(game.tiles[0]);
		assertEquals(List.of(R.raw.one), soundsSince(mark));
		ImageView wrong = choice(game, false);
		tap(wrong);
		// A wrong answer says its own number, numberSounds at its id, and leaves the game
		// unlocked.
		assertEquals(List.of(R.raw.one, GameAssets.numberSounds[wrong.getId()]), soundsSince(mark));
		assertFalse(game.locked);
	}

	@Test
	public void mutedCountingPlaysNoSound() {
		mute();
		CountGame game = start(CountGame.class, 3);
		int mark = players.size();
		tap(game.tiles[0]);
		tap(choice(game, false));
		assertEquals(List.of(), soundsSince(mark));
	}
}
