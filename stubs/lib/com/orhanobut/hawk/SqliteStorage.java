// Stand-in for the Hawk 1.x library (not served): a key/value table in an SQLite database.
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SqliteStorage extends SQLiteOpenHelper implements Storage {

    private static final String TABLE = "hawk";

    SqliteStorage(Context context) {
        super(context, "Hawk2", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (hawk_key TEXT PRIMARY KEY, hawk_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("hawk_key", key);
        values.put("hawk_value", value);
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public String get(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"hawk_value"}, "hawk_key = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
