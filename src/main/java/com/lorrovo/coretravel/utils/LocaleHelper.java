/*
 * Saves a language code to preferences and applies it temporarily as the default locale and the
 * application resource configuration. setLocaleToCurrentLanguage keeps a copy of the previous
 * default locale in this instance, so rollBackLang must be called on the same instance afterwards.
 * rollBackLang restores only Locale.getDefault, not the resource configuration.
 */
package com.lorrovo.coretravel.utils;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.CoreApplication;

import java.util.Locale;

/**
 * Uygulama dilini kaydedilen dile gore ayarlamak ve geri almak icin yardimci sinif.
 */
public class LocaleHelper {

    /**
     * @param pLanguageCode kaydedilecek dil bilgisi
     */
    public static void saveLanguageCode(String pLanguageCode) {

        // A null or empty code is only logged, and any previously saved value stays in place.
        if (TextUtils.isEmpty(pLanguageCode)) {
            L.e("Falied to save language locale");
        } else {
            /** Varsayilan dil degeri kaydedilir */
            Preferences.setString("key_default_language_culture", pLanguageCode);
        }

    }

    /**
     * setLocaleToCurrentLanguage kullanilan yerlerde rollBackLang cagirmayi unutma !
     */
    Locale oldLocal = null;
    String culturePref = null;

    public void setLocaleToCurrentLanguage() {

        oldLocal = (Locale) Locale.getDefault().clone();
        culturePref = Preferences.getStringValue("key_default_language_culture");

        if (!TextUtils.isEmpty(culturePref)) {

            // Keeps only the part before the first dash, so "en-US" becomes "en".
            if (culturePref.contains("-")) {
                int dashIndexPos = culturePref.indexOf("-");
                culturePref = culturePref.substring(0, dashIndexPos);
            }

            Locale locale = new Locale(culturePref);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            CoreApplication.getInstance().getBaseContext().getResources().updateConfiguration(config, null);
        }
    }

    public void rollBackLang() {

        // Rolls back only if a preference was applied; with an empty preference, the earlier call
        // changed nothing.
        if ((oldLocal != null) && (!TextUtils.isEmpty(culturePref))) {
            Locale.setDefault(oldLocal);
        }
    }
}
