/*
 * Fills the qa table through DbManager and reads it back. filledDb clears the table, adds Q1 with
 * insert and adds Q2 and Q3 with batchInsert. The tests then check update, delete, count, a plain
 * cursor query and the mapping of rows into maps and Qa objects. DbManager is fetched per
 * application with getInstance and closed after every test.
 */
package com.draneza.saf;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.draneza.AppTestBase;
import com.draneza.saf.db.DbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The local FAQ database: DB "mlife", table qa. */
public class LocalDatabaseTest extends AppTestBase {

	/** A row of qa as a caller of queryObjects/queryMaps describes it. */
	public static class Qa {
		/**
		 * The field names match the column names in COLUMNS, and the tests check the row mapping
		 * in queryObjects through these getters.
		 */
		private String qustId;
		private String qustDesc;
		private String ansrDesc;

		public String getQustId() {
			return qustId;
		}

		public void setQustId(String qustId) {
			this.qustId = qustId;
		}

		public String getQustDesc() {
			return qustDesc;
		}

		public void setQustDesc(String qustDesc) {
			this.qustDesc = qustDesc;
		}

		public String getAnsrDesc() {
			return ansrDesc;
		}

		public void setAnsrDesc(String ansrDesc) {
			this.ansrDesc = ansrDesc;
		}
	}

	/**
	 * Tells batchInsert which keys to take from each map, in column order.
	 */
	private static final String[] COLUMNS = {"qustId", "qustDesc", "ansrDesc"};
	/**
	 * Ordering by qustId fixes the list positions: Q1 at 0, Q2 at 1.
	 */
	private static final String ALL = "select qustId, qustDesc, ansrDesc from qa order by qustId";

	@After
	public void closeDb() {
		DbManager.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private static HashMap<String, String> row(String id, String question, String answer) {
		HashMap<String, String> r = new HashMap<String, String>();
		r.put("qustId", id);
		r.put("qustDesc", question);
		r.put("ansrDesc", answer);
		return r;
	}

	private static DbManager filledDb() {
		DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
		// Without clearing, rows left by an earlier test would push the count past 3.
		db.deleteAll("qa");
		ContentValues first = new ContentValues();
		first.put("qustId", "Q1");
		first.put("qustDesc", "如何查询社保缴费？");
		first.put("ansrDesc", "登录后进入社保查询");
		db.insert("qa", first);
		List<HashMap<String, String>> more = new ArrayList<HashMap<String, String>>();
		more.add(row("Q2", "忘记密码怎么办？", "在登录页找回"));
		more.add(row("Q3", "支持哪些城市？", "见城市列表"));
		db.batchInsert("qa", more, COLUMNS);
		return db;
	}

	@Test
	public void storesChangesAndReadsQuestions() {
		DbManager db = filledDb();
		// One insert plus two batched rows gives 3.
		assertEquals(3, db.count("qa"));

		ContentValues answer = new ContentValues();
		answer.put("ansrDesc", "在登录页点“忘记密码”");
		// update and delete return the number of rows touched; only Q2 matches the update and only
		// Q3 the delete, so 3 − 1 leaves 2.
		assertEquals(1, db.update("qa", answer, "qustId=?", new String[] {"Q2"}));
		assertEquals(1, db.delete("qa", "qustId=?", new String[] {"Q3"}));
		assertEquals(2, db.count("qa"));

		Cursor c = db.query("qa", new String[] {"ansrDesc"}, "qustId=?", new String[] {"Q2"}, null, null, null);
		c.moveToFirst();
		assertEquals("在登录页点“忘记密码”", c.getString(0));
		c.close();

		List<HashMap<String, String>> maps = db.queryMaps(ALL, null, new Qa());
		assertEquals(2, maps.size());
		assertEquals(row("Q1", "如何查询社保缴费？", "登录后进入社保查询"), maps.get(0));
		assertEquals("在登录页点“忘记密码”", maps.get(1).get("ansrDesc"));
	}

	@Test
	public void queryObjectsGivesEachRowItsOwnObject() {
		DbManager db = filledDb();
		// The limit is bound as the argument "2", so only Q1 and Q2 come back; their differing
		// values show that each row filled its own Qa.
		List<Object> rows = db.queryObjects(ALL + " limit ?", new String[] {"2"}, new Qa());
		assertEquals(2, rows.size());
		assertEquals("Q1", ((Qa) rows.get(0)).getQustId());
		assertEquals("如何查询社保缴费？", ((Qa) rows.get(0)).getQustDesc());
		assertEquals("Q2", ((Qa) rows.get(1)).getQustId());
		assertEquals("在登录页找回", ((Qa) rows.get(1)).getAnsrDesc());
	}
}
