/*
 * Applies the stored app language when it starts, and on each resume records the result of a BKM
 * Express payment redirect before closing. The result is read from the intent's data URI. Its full
 * text, its "token" query parameter and its host are written to a private preferences file
 * together with a confirmation flag. The flag is written and committed before finish, so the
 * values are saved by the time the activity closes.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.utils.AConstants;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;

import java.util.Locale;

/**
 * BkmExpressPaymentActivity receives the BKM Express payment result and stores it in the shared preferences
 */
public class BkmExpressPaymentActivity extends BaseActivity {

    @Override
    protected void getConfigurationsForActivity(ConfigurationsForActivity configurations) {

        configurations.layoutID = R.layout.payment_bkmexpress_result;

        super.getConfigurationsForActivity(configurations);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The "dil" preference holds the language code. It falls back to the Turkish constant when
        // unset.
        String values = preferences.getString("dil",
                AConstants.LANGUAGE_NAME_TURKISH);
        Locale locale = new Locale(values);
        Locale.setDefault(locale);
        // Only the locale is set on this fresh Configuration before it is applied to the
        // resources.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onTopBarContentClicked(View clickedItem, int contentId) {

    }

    @Override
    public String getScreenName() {

        return getText("GAI_PaymentWithBKM");
    }

    public void bkmOnResult() {

        final Uri data = getIntent().getData();

        final SharedPreferences preferences = getSharedPreferences(
                "csdgjh23029fi092f", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        // Stays empty if reading the token throws. If the URI simply has no token parameter,
        // getQueryParameter returns null and null is stored.
        String bkmtoken = "";

        if (data != null) {

            L.i("Web Data " + data.getHost());

            try {

                // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
                // URIs, which is why this call is wrapped.
                bkmtoken = data.getQueryParameter("token");

            } catch (Exception e) {

                L.i("BkmResult GetToken Failed... Exception");

                e.printStackTrace();
            }


            editor.putString("bkmWebData", data.toString());
            editor.putString("bkmWebToken", bkmtoken);
            // The URI host is stored as the result value.
            editor.putString("bkmWebResult", data.getHost());
        }

        // Set even when the intent has no URI. In that case the three result keys keep whatever
        // values they held before.
        editor.putString("bkmWebConfirmation", "yes");
        // commit writes synchronously, so the values are on disk before finish closes the
        // activity.
        editor.commit();

        finish();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Every resume records the result and finishes, so the activity closes right after it
        // first becomes visible.
        bkmOnResult();
    }
}
