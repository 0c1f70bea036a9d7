/*
 * Part of the backend stand-in (see StubServer): the social security accounts of 天津 (csp 00003), 广东 (00020) and
 * 山东 (00016) from stubdata/insu.json — personal, endowment and medical account info, and the monthly payments and
 * medical account transactions, filtered by the dates asked and paged by currPage. The three provinces share
 * /mediAcctInfoQuery.do and /mediAcctTransDetailQuery.do; a request with another csp is left to other routes.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

final class InsuRoutes {

	static final String TIANJIN = "00003";
	static final String GUANGDONG = "00020";
	static final String SHANDONG = "00016";

	private InsuRoutes() {
	}

	static void register(final StubServer s) {
		s.route("/SocialFund/customerInfoQuery.do", req -> tianjin(s, req, "1SOC020010", (p, r) -> p.getJSONObject("customerInfo")));
		s.route("/SocialFund/endowAcctInfoQuery.do", req -> tianjin(s, req, "1SOC040001", (p, r) -> p.getJSONObject("endowAcctInfo")));
		s.route("/SocialFund/endowAcctTransDetailQuery.do",
				req -> tianjin(s, req, "1SOC040003", (p, r) -> monthly(s, p.getJSONArray("endowTrans"), r)));
		s.route("/SocialFund/mediAcctInfoQuery.do", req -> {
			String csp = req.get("csp");
			if (TIANJIN.equals(csp)) {
				return tianjin(s, req, "1SOC030001", (p, r) -> p.getJSONObject("mediAcctInfo"));
			} else if (GUANGDONG.equals(csp)) {
				return guangdong(s, req, "1SOC030001", (p, r) -> {
					JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
					body.put("custName", s.user(r).getString("custName"));
					body.put("sociCardNo", p.getString("sociCardNo"));
					body.put("mediCardBalance", p.getString("mediCardBalance"));
					return body;
				});
			} else if (SHANDONG.equals(csp)) {
				return shandong(s, req, "1SOC030001", (p, r) -> {
					JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
					body.put("customerName", p.getString("customerName"));
					body.put("accountBalance", p.getString("accountBalance"));
					return body;
				});
			}
			return null;
		});
		s.route("/SocialFund/mediAcctTransDetailQuery.do", req -> {
			String csp = req.get("csp");
			if (!TIANJIN.equals(csp) && !GUANGDONG.equals(csp) && !SHANDONG.equals(csp)) {
				return null;
			}
			if (!req.get("beginDate").matches("\\d{8}") || !req.get("endDate").matches("\\d{8}")) {
				return StubServer.fail("01", "查询日期格式不正确");
			}
			if (TIANJIN.equals(csp)) {
				return tianjin(s, req, "1SOC030002", (p, r) -> monthly(s, p.getJSONArray("mediTrans"), r));
			} else if (GUANGDONG.equals(csp)) {
				return guangdong(s, req, "1SOC030002", (p, r) -> {
					// Newest first: each row's balance is the one before it less that row's amount.
					JSONArray rows = new JSONArray();
					double balance = Double.parseDouble(p.getString("mediCardBalance"));
					for (Object o : p.getJSONArray("trans")) {
						JSONObject t = (JSONObject) o;
						JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
						row.put("transDate", day(t.getIntValue("daysAgo")));
						row.put("transAmount", t.getString("transAmount"));
						row.put("balance", String.format("%.2f", balance));
						row.put("transType", t.getString("transType"));
						balance -= Double.parseDouble(t.getString("transAmount"));
						if (StubServer.inRange(row.getString("transDate"), r.get("beginDate"), r.get("endDate"))) {
							rows.add(row);
						}
					}
					return paged(s, rows, r, "true", "false");
				});
			}
			return shandong(s, req, "1SOC030002", (p, r) -> {
				JSONArray rows = new JSONArray();
				for (Object o : p.getJSONArray("details")) {
					JSONObject t = (JSONObject) o;
					JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
					row.put("dealDate", day(t.getIntValue("daysAgo")));
					row.put("dealAmount", t.getString("dealAmount"));
					row.put("balance", t.getString("balance"));
					row.put("summary", t.getString("summary"));
					if (StubServer.inRange(row.getString("dealDate"), r.get("beginDate"), r.get("endDate"))) {
						rows.add(row);
					}
				}
				if (rows.isEmpty()) {
					return "01";
				}
				return paged(s, rows, r, "Y", "N");
			});
		});
	}

	/** Answers a province's account: the body, or a stat ("01") for "nothing found". */
	interface Answer {
		Object body(JSONObject person, StubServer.Request req);
	}

	/** 天津: the card sent as sociCardNo must be one the signed-in user has bound. */
	private static String tianjin(StubServer s, StubServer.Request req, String txnId, Answer answer) {
		return answer(s, req, txnId, "tianjin", u -> {
			for (Object c : u.getJSONArray("list")) {
				if (((JSONObject) c).getString("bankCardNo").equals(req.get("sociCardNo"))) {
					return null;
				}
			}
			return "未查询到该社保卡信息";
		}, answer);
	}

	/** 广东: coreCustId and a bound bankCardNo. */
	private static String guangdong(StubServer s, StubServer.Request req, String txnId, Answer answer) {
		return answer(s, req, txnId, "guangdong", u -> {
			if (!u.getString("coreCustId").equals(req.get("coreCustId"))) {
				return "客户信息不符";
			}
			for (Object c : u.getJSONArray("list")) {
				if (((JSONObject) c).getString("bankCardNo").equals(req.get("bankCardNo"))) {
					return null;
				}
			}
			return "该银行卡未绑定";
		}, answer);
	}

	/** 山东: coreCustId. */
	private static String shandong(StubServer s, StubServer.Request req, String txnId, Answer answer) {
		return answer(s, req, txnId, "shandong",
				u -> u.getString("coreCustId").equals(req.get("coreCustId")) ? null : "客户信息不符", answer);
	}

	interface Check {
		String problem(JSONObject user);
	}

	private static String answer(StubServer s, StubServer.Request req, String txnId, String province, Check check,
			Answer answer) {
		if (!txnId.equals(req.get("txnId"))) {
			return StubServer.fail("01", "交易码错误");
		}
		JSONObject u = s.user(req);
		if (u == null) {
			return StubServer.sessionTimedOut();
		}
		JSONObject data = s.data("insu");
		if (data.getBooleanValue("busy")) {
			return StubServer.fail("99", "系统繁忙，请稍后重试");
		}
		String problem = check.problem(u);
		if (problem != null) {
			return StubServer.fail("01", problem);
		}
		JSONObject person = data.getJSONObject(province).getJSONObject(u.getString("userId"));
		Object body = person == null ? "01" : answer.body(person, req);
		return "01".equals(body) ? StubServer.fail("01", "未查询到相关记录") : StubServer.ok(body);
	}

	/** 天津's monthly payments between beginDate and endDate: the month due and the day it was settled. */
	private static JSONObject monthly(StubServer s, JSONArray records, StubServer.Request req) {
		JSONArray rows = new JSONArray();
		for (Object o : records) {
			JSONObject r = (JSONObject) o;
			Calendar c = Calendar.getInstance();
			c.add(Calendar.MONTH, -r.getIntValue("monthsAgo"));
			String month = new SimpleDateFormat("yyyyMM").format(c.getTime());
			if (StubServer.inRange(month, req.get("beginDate"), req.get("endDate"))) {
				JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
				row.put("paymDateSupposed", month);
				row.put("settleDate", month + "15");
				for (String k : r.keySet()) {
					if (!"monthsAgo".equals(k)) {
						row.put(k, r.get(k));
					}
				}
				rows.add(row);
			}
		}
		return paged(s, rows, req, "true", "false");
	}

	/** {hasNextPage, list} of page currPage. */
	private static JSONObject paged(StubServer s, JSONArray rows, StubServer.Request req, String more, String last) {
		int size = s.data("insu").getIntValue("pageSize");
		int page = req.getInt("currPage", 1);
		List<Object> list = StubServer.page(new ArrayList<Object>(rows), page, size);
		JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
		body.put("hasNextPage", page * size < rows.size() ? more : last);
		body.put("list", list);
		return body;
	}

	private static String day(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}
}
