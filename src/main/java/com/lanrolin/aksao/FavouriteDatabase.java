/*
 * Stores favourite channels in one SQLite table whose rows hold an integer id plus title, rating,
 * view count and image as text. Callers insert rows through addFavourite with their own
 * ContentValues, test membership and delete by id, and read every row back as Channel objects. The
 * helper opens the database on first use and creates the table then.
 */
package com.lanrolin.aksao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrolin.model.Channel;

import java.util.ArrayList;

public class FavouriteDatabase
  extends SQLiteOpenHelper
{
  public static final String DATABASE_NAME = "monture.db";
  public static final int DATABASE_VERSION = 1;
  public static final String KEY_ID = "id";
  public static final String KEY_IMAGE = "image";
  public static final String KEY_RATING = "rating";
  public static final String KEY_TITLE = "title";
  public static final String KEY_VIEW = "liat";
  public static final String TABLE_FAVOURITE_NAME = "mansofir";
  
  public FavouriteDatabase(Context context)
  {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  
  /**
   * Passes straight to SQLiteDatabase.insert, so the result is the new row id or -1 on failure;
   * the table and columns come from the caller, and the database is left open.
   */
  public long addFavourite(String table, ContentValues values, String nullColumnHack)
  {
    return getWritableDatabase().insert(table, nullColumnHack, values);
  }
  
  public boolean getFavouriteById(String id)
  {
    SQLiteDatabase database = getWritableDatabase();
    Cursor cursor = database.rawQuery("SELECT id FROM  mansofir  WHERE id = :id ", new String[] { id });
    // True when at least one row has the id, so duplicate rows still give true.
    boolean found = cursor.moveToFirst();
    cursor.close();
    database.close();
    return found;
  }
  
  public ArrayList<Channel> getFavourite()
  {
    ArrayList<Channel> list = new ArrayList<>();
    SQLiteDatabase database = getWritableDatabase();
    Cursor cursor = database.rawQuery("SELECT *  FROM mansofir", null);
    // moveToFirst guards the do-while, so an empty table yields an empty list instead of reading a
    // row that is not there.
    if (cursor.moveToFirst()) {
      do
      {
        Channel channel = new Channel();
        channel.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        channel.setChannelName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        channel.setChannelRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
        channel.setChannelCounter(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
        channel.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
        list.add(channel);
      } while (cursor.moveToNext());
    }
    cursor.close();
    database.close();
    return list;
  }
  
  @Override
  public void onCreate(SQLiteDatabase database)
  {
    database.execSQL("CREATE TABLE mansofir(id INTEGER,title TEXT,rating TEXT,liat TEXT,image TEXT)");
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // Any upgrade discards all stored favourites and rebuilds the empty table.
    database.execSQL("DROP TABLE IF EXISTS mansofir");
    onCreate(database);
  }
  
  public void removeFavouriteById(String id)
  {
    SQLiteDatabase database = getWritableDatabase();
    // Deletes every row with that id and does nothing when none match.
    database.execSQL("DELETE FROM  mansofir  WHERE id = ?", new Object[] { id });
    database.close();
  }
}
