/*
 * Runs the startup screen while the app bootstraps. It marks the application as initializing,
 * plays an animated GIF background, and chains three background requests through Otto @Subscribe
 * handlers: init, then all languages, then the airports list. The stored language id is turned
 * into a culture code and saved for the locale helper. Two separate events both call
 * launchMainActivity: the end of the splash animation and the arrival of the languages response.
 * It opens MainActivity only on the second of these calls and then finishes this activity.
 */
package com.obvevex.atlasjet.startup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.SplashWidgetTransferObject;
import com.obvevex.atlasjet.ui.MainActivity;
import com.peldalix.torc.network.model.GetAllLanguagesResponse;
import com.peldalix.torc.network.model.InitResponse;
import com.peldalix.torc.network.model.Language;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.torc.tools.RequestGenerator;
import com.lorrovo.coretravel.ApplicationState;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;
import com.lorrovo.coretravel.utils.LocaleHelper;

import java.util.Iterator;
import java.util.List;

public class SplashActivity extends BaseActivity {


    ImageView ivSplash;
    /**
     * Gate shared by the animation callback and the languages handler. It stays false until one of
     * them calls launchMainActivity, and the call after that performs the real launch.
     */
    private boolean mIsReadyToLaunchMainActivity = false;

    /**
     * Fills the configuration object passed in with the splash layout and the fade-in and fade-out
     * animation resources.
     */
    @Override
    protected void getConfigurationsForActivity(ConfigurationsForActivity ConfigurationsForActivity) {

        ConfigurationsForActivity.layoutID = R.layout.activity_splash;
        ConfigurationsForActivity.configurationsForApplication.ACTIVITY_CREATE_ANIMATION_ENTER = R.anim.anim_alphain;
        ConfigurationsForActivity.configurationsForApplication.ACTIVITY_CREATE_ANIMATION_EXIT = R.anim.anim_alphaout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The state is set before super.onCreate, so it is already INIT while the base activity
        // sets itself up.
        getCoreApplication().setApplicationState(ApplicationState.INIT);

        super.onCreate(savedInstanceState);
        setUI();
        // Starts the request chain; each later step is queued from an onResponse handler.
        sendTorcInitRequest();
    }

    private void setUI() {

        ivSplash = (ImageView) findViewById(R.id.splash_bg);

        // Glide decodes the remote resource as an animated GIF. DiskCacheStrategy.SOURCE keeps the
        // downloaded original on disk, and crossFade fades the image into the view.
        Glide.with(this)
                .load(System.getProperty("app.host", "http://203.0.113.10") + "/ExampleTestService/b/gifv.gif")
                .asGif()

                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(ivSplash);
    }

    @Override
    public void onLayoutInflated(View rootView) {
        super.onLayoutInflated(rootView);
        // The runnable runs when the splash animation completes. It is one of the two calls that
        // launchMainActivity waits for.
        SplashAnimationHelper.animate(rootView, new Runnable() {
            @Override
            public void run() {
                launchMainActivity();
            }
        });
    }

    private void sendTorcInitRequest() {
        addToMainQueue(RequestGenerator.Init().setBehind(true));
        L.i("t-orc init request sent.");
    }

    /**
     * Otto calls this when an InitResponse is posted, and it queues the next step, the languages
     * request.
     */
    @Subscribe
    public void onResponse(InitResponse response) {

        addToMainQueue(RequestGenerator.GetAllLanguages().setBehind(true));
    }

    @Subscribe
    public void onResponse(GetAllLanguagesResponse response) {
        // The language code is saved before the airports request is queued and before the launch
        // gate is reached.
        handleLanguageResponse(response);

        addToMainQueue(ARequests.getAirportsListReq().setBehind(true));

        launchMainActivity();



    }

    /**
     * Makes sure a default language id exists, then looks for that id among the returned languages
     * and saves its CultureSettingKey through LocaleHelper. For example, on first run the
     * preference is absent, so -1 becomes 1 and is stored, and the code of the language with LId 1
     * is saved. Nothing is saved when the list is null or empty.
     */
    private void handleLanguageResponse(GetAllLanguagesResponse response) {
        List<Language> languages = response.Languages;
        int storedLanguageId = Preferences.getInt("key_default_language", -1);
        if (storedLanguageId == -1) {
            storedLanguageId = 1;
            Preferences.setInt("key_default_language", storedLanguageId);
        }


        if (languages != null && languages.size() > 0 && storedLanguageId >= 0) {
            // get language code of stored language
            String languageCode = "";
            // The first language with a matching LId wins, and the loop stops there.
            for (Language language : languages) {
                if (language.LId == storedLanguageId) {
                    languageCode = language.CultureSettingKey;
                    break;
                }
            }

            LocaleHelper.saveLanguageCode(languageCode);
        }
    }

    /**
     * The first call only arms the gate and returns; the second opens MainActivity on the HOME
     * fragment and finishes the splash. For example, if the animation ends first, the flag goes
     * from false to true and the method returns. When the languages response arrives later, the
     * flag is already true and the launch happens.
     */
    private void launchMainActivity() {
        if (!mIsReadyToLaunchMainActivity) {
            mIsReadyToLaunchMainActivity = true;
            return;
        }

        // When the boolean extra only_main is set, MainActivity gets no transfer object. Otherwise
        // it receives the widget flag and the position extra.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("only_main", false)) {
            FragmentController.replaceOnActivity(this, AtlasFragments.HOME, MainActivity.class);
        } else {
            FragmentController.replaceOnActivity(this, AtlasFragments.HOME, MainActivity.class, new SplashWidgetTransferObject(isFromWidget(), isBuyOption()));
        }
        finish();
    }

    /**
     * False when the intent has no extras or no appwidget boolean.
     */
    private boolean isFromWidget() {
        return getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("appwidget", false) : false;
    }

    /**
     * The position extra, or -1 when it is absent or the intent has no extras.
     */
    private int isBuyOption() {
        return getIntent().getExtras() != null ? getIntent().getExtras().getInt("position", -1) : -1;
    }

    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {
    }

    private void logger(float screenWidth) {
        float unit = screenWidth / 640;
        L.e("<!--Current Width : " + screenWidth + "-- START -->");
        for (int i = 1; i <= 1000; i++) {
            L.e("<dimen name=\"unit" + i + "\">" + String.format("%.02f", i * unit) + "dp</dimen>");
        }
        L.e("<!--Current Width : " + screenWidth + "-- END -->");
    }


}
