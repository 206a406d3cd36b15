/*
 * Renders dots as labelled circles joined by yellow lines, and turns touches into either new dots
 * or progress along the path. In placing mode each down event appends a raw-screen point to points
 * and to the current item's StrokeHolder. In tracing mode, a touch within 30 px of the next target
 * dot advances GameAssets.selectedIndex, plays that dot's letter or number sound and reschedules
 * the hint through handler and HintRunnable. Once selectedIndex equals the dot count, onDraw
 * closes the shape and zooms the balloon view; ZoomAnimationListener then sets finished. State is
 * shared through GameAssets statics and the static started flag.
 */
package com.beldeto.kidsgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Connect-the-dots view. When GameAssets.placingDots is 1, touches place dots. When
 * boardReady is 1, the child drags from dot to dot in order, and GameAssets.selectedIndex
 * counts the dots reached.
 */
public final class DrawingView extends View {
	int speed = 0;
	int				hitCount	= 0;

	Point			anchor		= null;
	int				pointerId	= 0;
	StrokeHolder[]	strokes;
	/**
	 * A value of 1 makes drawMarkers paint the next target dot green; setHintIndex sets it, and
	 * scheduleHint's delayed mode resets it.
	 */
	int				hintState	= 0;
	/**
	 * Set by ZoomAnimationListener at the end of the completion zoom; from then on touches only
	 * replay the object sound.
	 */
	boolean			finished	= false;
	MainActivity	mainActivity	= new MainActivity();
	/**
	 * Last dot reached, compared by reference, so the same dot is not counted twice in a row.
	 */
	Point			lastPoint	= null;
	boolean			paused		= false;

	/**
	 * completeSound and currentSound are stopped if still playing before being replaced;
	 * touchSound is simply overwritten.
	 */
	MediaPlayer		touchSound	= null;
	MediaPlayer		completeSound	= null;
	MediaPlayer		currentSound	= null;
	com.a.a.d		balloonAnimator	= null;

	Paint circlePaint;
	Paint greenPaint;
	Paint linePaint;
	Paint textPaint;

	int spareA;
	int spareB;
	int spareC;
	int spareD;

	/**
	 * Set at the start of each onDraw; drawLines and drawMarkers draw into it, so they only work
	 * during onDraw.
	 */
	Canvas			canvas;
	/**
	 * Dot centres in path order, in raw screen coordinates from getRawX/getRawY, drawn unchanged.
	 */
	ArrayList		points;
	/**
	 * Live trace that starts at the last dot reached; while the finger moves, only its newest
	 * position is kept after that.
	 */
	ArrayList		tracePoints;
	ArrayList		pendingPoints;
	Context			appContext;

	Activity hostActivity;
	RelativeLayout	container;
	ImageView		balloonView;
	Handler			handler;

	Runnable		hintRunnable;
	private static Object LOCK = new Object();

	/**
	 * Static, so it is shared by every DrawingView: 0 until a first dot is reached, then 1. While
	 * it is 0, the target and the hint are dot 0, and nothing here resets it.
	 */
	static int started = 0;

	/**
	 * GameAssets.itemCount must be set first because it fixes the length of strokes; placing a dot
	 * with objectIndex at or beyond it throws.
	 */
	public DrawingView(Activity activity, Context context, RelativeLayout layout, ImageView imageView) {
		super(context);

		appContext = context;
		container = layout;
		balloonView = imageView;
		hostActivity = activity;

		points = new ArrayList();
		// There is one holder per item, indexed by GameAssets.objectIndex when dots are placed.
		strokes = new StrokeHolder[GameAssets.itemCount];
		finished = false;
		handler = new Handler();
		hintRunnable = new HintRunnable(this);

		for (int index = 0; index < GameAssets.itemCount; index++) {
			strokes[index] = new StrokeHolder();
			strokes[index].points = new ArrayList();
		}

		tracePoints = new ArrayList();
		pendingPoints = new ArrayList();

		int strokeWidth = GameAssets.dpToPx(7);
		Paint strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.BLUE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		// Overrides the blue set above, so lines draw yellow.
		strokePaint.setColor(Color.YELLOW);

		linePaint = strokePaint;
		circlePaint = new Paint();
		textPaint = new Paint();
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(Color.BLUE);

		circlePaint.setStrokeCap(Paint.Cap.ROUND);
		greenPaint = new Paint();
		greenPaint.setStyle(Paint.Style.FILL);
		greenPaint.setAntiAlias(true);
		greenPaint.setColor(Color.GREEN);
		greenPaint.setStrokeCap(Paint.Cap.ROUND);

		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		// Centre alignment makes drawText's x the label's middle, so labels sit on the dot centre.
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.MONOSPACE);
		textPaint.setFakeBoldText(true);

