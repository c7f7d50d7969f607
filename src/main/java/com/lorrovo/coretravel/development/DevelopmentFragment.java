/*
 * Shows a developer-options screen that edits global settings kept in static CoreConstants fields
 * and stores them in Preferences under the keys declared here. onViewCreated loads the current
 * values into the views and then attaches shared listeners; each change writes the static field
 * first and then the stored value. The static methods use the same keys without needing a view, so
 * stored choices can be read back or forced on from elsewhere. Saving a new service link, or
 * tapping restart, calls AppHelpers.restartWithInit.
 */
package com.lorrovo.coretravel.development;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.peldalix.torc.TApplication;
import com.peldalix.torc.TFragment;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.CustomChainAnimation;
import com.lorrovo.coretravel.utils.customlisteners.CustomOnClickListener;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.corespinner.CoreSpinner;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * Development options fragment
 */
public class DevelopmentFragment extends CoreFragment {

	/**
	 * Preference keys: each one stores the CoreConstants flag of the same name, and the listeners,
	 * readDevelopmentOptions and enableDevelopmentButton must all use the same string for a flag.
	 */
	private static final String IS_DEVELOPMENT_ENABLED = "IS_DEVELOPMENT_ENABLED";
	private static final String IS_DEVELOPMENT_BUTTON_ENABLED = "IS_DEVELOPMENT_BUTTON_ENABLED";
	private static final String IS_DEVELOPMENT_AUTOFILL_ENABLED = "IS_DEVELOPMENT_AUTOFILL_ENABLED";
	private static final String IS_DEVELOPMENT_STAY_AWAKE_ENABLED = "IS_DEVELOPMENT_STAY_AWAKE_ENABLED";
	private static final String SERVICE_LINK_SELECTION = "SERVICE_LINK_SELECTION";

	private CoreTextView mVersionName;

	private CoreSpinner mServiceLinkPicker;
	private TextView mServiceLinkSelectTv;
	private TextView mServiceLinkSaveTv;
	private EditText mServiceLinkEt;

	private CheckBox mEnableDevCb;
	private TextView mEnableDevTv;

	private CheckBox mShowUfoCb;
	private TextView mShowUfoTv;

	private TextView mAutoFillTv;
	private CheckBox mAutoFillCb;

	private TextView mStayAwakeTv;
	private CheckBox mStayAwakeCb;

	private TextView mRestartTv;

	private TextView mOkTv;

