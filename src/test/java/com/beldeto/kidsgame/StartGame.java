/*
 * A single Robolectric run that launches MainActivity with a launcher intent and saves its first
 * drawn screen as a PNG, to be looked at rather than asserted on.
 */
package com.beldeto.kidsgame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part in starting the game: Robolectric is the device. It tells the media player how
 * long the sounds are, starts MainActivity as a launcher does on a 1280 x 736 landscape screen, and
 * writes a picture of the home screen to target/. Run it with: mvn test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h736dp-land-mdpi")
public class StartGame {
	@Test
	public void start() throws Exception {
		// Gives every sound 500 ms of length; the shadow media player needs such info for each
		// source it plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.beldeto.kidsgame", "com.beldeto.kidsgame.MainActivity");
		MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		View screen = home.getWindow().getDecorView();
		// The bitmap takes the laid-out decor view's size, so the whole window, decor included, is
		// drawn.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, which is the project when run by Maven.
		File file = new File("target/home-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen: " + file);
	}
}
