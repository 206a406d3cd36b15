package com.beldeto.kidsgame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the developer's store listing. amazonStore 1 selects the Amazon Appstore, and any other
 * value selects a Google Play search.
 */
final class StoreLinkClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	StoreLinkClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);

		if (GameAssets.amazonStore == 1) {
			intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?s=sampledev_amazon"));
		} else {
			intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:sampledev"));
		}

		activity.startActivity(intent);
	}

}
