/*
 * Shows airport flights in a RecyclerView, one row per AirportFlightData, with the flight number,
 * the scheduled departure and arrival times, and the status. Each ViewHolder looks up its text
 * views once, and onBindViewHolder refills them for the flight at that position.
 */
package com.obvevex.atlasjet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.atlasjet.R;
import com.obvevex.data.AirportFlightData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.List;


public class DepartureArrivalAdapter extends RecyclerView.Adapter<DepartureArrivalAdapter.ViewHolder> {

	List<AirportFlightData> mData;

	public DepartureArrivalAdapter(List<AirportFlightData> data) {
		this.mData = data;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent without attaching gives the row the RecyclerView's layout
		// params, while leaving the attaching to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dep_arr_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		AirportFlightData data = mData.get(position);


		holder.flightStatus.setText(data.getMessage());
		holder.flightNo.setText(data.flightNo);
		holder.arrTime.setText(data.arrTimeSch);
		holder.depTime.setText(data.timesch);
		// This second write replaces the getMessage() text set above, so the row ends up showing
		// status.
		holder.flightStatus.setText(data.status);
		
	}

 

	@Override
	public int getItemCount() {
		// A null list yields no rows instead of an exception.
		return mData == null ? 0 : mData.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		CoreTextView flightStatus;
		CoreTextView depTime;
		CoreTextView arrTime;
		CoreTextView flightNo;
		

		public ViewHolder(View itemView) {
			super(itemView);
			arrTime = (CoreTextView) itemView.findViewById(R.id.item_dep_arr_list_estimated_arrival_time);
			depTime = (CoreTextView) itemView.findViewById(R.id.item_dep_arr_list_estimated_departure_time);
			flightNo = (CoreTextView) itemView.findViewById(R.id.item_dep_arr_list_flight_no_value);
			flightStatus = (CoreTextView) itemView.findViewById(R.id.item_dep_arr_list_flight_status_value);
			
		}
	}
}
