/*
 * Holds the fields of one push message and moves them between Android components as a
 * `Parcelable`. `writeToParcel` and the private `Parcel` constructor must write and read the
 * fields in the same order, or values shift into the wrong fields.
 */
package com.peldalix.trace.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PushData extends JsonData implements Parcelable {

    public String from;
    public String collapse_key;

    /**
     * Raw map of extra push values; written with `writeMap` and read back with `readHashMap`.
     */
    public HashMap PushParameters;
    public int PushCode;
    public String PushIdentifier;
    public String Title;
    public String Message;
    public String BigImageUrl;
    public String GiftCheckCode;

    /**
     * Android uses this to rebuild instances and arrays from a parcel.
     */
    public static final Creator<PushData> CREATOR = new Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel in) {
            return new PushData(in);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    @Override
    public String toString() {
        // A null `PushIdentifier` gives only the short form and hides all other fields.
        if (PushIdentifier == null) {
            return "PushIdentifier : - null";
        } else {
            return "PushIdentifier : - " + PushIdentifier
                    + " - PushParameters : " + String.valueOf(PushParameters)
                    + " - PushCode : " + PushCode
                    + " - collapse_key : " + collapse_key
                    + " - Message : " + Message
                    + " - from : " + from
                    + " - Title : " + Title
                    + " - BigImageUrl : " + BigImageUrl
                    + " - GiftCheckCode : " + GiftCheckCode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here is PushCode, collapse_key, Message, from, Title, BigImageUrl,
        // GiftCheckCode, the map, then PushIdentifier; any new field must go in the same place in
        // both methods.
        dest.writeInt(PushCode);
        dest.writeString(collapse_key);
        dest.writeString(Message);
        dest.writeString(from);
        dest.writeString(Title);
        dest.writeString(BigImageUrl);
        dest.writeString(GiftCheckCode);
        dest.writeMap(PushParameters);
        dest.writeString(PushIdentifier);

    }

    public PushData() {
        // default Constructor
    }

    private PushData(Parcel in) {

        PushCode = in.readInt();
        collapse_key = in.readString();
        Message = in.readString();
        from = in.readString();
        Title = in.readString();
        BigImageUrl = in.readString();
        GiftCheckCode = in.readString();
        // The class loader passed here is used to load the map's values.
        PushParameters = in.readHashMap(LinkedHashMap.class.getClassLoader());
        PushIdentifier = in.readString();

    }
}
