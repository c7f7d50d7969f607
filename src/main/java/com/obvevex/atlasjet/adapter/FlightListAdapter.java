/*
 * Binds a list of flight availability records to rows that show the flight legs, an economy price
 * box, a business price box and an expandable panel of four fare boxes. onBindViewHolder fills
 * each row through setAvailabilityData. For the one row whose index matches the static
 * currentSelectRow, it then opens the panel, fills it from classData index 0 or 1 according to
 * currentSelectCol, and highlights the fare box named by childPriceTypePosition. Click handlers in
 * the nested box classes report choices to an OnFlightSelectedListener and write those shared
 * selection fields, which the next bind reads back. A price box click also calls
 * notifyDataSetChanged, so every row is redrawn with the new selection.
 */
package com.obvevex.atlasjet.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnFlightSelectedListener;
import com.obvevex.data.AvailabilityFlightData;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

/**
 * Rows are drawn only from mData and the selection fields below; the data list holds no selection
 * state, so a recycled row gets its expanded or collapsed look back from those fields alone.
 */
public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.ViewHolder> {
    
    int defaultAmountTextColorId;
    /**
     * Color value used for the amount texts of a highlighted price box and for the title of an
     * unhighlighted fare box.
     */
    int shadowedCellTextColor;
    /**
     * Backing list, where the row index equals the list index. It must be non-null because
     * getItemCount reads its size. A null entry makes the bind skip filling times and prices.
     */
    ArrayList<AvailabilityFlightData> mData;
    /**
     * Receives every price box and fare box click; it is handed to each ViewHolder and from there
     * to its box wrappers. It may be null, which each click handler checks.
     */
    OnFlightSelectedListener flightSelectedListener;
    
    //To set selected views
    private static int currentSelectRow = -1;
    /**
     * Together with currentSelectRow above, this holds the selected row and price column (0
     * economy, 1 business); -1 means nothing is selected. Both are static, so every instance of
     * this adapter shares the pair.
     */
    private static int currentSelectCol = -1;
    /**
     * Index 0 to 3 of the last fare box clicked, matching the colChildPosition given to
     * firsatView, kisitliView, yariesnekView and esnekView. It is read only while isClicked is
     * true.
     */
    int childPriceTypePosition = 0;
    /**
     * Set to true by a fare box click and back to false by a price box click. While it is false,
     * an expanded panel shows no highlighted fare box and no rule text.
     */
    boolean isClicked = false;
    /**
     * Set to "eco" or "bus" from currentSelectCol at each fare box click.
     */
    String selectedType = "";
    
    /**
     * Resets the static selection so a new adapter starts with every row collapsed, even if
     * another instance left a row selected. The list is stored by reference, so later changes to
     * it appear after a notify call.
     */
    public FlightListAdapter(int defaultAmountTextColorId, ArrayList<AvailabilityFlightData> data, OnFlightSelectedListener onFlightSelectedListener, int shadowedCellTextColor) {
        this.mData = data;
        this.defaultAmountTextColorId = defaultAmountTextColorId;
        this.flightSelectedListener = onFlightSelectedListener;
        this.shadowedCellTextColor = shadowedCellTextColor;
        currentSelectRow = -1;
        currentSelectCol = -1;
        isClicked = false;
    }
    
    /**
     * The int argument is the view type RecyclerView passes, not a row index; every row inflates
     * the same layout. attachToRoot is false because RecyclerView adds the view itself, while the
     * parent still supplies the layout params.
     */
    @Override
    public FlightListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int rowIndex) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_flight_list, viewGroup, false);
        return new ViewHolder(itemView, flightSelectedListener);
    }
    
    /**
     * Order matters here: prices are filled and both price boxes are reset to normal first, then
     * the selected row applies its highlight again. Without the reset, a recycled holder would
     * keep the look of the row it showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder parentViewHolder, int rowPosition) {
        // Backgrounds alternate by index parity; for example, row 3 is odd and gets the second
        // color.
        if (rowPosition % 2 == 0) {
            parentViewHolder.itemView.setBackgroundResource(R.color.clr_gray_EAEDF1);
        } else {
            parentViewHolder.itemView.setBackgroundResource(R.color.clr_white_F1F5F9);
        }
        // Stored so the click handlers built in the ViewHolder report the row this holder
        // currently shows, because holders are reused for other positions.
        parentViewHolder.rowPosition = rowPosition;
        // get throws if rowPosition is past the end of the list, so the list must not shrink
        // without a notify call.
        AvailabilityFlightData availabilityFlightData = mData.get(rowPosition);
        if (availabilityFlightData != null) {
            setAvailabilityData(parentViewHolder,availabilityFlightData, rowPosition);
        }
        // Both price boxes go back to normal before the selection check, and the selected one is
        // highlighted again below.
        setNormalBoxParent(parentViewHolder.ekoView);
        setNormalBoxParent(parentViewHolder.businessView);
        
        // Only the row matching the static selection opens its fare panel; every other row falls
        // to the collapse branch at the end.
        if (currentSelectRow == rowPosition) {
            parentViewHolder.mLlChildFlightRow.setVisibility(View.VISIBLE);
            // Column 0 is the economy price box. It is highlighted, the business box is reset, and
            // the panel is filled from classData index 0, so that entry must exist.
            if (currentSelectCol == 0) {
                setSelectedBoxParent(parentViewHolder.ekoView);
                setNormalBoxParent(parentViewHolder.businessView);
                setEcoChildPrice(parentViewHolder,availabilityFlightData);
                
                // Without a fare click since the last price box click, the panel shows all four
                // boxes unhighlighted and hides the rule text.
                if (isClicked) {
                    // Each case highlights the box whose index equals childPriceTypePosition (0
                    // firsat, 1 kisitli, 2 yariesnek, 3 esnek), resets the other three, then looks
                    // up that box's fare rule.
                    switch (childPriceTypePosition) {
                        case 0:
                            setSelectedBox(parentViewHolder.firsatView);
                            setNormalBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.esnekView);
                            parentViewHolder.firsatView.mTvChildClassType.setTextColor(Color.WHITE);
                            // Finds the class whose classdesc matches, ignoring case, the code
                            // that setEcoChildPrice stored in the box's service text. A
                            // non-matching entry hides the rule views; a match shows them and ends
                            // the loop, so they end visible only when a match exists. With an
                            // empty ClassList they keep their earlier visibility.
                            for(int i = 0; i<availabilityFlightData.classData.get(0).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.firsatView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    // Removes literal div tags before display; for example,
                                    // "<div>No refund</div>" becomes "No refund". The pattern has
                                    // no regex metacharacters, so replaceAll matches it literally.
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(0).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 1:
                            setSelectedBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.firsatView);
                            setNormalBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.esnekView);
                            for(int i = 0; i<availabilityFlightData.classData.get(0).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.kisitliView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(0).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 2:
                            setSelectedBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.firsatView);
                            setNormalBox(parentViewHolder.esnekView);
                            for(int i = 0; i<availabilityFlightData.classData.get(0).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.yariesnekView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(0).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 3:
                            setSelectedBox(parentViewHolder.esnekView);
                            setNormalBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.firsatView);
                            for(int i = 0; i<availabilityFlightData.classData.get(0).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.esnekView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(0).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }
                } else {
                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                    setNormalBox(parentViewHolder.kisitliView);
                    setNormalBox(parentViewHolder.yariesnekView);
                    setNormalBox(parentViewHolder.firsatView);
                    setNormalBox(parentViewHolder.esnekView);
                }

            } else if (currentSelectCol == 1) {
                setSelectedBoxParent(parentViewHolder.businessView);
                setNormalBoxParent(parentViewHolder.ekoView);
                setChildBusPrice(parentViewHolder,availabilityFlightData);
                
                if (isClicked) {
                    // Same box-to-index mapping as the economy switch, matching classdesc codes
                    // from classData index 1.
                    switch (childPriceTypePosition) {
                        case 0:
                            setSelectedBox(parentViewHolder.firsatView);
                            setNormalBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.esnekView);
                            for(int i = 0; i<availabilityFlightData.classData.get(1).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.firsatView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(1).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 1:
                            setSelectedBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.firsatView);
                            setNormalBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.esnekView);
                            for(int i = 0; i<availabilityFlightData.classData.get(1).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.kisitliView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(1).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 2:
                            setSelectedBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.firsatView);
                            setNormalBox(parentViewHolder.esnekView);
                            for(int i = 0; i<availabilityFlightData.classData.get(1).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.yariesnekView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(1).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 3:
                            setSelectedBox(parentViewHolder.esnekView);
                            setNormalBox(parentViewHolder.kisitliView);
                            setNormalBox(parentViewHolder.yariesnekView);
                            setNormalBox(parentViewHolder.firsatView);
                            for(int i = 0; i<availabilityFlightData.classData.get(1).ClassList.size(); i++) {
                                if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equalsIgnoreCase(parentViewHolder.esnekView.mTvClassTypeService.getText().toString())){
                                    parentViewHolder.tvRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.ivRuleText.setVisibility(View.VISIBLE);
                                    parentViewHolder.tvRuleText.setText(availabilityFlightData.classData.get(1).ClassList.get(i).ruletext.replaceAll("<div>", "").replace("</div>", ""));
                                    break;
                                } else {
                                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                                }
                            }
                            break;
                    }
                } else {
                    setNormalBox(parentViewHolder.kisitliView);
                    setNormalBox(parentViewHolder.yariesnekView);
                    setNormalBox(parentViewHolder.firsatView);
                    setNormalBox(parentViewHolder.esnekView);
                    parentViewHolder.tvRuleText.setVisibility(View.GONE);
                    parentViewHolder.ivRuleText.setVisibility(View.GONE);
                }

            }
        }else{
            // Collapsed row: the panel and the rule views are hidden, so a recycled holder never
            // shows the expansion of another row.
            setNormalBox(parentViewHolder.firsatView);
            setNormalBox(parentViewHolder.kisitliView);
            setNormalBox(parentViewHolder.yariesnekView);
            setNormalBox(parentViewHolder.firsatView);
            
            parentViewHolder.mLlChildFlightRow.setVisibility(View.GONE);
            parentViewHolder.tvRuleText.setVisibility(View.GONE);
            parentViewHolder.ivRuleText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same color that odd rows get in onBindViewHolder.
     */
    private void setBackgroundWhite(View rootView) {
        rootView.setBackgroundResource(R.color.clr_white_F1F5F9);
    }

    private void setBackgroundTransparent(View rootView) {
        rootView.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Highlighted fare box: a strong cyan background with all four texts white.
     */
    private void setSelectedBox(ViewHolder.AmountChildView childView) {
        childView.mRlRootLayout.setBackgroundResource(R.color.cyan_strong);
        childView.mTvChildExact.setTextColor(Color.WHITE);
        childView.mTvChildFraction.setTextColor(Color.WHITE);
        childView.mTvChildCurrency.setTextColor(Color.WHITE);
        childView.mTvChildClassType.setTextColor(Color.WHITE);
    }

    /**
     * Highlighted price box: a light cyan background, with the three amount texts in
     * shadowedCellTextColor.
     */
    private void setSelectedBoxParent(ViewHolder.AmountView parentView) {
        parentView.mRlAmount.setBackgroundResource(R.color.cyan_light);
        parentView.mTvExact.setTextColor(shadowedCellTextColor);
        parentView.mTvFraction.setTextColor(shadowedCellTextColor);
        parentView.mTvCurrency.setTextColor(shadowedCellTextColor);
    }

    /**
     * Unhighlighted price box: a transparent background and a dark gray text color read from
     * resources through the amount view's Context.
     */
    private void setNormalBoxParent(ViewHolder.AmountView parentView) {
        int textColor = parentView.mTvExact.getContext().getResources().getColor(R.color.black_4C4F53);
        parentView.mRlAmount.setBackgroundResource(R.color.transparent);
        parentView.mTvExact.setTextColor(textColor);
        parentView.mTvFraction.setTextColor(textColor);
        parentView.mTvCurrency.setTextColor(textColor);
    }

    /**
     * An unhighlighted fare box keeps a light cyan background, the same color a highlighted price
     * box uses, with dark amount texts and the title in shadowedCellTextColor.
     */
    private void setNormalBox(ViewHolder.AmountChildView childView) {
        int textColor = childView.mTvChildExact.getContext().getResources().getColor(R.color.black_4C4F53);
        childView.mRlRootLayout.setBackgroundResource(R.color.cyan_light);
        childView.mTvChildExact.setTextColor(textColor);
        childView.mTvChildFraction.setTextColor(textColor);
        childView.mTvChildCurrency.setTextColor(textColor);
        childView.mTvChildClassType.setTextColor(shadowedCellTextColor);
    }

    private void setTextColor(ViewHolder.AmountChildView childView) {
        childView.mTvChildExact.setTextColor(defaultAmountTextColorId);
        childView.mTvChildFraction.setTextColor(defaultAmountTextColorId);
        childView.mTvChildCurrency.setTextColor(defaultAmountTextColorId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the entry at position from the backing list; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public AvailabilityFlightData getItemAvailibilityFlightData(int position) {
        return mData.get(position);
    }

    /**
     * Fills the two price boxes, the flight legs and the bottom separator for one row. Prices are
     * placed by classType, not by index: "ECO" fills ekoView and "BUS" fills businessView, while
     * other types and null entries are skipped. A class with seat 0 or less shows the no-flight
     * icon instead of its amount.
     */
    private void setAvailabilityData(FlightListAdapter.ViewHolder holder,AvailabilityFlightData availabilityFlightData, int rowPosition){
        if(availabilityFlightData.classData != null){
            for(int i = 0;i < availabilityFlightData.classData.size();i++){
                if(availabilityFlightData.classData.get(i) != null)
                {
                    // Splits the price into whole and fraction parts; for example, viewprice 149.5
                    // shows "149," in the whole text and "5" in the fraction text.
                    String[] price = convertDoubleToStringArray(availabilityFlightData.classData.get(i).viewprice);
                    // classType is compared with equals, so it must be non-null and the match is
                    // case-sensitive.
                    if(availabilityFlightData.classData.get(i).classType.equals("ECO"))
                    {
                        if(availabilityFlightData.classData.get(i).seat > 0)
                        {
                            holder.ekoView.mIvNoFlight.setVisibility(View.GONE);
                            holder.ekoView.mTvExact.setText(price[0]+",");
                            holder.ekoView.mTvFraction.setText(price[1]);
                            holder.ekoView.mTvCurrency.setText(availabilityFlightData.classData.get(i).currency);
                            holder.ekoView.mRlAmount.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            holder.ekoView.mRlAmount.setVisibility(View.GONE);
                            holder.ekoView.mIvNoFlight.setVisibility(View.VISIBLE);
                        }
                    }
                    else if(availabilityFlightData.classData.get(i).classType.equals("BUS"))
                    {
                        if(availabilityFlightData.classData.get(i).seat > 0)
                        {
                            holder.businessView.mIvNoFlight.setVisibility(View.GONE);
                            holder.businessView.mTvExact.setText(price[0]+",");
                            holder.businessView.mTvFraction.setText(price[1]);
                            holder.businessView.mTvCurrency.setText(availabilityFlightData.classData.get(i).currency);
                            holder.businessView.mRlAmount.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            holder.businessView.mRlAmount.setVisibility(View.GONE);
                            holder.businessView.mIvNoFlight.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else{
            // With no class data, both price boxes show the no-flight icon.
            holder.ekoView.mRlAmount.setVisibility(View.GONE);
            holder.ekoView.mIvNoFlight.setVisibility(View.VISIBLE);
            holder.businessView.mRlAmount.setVisibility(View.GONE);
            holder.businessView.mIvNoFlight.setVisibility(View.VISIBLE);
        }
        // Cleared first because a message is set only when a segment code matches, and the holder
        // may still carry text from another row.
        holder.tvAirFrance.setText("");
        // A non-null segmentData must hold at least one segment, because both branches read index
        // 0.
        if(availabilityFlightData.segmentData != null){
            // Two or more segments show the transfer area with the first two legs; later segments
            // are not displayed.
            if(availabilityFlightData.segmentData.size() > 1){
                holder.mLlFlightListRowTimeAreaTrans.setVisibility(View.VISIBLE);
                holder.tvDepartureTime.setText(availabilityFlightData.segmentData.get(0).deptime);
                holder.tvArrivalTime.setText(availabilityFlightData.segmentData.get(0).arrtime);
                // The port label is the description with every space removed, followed by the code
                // in parentheses; for example, depdesc " Main Port " with depcode "MPT" gives
                // "MainPort (MPT)".
                String depcodeStr=availabilityFlightData.segmentData.get(0).depdesc.trim().replace(" ", "")+" ("+availabilityFlightData.segmentData.get(0).depcode+")";
                String arrcodeStr=availabilityFlightData.segmentData.get(0).arrdesc.trim().replace(" ", "")+" ("+availabilityFlightData.segmentData.get(0).arrcode+")";

                holder.tvDeparturePort.setText(depcodeStr);
                holder.tvArrivalPort.setText(arrcodeStr);
                holder.tvFlightCode.setText(availabilityFlightData.segmentData.get(0).flightno);
                holder.tvFlightCodeTrns.setText(availabilityFlightData.segmentData.get(1).flightno);
                // The trimmed code is compared with "AF" and "KL" to pick a localized message by
                // key. Both legs write into the same view, so a match on the second leg replaces
                // the message from the first.
                if(availabilityFlightData.segmentData.get(0).oakcode != null && !TextUtils.isEmpty(availabilityFlightData.segmentData.get(0).oakcode)) {
                    if(availabilityFlightData.segmentData.get(0).oakcode.toString().trim().equals("AF")) {
                        holder.tvAirFrance.setText(LanguageSupportHandler.getText("airfrance_message"));
                    }else if(availabilityFlightData.segmentData.get(0).oakcode.toString().trim().equals("KL")) {
                        holder.tvAirFrance.setText(LanguageSupportHandler.getText("klm_message"));
                    }
                }
                if(availabilityFlightData.segmentData.get(1).oakcode != null && !TextUtils.isEmpty(availabilityFlightData.segmentData.get(1).oakcode)) {
                    if(availabilityFlightData.segmentData.get(1).oakcode.toString().trim().equals("AF")) {
                        holder.tvAirFrance.setText(LanguageSupportHandler.getText("airfrance_message"));
                    }else if(availabilityFlightData.segmentData.get(1).oakcode.toString().trim().equals("KL")) {
                        holder.tvAirFrance.setText(LanguageSupportHandler.getText("klm_message"));
                    }
                }
                // The second leg's times and ports fill the transfer area, using the same label
                // format as the first leg.
                holder.tvDepartureTimeTrns.setText(availabilityFlightData.segmentData.get(1).deptime);
                holder.tvArrivalTimeTrns.setText(availabilityFlightData.segmentData.get(1).arrtime);
                holder.tvDeparturePortTrns.setText(availabilityFlightData.segmentData.get(1).depdesc.trim().replace(" ", "")+" ("+availabilityFlightData.segmentData.get(1).depcode+")");
                holder.tvArrivalPortTrns.setText(availabilityFlightData.segmentData.get(1).arrdesc.trim().replace(" ", "")+" ("+availabilityFlightData.segmentData.get(1).arrcode+")");

            }else{
                // Single leg: the transfer area is hidden because a recycled holder may have shown
                // it for a multi-leg row.
                holder.mLlFlightListRowTimeAreaTrans.setVisibility(View.GONE);
                holder.tvDepartureTime.setText(availabilityFlightData.segmentData.get(0).deptime);
                holder.tvArrivalTime.setText(availabilityFlightData.segmentData.get(0).arrtime);
                String depcodeStr=availabilityFlightData.segmentData.get(0).depdesc.trim().replace(" ", "")+" ("+availabilityFlightData.segmentData.get(0).depcode+")";
                String arrcodeStr=availabilityFlightData.segmentData.get(0).arrdesc.trim().replace(" ", "")+" ("+availabilityFlightData.segmentData.get(0).arrcode+")";
                holder.tvDeparturePort.setText(depcodeStr);
                holder.tvArrivalPort.setText(arrcodeStr);
                holder.tvFlightCode.setText(availabilityFlightData.segmentData.get(0).flightno);
                if(availabilityFlightData.segmentData.get(0).oakcode != null &&  !TextUtils.isEmpty(availabilityFlightData.segmentData.get(0).oakcode)) {
                    if(availabilityFlightData.segmentData.get(0).oakcode.toString().trim().equals("AF")) {
                        holder.tvAirFrance.setText(LanguageSupportHandler.getText("airfrance_message"));
                    } else if(availabilityFlightData.segmentData.get(0).oakcode.toString().trim().equals("KL")) {
                        holder.tvAirFrance.setText(LanguageSupportHandler.getText("klm_message"));
                    }
                }
            }
        }
        
        // Only the last row shows the bottom separator; for example, with 5 rows that is index 4.
        if (rowPosition == getItemCount() - 1) {
            holder.mBottomSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.mBottomSeparator.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fills the business fare panel from classData index 1: BPROMO fills kisitliView, BSFLEX fills
     * yariesnekView and BFFLEX fills esnekView, while firsatView stays in the reset no-flight
     * state. Unlike the economy method, a box's title and amount are set only when its class has
     * seats left, so a sold-out business fare looks the same as a missing one.
     */
    private void setChildBusPrice(ViewHolder holder, AvailabilityFlightData availabilityFlightData){
        setResetVisibility(holder);
        for(int i = 0;i < availabilityFlightData.classData.get(1).ClassList.size();i++){
            
            String[] price = convertDoubleToStringArray(availabilityFlightData.classData.get(1).ClassList.get(i).viewprice);
            // This is an exact, case-sensitive code match, while the rule lookup in
            // onBindViewHolder ignores case.
            if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equals("BPROMO")) {
                if( availabilityFlightData.classData.get(1).ClassList.get(i).seat > 0) {
                    holder.kisitliView.mTvChildClassType.setVisibility(View.VISIBLE);
                    holder.kisitliView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_Restricted_Title"));
                    if( availabilityFlightData.classData.get(1).ClassList.get(i).seat>0)
                    {
                        // The code kept in mTvClassTypeService is what the rule lookup and the
                        // fare click listener later read back.
                        holder.kisitliView.mTvClassTypeService.setText(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc);
                        holder.kisitliView.mIvChildNoFlight.setVisibility(View.GONE);
                        holder.kisitliView.mTvChildExact.setText(price[0]+",");
                        holder.kisitliView.mTvChildFraction.setText(price[1]);
                        holder.kisitliView.mTvChildCurrency.setText(availabilityFlightData.classData.get(1).ClassList.get(i).currency);
                        holder.kisitliView.mRlChildAmount.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.kisitliView.mRlChildAmount.setVisibility(View.GONE);
                        holder.kisitliView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                    }
                }
            } else if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equals("BSFLEX")) {
                if( availabilityFlightData.classData.get(1).ClassList.get(i).seat > 0)
                {
                    holder.yariesnekView.mTvChildClassType.setVisibility(View.VISIBLE);
                    holder.yariesnekView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_HalfFlexible_Title"));
                    if( availabilityFlightData.classData.get(1).ClassList.get(i).seat>0)
                    {
                        holder.yariesnekView.mTvClassTypeService.setText(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc);
                        holder.yariesnekView.mIvChildNoFlight.setVisibility(View.GONE);
                        holder.yariesnekView.mTvChildExact.setText(price[0]+",");
                        holder.yariesnekView.mTvChildFraction.setText(price[1]);
                        holder.yariesnekView.mTvChildCurrency.setText(availabilityFlightData.classData.get(1).ClassList.get(i).currency);
                        holder.yariesnekView.mRlChildAmount.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.yariesnekView.mRlChildAmount.setVisibility(View.GONE);
                        holder.yariesnekView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                    }
                }
            }else if(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc.equals("BFFLEX")) {
                if( availabilityFlightData.classData.get(1).ClassList.get(i).seat > 0)
                {
                    holder.esnekView.mTvChildClassType.setVisibility(View.VISIBLE);
                    holder.esnekView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_Felxible_Title"));
                    if( availabilityFlightData.classData.get(1).ClassList.get(i).seat>0)
                    {
                        holder.esnekView.mTvClassTypeService.setText(availabilityFlightData.classData.get(1).ClassList.get(i).classdesc);
                        holder.esnekView.mIvChildNoFlight.setVisibility(View.GONE);
                        holder.esnekView.mTvChildExact.setText(price[0]+",");
                        holder.esnekView.mTvChildFraction.setText(price[1]);
                        holder.esnekView.mTvChildCurrency.setText(availabilityFlightData.classData.get(1).ClassList.get(i).currency);
                        holder.esnekView.mRlChildAmount.setVisibility(View.VISIBLE);
                    }else{
                        holder.esnekView.mRlChildAmount.setVisibility(View.GONE);
                        holder.esnekView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    
    /**
     * Economy fare boxes: ECOPROMO fills firsat, ECOREST kisitli, ESEMIFLEX yariesnek and
     * EFULLFLEX esnek. All four boxes are reset first, so a box whose classdesc is missing shows
     * the no-flight icon with its title hidden. The title is shown even when no seats remain.
     */
    private void setEcoChildPrice(ViewHolder holder, AvailabilityFlightData availabilityFlightData){
        setResetVisibility(holder);
        for(int i = 0;i < availabilityFlightData.classData.get(0).ClassList.size();i++){
            String[] price = convertDoubleToStringArray(availabilityFlightData.classData.get(0).ClassList.get(i).viewprice);
            
            if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equals("ECOPROMO")) {
                holder.firsatView.mTvChildClassType.setVisibility(View.VISIBLE);
                holder.firsatView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_Opportunity_Title"));
                if( availabilityFlightData.classData.get(0).ClassList.get(i).seat > 0) {
                    // The service text is written only in the seats-left branch; both the rule
                    // lookup and the fare click read it back.
                    holder.firsatView.mTvClassTypeService.setText(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc);
                    holder.firsatView.mIvChildNoFlight.setVisibility(View.GONE);
                    holder.firsatView.mTvChildExact.setText(price[0]+",");
                    holder.firsatView.mTvChildFraction.setText(price[1]);
                    holder.firsatView.mTvChildCurrency.setText(availabilityFlightData.classData.get(0).ClassList.get(i).currency);
                    holder.firsatView.mRlChildAmount.setVisibility(View.VISIBLE);
                } else {
                    holder.firsatView.mRlChildAmount.setVisibility(View.GONE);
                    holder.firsatView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                }
            }else if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equals("ECOREST")) {
                holder.kisitliView.mTvChildClassType.setVisibility(View.VISIBLE);
                holder.kisitliView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_Restricted_Title"));
                if(availabilityFlightData.classData.get(0).ClassList.get(i).seat > 0) {
                    holder.kisitliView.mTvClassTypeService.setText(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc);
                    holder.kisitliView.mIvChildNoFlight.setVisibility(View.GONE);
                    holder.kisitliView.mTvChildExact.setText(price[0]+",");
                    holder.kisitliView.mTvChildFraction.setText(price[1]);
                    holder.kisitliView.mTvChildCurrency.setText(availabilityFlightData.classData.get(0).ClassList.get(i).currency);
                    holder.kisitliView.mRlChildAmount.setVisibility(View.VISIBLE);
                }else{
                    holder.kisitliView.mRlChildAmount.setVisibility(View.GONE);
                    holder.kisitliView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                }
            }else if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equals("ESEMIFLEX")) {
                holder.yariesnekView.mTvChildClassType.setVisibility(View.VISIBLE);
                holder.yariesnekView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_HalfFlexible_Title"));
                if( availabilityFlightData.classData.get(0).ClassList.get(i).seat > 0)
                {
                    holder.yariesnekView.mTvClassTypeService.setText(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc);
                    holder.yariesnekView.mIvChildNoFlight.setVisibility(View.GONE);
                    holder.yariesnekView.mTvChildExact.setText(price[0]+",");
                    holder.yariesnekView.mTvChildFraction.setText(price[1]);
                    holder.yariesnekView.mTvChildCurrency.setText(availabilityFlightData.classData.get(0).ClassList.get(i).currency);
                    holder.yariesnekView.mRlChildAmount.setVisibility(View.VISIBLE);
                } else {
                    holder.yariesnekView.mRlChildAmount.setVisibility(View.GONE);
                    holder.yariesnekView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                }
            }else if(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc.equals("EFULLFLEX")) {
                holder.esnekView.mTvChildClassType.setVisibility(View.VISIBLE);
                holder.esnekView.mTvChildClassType.setText(LanguageSupportHandler.getText("Class_Felxible_Title"));
                if( availabilityFlightData.classData.get(0).ClassList.get(i).seat > 0) {
                    holder.esnekView.mTvClassTypeService.setText(availabilityFlightData.classData.get(0).ClassList.get(i).classdesc);
                    holder.esnekView.mIvChildNoFlight.setVisibility(View.GONE);
                    holder.esnekView.mTvChildExact.setText(price[0]+",");
                    holder.esnekView.mTvChildFraction.setText(price[1]);
                    holder.esnekView.mTvChildCurrency.setText(availabilityFlightData.classData.get(0).ClassList.get(i).currency);
                    holder.esnekView.mRlChildAmount.setVisibility(View.VISIBLE);
                }else{
                    holder.esnekView.mRlChildAmount.setVisibility(View.GONE);
                    holder.esnekView.mIvChildNoFlight.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * Puts every fare box into its empty look: amount hidden, no-flight icon shown and title
     * hidden. Both fill methods call it first because they only touch boxes whose class code
     * appears, and holders are reused across rows.
     */
    private void setResetVisibility(ViewHolder holder){
        holder.firsatView.mRlChildAmount.setVisibility(View.GONE);
        holder.firsatView.mIvChildNoFlight.setVisibility(View.VISIBLE);
        holder.kisitliView.mRlChildAmount.setVisibility(View.GONE);
        holder.kisitliView.mIvChildNoFlight.setVisibility(View.VISIBLE);
        holder.yariesnekView.mRlChildAmount.setVisibility(View.GONE);
        holder.yariesnekView.mIvChildNoFlight.setVisibility(View.VISIBLE);
        holder.esnekView.mRlChildAmount.setVisibility(View.GONE);
        holder.esnekView.mIvChildNoFlight.setVisibility(View.VISIBLE);
        holder.firsatView.mTvChildClassType.setVisibility(View.GONE);
        holder.kisitliView.mTvChildClassType.setVisibility(View.GONE);
        holder.yariesnekView.mTvChildClassType.setVisibility(View.GONE);
        holder.esnekView.mTvChildClassType.setVisibility(View.GONE);
    }
    
    /**
     * Splits the Double.toString output at the decimal point, and callers read indexes 0 and 1.
     * Double.toString keeps at least one fraction digit and drops trailing zeros, so 200.0 gives
     * ["200", "0"] and 149.50 gives ["149", "5"].
     */
    public static String[] convertDoubleToStringArray(double d) {
        return String.valueOf(d).split("\\.");
    }
    
    
    /**
     * Looks up every view of one row once, at creation, and builds the six box wrappers. As a
     * non-static inner class, its click handlers can reach the adapter's selection fields and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row this holder last bound; written by onBindViewHolder and read by the click handlers.
         */
        int rowPosition = 0;
        LinearLayout mLlFlightListRow;
        LinearLayout mLlChildFlightRow;
        CoreTextView tvRuleText;
        ImageView ivRuleText;
        RelativeLayout mLlFlightListRowTimeArea;
        RelativeLayout mLlFlightListRowTimeAreaTrans;
        CoreTextView tvDepartureTime;
        CoreTextView tvArrivalTime;
        CoreTextView tvDeparturePort;
        CoreTextView tvArrivalPort;
        CoreTextView tvFlightCode;
        CoreTextView tvFlightCodeTrns;
        CoreTextView tvAirFrance;
        CoreTextView tvAirFranceTrns;
        CoreTextView tvDepartureTimeTrns;
        CoreTextView tvArrivalTimeTrns;
        CoreTextView tvDeparturePortTrns;
        CoreTextView tvArrivalPortTrns;
        AmountView ekoView;
        AmountView businessView;
        AmountChildView firsatView;
        AmountChildView kisitliView;
        AmountChildView yariesnekView;
        AmountChildView esnekView;
        private View mBottomSeparator;
        
        /**
         * tvRuleText and ivRuleText must be looked up before the fare box wrappers are built,
         * because each AmountChildView constructor attaches click listeners to them.
         */
        public ViewHolder(View itemView, OnFlightSelectedListener onFlightSelectedListener) {
            
            super(itemView);
            mLlFlightListRow = itemView.findViewById(R.id.ll_flight_list_row_flight_info);
            mLlChildFlightRow = itemView.findViewById(R.id.ll_row_child_flight_list);
            tvRuleText = itemView.findViewById(R.id.tv_row_flight_list_flight_rule);
            ivRuleText = itemView.findViewById(R.id.iv_row_flight_list_flight_rule);
            mLlFlightListRowTimeArea = itemView.findViewById(R.id.ll_row_flight_list_one);
            mLlFlightListRowTimeAreaTrans = itemView.findViewById(R.id.ll_row_flight_list_transfer);
            // Stays hidden until a multi-segment flight is bound.
            mLlFlightListRowTimeAreaTrans.setVisibility(View.GONE);
            // Both time areas use the same view ids, so each lookup is scoped to its own area to
            // get the right view.
            tvDepartureTime = mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_departure_time);
            tvArrivalTime = mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_arrival_time);
            tvDeparturePort = mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_departure_port);
            tvArrivalPort = mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_arrival_port);
            tvFlightCode = mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_flight_code);
            tvFlightCodeTrns = mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_flight_code);
            tvAirFrance = mLlFlightListRowTimeArea.findViewById(R.id.tv_row_flight_list_air_france);
            tvAirFranceTrns = mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_air_france);
            tvDepartureTimeTrns = mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_departure_time);
            tvArrivalTimeTrns = mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_arrival_time);
            tvDeparturePortTrns = mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_departure_port);
            tvArrivalPortTrns = mLlFlightListRowTimeAreaTrans.findViewById(R.id.tv_row_flight_list_arrival_port);
            
            // The int given to each wrapper is its column: 0 and 1 for the price boxes match
            // currentSelectCol, and 0 to 3 for the fare boxes match childPriceTypePosition.
            ekoView = new AmountView(itemView.findViewById(R.id.rl_row_flight_list_eko), 0, onFlightSelectedListener);
            businessView = new AmountView(itemView.findViewById(R.id.rl_row_flight_list_business), 1, onFlightSelectedListener);
            firsatView = new AmountChildView(itemView.findViewById(R.id.rl_row_flight_list_firsat), 0, onFlightSelectedListener);
            kisitliView = new AmountChildView(itemView.findViewById(R.id.rl_row_flight_list_kisitli), 1, onFlightSelectedListener);
            yariesnekView = new AmountChildView(itemView.findViewById(R.id.rl_row_flight_list_yariesnek), 2, onFlightSelectedListener);
            esnekView = new AmountChildView(itemView.findViewById(R.id.rl_row_flight_list_esnek), 3, onFlightSelectedListener);
            mBottomSeparator = itemView.findViewById(R.id.row_flight_list_bottom_seperator);
        }

        /**
         * Wraps one price box, economy or business; a click on its amount area selects that column
         * in this row.
         */
        public class AmountView {
            View mRoot;
            CoreTextView mTvExact;
            CoreTextView mTvFraction;
            CoreTextView mTvCurrency;
            ImageView mIvNoFlight;
            RelativeLayout mRlAmount;
            
            public AmountView(final View root, final int colPosition, final OnFlightSelectedListener listener) {
                mRoot = root;
                this.mTvExact = root.findViewById(R.id.ctv_amount_exact);
                this.mTvFraction = root.findViewById(R.id.ctv_amount_fraction);
                this.mTvCurrency = root.findViewById(R.id.ctv_amount_currency);
                this.mIvNoFlight = root.findViewById(R.id.iv_no_flight);
                this.mRlAmount = root.findViewById(R.id.rl_flight_amount);
                // A click records the selection in the static fields and rebinds every row, which
                // opens this row's panel and collapses any other.
                mRlAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onChildFlightSelected(true,colPosition);
                        }
                        currentSelectCol = colPosition;
                        currentSelectRow = rowPosition;
                        notifyDataSetChanged();
                        // This runs before RecyclerView rebinds on its next layout pass, so
                        // isClicked is already false when the panel is drawn, and a newly chosen
                        // column starts with no fare box highlighted.
                        isClicked = false;
                    }
                });
            }
            
            
        }
        /**
         * Wraps one of the four fare boxes in the expandable panel. A click on its amount or its
         * title reports the fare to the listener and records it for highlighting.
         */
        public class AmountChildView {
            View mChildRoot;
            CoreTextView mTvClassTypeService;
            CoreTextView mTvChildClassType;
            CoreTextView mTvChildExact;
            CoreTextView mTvChildFraction;
            CoreTextView mTvChildCurrency;
            ImageView mIvChildNoFlight;
            RelativeLayout mRlChildAmount;
            RelativeLayout mRlRootLayout;
            
            public AmountChildView(final View childRoot, final int colChildPosition, final OnFlightSelectedListener listener) {
                mChildRoot = childRoot;
                this.mTvClassTypeService = childRoot.findViewById(R.id.ctv_class_type_service);
                this.mTvChildClassType = childRoot.findViewById(R.id.ctv_class_type_child);
                this.mTvChildExact = childRoot.findViewById(R.id.ctv_amount_exact_child);
                this.mTvChildFraction = childRoot.findViewById(R.id.ctv_amount_fraction_child);
                this.mTvChildCurrency = childRoot.findViewById(R.id.ctv_amount_currency_child);
                this.mIvChildNoFlight = childRoot.findViewById(R.id.iv_no_flight_child);
                this.mRlChildAmount = childRoot.findViewById(R.id.rl_flight_amount_child);
                this.mRlRootLayout = childRoot.findViewById(R.id.rv_flight_amount_parent_view);
                mRlChildAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Reports the current column, this holder's row, the box index and the
                            // class code held in the service text.
                            listener.onFlightSelected(currentSelectCol, rowPosition, colChildPosition, mTvClassTypeService.getText().toString());
                        }
                        // This handler requests no rebind; onBindViewHolder applies the highlight
                        // and rule text from these fields the next time the row is bound.
                        childPriceTypePosition = colChildPosition;
                        isClicked = true;
                        selectedType = currentSelectCol == 0 ? "eco" : "bus";
                    }
                });
                
                // A click on the title has the same effect as a click on the amount area.
                mTvChildClassType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onFlightSelected(currentSelectCol, rowPosition, colChildPosition, mTvClassTypeService.getText().toString());
                        }
                        childPriceTypePosition = colChildPosition;
                        isClicked = true;
                        selectedType = currentSelectCol == 0 ? "eco" : "bus";
                    }
                });
                
                // Each AmountChildView sets this listener on the holder's shared rule views, and
                // setOnClickListener replaces the previous one, so the last wrapper built,
                // esnekView, keeps it. Every version runs the same animation on the same two
                // views.
                tvRuleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animateRuleText();
                    }
                });
                
                ivRuleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        animateRuleText();
                        
                    }
                });
                
            }
            
            /**
             * Toggles the rule text between 2 and 20 lines over 200 ms through setMaxLines, and
             * turns the arrow a further 180 degrees each time; for example, rotation 0 goes to
             * 180, then to 360. Any maxLines other than 2 moves to 2.
             */
            private void animateRuleText() {
                ObjectAnimator animation = ObjectAnimator.ofInt(tvRuleText, "maxLines", tvRuleText.getMaxLines() == 2 ? 20 : 2);
                animation.setDuration(200).start();
                
                ObjectAnimator animRot = ObjectAnimator.ofFloat(ivRuleText, "rotation", ivRuleText.getRotation() + 180f);
                animRot.setDuration(200).start();
            }
            
        }
    }
}
