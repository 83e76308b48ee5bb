/*
 * Opens the version 1 SQLite database temp.db and creates its one table, records, when the
 * database is first created.
 */
package com.altevia.utils.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 临时存储
 */
public class TempDbHelper extends SQLiteOpenHelper {


    private static String DB_NAME = "temp.db";
    private static Integer DB_VERSION = 1;

    public TempDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar(200) length, and AUTOINCREMENT keeps ids from being
        // reused after deletes.
        db.execSQL("create table records(" +
                "id integer primary key autoincrement," +
                "name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
