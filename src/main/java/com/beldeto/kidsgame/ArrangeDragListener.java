/*
 * Handles drag and drop for the arrange game: a drop counts as correct when the first ClipData
 * item's text equals the target view's tag. A correct drop hides and disables sourceImage, blends
 * its bitmap onto slotImage and, once game.allTilesHidden() is true, marks the game solved, plays
 * the clap, starts celebration effects and schedules the close timer. A wrong drop plays the
 * wrong-attempt sound and shows draggedView again. Each sound goes into a MediaPlayer field on
 * game that its completion listener releases and nulls. sourceImage must be set before a drag
 * starts and slotImage before a correct drop.
 */
package com.beldeto.kidsgame;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

final class ArrangeDragListener implements View.OnDragListener {
    /**
     * Target image: its color filter is cleared on each drag start, and on a correct drop its
     * bitmap is replaced with the combined one.
     */
    ImageView slotImage = null;
    ImageView hintImage = null;
    /**
     * The piece being moved. It is hidden at drag start and disabled on a correct drop; that
     * enabled flag is what ACTION_DRAG_ENDED checks before showing it again.
     */
    ImageView sourceImage = null;
    final ArrangeGame game;
    /**
     * Set at drag start and cleared at drag end, so a second ACTION_DRAG_STARTED before the end
     * returns false.
     */
    boolean dropped = false;
    /**
     * Local state of the current drop, made visible again when the drop is wrong.
     */
    View draggedView;