		spareA = 0;
		spareB = 0;
		spareC = 0;
		spareD = 0;
	}

	/**
	 * Stops any praise sound still playing, then plays praiseSounds[praiseIndex].
	 * BalloonSoundListener advances praiseIndex when the sound ends.
	 */
	final void playNextSound() {
		// isPlaying can throw on a player in a bad state; the error is dropped so the new praise
		// still plays.
		try {
			if (currentSound != null && currentSound.isPlaying()) {
				currentSound.stop();
				currentSound.release();
				currentSound = null;
			}
		} catch (Exception exception) {
			// no-op
		}

		// Wraps to 0 on reaching maxRounds: with maxRounds 5, praises run 0 to 4, then 0 again.
		if (GameAssets.praiseIndex == GameAssets.maxRounds) {
			GameAssets.praiseIndex = 0;
		}

		currentSound = MediaPlayer.create(appContext, GameAssets.praiseSounds[GameAssets.praiseIndex]);
		currentSound.start();
		currentSound.setOnCompletionListener(new BalloonSoundListener(this));
	}

	/**
	 * Both callers pass selectedIndex + 1, which exceeds selectedIndex, so they switch the hint on
	 * and redraw; the else branch clears it without a redraw.
	 */
	final void setHintIndex(int index) {
		if (index > GameAssets.selectedIndex) {
			hintState = 1;
			invalidate();
		} else {
			hintState = 0;
		}
	}

	/**
	 * Builds a local string listing x,y pairs in braces; for (10,20) and (30,40) the body reads {
	 * 10,20,30,40 }.
	 */
	public static void formatPoints(ArrayList points) {
		String formatted = new String();
		formatted = " \n { ";

		for (int index = 0; index < points.size(); index++) {
			Point point = (Point) points.get(index);

			if (index != 0) {
				formatted = formatted + ",";
			}

			formatted = formatted + Integer.toString(point.x);
			formatted = formatted + ",";
			formatted = formatted + Integer.toString(point.y);
		}

		formatted = formatted + " } , ";
	}

	/**
	 * Square hit test on raw screen pixels: both |dx| and |dy| must be at most 30. A target at
	 * (100,100) with a touch at (125,131) fails, since dy is 31.
	 */
	private static boolean isTouchNear(MotionEvent event, Point target) {
		int targetX = target.x;
		int targetY = target.y;
		int touchX = (int) event.getRawX();
		int touchY = (int) event.getRawY();
		int diffX = targetX - touchX;
		int diffY = targetY - touchY;

		if (diffX < 0) {
			diffX *= -1;
		}

		if (diffY < 0) {
			diffY *= -1;
		}

		return diffX <= 30.0F && diffY <= 30.0F;
	}

	private void drawMarkers() {
		int originalSpeed = speed;

		for (int index = 0; index < points.size(); index++) {
			Point point = (Point) points.get(index);

			if (index < GameAssets.selectedIndex) {
				circlePaint.setColor(Color.RED);
			} else {
				circlePaint.setColor(Color.BLUE);
			}

			// Green marks the target that onTouchEvent tests: dot 0 before the path starts,
			// otherwise dot selectedIndex + 1.
			if (hintState == 1 && ((started == 0 && index == 0) || (started == 1 && index == GameAssets.selectedIndex + 1))) {
				circlePaint.setColor(Color.GREEN);
			}

			String label = Integer.toString(1);
			Rect bounds = new Rect();
			textPaint.getTextBounds(label, 0, label.length(), bounds);

			if (index > 10) {
				speed = 5;
			}

			// Sized from the width of the label "1" plus dotScale * 5, so every dot has the same
			// radius whatever its label.
			int radius = GameAssets.dpToPx(bounds.width() + (int) (GameAssets.dotScale * 5.0));
			canvas.drawCircle(point.x, point.y, radius, circlePaint);

			if (index > 10) {
				speed = 5;
			}

			// labelStyle 1 labels dots 'A','B',…, 2 labels them 'a','b',…, and any other
			// level uses 1-based numbers. Index 0 gives "A", "a" or "1".
			if (GameAssets.labelStyle == 1) {
				label = "" + (char) (index + 65);
				// Shifting the baseline down by half the radius puts the text near the circle's
				// middle.
				canvas.drawText(label, point.x, point.y + radius / 2, textPaint);
			} else if (GameAssets.labelStyle == 2) {
				label = "" + (char) (index + 97);
				canvas.drawText(label, point.x, point.y + radius / 2, textPaint);
			} else {
				label = Integer.toString(index + 1);
				canvas.drawText(label, point.x, point.y + radius / 2, textPaint);
			}
		}

		speed = originalSpeed;
	}

	/**
	 * Joins each dot to the next, then closes the loop back to dot 0; a single dot draws nothing.
	 */
	private void drawLines() {
		if (points.size() == 0) {
			return;
		}

		// Local variable that shadows the lastPoint field; the field stays unchanged here.
		Point lastPoint = (Point) points.get(0);
		Point currentPoint = null;
		int originalSpeed = speed;

		for (int index = 1; index < points.size(); index++) {
			currentPoint = (Point) points.get(index);
			canvas.drawLine(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y, linePaint);

			if (index > 10) {
				speed = 5;
			}

			lastPoint = currentPoint;
		}

		speed = originalSpeed;

		if (currentPoint != null) {
			Point startPoint = (Point) points.get(0);
			canvas.drawLine(startPoint.x, startPoint.y, lastPoint.x, lastPoint.y, linePaint);
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		this.canvas = canvas;
		super.onDraw(canvas);

		if (GameAssets.placingDots == 1) {
			drawLines();
			drawMarkers();
		} else if (GameAssets.boardReady == 1) {
			// Completion, with every dot reached; this branch runs on each redraw until
			// ZoomAnimationListener clears points at the end of the zoom.
			if (GameAssets.selectedIndex == points.size() && points.size() != 0) {
				drawLines();
				int originalSpeed = speed;
				Point point = null;

				for (int index = 1; index <= points.size(); index++) {
					point = (Point) points.get(index - 1);

					if (index > 10) {
						speed = 5;
					}
				}

				speed = originalSpeed;
				cancelHint();

				balloonView.setVisibility(View.VISIBLE);
				GameAssets.completedShapes++;

				Animation zoomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
				balloonView.startAnimation(zoomAnimation);
				zoomAnimation.setAnimationListener(new ZoomAnimationListener(this));
			} else if (points.size() != 0) {
				Point anchor = (Point) points.get(0);

				for (int index = 1; index <= GameAssets.selectedIndex; index++) {
					Point nextPoint = (Point) points.get(index);
					this.canvas.drawLine(anchor.x, anchor.y, nextPoint.x, nextPoint.y, linePaint);

					if (GameAssets.selectedIndex == points.size()) {
						break;
					}

					anchor = nextPoint;
				}
			}

			drawMarkers();

			if (GameAssets.tracing == 1 && tracePoints.size() != 0) {
				Point trace = (Point) tracePoints.get(0);

				for (int index = 1; index < tracePoints.size(); index++) {
					Point nextPoint = (Point) tracePoints.get(index);
					this.canvas.drawLine(trace.x, trace.y, nextPoint.x, nextPoint.y, linePaint);
					trace = nextPoint;
				}
			}
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		// After completion, each touch replays the object sound (when muteState is 0) followed
		// by the balloons. Returning false on a down event means the rest of that gesture is not
		// delivered here.
		if (finished) {
			try {
				if (completeSound != null && completeSound.isPlaying()) {
					completeSound.stop();
					completeSound.release();
					completeSound = null;
				}
			} catch (Exception exception) {
				// no-op
			}

			if (GameAssets.muteState == 0) {
				completeSound = MediaPlayer.create(appContext, GameAssets.objectSounds[GameAssets.objectIndex]);
				completeSound.start();
				completeSound.setOnCompletionListener(new BalloonEndListener(this));
			}

			return handled;
		}

		// A finished tracing path ignores further touches and clears the hint.
		if (GameAssets.tracing == 1 && GameAssets.selectedIndex == points.size()) {
			hintState = 0;
			return handled;
		}

		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			if (GameAssets.tracing == 1) {
				// Drops the previous finger point so only the newest one follows the dot anchor.
				if (tracePoints.size() > 1) {
					tracePoints.remove(tracePoints.size() - 1);
				}

				tracePoints.add(new Point((int) event.getRawX(), (int) event.getRawY()));
				invalidate();

				Point targetPoint;

				// The target is dot selectedIndex + 1 once started; before that, at -1, or on the
				// last dot it falls back to dot 0. With 5 dots and selectedIndex 2 the target is
				// dot 3.
				if (started == 1 && GameAssets.selectedIndex != -1 && GameAssets.selectedIndex < points.size() - 1) {
					targetPoint = (Point) points.get(GameAssets.selectedIndex + 1);
				} else {
					targetPoint = (Point) points.get(0);
				}

				// Returning true on a miss keeps the gesture's later moves coming to this view.
				if (!isTouchNear(event, targetPoint)) {
					return true;
				}

				if (targetPoint == lastPoint) {
					return true;
				}

				if (started == 0) {
					started = 1;
				}

				// The new selectedIndex picks the sound, so alphabetSounds or numberSounds needs
				// an entry for every index the path can reach.
				GameAssets.selectedIndex++;
				tracePoints.clear();
				tracePoints.add(new Point(targetPoint.x, targetPoint.y));

				if (GameAssets.muteState == 0) {
					if (GameAssets.labelStyle == 1 || GameAssets.labelStyle == 2) {
						touchSound = MediaPlayer.create(appContext, GameAssets.alphabetSounds[GameAssets.selectedIndex]);
					} else {
						touchSound = MediaPlayer.create(appContext, GameAssets.numberSounds[GameAssets.selectedIndex]);
					}

					touchSound.start();
					touchSound.setOnCompletionListener(new PlaySoundDoneListener(this));
				}

				scheduleHint();

				// Reaching the last dot bumps selectedIndex once more: with 4 dots, an increment
				// to 3 is followed by 4, the completion value that onDraw checks.
				if (GameAssets.selectedIndex + 1 == points.size()) {
					targetPoint = (Point) points.get(GameAssets.selectedIndex);
					tracePoints.add(new Point(targetPoint.x, targetPoint.y));
					GameAssets.selectedIndex++;
				}

				invalidate();
				lastPoint = targetPoint;
			}

			handled = true;
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Separate Point objects go to points and to the item's StrokeHolder, so the two lists
			// do not share instances.
			if (GameAssets.placingDots == 1 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				points.add(new Point((int) event.getRawX(), (int) event.getRawY()));
				strokes[GameAssets.objectIndex].points.add(new Point((int) event.getRawX(), (int) event.getRawY()));
				invalidate();
				handled = true;
			} else {
				if (GameAssets.tracing == 1) {
					if (tracePoints.size() > 1) {
						tracePoints.remove(tracePoints.size() - 1);
					}

					tracePoints.add(new Point((int) event.getRawX(), (int) event.getRawY()));
					invalidate();
				}

				if (GameAssets.tracing == 1) {
					Point targetPoint;
					Point nextPoint;

					// nextPoint is the dot last reached, or dot 0 in the fallback; a miss snaps
					// the trace back to it.
					if (started == 1 && GameAssets.selectedIndex != -1 && GameAssets.selectedIndex < points.size() - 1) {
						targetPoint = (Point) points.get(GameAssets.selectedIndex + 1);
						nextPoint = (Point) points.get(GameAssets.selectedIndex);
					} else {
						targetPoint = (Point) points.get(0);
						nextPoint = targetPoint;
					}

					if (isTouchNear(event, targetPoint) && targetPoint != lastPoint) {
						if (started == 0) {
							started = 1;
						}

						GameAssets.selectedIndex++;

						if (GameAssets.muteState == 0) {
							if (GameAssets.labelStyle == 1 || GameAssets.labelStyle == 2) {
								touchSound = MediaPlayer.create(appContext, GameAssets.alphabetSounds[GameAssets.selectedIndex]);
							} else {
								touchSound = MediaPlayer.create(appContext, GameAssets.numberSounds[GameAssets.selectedIndex]);
							}

							touchSound.start();
							touchSound.setOnCompletionListener(new TouchSoundDoneListener(this));
						}

						tracePoints.clear();
						tracePoints.add(new Point(targetPoint.x, targetPoint.y));
						scheduleHint();

						if (GameAssets.selectedIndex + 1 == points.size()) {
							targetPoint = (Point) points.get(GameAssets.selectedIndex);
							tracePoints.add(new Point(targetPoint.x, targetPoint.y));
							GameAssets.selectedIndex++;
						}

						invalidate();
						lastPoint = targetPoint;
					} else {
						tracePoints.clear();
						tracePoints.add(new Point(nextPoint.x, nextPoint.y));
						invalidate();
					}
				}

				// Other up and down events are also consumed so the rest of the gesture keeps
				// arriving.
				handled = true;
			}
		}

		return handled;
	}

	final void cancelHint() {
		handler.removeCallbacks(hintRunnable);
	}

	/**
	 * hintMode 3 shows no hint. Mode 2 hides the hint and shows it 2 s later. Any other mode
	 * shows it at once.
	 */
	final void scheduleHint() {
		if (GameAssets.hintMode == 3) {
			return;
		}

		if (GameAssets.hintMode == 2) {
			// Removing the earlier post leaves only the newest 2 s countdown.
			hintState = 0;
			cancelHint();
			handler.postDelayed(hintRunnable, 2000L);
		} else {
			setHintIndex(GameAssets.selectedIndex + 1);
		}
	}
}
