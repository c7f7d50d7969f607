package com.obvevex.atlasjet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenu;
import com.obvevex.atlasjet.custom.ui.loading.AtlasLoadingLayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, reached by touches at the controls'
 * places as a finger would: on each, every view that the layouts name and that shows has a size, lies inside its
 * parent (or in a part that scrolls), a touch at a clickable one's middle reaches it, and no text has its
 * background's colour. Each screen is drawn to target/walk/NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppHarness {

    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void screensWithinThreeTouchesAreUsable() {
        FragmentActivity home = launch(null);
        ViewPager banners = home.findViewById(R.id.vp_main_slide);
        waitFor("the home's banners", () -> banners.getAdapter() != null);
        check("home", home.getWindow().getDecorView(), home.getWindow().getDecorView());

        FragmentActivity buy = go(home, home.findViewById(R.id.rl_fr_main_buy_ticket_open), "buy");
        go(buy, row(buy, R.id.lv_departure_arrival_ports), "buy-arrival");
        go(buy, row(buy, R.id.lv_departure_arrival_ports), "buy-dates");
        go(home, home.findViewById(R.id.tv_fr_main_checkin_open), "checkin");
        FragmentActivity campaigns = go(home, home.findViewById(R.id.tv_fr_main_dep_arr_open), "campaigns");
        go(campaigns, row(campaigns, R.id.rvCampaignsAndOpport).findViewById(R.id.item_campaigns_llCampaignsContent), "campaign");
        go(home, home.findViewById(R.id.tv_fr_main_atlasmiles), "miles-login");
        FragmentActivity alerts = go(home, ((ViewGroup) home.findViewById(R.id.topbar_right_content_area)).getChildAt(0), "alerts");
        go(alerts, row(alerts, R.id.alerts_list), "alert");

        menu(home, R.id.ctv_fr_left_menu_flight_open, "my-flights");
        menu(home, R.id.ctv_fr_left_menu_my_reservations, "trips");
        menu(home, R.id.ctv_fr_left_menu_cancel_ticket, "cancel-ticket");
        FragmentActivity route = menu(home, R.id.ctv_fr_left_menu_dep_arr_open, "departures-arrivals");
        go(route, row(route, R.id.lv_departure_arrival_ports), "departures-arrivals-arrival");
        int[] profileEntries = {R.id.profile_menu_credit_card_list_rl, R.id.profile_menu_passenger_list_rl,
                R.id.profile_menu_airport_list_rl, R.id.profile_menu_travel_info_rl};
        for (int entry : profileEntries) {
            FragmentActivity profile = menu(home, R.id.ctv_fr_left_menu_profile_open, "profile");
            go(profile, profile.findViewById(entry), "profile-" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(entry));
        }
        FragmentActivity places = menu(home, R.id.ctv_fr_left_menu_fly_and_bus, "fly-and-bus");
        go(places, row(places, R.id.fly_and_bus_list), "fly-and-bus-place");
        FragmentActivity faq = menu(home, R.id.ctv_fr_left_menu_faq, "faq");
        go(faq, row(faq, R.id.rvFaqTopics), "faq-topic");
        menu(home, R.id.ctv_fr_left_menu_fees_rules_open, "fees-rules");
        FragmentActivity contact = menu(home, R.id.ctv_fr_left_menu_contact_us_open, "contact");
        touch(contact.getWindow().getDecorView(), contact.findViewById(R.id.tv_contact_us_call));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        check("contact-call", dialog, dialog);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Opens the left menu from the top bar unless it is open, then touches the entry. */
    private FragmentActivity menu(FragmentActivity home, int entry, String screen) {
        View root = home.getWindow().getDecorView();
        CoreLameMenu menu = home.findViewById(R.id.main_lame_side_menu);
        waitFor("the left menu to stop", () -> drawn(root) != null && !menu.isLameMenuMoving());
        if (menu.isLameMenuClosed()) {
            touch(root, ((ViewGroup) home.findViewById(R.id.topbar_left_content_area)).getChildAt(0));
        }
        waitFor("the left menu", () -> drawn(root) != null && menu.isLameMenuOpen());
        // The open menu lies over the home on purpose: its own views are checked.
        check("menu", root, home.findViewById(R.id.core_lame_menu_container));
        return go(home, home.findViewById(entry), screen);
    }

    /** Touches the control and checks the screen it leads to: a new activity, or the same one changed. */
    private FragmentActivity go(FragmentActivity from, View control, String screen) {
        touch(from.getWindow().getDecorView(), control);
        // A screen that asks the backend first opens on its reply.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 2000);
        FragmentActivity to = shadowOf(from).peekNextStartedActivity() != null ? next(from) : from;
        View root = to.getWindow().getDecorView();
        // A screen may ask the backend a moment after it opens (the airports 250 ms later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the loading layer to go", () -> drawn(root) != null && !showing(root, AtlasLoadingLayer.class));
        check(screen, root, root);
        return to;
    }

    /** The first row of a list once it has one. */
    private View row(Activity activity, int list) {
        waitFor("the rows of " + name(list), () -> activity.findViewById(list) != null
                && ((ViewGroup) activity.findViewById(list)).getChildCount() > 0);
        return ((ViewGroup) activity.findViewById(list)).getChildAt(0);
    }

    /** A touch, down and up, at the middle of the view as the window places it. */
    private void touch(View root, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        drawn(root);
        int x = place(view).centerX();
        int y = place(view).centerY();
        if (!reaches(root, view, x, y)) {
            faults.add(view + " is not reached by the walk's touch");
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Checks the views of {@code part} (the whole window, or a part that lies over the rest) and draws the window. */
    private void check(String screen, View root, View part) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        save(drawn(root), "target/walk", screen);
        View parent = part == root ? root : (View) part.getParent();
        visit(screen, root, part, place(parent), false, false);
    }

    private void visit(String screen, View root, View view, Rect parent, boolean scrollsDown, boolean scrollsAcross) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect place = place(view);
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            String name = screen + ": " + name(view.getId());
            // A web view takes its height from its page, which is not laid out here.
            if ((view.getWidth() == 0 || view.getHeight() == 0) && !(view instanceof WebView)) {
                faults.add(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrollsAcross && (place.left < parent.left || place.right > parent.right)
                    || !scrollsDown && (place.top < parent.top || place.bottom > parent.bottom)) {
                faults.add(name + " at " + place.toShortString() + " lies outside its parent " + parent.toShortString());
            } else if (view.isClickable() && shown(view, place) && !reaches(root, view, place.centerX(), place.centerY())) {
                faults.add(name + " is not reached by a touch at its middle, which ends at " + target(root, place.centerX(), place.centerY()));
            }
            if (view instanceof TextView && ((TextView) view).length() > 0 && background(view) == ((TextView) view).getCurrentTextColor()) {
                faults.add(name + "'s text has its background's colour");
            }
        }
        if (view instanceof ViewGroup) {
            // The rows of a list or a scrolling part lie beyond it until scrolled to.
            boolean down = view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof WebView;
            boolean across = view instanceof HorizontalScrollView || view instanceof ViewPager || view instanceof RecyclerView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visit(screen, root, ((ViewGroup) view).getChildAt(i), place, down, across);
            }
        }
    }

    /** Whether the view's middle is on the screen (and not scrolled out of a list's sight). */
    private static boolean shown(View view, Rect place) {
        Rect visible = new Rect();
        return view.getGlobalVisibleRect(visible) && visible.contains(place.centerX(), place.centerY());
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Whether a touch at the point, handed down as Android hands it (the top child first), ends at the view, inside it or at a parent of it. */
    private static boolean reaches(View root, View view, int x, int y) {
        View target = target(root, x, y);
        return target != null && (inside(target, view) || inside(view, target));
    }

    private static boolean inside(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    private static View target(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !place(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = target(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static int background(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        return 0xFFFFFFFF;
    }
}
