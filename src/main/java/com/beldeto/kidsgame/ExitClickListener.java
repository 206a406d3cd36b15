/*
 * Dialog button handler that sets the activity's exitRequested flag, then calls its onDestroy
 * directly.
 */
package com.beldeto.kidsgame;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		activity.exitRequested = true;
		activity.onDestroy();
	}

}
