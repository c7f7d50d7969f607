/*
 * A ScrollView that declines to intercept a touch gesture once the gesture's total horizontal
 * movement exceeds its vertical movement, which leaves such gestures to child views.
 */
package com.peldalix.torc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView{
	
	
	 private float xDistance, yDistance, lastX, lastY;

	public VerticalScrollView(Context context) {
		super(context);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	 @Override
	 public boolean onInterceptTouchEvent(MotionEvent ev) {
	  switch (ev.getAction()) {
	   case MotionEvent.ACTION_DOWN:
	       xDistance = yDistance = 0f;
	       lastX = ev.getX();
	       lastY = ev.getY();
	       break;
	  case MotionEvent.ACTION_MOVE:
	       final float curX = ev.getX();
	       final float curY = ev.getY();
	       xDistance += Math.abs(curX - lastX);
	       yDistance += Math.abs(curY - lastY);
	       lastX = curX;
	       lastY = curY;
	       // Both distances add up the absolute steps since the down event. For example, moves of
	       // (5,2) then (4,3) give x 9 against y 5, so interception is declined. In every other
	       // case ScrollView decides.
	       if(xDistance > yDistance){
	        return false;
	       }
	  }
	  return super.onInterceptTouchEvent(ev);
	 } 
}
