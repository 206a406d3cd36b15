/*
 * Turns a card around the Y axis over 400 ms, swapping two views halfway: frontView is hidden and
 * backView shown once progress reaches 0.5. The turn is about the pivot given to the constructor,
 * the card moves away from the camera toward the middle of the turn, and fillAfter keeps the final
 * frame. initialize must run before applyTransformation because it creates the Camera.
 */
package com.beldeto.kidsgame;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation 
{
   private View frontView;
   private View backView;
   private boolean flipped;
   private Camera camera;
   private float pivotX;
   private float pivotY;
   private boolean reverseRotation;

    public FlipAnimation(View front, View backview, int xpos, int ypos) {
        this.reverseRotation = true;
        this.frontView = front;
        this.backView = backview;
        this.pivotX = xpos;
        this.pivotY = ypos;
        setDuration(400);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }
    
    public void initialize(int i, int j, int k, int l) 
    {
        super.initialize(i, j, k, l);
        camera = new Camera();
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) 
    {
        // rotation runs from 0 to π, so degrees runs 0 to 180; after the subtraction the second
        // half runs -90 to 0. For example 0.75 gives 135 - 180 = -45, which reverseRotation flips
        // to 45.
        double rotation = interpolatedTime * Math.PI;
        float degrees = (float) ((180D * rotation) / Math.PI);
        // swap the visible side halfway through the turn
        if (interpolatedTime >= 0.5F) 
        {
            degrees -= 180F;
            // flipped makes the swap happen once, although every later frame also passes 0.5.
            if (!flipped) {
                frontView.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.VISIBLE);
                flipped = true;
            }
        }
        if (reverseRotation) {
            degrees = -degrees;
        }
        Matrix matrix = transformation.getMatrix();
        camera.save();
        // Depth is 150 times sin(rotation): 0 at both ends and 150 at the halfway point.
        camera.translate(0.0F, 0.0F, (float) (150D * Math.sin(rotation)));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the camera matrix and back afterwards makes the
        // turn happen around (pivotX, pivotY).
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
