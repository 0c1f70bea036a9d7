/*
 * Wraps one writable SQLite connection from DatabaseHelper, opened in the private constructor and
 * reached through getInstance. Most methods check that the connection is open and pass the call to
 * SQLiteDatabase. queryObjects and queryMaps fill rows by reflection, matching each non-static
 * field declared on a template object with the column of the same name. Transactions need
 * beginTransaction, setTransactionSuccessful and endTransaction in that order, as batchInsert
 * shows. close releases the connection and helper and clears the singleton, so the next
 * getInstance opens a fresh connection.
 */
package com.draneza.saf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地数据库（SqlLite），DbManager属性仅用于其它工具类不要操作此类
 * 
 */
public class DbManager {
	/**
	DbManager instance;DatabaseHelper提供SQLiteDatabase*/
	public static DbManager instance = null;
	private DatabaseHelper helper;
	private SQLiteDatabase database;

	/** 初始化SQLiteDatabase 
	 * @param context*/
	private DbManager(Context context) {
		helper = new DatabaseHelper(context);
		// Opening writable runs DatabaseHelper.onCreate when the file is new, so the qa table
		// exists before any method here runs.
		database = helper.getWritableDatabase();
	}

	/** 单例模式，获取数据库实例 
	 * @param context
	 * @return */
	public static final DbManager getInstance(Context context) {
		// The context matters only on the first call; later calls return the existing instance
		// whatever context is passed, even null.
		if (instance == null) {
			if (context == null) {
				throw new RuntimeException("context is null");
			}
			instance = new DbManager(context);

		}
		return instance;
	}

