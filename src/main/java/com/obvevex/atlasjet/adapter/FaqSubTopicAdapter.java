/*
 * Lists FAQ subtopics in a RecyclerView, titling each row with the group title of its first parent
 * entry, and reports the tapped position to a listener set through setFaqSubTopicListener. It
 * shares its row layout with the FAQ topic list.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.data.FaqParentsListData;

import java.util.List;

public class FaqSubTopicAdapter extends RecyclerView.Adapter<FaqSubTopicAdapter.ViewHolder> {

	List<FaqParentsListData> subTopics;
	public OnFaqSubTopicListener faqSubTopicListener;

	public FaqSubTopicAdapter(List<FaqParentsListData> data) {
		this.subTopics = data;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_topic, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Each entry must have at least one element in parents, because only index 0 is read for
		// the title.
		holder.tvTopic.setText(subTopics.get(position).parents.get(0).groupTitle);
		// The listener is rebuilt per bind to capture this position, and faqSubTopicListener must
		// be set before a row is tapped.
		holder.tvTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				faqSubTopicListener.onSubTopicClicked(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// The subtopic list must be non-null here.
		return subTopics.size();
	}
	public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTopic;
		public ViewHolder(View itemView) {
			super(itemView);
			tvTopic = (TextView) itemView.findViewById(R.id.tvFaqTopicItemText);
        }
    }
	/**
	 * Receives the adapter position of the tapped subtopic.
	 */
	public interface OnFaqSubTopicListener {
		void onSubTopicClicked(int pos);
	}
	public void setFaqSubTopicListener(OnFaqSubTopicListener faqSubTopicListener) {
		this.faqSubTopicListener = faqSubTopicListener;
	}
}
