/*
 * Posted by DrawingView.scheduleHint after 2 s; shows the hint for the next dot.
 */
package com.beldeto.kidsgame;

final class HintRunnable implements Runnable {
	final DrawingView owner;

	HintRunnable(DrawingView drawingView) {
		owner = drawingView;
	}

	@Override
	public final void run() {
		owner.setHintIndex(GameAssets.selectedIndex + 1);
	}

}
