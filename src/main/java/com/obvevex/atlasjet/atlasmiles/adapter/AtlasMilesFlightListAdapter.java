/*
 * RecyclerView adapter for the miles flight list. Each row shows one or two flight segments
 * (times, ports and flight numbers) and two fare boxes: column 0 for economy and column 1 for
 * business. A box shows the points cost, or a no-flight icon when no seats are available. Tapping
 * a box tells the listener the column and row and stores that choice in static fields. On the next
 * bind, the chosen box is highlighted and that class's rule text appears; tapping the rule text
 * expands or collapses it. The adapter does not redraw itself on a tap, so the highlight appears
 * only when the owner rebinds the rows.
 */
package com.obvevex.atlasjet.atlasmiles.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.listeners.OnAtlasMilesFlightSelectedListener;
import com.obvevex.data.AvailabilityFlightData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

/**
 * This class is work as an adapter for Atlas Miles flights list
 */
public class AtlasMilesFlightListAdapter extends RecyclerView.Adapter<AtlasMilesFlightListAdapter.ViewHolder> {

    /**
     * Row data, indexed by adapter position and held by reference.
     */
    ArrayList<AvailabilityFlightData> mData;
    /**
     * Passed straight to TextView.setTextColor, so it is used as a color value, not as a resource
     * id.
     */
    int defaultAmountTextColorId;
    OnAtlasMilesFlightSelectedListener flightSelectedListener;
    /**
     * The selection is static, so every instance of this adapter shares it. A value of -1 means
     * nothing is selected, and the constructor resets it so a new adapter starts with no
     * selection.
     */
    private static int currentSelectRow = -1;
    private static int currentSelectCol = -1;