	/**
	 * 查找属性的setter方法
	 */
	public static Method findSetter(Class cls, String fieldName) {
		try {
					
					// getDeclaredField sees only fields declared on cls itself, while getMethod
					// finds public setters, inherited ones included.
					Field field = cls.getDeclaredField(fieldName);
			
				Class[] argtypes = { field.getType() };
				// The setter name capitalises the first letter and must take the field's exact
				// type: a String field qustId needs setQustId(String). If either is missing, the
				// error is printed and null is returned.
				Method method = cls.getMethod("set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1),argtypes);
			return method;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 设置属性值
	 * 
	 * 
	 */
	public static void setFieldValue(Object object, String fieldName,
			Object value) {
		Class cls = object.getClass();
		Method method = findSetter(cls, fieldName);
		try {
			// When findSetter returned null, invoke throws NullPointerException, which is printed
			// here; the value goes in as given, so its type has to suit the setter.
			method.invoke(object, value);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * 更新 
	 * @param table
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		return database.update(table, values, whereClause, whereArgs);

	}

	/**
	 * 删除
	 * @param table
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		return database.delete(table, whereClause, whereArgs);
	}

	 /**
	  * 批量入库
	  * @param tableName
	  * @param cachedDatas
	  * @param headers
	  * @return
	  */
	public long batchInsert(String tableName,
			List<HashMap<String, String>> cachedDatas, String[] headers) {
		// id adds up the row ids that insert returns rather than counting rows: three rows getting
		// ids 4, 5 and 6 give 15.
		long id = 0;

		beginTransaction();
		try {
			// One ContentValues is reused for every row; each header key is overwritten per row,
			// and a header missing from a row's map is stored as null.
			ContentValues values = new ContentValues();

			for (int i = 0; i < cachedDatas.size(); i++) {
				for (int j = 0; j < headers.length; j++) {
					values.put(headers[j], cachedDatas.get(i).get(headers[j]));
				}
				// insert uses insertOrThrow, so a failing row throws before
				// setTransactionSuccessful, and endTransaction in the finally block rolls back
				// every row.
				id += insert(tableName, values);
			}

			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
		return id;

	}

	/**
	 * 查询数据库
	 * @param factory
	 * @param distinct
	 * @param table
	 * @param columns
	 * @param selection
	 * @param selectionArgs
	 * @param groupBy
	 * @param having
	 * @param orderBy
	 * @param limit
	 * @return
	 */
	public Cursor query(SQLiteDatabase.CursorFactory factory, boolean distinct,
			String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		return database.queryWithFactory(factory, distinct, table, columns,
				selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		// Each shorter overload fills in defaults and calls the next one, ending in the factory
		// version with a null factory, distinct false and, from here, no limit.
		return query(table, columns, selection, selectionArgs, groupBy, having,
				orderBy, null);

	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy, String limit) {

		return query(false, table, columns, selection, selectionArgs, groupBy,
				having, orderBy, limit);

	}

	public Cursor query(boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {

		return query(null, distinct, table, columns, selection, selectionArgs,
				groupBy, having, orderBy, limit);

	}

	/**
	 * 入库
	 * @param table
	 * @param values
	 * @return
	 */
	public Long insert(String table, ContentValues values) {
		long id = 0;

		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		// insertOrThrow raises SQLException on failure instead of returning -1, so a returned id
		// is always a real row id.
		id =database.insertOrThrow(table, null, values);

		return id;
	}

	
	public Long executeInsert(String sql, String[] params) {
		long id = 0;
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		SQLiteStatement statement =  database.compileStatement(sql);

		if (params != null) {
			int len = params.length;
			for (int i = 0; i < len; i++) {
				// Every parameter is bound as text, and positions start at 1, so params[0] fills
				// the first '?'.
				statement.bindString(i + 1, params[i]);
			}

		}
		id = statement.executeInsert();
		statement.close();
		return id;
	}
	@SuppressWarnings("unchecked")
	public List<Object> queryObjects(String sql, String[] selectionArgs,
			Object object) {
		List<Object> list = new ArrayList<Object>();

		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, selectionArgs);
			// A query with no rows leaves the list empty instead of returning null.
			if (cursor != null && cursor.getCount() > 0) {

				while (cursor.moveToNext()) {
					// Only the template's class is used: each row gets a new instance made through
					// its no-argument constructor, and a failure there is rethrown unchecked.
					Object row = object.getClass().newInstance();
					Field[] fields = object.getClass().getDeclaredFields();
					for (int i = 0; i < fields.length; i++) {
						if (Modifier.isStatic(fields[i].getModifiers()))
							continue;

						// Each column is read as a String and passed to setFieldValue, so mapped
						// fields need setters that take String.
						setFieldValue(row, fields[i].getName(),
								cursor.getString(cursor.getColumnIndex(fields[i]
										.getName())));
					}
					list.add(row);

				}

			}
		} catch (InstantiationException | IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 关闭
	 */
	public void close() {
		// The connection closes first, then the helper, then the singleton is cleared; after this
		// the database field is null, so callers must get a new instance from getInstance.
		if (database.isOpen()) {
			database.close();
			database = null;
		}
		if (helper != null) {
			helper.close();
			helper = null;
		}
		if (instance != null) {
			instance = null;

		}

	}

	public void execSql(String sql) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		database.execSQL(sql);
	}

	public int count(String tableName) {
		int count = 0;
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");

		// The count comes from loading every row and calling getCount; an empty table makes
		// moveToFirst false and returns 0.
		Cursor c = rawQuery("select * from " + tableName, null);
		if (c != null && c.moveToFirst()) {

			count = c.getCount();

		}
		if (c != null)
			c.close();
		return count;
	}

	public List<HashMap<String, String>> queryMaps(String sql,
			String[] selectionArgs, Object object) {

		// Works like queryObjects but gives one map per row keyed by field name; the template
		// object only supplies those names.
		HashMap<String, String> map = null;
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, selectionArgs);
			if (cursor != null && cursor.getCount() > 0) {

				while (cursor.moveToNext()) {
					map = new HashMap<String, String>();
					Field[] fields = object.getClass().getDeclaredFields();
					for (int i = 0; i < fields.length; i++) {
						if (Modifier.isStatic(fields[i].getModifiers()))
							continue;

						map.put(fields[i].getName(),
								cursor.getString(cursor.getColumnIndex(fields[i]
										.getName())));
					}

					list.add(map);

				}

			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public void beginTransaction() {
		// Unlike most methods here, the transaction calls do not check that the connection is open
		// before using it.
		database.beginTransaction();
	}

	public void executeStatement(String sql, String[] params) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		SQLiteStatement statement = database.compileStatement(sql);

		if (params != null) {
			int len = params.length;
			for (int i = 0; i < len; i++) {
				// Arguments are bound as text at 1-based positions, the same way executeStatement
				// binds them.
				statement.bindString(i + 1, params[i]);

			}
		}
		statement.execute();
		statement.close();

	}

	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public void deleteAll(String tabeName) {

		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		// Removes every row but keeps the table and its definition.
		String sql = "DELETE FROM " + tabeName;
		database.execSQL(sql);

	}

	public void executeStatementWithArgs(String sql, String[] params) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");
		SQLiteStatement statement =  database.compileStatement(sql);

		if (params != null) {
			int len = params.length;
			for (int i = 0; i < len; i++) {
				statement.bindString(i + 1, params[i]);

			}
		}
		statement.execute();
		statement.close();
	}

	/**
	 * The caller owns the returned cursor and has to close it.
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		if (!database.isOpen())
			throw new RuntimeException("数据库已关闭");

		return database.rawQuery(sql, selectionArgs);
	}

	public void endTransaction() {
		database.endTransaction();
	}

}
