/*
 * Runs fragment transactions on the given activity's support fragment manager, each with custom
 * enter, exit, pop enter and pop exit animations. The chainable setters store the container id and
 * four directions. Each of add, replace, replaceAndAddToBackStack and remove then builds a fresh
 * transaction through prepareTransaction and commits it. prepareTransaction maps the stored
 * directions to animation resources. The fragment last passed to add is kept so that remove can
 * take it out later.
 */
package com.obvevex.atlasjet.custom.ui.animator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.obvevex.atlasjet.R;

public class FragmentAnimation {

    // region Fields
    private final FragmentActivity activity;
    /**
     * Container view id for add and replace; it stays 0 until setLayoutResId is called, so call
     * that first.
     */
    private int layoutResId;

    /**
     * Set only by add; the replace methods leave it unchanged, so remove targets the fragment of
     * the last add.
     */
    private Fragment fragment;

    public enum Enter {
        NONE, FROM_LEFT, FROM_RIGHT, FROM_BOTTOM, FROM_TOP
    }

    public enum Exit {
        NONE, FROM_RIGHT, FROM_LEFT, FROM_TOP, FROM_BOTTOM
    }

    private Enter enter;

    private Exit exit;

    private Enter popEnter;
    private Exit popExit;

    // endregion

    // region Constructors
    public FragmentAnimation(FragmentActivity activity) {
        this.activity = activity;
        this.enter = Enter.NONE;
        this.exit = Exit.NONE;
        this.popEnter = Enter.NONE;
        this.popExit = Exit.NONE;
    }
    // endregion

    // region Methods
    public FragmentAnimation setDirection(Enter enter, Exit exit, Enter popEnter, Exit popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        return this;
    }

    public FragmentAnimation setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    /**
     * Each direction becomes an anim resource id, and 0 tells setCustomAnimations to play nothing
     * in that slot; for example, enter FROM_RIGHT with exit FROM_LEFT gives right_enter and
     * left_exit.
     */
    private FragmentTransaction prepareTransaction() {
        // Pop enter starts as left_enter, so FROM_LEFT keeps it. Pop exit starts at 0, which NONE
        // reaches through the default branch.
        int popEnterAnim = R.anim.left_enter;
        int popExitAnim = 0;

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        int enterAnim;
        switch (enter) {
            case FROM_LEFT:
                enterAnim = R.anim.left_enter;
                break;
            case FROM_RIGHT:
                enterAnim = R.anim.right_enter;
                break;
            case FROM_BOTTOM:
                enterAnim = R.anim.bottom_enter;
                break;
            case FROM_TOP:
                enterAnim = R.anim.top_enter;
                break;
            case NONE:
                enterAnim = 0;
                break;
            default:
                enterAnim = 0;
                break;
        }

        int exitAnim;
        switch (exit) {
            case FROM_LEFT:
                exitAnim = R.anim.left_exit;
                break;
            case FROM_RIGHT:
                exitAnim = R.anim.right_exit;
                break;
            case FROM_BOTTOM:
                exitAnim = R.anim.bottom_exit;
                break;
            case FROM_TOP:
                exitAnim = R.anim.top_exit;
                break;
            case NONE:
                exitAnim = 0;
                break;
            default:
                exitAnim = 0;
                break;
        }

        switch (popEnter) {
            case FROM_LEFT:
                break;
            case FROM_RIGHT:
                popEnterAnim = R.anim.right_enter;
                break;
            case FROM_BOTTOM:
                popEnterAnim = R.anim.bottom_enter;
                break;
            case FROM_TOP:
                popEnterAnim = R.anim.top_enter;
                break;
            case NONE:
                popEnterAnim = 0;
                break;
            default:
                popEnterAnim = 0;
                break;
        }

        switch (popExit) {
            case FROM_LEFT:
                popExitAnim = R.anim.left_exit;
                break;
            case FROM_RIGHT:
                popExitAnim = R.anim.right_exit;
                break;
            case FROM_BOTTOM:
                popExitAnim = R.anim.bottom_exit;
                break;
            case FROM_TOP:
                popExitAnim = R.anim.top_exit;
                break;
            default:
                break;
        }

        // This runs before the caller adds its operation, since the transaction applies these
        // animations only to operations added after this call.
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);

        return transaction;
    }


    /**
     * The transaction goes onto the back stack without a name, so back navigation reverses it with
     * the pop animations.
     */
    public void add(Fragment fragment) {

        prepareTransaction()
                .add(layoutResId, fragment)
                .addToBackStack(null)
                .commit();

        this.fragment = fragment;
    }

    /**
     * The fragment is tagged with its class name and nothing goes onto the back stack, so back
     * cannot undo this step.
     */
    public void replace(Fragment fragment) {

        prepareTransaction()
                .replace(layoutResId, fragment, fragment.getClass().getName())
                .commit();
    }

    /**
     * A null or empty name falls back to the fragment's class name, which is also its tag.
     */
    public void replaceAndAddToBackStack(Fragment fragment, String additionToBackStackName) {
        String backStackName = TextUtils.isEmpty(additionToBackStackName) ? fragment.getClass().getName() : additionToBackStackName;

        prepareTransaction()
                .replace(layoutResId, fragment, fragment.getClass().getName())
                .addToBackStack(backStackName)
                .commit();
    }

    public void remove() {
        prepareTransaction()
                .remove(fragment)
                .commit();
    }
    // endregion
}
