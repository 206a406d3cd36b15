/*
 * Builds a plain-text ACTION_SEND intent with a subject and a store-dependent message, and wraps
 * it in a chooser titled Share Via. It starts the chooser and finishes at once, so the activity
 * never shows a layout of its own.
 */
package com.beldeto.kidsgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/****************************************************************************
 * ShareActivity, sets up the activity for sharing
 *****************************************************************************/

public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The subject and text extras are added after this call, to the same sendIntent object
		// that the chooser wraps.
		Intent chooserIntent = Intent.createChooser(sendIntent, "Share Via");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Connect the dots CountGame for kids");
		// When amazonStore is 1, the message uses the alternate store links.
		if(GameAssets.amazonStore == 1)
		sendIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"Hi,\n\n"
								+ "Please try this excellent APP, It's real fun to learn while playing with game\n"
								+ "http://www.amazon.com/gp/mas/dl/android?p=com.beldeto.kidsgame \n"
								+ " Try other excellent apps at http://www.amazon.com/gp/mas/dl/android?s=sampledeveloper_amazon \n"
								+ " Regards \n");
		else 
			sendIntent
			.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Hi,\n\n"
							+ "Please try this excellent APP, It's real fun to learn while playing with game\n"
							+ "https://play.google.com/store/apps/details?id=com.beldeto.kidsgame \n"
							+ " Try other excellent apps at http://play.google.com/store/search?q=pub:SampleDeveloper \n"
							+ " Regards \n");
		
		startActivity(chooserIntent);
		// Finishing right away means that leaving the chooser returns to the screen that opened
		// this activity.
		finish();
	}
}
