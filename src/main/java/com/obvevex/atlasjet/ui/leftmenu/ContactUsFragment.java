/*
 * Shows the contact page. A call entry asks for confirmation in a dialog before opening the phone
 * dialer, and the version field shows the installed app version. Four social-media rows and two
 * logo images each open a URL in an outside viewer. Views are bound before onViewCreated, which
 * makes the fragment itself the click listener for the two logos and then runs setUI. The social
 * rows use annotated handlers wired by the view binder. The phone number and social URLs come from
 * getText keys, while the two logo links are fixed strings.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.peldalix.torc.TFragment;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreImageView;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 * The fragment is its own View.OnClickListener only for the two logo images; onClick tells them
 * apart by reference.
 */
public class ContactUsFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_contact_us_call)
    CoreTextView tvCall;

    @Bind(R.id.tv_contact_us_version)
    CoreTextView tvVersion;

    @Bind(R.id.about_us_tmob)
    ImageView ivTmob;

    @Bind(R.id.about_us_magma)
    ImageView ivMagma;


    @Bind(R.id.contact_us_img)
    CoreImageView mBannerImage;


    public static TFragment getInstance() {
        return new ContactUsFragment();
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_contact_us;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("Contact_Us_screen_title");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two listeners are set by hand rather than by annotation, so their clicks reach
        // onClick below without debouncing.
        ivMagma.setOnClickListener(this);
        ivTmob.setOnClickListener(this);
        setUI();
    }


    private void setUI() {

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog texts are fixed Turkish strings rather than getText lookups, so they
                // do not follow the app's text resources.
                final CDialog cDialog = new CDialog.Builder(getActivity(), CDialog.DialogType.DIALOG)
                        .setTitle("Çağrı Merkezi")
                        .setMessage("Çağrı merkezini aramak için yönlendiriliyorsunuz.")
                        .setAcceptText("DEVAM ET")
                        .setRejectText("İPTAL")
                        .create();
                cDialog.setOnClickListener(new OnDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                        // ACTION_DIAL only opens the dialer with the number filled in and lets the
                        // user place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The URI is "tel:" followed by the looked-up number, so a number of
                        // 4441234 gives tel:4441234.
                        intent.setData(Uri.parse("tel:" + getText("contact_us_phone_number")));
                        startActivity(intent);
                    }
                });
                cDialog.show();


            }
        });
        try {
            // Flag 0 asks for basic package information, which is enough to read versionName.
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // For a versionName of 2.3 the field shows "v 2.3".
            String versionStr = "v " + pinfo.versionName;
            tvVersion.setText(versionStr);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the error is logged and the version field keeps its layout
            // text.
            L.e("Version number can not found", e);
        }
    }

    @OnClick(R.id.rl_facebook_layout)
    public void onClickFacebook() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // All four social handlers follow this pattern: a VIEW intent with a URL from a getText
        // key, leaving the system to choose the app that opens it.
        intent.setData(Uri.parse(getText("socail_media_url_facebook")));
        startActivity(intent);
    }

    @OnClick(R.id.rl_twitter_layout)
    public void onClickTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getText("socail_media_url_twitter")));
        startActivity(intent);
    }

    @OnClick(R.id.rl_googleplus_layout)
    public void onClickGoogle() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getText("socail_media_url_googleplus")));
        startActivity(intent);
    }

    @OnClick(R.id.rl_instagram_layout)
    public void onClickInstagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getText("socail_media_url_instagram")));
        startActivity(intent);
    }

    /**
     * Both top bar hooks are empty, so this screen adds no top bar behaviour.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    protected void onTopBarContentClicked(View view, int i) {

    }

    @Override
    public void onClick(View v) {

        // Views are matched by reference to the bound fields; a click from any other view does
        // nothing.
        if(v == ivTmob) {
            navigate("http://agency.example");
        } else if(v == ivMagma) {
            navigate("http://agency.example/product");
        }

    }

    private void navigate(String url) {
        // Empty or null URLs are skipped, so no intent is started without an address.
        if(!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }
}
