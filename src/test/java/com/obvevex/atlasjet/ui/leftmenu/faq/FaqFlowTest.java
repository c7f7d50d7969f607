package com.obvevex.atlasjet.ui.leftmenu.faq;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.datatransferobjects.FaqFragmentData;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.data.FaqContentData;
import com.obvevex.data.FaqParentsData;
import com.obvevex.data.FaqParentsListData;
import com.obvevex.data.GetFaqDataResponse;
import com.lorrovo.coretravel.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** J36: the FAQ reply opens the topic list (163); a topic opens its sub-topics (164); a sub-topic opens its answer (165). */
@RunWith(RobolectricTestRunner.class)
public class FaqFlowTest {

    @Test
    public void topicThenSubTopicShowsTheAnswer() {
        FaqParentsData answer = new FaqParentsData();
        answer.groupTitle = "Cabin bag";
        answer.content = "One bag of <b>8 kg</b>";
        FaqParentsListData subTopic = new FaqParentsListData();
        subTopic.parents = Collections.singletonList(answer);
        FaqContentData topic = new FaqContentData();
        topic.groupTitle = "Baggage";
        topic.faqParentsList = Collections.singletonList(subTopic);
        GetFaqDataResponse response = new GetFaqDataResponse();
        response.faqModels = Collections.singletonList(topic);

        // what LeftMenuFragment.onResponse(GetFaqDataResponse) hands to FragmentController.replaceOnActivity
        FaqFragmentData data = new FaqFragmentData(response);
        data.key = SimpleActivity.class.getName();
        CoreApplication.getInstance().getDataTransferHelper().addData(data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtra("FRAGMENT_ID", 163);
        SimpleActivity activity = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();

        clickFirstRow((RecyclerView) activity.findViewById(R.id.rvFaqTopics));
        clickFirstRow((RecyclerView) activity.findViewById(R.id.rvFaqSubTopics));

        assertEquals("Cabin bag", ((TextView) activity.findViewById(R.id.tvFaqContentTitle)).getText().toString());
        assertEquals("One bag of 8 kg", ((TextView) activity.findViewById(R.id.tvFaqContentText)).getText().toString());
    }

    private static void clickFirstRow(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvFaqTopicItemText).performClick();
        ShadowLooper.idleMainLooper();
    }
}
