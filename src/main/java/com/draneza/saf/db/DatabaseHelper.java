/*
 * Opens the "mlife" SQLite database at version 1 and creates its single qa table, holding an
 * auto-increment _id, a question id, question text and answer text, the first time the file is
 * opened. onUpgrade only runs the same CREATE statement again on the existing file.
 */
package com.draneza.saf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DB文件
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "qa";
	private static final String DB_NAME = "mlife";
	private static final int DB_VERSION = 1;
	private static final String CREATE_TABLE_SQL = "CREATE TABLE qa ( _id Integer primary key autoincrement, qustId varchar(20),      \t\t qustDesc varchar(500),           ansrDesc varchar(2000));\t\t    ";

	public DatabaseHelper(Context context) {
		// The one-argument form fixes the name and version; the four-argument form lets a caller
		// open another file that gets the same table.
		this(context, DB_NAME, null, DB_VERSION);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
