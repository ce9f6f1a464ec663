package com.welnevo;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * @param application the application in which to create the database helper.
   * @param version the database version number.
   * @param name the database name.
   */
  public DatabaseHelper(Application application, int version, String name) {
    // A null CursorFactory gives default cursors.
    super(application, name, null, version);
  }

  /**
   * Creates no tables; onUpgrade likewise changes nothing between versions.
   */
  @Override
  public void onCreate(SQLiteDatabase database) {

  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

  }
}
