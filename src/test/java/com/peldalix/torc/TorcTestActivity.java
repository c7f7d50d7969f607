/*
 * Records, in arrival order, each InitResponse, SetLanguageResponse, ErrorModel and MessageModel
 * that an Otto bus delivers to its @Subscribe handlers, so code in the same package can read them
 * afterwards; the handlers run only while the instance is registered on a bus.
 */
package com.peldalix.torc;

import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.network.model.MessageModel;
import com.peldalix.torc.network.model.SetLanguageResponse;
import com.peldalix.torc.network.model.InitResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** A screen of the framework: it records what reaches it on the bus. */
public class TorcTestActivity extends TActivity {
    /**
     * Holds the delivered objects themselves, one entry per delivery, duplicates included.
     */
    final List<Object> events = new ArrayList<>();

    @Override
    public boolean isStoreVersion() {
        return true;
    }

    @Subscribe
    public void onInit(InitResponse response) {
        events.add(response);
    }

    @Subscribe
    public void onLanguage(SetLanguageResponse response) {
        events.add(response);
    }

    @Subscribe
    public void onError(ErrorModel error) {
        events.add(error);
    }

    @Subscribe
    public void onMessage(MessageModel message) {
        events.add(message);
    }
}
