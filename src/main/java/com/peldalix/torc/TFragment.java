package com.peldalix.torc;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.peldalix.torc.network.model.base.TRequest;

/**
 * Base of every fragment: binds its views, receives bus events while resumed and queues its
 * requests through its TActivity, tagged with its queue tag.
 */
public abstract class TFragment extends Fragment {

    /** Tag of this fragment's requests, so they can be cancelled together. */
    public String queueTag;

    public Bus getBus() {
        return TApplication.getInstance().getBusInstance();
    }

    public void injectViews(View view) {
        ButterKnife.bind(this, view);
    }

    public String getQueueTag() {
        return queueTag;
    }

    /**
     * Whether this fragment relies on the framework's default loading dialog; a subclass that
     * brings its own loading returns false.
     */
    protected boolean useDefaultLoading() {
        return true;
    }

    /**
     * Returns false when the fragment is not attached to a TActivity or the request is null.
     */
    public boolean addToMainQueue(TRequest request) {
        if (request == null || !(getActivity() instanceof TActivity)) {
            return false;
        }
        if (TextUtils.isEmpty(request.getRequestTag())) {
            request.setRequestTag(getQueueTag());
        }
        return ((TActivity) getActivity()).addToMainQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            getBus().register(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        try {
            getBus().unregister(this);
        } catch (Exception ex) {
        }
        super.onPause();
    }
}