    public AtlasMilesFlightListAdapter(int defaultAmountTextColorId, ArrayList<AvailabilityFlightData> mData, OnAtlasMilesFlightSelectedListener listener) {
        this.mData = mData;
        this.defaultAmountTextColorId = defaultAmountTextColorId;
        this.flightSelectedListener = listener;
        currentSelectRow = -1;
        currentSelectCol = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_atlasmiles_flight_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, flightSelectedListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows alternate in color: even positions (0, 2, …) are gray and odd positions are white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.clr_gray_EAEDF1);
        } else {
            holder.itemView.setBackgroundResource(R.color.clr_white_F1F5F9);
        }

        // The holder's click listeners are created once in the ViewHolder constructor, so this
        // field tells them which row the holder currently shows.
        holder.rowPosition = position;
        AvailabilityFlightData item = mData.get(position);
        if (item != null) {
            setAvailabilityData(holder, item, position);
        }
        setTextColor(holder.ekoView);
        setTextColor(holder.businessView);
        // Only the stored row is highlighted. Its stored column chooses which box is drawn as
        // selected, and the other box is drawn normally.
        if (currentSelectRow == position) {
            if (currentSelectCol == 0) {
                setSelectedBox(holder.ekoView);
                setNormalBox(holder.businessView);
            } else if (currentSelectCol == 1) {
                setSelectedBox(holder.businessView);
                setNormalBox(holder.ekoView);
            }
            holder.tvRuleText.setVisibility(View.VISIBLE);
            holder.ivRuleText.setVisibility(View.VISIBLE);
            // Picks the rule by list index, meaning the first or second classData entry, and
            // strips the div tags. For example, "<div>No refund</div>" becomes "No refund".
            holder.tvRuleText.setText(item.classData.get(currentSelectCol).ruletext.replaceAll("<div>", "").replace("</div>", ""));
        } else {
            // Rows that are not selected get both boxes drawn normally and the rule area hidden,
            // which also clears any state left in a recycled holder.
            setNormalBox(holder.businessView);
            setNormalBox(holder.ekoView);
            holder.tvRuleText.setVisibility(View.GONE);
            holder.ivRuleText.setVisibility(View.GONE);
        }
    }

    private void setBackgroundWhite(View row) {
        row.setBackgroundResource(R.color.clr_white_F1F5F9);
    }

    private void setBackgroundTransparent(View row) {
        row.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Selected look: cyan background and white amount text.
     */
    private void setSelectedBox(ViewHolder.AmountView view) {
        view.mRlAmount.setBackgroundResource(R.color.cyan_strong);
        view.mTvExact.setTextColor(Color.WHITE);
    }

    private void setNormalBox(ViewHolder.AmountView view) {
        // Normal look: transparent background and dark gray text from the color resources.
        int normalTextColor = view.mTvExact.getContext().getResources().getColor(R.color.black_4C4F53);
        view.mRlAmount.setBackgroundResource(R.color.transparent);
        view.mTvExact.setTextColor(normalTextColor);
    }

    private void setTextColor(ViewHolder.AmountView amountView) {
        amountView.mTvExact.setTextColor(defaultAmountTextColorId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the flight at a position; it throws if the position is outside the list.
     */
    public AvailabilityFlightData getItemAvailibilityFlightData(int position) {
        return mData.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlFlightListRow;
        RelativeLayout mLlFlightListRowTimeArea;
        CoreTextView tvRuleText;
        ImageView ivRuleText;
        CoreTextView tvDepartureTime;
        CoreTextView tvArrivalTime;
        CoreTextView tvDeparturePort;
        CoreTextView tvArrivalPort;
        CoreTextView tvFlightCode;
        AmountView ekoView;
        AmountView businessView;
        private View mBottomSeparator;
        /**
         * Second-segment area, used for flights with a transfer. It starts hidden and
         * setAvailabilityData shows it when a flight has more than one segment.
         */
        RelativeLayout mLlFlightListRowTimeAreaTrans;
        CoreTextView tvFlightCodeTrns;
        CoreTextView tvDepartureTimeTrns;
        CoreTextView tvArrivalTimeTrns;
        CoreTextView tvDeparturePortTrns;
        CoreTextView tvArrivalPortTrns;

        /**
         * Updated on every bind. The fare-box listeners read it at tap time.
         */
        int rowPosition = 0;


        public ViewHolder(View itemView, OnAtlasMilesFlightSelectedListener listener) {
            super(itemView);

            mLlFlightListRow = (LinearLayout) itemView.findViewById(R.id.ll_atlasmiles_flight_list_row_flight_info);
            tvRuleText = (CoreTextView)itemView.findViewById(R.id.tv_atlasmiles_row_flight_list_flight_rule);
            ivRuleText = (ImageView)itemView.findViewById(R.id.iv_atlasmiles_row_flight_list_flight_rule);
            mLlFlightListRowTimeArea = (RelativeLayout)itemView.findViewById(R.id.ll_atlasmiles_row_flight_list_one);
            mLlFlightListRowTimeAreaTrans = (RelativeLayout)itemView.findViewById(R.id.ll_atlasmiles_row_flight_list_transfer);

            mLlFlightListRowTimeAreaTrans.setVisibility(View.GONE);

            // Both time areas contain views with the same ids, so each lookup is scoped to its own
            // area container to get two distinct sets of views.
            tvDepartureTime = (CoreTextView) mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_departure_time);
            tvArrivalTime = (CoreTextView) mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_arrival_time);
            tvDeparturePort = (CoreTextView) mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_departure_port);
            tvArrivalPort = (CoreTextView) mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_arrival_port);
            tvFlightCode = (CoreTextView) mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_flight_code);

            tvFlightCodeTrns = (CoreTextView) mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_flight_code);
            tvDepartureTimeTrns = (CoreTextView) mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_departure_time);
            tvArrivalTimeTrns = (CoreTextView) mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_arrival_time);
            tvDeparturePortTrns = (CoreTextView) mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_departure_port);
            tvArrivalPortTrns = (CoreTextView) mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_arrival_port);

            // Column numbers 0 and 1 must match the currentSelectCol checks in onBindViewHolder
            // and the order of the classData entries used for the rule text.
            ekoView = new AmountView(itemView.findViewById(R.id.rl_atlasmiles_row_flight_list_eko), 0, listener);
            businessView = new AmountView(itemView.findViewById(R.id.rl_atlasmiles_row_flight_list_business), 1, listener) ;
            mBottomSeparator = itemView.findViewById(R.id.row_flight_list_bottom_seperator);


        }

        /**
         * Non-static inner class, so it can reach the holder's rowPosition and rule views.
         */
        public class AmountView {
            View mRoot;
            CoreTextView mTvExact;
            ImageView mIvNoFlight;
            RelativeLayout mRlAmount;

            public AmountView(View root, final int colPosition, final OnAtlasMilesFlightSelectedListener listener) {
                mRoot = root;
                mTvExact = (CoreTextView) root.findViewById(R.id.ctv_atlasmiles_amount_exact);
                mIvNoFlight = (ImageView) root.findViewById(R.id.iv_atlasmiles_no_flight);
                mRlAmount = (RelativeLayout) root.findViewById(R.id.rl_atlasmiles_flight_amount);

                // A tap reports the box's column and the holder's current row to the listener,
                // then stores them as the shared selection.
                mRlAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onFlightSelected(colPosition, rowPosition);
                        }
                        currentSelectCol = colPosition;
                        currentSelectRow = rowPosition;
                    }
                });

                // Both AmountViews register on the same rule views. A view keeps only one click
                // listener, so the business box's handler replaces the economy one; both handlers
                // do the same thing.
                tvRuleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        animateRuleText();
                    }
                });

                ivRuleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        animateRuleText();
                    }
                });

            }

            /**
             * Toggles the rule text between 2 and 20 lines over 200 ms. Any starting value other
             * than 2 collapses it to 2. At the same time the arrow turns a further 180°, for
             * example from 0 to 180 and then to 360.
             */
            private void animateRuleText() {
                int maxLines = tvRuleText.getMaxLines();
                int newMax;
                if(maxLines == 2){
                    newMax = 20;
                }else{
                    newMax = 2;
                }
                ObjectAnimator animator = ObjectAnimator.ofInt(tvRuleText, "maxLines", newMax);
                animator.setDuration(200).start();

                float rotation = ivRuleText.getRotation()+180.0f;
                ObjectAnimator arrowRotateAnimator =
                        ObjectAnimator.ofFloat(ivRuleText,"rotation", rotation);
                arrowRotateAnimator.setDuration(200).start();
            }
        }

    }

    /**
     * Both boxes start hidden with the no-flight icon showing, then each classData entry may
     * reveal one. A classdesc of "ECONOMY" drives the economy box and any other non-null classdesc
     * drives the business box; a seat count above 0 shows the points. With a null classdesc,
     * classType "BUS" hides the business box and anything else hides the economy box. When several
     * entries map to the same column, the last one wins.
     */
    private void setAvailabilityData(ViewHolder holder, AvailabilityFlightData item, int position) {
        holder.ekoView.mRlAmount.setVisibility(View.GONE);
        holder.ekoView.mIvNoFlight.setVisibility(View.VISIBLE);
        holder.businessView.mRlAmount.setVisibility(View.GONE);
        holder.businessView.mIvNoFlight.setVisibility(View.VISIBLE);
        if (item.classData != null) {
            for (int i = 0; i < item.classData.size(); i++) {
                if (item.classData.get(i).classdesc != null) {
                    if (item.classData.get(i).classdesc.equals("ECONOMY")) {
                        if (item.classData.get(i).seat > 0) {
                            holder.ekoView.mIvNoFlight.setVisibility(View.GONE);
                            holder.ekoView.mTvExact.setText(String.valueOf(item.classData.get(i).atlasmilesPoint));

                            holder.ekoView.mRlAmount.setVisibility(View.VISIBLE);

                        } else {
                            holder.ekoView.mRlAmount.setVisibility(View.GONE);
                            holder.ekoView.mIvNoFlight.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (item.classData.get(i).seat > 0) {
                            holder.businessView.mIvNoFlight.setVisibility(View.GONE);
                            holder.businessView.mTvExact.setText(String.valueOf(item.classData.get(i).atlasmilesPoint));

                            holder.businessView.mRlAmount.setVisibility(View.VISIBLE);

                        } else {
                            holder.businessView.mRlAmount.setVisibility(View.GONE);
                            holder.businessView.mIvNoFlight.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (item.classData.get(i).classType.equals("BUS")) {
                        holder.businessView.mRlAmount.setVisibility(View.GONE);
                        holder.businessView.mIvNoFlight.setVisibility(View.VISIBLE);
                    } else {
                        holder.ekoView.mRlAmount.setVisibility(View.GONE);
                        holder.ekoView.mIvNoFlight.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A null class list leaves both columns unavailable.
            holder.ekoView.mRlAmount.setVisibility(View.GONE);
            holder.ekoView.mIvNoFlight.setVisibility(View.VISIBLE);
            holder.businessView.mRlAmount.setVisibility(View.GONE);
            holder.businessView.mIvNoFlight.setVisibility(View.VISIBLE);
        }

        if (item.segmentData != null) {
            // Only the first two segments are shown. Port text is the description with every space
            // removed, followed by the code: for example, " Sample City " with code "XXX" becomes
            // "SampleCity (XXX)".
            if (item.segmentData.size() > 1) {
                holder.mLlFlightListRowTimeAreaTrans.setVisibility(View.VISIBLE);

                holder.tvDepartureTime.setText(item.segmentData.get(0).deptime);
                holder.tvArrivalTime.setText(item.segmentData.get(0).arrtime);
                holder.tvDeparturePort.setText(item.segmentData.get(0).depdesc.trim().replace(" ", "") + " (" + item.segmentData.get(0).depcode + ")");
                holder.tvArrivalPort.setText(item.segmentData.get(0).arrdesc.trim().replace(" ", "") + " (" + item.segmentData.get(0).arrcode + ")");
                holder.tvFlightCode.setText(item.segmentData.get(0).flightno);

                holder.tvFlightCodeTrns.setText(item.segmentData.get(1).flightno);
                holder.tvDepartureTimeTrns.setText(item.segmentData.get(1).deptime);
                holder.tvArrivalTimeTrns.setText(item.segmentData.get(1).arrtime);
                holder.tvDeparturePortTrns.setText(item.segmentData.get(1).depdesc.trim().replace(" ", "") + " (" + item.segmentData.get(1).depcode + ")");
                holder.tvArrivalPortTrns.setText(item.segmentData.get(1).arrdesc.trim().replace(" ", "") + " (" + item.segmentData.get(1).arrcode + ")");

            } else {
                // The single-segment branch hides the transfer area again, because a recycled
                // holder may have shown it for an earlier flight.
                holder.mLlFlightListRowTimeAreaTrans.setVisibility(View.GONE);
                holder.tvDepartureTime.setText(item.segmentData.get(0).deptime);
                holder.tvArrivalTime.setText(item.segmentData.get(0).arrtime);
                holder.tvDeparturePort.setText(item.segmentData.get(0).depdesc.trim().replace(" ", "") + " (" + item.segmentData.get(0).depcode + ")");
                holder.tvArrivalPort.setText(item.segmentData.get(0).arrdesc.trim().replace(" ", "") + " (" + item.segmentData.get(0).arrcode + ")");
                holder.tvFlightCode.setText(item.segmentData.get(0).flightno);
            }
        }

        // Only the last row shows the bottom separator.
        if (position == getItemCount() - 1) {
            holder.mBottomSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.mBottomSeparator.setVisibility(View.GONE);
        }
    }


    /**
     * Splits the decimal text of the number at the dot. For example, 12.5 gives ["12", "5"] and
     * 3.0 gives ["3", "0"]. Values written in exponent form keep the exponent in the second part:
     * 1.0E7 gives ["1", "0E7"].
     */
    public static String[] convertDoubleToStringArray(double number) {
        String numberStr = String.valueOf(number);
        String[] splitedArray = numberStr.split("\\.");
        return splitedArray;
    }
}
