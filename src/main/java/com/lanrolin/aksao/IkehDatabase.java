/*
 * Keeps type-to-IDIkeh pairs as text in a single SQLite table of its own database file. addIkeh
 * inserts rows the caller builds, and getIDIkeh looks an id up by type.
 */
package com.lanrolin.aksao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IkehDatabase
  extends SQLiteOpenHelper
{
  public static final String DATABASE_NAME = "coulondes.db";
  public static final int DATABASE_VERSION = 1;
  public static final String KEY_ID_IKEH = "IDIkeh";
  public static final String KEY_TIPE = "Tipe";
  public static final String TABLE_IKEH = "catiner";
  
  public IkehDatabase(Context context)
  {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  
  public long addIkeh(String table, ContentValues values, String nullColumnHack)
  {
    // Returns the new row id, or -1 if the insert fails; nothing stops several rows sharing one
    // type.
    return getWritableDatabase().insert(table, nullColumnHack, values);
  }
  
  // Returns the IDIkeh of the last row with the given type, or "" if none.
  public String getIDIkeh(String type)
  {
    String result = "";
    String query = "SELECT * FROM catiner WHERE Tipe = ?";
    SQLiteDatabase database = getWritableDatabase();
    // String.valueOf turns a null type into the text "null", so the lookup then matches that
    // literal instead of failing.
    Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(type) });
    if (cursor.moveToFirst()) {
      do
      {
        result = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));
      } while (cursor.moveToNext());
    }
    cursor.close();
    database.close();
    return result;
  }
  
  @Override
  public void onCreate(SQLiteDatabase database)
  {
    database.execSQL("CREATE TABLE catiner(Tipe TEXT,IDIkeh TEXT)");
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // Any upgrade drops the stored pairs and recreates the empty table.
    database.execSQL("DROP TABLE IF EXISTS catiner");
    onCreate(database);
  }
}