    ArrangeDragListener(ArrangeGame board)
    {
        game = board;
    }
    @Override
    public final boolean onDrag(View v, DragEvent e) {
        switch (e.getAction()) {
            // Returning true here keeps this view receiving the drag's later events.
            case DragEvent.ACTION_DRAG_STARTED: {
                if (slotImage != null) {
                    slotImage.clearColorFilter();
                }
                // only one drag is handled at a time
                if (dropped) {
                    return (false);
                }
                dropped = true;
                sourceImage.setVisibility(View.INVISIBLE);
                v.invalidate();
                return (true);
            }

            case DragEvent.ACTION_DRAG_ENTERED: {

                v.invalidate();
                return (true);
            }

            case DragEvent.ACTION_DRAG_LOCATION:
                return (true);

            case DragEvent.ACTION_DRAG_EXITED: {

                v.invalidate();
                return (true);
            }

            case DragEvent.ACTION_DROP:
                // The drag must carry ClipData with at least one item whose text can be read; only
                // item 0 is used.
                ClipData.Item item = e.getClipData().getItemAt(0);

                String dragData = item.getText().toString();

                v.invalidate();
                draggedView = (View) e.getLocalState();
                // Tag and text must be equal Strings; for example text "3" matches a view tagged
                // "3" but not one tagged with the Integer 3.
                if (dragData.equals(v.getTag())) {
					// The disabled state set here is what ACTION_DRAG_ENDED checks, so a placed
					// piece stays hidden.
					ImageView imageView = sourceImage;
                    imageView.setVisibility(View.INVISIBLE);
                    imageView.setEnabled(false);
                    // Sounds play only while GameAssets.muteState is 0.
                    if (GameAssets.muteState == 0) {
                        // A player that is still playing is reset and released before a new one
                        // replaces it; one that already finished was released and nulled by
                        // DisappearSoundListener. Exceptions from this cleanup are dropped.
                        try {
                            if (game.disappearPlayer != null && game.disappearPlayer.isPlaying()) {
                                game.disappearPlayer.reset();
                                game.disappearPlayer.release();
                                game.disappearPlayer = null;
                            }

                        }
                        catch (Exception n) {
                        }

                        game.disappearPlayer = MediaPlayer.create(game.context, R.raw.disappear);
                        game.disappearPlayer.start();
                        game.disappearPlayer.setOnCompletionListener(new DisappearSoundListener(this));


                    }
                    // Both drawables must be BitmapDrawable or the casts throw ClassCastException;
                    // the slot's bitmap is passed first and the piece's second.
                    Bitmap combinedBitmap = ArrangeGame.overlayBitmaps(((BitmapDrawable) slotImage.getDrawable()).getBitmap(), ((BitmapDrawable) imageView.getDrawable()).getBitmap());
                    slotImage.setImageBitmap(combinedBitmap);
                    com.a.a.d flyStarsAnimator = new com.a.a.d(game.context, 100, R.drawable.small_star, 900);
                    flyStarsAnimator.d();
                    flyStarsAnimator.a();
                    flyStarsAnimator.e();
                    flyStarsAnimator.a(new AccelerateInterpolator());
                    flyStarsAnimator.a(slotImage, 70);


                    // Completion is checked after every correct drop. solved and finishRequested are
                    // set before the close timer is scheduled.
                    if (game.allTilesHidden()) {
                        game.solved = true;
                        game.finishRequested = true;
                        if (GameAssets.muteState == 0) {
                            try {
                                if (game.clapPlayer != null && game.clapPlayer.isPlaying()) {
                                    game.clapPlayer.reset();
                                    game.clapPlayer.release();
                                    game.clapPlayer = null;
                                }

                            }
                            catch (Exception n) {
                            }


                            game.clapPlayer = MediaPlayer.create(game.context, R.raw.clap);
                            game.clapPlayer.start();
                            game.clapPlayer.setOnCompletionListener(new ClapSoundListener(this));
                        }
                        // The sounds above still play when celebrationView is null; only these
                        // visual effects are skipped.
                        if (game.celebrationView != null) {
                            com.a.a.d flyLollipopAnimator = new com.a.a.d(game.context, 100, R.drawable.lollipop, 4200);
                            flyLollipopAnimator.d();
                            flyLollipopAnimator.a();
                            flyLollipopAnimator.e();
                            flyLollipopAnimator.a(new AccelerateInterpolator());
                            flyLollipopAnimator.a(game.celebrationView, 70);

                            com.a.a.d flyBalloonAnimator = new com.a.a.d(game.context, 100, R.drawable.ballon, 4200);
                            flyBalloonAnimator.d();
                            flyBalloonAnimator.a();
                            flyBalloonAnimator.e();
                            flyBalloonAnimator.a(new AccelerateInterpolator());
                            flyBalloonAnimator.a(game.celebrationView, 70);


                        }


                        // The close timer posts under ArrangeGame.lockObject, and progress
                        // starts again from 0.
                        game.scheduleArrangeTimer(game.gameHandler, ArrangeGame.lockObject);
                        game.progress = 0;
                    }
                    // true becomes the result seen in ACTION_DRAG_ENDED, so the placed piece is
                    // not shown again.
                    return true;
                } else {

                    if (GameAssets.muteState == 0) {
                        try {
                            if (game.wrongPlayer != null && game.wrongPlayer.isPlaying()) {
                                game.wrongPlayer.reset();
                                game.wrongPlayer.release();
                                game.wrongPlayer = null;
                            }

                        }
                        catch (Exception n) {
                        }


                        game.wrongPlayer = MediaPlayer.create(game.context, R.raw.wrongattempt);
                        game.wrongPlayer.start();
                        game.wrongPlayer.setOnCompletionListener(new WrongSoundListener(this));

                    }

                    // Local state can be null when the drag was started without one, hence the
                    // check.
                    if (draggedView != null) {
                        draggedView.setVisibility(View.VISIBLE);
                    }
                }
                // false becomes the result seen in ACTION_DRAG_ENDED, which then shows sourceImage
                // again while it is still enabled.
                return (false);
            case DragEvent.ACTION_DRAG_ENDED:
                v.invalidate();
                e.getLocalState();
                // Clearing the flag lets the next ACTION_DRAG_STARTED go ahead.
                dropped = false;
                // show the piece again if it was not placed
                if (!e.getResult()) {

                    // Pieces disabled by an earlier correct drop stay hidden.
                    if (sourceImage.isEnabled()) {
                        sourceImage.setVisibility(View.VISIBLE);
                    }

                }

                return (true);

            // Any other action falls through to the false return below.
            default:
                break;
        }

        return (false);
    }


}
