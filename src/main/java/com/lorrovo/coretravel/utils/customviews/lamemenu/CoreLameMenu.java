/*
 * A FrameLayout that holds one AbsoluteLayout container, sized as fractions of the screen, and
 * slides it in and out from the left or right edge. The container is built lazily the first time
 * the status changes. setLameMenuStatus is the single place where the status is stored, the
 * container's visibility and clickability are updated and the listener is notified. open and close
 * start an AnimationHelpers translation and set the final status in its completion runnable, so
 * VISIBLE and HIDDEN are reached only after the animation ends. toggle does nothing while an
 * animation runs.
 */
package com.lorrovo.coretravel.utils.customviews.lamemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

/**
 * There are several customizations to choose from, like width and height as screen
 * percentages (height excludes the status bar). Important: this class depends on
 * App Helpers Class.
 */
public class CoreLameMenu extends FrameLayout {
    /**
     * Width as screen fraction. Between 0-1 after normalization
     */
    private float mLameMenuWidthAsPercentage = 1.0f;
    /**
     * Width as pixels
     */
    private int mLameMenuWidthAsPx;

    /**
     * Height fraction and pixels, measured from the screen height minus the status bar.
     */
    private float mLameMenuHeightAsPercentage = 1.0f;
    private int mLameMenuHeightAsPx;

    /**
     * Duration of entering/leaving animation.
     */
    private int mAnimationDurationInMilliseconds = 300;

    /**
     * Decides both the horizontal gravity and the side the container slides from.
     */
    private boolean mLameMenuIsOnLeft = true;
    /**
     * Applies to menus created in code. With XML attributes, a missing attribute reads as 0, which
     * maps to TOP.
     */
    private CoreLameMenuVerticalPosition mLameMenuVerticalPosition = CoreLameMenuVerticalPosition.BOTTOM;
    /**
     * Stays UNBORN until the first status change builds the container.
     */
    private CoreLameMenuStatus mLameMenuStatus = CoreLameMenuStatus.UNBORN;

    private CoreLameMenuListener mCoreLameMenuListener;
    /**
     * Null until the first call to setLameMenuStatus.
     */
    public AbsoluteLayout mLameMenuContainer;

    /**
     * Standard constructor
     *
     * @param context the context
     * @see FrameLayout#FrameLayout(android.content.Context)
     */
    public CoreLameMenu(Context context) {
        super(context);
        init(null);
    }

