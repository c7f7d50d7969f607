/*
 * Custom Android bar view with three areas (left, middle, right), inflated from a layout and
 * filled from TopBarContent descriptions rather than from views set directly. Construction reads
 * styled attributes into a content configuration, builds a back-button text item for the left and
 * a title item for the middle, and leaves the right empty. Nothing appears in an area until
 * setupContent renders it, which happens through setConfigurations or refresh. Both need a
 * non-null TopBarConfigurations, whose enabled flags and background color decide what is shown.
 * Text items report clicks with their contentID to one shared listener, and findTopBar locates a
 * bar within a view tree.
 */
package com.lorrovo.coretravel.utils.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.configurations.TopBarConfigurations;
import com.lorrovo.coretravel.utils.topbar.configurations.TopBarContentConfigurations;
import com.lorrovo.coretravel.utils.topbar.enums.TopBarContentAttribute;
import com.lorrovo.coretravel.utils.topbar.enums.TopBarContentGroup;
import com.lorrovo.coretravel.utils.topbar.listeners.TopBarContentClickListener;

/**
 * Description : Custom View for supporting the Top Bar View
 */
public class TopBar extends RelativeLayout {

    //region Public Variables
    //======================================================================================================================
    public static final int ID_BTN_BACK = -101;
    //======================================================================================================================
    //endregion

    //region Private Variables
    //======================================================================================================================
    // The entire top bar root view
    private RelativeLayout mRootView;

    // Content Areas
    private LinearLayout mLeftContentArea;
    /**
     * The mid area is a RelativeLayout, unlike the two LinearLayout side areas, which is why mid
     * text views get RelativeLayout params and a centering rule.
     */
    private RelativeLayout mMidContentArea;
    private LinearLayout mRightContentArea;

    // Content
    private TopBarContent mLeftContent;
    /**
     * Contents describe what each area should show; they become child views only when setupContent
     * runs, so changing them alone redraws nothing.
     */
    private TopBarContent mMidContent;
    private TopBarContent mRightContent;

    // Callbacks
    private TopBarContentClickListener mContentClickListener = null;

    // Typeface
    private String mExternarTypefacePath;

    /**
     * Null until setConfigurations is called; setupContent, resetTopBar and the setXContent
     * methods read it directly, so it must be set before any of them.
     */
    private TopBarConfigurations mConfigurations;
    // Specifications specified by public methods
    private TopBarContentConfigurations mCurrentContentConfigurations;
    // Default specifications
    private TopBarContentConfigurations mDefaultContentConfigurations;
    //======================================================================================================================
    //endregion

