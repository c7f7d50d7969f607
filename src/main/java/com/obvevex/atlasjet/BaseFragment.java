/*
 * Gives the app's fragments shared behaviour over CoreFragment: each registers as the host's
 * back-press listener once its view exists, pops a visible child fragment on back, hides the soft
 * keyboard when its view is destroyed, and offers small show and hide animations. Two static flags
 * suppress the very next enter or exit transition. onCreateAnimation consumes each flag once, so
 * the effect is shared across all subclasses and lasts for a single transition.
 */
package com.obvevex.atlasjet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.Listeners.OnBackListener;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

import java.util.Iterator;
import java.util.List;

/**
 * Uygulamada kullanilacak tum fragment base classi.
 */
public abstract class BaseFragment extends CoreFragment implements OnBackListener {


    /**
     * Static, so a flag set through any fragment applies to whichever BaseFragment runs the next
     * matching transition.
     */
    private static boolean disableFragmentAnimationEnter = false;
    private static boolean disableFragmentAnimationExit = false;

    /**
     * Top bar configeration.
     *
     * @param fragment - {@link ConfigurationsForFragment}
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment fragment) {
        fragment.topBarConfig.contentConfigurations.left.contentText = " ";
    }


    /**
     * Registers only after the view exists; subclasses opt out by returning false from
     * addToBackPressListener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (addToBackPressListener()) {
            getCoreActivity().setOnBackListener(this);
        }
    }


    protected boolean addToBackPressListener() {
        return true;
    }

    /**
     * Back press with fragments <br/>
     * Pops the child back stack when a visible child fragment exists.
     */
    @Override
    public boolean onBackPressed() {
        L.d("onbackpressed");
        // Returns true at the first non-null visible child whose immediate pop succeeds. A null or
        // empty list, or no successful pop, returns false and leaves the press unconsumed.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();

        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible() && getChildFragmentManager().popBackStackImmediate()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before super tears the view down.
        AppHelpers.hideSoftKeyboard(getActivity());
        super.onDestroyView();

    }

    /**
     * hide animation
     *
     * @param view
     */
    protected void hideView(final View view) {
        // Skipped if the view is already GONE. The view fades out while rising a quarter of its
        // height over 300 ms. A view animation leaves visibility unchanged, so the posted runnable
        // sets GONE at the same 300 ms mark to stop the view reappearing.
        if (view.getVisibility() != View.GONE) {
            final AnimationSet animationSet = new AnimationSet(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                }
            }, 300);
            animationSet.addAnimation(AnimationHelpers.alphaAnimation(1F, 0F, 0, 300, false, null, null));
            animationSet.addAnimation(AnimationHelpers.translateAlignedToSelf(0F, 0F, 0F, -0.25F, 0, 300, false, null, null));
            view.startAnimation(animationSet);
        }
    }

    protected void invisibleView(final View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * show animation
     *
     * @param view
     */
    protected void showView(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            final AnimationSet animationSet = new AnimationSet(false);
            // Made visible first so the 300 ms fade-in, rising from a quarter of its height below,
            // is drawn.
            view.setVisibility(View.VISIBLE);
            animationSet.addAnimation(AnimationHelpers.alphaAnimation(0, 1f, 0, 300, false, null, null));
            animationSet.addAnimation(AnimationHelpers.translateAlignedToSelf(0, 0f, 0.25f, 0f, 0, 300, false, null, null));
            view.startAnimation(animationSet);
        }
    }

    protected void hideViewAnimation(View view) {
        // Collapses the view to zero height scale over 800 ms without changing its visibility or
        // layout space; showViewAnimation reverses it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        anim.setDuration(800);
        anim.start();
    }

    @Override
    public String getText(String keyTag) {
        return LanguageSupportHandler.getText(keyTag);
    }

    protected void showViewAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        anim.setDuration(800);
        anim.start();
    }

    @Override
    public String getQueueTag() {
        return getClass().getSimpleName();
    }

    public void hideKeyboardAfter() {
    }


    /**
     * Only uppercase Turkish letters are replaced, so "İzmir Çeşme" becomes "Izmir Ceşme";
     * inputString must not be null.
     */
    public String trToEnCharacterReplacement(String inputString) {

        return inputString.replace("Ç", "C").replace("Ğ", "G").replace("İ", "I").replace("Ö", "O").replace("Ş", "S").replace("Ü", "U");

    }

    public void viewHideUpAnimation(View view) {
        // Starts from y = height whatever the current position, so a 120 px view moves from 120 to
        // −120 over 400 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "y", view.getHeight(), -view.getHeight());
        anim.setDuration(400);
        anim.start();
    }

    public void viewReturnUpAnimation(View view) {
        // Scaling Y from 1 to −1 mirrors the view vertically over 400 ms; viewReturnDownAnimation
        // undoes it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, -1f);
        anim.setDuration(400);
        anim.start();
    }

    public void viewReturnDownAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", -1f, 1f);
        anim.setDuration(400);
        anim.start();
    }
    @Override
    public Context getContext() {
        // Hands out the application context, not the activity, and null once the fragment is
        // detached.
        return getActivity() == null ? null : getActivity().getApplicationContext();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation nextAnimation = null;
        boolean useZeroAnimation = false;
        // Each flag is cleared as it is consumed, so only the next matching transition gets the
        // zero-duration animation.
        if (disableFragmentAnimationEnter && enter) {
            disableFragmentAnimationEnter = false;
            useZeroAnimation = true;
        }
        if (disableFragmentAnimationExit && !enter) {
            disableFragmentAnimationExit = false;
            useZeroAnimation = true;
        }
        if (useZeroAnimation) {
            nextAnimation = new Animation() {
            };
            nextAnimation.setDuration(0);
        } else {
            nextAnimation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return nextAnimation;
    }

    /**
     * Writes the shared static, so it affects the next entering BaseFragment, not necessarily this
     * one.
     */
    public void setDisableFragmentAnimationEnter(boolean disableFragmentAnimationEnter) {
        BaseFragment.disableFragmentAnimationEnter = disableFragmentAnimationEnter;
    }

    public void setDisableFragmentAnimationExit(boolean disableFragmentAnimationExit) {
        BaseFragment.disableFragmentAnimationExit = disableFragmentAnimationExit;
    }


    public BaseActivity getBaseActivity() {
        BaseActivity baseActivity = null;
        // Null when the host is not a BaseActivity or the fragment is detached; the trace prints
        // only when CoreConstants.IS_DEVELOPMENT_ENABLED is set.
        try {
            baseActivity = (BaseActivity) getActivity();
        } catch (ClassCastException e) {
            if (CoreConstants.IS_DEVELOPMENT_ENABLED)
                e.printStackTrace();
        }
        return baseActivity;
    }

    public void showContacts() {
        getBaseActivity().showContacts();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
