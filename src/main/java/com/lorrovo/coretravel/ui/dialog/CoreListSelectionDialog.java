/*
 * A list picker shown inside the app's dialog container. getInstance reuses one static instance
 * and swaps in the caller's adapter and listener, and a show overload hands that instance to
 * CoreFragmentHelper with top-left gravity and screen coordinates. When the view is created, the
 * list binds to whatever adapter was last set. A tap reports the position to the listener and then
 * navigates back. The second show overload also stores a left offset, an indicator image and an x
 * position, which onViewCreated uses to place and style the dialog's indicator, shadow and
 * background.
 */
package com.lorrovo.coretravel.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.ui.base.CoreDialogFragment;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapter;
import com.lorrovo.coretravel.utils.customviews.corespinner.CoreSpinner;
import com.lorrovo.coretravel.utils.helpers.ConversionHelpers;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentHelper;
import com.lorrovo.coretravel.utils.topbar.TopBar;

public class CoreListSelectionDialog extends CoreFragment {

	/**
	 * Shared by every caller. Each getInstance call overwrites its adapter and listener, so only
	 * the most recent caller's values are in effect.
	 */
	private static CoreListSelectionDialog mDialog = null;

	private UniversalListAdapter mListAdapter;
	private CoreSpinner.OnCoreSpinnerItemSelectedListener mOnItemSelectedListener;
	private ListView mListView;
	
	/**
	 * Dialog x position given to the second show overload. It is subtracted from
	 * mIndicatorXposition to locate the indicator relative to the dialog.
	 */
	private int mLeftOffset;
	
	/**
	 * Zero, the default, skips all indicator styling in onViewCreated. These fields live on the
	 * shared instance, and the first show overload does not reset them.
	 */
	private int mIndicatorResId;
	private int mIndicatorXposition;
	
	/**
	 * Creates the instance only on the first call. Both setters run on every call, including a
	 * null adapter or listener.
	 */
	public static CoreListSelectionDialog getInstance(UniversalListAdapter pListAdapter, CoreSpinner.OnCoreSpinnerItemSelectedListener pOnItemSelectedListener){
		if(mDialog == null){
			mDialog = new CoreListSelectionDialog();
		}
		
		mDialog.setAdapter(pListAdapter);
		mDialog.setOnItemSelectedListener(pOnItemSelectedListener);
		
		return mDialog;
	}

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment pfc) {

        pfc.layoutID = R.layout.fragment_core_list_selection;
        pfc.isDialogPage = true;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialogFragment().hideDialogHeaderTitle();

        mListView = (ListView) view.findViewById(R.id.fragment_core_list_selection_lv);
        // Binds the adapter held at view creation, so setAdapter must run before the view is
        // built.
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemSelectedListener != null) {
                    // The third argument is always an empty string here.
                    mOnItemSelectedListener.onItemSelected(view, position, "");
                }
                // Leaves the page after every tap, whether or not a listener is set.
                goBackToPreviousPage();
            }
        });

        if (mIndicatorResId > 0) {
            CoreDialogFragment df = getCoreActivity().getDialogFragmentInstance();
            df.getIndicator().setImageResource(mIndicatorResId);

            /**
             * Indicator yukari çekiliyor.
             */
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ViewGroup) df.getIndicator().getParent()).getLayoutParams();
            params.bottomMargin = -ConversionHelpers.dpToPx(4);

            // Passes the indicator x relative to the dialog's left edge. For example, an indicator
            // at 300 with a left offset of 40 gives 260.
            df.setLocationXOnScreen(mIndicatorXposition - mLeftOffset);
            // Applies 3dp of padding on every side, so the content sits inside the nine-patch
            // shadow drawn by the popover background.
            int shadowOffsetSize = ConversionHelpers.dpToPx(3);
            df.getDialogShadowView().setBackgroundResource(R.drawable.popovershadow_nine);
            df.getDialogShadowView().setPadding(shadowOffsetSize, shadowOffsetSize, shadowOffsetSize, shadowOffsetSize);

            df.setContentBackgroundColorToPureWhite();

        }
    }

    /**
	 * @param pOnItemSelectedListener the mOnItemSelectedListener to set
	 */
	public void setOnItemSelectedListener(CoreSpinner.OnCoreSpinnerItemSelectedListener pOnItemSelectedListener) {
		this.mOnItemSelectedListener = pOnItemSelectedListener;
	}

	/**
	 * @param pListAdapter the mListAdapter to set
	 */
	public void setAdapter(UniversalListAdapter pListAdapter) {
		mListAdapter = pListAdapter;
	}
	
	/**
	 * Uses the given x and y directly as the dialog position. It passes the static instance rather
	 * than this, and it leaves any earlier indicator fields as they were.
	 */
	public void show(FragmentManager supportFragmentManager, int locationYOnScreen, int locationXOnScreen, int itemWidth, int itemHeight ){
		CoreFragmentHelper.replaceFragmentInsideDialog(supportFragmentManager, mDialog, Gravity.LEFT | Gravity.TOP, locationYOnScreen, locationXOnScreen, itemWidth, itemHeight, 0, CoreFragmentAnimation.ANIMATION_TYPE_ENTER_WITH_ALPHA, 0.5f, null, getClass().getName(), false);
	}


	/**
	 * The parameter order differs from the other overload: leftOffset becomes the dialog's x
	 * position, and locationXOnScreen is kept only for the indicator.
	 */
	public void show(FragmentManager supportFragmentManager, int leftOffset, int locationYOnScreen, int itemWidth, int itemHeight, int resIdImageIndicator, int locationXOnScreen ){
		mLeftOffset = leftOffset;

		mIndicatorResId = resIdImageIndicator;
		mIndicatorXposition = locationXOnScreen;

		CoreFragmentHelper.replaceFragmentInsideDialog(supportFragmentManager, mDialog, Gravity.LEFT | Gravity.TOP, locationYOnScreen, leftOffset, itemWidth, itemHeight, 0, CoreFragmentAnimation.ANIMATION_TYPE_ENTER_WITH_ALPHA, 0.5f, null, getClass().getName(), false);
	}

	@Override
	protected void onCreateTopBar(TopBar topBar) {
	}

	@Override
	protected void onTopBarContentClicked(View mCurrentClickedView, int mCurrentClickedItemId) {	
	}

}
