package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.atlasjet.atlasmiles.AtlasMilesHomeFragment;
import com.obvevex.atlasjet.atlasmiles.AtlasMilesLoginFragment;

import org.junit.Test;

/** The loyalty jobs (J24 to J29), from the launcher against the replacement backend. */
public class MilesJobsTest extends AppHarness {

    @Test
    public void j24LogIn() {
        FragmentActivity home = launch(null);
        home.findViewById(R.id.tv_fr_main_atlasmiles).performClick();
        FragmentActivity simple = next(home);
        waitFor("the login screen", () -> shown(simple, AtlasMilesLoginFragment.class) != null);
        ((EditText) simple.findViewById(R.id.atlasmiles_login_no_value)).setText("100000001");
        ((EditText) simple.findViewById(R.id.atlasmiles_login_password_value)).setText("1234");
        simple.findViewById(R.id.btn_atlasmiles_login_continue).performClick();
        waitFor("the miles home", () -> shown(simple, AtlasMilesHomeFragment.class) != null);
        assertNotNull(simple);
    }
}
