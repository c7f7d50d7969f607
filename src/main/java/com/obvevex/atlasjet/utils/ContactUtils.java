package com.obvevex.atlasjet.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Reads a picked phone-book entry through the Contacts provider (needs READ_CONTACTS).
 */
public class ContactUtils {

    /**
     * For a phone row picked from the contacts, returns {number, name, surname}: the last word of
     * the display name is the surname, the words before it the name. Fields not found stay null.
     */
    public static String[] getNameAndNumber(Context context, Uri phoneUri) {
        String[] result = new String[3];
        Cursor cursor = context.getContentResolver().query(phoneUri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result[0] = cursor.getString(0);
                String displayName = cursor.getString(1);

                if (displayName != null) {
                    displayName = displayName.trim();
                    int lastSpace = displayName.lastIndexOf(' ');
                    result[1] = lastSpace < 0 ? displayName : displayName.substring(0, lastSpace).trim();
                    result[2] = lastSpace < 0 ? "" : displayName.substring(lastSpace + 1);
                }
            }
            cursor.close();
        }

        return result;
    }

    /**
     * First e-mail address of a contact whose display name starts with name, or null.
     */
    public static String getEmail(Context context, String name) {
        return getFirstValue(context, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.ADDRESS, null, name, null);
    }

    /**
     * Birthday event date (as stored, usually yyyy-MM-dd) of a contact whose display name starts
     * with name, or null.
     */
    public static String getBirthday(Context context, String name) {
        return getFirstValue(context, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE, name, String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY));
    }

    /**
     * Reads column from the first data row of the given kind whose display name starts with name
     * and, if typeColumn is given, whose typeColumn equals type.
     */
    private static String getFirstValue(Context context, String mimeType, String column, String typeColumn, String name, String type) {
        if (name == null) {
            return null;
        }

        String selection = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.DISPLAY_NAME + " LIKE ?";
        String[] args = {mimeType, name + "%"};
        if (typeColumn != null) {
            selection += " AND " + typeColumn + " = ?";
            args = new String[]{mimeType, name + "%", type};
        }

        String value = null;
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{column},
                selection, args, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
        }

        return value;
    }
}
