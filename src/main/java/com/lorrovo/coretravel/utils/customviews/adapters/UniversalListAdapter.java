/*
 * Binds any list to a list widget by inflating one layout per row and creating a row holder by
 * reflection from a class name given at construction. getView makes a holder only for a freshly
 * inflated row. It stores that holder in the view's tag and in a listener list, and on recycled
 * rows reads it back from the tag. Either way it then pushes the current position and list element
 * into the holder. RunOnViewHolder forwards arguments to every holder created so far, while update
 * and onDestroy replace the list that getCount, getItem and getView read.
 */
package com.lorrovo.coretravel.utils.customviews.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Universal ListAdapter that can be used as: <br></br>
 * new UniversalListAdapter(data,inflater,resourceId,viewHolderClassName); <br></br>
 * or <br></br>
 * new UniversalListAdapter(data,inflater,resourceId,viewHolderClassName,customObject); <br></br>
 * </p>
 * <p>The ViewHolder class must extend UniversalListAdapterViewHolder and must not be an inner class.</p>
 * <p>Example of usage:<p></p>
 *     UniversalListAdapter adapter = new UniversalListAdapter(mListData, mInflater, R.layout.list_item_universal_spinner, SimpleViewHolder.class.getName(), this);</p>
 * <p>Also, please note, this adapter won't give you click, press or long click listeners. Those need to be handled in your ViewHolder.</p>
 */
public class UniversalListAdapter extends BaseAdapter {

    /**
     * Every holder created in getView, in creation order; entries are removed only by onDestroy.
     */
    private final List<UniversalListAdapterInterface> mListeners = new ArrayList<UniversalListAdapterInterface>();
    /**
     * Set only by the constructor that takes a Context; the other two leave it null.
     */
    Context context;

    public UniversalListAdapter(List<?> list, LayoutInflater inflater, int resourceLayoutID, String className) {
        mDataList = list;
        mInflater = inflater;
        mLayoutResourceID = resourceLayoutID;
        mClassName = className;
        // A '$' in the class name marks a nested class. An inner class's constructor also takes
        // its outer instance, so getConstructor(int, View) in getView would not find it. The throw
        // and catch here only log InnerClassException's message, and construction goes on.
        if (mClassName.contains("$")) {
            try {
                throw new InnerClassException();
            } catch (InnerClassException e) {
                e.printStackTrace();
            }
        }
        mViewHolderListener = null;
    }

    public UniversalListAdapter(List<?> list, LayoutInflater inflater, int resourceLayoutID, String className, Context context) {
        mDataList = list;
        mInflater = inflater;
        this.context = context;
        mLayoutResourceID = resourceLayoutID;
        mClassName = className;
        if (mClassName.contains("$")) {
            try {
                throw new InnerClassException();
            } catch (InnerClassException e) {
                e.printStackTrace();
            }
        }
        mViewHolderListener = null;
    }

    public UniversalListAdapter(List<?> list, LayoutInflater inflater, int resourceLayoutID, String className, Object viewHolderListener) {
        mDataList = list;
        mInflater = inflater;
        mLayoutResourceID = resourceLayoutID;
        mClassName = className;
        if (mClassName.contains("$")) {
            try {
                throw new InnerClassException();
            } catch (InnerClassException e) {
                e.printStackTrace();
            }
        }
        // Passed as is to each new holder through setViewHolderActionListener; when null, getView
        // skips that call.
        mViewHolderListener = viewHolderListener;
    }

    private List<?> mDataList;
    private final LayoutInflater mInflater;
    private final int mLayoutResourceID;
    private final String mClassName;
    private final Object mViewHolderListener;


    public int getCount() {
        // A null list counts as empty, so after onDestroy or update(null) the widget shows no
        // rows.
        return mDataList != null ? mDataList.size() : 0;
    }


    public Object getItem(int position) {
        if (mDataList != null) {
            // A position at or past the end returns null instead of throwing.
            if (mDataList.size() > position) {
                return mDataList.get(position);
            }
        }
        return null;
    }


    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UniversalListAdapterViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, parent, false);
            try {
                // The holder class needs a public constructor taking (int, View), and the base
                // constructor then runs onViewHolderCreated with the new view. Any failure, such
                // as an unknown class, no such constructor or a wrong type, is printed and leaves
                // holder null, so the row is returned inflated but unbound.
                holder = (UniversalListAdapterViewHolder) Class.forName(mClassName).getConstructor(int.class, View.class).newInstance(position, convertView);
                if (mViewHolderListener != null) {
                    holder.setViewHolderActionListener(mViewHolderListener);
                }
                // The tag is how the else branch finds this holder when the view comes back for
                // reuse.
                convertView.setTag(holder);
                mListeners.add(holder);
            } catch (Exception e) {
                e.printStackTrace();
                holder = null;
            }
        } else {
            // If holder creation failed for this view, the tag was never set, so holder is null
            // and the row stays unbound.
            holder = (UniversalListAdapterViewHolder) convertView.getTag();
        }
        if (holder != null) {
            if (mDataList != null) {
                if (mDataList.size() > position) {
                    try {
                        // The position is updated first because a recycled holder still carries
                        // the position of the row it showed last. Exceptions from the holder are
                        // printed and the view is still returned.
                        holder.updatePosition(position);
                        holder.setData(mDataList.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Calls onExternalActionInvoked with the same args on every holder in mListeners, in creation
     * order; with none created yet it only logs an error.
     */
    public void RunOnViewHolder(Object... args) {
        if (mListeners.size() > 0) {
            for (UniversalListAdapterInterface listener : mListeners) {
                listener.onExternalActionInvoked(args);
            }
        } else {
            Log.e(UniversalListAdapter.class.getSimpleName(), UniversalListAdapter.class.getSimpleName() + " : Listener list was empty!");
        }
    }

    public interface UniversalListAdapterInterface {
        public void onExternalActionInvoked(Object... args);
    }

    /**
     * Used only for its log message: printStackTrace is overridden to log fixed text instead of a
     * stack trace.
     */
    public class InnerClassException extends Exception {
        @Override
        public void printStackTrace() {
            Log.e("Universal List Adapter", this.getClass().getSimpleName() + ":\nYou can not use an Inner Class as a ViewHolder");
        }
    }

    /**
     * Drops the list reference, so the caller's own list, which the adapter keeps rather than a
     * copy, stays as it is.
     */
    public void onDestroy() {
        // With holders cleared RunOnViewHolder reaches none of them, and with the list null
        // getCount returns 0 and getView binds nothing.
        mListeners.clear();
        mDataList = null;
    }

    /**
     * Swaps in the new list, which may be null, and notifies attached widgets, which then call
     * getCount and getView again.
     */
    public void update(List list) {
        mDataList = list;
        notifyDataSetChanged();
    }
}
