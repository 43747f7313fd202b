/*
 * Content provider that serves no data: query, insert and getType return null, and update and
 * delete return 0. Its only work is storing its context in a static field when the system creates
 * the provider, which happens before the Application's own onCreate.
 */
package com.li.feiyang.net;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class KFNetWorkC extends ContentProvider {
    /**
     * Assigned only in onCreate and null before the system creates this provider. It is static so
     * any class can read it, which is why the static-context lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext; //上下文

    @Override
    public boolean onCreate() {
        appContext = getContext();
        return false;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