    //region TopBar Initializer
    //======================================================================================================================
    public TopBar(Context context) {
        // Every constructor ends in initTopBar; with no attrs the styled defaults are used.
        super(context);
        initTopBar(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTopBar(context, attrs);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTopBar(context, attrs);
    }

    /**
     * Reads the styled attributes into the current content configuration and keeps a separate
     * defaults object. It then inflates the bar into this view, empties the three areas and builds
     * the initial back button and title. Without attrs the styled defaults are read, so the
     * configurations that generateBackButton and generateMidContent read below always exist.
     */
    private void initTopBar(Context context, AttributeSet attrs) {
        {
            // With null attrs this still resolves the styleable defaults, so each get call below
            // falls back to its given default value.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar);

            // Content attributes
            mCurrentContentConfigurations = new TopBarContentConfigurations();
            // Sizes are read in pixels and colors as ints, with dimension and color resources as
            // fallbacks when an attribute is absent.
            mCurrentContentConfigurations.overall.contentPadding = array.getDimensionPixelSize(R.styleable.TopBar_content_padding,
                    getResources().getDimensionPixelSize(R.dimen.unit20));
            mCurrentContentConfigurations.overall.drawablePadding = array.getDimensionPixelSize(R.styleable.TopBar_content_drawable_padding,
                    getResources().getDimensionPixelSize(R.dimen.unit20));
            mCurrentContentConfigurations.overall.contentTextSize = array.getDimensionPixelSize(R.styleable.TopBar_content_text_size,
                    getResources().getDimensionPixelSize(R.dimen.unit36));
            mCurrentContentConfigurations.overall.contentTextColor = array.getColor(R.styleable.TopBar_content_text_color,
                    getResources().getColor(R.color.c_actionbar_content));
            mCurrentContentConfigurations.overall.contentImageColor = array.getColor(R.styleable.TopBar_content_image_color,
                    getResources().getColor(R.color.c_actionbar_content));
            // The core typeface is fixed here and is not read from attrs.
            mCurrentContentConfigurations.overall.contentCoreTypeFace = 3;
            // Null when the attribute is unset; the generate methods apply this path over the core
            // typeface only when it is non-empty.
            mExternarTypefacePath = array.getString(R.styleable.TopBar_content_external_typeface_path);
            // The defaults object is built from the values read so far, before setConfigurations
            // can change the current one, and only the getDefault getters read it.
            mDefaultContentConfigurations = new TopBarContentConfigurations(mCurrentContentConfigurations);
            // Recycling must come after the last read from the array.
            array.recycle();
        }

        // Content
        View topBar = LayoutInflater.from(getContext()).inflate(R.layout.layout_topbar, this, true);
        // The layout is inflated with this view as parent, so the areas are found among its
        // children; each area is emptied and its content object is built without adding any views
        // yet.
        mLeftContentArea = (LinearLayout) topBar.findViewById(R.id.topbar_left_content_area);
        mLeftContentArea.removeAllViews();
        // The back button is created but not attached; it is added to the area on the first
        // setupContent.
        mLeftContent = generateBackButton();

        mMidContentArea = (RelativeLayout) topBar.findViewById(R.id.topbar_mid_content_area);
        mMidContentArea.removeAllViews();
        // The title gets contentID -1, the same value TopBarContent uses when no id is given.
        mMidContent = generateMidContent(-1);

        mRightContentArea = (LinearLayout) topBar.findViewById(R.id.topbar_right_content_area);
        mRightContentArea.removeAllViews();
        // The right area starts with no content and stays hidden until one is set and rendered.
        mRightContent = null;

        // Fall back to a black background if any content area is missing
        if (mLeftContentArea == null || mMidContentArea == null || mRightContentArea == null) {
            setBackgroundColor(Color.parseColor("#000"));
        }
    }

    /**
     * Clears all three areas, then rebuilds the back button only if the left area is enabled; mid
     * and right stay empty, and nothing is rendered until refresh or setConfigurations. Needs
     * mConfigurations to be set.
     */
    public void resetTopBar() {
        clearLeftContent();
        clearMidContent();
        clearRightContent();

        if (mConfigurations.isLeftContentEnabled) {
            setLeftContent(generateBackButton());
        }
    }

    /**
     * Re-renders all three areas from the stored contents in left, mid, right order; each
     * setupContent call also reapplies the configured background. Needs mConfigurations to be set.
     */
    public void refresh() {
        setupContent(mLeftContentArea, mLeftContent);
        setupContent(mMidContentArea, mMidContent);
        setupContent(mRightContentArea, mRightContent);
    }

    //======================================================================================================================
    //endregion

    //region Public Methods
    //======================================================================================================================

    /**
     * Set the {@link TopBarContentClickListener} for handling the clicks on the content areas
     *
     * @param listener
     */
    public void setContentClickListener(TopBarContentClickListener listener) {
        // The listener is read at click time, so it may be set before or after contents are
        // rendered.
        mContentClickListener = listener;
    }

    /**
     * Set the content for the left area of the top bar
     *
     * @param leftContent The left content
     */
    public void setLeftContent(TopBarContent leftContent) {
        // Only stores the content and marks the left area enabled; the view changes on the next
        // refresh or setConfigurations.
        this.mLeftContent = leftContent;
        mConfigurations.isLeftContentEnabled = true;
    }

    /**
     * Get the current content of the left area of the top bar
     *
     * @return The left content
     */
    public TopBarContent getLeftContent() {
        return mLeftContent;
    }

    /**
     * Clear left content
     */
    public void clearLeftContent() {
        // The enabled flag is left as it was, so a later setLeftContent followed by refresh shows
        // the area again.
        mLeftContent = null;
        mLeftContentArea.removeAllViews();
    }

    /**
     * Set the content for middle area of top bar
     *
     * @param midContent The middle content
     */
    public void setMidContent(TopBarContent midContent) {
        this.mMidContent = midContent;
        // Setting mid content always re-enables the area, even if the configuration had turned it
        // off.
        mConfigurations.isMidContentEnabled = true;
    }

    /**
     * Get the current content of the middle area of the top bar
     *
     * @return The mid content
     */
    public TopBarContent getMidContent() {
        return mMidContent;
    }

    /**
     * Rules are added to the existing params and none are removed, so a rule set by an earlier
     * call with other arguments stays in place.
     */
    public void setMidContentLimitation(boolean left, boolean right) {
        RelativeLayout.LayoutParams leftAreaRuleParams = (RelativeLayout.LayoutParams)
                mLeftContentArea.getLayoutParams();
        RelativeLayout.LayoutParams midAreaRuleParams = (RelativeLayout.LayoutParams)
                mMidContentArea.getLayoutParams();
        RelativeLayout.LayoutParams rightAreaRuleParams = (RelativeLayout.LayoutParams)
                mRightContentArea.getLayoutParams();
        // With left true the left area is bounded by the right area; with left false the mid area
        // is made to start after the left area instead.
        if (left) {
            leftAreaRuleParams.addRule(RelativeLayout.LEFT_OF, R.id.topbar_right_content_area);
        } else {
            midAreaRuleParams.addRule(RelativeLayout.RIGHT_OF, R.id.topbar_left_content_area);
        }

        // With right false the mid area ends before the right area; with right true only the
        // one-argument LEFT_OF form is added, which stores RelativeLayout.TRUE rather than a view
        // id.
        if (right) {
            midAreaRuleParams.addRule(RelativeLayout.LEFT_OF);
        } else {
            midAreaRuleParams.addRule(RelativeLayout.LEFT_OF, R.id.topbar_right_content_area);
        }
        // Params are set back so the areas request a new layout with the changed rules.
        mMidContentArea.setLayoutParams(midAreaRuleParams);
        mLeftContentArea.setLayoutParams(leftAreaRuleParams);
    }

    /**
     * Clear the middle content
     */
    public void clearMidContent() {
        mMidContent = null;
        // Afterwards setPageHeader and getPageHeader have nothing to act on until new mid content
        // is set.
        mMidContentArea.removeAllViews();
    }

    /**
     * Set the content for the right area of top bar
     *
     * @param rightContent The right content
     */
    public void setRightContent(TopBarContent rightContent) {
        this.mRightContent = rightContent;
        // The right area stays hidden after this until it is rendered with non-null content.
        mConfigurations.isRightContentEnabled = true;
    }

    /**
     * Get the current content of the right area of the top bar
     *
     * @return The right content
     */
    public TopBarContent getRightContent() {
        return mRightContent;
    }

    /**
     * Clear the right content
     */
    public void clearRightContent() {
        mRightContent = null;
        mRightContentArea.removeAllViews();
    }

    /**
     * Set the configuration of the topbar
     *
     * @param configuration
     */
    public void setConfigurations(TopBarConfigurations configuration) {
        // The reference is stored before the null check, so passing null clears it, and later
        // methods that read mConfigurations then need another call with a real configuration.
        mConfigurations = configuration;

        if (mConfigurations != null) {
            // Only SHOW_TOP_BAR and HIDE_TOP_BAR act; DO_NOT_EFFECT_TOP_BAR just stores the
            // configuration and leaves visibility and areas untouched.
            if (mConfigurations.topBarVisibility == TopBarVisibility.SHOW_TOP_BAR) {
                setVisibility(View.VISIBLE);
                // The single overlapping flag drives both sides of the mid area limits.
                setMidContentLimitation(mConfigurations.isMidContentOverlapping, mConfigurations.isMidContentOverlapping);
                // The configuration's content values go into the current content configuration
                // that the generate methods read, so they affect only contents generated after
                // this point; existing content objects keep their values.
                mCurrentContentConfigurations.overrideWithValidValues(mConfigurations.contentConfigurations);
                // Only a missing left content is rebuilt, as a fresh back button built from the
                // values just updated.
                if (mLeftContent == null) {
                    mLeftContent = generateBackButton();
                }
                // Rendering comes after the layout rules and content values are in place.
                setupContent(mLeftContentArea, mLeftContent);
                setupContent(mMidContentArea, mMidContent);
                setupContent(mRightContentArea, mRightContent);
            } else if (mConfigurations.topBarVisibility == TopBarVisibility.HIDE_TOP_BAR) {
                // GONE makes the bar take no layout space; the areas are not rendered in this
                // case.
                setVisibility(GONE);
                postInvalidate();
            }
        }
    }

    public TopBarConfigurations getConfigurations() {
        return mConfigurations;
    }
    //======================================================================================================================
    //endregion

    //region Inflater
    //======================================================================================================================

    /**
     * Setup the content of specific content area based on the information recorded in the given TopBarContent object
     *
     * @param contentArea The specific content area
     * @param content     Contents information
     */
    private void setupContent(ViewGroup contentArea, TopBarContent content) {
        // -1 means no background color configured
        if (mConfigurations.backgroundColor != -1) {
            // The value is compared against -1, which as an ARGB int is 0xFFFFFFFF (opaque white),
            // so that value always means no color here.
            setBackgroundColor(mConfigurations.backgroundColor);
        }

        // An area is hidden, with its old children left in place, when it has no content or its
        // enabled flag is off; the area is identified by comparing view ids.
        if (content == null ||
                (mLeftContentArea.getId() == contentArea.getId() && !mConfigurations.isLeftContentEnabled) ||
                (mMidContentArea.getId() == contentArea.getId() && !mConfigurations.isMidContentEnabled) ||
                (mRightContentArea.getId() == contentArea.getId() && !mConfigurations.isRightContentEnabled)) {
            contentArea.setVisibility(View.GONE);
            return;
        }

        contentArea.setVisibility(View.VISIBLE);
        // Each branch casts according to contentType; a value outside the four constants leaves
        // the area visible and unchanged.
        switch (content.contentType) {
            case TopBarContent.TYPE_TEXTVIEW:
                TopBarDefaultContent defaultContent = (TopBarDefaultContent) content;
                // A missing view or one that is not a TextView hides the area;
                // setTextContentSpecifications then casts it further, to CoreTextView.
                if (defaultContent.contentView == null || !(defaultContent.contentView instanceof
                        TextView)) {
                    contentArea.setVisibility(GONE);
                } else {
                    contentArea.setVisibility(View.VISIBLE);
                    // Old children are removed first, so an area never shows two contents; on
                    // refresh this also detaches the same view before it is added again, because
                    // adding a view that already has a parent throws.
                    contentArea.removeAllViews();
                    setupDefaultContent(contentArea, defaultContent);
                }
                break;

            case TopBarContent.TYPE_TEXTVIEW_GROUP:
                TopBarGroupContent groupContent = (TopBarGroupContent) content;
                // A null or empty list hides the area; otherwise each item is styled and added in
                // list order.
                if (groupContent.contentList == null || groupContent.contentList.size() <= 0) {
                    contentArea.setVisibility(GONE);
                } else {
                    contentArea.setVisibility(View.VISIBLE);
                    contentArea.removeAllViews();
                    for (TopBarDefaultContent defaultGroupContent : groupContent.contentList) {
                        setupDefaultContent(contentArea, defaultGroupContent);
                    }
                }
                break;

            case TopBarContent.TYPE_RESOURCE_ID:
                TopBarResourceContent resourceContent = (TopBarResourceContent) content;
                // Resource ids of 0 or below are treated as unset.
                if (resourceContent.contentResourceId <= 0) {
                    contentArea.setVisibility(GONE);
                } else {
                    contentArea.setVisibility(View.VISIBLE);
                    // inflateContent removes the old children itself.
                    inflateContent(contentArea, resourceContent.contentResourceId);
                }
                break;

            case TopBarContent.TYPE_CUSTOM_VIEW:
                TopBarCustomViewContent customViewContent = (TopBarCustomViewContent) content;
                // The custom view is added as it is, with no styling and no click listener from
                // this class.
                if (customViewContent.contentView == null) {
                    contentArea.setVisibility(GONE);
                } else {
                    contentArea.setVisibility(View.VISIBLE);
                    contentArea.removeAllViews();
                    contentArea.addView(customViewContent.contentView);
                }
                break;
        }
    }

    /**
     * Inflater a view specified by the resource ID and add it into the given content area
     *
     * @param contentArea The given content area
     * @param resourceID  The resource ID of the content
     */
    private void inflateContent(ViewGroup contentArea, int resourceID) {
        // Inflates with the application context, so theme attributes resolve against the
        // application theme, and attaches the result straight to the area.
        if (contentArea != null && resourceID > 0) {
            contentArea.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext().getApplicationContext());
            inflater.inflate(resourceID, contentArea, true);
        }
    }

