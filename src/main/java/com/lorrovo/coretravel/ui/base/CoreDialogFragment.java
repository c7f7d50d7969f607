/*
 * Hosts a stack of child fragment pages inside a dialog with a title bar, an optional header
 * button and an indicator strip, all taken from the dialog_base layout. onCreateView inflates that
 * layout, keeps references to its parts, resets the header button and indicator and installs the
 * key and click listeners; the view setters below need it to have run. replaceDialogFragment
 * pushes pages into dialog_base_fragment_area through the child fragment manager.
 * goBackToPreviousPage and the back key pop those pages until one is left, then dismiss. The host
 * activity must be a CoreActivity, since back handling and onDestroy cast to it.
 */
package com.lorrovo.coretravel.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.utils.CustomChainAnimation;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentHelper;

public class CoreDialogFragment extends DialogFragment {
    private RelativeLayout mDialogRootView, mDialogShadowView, mDialogContentView, mDialogTitleAreaRL;
    private CoreTextView mDialogTitleTv;
    private ImageView mDialogTitleIv;
    private CoreTextView mDialogTopButtonTv;
    private View mDialogTitleSeparatorV;
    private FrameLayout mIndicatorAreaFL;
    private ImageView mIndicatorIv;
    private CustomChainAnimation mCustomChainAnimation;
    /**
     * Set when a back key press reaches the dialog, so that only the matching release acts on it.
     */
    private boolean mIsKeyBackHandledInLocal = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.dialog_base, container, false);

        // Layout variable initialization
        mDialogRootView = (RelativeLayout) rootView.findViewById(R.id.dialog_base_root);
        // Each id below must exist in dialog_base; a missing view would leave a null field that
        // later calls dereference.
        mDialogShadowView = (RelativeLayout) rootView.findViewById(R.id.dialog_base_shadow_view);
        mDialogContentView = (RelativeLayout) rootView.findViewById(R.id.dialog_base_content_area);
        mDialogTitleAreaRL = (RelativeLayout) rootView.findViewById(R.id.dialog_base_title_area);
        mDialogTitleTv = (CoreTextView) rootView.findViewById(R.id.dialog_base_title);
        mDialogTitleIv = (ImageView) rootView.findViewById(R.id.dialog_base_title_icon);
        mDialogTitleSeparatorV = rootView.findViewById(R.id.dialog_base_title_seperator);
        mDialogTopButtonTv = (CoreTextView) rootView.findViewById(R.id.dialog_base_top_button);
        mIndicatorAreaFL = (FrameLayout) rootView.findViewById(R.id.dialog_base_indicator_area);
        mIndicatorIv = (ImageView) rootView.findViewById(R.id.dialog_base_indicator);

        // Reset settings
        mDialogTopButtonTv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the indicator's space in the area, so showing it later
        // does not shift the layout.
        mIndicatorIv.setVisibility(View.INVISIBLE);

        // Set listeners
        mIndicatorAreaFL.setOnClickListener(onClickListener);
        // getDialog() is dereferenced here, so the fragment must be shown as a dialog for this to
        // work.
        getDialog().setOnKeyListener(onKeyListener);

        // Pan the window when the soft keyboard opens
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Hide the title icon
        setDialogHeaderIconVisibility(false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void hideIndicatorArea() {
        mIndicatorAreaFL.setVisibility(View.GONE);
    }

    public void showIndicatorArea() {
        mIndicatorAreaFL.setVisibility(View.VISIBLE);
    }

    public void showIndicator() {
        showIndicatorArea();
        mIndicatorIv.setVisibility(View.VISIBLE);
    }

    public void hideIndicator() {
        mIndicatorIv.setVisibility(View.INVISIBLE);
    }

    public void setIndicatorLocationX(int locationX) {
        // -1 means no position and leaves the indicator untouched; any other value shows it with
        // its right edge that many pixels from the area's right side.
        if (locationX != -1) {
            showIndicator();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicatorIv.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            params.rightMargin = locationX;
            mIndicatorIv.setLayoutParams(params);
        }
    }

    public void setLocationXOnScreen(int locationX) {
        // Uses the same -1 sentinel as setIndicatorLocationX, but measures the margin from the
        // left edge instead.
        if (locationX != -1) {
            showIndicator();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicatorIv.getLayoutParams();
            params.gravity = Gravity.LEFT;
            params.leftMargin = locationX;
            mIndicatorIv.setLayoutParams(params);
        }
    }

    public void setIconAnimationEnabled(boolean animate, int rotation, CustomChainAnimation animation) {
    }

    public ImageView getIndicator() {
        return mIndicatorIv;
    }

    public RelativeLayout getTitleArea() {
        return mDialogTitleAreaRL;
    }

    public CoreTextView getDialogTitle() {
        return mDialogTitleTv;
    }

    public View getTitleSeparator() {
        return mDialogTitleSeparatorV;
    }

    public void showDialogHeaderTitle() {
        mDialogTitleTv.setVisibility(View.VISIBLE);
        mDialogTitleSeparatorV.setVisibility(View.VISIBLE);
    }

    public void hideDialogHeaderTitle() {
        mDialogTitleTv.setVisibility(View.GONE);
        mDialogTitleSeparatorV.setVisibility(View.GONE);
    }

    public void setDialogHeaderTitle(String title) {
        // A null title is ignored, keeping the current text.
        if (null != mDialogTitleTv && null != title) {
            mDialogTitleTv.setText(title);
        }
    }

    public void setDialogHeaderIconVisibility(boolean visibility) {
        mDialogTitleIv.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setDialogHeaderIcon(Drawable drawable) {
        // Tints the icon with the title text's default color so that icon and title match.
        int color = mDialogTitleTv.getTextColors().getDefaultColor();
        setDialogHeaderIcon(drawable, color);
    }

    public void setDialogHeaderIcon(Drawable drawable, int color) {
        setDialogHeaderIconVisibility(true);
        mDialogTitleIv.setImageDrawable(drawable);
        UiHelpers.setColorFilterForDrawable(color, drawable);
    }

    public void setDialogHeaderButton(String text, View.OnClickListener onClickListener) {
        // A null text or listener keeps the previous one, while the button is always made visible,
        // e.g. setDialogHeaderButton(null, null) just shows it again.
        if (null != text) {
            mDialogTopButtonTv.setText(text);
        }
        if (null != onClickListener) {
            mDialogTopButtonTv.setOnClickListener(onClickListener);
        }
        UiHelpers.onClickHighlighter(mDialogTopButtonTv);
        mDialogTopButtonTv.setVisibility(View.VISIBLE);
    }

    public void hideDialogHeaderButton() {
        mDialogTopButtonTv.setVisibility(View.GONE);
    }

    public RelativeLayout getDialogRootView() {
        return mDialogRootView;
    }

    public RelativeLayout getDialogShadowView() {
        return mDialogShadowView;
    }

    public RelativeLayout getDialogContentView() {
        return mDialogContentView;
    }

    public void setContentBackgroundColorToPureWhite() {
        mDialogContentView.setBackgroundResource(R.drawable.dialog_background_pure_white);
    }

    public void setContentBackgroundColor(int color) {
        mDialogContentView.setBackgroundColor(color);
    }

    public void setContentBackgroundResource(int backgroundResourceId) {
        mDialogContentView.setBackgroundResource(backgroundResourceId);
    }

    public void replaceDialogFragment(TFragment headlessFragment, Bundle fragmentBundle, boolean isSaveBackStack, String backStackName, CoreFragmentAnimation animation) {
        if (null != headlessFragment) {
            // Hide the title icon
            setDialogHeaderIconVisibility(false);

            // Add the argument
            if (null != fragmentBundle) {
                // New arguments are merged into any existing bundle, with keys from fragmentBundle
                // overwriting equal keys already present.
                Bundle bundle = headlessFragment.getArguments();
                if (null != bundle) {
                    bundle.putAll(fragmentBundle);

                    headlessFragment.setArguments(bundle);
                } else {
                    headlessFragment.setArguments(fragmentBundle);
                }
            }

            // The first page uses the requested animation, except that no-animation is swapped for
            // the enter-from-right-without-entrance variant; every later page enters from the
            // right whatever animation was passed.
            if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                CoreFragmentHelper.replaceFragment(
                    getChildFragmentManager(),
                    R.id.dialog_base_fragment_area,
                    headlessFragment,
                    isSaveBackStack,
                    backStackName,
                    (animation != CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION) ? animation : CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT_NO_ENTRANCE);
            } else {
                CoreFragmentHelper.replaceFragment(getChildFragmentManager(), R.id.dialog_base_fragment_area, headlessFragment, isSaveBackStack, backStackName, CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT);
            }
        }
    }

    public void goBackToPreviousPage() {
        // Popping needs more than one back stack entry; with one entry or none the whole dialog is
        // dismissed instead, e.g. two entries pop back to the first page.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
        } else {
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Tells the host activity to drop its reference to this dialog; the cast requires a
        // CoreActivity host.
        super.onDestroy();
        ((CoreActivity) getActivity()).clearDialogFragment();
    }

    private final DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean isHandled = false;
            // Only the back key is handled; every other key returns false and reaches the default
            // dialog handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mIsKeyBackHandledInLocal = true;
                    isHandled = true;
                } else if (event.getAction() == KeyEvent.ACTION_UP && mIsKeyBackHandledInLocal) {
                    mIsKeyBackHandledInLocal = false;
                    // Handling order: a back listener from the activity that consumes the press,
                    // then popping a child page, then dismissing; each path reports the key as
                    // handled.
                    if (((CoreActivity) getActivity()).getOnBackListener() != null && ((CoreActivity) getActivity()).getOnBackListener().onBackPressed()) {
                        isHandled = true;
                    } else if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                        goBackToPreviousPage();
                        isHandled = true;
                    } else {
                        dismiss();
                        isHandled = true;
                    }
                }
            }
            return isHandled;
        }
    };

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the indicator area registers this listener, so tapping it closes the dialog.
            if (view == mIndicatorAreaFL) {
                dismiss();
            }
        }
    };
}
