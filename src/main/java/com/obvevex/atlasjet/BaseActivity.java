/*
 * Abstract base for screens that host one fragment chosen by launch extras. When extras are
 * present, onCreate replaces the content with the fragment whose id is in "FRAGMENT_ID", without a
 * back stack entry. It also attaches a loading overlay once the layout is inflated, and runs a
 * contact pick: showContacts starts the picker, onActivityResult builds a ContactInformation, and
 * onResume posts it on the bus.
 */
package com.obvevex.atlasjet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvevex.atlasjet.bus.ContactInformation;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.custom.ui.loading.AtlasLoadingHelper;
import com.obvevex.atlasjet.utils.ContactUtils;
import com.obvevex.atlasjet.utils.Utils;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.base.CoreActivity;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

public abstract class BaseActivity extends CoreActivity{

    protected DataTransferObject mData;
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onDataReceived(DataTransferObject receivedData, boolean isInitialCall) {
                mData = receivedData;
        super.onDataReceived(receivedData, isInitialCall);
    }

    @Override
    protected void getConfigurationsForActivity(ConfigurationsForActivity configurationsForActivity) {
        configurationsForActivity.configurationsForApplication.ACTIVITY_CREATE_ANIMATION_ENTER = R.anim.anim_horizontal_fragment_in;
        configurationsForActivity.configurationsForApplication.ACTIVITY_CREATE_ANIMATION_EXIT = R.anim.anim_horizontal_fragment_out;
        configurationsForActivity.configurationsForApplication.ACTIVITY_FINISH_ANIMATION_ENTER = R.anim.anim_horizontal_fragment_in_from_pop;
        configurationsForActivity.configurationsForApplication.ACTIVITY_FINISH_ANIMATION_EXIT = R.anim.anim_horizontal_fragment_out_from_pop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(this);
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent.
            int fragment = getIntent().getExtras().getInt("FRAGMENT_ID");
            CoreFragmentAnimation fragmentAnimation = (CoreFragmentAnimation) getIntent().getExtras().getSerializable("FRAGMENT_ANIMATION");

            FragmentController.Builder builder = FragmentController.newBuilder(fragment, getSupportFragmentManager()).dataTransferObject(mData)
                    .addToBackStack(false);

            // The first fragment of an empty back stack appears without animation; later ones use
            // the passed animation if any, else the builder's default.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                builder.animationType(CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION);
            } else if (fragmentAnimation!=null){
                builder.animationType(fragmentAnimation);
            }

            builder.build().replace();
        }
    }

    public void onLayoutInflated(View parentView) {
        super.onLayoutInflated(parentView);
        // Until this runs mLoadingLayer is null, so lockScreen and unlockScreen do nothing.
        mLoadingLayer = AtlasLoadingHelper.generateLoadingView(this, parentView);
        if(CoreConstants.IS_DEVELOPMENT_ENABLED){
        }
    }

    /**
     * Request code that ties showContacts to the branch in onActivityResult.
     */
    public int INTENT_CONTACT=33;
    private ContactInformation info;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==INTENT_CONTACT && resultCode== Activity.RESULT_OK){
             // The returned array is read as number, name, surname; the number is normalized, and
             // email and birthday are looked up by the contact's name.
             String[] stringInfos = ContactUtils.getNameAndNumber(this, data.getData());
            info = new ContactInformation();
            info.number = Utils.stringNormalizer(stringInfos[0]);
            info.name = stringInfos[1];
            info.surname = stringInfos[2];
            info.email = ContactUtils.getEmail(this, info.name);
            info.birthday = ContactUtils.getBirthday(this, info.name);
        }
    }

    public void showContacts(){
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, INTENT_CONTACT);
    }


    private AtlasLoadingHelper mLoadingLayer;

    public void lockScreen() {
        if (mLoadingLayer != null) {
            mLoadingLayer.showLoading();
        }
    }

    public synchronized void unlockScreen() {
        if (mLoadingLayer != null) {
            mLoadingLayer.hideLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // deliver the picked contact once the screen is back
        if(info != null)
            new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBus().post(info);
                info = null;
            }
        },500);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
