/*
 * Shows one booked or pending flight at a time on a home-screen widget, with arrows to page
 * through the list and a button whose action depends on the flight's booking state. The flight
 * list, banner list and current index are static because the system may hand each broadcast to a
 * new provider object, so they are the state shared between onReceive and onUpdate. A broadcast
 * carrying a "list" extra replaces that state and redraws; arrow taps come back to onReceive, step
 * the index cyclically and redraw through update, which re-runs onUpdate for every placed widget.
 * With no flights, the widget shows a campaigns panel with an open-app link instead.
 */
package com.obvevex.atlasjet;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.obvevex.atlasjet.startup.SplashActivity;
import com.obvevex.data.BannerModelData;
import com.obvevex.data.MyFlights;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AtlasAppWidget extends AppWidgetProvider {

    /**
     * Set from the "list" extra in onReceive; null or empty selects the no-flight panel in
     * onUpdate.
     */
    static ArrayList<MyFlights> flightList;
    static ArrayList<BannerModelData> bannerModelDataList;
    /**
     * Index of the flight shown on every widget instance at once; stepped by the arrow handlers
     * and clamped in onUpdate.
     */
    static int position = 0;
    /**
     * These three strings are used as broadcast actions on intents aimed back at this provider,
     * and onReceive compares against them.
     */
    private static final String LeftArrowClick = "leftClick";
    private static final String RightArrowClick = "rightClick";
    private static final String CheckinBtnClick = "Checkin";
    int langCode = -1;
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each widget id gets its own RemoteViews built from the same layout, but all show the
        // same flight because position is shared.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setViewVisibility(R.id.ll_widget_campaigns_container,LinearLayout.VISIBLE);
            if (flightList != null && !flightList.isEmpty()) {
                views.setViewVisibility(R.id.ll_widget_campaigns_container,LinearLayout.GONE);
                // Guards against a list that shrank since the last render, for example position 3
                // with a new list of 2 flights falls back to 0.
                if (position >= flightList.size()) {
                    position = 0;
                }
                views.setViewVisibility(R.id.ll_widget_my_reservations_container, LinearLayout.VISIBLE);
                views.setViewVisibility(R.id.ll_widget_campaigns_container, LinearLayout.GONE);

                // One segment is drawn as a one-way trip; otherwise segment 0 is the outbound leg
                // and segment 1 the return, so this branch needs at least two segments, each with
                // a non-empty AvailabilitySegmentData.
                if (flightList.get(position).SegmentData.size() == 1) {
                    views.setViewVisibility(R.id.ll_widget_round_trip,LinearLayout.GONE);
                    views.setTextViewText(R.id.tv_widget_arr_code, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode);
                    views.setTextViewText(R.id.tv_widget_arrival, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    views.setTextViewText(R.id.tv_widget_dep_code, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode);
                    views.setTextViewText(R.id.tv_widget_departure, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc);
                    // getDate keeps only the text before the first space, which must be in
                    // MM/dd/yyyy form, or the field shows "-1".
                    views.setTextViewText(R.id.tv_widget_dep_date, getDateWithMonthName(getDate(flightList.get(position).DepartureInformation.DepartureDate)));
                    views.setTextViewText(R.id.tv_widget_dep_day, getDayNameFromDate(getDate(flightList.get(position).DepartureInformation.DepartureDate)));
                    views.setTextViewText(R.id.tv_widget_dep_hour, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime);
                    views.setTextViewText(R.id.tv_widget_arr_date, getDateWithMonthName(getDate(flightList.get(position).ArrivalInformation.ArrivalDate)));
                    views.setTextViewText(R.id.tv_widget_arr_day, getDayNameFromDate(getDate(flightList.get(position).ArrivalInformation.ArrivalDate)));
                    views.setTextViewText(R.id.tv_widget_arr_hour, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrtime);
                } else {
                    views.setViewVisibility(R.id.ll_widget_round_trip,LinearLayout.VISIBLE);
                    views.setTextViewText(R.id.tv_widget_arr_code, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrcode);
                    views.setTextViewText(R.id.tv_widget_arrival, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrdesc);
                    views.setTextViewText(R.id.tv_widget_dep_code, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depcode);
                    views.setTextViewText(R.id.tv_widget_departure, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).depdesc);
                    views.setTextViewText(R.id.tv_widget_dep_date, getDateWithMonthName(getDate(flightList.get(position).DepartureInformation.DepartureDate)));
                    views.setTextViewText(R.id.tv_widget_dep_day, getDayNameFromDate(getDate(flightList.get(position).DepartureInformation.DepartureDate)));
                    views.setTextViewText(R.id.tv_widget_dep_hour, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).deptime);
                    // For a round trip the outbound arrival comes from ArrivalTimeOfDeparture,
                    // while ArrivalInformation.ArrivalDate is used for the return line below.
                    views.setTextViewText(R.id.tv_widget_arr_date, getDateWithMonthName(getDate(flightList.get(position).DepartureInformation.ArrivalTimeOfDeparture)));
                    views.setTextViewText(R.id.tv_widget_arr_day, getDayNameFromDate(getDate(flightList.get(position).DepartureInformation.ArrivalTimeOfDeparture)));
                    views.setTextViewText(R.id.tv_widget_arr_hour, flightList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(0).arrtime);
                    // getDisplayLanguage names the language in the default locale, so this matches
                    // only when the device language is Turkish.
                    if (Locale.getDefault().getDisplayLanguage().equals("Türkçe"))
                        views.setTextViewText(R.id.tv_widget_round_trip_alert,"Dönüş: "+ getDateWithMonthName(getDate(flightList.get(position).ArrivalInformation.ArrivalDate))+" " );
                    else
                        views.setTextViewText(R.id.tv_widget_round_trip_alert, "Return: " + getDateWithMonthName(getDate(flightList.get(position).ArrivalInformation.ArrivalDate)) + " ");
                    // Builds the return line as weekday, then segment 1's departure and arrival
                    // times joined by " - ".
                    views.setTextViewText(R.id.tv_widget_round_trip_day_hour, getDayNameFromDate(getDate(flightList.get(position).ArrivalInformation.ArrivalDate)) + " " + flightList.get(position).SegmentData.get(1).AvailabilitySegmentData.get(0).deptime + " - " + flightList.get(position).SegmentData.get(1).AvailabilitySegmentData.get(0).arrtime);
                }

                // The arrow intents carry the current list and position, so a tap can restore them
                // in onReceive.
                views.setOnClickPendingIntent(R.id.ll_widget_left_arrow, getPendingSelfIntent(context, LeftArrowClick));
                views.setOnClickPendingIntent(R.id.ll_widget_right_arrow, getPendingSelfIntent(context, RightArrowClick));

                if (flightList.get(position).IsBooked == 0)// check-in available: opens the app
                {
                    views.setImageViewResource(R.id.iv_widget_checkin_status, R.drawable.green_circular_ico);
                    views.setViewVisibility(R.id.iv_widget_checkin_status,LinearLayout.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_checkin_right_arrow,LinearLayout.VISIBLE);
                    Intent launchIntent = new Intent(context,SplashActivity.class);
                    launchIntent.putExtra("appwidget", true);
                    launchIntent.putExtra("position", -1);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A fresh action from the current time makes each launch Intent distinct, and
                    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent under the same
                    // request code, so the extras are never stale.
                    launchIntent.setAction(Long.toString(System.currentTimeMillis()));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    views.setOnClickPendingIntent(R.id.ll_widget_checkin_btn, pendingIntent);
                    views.setTextViewText(R.id.tv_widget_checkin_status, "Check-in");
                } else if (flightList.get(position).IsBooked == 1)// check-in not available
                {
                    views.setImageViewResource(R.id.iv_widget_checkin_status, R.drawable.gray_circular_ico);
                    views.setViewVisibility(R.id.iv_widget_checkin_status,LinearLayout.VISIBLE);
                    views.setViewVisibility(R.id.iv_widget_checkin_right_arrow,LinearLayout.GONE);
                    // Tapping sends the Checkin action to this provider; onReceive acts only on
                    // the two arrow actions, so the tap just re-stores the list and position from
                    // the extras and redraws.
                    views.setOnClickPendingIntent(R.id.ll_widget_checkin_btn, getPendingSelfIntent(context, CheckinBtnClick));
                    views.setTextViewText(R.id.tv_widget_checkin_status, "Check-in");
                } else if (flightList.get(position).IsBooked == 2)// not bought yet: opens the app for this flight
                {
                    views.setViewVisibility(R.id.iv_widget_checkin_status,LinearLayout.GONE);
                    views.setViewVisibility(R.id.iv_widget_checkin_right_arrow,LinearLayout.VISIBLE);
                    Intent launchIntent = new Intent(context,SplashActivity.class);
                    launchIntent.putExtra("appwidget", true);
                    // The flight's FlightId travels under the "position" key, unlike the -1 used
                    // for the check-in case; request code 1 keeps this PendingIntent apart from
                    // code 0.
                    launchIntent.putExtra("position", flightList.get(position).FlightId);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setAction(Long.toString(System.currentTimeMillis()));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    views.setOnClickPendingIntent(R.id.ll_widget_checkin_btn, pendingIntent);
                    if (Locale.getDefault().getDisplayLanguage().equals("Türkçe"))
                        views.setTextViewText(R.id.tv_widget_checkin_status, "Satın Al");
                    else
                        views.setTextViewText(R.id.tv_widget_checkin_status, "Buy");
                } else {
                    // Any other IsBooked value leaves the check-in button without a new click
                    // action.
                    Log.e("WIDGET_TICKET_TYPE_ERR", "Checkin reservation type is invalid");
                }
            } else {
                // Non-Turkish devices get English texts set here; otherwise the layout's own texts
                // stay.
                views.setViewVisibility(R.id.ll_widget_my_reservations_container, LinearLayout.GONE);
                views.setViewVisibility(R.id.ll_widget_campaigns_container, LinearLayout.VISIBLE);
                if (!Locale.getDefault().getDisplayLanguage().equals("Türkçe"))
                {
                    views.setTextViewText(R.id.tv_alert_no_flight, "No available flight.");
                    views.setTextViewText(R.id.tvOpenApp, "Open app");
                }
                Intent launchIntent = new Intent(context,SplashActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.putExtra("only_main", true);
                launchIntent.setAction(Long.toString(System.currentTimeMillis()));
                // The separate request code 123123 keeps this open-app PendingIntent from
                // replacing the check-in ones.
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 123123, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                views.setOnClickPendingIntent(R.id.tvOpenApp, pendingIntent2);
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Builds an explicit broadcast back to this class carrying list, banners and position; the
     * arrow and check-in intents share request code 2 but differ by action, so each gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras on every render.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.putExtra("list", flightList);
        intent.putExtra("bannerModelDataList", bannerModelDataList);
        intent.putExtra("position", position);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts, for example update requests to
        // onUpdate, before the custom handling below.
        super.onReceive(context, intent);
        String intent_action = intent.getAction();

        // Restoring the list and position first means an arrow tap steps from the index stored
        // when the widget was drawn, then redraws a second time.
        if (intent.getSerializableExtra("list") != null) {
            flightList = (ArrayList) intent.getSerializableExtra("list");
            position = intent.getIntExtra("position", 0);
            update(context);
            langCode = intent.getIntExtra("lang", -1);
        }
        if (intent.getSerializableExtra("bannerModelDataList") != null)
            bannerModelDataList = (ArrayList<BannerModelData>) intent.getSerializableExtra("bannerModelDataList");
        // Cyclic paging: with 3 flights, right from index 2 wraps to 0 and left from 0 wraps to 2;
        // nothing happens with no flights.
        if (intent_action.equals(RightArrowClick)) {
            if (flightList != null && !flightList.isEmpty()) {
                if (position == flightList.size() - 1) {
                    position = 0;
                } else {
                    position++;
                }
                update(context);
            }
        } else if (intent_action.equals(LeftArrowClick)) {
            if (flightList != null && !flightList.isEmpty()) {
                if (position == 0) {
                    position = flightList.size() - 1;
                } else {
                    position--;
                }
                update(context);
            }
        }


    }


    /**
     * Redraws all placed instances of this provider by calling onUpdate directly; does nothing
     * when none are on the home screen.
     */
    private void update(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getApplicationContext(), AtlasAppWidget.class));
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            this.onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }

    /**
     * A string without a space comes back whole.
     */
    private String getDate(String DateTime) {
        return DateTime.split(" ")[0];
    }

    /**
     * Turns MM/dd/yyyy into day, short month name and year in the default locale; returns "-1" if
     * parsing fails, and that text is what the widget shows.
     */
    private String getDateWithMonthName(String date)
    {
        String res = "-1";
        try {
            Date mydate = new SimpleDateFormat("MM/dd/yyyy").parse(date);
            SimpleDateFormat sysFormat = new SimpleDateFormat("dd MMM yyyy");
            res = sysFormat.format(mydate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
    /**
     * Returns the full weekday name in the default locale for an MM/dd/yyyy date, or "-1" on a
     * parse failure.
     */
    private String getDayNameFromDate(String date) {
        String res = "-1";
        try {
            Date mydate = new SimpleDateFormat("MM/dd/yyyy").parse(date);
            SimpleDateFormat sysFormat = new SimpleDateFormat("EEEE");
            res = sysFormat.format(mydate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
}
