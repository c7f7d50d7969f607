/*
 * Static helpers for Android views: click debouncing, touch highlighting, resizing and aligning
 * after layout, colour filters on drawables, zero-height list header and footer spacers, input
 * masks for EditText, and focus chaining. Debouncing keeps per-view-id timestamps in one static
 * SparseArray shared by all callers. Several helpers defer work until the view has been laid out.
 * They register a ViewTreeObserver global layout listener that removes itself on its first
 * callback, then measures or re-rules views, so the sizes they read are real rather than zero.
 * notifyWhenLayoutIsReady is that mechanism in reusable form, and the two alignElements methods
 * build on it.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.R;

public class UiHelpers {


    /**
     * Last accepted click time per view id, created lazily on first use and kept for the life of
     * the process; views that share an id share one entry and so one window.
     */
    private static SparseArray<Long> lastClickTimes = null;


    /**
     * Prevents multiple clicks on a view.
     *
     * @return True if the click is multiclick, false otherwise.
     */
    public static boolean multiClickPreventShort(View view) {
        if (view != null) {
            // 500 ms window; a null view is never treated as a repeat.
            return multiClickPrevent(view.getId(), 500);
        } else {
            return false;
        }
    }

    /**
     * Prevents multiple clicks on a view.
     *
     * @return True if the click is multiclick, false otherwise.
     */
    public static boolean multiClickPrevent(View view) {
        if (view != null) {
            // Same as the short variant with a 1000 ms window.
            return multiClickPrevent(view.getId(), 1000);
        } else {
            return false;
        }
    }

    /**
     * Returns true only for a click that lands within timeResponse ms of the stored time. The
     * stored time is not refreshed by a blocked click, so the window runs from the first click. A
     * late click stores its own time and starts a new window. With 500: clicks at 0, 300, 600, 700
     * give false, true, false, true.
     */
    public static boolean multiClickPrevent(Integer elementId, int timeResponse) {
        boolean result = false;

        long currentTimeMillis = 0l;
        long lastTime = 0l;

        if (lastClickTimes == null) {
            lastClickTimes = new SparseArray<>();
        }

        // -1 marks an absent entry, since stored times are never negative; a first click only
        // records its time and returns false.
        if (lastClickTimes.get(elementId, -1l) >= 0l) {
            lastTime = lastClickTimes.get(elementId);
            currentTimeMillis = System.currentTimeMillis();

            // With a 1000 ms window, a click 999 ms after the stored time is blocked, while one
            // exactly 1000 ms after is accepted and becomes the new stored time.
            if (currentTimeMillis - lastTime < timeResponse) {
                result = true;
            } else {
                lastClickTimes.put(elementId, currentTimeMillis);
            }
        } else {
            lastClickTimes.put(elementId, System.currentTimeMillis());
        }

        return result;
    }

    /**
     * getLocationOnScreen fills a two-element array with x then y in screen pixels; this method
     * and the next each return one of them.
     */
    public static int getXLocationOnScreen(View view) {
        int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);
        return coordinates[0];
    }

    public static int getYLocationOnScreen(View view) {
        int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);
        return coordinates[1];
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void onClickHighlighter(final View component) {
        onClickHighlighter(component, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void onClickHighlighter(final View component, final boolean highlightWithThemeColor) {
        // setOnTouchListener replaces any touch listener the view already had.
        component.setOnTouchListener(new View.OnTouchListener() {

            // Fields of the anonymous listener carry the original background from the down event
            // to the ending event; each call of onClickHighlighter creates its own listener with
            // its own copies.
            int savedLeftPadding;
            int savedRightPadding;
            int savedTopPadding;
            int savedBottomPadding;
            @SuppressWarnings("deprecation")
            Drawable savedBackground;

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // Save current values
                    savedLeftPadding = component.getPaddingLeft();
                    savedRightPadding = component.getPaddingRight();
                    savedTopPadding = component.getPaddingTop();
                    savedBottomPadding = component.getPaddingBottom();
                    savedBackground = component.getBackground();

                    // Change background
                    if (highlightWithThemeColor) {
                        // setBackgroundResource can replace the view's padding with the drawable's
                        // own, so the padding read just before is written back afterwards.
                        component.setBackgroundResource(R.drawable.a_background_highlighted_theme);
                    } else {
                        component.setBackgroundResource(R.drawable.a_background_highlighted_gray);
                    }

                    // Restore padding
                    component.setPadding(
                            savedLeftPadding,
                            savedTopPadding,
                            savedRightPadding,
                            savedBottomPadding);

                } else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == 3 || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {

                    // Save current values
                    savedLeftPadding = component.getPaddingLeft();
                    // Up and the other listed ending actions restore the saved background; move
                    // events fall through both branches, so the highlight stays while the finger
                    // moves.
                    savedRightPadding = component.getPaddingRight();
                    savedTopPadding = component.getPaddingTop();
                    savedBottomPadding = component.getPaddingBottom();

                    // Restore background
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        component.setBackground(savedBackground);
                    } else {
                        component.setBackgroundDrawable(savedBackground);
                    }

                    // Restore padding
                    component.setPadding(
                            savedLeftPadding,
                            savedTopPadding,
                            savedRightPadding,
                            savedBottomPadding);

                }

                // Returning false leaves the event unconsumed, so the view's own press and click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Square by default: the height is set to the width with ratio 1.
     */
    public static void matchViewHeightAndWidth(final View view, final boolean hideUntilReady) {
        matchViewHeightAndWidth(view, true, 1.0f, hideUntilReady);
    }


    public static void matchViewHeightAndWidth(final View view, final boolean matchHeightToWidth, float ratio, final boolean hideUntilReady) {
        matchViewHeightAndWidth(view, matchHeightToWidth, ratio, hideUntilReady, null);
    }

    /**
     * Sets the height to (int)(width * ratio) when matchHeightToWidth, else the width to
     * (int)(height * ratio), after the next layout. Skipped when the target side is already
     * positive and equal to that value, for example width 200, ratio 0.5, height 100; in that case
     * the view is not hidden and the runnable never runs.
     */
    @SuppressLint("NewApi")
    public static void matchViewHeightAndWidth(final View view, final boolean matchHeightToWidth, float ratio, final boolean hideUntilReady, final Runnable runnable) {
        // Skip when the view already has the requested proportion
        if ((view.getHeight() <= 0 || !matchHeightToWidth || view.getHeight() != (int) (view.getWidth() * ratio)) &&
                (view.getWidth() <= 0 || matchHeightToWidth || view.getWidth() != (int) (view.getHeight() * ratio))) {
            if (hideUntilReady) {
                // INVISIBLE still takes part in layout, so the view gets measured and the listener
                // can read real sizes.
                view.setVisibility(View.INVISIBLE);
            }
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                /*
                 * We need a reference to the listener in order to remove it later,
                 * because we use "this" every OnGlobalLayoutListener should keep
                 * an instant reference of itself, called
                 * globalLayoutListenerSelfReference. We create the object inline,
                 * because we can simply keep reference to the parent object in
                 * order to access the view 'technically' only few lines of code :)
                 */
                @SuppressWarnings("deprecation")
                private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerSelfReference = this;

                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // Make sure we don't get called again
                    // Remove the current global layout listener
                    if (Build.VERSION.SDK_INT >= 16) {
                        // Removing the listener first makes the resize one-shot; the requestLayout
                        // below triggers another global layout that would otherwise resize again.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListenerSelfReference);
                    } else {
                        @SuppressWarnings("deprecation")
                        ViewTreeObserver.OnGlobalLayoutListener deprecatedListener = globalLayoutListenerSelfReference;
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(deprecatedListener);
                    }


                    if (matchHeightToWidth) {
                        // Sizes are read here because before the first layout pass getWidth and
                        // getHeight return 0.
                        view.getLayoutParams().height = (int) (view.getWidth() * ratio);
                    } else {
                        view.getLayoutParams().width = (int) (view.getHeight() * ratio);
                    }
                    view.requestLayout();


                    // Posted so it runs after the layout requested above; it makes the view
                    // visible even when hideUntilReady was false, then calls the optional
                    // runnable.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.VISIBLE);
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    });
                }
            };

            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom; each present drawable is mutated
     * first so the tint does not spread to other drawables loaded from the same resource. colorId
     * is passed as the colour value itself, not resolved as a resource.
     */
    public static void setColorFilterForTextView(int colorId, TextView textView) {
        if (textView.getCompoundDrawables()[0] != null) {
            textView.getCompoundDrawables()[0].mutate().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }

        if (textView.getCompoundDrawables()[1] != null) {
            textView.getCompoundDrawables()[1].mutate().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }

        if (textView.getCompoundDrawables()[2] != null) {
            textView.getCompoundDrawables()[2].mutate().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }

        if (textView.getCompoundDrawables()[3] != null) {
            textView.getCompoundDrawables()[3].mutate().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The target must contain an ImageView with that id that has a drawable; otherwise the cast or
     * the calls throw.
     */
    public static void setColorFilterForImageViewID(int colorId, View target, int imageViewId) {
        ImageView imageView = (ImageView) target.findViewById(imageViewId);
        imageView.getDrawable().mutate().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
    }

    public static void setColorFilterForDrawable(int colorId, ImageView imageView) {
        imageView.getDrawable().mutate().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
    }

    public static void setColorFilterForDrawable(int colorId, Drawable drawable) {
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Without mutate the filter lands on state that drawables from the same resource may share, so
     * those can be tinted too.
     */
    public static void setColorFilterForDrawableWithoutMutate(int colorId, Drawable drawable) {
        drawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Adds one full-width, zero-height header only when the list has none, so repeated calls do
     * not stack spacers.
     */
    public static void addHeaderView(Context context, ListView listView) {
        // Add header
        if (listView.getHeaderViewsCount() == 0) {

            // Create
            View headerView = new View(context);
            headerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    0));

            // Add
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Same rule as addHeaderView, applied to footers.
     */
    public static void addFooterView(Context context, ListView listView) {
        if (listView.getFooterViewsCount() == 0) {

            // Create
            View footerView = new View(context);
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    0));

            // Add
            listView.addFooterView(footerView);
        }
    }

    /**
     * Uses the hint text as the mask, so a hint such as __/__ both shows and enforces the format;
     * an empty or missing hint only logs.
     */
    public static void addTextFormatterByHint(EditText editText) {
        if(editText != null) {
            CharSequence hint = editText.getHint();
            String text = hint != null ? hint.toString() : null;
            if(!TextUtils.isEmpty(text)) {
                addTextFormatterByHint(editText, text);
            } else {
                L.e("TextFormatter Hinttext is null");
            }
        }
    }

    @SuppressLint("NewApi")
    public static void addTextFormatterByHint(final EditText editText, String acceptableFormat) {
        if (editText != null && !TextUtils.isEmpty(acceptableFormat)) {
            setTextAreaMaxLength(editText, acceptableFormat.length());
            final String format = acceptableFormat;
            editText.addTextChangedListener(new TextWatcher() {

                private int selectionStart = 0;
                private String prevText = "";
                private String newText = "";

                @Override
                public void onTextChanged(CharSequence sequence, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start,
                                              int count, int after) {
                    selectionStart = editText.getSelectionStart();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Walks the text against the format, inserting missing separators and dropping
                    // non-alphanumeric characters typed into slots. With format __/__, typing 123
                    // gives 12/3 and typing 1- gives 1. The loop bound moves with indexToAdd so
                    // the scan covers the text after each insertion or removal, and i is reset to
                    // rescan from near the start.
                    newText = editable.toString();
                    int indexToAdd = 0;
                    for (int i = 0; i < editText.length() + indexToAdd; i++) {
                        if (i < newText.length() && i < format.length()) {
                            if (newText.charAt(i) != format.charAt(i) &&
                                    !Character.isLetterOrDigit(format.charAt(i)) && format.charAt(i) != '_') {
                                newText = newText.substring(0, i) + format.charAt(i)
                                        + newText.substring(i, newText.length());
                                i = 0;
                                indexToAdd += 1;
                            }
                            if (newText.charAt(i) != format.charAt(i)
                                    && (Character.isLetterOrDigit(format.charAt(i))
                                    || format.charAt(i) == '_') && !Character.isLetterOrDigit(newText.charAt(i))) {

                                if (newText.length() == 1) {
                                    newText = "";
                                } else if (i == 0) {
                                    newText = newText.substring(i + 1, newText.length());
                                } else if (i == newText.length() - 1) {
                                    newText = newText.substring(0, newText.length() - 1);
                                } else {
                                    newText = newText.substring(0, i) + newText.substring(i + 1, newText.length());
                                }

                                i = 0;
                                indexToAdd -= 1;
                            }
                        }
                    }

                    // The watcher is detached while setText runs, since setText would otherwise
                    // call afterTextChanged again and recurse; the cursor always ends up at the
                    // end of the text, even after an edit in the middle.
                    editText.removeTextChangedListener(this);
                    editText.setText(newText);
                    editText.setSelection(editText.length());
                    editText.addTextChangedListener(this);

                    prevText = newText;
                }
            });
        }
    }


    /**
     * Replaces all existing input filters of the view with this single length limit.
     */
    private static void setTextAreaMaxLength(TextView textArea, int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        textArea.setFilters(fArray);
    }

    /**
     * Runs the runnable once, on the first global layout after registration; a null view or
     * runnable only logs.
     */
    @SuppressLint("NewApi")
    public static void notifyWhenLayoutIsReady(final View view, final Runnable runnable) {
        if (view != null && runnable != null) {
            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                /*
                 * We need a reference to the listener in order to remove it later,
                 * because we use "this" every OnGlobalLayoutListener should keep
                 * an instant reference of itself, called
                 * globalLayoutListenerSelfReference. We create the object inline,
                 * because we can simply keep reference to the parent object in
                 * order to access the view 'technically' only few lines of code :)
                 */
                @SuppressWarnings("deprecation")
                private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerSelfReference = this;

                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // Make sure we don't get called again
                    // Remove the current global layout listener
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListenerSelfReference);
                    } else {
                        @SuppressWarnings("deprecation")
                        ViewTreeObserver.OnGlobalLayoutListener deprecatedListener = globalLayoutListenerSelfReference;
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(deprecatedListener);
                    }

                    // Runs after the listener is removed, so a layout that the runnable triggers
                    // does not call it again.
                    runnable.run();
                }
            };

            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        } else {
            LogHelpers.developmentLog("View or runnable is null" + "\n" + "notifyWhenLayoutIsReady");
        }
    }

    /**
     * Aligts the views in each View arrays together
     * Call it with at least one view in every list
     *
     * element[0] left mid right;
     * element[1] left mid right;
     */
    public static void alignElementsByTextLength(final View[] viewGroupFirstTextViewSecond, final View[] viewGroupSecondTextViewFirst, final View[] viewGroupThirdTextViewFirst) {
        // Waits until the last view of the first array is laid out, then picks the widest view of
        // that array, the earliest one on ties (widths 80, 120, 120 give index 1). Every view of
        // the second array is ruled RIGHT_OF it, and the i-th view of the third array RIGHT_OF the
        // i-th of the second, so the third array may not be longer than the second. All views need
        // RelativeLayout.LayoutParams; any exception is swallowed and printed only in development
        // builds.
        if(viewGroupFirstTextViewSecond != null && viewGroupFirstTextViewSecond.length >= 1 && viewGroupSecondTextViewFirst != null && viewGroupSecondTextViewFirst.length >= 1 && viewGroupThirdTextViewFirst != null && viewGroupThirdTextViewFirst.length >= 1) {
            notifyWhenLayoutIsReady(viewGroupFirstTextViewSecond[viewGroupFirstTextViewSecond.length - 1], new Runnable() {
                @Override
                public void run() {
                    try {
                        int maxValue = 0;
                        int maxValueIndex = 0;

                        for (int i = 0; i < viewGroupFirstTextViewSecond.length; i++) {
                            if (viewGroupFirstTextViewSecond[i].getWidth() > maxValue) {
                                maxValue = viewGroupFirstTextViewSecond[i].getWidth();
                                maxValueIndex = i;
                            }
                        }

                        for (View vHG : viewGroupSecondTextViewFirst) {

                            ((RelativeLayout.LayoutParams) vHG.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, viewGroupFirstTextViewSecond[maxValueIndex].getId());
                            vHG.requestLayout();
                        }

                        for (int i = 0; i < viewGroupThirdTextViewFirst.length; i++) {

                            ((RelativeLayout.LayoutParams) viewGroupThirdTextViewFirst[i].getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, viewGroupSecondTextViewFirst[i].getId());
                            viewGroupThirdTextViewFirst[i].requestLayout();
                        }
                    } catch (Exception e) {
                        if (CoreConstants.IS_DEVELOPMENT_ENABLED) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            LogHelpers.developmentLog(UiHelpers.class, "View array null or empty");
        }
    }

    /**
     * Makes each option (lefthhand) in a group to find the appropriate number
     * of howmany (middle group) a rightside
     */
    public static void alignElementsByTextLengthInDifferentGroups(final View[] textGroupes, final View[] howmanyGroups, final View[] priceGroups) {
        // Waits for the last text view's layout, then gives every text view the largest width
        // among them, so widths 60 and 90 both become 90. The middle and right arrays must be at
        // least as long as textGroupes; their requestLayout calls ask for a new layout pass.
        if(textGroupes != null && textGroupes.length >= 1 && howmanyGroups != null && howmanyGroups.length >= 1 && priceGroups != null && priceGroups.length >= 1) {
            notifyWhenLayoutIsReady(textGroupes[textGroupes.length - 1], new Runnable() {
                @Override
                public void run() {
                    try {
                        int maxValue = 0;

                        for (View v : textGroupes) {
                            if (v.getWidth() > maxValue) {
                                maxValue = v.getWidth();
                            }
                        }

                        for(int i = 0; i < textGroupes.length; i++) {
                            textGroupes[i].getLayoutParams().width = maxValue;
                            howmanyGroups[i].requestLayout();
                            priceGroups[i].requestLayout();
                        }
                    } catch(Exception e) {
                        if (CoreConstants.IS_DEVELOPMENT_ENABLED) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            LogHelpers.developmentLog(UiHelpers.class, "View array null or empty");
        }
    }

    public static void setNextFocusable(final EditText editText, final EditText etNextFocus) {
        // Replaces any existing editor action listener; only the Next action moves focus here, and
        // returning false leaves the action unconsumed so the TextView's own handling also runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etNextFocus.requestFocus();
                }
                return false;
            }
        });
    }

}