	/**
	 * Gets this fragment instance
	 *
	 * @return the TFragment instance
	 */
	public static TFragment getInstance() {
		return new DevelopmentFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when the base class's onCreate
		// runs.
		setIsAllowedToRunDuringInitialApplicationState(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void getConfigurationsForFragment(
			ConfigurationsForFragment configurationsForFragment) {
		configurationsForFragment.layoutID = R.layout.fragment_development;
		configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;
	}

	@Override
	protected void onCreateTopBar(TopBar topBar) {

	}

	@Override
	protected void onTopBarContentClicked(View contentView,
											 int beaconContentId) {
	}

	@Override
	protected void onDataReceived(DataTransferObject dto, boolean hadRefreshed) {
		super.onDataReceived(dto, hadRefreshed);
	}

	private void fadeInAnimation(View v) {
		CustomChainAnimation animation = new CustomChainAnimation(v);
		// The scale factors run X from 0 to 1 while Y stays at 0.01. Then Y runs from 0.01 to 1
		// while X stays at 1, in two steps of 300 each. Y starts at 0.01 rather than 0 so the
		// first step shows a thin line instead of nothing.
		final float initialX = 0, initialY = 0.01f;
		final float targetX = 1, targetY = 1;
		// First stretch horizontally as a thin line, then open vertically
		animation.addAnimation(AnimationHelpers.resizeAlignedToSelf(
				initialX, targetX, initialY, initialY, 0.5f,
				0.5f, 0,
				300, false, null, null));
		animation.addAnimation(AnimationHelpers.resizeAlignedToSelf(targetX,
				targetX, initialY, targetY, 0.5f,
				0.5f, 0,
				300, false, null, null));
		animation.setRepeat(false);
		animation.startAniamtion();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		fadeInAnimation(v);

		mVersionName = (CoreTextView) v
				.findViewById(R.id.development_application_version);

		mServiceLinkPicker = (CoreSpinner) v
				.findViewById(R.id.development_service_link_picker);

		mServiceLinkEt = (EditText) v
				.findViewById(R.id.development_service_link_value);
		mServiceLinkSaveTv = (TextView) v
				.findViewById(R.id.development_service_link_save);
		mServiceLinkSelectTv = (TextView) v
				.findViewById(R.id.development_service_link_select);
		// The edit box starts with the active URL, which may not be in the list; choosing a
		// spinner item only replaces this text.
		mServiceLinkEt.setText(CoreConstants.SERVICE_URL);
		mServiceLinkPicker.setSpinnerItems(CoreConstants.SERVICE_URL_LIST);
		mServiceLinkPicker
				.setOnItemSelectedListener(mServiceItemSelectionListener);

		mEnableDevTv = (TextView) v
				.findViewById(R.id.development_mode_text);
		mEnableDevCb = (CheckBox) v.findViewById(R.id.development_mode_check);
		// Each box is checked before its listener is attached, so setting the initial state does
		// not fire the listener and rewrite Preferences.
		mEnableDevCb.setChecked(CoreConstants.IS_DEVELOPMENT_ENABLED);
		mEnableDevCb.setOnCheckedChangeListener(mOnCheckChangedListener);

		mShowUfoTv = (TextView) v.findViewById(R.id.development_ufo_text);
		mShowUfoCb = (CheckBox) v.findViewById(R.id.development_ufo_check);
		mShowUfoCb.setChecked(CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED);
		mShowUfoCb.setOnCheckedChangeListener(mOnCheckChangedListener);

		mAutoFillTv = (TextView) v.findViewById(R.id.development_auto_fill_text);
		mAutoFillCb = (CheckBox) v.findViewById(R.id.development_auto_fill_check);
		mAutoFillCb.setChecked(CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED);
		mAutoFillCb.setOnCheckedChangeListener(mOnCheckChangedListener);

		mStayAwakeTv = (TextView) v.findViewById(R.id.development_stay_awake_text);
		mStayAwakeCb = (CheckBox) v.findViewById(R.id.development_stay_awake_check);
		mStayAwakeCb.setChecked(CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED);
		mStayAwakeCb.setOnCheckedChangeListener(mOnCheckChangedListener);

		mRestartTv = (TextView) v.findViewById(R.id.development_restart_app);

		mOkTv = (TextView) v.findViewById(R.id.development_ok);

		// onClick tells these eight views apart by reference comparison, so every view bound here
		// needs a matching branch there.
		mOnClickListener.bindViews(mServiceLinkSaveTv, mServiceLinkSelectTv, mEnableDevTv,
				mShowUfoTv, mAutoFillTv, mStayAwakeTv, mRestartTv, mOkTv);

		// For example, name "App" and version "1.2" display as "App v1.2".
		mVersionName.setText(AppHelpers.getApplicationName() + " v"
				+ AppHelpers.getVersionName());

	}

	/**
	 * Reads the User selected developer options from the SharedPreferences
	 */
	public static void readDevelopmentOptions() {
		// Stored options apply only while development mode is on, as stored.
		if (isDevelopmentEnabled()) {
			// TextUtils.isEmpty is true for both null and "", so a missing or blank stored link
			// leaves SERVICE_URL at its current value.
			if (!TextUtils.isEmpty(Preferences
					.getStringValue(SERVICE_LINK_SELECTION)))
				CoreConstants.SERVICE_URL = Preferences
						.getStringValue(SERVICE_LINK_SELECTION);
			// Each read uses the current static value as its default, so a key that was never
			// stored leaves that flag unchanged. Stay-awake is only loaded into the flag here; the
			// window flag is set only by the checkbox listener.
			CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED = Preferences
					.getBoolean(IS_DEVELOPMENT_BUTTON_ENABLED,
							CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED);

			CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED = Preferences
					.getBoolean(IS_DEVELOPMENT_AUTOFILL_ENABLED,
							CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED);

			CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED = Preferences
					.getBoolean(IS_DEVELOPMENT_STAY_AWAKE_ENABLED,
							CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED);

		}

	}

	/**
	 * Field initializers run when the instance is constructed, so these listeners already exist
	 * when onViewCreated, which appears earlier in the file, passes them to the views.
	 */
	private final CustomOnClickListener mOnClickListener = new CustomOnClickListener() {

		@Override
		public void onClick(View clickedView) {
			// Label taps call performClick on their checkbox, which toggles it and so reaches
			// mOnCheckChangedListener, the same as tapping the box itself.
			if (clickedView == mServiceLinkSelectTv) {
				mServiceLinkPicker.performClick();

			} else if (clickedView == mServiceLinkSaveTv) {
				// Empty text only shows a toast and saves nothing. Otherwise the link is stored
				// before the restart, so it can be reapplied later; readDevelopmentOptions
				// restores it only while development mode is stored as on.
				if (!TextUtils.isEmpty(mServiceLinkEt.getText())) {
					CoreConstants.SERVICE_URL = mServiceLinkEt.getText()
							.toString();
					Preferences.setString(SERVICE_LINK_SELECTION,
							CoreConstants.SERVICE_URL);
					AppHelpers.restartWithInit(getCoreApplication());
					TApplication.getInstance().sessionClosed();

				} else
					CoreToast.show("Service link cannot be empty!");

			} else if (clickedView == mEnableDevTv) {
				mEnableDevCb.performClick();
			} else if (clickedView == mShowUfoTv) {
				mShowUfoCb.performClick();
			} else if (clickedView == mAutoFillTv) {
				mAutoFillCb.performClick();

			} else if (clickedView == mStayAwakeTv) {
				mStayAwakeCb.performClick();

			} else if (clickedView == mRestartTv) {
				AppHelpers.restartWithInit(getCoreApplication());

			} else if (clickedView == mOkTv) {
				goBackToPreviousPage();
			}
		}
	};

	private final CoreSpinner.OnCoreSpinnerItemSelectedListener mServiceItemSelectionListener = new CoreSpinner.OnCoreSpinnerItemSelectedListener() {

		@Override
		public void onItemSelected(View clickedView, int position,
				String buttonText) {
			// position indexes SERVICE_URL_LIST, the same array given to setSpinnerItems, so list
			// positions match. Nothing is saved until Save is tapped.
			mServiceLinkEt.setText(CoreConstants.SERVICE_URL_LIST[position]);

		}
	};

	private final CompoundButton.OnCheckedChangeListener mOnCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Each branch updates the static field first and then stores it under the matching
			// key, keeping memory and Preferences the same.
			if (buttonView == mEnableDevCb) {
				CoreConstants.IS_DEVELOPMENT_ENABLED = isChecked;
				Preferences.setBoolean(IS_DEVELOPMENT_ENABLED,
						CoreConstants.IS_DEVELOPMENT_ENABLED);
			} else if (buttonView == mShowUfoCb) {
				CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED = isChecked;
				Preferences.setBoolean(IS_DEVELOPMENT_BUTTON_ENABLED,
						CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED);
			} else if (buttonView == mAutoFillCb) {
				CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED = isChecked;
				Preferences.setBoolean(IS_DEVELOPMENT_AUTOFILL_ENABLED,
						CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED);
			} else if (buttonView == mStayAwakeCb) {
				CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED = isChecked;
				Preferences.setBoolean(IS_DEVELOPMENT_STAY_AWAKE_ENABLED,
						CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED);
				// Applied to the current activity window at once: FLAG_KEEP_SCREEN_ON keeps the
				// screen on while that window is showing, and clearing it removes the effect.
				if (CoreConstants.IS_DEVELOPMENT_STAY_AWAKE_ENABLED) {
					getActivity()
							.getWindow()
							.addFlags(
									WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					getActivity()
							.getWindow()
							.clearFlags(
									WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}

			}

		}
	};

	/**
	 * Enables the development UFO Button in the application
	 */
	public static void enableDevelopmentButton() {
		// Both flags are stored, so later calls to isDevelopmentEnabled return true and
		// readDevelopmentOptions goes on to load the other options.
		CoreConstants.IS_DEVELOPMENT_ENABLED = true;
		CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED = true;
		Preferences.setBoolean(IS_DEVELOPMENT_ENABLED,
				CoreConstants.IS_DEVELOPMENT_ENABLED);
		Preferences.setBoolean(IS_DEVELOPMENT_BUTTON_ENABLED,
				CoreConstants.IS_DEVELOPMENT_BUTTON_ENABLED);
	}

	/**
	 * Checks is the development mode is enable or disabled on this device
	 *
	 * @return True if development mode is enabled otherwise false.
	 */
	public static boolean isDevelopmentEnabled() {
		// Reads the stored flag, with the in-memory value as the default, and writes it back to
		// CoreConstants. As a result, each call also syncs the static field, not just returns it.
		CoreConstants.IS_DEVELOPMENT_ENABLED = Preferences.getBoolean(
				IS_DEVELOPMENT_ENABLED, CoreConstants.IS_DEVELOPMENT_ENABLED);
		return CoreConstants.IS_DEVELOPMENT_ENABLED;

	}
}
