/*
 * Forwards each tile click to grid.imageClick with the clicked view, so the tile logic stays in
 * CardGeneralGrid.
 */
package com.beldeto.kidsgame;

import android.app.Activity;
import android.view.View;

final class TileClickListener implements android.view.View.OnClickListener
{
	TileClickListener(CardGeneralGrid g, Activity a)
	{
		grid = g;
		activity = a;
	}
	final CardGeneralGrid grid;
	Activity activity;
	public void onClick(View tile)
	{
		 grid.imageClick(tile);
	}
}
