package com.lorrovo.coretravel.utils.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic and abstract accordion view.
 */
public abstract class CoreAccordionView extends LinearLayout {

    /**
     * Custom "ItemAction" listener interface.
     */
    public interface CoreAccordionItemActionListener {
        /**
         * Returning true consumes the click, so the subclass callback and the default
         * expand/collapse toggle are both skipped.
         */
        boolean onItemClicked(int position, View itemView);

        void onItemExpanded(int position, View itemView);

        void onItemCollapsed(int position, View itemView);
    }

    /**
     * Class to hold item and view reference for necessary usages.
     */
    protected class AccordionItemHolder {
        /**
         * Equals this holder's position in the holder list, because indices are counted for every
         * data item, including failed ones.
         */
        public int mItemIndex;
        public Object mItemData;
        public View mItemView;
        public View mItemClickable;
        public View mItemCollapsible;

        public AccordionItemHolder(int itemIndex, Object itemData, View itemView, View itemClickable, View itemCollapsible) {
            this.mItemIndex = itemIndex;
            this.mItemData = itemData;
            this.mItemView = itemView;
            this.mItemClickable = itemClickable;
            this.mItemCollapsible = itemCollapsible;
        }
    }

    // Constants
    private static final int FINISH_DELAY = 10;

    // Members
    private int mAccordionItemResourceID;
    private final int mAccordionItemClickableID;
    private final int mAccordionItemCollapsibleID;

    /**
     * Stays -1 until the first expansion. A collapse never resets it, so after a collapse it still
     * holds the last expanded index.
     */
    private int mCurrentOpenItemIndex = -1;
    private List<?> mAccordionItemData;
    private List<AccordionItemHolder> mAccordionItemHolderList;

    private CoreAccordionItemActionListener mItemListener;


    /**
     * When true, the queued item starts expanding while the other item is still collapsing. When
     * false, it waits for the collapse end callback.
     */
    private boolean mIsSimultaneousAnimationEnabled = false;

    // Scroll request of the latest click, used when the expansion follows a collapse
    private boolean mScrollToClickedItem = true;

    // Whether item data is set right after the item views are generated
    private boolean mSetDataImmediately = true;

    /**
     * Default Methods
     */
    public CoreAccordionView(Context context, int accordionItemResourceID, int accordionItemClickableID, int accordionItemCollapsibleID,
                             List<?> accordionItemData, boolean setDataImmediately) {
        super(context);
        this.setOrientation(VERTICAL);
        this.mAccordionItemResourceID = accordionItemResourceID;
        this.mAccordionItemClickableID = accordionItemClickableID;
        this.mAccordionItemCollapsibleID = accordionItemCollapsibleID;
        this.mAccordionItemData = accordionItemData;
        this.mSetDataImmediately = setDataImmediately;

        mAccordionItemHolderList = new ArrayList<AccordionItemHolder>();

        // Runs inside the constructor, so subclass overrides of setItemData and onItemCreated
        // execute before the subclass's own field initializers have run.
        generateItems();
    }

    public CoreAccordionView(Context context, int accordionItemResourceID, int accordionItemClickableID, int accordionItemCollapsibleID,
                             List<?> accordionItemData) {
        this(context, accordionItemResourceID, accordionItemClickableID, accordionItemCollapsibleID, accordionItemData, true);
    }


