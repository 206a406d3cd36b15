/*
 * Handles the Back dialog's neutral button by dismissing that dialog and nothing more, so the
 * activity behind it keeps running.
 */
package com.beldeto.kidsgame;

import android.content.DialogInterface;

/**
 * Closes the Back dialog and leaves the child on the home screen.
 */
final class BackDialogNeutralListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	BackDialogNeutralListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

}
