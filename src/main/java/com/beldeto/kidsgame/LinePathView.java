/*
 * Draws freehand strokes as chains of straight segments. strokes holds finished strokes and
 * currentStroke the one in progress, each a list of Point. onDraw paints every finished stroke and
 * then the current one, all with the paint picked by colorSelect, and then sets colorSelect back
 * to 0. colorSelect values 0, 1 and 2 pick blue, green and red.
 */
package com.beldeto.kidsgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class LinePathView extends View
{
	MainActivity app = new MainActivity();
	
	int startX = 0;
    int endX = 0;
    String mylabel = "";
    int colorSelect = 0;
   
	
	 /**
	  * Points of the stroke in progress, drawn after all finished strokes.
	  */
	 private ArrayList currentStroke = new ArrayList();
	 /**
	  * Finished strokes, each itself an ArrayList of Point.
	  */
	 private ArrayList strokes = new ArrayList();
	 private Paint bluePaint = createPaint(Color.BLUE);
	 private Paint greenPaint = createPaint(Color.GREEN);
	 private Paint redPaint = createPaint(Color.RED);
	public LinePathView(Context context)
	{
		super(context);
	}
	
	 /**
	  * All three paints share this setup: anti-aliased 11 px lines with round caps, so consecutive
	  * segments join without gaps.
	  */
	 private static Paint createPaint(int color)
    {
        Paint paint = new Paint();
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(11F);
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        return paint;
    }
	 
	 /**
	  * Joins each point to the next, so n points give n - 1 lines; a list with one point or none
	  * draws nothing, and so does any col other than 0, 1 or 2.
	  */
	 private void drawStrokes(ArrayList l, Canvas canvas, int col)
	 {
		 if (l.size()>0 && col==0)
		 {
			 Point startPoint=(Point)l.get(0);
			
			 for (int j = 1; j < l.size();)
			 {
				Point endPoint=(Point)l.get(j);
				canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, bluePaint);
				j++;
				startPoint = endPoint;
				
			 }
		
		 }
		 else if(l.size()>0 && col==1)
		 {
			 Point startPoint=(Point)l.get(0);
		
			 for (int j = 1; j < l.size();)
			 {
				Point endPoint=(Point)l.get(j);
				canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, greenPaint);
				j++;
				startPoint = endPoint;
			 }
		
		 }
		 else if(l.size()>0 && col==2)
		 {
			 Point startPoint=(Point)l.get(0);
			 
			 for (int j = 1; j < l.size();)
			 {
				Point endPoint=(Point)l.get(j);
				canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, redPaint);
				j++;
				startPoint = endPoint;
			 }
		
		 }
	 }
	 
	 @SuppressLint("NewApi") 
	 public int getColor()
	 {
		return colorSelect;
		 
	 }

	 /**
	  * Because colorSelect goes back to 0 after each pass, a value set before a redraw lasts for
	  * one frame, and later frames draw in blue.
	  */
	 protected final void onDraw(Canvas canvas)
	 {
		 super.onDraw(canvas);
		 Iterator iterator = strokes.iterator();
	     do
	     {
	            if(!iterator.hasNext())
	            {
	                drawStrokes(currentStroke, canvas,colorSelect); 
	                colorSelect = 0;
	                return;
	            }
	            ArrayList arraylist = (ArrayList)iterator.next();
	            drawStrokes(arraylist, canvas,colorSelect);
	            
	        } while(true);
	         
	   }
	
	
	
}
