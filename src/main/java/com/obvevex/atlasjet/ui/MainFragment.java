/*
 * Drives the app's home screen: on view creation it requests banners, applies optional dark colors
 * from text config, starts the pulsing buy circles, checks for an emergency notice and installs
 * the TLS provider. Server replies come back through the @Subscribe methods; the banner reply
 * builds an auto-scrolling ViewPager and then runs any pending widget navigation, while
 * announcement, alert and loyalty-login replies open other screens through FragmentController. One
 * Handler and runnable advance the banners, posted in onResume, removed in onPause and re-armed on
 * every scroll. The side-menu listener animates the buy button, menu area and top-bar background
 * in step with the menu.
 */
package com.obvevex.atlasjet.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.bus.LanguageChangeEvent;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.buyticket.payment.BuyTicketActivity;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.JetmilUserLoginDataTransfer;
import com.obvevex.atlasjet.data.LeftMenuFragmentData;
import com.obvevex.atlasjet.data.LoginPageType;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.datatransferobjects.AlertsListFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.CampaignsAndOpportunitiesFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.SplashWidgetTransferObject;
import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;
import com.obvevex.atlasjet.utils.AConstants;
import com.obvevex.data.AlertModelsResponse;
import com.obvevex.data.AnnouncementsData;
import com.obvevex.data.AnnouncementsResponse;
import com.obvevex.data.BannerModelData;
import com.obvevex.data.BannerModelResponse;
import com.obvevex.data.JetmilUserLoginResponse;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragmentData;
import com.lorrovo.coretravel.utils.CustomChainAnimation;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunnable;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenu;
import com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenuListener;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;
import com.viewpagerindicator.CirclePageIndicator;

