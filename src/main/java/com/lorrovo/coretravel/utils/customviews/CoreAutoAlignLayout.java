/*
 * Flows views into rows inside a scroll view: a single vertical root holds horizontal row layouts,
 * and each new view goes into the last row unless it is wider than the space left there, in which
 * case a row is added and the add is retried. Widths come from the laid-out width, else the
 * measured width, else a fresh unconstrained measure. Removing a view takes out every view after
 * it, drops rows left empty and re-adds those views in order, so later views can move up. Adding a
 * row may cap the height at the maxHeight attribute and scrolls to the bottom.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;

import java.util.ArrayList;

public class CoreAutoAlignLayout extends ScrollView {
	
	/**
	 * Compared with the value read from the gravity attribute; any other value leaves rows with
	 * their default gravity.
	 */
	private static final int GRAVITY_RIGHT = 1;
	
	private int mHorizontalSpace;
	private int mVerticalSpace;
	private int mItemGravity;
	/**
	 * Zero, the value when no attribute sets it, turns the height cap off.
	 */
	private int mMaxHeight;
	
	private LinearLayout mAutoAlignedRoot;
	/**
	 * Row that is receiving the current add; getSpaceLeftInRow and setScrollEnabledIfNecessary
	 * read it, so addViewAligned assigns it before using either.
	 */
	private LinearLayout mCurrentChild;
	
	
	//***** CONSTRUCTORS *****//
	
		public CoreAutoAlignLayout(Context context) {
			super(context);
			init(context, null);
		}
		
		public CoreAutoAlignLayout(final Context context, final AttributeSet attrs) {
			super(context, attrs);
			init(context, attrs);
		}

		public CoreAutoAlignLayout(final Context context, final AttributeSet attrs, final int defStyle) {
			super(context, attrs, defStyle);
			init(context, attrs);
		}
		
	
	//***** PRIVATES *****//
	
		private void init(final Context context, final AttributeSet attr) {
			// The root passes the overridden addView because the scroll view has no child yet;
			// every later plain addView call is refused.
			mAutoAlignedRoot = new LinearLayout(context);
			mAutoAlignedRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			mAutoAlignedRoot.setOrientation(LinearLayout.VERTICAL);
			addView(mAutoAlignedRoot);
			
			// Set defaults if attribute is null
			if (attr == null) {
				mHorizontalSpace  = 0;
				mVerticalSpace	  = 0;
				
				return;
			}
			
			// Set gravity attribute for designing
			final TypedArray attrArr = context.obtainStyledAttributes(attr, R.styleable.CoreAutoAlignLayout);
			mHorizontalSpace = attrArr.getDimensionPixelSize(R.styleable.CoreAutoAlignLayout_horizontalSpace, 0);
			mVerticalSpace  = attrArr.getDimensionPixelSize(R.styleable.CoreAutoAlignLayout_verticalSpace, 0);
			mMaxHeight      = attrArr.getDimensionPixelSize(R.styleable.CoreAutoAlignLayout_maxHeight, 0);
			mItemGravity  = attrArr.getInt(R.styleable.CoreAutoAlignLayout_gravity, Gravity.LEFT);

			attrArr.recycle();
		}
	
	//***** PUBLICS *****//
	
	
		@Override
		public void addView(final View child) {
			if (getChildCount() > 0) {
				Log.e("AutoAlignLayout", "AutoAlignLayout extends scrollView & it can not contain more than single child.\nTo add views; Use \"addViewAligned\" function instead.");
			}else {
				super.addView(child);
			}
		}
		
		public void addViewAligned(final View newView) {
			if (newView == null) {
				L.e("CustomAutoAlignLayout : newView is NULL!");
				return;
			}
			
			mCurrentChild = getCurrentRow();
			// A fresh row has zero width, so with includeMargins the row width falls back to this
			// view's width minus its horizontal padding. Example: width 300, no padding, two
			// children of 100 and a space of 10 leave 300 - (110 + 110) = 80.
			final int calibWidth = getSpaceLeftInRow(getViewsWidth(true, mCurrentChild));
			
			// Add space if child isn't first one in the row
			if (mCurrentChild.getChildCount() > 0) {
				((LinearLayout.LayoutParams) newView.getLayoutParams()).leftMargin = mHorizontalSpace;
			}else {
				((LinearLayout.LayoutParams) newView.getLayoutParams()).leftMargin = 0;
			}
			
			// If current children's width(space) left is not enough to fill the new one; Add new row and adjust again.
			if (getViewsWidth(false, newView) > calibWidth && mCurrentChild.getChildCount() >= 1) {
				addRow();
				addViewAligned(newView);
				
				// Height check and scroll run only when a row was added; the scroll is posted so
				// it runs after layout includes the new row.
				setScrollEnabledIfNecessary();
				post(new Runnable() {
					@Override
					public void run() {
						fullScroll(View.FOCUS_DOWN);
					}
				});
			}else {
				mCurrentChild.addView(newView);
			}
		}

		private void setScrollEnabledIfNecessary() {
			final int width = View.MeasureSpec.makeMeasureSpec(LayoutParams.MATCH_PARENT, MeasureSpec.UNSPECIFIED);
			final int height = View.MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED);
			
			// Both are measured without limits so the root's measured height is its full content
			// height.
			mAutoAlignedRoot.measure(width, height);
			mCurrentChild.measure(width, height);
			
			LogHelpers.printValues("ChilH:", (""+mAutoAlignedRoot.getChildCount()), 
				               	   "RootH:", (""+mAutoAlignedRoot.getMeasuredHeight()),
				                   "ChilH:", (""+mCurrentChild.getMeasuredHeight()),
				                   "TotlH:", (""+(mAutoAlignedRoot.getMeasuredHeight() + mCurrentChild.getMeasuredHeight())),
				                   "MaxH :", (""+mMaxHeight));
			
			// Once content grows past mMaxHeight, the view's height is pinned to it and further
			// rows scroll instead.
			if (mMaxHeight > 0 && mAutoAlignedRoot.getMeasuredHeight() > mMaxHeight) {
				getLayoutParams().height = mMaxHeight;
			}
		}
		
		private void addRow() {
			final LinearLayout rowLayout = new LinearLayout(getContext());
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			rowLayout.setMinimumHeight(1);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			if (mItemGravity == GRAVITY_RIGHT) {
				rowLayout.setGravity(Gravity.RIGHT);
			}
			
			// Vertical spacing is applied as top padding on every row except the first.
			if (mAutoAlignedRoot.getChildCount() != 0) {
				rowLayout.setPadding(0, mVerticalSpace, 0, 0);
			}
			mAutoAlignedRoot.addView(rowLayout);
		}
		
		private LinearLayout getCurrentRow() {
			if (mAutoAlignedRoot.getChildCount() < 1) {
				addRow();
			}
			
			return (LinearLayout)mAutoAlignedRoot.getChildAt(mAutoAlignedRoot.getChildCount()-1);
		}
		
		/**
		 * For rows, includeMargins returns the inner width of this layout rather than the row's
		 * own, because rows report zero until laid out.
		 */
		private int getViewsWidth(boolean includeMargins, final View view) {
    		int myWidth;
    		
    		if (view.getWidth() > 0) {
    			myWidth = view.getWidth();
    		}else if (includeMargins) {
    			myWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
    		}else if (view.getMeasuredWidth() > 0) {
    			myWidth = view.getMeasuredWidth();
    		}else {
    			// Last resort for views never measured or laid out, giving their natural width.
    			view.measure(View.MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED));
    			myWidth = view.getMeasuredWidth();
    		}
    		
    		return myWidth;
    	}
    	
    	private int getSpaceLeftInRow(int totalSpace) {
    		if (mCurrentChild.getChildCount() > 0) {
    			int childWidthsInRow = 0;
    			
    			for (int i=0 ; i<mCurrentChild.getChildCount() ; i++) {
    				childWidthsInRow += (getViewsWidth(false, mCurrentChild.getChildAt(i)) + mHorizontalSpace);
    			}
    			
    			totalSpace -= childWidthsInRow;
        	}
    		
    		return totalSpace;
    	}
		
		/**
		 * Returns the removed view's position counted across all rows in order, or -1 for an empty
		 * tag or no match. Each child checked before the match needs a non-null tag, as toString
		 * is called on it.
		 */
		public int removeViewByTag(final String viewTag) {
			if (!TextUtils.isEmpty(viewTag)) {
				int fullIndex = 0;
				
				for (int i=0 ; i<mAutoAlignedRoot.getChildCount() ; i++)  {
					LinearLayout row = (LinearLayout) mAutoAlignedRoot.getChildAt(i);
					
					for (int j=0 ; j<row.getChildCount() ; j++) {
						if (row.getChildAt(j).getTag().toString().equals(viewTag)) {
							row.removeViewAt(j);
							realignViews(i, j);
							
							return fullIndex;
						}
						
						fullIndex++;
					}
				}
			}
	    	
	    	return -1;
		}
	
		public void removeViewAlignedAt(int targetIndex) {
			if (targetIndex <= -1 || mAutoAlignedRoot.getChildCount() <= 0) {
				return;
			}else {
				int fullIndex = 0;
				
				// Example: rows of 3 and 2 views and target 4 give fullIndex 3, then 5; 4 < 5, so
				// the child index is 4 - (5 - 2) = 1 in row 1. Indexes past the total fall through
				// and nothing is removed.
				for (int rowIndex=0 ; rowIndex<mAutoAlignedRoot.getChildCount() ; rowIndex++) {
					final LinearLayout row = (LinearLayout)mAutoAlignedRoot.getChildAt(rowIndex);
					fullIndex += row.getChildCount();
					
					if (targetIndex < fullIndex) {
						int rowChildIndex = targetIndex - (fullIndex - row.getChildCount());
						row.removeViewAt(rowChildIndex);
						realignViews(rowIndex, rowChildIndex);
						
						return;
					}
					// Not finished yet, continue to loop.
				}
				
				// If execution come this line that means index is exceed the all child count
			}
		}
		
		/**
		 * Views are collected before removal because removal empties the rows they are read from.
		 */
		private void realignViews(int rowIndex, int rowChildIndex) {
			ArrayList<View> viewList = new ArrayList<View>();
			
			getListOfViewAfterThePosition(viewList, rowIndex, rowChildIndex);
			removeViewsAfterThePosition(rowIndex, rowChildIndex);
			reAddViews(viewList);
		}
		
		private void getListOfViewAfterThePosition(ArrayList<View> viewList, int rowIndex, int rowChildIndex) {
			for (int row=rowIndex ; row<mAutoAlignedRoot.getChildCount() ; row++) {
				LinearLayout rowItem = (LinearLayout)mAutoAlignedRoot.getChildAt(row);
				
				for (int child=rowChildIndex ; child<rowItem.getChildCount() ; child++) {
					viewList.add(rowItem.getChildAt(child));
				}
				
				// Only the first row starts at rowChildIndex; later rows are taken whole.
				rowChildIndex = 0;
			}
		}
		
		private void removeViewsAfterThePosition(int rowIndex, int rowChildIndex) {
			for (int row=rowIndex ; row<mAutoAlignedRoot.getChildCount() ; row++) {
				LinearLayout rowItem = (LinearLayout)mAutoAlignedRoot.getChildAt(row);
				rowItem.removeViews(rowChildIndex, rowItem.getChildCount()-rowChildIndex);
				rowChildIndex = 0;
			}
			
			// Walks backward so removing an empty row does not shift rows still to be checked; the
			// row at rowIndex is removed too if nothing is left before the gap.
			for (int row=(mAutoAlignedRoot.getChildCount()-1) ; row>(rowIndex-1) ; row--) {
				LinearLayout rowItem = (LinearLayout)mAutoAlignedRoot.getChildAt(row);
				
				if (rowItem.getChildCount() < 1) {
					mAutoAlignedRoot.removeViewAt(row);
				}
			}
		}
		
		private void reAddViews(ArrayList<View> viewList) {
			for (View toAdd : viewList) {
				// Re-adding through addViewAligned lets views fill the space freed in the last
				// remaining row before new rows are made.
				addViewAligned(toAdd);
			}
			
			// Heights come from the last layout; if the content is now shorter than this view, a
			// pinned height is released back to wrap content.
			if (mAutoAlignedRoot.getHeight() < getHeight()) {
				getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			}
		}
	
}
