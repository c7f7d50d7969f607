/*
 * Lists FAQ groups by title in a RecyclerView and reports the position of the tapped group to a
 * listener set through setFaqTopicSelectedListener. Rows reuse one layout, and the click handling
 * is rebound on each bind.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.data.FaqContentData;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

	List<FaqContentData> faqContentData;
	public OnFaqTopicSelectedListener faqTopicSelectedListener;

	public FaqAdapter(List<FaqContentData> data) {
		this.faqContentData = data;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_topic, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.tvTopic.setText(faqContentData.get(position).groupTitle);
		// A fresh listener is attached on every bind so that it captures the current position. The
		// tap calls faqTopicSelectedListener directly, so that listener must be set before any row
		// can be tapped.
		holder.tvTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				faqTopicSelectedListener.onFaqTopicSelected(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// The data list must be non-null, since its size is read directly.
		return faqContentData.size();
	}
	public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTopic;
		public ViewHolder(View itemView) {
			super(itemView);
			tvTopic = (TextView) itemView.findViewById(R.id.tvFaqTopicItemText);
        }
    }

	/**
	 * Receives the adapter position of the tapped topic.
	 */
	public interface OnFaqTopicSelectedListener {
		void onFaqTopicSelected(int pos);
	}
	public void setFaqTopicSelectedListener(OnFaqTopicSelectedListener faqTopicSelectedListener) {
		this.faqTopicSelectedListener = faqTopicSelectedListener;
	}
}
