/*
 * A FrameLayout that holds an ImageView with a ProgressBar centred over it, loads an image URL
 * through Glide, and can force its height from its measured width. The attribute constructors read
 * attributes in init first, then build the children with initViews at run time, or show the img
 * resource or a plain colour in edit mode. setImageUrl shows the spinner and starts the load; the
 * Glide listener hides the spinner and, on success, runs the fade-in and colour filter. An empty
 * URL cancels any load and shows a flat colour. The one-argument constructor skips init, so fields
 * keep their initial values.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;

/**
 * Creates either an image view with Glide, or if image url is empty, adds a color as image.
 * 
 *
 */
public class CoreImageView extends FrameLayout {

    /**
     * Used to create the children and to start Glide requests.
     */
    private final Context mContext;

    private ImageView mImageView;
    private ProgressBar mProgressBar;

    /**
     * -1 means no design-time image was given.
     */
    private int mImgResId;

    private boolean mDisableImageFadeInAnimation = false;

    /**
     * Height-to-width multiplier; zero or less leaves sizing to the layout.
     */
    private float mWidthHeightRatio = -1f;
    /**
     * Holds one of the SCALE_* values.
     */
    private int mScaleType = CoreScaleType.CENTER_CROP.value;
    private int mColorFilter;
    /**
     * Needed because every int is a valid colour, so the -1 default cannot mark absence; -1 is
     * opaque white as an ARGB int.
     */
    private boolean mHasColorFilter = false;
    private boolean mRequestLayoutWhenImageReceived = false;

    /**
     * Used only for CENTER_CROP's value as a default; its values match the SCALE_* constants.
     */
    private enum CoreScaleType {
	CENTER(0),
	CENTER_CROP(1),
	CENTER_INSIDE(2),
	FIT_CENTER(3),
	FIT_END(4),
	FIT_START(5),
	FIT_XY(6),
	MATRIX(7);

	public int value;

	private CoreScaleType(int value) {
	    this.value = value;
	}
    };

    /**
     * setImageViewScaleType switches on these values, and they match the CoreScaleType values.
     */
    public final static int SCALE_CENTER = 0;
    /**
     * default behavior
     */
    public final static int SCALE_CENTER_CROP = 1;
    public final static int SCALE_CENTER_INSIDE = 2;
    public final static int SCALE_FIT_CENTER = 3;
    public final static int SCALE_FIT_END = 4;
    public final static int SCALE_FIT_START = 5;
    public final static int SCALE_FIT_XY = 6;
    public final static int SCALE_MATRIX = 7;

    public CoreImageView(Context context) {
	super(context);
	mContext = context;

	if (!isInEditMode()) {
	    initViews();
	} else {
	    initDesignView();
	}
    }

    public CoreImageView(Context context, AttributeSet attrs) {
	super(context, attrs);
	mContext = context;

	init(attrs);

	if (!isInEditMode()) {
	    initViews();
	} else {
	    initDesignView();
	}
    }

    public CoreImageView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	mContext = context;

	init(attrs);