    /**
     * Generate Accordion Item Views by with given parameters
     */
    public void generateItems() {

        if (mAccordionItemData == null) {
            L.e("Accordion item list is null!");
            return;
        }

        // A view id below 1 is rejected, so nothing is inflated and no holders are created.
        if (mAccordionItemClickableID < 1) {
            L.e("Invalid clickable view id!");
            return;
        }

        // Check for the validity of collapsible view's id
        if (mAccordionItemCollapsibleID < 1) {
            L.e("Invalid collapsible view id!");
            return;
        }

        // Check for the accordion item list's emptiness
        if (mAccordionItemData.size() < 1) {
            L.e("Accordion item list has no item!");
            return;
        }

        // Check for the validity of item layout's identifier
        if (mAccordionItemResourceID < 1) {
            L.e("Invalid item resource id!");
            return;
        }

        // Generate as many item view as there are items
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View itemView;
        View itemClickable;
        View itemCollapsible;
        Object itemData;

        boolean hasError;
        // Always equal to index. Each data item adds exactly one holder-list entry, which keeps
        // holder positions aligned with data positions.
        int calibIndex = 0;

        for (int index = 0; index < mAccordionItemData.size(); index++) {

            // Set initial error state
            hasError = false;

            // Get item data
            itemData = mAccordionItemData.get(index);

            // Create view and check create operation's validity
            itemView = inflater.inflate(mAccordionItemResourceID, this, false);

            // Check for the inflation result
            if (itemView != null) {

                // Get clickable view if exist
                itemClickable = itemView.findViewById(mAccordionItemClickableID);

                // Get collapsible view if exist
                itemCollapsible = itemView.findViewById(mAccordionItemCollapsibleID);

                // Clickable view must be exist. Otherwise it is an error.
                if (itemClickable == null) {
                    hasError = true;
                    LogHelpers.developmentLog("Failed to find given clickable view id inside the accordion item!");
                }

                // Collapsible view must be exist. Otherwise it is an error.
                else if (itemCollapsible == null) {
                    hasError = true;
                    LogHelpers.developmentLog("Failed to find given collapsible view id inside the accordion item!");
                } else {

                    // Initially collapse all list
                    itemCollapsible.setVisibility(View.GONE);

                    // Set click action for clickable view
                    final int currIndex = calibIndex;
                    itemClickable.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClicked(currIndex, true);
                        }
                    });

                    // The holder is appended at position calibIndex, so the get() on the next line
                    // returns the holder just added.
                    mAccordionItemHolderList.add(new AccordionItemHolder(calibIndex, itemData, itemView, itemClickable, itemCollapsible));
                    // The view is not yet attached here, since addItemViews runs after the loop.
                    // With immediate data it also runs before setItemData.
                    onItemCreated(calibIndex, mAccordionItemHolderList.get(calibIndex).mItemView);
                }
            } else {
                hasError = true;
                LogHelpers.developmentLog("Failed to inflate given accordion item resource!");
            }

            // Indicate something goes wrong
            if (hasError) {
                // A null placeholder keeps later items at their data index; null entries are
                // skipped when views are attached and data is bound.
                mAccordionItemHolderList.add(null);
            }

            calibIndex++;
        }

        addItemViews();

        if (mSetDataImmediately) {
            notifyDataSetChanged();
        }
    }


    /**
     * Add item views in to the view hierarchy. Once inflated view is ready to show, this
     * method can be run.
     */
    public void addItemViews() {
        // Clearing first means a repeated call never adds a view that already has a parent, which
        // addView would reject.
        removeAllViews();

        for (AccordionItemHolder itemHolder : mAccordionItemHolderList) {
            if (itemHolder != null) {
                this.addView(itemHolder.mItemView);
            }
        }
    }


    /**
     * After setting data variable outside this class, can be used to notify changes
     * while setting new set of data.
     */
    public void notifyDataSetChanged() {
        for (AccordionItemHolder itemHolder : mAccordionItemHolderList) {
            if (itemHolder != null) {
                // Binds a fresh read of mAccordionItemData and refreshes the holder's captured data.
                itemHolder.mItemData = mAccordionItemData.get(itemHolder.mItemIndex);
                setItemData(itemHolder.mItemIndex, itemHolder.mItemView, itemHolder.mItemData);
            }
        }
    }


    /**
     * Replaces the item index clicked action in order to give access to subclasses.
     *
     * @param itemIndex is the index which is clicked.
     */
    private void onItemClicked(final int itemIndex, final boolean scrollToClickedItem) {

        // Check given index's validity and canceled state
        if (itemIndex < 0 || itemIndex >= getChildCount()) {
            L.e("Array index out of bound. index=" + itemIndex);
            return;
        }

        // Notify the event two level (caller and its self) of deepness. If it is consumed; return
        if ((mItemListener != null && mItemListener.onItemClicked(itemIndex, mAccordionItemHolderList.get(itemIndex).mItemView)) ||
                onItemClicked(itemIndex, mAccordionItemHolderList.get(itemIndex).mItemView)) {
            return;
        }

        //******************* No one catch the event *******************

        // Locate desired item holder index.
        AccordionItemHolder targetItem = null;

        for (AccordionItemHolder itemHolder : mAccordionItemHolderList) {
            if (itemHolder.mItemIndex == itemIndex) {
                targetItem = itemHolder;
                break;
            }
        }

        mScrollToClickedItem = scrollToClickedItem;

        // Is some one is open
        boolean isSomeoneOpen = false;

        // Go though whole view item hierarchy and collapsible the opened one
        for (AccordionItemHolder itemHolderTemp : mAccordionItemHolderList) {

            // Ignore clicked item
            if (itemHolderTemp.mItemIndex == itemIndex) {
                continue;
            }

            // Collapse already opened item view
            if (itemHolderTemp.mItemCollapsible.getVisibility() == View.VISIBLE) {

                // Notify another two level of the deep
                onItemCollapsed(itemHolderTemp.mItemIndex, itemHolderTemp.mItemView);
                if (mItemListener != null) {
                    mItemListener.onItemCollapsed(itemHolderTemp.mItemIndex, itemHolderTemp.mItemView);
                }

                // Only the first collapsed item expands the target afterwards
                collapseView(itemHolderTemp.mItemCollapsible, isSomeoneOpen ? null : targetItem);
                isSomeoneOpen = true;
            }
        }

        // If another item was open, the target is expanded from collapseView instead. This branch
        // only toggles the clicked item itself.
        if (targetItem != null && !isSomeoneOpen) {
            if (targetItem.mItemCollapsible.getVisibility() == View.VISIBLE) {

                // Notify another two level of the deep
                onItemCollapsed(targetItem.mItemIndex, targetItem.mItemView);
                if (mItemListener != null) {
                    mItemListener.onItemCollapsed(targetItem.mItemIndex, targetItem.mItemView);
                }

                collapseView(targetItem.mItemCollapsible, null);
            } else {

                // Collapsible view gone, that's why make visible.
                targetItem.mItemCollapsible.setVisibility(View.VISIBLE);
                mCurrentOpenItemIndex = targetItem.mItemIndex;

                // Notify another two level of the deep
                onItemExpanded(targetItem.mItemIndex, targetItem.mItemView);
                if (mItemListener != null) {
                    mItemListener.onItemExpanded(targetItem.mItemIndex, targetItem.mItemView);
                }

                final AccordionItemHolder clickedItemFinal = targetItem;

                AnimationHelpers.translateAlignedToSelf(0, 0, -1, 0, 200, 300,
                        FINISH_DELAY, false, targetItem.mItemCollapsible,
                        new Runnable() {
                            @Override
                            public void run() {
                                // scrollToClickedItem from the original click is passed through
                                // only on this direct-expand path.
                                onItemExpandedAnimationFinished(clickedItemFinal.mItemIndex,
                                        clickedItemFinal.mItemView, scrollToClickedItem);
                            }
                        });
            }
        }
    }

    /**
     * Called when the expand animation of an item is finished. Does nothing by default.
     *
     * @param itemIndex is the currently expanded item's index.
     */
    public void onItemExpandedAnimationFinished(final int itemIndex, final View itemView, final boolean scrollToClickedItem) {
        // Do something with the expanded item if necessary.
    }


    /**
     * Collapse an accordion item in an amination style.
     *
     * @param itemToCollapse  is the item view which will collapse.
     * @param itemToExpand is to be expended item. Can be null
     */
    private void collapseView(final View itemToCollapse, final AccordionItemHolder itemToExpand) {
        if (itemToCollapse == null) {
            return;
        }

        // The view stays visible during the animation and is set to GONE only in the end callback.
        AnimationHelpers.translateAlignedToSelf(0, 0, 0, -1, 0, 300,
                false, itemToCollapse, new Runnable() {
                    @Override
                    public void run() {
                        itemToCollapse.setVisibility(View.GONE);
                        // Sequential mode: the next item expands only after this collapse has
                        // finished.
                        if (!mIsSimultaneousAnimationEnabled) {
                            expandView(itemToExpand);
                        }
                    }
                });

        // Simultaneous mode: expansion starts right away, alongside the collapse started above.
        if (mIsSimultaneousAnimationEnabled) {
            expandView(itemToExpand);
        }
    }

    /**
     * Expand an accordion item in an amination style.
     *
     * @param itemToExpand is the wanted item to be expended
     */
    private void expandView(AccordionItemHolder itemToExpand) {
        // A null argument means nothing is queued to expand after the collapse.
        if (itemToExpand != null) {
            onItemExpandedAnimationStarted(itemToExpand, itemToExpand.mItemIndex, itemToExpand.mItemView);
        }
    }


    // Override this function to implement a re-open operation after collapsing animation finished
    public void onItemExpandedAnimationStarted(final AccordionItemHolder itemToExpand, final int itemIndex, final View itemView) {
        itemToExpand.mItemCollapsible.setVisibility(View.VISIBLE);
        mCurrentOpenItemIndex = itemToExpand.mItemIndex;

        // Notify another two level of the deep
        onItemExpanded(itemToExpand.mItemIndex, itemToExpand.mItemView);
        if (mItemListener != null) {
            mItemListener.onItemExpanded(itemToExpand.mItemIndex, itemToExpand.mItemView);
        }

        AnimationHelpers.translateAlignedToSelf(0, 0, -1, 0, 200, 300,
                FINISH_DELAY, false, itemToExpand.mItemCollapsible,
                new Runnable() {
                    @Override
                    public void run() {
                        // This path passes the scroll request of the latest click.
                        onItemExpandedAnimationFinished(itemToExpand.mItemIndex,
                                itemToExpand.mItemView, mScrollToClickedItem);
                    }
                });
    }


    /**
     * Abstract event callbacks
     */
    public abstract void setItemData(int itemIndex, View itemView, Object data);

    public abstract void onItemCreated(int itemIndex, View itemView);

    public abstract boolean onItemClicked(int itemIndex, View itemView);

    public abstract void onItemExpanded(int itemIndex, View itemView);

    public abstract void onItemCollapsed(int itemIndex, View itemView);


    /**
     * Getters & Setters
     */
    public void setItemActionListener(CoreAccordionItemActionListener itemListener) {
        this.mItemListener = itemListener;
    }

    /**
     * Runs the same path as a tap, including listener and subclass callbacks.
     */
    public void clickItemAt(final int targetIndex, final boolean scrollToClickedItem) {
        onItemClicked(targetIndex, scrollToClickedItem);
    }

    public void setIsSimultaneousAnimationEnabled(boolean isEnabled) {
        this.mIsSimultaneousAnimationEnabled = isEnabled;
    }


    public int getCurrentOpenItemIndex() {
        return mCurrentOpenItemIndex;
    }


    @SuppressWarnings("unchecked")
    public <T> T getViewHolderAt(int index) {
        if (index < 0 || index >= mAccordionItemHolderList.size()) {
            return null;
        }

        // Returns the item view's tag cast to the caller's type. A tag of the wrong type fails
        // with ClassCastException at the caller's assignment.
        final Object viewHolder = mAccordionItemHolderList.get(index).mItemView.getTag();

        if (viewHolder != null) {
            return (T) viewHolder;
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getItemDataAt(int index) {
        // Reads the live data list rather than the holders, so the bounds here follow
        // mAccordionItemData.
        if (index < 0 || index >= mAccordionItemData.size()) {
            return null;
        }

        return (T) mAccordionItemData.get(index);
    }


    /**
     * Release references
     */
    public void onDestroy() {
        // Release references
        // The constructor stored the caller's list reference, so it is only dropped, not cleared.
        // Afterwards generateItems logs and returns on the null check.
        mAccordionItemData = null;

        mAccordionItemHolderList.clear();
        mAccordionItemHolderList = null;
    }
}
