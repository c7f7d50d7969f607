package com.obvevex.atlasjet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obvevex.atlasjet.custom.ui.loading.AtlasLoadingLayer;
import com.obvevex.atlasjet.startup.SplashActivity;
import com.obvevex.atlasjet.ui.leftmenu.LeftMenuFragment;
import com.lorrovo.coretravel.utils.customviews.lamemenu.CoreLameMenu;
import com.lorrovo.coretravel.utils.topbar.TopBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README): starts the replacement backend, runs the launcher until the home
 * shows its banners, opens the left menu from the top bar, and draws each screen it reached to
 * target/screens/*.png, printing where they are. Its name keeps it out of the normal test run;
 * run it with {@code mvn -B test -Dtest=AppStart}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppHarness {

    @Test
    public void start() {
        System.out.println("Replacement backend: " + server.baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        draw(splash, "1-splash");
        waitFor("the splash to open the home", splash::isFinishing);

        FragmentActivity home = next(splash);
        ViewPager banners = home.findViewById(R.id.vp_main_slide);
        waitFor("the home's banners", () -> banners.getAdapter() != null);
        settle(home);
        draw(home, "2-home");

        CoreLameMenu menu = home.findViewById(R.id.main_lame_side_menu);
        View bar = TopBar.findTopBar(home.getWindow().getDecorView());
        ((ViewGroup) bar.findViewById(R.id.topbar_left_content_area)).getChildAt(0).performClick();
        waitFor("the left menu", () -> shown(home, LeftMenuFragment.class) != null && menu.isLameMenuOpen());
        settle(home);
        draw(home, "3-home-menu");
        System.out.println("Backend received method ids " + server.received());
    }

    /** Lets the loading layer fade out, the banner images load and the animations run for a while. */
    private void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        waitFor("the loading layer to go", () -> !showing(root, AtlasLoadingLayer.class) && !showing(root, ProgressBar.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void draw(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        File file = save(drawn(activity.getWindow().getDecorView()), "target/screens", name);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