	if (!isInEditMode()) {
	    initViews();
	} else {
	    initDesignView();
	}
    }

    /**
     * Design preview without a progress bar: the img resource if set, otherwise a solid background
     * colour.
     */
    private void initDesignView() {
        if (mImgResId != -1) {
            mImageView = new ImageView(mContext);
            mImageView.setImageResource(mImgResId);
            mImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setImageViewScaleType(mScaleType);
            this.addView(mImageView);
        } else {
	    setBackgroundColor(getResources().getColor(R.color.development_blue));
        }
	
    }

    private void init(AttributeSet attrs) {
	final TypedArray array =
		getContext()
		.obtainStyledAttributes(attrs, R.styleable.CoreImageView);

	mWidthHeightRatio = array.getFloat(R.styleable.CoreImageView_aspect_ratio, -1f);
	mScaleType = array.getInt(R.styleable.CoreImageView_coreScaleType, CoreScaleType.CENTER_CROP.value);
	// The color filter is applied after a load only when the attribute is set.
	mHasColorFilter = array.hasValue(R.styleable.CoreImageView_colorFilter);
	mColorFilter = array.getColor(R.styleable.CoreImageView_colorFilter, -1);
	mDisableImageFadeInAnimation = array.getBoolean(R.styleable.CoreImageView_disableImageFadeInAnimation, false);
        // -1 marks no image, which initDesignView checks.
        mImgResId = array.getResourceId(R.styleable.CoreImageView_img,-1);
	array.recycle();
    }

    /**
     * The ImageView is added first so that the ProgressBar, added after it, draws on top in the
     * FrameLayout.
     */
    private void initViews() {
	mImageView = new ImageView(mContext);
	mImageView.setLayoutParams(new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.MATCH_PARENT));
	setImageViewScaleType(mScaleType);
	this.addView(mImageView);
	mProgressBar = new ProgressBar(getContext());
	mProgressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	// A spinner recreated in setImageUrl does not get this alpha.
	mProgressBar.setAlpha(0.4f);
	((FrameLayout.LayoutParams) mProgressBar.getLayoutParams()).gravity = Gravity.CENTER;
	this.addView(mProgressBar);
	mProgressBar.setVisibility(GONE);
    }
    
    /**
     * Takes effect on the next measure pass; no relayout is requested here.
     */
    public void setWidthHeightRatio(float ratio) {
	mWidthHeightRatio = ratio;
    }

    public void setImageUrl(String imgUrl) {
	// empty string for image url shows color as image view.
	if (TextUtils.isEmpty(imgUrl)) {
	    if (mImageView != null) {
		Glide.clear(mImageView);
		mImageView.setImageResource(R.color.separator_stroke_gray_dark);
	    }
	    if (mProgressBar != null) {
		mProgressBar.setVisibility(GONE);
	    }
	} else {
	    if (mImageView == null) {
		mImageView = new ImageView(mContext);
		mImageView.setLayoutParams(new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT));
		setImageViewScaleType(mScaleType);
	    }
	    // Adds the ImageView only when the frame is empty; after initViews both children already
	    // exist.
	    if (getChildCount() == 0) {
		this.addView(mImageView);
	    }
	    if (mProgressBar == null) {
		mProgressBar = new ProgressBar(getContext());
		mProgressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		((FrameLayout.LayoutParams) mProgressBar.getLayoutParams()).gravity = Gravity.CENTER;
		this.addView(mProgressBar);
	    }
	    mProgressBar.setVisibility(VISIBLE);

	    if (imgUrl != null) {
                // Brackets are percent-encoded, e.g. "a[1].jpg" becomes "a%5B1%5D.jpg".
                imgUrl = imgUrl.replace("[", "%5B").replace("]", "%5D");
	    }
	    Glide.with(mContext).load(imgUrl).listener(
		    new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e,
				String model,
				Target<GlideDrawable> target,
				boolean isFirstResource) {
			    // Return false so that error drawable can be
			    // shown when image cannot be loaded
			    // into imageView
			    if (mProgressBar != null) {
				mProgressBar.setVisibility(GONE);
			    }
			    return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource,
				String model,
				Target<GlideDrawable> target,
				boolean isFromMemoryCache,
				boolean isFirstResource) {
			    if (mProgressBar != null) {
				mProgressBar.setVisibility(GONE);
			    }
			    // The fade-in runs after every successful load unless the
			    // disableImageFadeInAnimation attribute is set.
			    if (!mDisableImageFadeInAnimation) {
				AnimationHelpers.alphaAnimation(0, 1,
					0, 300,
					false,
					mImageView,
					null);
			    }
			    // The filter is applied only when the colorFilter attribute was present.
			    if (mHasColorFilter) {
				mImageView.setColorFilter(mColorFilter);
			    }
			    // Returning false lets Glide set the drawable into mImageView itself.
			    return false;
			}
		    }).into(mImageView);

	}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	// Example: measured width 300 and ratio 0.5 give a layout height of 150. This pass keeps what
	// super measured; the new height applies on the relayout that the child requestLayout calls
	// trigger.
	if (mWidthHeightRatio > 0f) {
	    getLayoutParams().height =
		    (int) (getMeasuredWidth() * mWidthHeightRatio);
	    if (mImageView != null) {
		mImageView.requestLayout();
	    }
	    if (mProgressBar != null) {
		mProgressBar.requestLayout();
	    }
	}
    }

    private void setImageViewScaleType(int scaleType) {
	// An unknown value leaves the ImageView's current scale type unchanged.
	switch (scaleType) {
	case SCALE_CENTER:
	    mImageView.setScaleType(ImageView.ScaleType.CENTER);
	    break;
	case SCALE_CENTER_CROP:
	    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    break;
	case SCALE_CENTER_INSIDE:
	    mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	    break;
	case SCALE_FIT_CENTER:
	    mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    break;
	case SCALE_FIT_END:
	    mImageView.setScaleType(ImageView.ScaleType.FIT_END);
	    break;
	case SCALE_FIT_START:
	    mImageView.setScaleType(ImageView.ScaleType.FIT_START);
	    break;
	case SCALE_FIT_XY:
	    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
	    break;
	case SCALE_MATRIX:
	    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
	    break;
	default:
	    break;
	}
    }

    public void setRequestLayoutWhenImageReceived(boolean shouldFire) {
	mRequestLayoutWhenImageReceived = shouldFire;
    }

    public void setImageDrawable(int resourceId) {
	// Sets the drawable directly, without Glide, the spinner or the colour filter.
	mImageView.setImageDrawable(getResources().getDrawable(resourceId));
    }

}
