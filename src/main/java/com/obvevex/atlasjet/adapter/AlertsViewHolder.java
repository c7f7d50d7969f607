/*
 * Binds an alert's content text into a single TextView. onViewHolderCreated must run before
 * setData, since it looks up that view, and the action hooks do nothing.
 */
package com.obvevex.atlasjet.adapter;

import android.view.View;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.data.AlertModelsData;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapterViewHolder;

public class AlertsViewHolder extends UniversalListAdapterViewHolder {
    private TextView mAlertText;

    public AlertsViewHolder(int _id, View _view) {
        super(_id, _view);
    }

    @Override
    public void onViewHolderCreated(View _view) {
        mAlertText = (TextView) _view.findViewById(R.id.item_alerts_text);
    }

    @Override
    public void setViewHolderActionListener(Object _object) {

    }

    @Override
    public void setData(Object _object) {
        // The object must be an AlertModelsData, or the cast throws ClassCastException.
        AlertModelsData _alertModelsData = (AlertModelsData) _object;
        mAlertText.setText(_alertModelsData.content);
    }

    @Override
    public void onExternalActionInvoked(Object... _objects) {

    }
}
