/*
 * SQLiteOpenHelper over one database with two tables of the same shape, id and ime. Callers call
 * open first to set db, then read, add or delete through it; add and delete take the table name,
 * so one code path serves both lists.
 */
package com.alvator.casoslov;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The Pomjanik's names in the SQLite database "MyDataBase": one table for the living, one for the
 * departed.
 */
public class MyDatabaseHandler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "MyDataBase";
    public static final String TABLE_ZIVI = "table_pomjanik_za_zdravlje";
    public static final String TABLE_UPOKOJENI = "table_pomjanik_za_upokojene";
    /**
     * Null until open is called; every query method below uses it.
     */
    SQLiteDatabase db;

    public MyDatabaseHandler(Context context) {
        // Schema version 1; onCreate runs only when the database file does not yet exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order id, ime is what the readers rely on with getInt(0) and getString(1).
        db.execSQL("CREATE TABLE " + TABLE_ZIVI + " (id INTEGER PRIMARY KEY AUTOINCREMENT, ime TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_UPOKOJENI + " (id INTEGER PRIMARY KEY AUTOINCREMENT, ime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /** The living, in the order they were added. */
    public ArrayList<Zivi> readAllZivi() {
        ArrayList<Zivi> list = new ArrayList<>();
        // Null columns selects all columns; ordering by the autoincrement id gives insertion
        // order.
        Cursor cursor = db.query(TABLE_ZIVI, null, null, null, null, null, "id");
        while (cursor.moveToNext()) list.add(new Zivi(cursor.getInt(0), cursor.getString(1)));
        cursor.close();
        return list;
    }

    /** The departed, in the order they were added. */
    public ArrayList<Upokojeni> readAllUpokojeni() {
        ArrayList<Upokojeni> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_UPOKOJENI, null, null, null, null, null, "id");
        while (cursor.moveToNext()) list.add(new Upokojeni(cursor.getInt(0), cursor.getString(1)));
        cursor.close();
        return list;
    }

    public void add(String table, String ime) {
        ContentValues values = new ContentValues();
        values.put("ime", ime);
        db.insert(table, null, values);
    }

    public void delete(String table, int id) {
        // An id that is not in the table deletes nothing.
        db.delete(table, "id = ?", new String[]{String.valueOf(id)});
    }
}