import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public class MainFragment extends BaseFragment {

    /**
     * Rebuilt by setBanner on every banner reply; null until the first one, which the auto-advance
     * runnable checks for.
     */
    PagerAdapter mPagerAdapter;
    @Bind(R.id.vp_main_slide)
    ViewPager mViewPager;
    @Bind(R.id.vpi_main_slide)
    CirclePageIndicator mPageIndicator;
    @Bind(R.id.main_lame_side_menu)
    CoreLameMenu mCoreLameMenu;
    @Bind(R.id.main_buy_circle_0)
    ImageView mBuyCircle0;
    @Bind(R.id.main_buy_circle_1)
    ImageView mBuyCircle1;
    @Bind(R.id.ctv_fr_main_buy_ticket_open)
    CoreTextView mTicketOpenTv;
    @Bind(R.id.main_buy_line1)
    View mMainByLine1;
    @Bind(R.id.main_buy_line2)
    View mMainByline2;

    @Bind(R.id.main_topbar_white_background)
    View mTopbarWhiteBackgroundV;
    @Bind(R.id.ll_main_banner)
    View mBannerAreaV;
    @Bind(R.id.ll_main_menu)
    View mMenuAreaV;
    @Bind(R.id.main_buy_button)
    View mBuyButtonV;
    @Bind(R.id.main_buy_line)
    View mBuyLineV;
    @Bind(R.id.rl_fr_main_buy_ticket_open)
    View mBuyCircleV;

    @Bind(R.id.tv_fr_main_checkin_open)
    TextView tvCheckinOpen;
    @Bind(R.id.tv_fr_main_dep_arr_open)
    TextView tvDepArrOpen;
    @Bind(R.id.tv_fr_main_atlasmiles)
    TextView tvAtlasmiles;
    @Bind(R.id.tv_fr_main_atlasglobal_unlimited)
    TextView tvAtlasGlobalUnlimited;

    /**
     * Campaign id parsed from a clicked banner, held until the announcements reply arrives and
     * setBannerCampaignDetailFragment can look it up.
     */
    private int bannerClickedCampaignId = 0;
    /**
     * Tells the announcements reply apart: true means it was requested by a banner click and
     * should open one campaign's details, false means open the full list.
     */
    private boolean isFromBanner = false;
    private static MainFragment mInstance;

    /**
     * Ids handed to the top bar in onCreateTopBar and matched again in onTopBarContentClicked.
     */
    private static final int ID_BTN_MENU = 2;
    private static final int ID_MID_CONTENT = 3;
    private static final int ID_BTN_ALERTS = 4;
    private static final int LEFT = 1;

    private List<AnnouncementsData> announcementsDataList;
    private ArrayList<BannerModelData> bannerModelDataList;
    private String[] bannerUrlArrayList;
    /**
     * Menu area height captured when the side menu starts opening, so closing can shrink it back
     * to that height.
     */
    private int menuAreaBaseHeight = 0;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Pending widget launch: -2 means none, -1 opens check-in login, any other value opens
     * reservations with that value. It is consumed once by widgetHandler.
     */
    private int widgetData = -2;
    /**
     * Kept so setBanner can remove the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;


    private final Handler handler = new Handler();
    /**
     * Auto-advances the banner pager and reposts itself every 3000 ms until onPause removes it.
     * With 3 pages and page 2 showing, max becomes 3, then equals the count, so the pager jumps
     * back to page 0; from page 1 it just moves to page 2.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (MainFragment.this.mViewPager != null) {
                int max = MainFragment.this.mViewPager.getCurrentItem();

                if (mPagerAdapter != null) {
                    if (max < mPagerAdapter.getCount()) {
                        max += 1;
                        MainFragment.this.mViewPager.setCurrentItem(max, true);
                    }

                    if (max == mPagerAdapter.getCount()) {
                        MainFragment.this.mViewPager.setCurrentItem(0);
                    }
                }
            }
            // Reposting here keeps the loop alive even while the pager or adapter is still null,
            // so it starts working as soon as banners load.
            handler.postDelayed(runnable, 3000);
        }
    };

    /**
     * Returns a fresh fragment on each call; nothing is cached.
     */
    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        config.layoutID = R.layout.fragment_main;

        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        config.topBarConfig.pageTitle = "Test";

        config.topBarConfig.contentConfigurations.left.contentText = "";


    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean justReloading) {
        super.onDataReceived(data, justReloading);

        // Assumes the delivered object is a SplashWidgetTransferObject; the cast fails for any
        // other type.
        SplashWidgetTransferObject obj = (SplashWidgetTransferObject) data;
        // Only widget launches store a value; otherwise widgetData keeps its previous value, -2 by
        // default.
        if (obj.isFromWidget) {
            widgetData = obj.isBuyOpt;
        }
    }

    /**
     * Runs at the end of setBanner, so a widget launch waits until the first banner reply has
     * built the pager. Resetting to -2 makes each launch navigate only once.
     */
    private void widgetHandler() {
        if (widgetData != -2) {
            if (widgetData == -1) {
                FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.CHECKIN_LOGIN, SimpleActivity.class);
            } else {
                FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.MY_RESERVATIONS, SimpleActivity.class, new SplashWidgetTransferObject(true, widgetData));
            }
            widgetData = -2;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The reply reaches onResponse(BannerModelResponse), which builds the pager via setBanner.
        addToMainQueue(ARequests.getBannersByPosition());

        setDarkStyle();
        startBuyCircleAnimation();
        checkEmergencyMessage();
        // Must run after the views are bound, since the listener drives the animations of
        // mBuyCircleV, mMenuAreaV and the other bound views.
        mCoreLameMenu.setLameMenuListener(mCoreLameMenuListener);

        installTlsProvider();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-advance while paused; onResume posts it again, so only one chain runs at
        // a time.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {

        // sp and editor are set here only when a purchase just succeeded, which is the only path
        // to showRateDialog, whose buttons write through editor. Clearing the flag first means the
        // prompt appears once per successful purchase.
        if (AConstants.buyTicketIsSuccess) {
            sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            editor = sp.edit();
            AConstants.buyTicketIsSuccess = false;
            if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("isRated", false)) {
                showRateDialog();
            }
        }

        super.onResume();
        // Restarts the auto-advance that onPause removed; the first advance comes 3000 ms after
        // resuming.
        handler.postDelayed(runnable, 3000);
    }

    private void showRateDialog() {
        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG_RATE)
                .setTitle(getText("alerts_title_general"))
                .setMessage(getText("rate_text"))
                .setAcceptText(getText("rate_accept"))
                .setRejectText(getText("rate_no_button"))
                .create();
        // Accepting and declining both store isRated true, so the prompt never returns; the
        // reminder button stores false, so the next successful purchase asks again.
        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                editor.putBoolean("isRated", true);
                editor.commit();

                // Opens the app's store page through an ACTION_VIEW intent after the answer is
                // saved.
                openMarket();
            }

            @Override
            public void onReminderButtonClicked(DialogInterface dialog) {
                editor.putBoolean("isRated", false);
                editor.commit();
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
                editor.putBoolean("isRated", true);
                editor.commit();
            }
        });
        cDialog.show();
    }

    private void setBanner() {
        // Replaces the adapter on every banner reply, so a language change reloads the pager with
        // the new banners.
        mPagerAdapter = new MainViewPagerAdapter(bannerModelDataList, new MainViewPagerAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                if (bannerModelDataList != null) {
                    // A banner url containing "http" opens in the web view. For example, "42"
                    // skips this step and is treated as a campaign id below, while a web address
                    // opens the page and then fails the integer parse, which is caught.
                    if (bannerModelDataList.get(position).url != null && bannerModelDataList.get(position).url.contains("http")) {
                        FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.WEB_VIEW,
                                SimpleActivity.class, new CoreWebViewFragmentData(bannerModelDataList.get(position).url, "", false));
                    }
                    // Without cached announcements the id is remembered and the list is requested;
                    // onResponse(AnnouncementsResponse) then opens the details because
                    // isFromBanner is set.
                    if (announcementsDataList == null) {
                        try {
                            bannerClickedCampaignId = Integer.parseInt(bannerModelDataList.get(position).url);
                            isFromBanner = true;
                            addToMainQueue(ARequests.getCampaignsAndOpportunities());
                        } catch (Exception e) {
                            // url is not a campaign id
                        }
                    } else {
                        try {
                            // With announcements cached, the details open at once without a new
                            // request.
                            setBannerCampaignDetailFragment((Integer.parseInt(bannerModelDataList.get(position).url)));
                        } catch (Exception e) {
                            // url is not a campaign id
                        }
                    }
                }
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
        mPageIndicator.setCentered(false);
        mPageIndicator.setRightGravity(true);

        // Without this removal each banner reload would add one more listener, and each would
        // re-arm the timer on every scroll.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll, by the user or by the runnable, pushes the next auto-advance 3000 ms
                // past the latest movement.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 3000);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        // Any pending widget navigation runs only once the pager exists.
        widgetHandler();
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;

        // Back first closes an open side menu and reports the press as handled; otherwise the base
        // class decides.
        if (mCoreLameMenu.isLameMenuOpen()) {
            mCoreLameMenu.closeLameMenu();
            handled = true;
        } else {
            handled = super.onBackPressed();
        }

        return handled;

    }

    @OnClick(R.id.rl_fr_main_buy_ticket_open)
    public void buyTicketOpen(View view) {
        // The flight-plan screen gets its options through client data key 0, set before the
        // replace call. The view argument is not read, so developmentEnabled can pass null.
        BuyTicketData buyTicketData = new BuyTicketData();
        buyTicketData.navigationType = 1100;
        buyTicketData.direction = "ROUNDTRIP";

        addClientData(0, buyTicketData);

        FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.FLIGHT_PLAN, BuyTicketActivity.class);
    }

    @OnClick(R.id.tv_fr_main_checkin_open)
    public void checkinOpen(View view) {
        FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.CHECKIN_LOGIN,
                SimpleActivity.class, new MyFlightsData(LoginPageType.CheckIn));
    }

    @OnClick(R.id.tv_fr_main_dep_arr_open)
    public void departureArrivalOpen(View view) {
        // isFromBanner stays false on this path, so the reply opens the full campaigns list rather
        // than one campaign.
        addToMainQueue(ARequests.getCampaignsAndOpportunities());
    }

    @Subscribe
    public void onResponse(AnnouncementsResponse response) {
        // Cached on every reply so later banner clicks can open details without another request.
        announcementsDataList = response.announcementsData;
        if (!isFromBanner) {
            CampaignsAndOpportunitiesFragmentData fragmentData = new CampaignsAndOpportunitiesFragmentData(response.announcementsData);
            FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.CAMPAIGNS_AND_OPPORTUNITIES,
                    SimpleActivity.class, fragmentData);
        } else {
            // Cleared before navigating so a later request from departureArrivalOpen opens the
            // list again.
            isFromBanner = false;
            setBannerCampaignDetailFragment(bannerClickedCampaignId);
        }
    }

    /**
     * Linear search that opens the first announcement whose id matches and does nothing if none
     * match. announcementsDataList must be non-null; both callers ensure that.
     */
    private void setBannerCampaignDetailFragment(int id) {
        for (AnnouncementsData data : announcementsDataList) {
            if (data.id == id) {
                CampaignsAndOpportunitiesFragmentData fragmentData = new CampaignsAndOpportunitiesFragmentData(data);
                FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.CAMPAIGNS_DETAILS,
                        SimpleActivity.class, fragmentData);
                break;
            }
        }
    }

    @OnClick(R.id.tv_fr_main_atlasmiles)
    public void onAtlasMilesOpen(View view) {
        // Both the card id and the stored password must be non-empty to log in directly; otherwise
        // the login screen opens.
        SharedPreferences sharedPreferences = Preferences.getPrefs();
        String id = sharedPreferences.getString("atlasmilescardid", null);
        String pw = sharedPreferences.getString("atlasmilespw", null);
        if (id == null || id.equals("") || pw == null || pw.equals("")) {
            FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.ATLASMILES_LOGIN,
                    SimpleActivity.class, new AtlasMilesData());
        } else {
            // The password is stored Base64-encoded and is decoded to UTF-8 text before the login
            // request; the reply is handled by onResponse(JetmilUserLoginResponse).
            byte[] password = Base64.decode(pw, Base64.DEFAULT);
            addToMainQueue(ARequests.getAtlasMilesLoginReq(id, new String(password, Charset.forName("UTF-8"))));
        }
    }

    @OnClick(R.id.tv_fr_main_atlasglobal_unlimited)
    public void onAtlasGlobalUnlimitedOpen(View view) {
        String url = getText("atlasglobal_unlimited");
        // When getText returns null, nothing opens.
        if (url != null)
            FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.WEB_VIEW,
                    SimpleActivity.class, new CoreWebViewFragmentData(url, "", false));
    }

    @Override
    protected void onTopBarContentClicked(View v, int id) {
        if (id == ID_BTN_MENU) {
            mCoreLameMenu.toggleLameMenu();
        } else if (id == ID_BTN_ALERTS) {
            // multiClickPrevent is given a 1000 ms window for this id; only when it returns false
            // does the alerts page open.
            if (!UiHelpers.multiClickPrevent(id, 1000)) {
                showAlertsListPage();
            }
        }
    }

    private void showAlertsListPage() {
        // request the alerts only when they are not cached yet
        final AlertsListFragmentData alertsData = (AlertsListFragmentData) MainFragment.this.getClientData(1);

        if (alertsData == null || alertsData.mAlertsDataList == null) {
            addToMainQueue(ARequests.getAlerts());
        } else {
            // With the menu open, navigation is queued as a CoreSequentialRunnable and the menu is
            // closed; onLameMenuClosed notifies the activity's mSequentialRunner through
            // onLeftMenuClosed.
            if (mCoreLameMenu.isLameMenuClosed()) {
                FragmentController.replaceOnActivity(MainFragment.this.getCoreActivity(),
                        AtlasFragments.ALERTS_LIST, SimpleActivity.class, alertsData);
            } else {
                addRunnableInLine(new CoreSequentialRunnable((short) 2) {
                    @Override
                    public void run() {
                        FragmentController.replaceOnActivity(MainFragment.this.getCoreActivity(),
                                AtlasFragments.ALERTS_LIST, SimpleActivity.class, alertsData);
                    }
                });

                mCoreLameMenu.closeLameMenu();
            }
        }
    }

    @Subscribe
    public void onResponse(AlertModelsResponse response) {
        // A null alert list shows a toast and caches nothing, so the next tap on the alerts button
        // requests again.
        if (response.alertModels != null) {
            final AlertsListFragmentData alertsData = new AlertsListFragmentData(response.alertModels);
            addClientData(1, alertsData);
            showAlertsListPage();
        } else {
            CoreToast.show(getText("alerts_no_alert_found"));
        }
    }

    @Subscribe
    public void onResponse(BannerModelResponse response) {
        // A null banner list is ignored and the current pager is kept.
        if (response.bannerModelData != null) {
            bannerModelDataList = (ArrayList<BannerModelData>) response.bannerModelData;
            setBanner();
        }
    }

    @Subscribe
    public void onEventReceive(LanguageChangeEvent event) {
        // Refreshes labels, reloads banners in the new language, and drops cached announcements so
        // the next banner click fetches them again.
        setViewsTextsAfterLanguageChanged();
        addToMainQueue(ARequests.getBannersByPosition());
        announcementsDataList = null;
    }

    @Override
    public String getScreenName() {
        return getText("GAI_MainScreen");
    }

    private final CoreLameMenuListener mCoreLameMenuListener = new CoreLameMenuListener() {
        @Override
        public void onLameMenuCreated() {
            // Puts the left-menu fragment into the menu's container without animation or a
            // back-stack entry, and gives it a callback that closes the menu.
            FragmentController.newBuilder(AtlasFragments.LEFT_MENU, getActivityFragmentManager())
                    .animationType(CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION)
                    .containerLayoutResId(mCoreLameMenu.mLameMenuContainer.getId())
                    .addToBackStack(false)
                    .dataTransferObject(new LeftMenuFragmentData(new LeftMenuFragment.LameMenuListener() {
                        @Override
                        public void closeLameMenu() {
                            mCoreLameMenu.closeLameMenu();
                        }
                    }))
                    .build()
                    .replace();
        }

        @Override
        public void onLameMenuOpened() {
            // Shows the menu's button area once fully open; onLameMenuClosing hides it again.
            mCoreLameMenu.findViewById(R.id.left_menu_button_area).setVisibility(View.VISIBLE);
        }

        @Override
        public void onLameMenuClosed() {
            getCoreActivity().mSequentialRunner.onLeftMenuClosed();
        }

        @Override
        public void onLameMenuOpening() {
            // Delay before the buy button and menu area react, shrinking as the menu's width share
            // of the screen grows. For example, with a 400 duration, a 732 px menu and a 1080 px
            // screen: 400 − 400 × 0.678 = 128.9, cast to 128.
            final int offset = (int) (mCoreLameMenu.getAnimationDuration() - mCoreLameMenu.getAnimationDuration() *
                    ((float) getResources().getDimensionPixelSize(R.dimen.unit244) / AppHelpers.getScreenWidth()));
            // The buy circle fades out over the first half and is then removed from layout, while
            // the buy button and line fade in after offset.
            AnimationHelpers.alphaAnimation(1f, 0f, 0, mCoreLameMenu.getAnimationDuration() / 2,
                    false, mBuyCircleV, new Runnable() {
                        @Override
                        public void run() {
                            mBuyCircleV.setVisibility(View.GONE);
                        }
                    });
            mBuyButtonV.setVisibility(View.VISIBLE);
            mBuyLineV.setVisibility(View.VISIBLE);
            AnimationHelpers.alphaAnimation(0f, 1f, offset, mCoreLameMenu.getAnimationDuration() / 2,
                    false, mBuyButtonV, null);
            AnimationHelpers.alphaAnimation(0f, 1f, offset, mCoreLameMenu.getAnimationDuration() / 2,
                    false, mBuyLineV, null);

            // Saved before resizing so onLameMenuClosing can restore it.
            menuAreaBaseHeight = mMenuAreaV.getHeight();
            final int menuAreaBaseWidth = getResources().getDimensionPixelSize(R.dimen.unit244);
            // Final height fills the screen below the status bar and top bar, adding back the
            // area's top padding.
            final int menuAreaFinalHeight = AppHelpers.getScreenHeight() - AppHelpers.getStatusBarHeight() -
                    getResources().getDimensionPixelSize(R.dimen.height_topbar) + mMenuAreaV.getPaddingTop();

            ((RelativeLayout.LayoutParams) mMenuAreaV.getLayoutParams()).addRule(RelativeLayout.BELOW);
            // Resizing starts at offset/2 and lasts duration − offset/2, so it finishes together
            // with the menu animation.
            AnimationHelpers.realTimeResizeAnimation(
                    menuAreaBaseWidth,
                    menuAreaFinalHeight,
                    offset / 2,
                    mCoreLameMenu.getAnimationDuration() - offset / 2,
                    mMenuAreaV,
                    new DecelerateInterpolator(),
                    null);

            mTopbarWhiteBackgroundV.setVisibility(View.VISIBLE);
            AnimationHelpers.alphaAnimation(0f, 1f, 0, mCoreLameMenu.getAnimationDuration(), false,
                    mTopbarWhiteBackgroundV, null);
        }

        @Override
        public void onLameMenuClosing() {
            // Same offset formula as opening, so both directions use the same timing.
            final int offset = (int) (mCoreLameMenu.getAnimationDuration() - mCoreLameMenu.getAnimationDuration() *
                    ((float) getResources().getDimensionPixelSize(R.dimen.unit244) / AppHelpers.getScreenWidth()));
            mCoreLameMenu.findViewById(R.id.left_menu_button_area).setVisibility(View.GONE);
            // The circle is made visible before it fades in during the second half, while the
            // button and line fade out in the first half and are then hidden.
            mBuyCircleV.setVisibility(View.VISIBLE);
            AnimationHelpers.alphaAnimation(0f, 1f, mCoreLameMenu.getAnimationDuration() / 2,
                    mCoreLameMenu.getAnimationDuration() / 2, false, mBuyCircleV, null);
            AnimationHelpers.alphaAnimation(1f, 0f, 0, mCoreLameMenu.getAnimationDuration() / 2,
                    false, mBuyButtonV, null);
            AnimationHelpers.alphaAnimation(1f, 0f, 0, mCoreLameMenu.getAnimationDuration() / 2,
                    false, mBuyLineV, new Runnable() {
                        @Override
                        public void run() {
                            mBuyButtonV.setVisibility(View.INVISIBLE);
                            mBuyLineV.setVisibility(View.INVISIBLE);
                        }
                    });

            // Grows back to full screen width and the saved height, then re-anchors the area below
            // the banner area once the resize completes.
            AnimationHelpers.realTimeResizeAnimation(
                    AppHelpers.getScreenWidth(),
                    menuAreaBaseHeight,
                    0,
                    mCoreLameMenu.getAnimationDuration() - offset,
                    mMenuAreaV,
                    new DecelerateInterpolator(),
                    new Runnable() {
                        @Override
                        public void run() {
                            ((RelativeLayout.LayoutParams) mMenuAreaV.getLayoutParams()).addRule(RelativeLayout.BELOW, mBannerAreaV.getId());
                        }
                    });

            // The white top-bar background fades out over the whole duration and is removed from
            // layout at the end.
            AnimationHelpers.alphaAnimation(1f, 0f, 0, mCoreLameMenu.getAnimationDuration(), false,
                    mTopbarWhiteBackgroundV, new Runnable() {
                        @Override
                        public void run() {
                            mTopbarWhiteBackgroundV.setVisibility(View.GONE);
                        }
                    });
        }

    };

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        // Each top-bar icon is tinted with the theme_background text when dark_option contains
        // "true"; Color.parseColor throws if that text is not a valid color.
        topBar.setMidContentLimitation(true, true);

        // Ids given here come back in onTopBarContentClicked; the middle logo's id is not handled
        // there, so tapping it does nothing.
        TopBarDefaultContent left = topBar.generateLeftContent(ID_BTN_MENU);
        left.contentImageResource = R.drawable.ico_menu;
        if (getText("dark_option").contains("true")) {
            left.contentImageColorized = true;
            left.contentImageColor = Color.parseColor(getText("theme_background"));
        }
        topBar.setLeftContent(left);

        TopBarDefaultContent mid = topBar.generateMidContent(ID_MID_CONTENT);
        mid.contentImageResource = R.drawable.atlas_logo;
        mid.contentText = "";
        if (getText("dark_option").contains("true")) {
            mid.contentImageColorized = true;
            mid.contentImageColor = Color.parseColor(getText("theme_background"));
        }
        topBar.setMidContent(mid);

        TopBarDefaultContent right = topBar.generateRightContent(ID_BTN_ALERTS);
        right.contentImageResource = R.drawable.ico_duyurular;
        right.contentText = "";
        if (getText("dark_option").contains("true")) {
            right.contentImageColorized = true;
            right.contentImageColor = Color.parseColor(getText("theme_background"));
        }
        topBar.setRightContent(right);

    }

    private void startBuyCircleAnimation() {
        CustomChainAnimation customChainAnimation0 = new CustomChainAnimation(mBuyCircle0);
        CustomChainAnimation customChainAnimation1 = new CustomChainAnimation(mBuyCircle1);

        // Each circle gets a fade up then a fade down of 1200 ms each, with different opacity
        // ranges so the two pulse out of step.
        customChainAnimation0.addAnimation(AnimationHelpers.alphaAnimation(0.1f, 0.5f, 0, 1200, false, null, null));
        customChainAnimation0.addAnimation(AnimationHelpers.alphaAnimation(0.5f, 0.1f, 0, 1200, false, null, null));
        customChainAnimation0.startAniamtion();
        customChainAnimation1.addAnimation(AnimationHelpers.alphaAnimation(0.3f, 0.7f, 0, 1200, false, null, null));
        customChainAnimation1.addAnimation(AnimationHelpers.alphaAnimation(0.7f, 0.3f, 0, 1200, false, null, null));
        customChainAnimation1.startAniamtion();
    }

    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            // Opens the ticket flow straight away when development autofill is on; passing null is
            // safe because buyTicketOpen ignores its view.
            buyTicketOpen(null);
        }
    }

    private void openMarket() {
        final String appPackageName = "com.obvevex.atlasjet";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        getActivity().startActivity(intent);

    }

    private void checkEmergencyMessage() {
        String acil = getText("emergency_code");
        String acil_link = getText("emergency_link");
        // The notice shows only when emergency_code equals "true", ignoring case; a non-blank
        // emergency_link selects the two-button dialog, otherwise the info dialog.
        if (acil.equalsIgnoreCase("true")) {
            if (acil_link != null && !acil_link.trim().equalsIgnoreCase("")) {
                showEmergencyDialog();
            } else {
                showEmergencyInfoDialog();
            }
        }
    }

    private void showEmergencyDialog() {
        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
                .setTitle(getText("alerts_title_general"))
                .setMessage(getText("emergency_message"))
                .setAcceptText(getText("close"))
                .setRejectText(getText("emergency_button"))
                .create();
        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onReminderButtonClicked(DialogInterface dialog) {
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
                // The reject button, labelled by emergency_button, opens emergency_link in a
                // viewer; accept only dismisses.
                if (getText("emergency_link") != null && !getText("emergency_link").trim().equalsIgnoreCase("")) {
                    String google_link = getText("emergency_link");
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(google_link));
                    startActivity(i);
                } else {
                    dialog.dismiss();
                }
            }
        });
        cDialog.show();
    }

    private void showEmergencyInfoDialog() {
        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_general"))
                .setMessage(getText("emergency_message"))
                .setAcceptText(getText("close"))
                .create();
        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onReminderButtonClicked(DialogInterface dialog) {
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
            }
        });
        cDialog.show();
    }

    private void setDarkStyle() {
        if (getText("dark_option").contains("true")) {
            mMenuAreaV.setBackgroundColor(Color.parseColor(getText("theme_background")));
            mTicketOpenTv.setTextColor(Color.parseColor(getText("theme_background")));
            mMainByLine1.setBackgroundColor(Color.parseColor(getText("theme_line")));
            mMainByline2.setBackgroundColor(Color.parseColor(getText("theme_line")));
            mPageIndicator.setFillColor(Color.parseColor(getText("theme_line")));
        }
    }

    private void installTlsProvider() {
        // update the security provider and set up a TLSv1.2 context
        try {
            // Updates the security provider through Google Play services before the TLSv1.2
            // context is created.
            ProviderInstaller.installIfNeeded(getContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    private void setViewsTextsAfterLanguageChanged() {
        // Labels come from the text config in the current language, except the last, which is a
        // fixed string.
        mTicketOpenTv.setText(getText("Home_BuyTicket"));
        tvCheckinOpen.setText(getText("home_check_in"));
        tvDepArrOpen.setText(getText("campaigns"));
        tvAtlasmiles.setText(getText("Home_JETMIL"));
        tvAtlasGlobalUnlimited.setText("ATLASGLOBAL UNLIMITED");
    }

    @Subscribe
    public void onResponse(JetmilUserLoginResponse response) {
        // A null or empty card number opens the login screen again; only a non-empty one opens the
        // loyalty home screen with the returned data.
        if (response.jetmilUserLoginData.jetmilCardNumber != null) {
            if (!response.jetmilUserLoginData.jetmilCardNumber.equalsIgnoreCase("")) {

                JetmilUserLoginDataTransfer jetmilUserLoginDataTransfer = new JetmilUserLoginDataTransfer();
                jetmilUserLoginDataTransfer.atlasMilesUserLoginData = response.jetmilUserLoginData;
                FragmentController.replaceOnActivity(
                        getCoreActivity(),
                        AtlasFragments.ATLASMILES_HOME,
                        SimpleActivity.class,
                        jetmilUserLoginDataTransfer);

            } else {
                FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.ATLASMILES_LOGIN,
                        SimpleActivity.class, new AtlasMilesData());
            }
        } else {
            FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.ATLASMILES_LOGIN,
                    SimpleActivity.class, new AtlasMilesData());
        }
    }


}
