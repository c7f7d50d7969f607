/*
 * Shows the app's side navigation menu and turns each menu tap into navigation. Most items hand a
 * CoreSequentialRunnable to addRunnableInLine, which replaces the activity's content with a target
 * screen. They then ask the host to close the menu through the listener carried in the
 * LeftMenuFragmentData from onDataReceived. Other items only send a request with addToMainQueue,
 * and the @Subscribe onResponse method matching the response type does the navigating. The
 * language item flips a stored preference and requests new texts; on response the menu is
 * relabelled and a LanguageChangeEvent is posted.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.bus.LanguageChangeEvent;
import com.obvevex.atlasjet.buyticket.payment.BuyTicketActivity;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.LeftMenuFragmentData;
import com.obvevex.atlasjet.data.LoginPageType;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.datatransferobjects.FaqFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.FlyAndBusPlaceListFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentAgreementFragmentData;
import com.obvevex.atlasjet.profile.ProfileActivity;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.data.FlyAndPlaceResponse;
import com.obvevex.data.GetContractResponse;
import com.obvevex.data.GetFaqDataResponse;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.network.model.SetLanguageResponse;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.torc.tools.RequestGenerator;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragmentData;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunnable;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.LinkedHashMap;

public class LeftMenuFragment extends BaseFragment
{
    private static LeftMenuFragment mInstance;
    /**
     * Set only in onDataReceived and read by closeLameMenu, so data must be delivered before any
     * item that closes the menu is tapped.
     */
    private LeftMenuFragmentData mData;

    @Bind(R.id.ctv_fr_left_menu_flight_open)
    TextView tvFlightOpen;

    @Bind(R.id.ctv_fr_left_menu_cancel_ticket)
    TextView tvCancelTicket;

    @Bind(R.id.ctv_fr_left_menu_atlasmglobal_unlimited)
    TextView tvAtlasGlobalUnlimited;

    @Bind(R.id.ctv_fr_left_menu_fly_and_bus)
    TextView tvFlyAndBus;

    @Bind(R.id.ctv_fr_left_menu_profile_open)
    TextView tvProfileOpen;

    @Bind(R.id.ctv_fr_left_menu_my_reservations)
    TextView tvMyReservation;

    @Bind(R.id.ctv_fr_left_menu_dep_arr_open)
    TextView tvDepArrOpen;

    @Bind(R.id.ctv_fr_left_menu_faq)
    TextView tvFaq;

    @Bind(R.id.ctv_fr_left_menu_language_opt_open)
    TextView tvLanguageOptOpen;

    @Bind(R.id.ctv_fr_left_menu_buy_ticket_open)
    TextView tvBuyTicketOpen;

    @Bind(R.id.ctv_fr_left_menu_checkin_open)
    TextView tvCheckinOpen;

    @Bind(R.id.ctv_fr_left_menu_campaigns)
    TextView tvCampaigns;

    @Bind(R.id.tv_fr_main_profile_open)
    TextView tvProfileOpenAtlasmiles;

    @Bind(R.id.tv_fr_main_atlasglobal_unlimited)
    TextView tv_fr_AtlasGlobalUnlimited;

    @Bind(R.id.ctv_fr_left_menu_contact_us_open)
    TextView tvContactUs;

    /**
     * Container whose background and three separator views setDarkTheme recolours.
     */
    @Bind(R.id.left_menu_button_area)
    LinearLayout ll_button_area;

    /**
     * Every call builds a new fragment. The constructor is public with no arguments, so the
     * framework can also recreate one.
     */
    public static LeftMenuFragment getInstance()
    {
        return new LeftMenuFragment();
    }
    public LeftMenuFragment()
    {
    }

    @Override
    protected void onDataReceived( DataTransferObject data, boolean isContinuous )
    {
        // The cast expects a LeftMenuFragmentData; any other DataTransferObject subclass throws
        // ClassCastException here. isContinuous is not used.
        mData = (LeftMenuFragmentData )data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState )
    {
        // Both helpers below read bound views (ll_button_area and tvFaq) and texts, so they run
        // after the base call.
        super.onViewCreated( view, savedInstanceState);
       setDarkTheme();
       isCmsVisible();
    }

    @Override
    protected void getConfigurationsForFragment( ConfigurationsForFragment configurationsForFragment )
    {
        configurationsForFragment.layoutID = R.layout.fragment_left_menu;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;
    }

    @Override
    protected void onTopBarContentClicked( View view, int i )
    {

    }

    @Override
    protected void onCreateTopBar( TopBar topBar )
    {

    }

    @Override
    protected boolean addToBackPressListener() {
        return false;
    }

    /**
     * A null listener makes this do nothing, but mData itself must already be set or the call
     * fails.
     */
    private void closeLameMenu()
    {
        if ( mData.mLeftMenuListener != null )
            mData.mLeftMenuListener.closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_flight_open)
    public void flightOpen( View view )
    {
        // The screen change is handed to addRunnableInLine, not run here, and closeLameMenu
        // follows right after the hand-off; most item handlers below use the same pair. The
        // cancel-ticket item opens this same FLIGHT_LOGIN fragment, differing only in the
        // LoginPageType passed.
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.FLIGHT_LOGIN, SimpleActivity.class, new MyFlightsData( LoginPageType.MyFlights ) );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_profile_open)
    public void profileOpen( View view )
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                // Opens in ProfileActivity rather than SimpleActivity and passes no data object.
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.PROFILE_MENU, ProfileActivity.class );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_my_reservations)
    public void myReservations( View view )
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.MY_RESERVATIONS, SimpleActivity.class );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_cancel_ticket)
    public void onCancelProfileClicked(View view)
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2) {
            @Override
            public void run() {
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.FLIGHT_LOGIN, SimpleActivity.class, new MyFlightsData( LoginPageType.CancelTicket) );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_atlasmglobal_unlimited)
    public void onAtlasGlobalUnlimitedClicked(View view)
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2) {
            @Override
            public void run() {


                // The URL is read from the text table when the runnable runs, not when the item is
                // tapped. If the key yields null no screen opens, yet the menu is still closed
                // below because closeLameMenu does not depend on the lookup.
                String atlasGlobal_Unlimited_Url = getText("atlasglobal_unlimited");

                if(atlasGlobal_Unlimited_Url !=null)
                       FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.WEB_VIEW, SimpleActivity.class, new CoreWebViewFragmentData( atlasGlobal_Unlimited_Url, "",false) );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_fly_and_bus)
    public void onFlyAndBusClicked(View view)
    {
          // Only sends the request; the menu stays open until onResponse(FlyAndPlaceResponse)
          // receives place data and opens the list.
          sendFlyAndPlaceRequest();
    }

    @OnClick(R.id.ctv_fr_left_menu_faq)
    public void onFaqClicked()
    {

         // The FAQ screen is opened from onResponse(GetFaqDataResponse), which does not close the
         // menu.
         sendFaqRequest();
    }

    @OnClick(R.id.ctv_fr_left_menu_fees_rules_open)
    public void feesRulesOpen( View view )
    {
        // Navigation waits for onResponse(GetContractResponse); if the contract text comes back
        // empty, nothing opens and the menu stays open.
        addToMainQueue( ARequests.getContractRequest() );
    }

    @OnClick(R.id.ctv_fr_left_menu_contact_us_open)
    public void contactUsOpen( View view )
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2) {
            @Override
            public void run() {
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.CONTACT_US, SimpleActivity.class );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_language_opt_open)
    public void languageOptOpen( View view )
    {
        // Toggles between two language codes with 1 as the default: a stored 1 becomes 2, and a
        // stored 2 or any other value becomes 1. onResponse(SetLanguageResponse) later reads this
        // preference back to tag the received texts.
        if (Preferences.getInt("key_default_language", 1) == 1)
        {
            Preferences.setInt("key_default_language", 2);
        }
        else
        {
            Preferences.setInt("key_default_language", 1);
        }
        addToMainQueue(RequestGenerator.setLanguage());
    }

    @Subscribe
    public void onResponse(SetLanguageResponse response)
    {
        // The clientTexts entry is cast unchecked to a String map and stored under the language
        // now in preferences. Texts are replaced before the views are relabelled so getText
        // returns the new language, and the event is posted last so other subscribers see the
        // updated texts.
        LanguageSupportHandler.setTexts( (LinkedHashMap<String, String>) response.Params.get( "clientTexts" ), Preferences.getInt("key_default_language", 1) );
        setViewsTextsAfterLanguageChange();
        getBus().post(new LanguageChangeEvent());

    }

    @OnClick(R.id.ctv_fr_left_menu_buy_ticket_open)
    public void rightContentBuyTicketOpen(View view)
    {
        BuyTicketData tempData = new BuyTicketData();
        // The client data goes into slot 0 before the navigation is queued, so it is already
        // stored when the runnable opens FLIGHT_PLAN in BuyTicketActivity.
        tempData.navigationType = 1100;
        tempData.direction = "ROUNDTRIP";
        addClientData( 0, tempData );
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                FragmentController.replaceOnActivity(LeftMenuFragment.this.getCoreActivity(), AtlasFragments.FLIGHT_PLAN, BuyTicketActivity.class);
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_checkin_open)
    public void rightContentCheckinOpen(View view)
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.CHECKIN_LOGIN, SimpleActivity.class, new MyFlightsData(LoginPageType.CheckIn));
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.ctv_fr_left_menu_dep_arr_open)
    public void rightContentDepartureArrivalOpen(View view)
    {
        BuyTicketData tempData = new BuyTicketData();
        // Uses the same slot 0 as the buy-ticket item, but with navigation type 1101 and no
        // direction set.
        tempData.navigationType = 1101;
        addClientData( 0, tempData );
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.DEPARTURE_ARRIVAL, SimpleActivity.class );
            }
        } );
        closeLameMenu();
    }

    @OnClick(R.id.tv_fr_main_profile_open)
    public void rightContentrofileOpen( View view )
    {
        // Unlike most items, this replaces the screen at once rather than through
        // addRunnableInLine, and the menu is not closed.
        FragmentController.replaceOnActivity( getCoreActivity(), AtlasFragments.ATLASMILES_LOGIN, SimpleActivity.class, new AtlasMilesData() );
    }


    @OnClick(R.id.tv_fr_main_atlasglobal_unlimited)
    public void rightContentAtlasGlobalUnlimited( View view )
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2) {
            @Override
            public void run() {


                // Same lookup and null check as onAtlasGlobalUnlimitedClicked, so both items open
                // the same WEB_VIEW page.
                String atlasGlobal_Unlimited_Url = getText("atlasglobal_unlimited");

                if(atlasGlobal_Unlimited_Url !=null)
                    FragmentController.replaceOnActivity( LeftMenuFragment.this.getCoreActivity(), AtlasFragments.WEB_VIEW, SimpleActivity.class, new CoreWebViewFragmentData( atlasGlobal_Unlimited_Url, "",false) );
            }
        } );
        closeLameMenu();
    }

    @Subscribe
    public void onResponse( GetContractResponse response )
    {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either case opens
        // nothing and leaves the menu open.
        if (!TextUtils.isEmpty(response.contractText))
        {
            // A final copy lets the anonymous runnable capture the response, since the parameter
            // itself is not declared final.
            final GetContractResponse paymentResponse = response;

            addRunnableInLine(new CoreSequentialRunnable((short) 2)
            {
                @Override
                public void run()
                {
                    FragmentController.replaceOnActivity(LeftMenuFragment.this.getCoreActivity(), AtlasFragments.PAYMENT_AGREEMENT, SimpleActivity.class, new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.PAYMENT_RULES, paymentResponse.contractText));
                }
            });
            closeLameMenu();
        }


    }

    @OnClick(R.id.ctv_fr_left_menu_campaigns)
    public void campaignsClicked()
    {
        // Only sends the campaigns request; the menu is not closed here.
        addToMainQueue(ARequests.getCampaignsAndOpportunities());
    }

    @Subscribe
    public void onResponse(GetFaqDataResponse response)
    {
        // Navigates at once with the whole response wrapped in FaqFragmentData, without the
        // deferred runnable and without closing the menu.
        FaqFragmentData data = new FaqFragmentData(response);
        FragmentController.replaceOnActivity( getCoreActivity(), AtlasFragments.FAQ, SimpleActivity.class, data );
    }

    /*
    *  Flyandbus
    *  -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    */

    public static void restartWithInit(final Activity currentActivity)
    {
        // Static and independent of the menu: it finishes the given activity, then 800 ms later
        // starts the package's launch intent. new Handler() binds to the calling thread's Looper,
        // so this must be called from a thread that has one, normally the main thread.
        currentActivity.finish();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                Intent  mIntent = currentActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(currentActivity.getBaseContext().getPackageName());
                // NEW_TASK together with CLEAR_TASK makes the launch start in a fresh task, with
                // no activities from the old one left underneath.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                currentActivity.startActivity(mIntent);
            }
        }, 800L);
    }

    private void sendFlyAndPlaceRequest()
    {
        addToMainQueue( ARequests.getFlyAndBusPlaceList() );
    }

    @Subscribe
    public void onResponse( FlyAndPlaceResponse response )
    {
        // Null place data shows a toast with the alerts_no_alert_found text and leaves the menu
        // open. Otherwise the data is stored as client data in slot 3 before the list screen is
        // queued.
        if ( response.flyAndPlaceData != null )
        {
            FlyAndBusPlaceListFragmentData data = new FlyAndBusPlaceListFragmentData( response.flyAndPlaceData );
            addClientData( 3, data );
            showFlyAndBusPlaceListPage( data );
        }
        else
            CoreToast.show( getText( "alerts_no_alert_found" ) );
    }

    /**
     * The parameter is final so the runnable can capture it; the menu is closed right after
     * queueing, as in the tap handlers.
     */
    private void showFlyAndBusPlaceListPage( final FlyAndBusPlaceListFragmentData flyAndBusListData )
    {
        addRunnableInLine( new CoreSequentialRunnable((short) 2)
        {
            @Override
            public void run()
            {
                FragmentController.replaceOnActivity(LeftMenuFragment.this.getCoreActivity(), AtlasFragments.FLY_AND_BUS_LIST, SimpleActivity.class, flyAndBusListData );
            }
        } );
        closeLameMenu();
    }

    /*
    *  Services
    *  -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    */

    private void sendFaqRequest()
    {
        addToMainQueue( ARequests.getFaqData() );
    }

    /**
     * Implemented outside this class and reached through mData.mLeftMenuListener; closeLameMenu
     * above is its only caller here.
     */
    public interface LameMenuListener
    {
        void closeLameMenu();
    }
    /**
     * Refreshes the menu texts after the language has changed
     */
    private void setViewsTextsAfterLanguageChange()
    {
        tvFlightOpen.setText(getText("leftmenu_my_flights"));
        tvCancelTicket.setText(getText("cancel_ticket"));
        tvFlyAndBus.setText(getText("fly_and_bus_leftmenu"));
        tvProfileOpen.setText(getText("Left_Menu_Profilim"));
        tvMyReservation.setText(getText("trip_plan_title"));
        tvDepArrOpen.setText(getText("home_departure_arrival"));
        tvFaq.setText(getText("Left_Menu_FAQ"));
        ((TextView) getView().findViewById(R.id.ctv_fr_left_menu_fees_rules_open)).setText(getText("leftmenu_fee_rules"));
        tvContactUs.setText(getText("leftmenu_contact_us"));
        tvLanguageOptOpen.setText(getText("leftmenu_english_language"));
        tvBuyTicketOpen.setText(getText("Home_BuyTicket"));
        tvCheckinOpen.setText(getText("home_check_in"));

        tvCampaigns.setText(getText("campaigns"));

        tvProfileOpenAtlasmiles.setText(getText("Home_JETMIL"));

        // Set as a fixed literal, so this label reads the same in both languages.
        tv_fr_AtlasGlobalUnlimited.setText("ATLASGLOBAL UNLIMITED" );
    }

     private void setDarkTheme()
     {
         String  darkOption= getText("dark_option");
         // A substring match: any value containing true, such as "true" or "[true]", applies the
         // theme, and getText must return non-null here. Color.parseColor throws
         // IllegalArgumentException for text it cannot parse as a colour.
         if(darkOption.contains("true"))
         {

             ll_button_area.setBackgroundColor(Color.parseColor(getText("theme_background")));

             View  view;

             // The three separators are searched for inside ll_button_area, so they must be its
             // descendants in the layout; each gets the theme_line colour.
             view =  ll_button_area.findViewById(R.id.v_button_separator1);
             view.setBackgroundColor(Color.parseColor(getText("theme_line")));

             view =  ll_button_area.findViewById(R.id.v_button_separator2);
             view.setBackgroundColor(Color.parseColor(getText("theme_line")));

             view =  ll_button_area.findViewById(R.id.v_button_separator3);
             view.setBackgroundColor(Color.parseColor(getText("theme_line")));
         }
     }

    private void isCmsVisible()
    {
        String sss = getText("sss_option");
        // Unlike setDarkTheme, this is an exact, case-sensitive match: only "false" hides the FAQ
        // item, while "False" or any other value leaves it as the layout defines.
        if (sss.equals("false"))
        {
            tvFaq.setVisibility(View.GONE);
        }
    }
}