    /**
     * Setup the content of default type (TextView)
     *
     * @param contentArea The specific content area
     * @param content     The content need to be setup
     */
    private void setupDefaultContent(final ViewGroup contentArea, final TopBarDefaultContent content) {
        // Styling comes before adding, so the view is first laid out with its final padding and
        // text.
        setTextContentSpecifications(content);
        contentArea.addView(content.contentView);
    }

    /**
     * Set the expected specifications of a default content
     *
     * @param content
     */
    private void setTextContentSpecifications(final TopBarDefaultContent content) {
        // Needs a CoreTextView, which is what generateTextContent creates.
        CoreTextView textView = (CoreTextView) content.contentView;

        // Drawable
        textView.setCompoundDrawablesWithIntrinsicBounds(content.contentImageResource, 0, 0, 0);
        // The contentImageResource icon sits on the left, and 0 leaves no icon; it is tinted only
        // when contentImageColorized is on.
        if (content.contentImageColorized) {
            UiHelpers.setColorFilterForTextView(content.contentImageColor, textView);
        }

        textView.setCompoundDrawablePadding(content.contentDrawablePadding);
        // contentTextSize is already in pixels, matching the getDimensionPixelSize values read at
        // init.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.contentTextSize); // Set the text size by PX
        textView.setTextColor(content.contentTextColor);

        textView.setText(content.contentText);
        // The back button gets extra right padding of the unit30 dimension; for example
        // contentPadding 20 and a unit30 of 30 give 20 on the left, top and bottom and 50 on the
        // right.
        textView.setPadding(content.contentPadding, content.contentPadding, content.contentPadding
                + (content.contentID == ID_BTN_BACK ? getResources().getDimensionPixelSize(R.dimen.unit30) : 0),
                content.contentPadding);
        // An icon with no text gets no gap after it.
        if (TextUtils.isEmpty(content.contentText)) {
            textView.setCompoundDrawablePadding(0);
        }

        // Each render sets a new listener that replaces the old one; it reports the clicked view
        // and the content's contentID, such as ID_BTN_BACK for the back button.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContentClickListener != null) {
                    mContentClickListener.onTopBarContentClicked(view, content.contentID);
                }
            }
        });
    }
    //======================================================================================================================
    //endregion

    //region New Inflater
    /**
     * Generate the back button content for the left content area
     *
     * @return Back Button
     */
    private TopBarDefaultContent generateBackButton() {
        // The back button is ordinary left content that carries ID_BTN_BACK.
        TopBarDefaultContent backButton = generateLeftContent(ID_BTN_BACK);

        // A TopBarDefaultContent always has TYPE_TEXTVIEW, so this branch always runs.
        if (backButton.contentType == TopBarContent.TYPE_TEXTVIEW) {
            View view = backButton.contentView;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight() + getResources().getDimensionPixelSize(R.dimen.unit30),
                    view.getPaddingBottom());
        }

        return backButton;
    }

    /**
     * Generate the content for the Left content area
     *
     * @param contentID
     * @return Left content
     */
    public TopBarDefaultContent generateLeftContent(int contentID) {
        // Builds a left text item from the LEFT group of the current content configuration without
        // attaching it anywhere; each value is unboxed from getContentValue, so a null there would
        // throw NullPointerException.
        TopBarDefaultContent content = new TopBarDefaultContent();
        content.contentID = contentID;
        // TextView
        content.contentView = generateTextContent(false,
                (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                        TopBarContentAttribute.TEXT_SINGLE_LINE));
        ((CoreTextView) content.contentView).setCoreTypeface((Integer)
                mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT, TopBarContentAttribute.TEXT_CORE_TYPEFACE));
        ((CoreTextView) content.contentView).setGravity(Gravity.CENTER_VERTICAL);

        // A non-empty external typeface path replaces the core typeface set just above.
        if (!TextUtils.isEmpty(mExternarTypefacePath)) {
            ((CoreTextView) content.contentView).setCoreTypeface(mExternarTypefacePath);
        }

        // TextView specifications
        content.contentImageResource = R.drawable.navbackicon;
        // The back icon set above applies to every left item, not only the back button, and is
        // tinted by default because contentImageColorized starts true.
        content.contentText = (String) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                TopBarContentAttribute.TEXT);
        content.contentPadding = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                TopBarContentAttribute.PADDING);
        content.contentDrawablePadding = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                TopBarContentAttribute.DRAWABLE_PADDING);
        content.contentTextSize = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                TopBarContentAttribute.TEXT_SIZE);
        content.contentTextColor = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                TopBarContentAttribute.TEXT_COLOR);
        content.contentImageColor = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.LEFT,
                TopBarContentAttribute.IMAGE_COLOR);

        return content;
    }

    /**
     * Builds a centered title item from the MID group; unlike the side items, its view gets
     * RelativeLayout params because the mid area is a RelativeLayout.
     */
    public TopBarDefaultContent generateMidContent(int contentID) {
        TopBarDefaultContent content = new TopBarDefaultContent();
        content.contentID = contentID;
        // TextView
        content.contentView = generateTextContent(true,
                (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID,
                        TopBarContentAttribute.TEXT_SINGLE_LINE));
        ((CoreTextView) content.contentView).setCoreTypeface((Integer)
                mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID, TopBarContentAttribute.TEXT_CORE_TYPEFACE));
        ((CoreTextView) content.contentView).setGravity(Gravity.CENTER);

        if (!TextUtils.isEmpty(mExternarTypefacePath)) {
            ((CoreTextView) content.contentView).setCoreTypeface(mExternarTypefacePath);
        }
        // The cast holds because generateTextContent(true, ...) set RelativeLayout params; the
        // rule centers the text in the mid area.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.contentView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // TextView specifications
        content.contentImageResource = 0;
        // The title is not read from the configuration; it reads "TopBar" until setPageHeader
        // changes it.
        content.contentText = "TopBar";
        content.contentPadding = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID,
                TopBarContentAttribute.PADDING);
        content.contentDrawablePadding = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID,
                TopBarContentAttribute.DRAWABLE_PADDING);
        content.contentTextSize = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID,
                TopBarContentAttribute.TEXT_SIZE);
        content.contentTextColor = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID,
                TopBarContentAttribute.TEXT_COLOR);
        content.contentImageColor = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.MID,
                TopBarContentAttribute.IMAGE_COLOR);

        return content;
    }

    /**
     * Builds a right text item from the RIGHT group; it sets no icon, so contentImageResource
     * stays 0 from the constructor and no drawable shows.
     */
    public TopBarDefaultContent generateRightContent(int contentID) {
        TopBarDefaultContent content = new TopBarDefaultContent();
        content.contentID = contentID;
        // TextView
        content.contentView = generateTextContent(false,
                (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                        TopBarContentAttribute.TEXT_SINGLE_LINE));
        ((CoreTextView) content.contentView).setCoreTypeface((Integer)
                mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT, TopBarContentAttribute.TEXT_CORE_TYPEFACE));
        ((CoreTextView) content.contentView).setGravity(Gravity.CENTER_VERTICAL);

        if (!TextUtils.isEmpty(mExternarTypefacePath)) {
            ((CoreTextView) content.contentView).setCoreTypeface(mExternarTypefacePath);
        }

        // TextView specifications
        content.contentText = (String) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                TopBarContentAttribute.TEXT);
        content.contentPadding = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                TopBarContentAttribute.PADDING);
        content.contentDrawablePadding = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                TopBarContentAttribute.DRAWABLE_PADDING);
        content.contentTextSize = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                TopBarContentAttribute.TEXT_SIZE);
        content.contentTextColor = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                TopBarContentAttribute.TEXT_COLOR);
        content.contentImageColor = (Integer) mCurrentContentConfigurations.getContentValue(TopBarContentGroup.RIGHT,
                TopBarContentAttribute.IMAGE_COLOR);

        return content;
    }

    /**
     * Creates a CoreTextView with the application context, its width wrapping its text and its
     * height filling the area; the params class has to match the parent area's layout type.
     */
    private TextView generateTextContent(boolean isRelativeLayout, int lineMode) {
        CoreTextView view = new CoreTextView(getContext().getApplicationContext());
        if (isRelativeLayout) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
        }

        // Only lineMode 1 gives a single line and any other value allows several; text that is cut
        // short ends in an ellipsis.
        view.setSingleLine(lineMode == 1);
        view.setEllipsize(TextUtils.TruncateAt.END);

        return view;
    }

    //======================================================================================================================
    //endregion

    //region Content Specification Getters
    //======================================================================================================================
    public int getDefaultContentPadding() {
        // The default getters read the OVERALL group of the copy made at init, so they return the
        // styled values even after setConfigurations has changed the current ones.
        return (Integer) mDefaultContentConfigurations.getContentValue(TopBarContentGroup.OVERALL,
                TopBarContentAttribute.PADDING);
    }

    public int getDefaultContentDrawablePadding() {
        return (Integer) mDefaultContentConfigurations.getContentValue(TopBarContentGroup.OVERALL,
                TopBarContentAttribute.DRAWABLE_PADDING);
    }

    public int getDefaultContentTextSize() {
        return (Integer) mDefaultContentConfigurations.getContentValue(TopBarContentGroup.OVERALL,
                TopBarContentAttribute.TEXT_SIZE);
    }

    public int getDefaultContentTextColor() {
        return (Integer) mDefaultContentConfigurations.getContentValue(TopBarContentGroup.OVERALL,
                TopBarContentAttribute.TEXT_COLOR);
    }

    public int getDefaultContentImageColor() {
        return (Integer) mDefaultContentConfigurations.getContentValue(TopBarContentGroup.OVERALL,
                TopBarContentAttribute.IMAGE_COLOR);
    }
    //======================================================================================================================
    //endregion

    //region Other Methods
    //======================================================================================================================
    public static TopBar findTopBar(View rootView) {
        // Depth-first search in child order that returns the first match, or null for a null root
        // or when nothing matches.
        TopBar topBar = null;
        if (rootView != null) {
            // A root that is itself a TopBar is also a ViewGroup, so only its children are
            // searched here.
            if (rootView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) rootView;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View view = group.getChildAt(i);
                    if (view != null) {
                        // The exact class name is compared, so a subclass of TopBar does not match
                        // and is searched as a plain ViewGroup.
                        if (view.getClass().getName().equals(TopBar.class.getName())) {
                            topBar = (TopBar) view;
                            break;
                        } else if (view instanceof ViewGroup) {
                            topBar = findTopBar(view);
                            if (topBar != null) {
                                break;
                            }
                        }
                    }
                }
            } else {
                if (rootView.getClass().getName().equals(TopBar.class.getName())) {
                    topBar = (TopBar) rootView;
                }
            }
        }
        return topBar;
    }

    /**
     * Updates only text mid content and ignores a null title; both the view and contentText
     * change, so a later refresh keeps the title.
     */
    public void setPageHeader(String title) {
        if (title != null && mMidContent != null) {
            if (mMidContent.contentType == TopBarContent.TYPE_TEXTVIEW) {
                // If the view is not a CoreTextView, the cast fails before either change and the
                // exception is dropped, leaving the title as it was.
                try {
                    ((CoreTextView) ((TopBarDefaultContent) mMidContent).contentView).setText(title);
                    ((TopBarDefaultContent) mMidContent).contentText = title;
                } catch (ClassCastException e) {
                }
            }
        }
    }

    /**
     * Reads the title from the view rather than from contentText; returns null when there is no
     * mid content or it is not text.
     */
    public String getPageHeader() {
        if (mMidContent != null) {
            if (mMidContent.contentType == TopBarContent.TYPE_TEXTVIEW) {
                return ((CoreTextView) ((TopBarDefaultContent) mMidContent).contentView).getText().toString();
            }
        }
        return null;
    }
    //======================================================================================================================
    //endregion

}