    /**
     * @param context the context
     * @param attrs   the attribute set
     * @see FrameLayout#FrameLayout(android.content.Context, android.util.AttributeSet)
     */
    public CoreLameMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * @param context  the context
     * @param attrs    the attribute set
     * @param defStyle the default style
     * @see FrameLayout#FrameLayout(android.content.Context, android.util.AttributeSet, int)
     */
    public CoreLameMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Initialize
     *
     * @param attrs the attribute set
     */
    private void init(AttributeSet attrs) {
        // Pixel sizes come from the attributes when given, otherwise from the default fractions.
        if (!isInEditMode()) {
            // Nothing is measured in the layout editor. With attrs, the percentages are integers
            // from 0 to 100 and default to 100. For example, 60 becomes 0.6, and on a 1080 px wide
            // screen that gives 648 px.
            if (attrs != null) {
                // Get custom attribute value
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CoreLameMenu);

                mLameMenuWidthAsPercentage = a.getInt(R.styleable.CoreLameMenu_lameMenuWidthAsPercentage, 100);
                normalizeLameMenuWidth();
                mLameMenuHeightAsPercentage = a.getInt(R.styleable.CoreLameMenu_lameMenuHeightAsPercentage, 100);
                normalizeLameMenuHeight();

                mLameMenuIsOnLeft = a.getBoolean(R.styleable.CoreLameMenu_lameMenuIsOnLeft, true);
                mLameMenuVerticalPosition = CoreLameMenuVerticalPosition.getValue(a.getInt(R.styleable.CoreLameMenu_lameMenuVerticalPosition, 0));

                mAnimationDurationInMilliseconds = a.getInt(R.styleable.CoreLameMenu_openCloseAnimationDurationInMilliseconds, 300);

                a.recycle();
            } else {
                // Without attrs, the default fractions of 1.0 give full width and the full height
                // below the status bar.
                mLameMenuWidthAsPx = (int) (AppHelpers.getScreenWidth() * mLameMenuWidthAsPercentage);
                mLameMenuHeightAsPx = (int) ((AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight()) * mLameMenuHeightAsPercentage);
            }
        }
    }

    private void normalizeLameMenuWidth() {
        // Values outside 0 to 100 fall back to 100: 150 becomes 100 and then 1.0. A value of 0
        // stays 0 and gives a zero-width container.
        if (mLameMenuWidthAsPercentage > 100 || mLameMenuWidthAsPercentage < 0) {
            mLameMenuWidthAsPercentage = 100;
        }
        if (mLameMenuWidthAsPercentage != 0) {
            mLameMenuWidthAsPercentage /= 100;
        }

        mLameMenuWidthAsPx = (int) (AppHelpers.getScreenWidth() * mLameMenuWidthAsPercentage);
    }

    private void normalizeLameMenuHeight() {
        if (mLameMenuHeightAsPercentage > 100 || mLameMenuHeightAsPercentage < 0) {
            mLameMenuHeightAsPercentage = 100;
        }
        if (mLameMenuHeightAsPercentage != 0) {
            mLameMenuHeightAsPercentage /= 100;
        }

        mLameMenuHeightAsPx = (int) ((AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight()) * mLameMenuHeightAsPercentage);
    }

    private void generateLameMenu() {
        mLameMenuContainer = new AbsoluteLayout(getContext());
        // The ID is set before addView so that the findViewById check in setLameMenuStatus finds
        // the container. Otherwise the CREATED call below would build it again.
        mLameMenuContainer.setId(R.id.core_lame_menu_container);
        // FrameLayout.LayoutParams with gravity from the vertical position and side.
        mLameMenuContainer.setLayoutParams(new LayoutParams(mLameMenuWidthAsPx, mLameMenuHeightAsPx, mLameMenuVerticalPosition.getGravity(mLameMenuIsOnLeft)));
        addView(mLameMenuContainer);

        // Notifies onLameMenuCreated. On a first open, this comes just before OPENING.
        setLameMenuStatus(CoreLameMenuStatus.CREATED);
    }

    public void setLameMenuListener(CoreLameMenuListener coreLameMenuListener) {
        mCoreLameMenuListener = coreLameMenuListener;
    }

    /**
     * Only VISIBLE counts as open, so the menu reads as closed while it is still OPENING.
     */
    public boolean isLameMenuOpen() {
        return mLameMenuStatus.isVisible();
    }

    public boolean isLameMenuClosed() {
        return !mLameMenuStatus.isVisible();
    }

    public boolean isLameMenuMoving() {
        return mLameMenuStatus.isMoving();
    }

    public void toggleLameMenu() {
        // Calls made during an animation are dropped.
        if (!mLameMenuStatus.isMoving()) {
            if (mLameMenuStatus.isVisible()) {
                closeLameMenu();
            } else {
                openLameMenu();
            }
        }
    }

    public void openLameMenu() {
        // Opens from UNBORN, CREATED, HIDDEN or CLOSING; from CLOSING, a new slide starts at once.
        if (mLameMenuStatus != CoreLameMenuStatus.OPENING && mLameMenuStatus != CoreLameMenuStatus.VISIBLE) {
            setLameMenuStatus(CoreLameMenuStatus.OPENING);

            // closeLameMenu swaps the first two values. Opening moves from the side offset (-1 on
            // the left, 1 on the right) to 0, and closing moves back again.
            AnimationHelpers.translateAlignedToSelf(mLameMenuIsOnLeft ? -1 : 1, 0, 0, 0, 0, mAnimationDurationInMilliseconds, 0, false, mLameMenuContainer, new Runnable() {
                @Override
                public void run() {
                    setLameMenuStatus(CoreLameMenuStatus.VISIBLE);
                }
            }, true);
        }
    }

    public void closeLameMenu() {
        closeLameMenu(false);
    }

    /**
     * Slides the lameMenu out and hides it.
     *
     * @param immediately if this is true and lameMenu is visible, then it will
     *                    hide it immediately
     */
    private void closeLameMenu(boolean immediately) {
        // Does nothing from UNBORN, CREATED or HIDDEN, so an unopened container is left as it is.
        if (mLameMenuStatus == CoreLameMenuStatus.OPENING || mLameMenuStatus == CoreLameMenuStatus.VISIBLE) {
            setLameMenuStatus(CoreLameMenuStatus.CLOSING);

            // When immediately is true, the duration is 0.
            AnimationHelpers.translateAlignedToSelf(0, mLameMenuIsOnLeft ? -1 : 1, 0, 0, 0, immediately ? 0 : mAnimationDurationInMilliseconds, 0, false, mLameMenuContainer, new Runnable() {
                @Override
                public void run() {
                    mLameMenuContainer.setClickable(false);

                    setLameMenuStatus(CoreLameMenuStatus.HIDDEN);
                }
            }, true);
        }
    }

    private void setLameMenuStatus(CoreLameMenuStatus lameMenuStatus) {
        // Every status change first makes sure the container exists, because the cases below use
        // it.
        if (findViewById(R.id.core_lame_menu_container) == null) {
            generateLameMenu();
        }

        if (lameMenuStatus != null) {
            mLameMenuStatus = lameMenuStatus;

            // UNBORN has no case, so setting it only stores the value.
            switch (mLameMenuStatus) {
                case CREATED:
                    if (mCoreLameMenuListener != null) {
                        mCoreLameMenuListener.onLameMenuCreated();
                    }
                    break;
                case OPENING:
                    // Made visible before the slide starts so the animation can be seen.
                    mLameMenuContainer.setClickable(true);
                    mLameMenuContainer.setVisibility(View.VISIBLE);

                    if (mCoreLameMenuListener != null) {
                        mCoreLameMenuListener.onLameMenuOpening();
                    }

                    break;
                case VISIBLE:
                    if (mCoreLameMenuListener != null) {
                        mCoreLameMenuListener.onLameMenuOpened();
                    }
                    break;
                case CLOSING:
                    if (mCoreLameMenuListener != null) {
                        mCoreLameMenuListener.onLameMenuClosing();
                    }

                    break;
                case HIDDEN:
                    mLameMenuContainer.setClickable(false);
                    // GONE at the end of the close, so the container takes no space and gets no
                    // touches.
                    mLameMenuContainer.setVisibility(View.GONE);

                    if (mCoreLameMenuListener != null) {
                        mCoreLameMenuListener.onLameMenuClosed();
                    }
                    break;
            }
        }
    }

    public int getAnimationDuration() {
        return mAnimationDurationInMilliseconds;
    }

    /**
     * A 0 to 1 fraction, not the 0 to 100 value from XML.
     */
    public float getWidthAsPercentage() {
        return mLameMenuWidthAsPercentage;
    }

}
