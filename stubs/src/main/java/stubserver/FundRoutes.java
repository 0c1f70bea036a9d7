/*
 * Part of the backend stand-in (see StubServer): the housing-fund (公积金) paths of 甘肃, 陕西, 四川, 广东, 浙江 and
 * 福建, answered from /stubdata/fund.json. The province is the csp code the app sends; the user is the signed-in
 * userId/accessToken; a bankCardNo or coreCustId sent must be the user's. Lists are filtered by the dates asked,
 * newest first, and the paged ones (四川, 广东, 浙江) are cut by currPage. A province listed as offline answers
 * stat "99" (its fund centre is down), as the real backend does when it cannot reach the centre.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public final class FundRoutes {

	private static final DateTimeFormatter DIGITS = DateTimeFormatter.ofPattern("yyyyMMdd");

	private FundRoutes() {
	}

	/** Takes a province's fund centre down (stat "99" on every fund path) or brings it back. */
	public static void setOffline(StubServer s, String csp, boolean offline) {
		JSONArray list = s.data("fund").getJSONArray("offline");
		list.remove(csp);
		if (offline) {
			list.add(csp);
		}
	}

	/** The user's section for the province asked, or a reply string when there is none to give. */
	private static Object section(StubServer s, StubServer.Request req) {
		JSONObject u = s.user(req);
		if (u == null) {
			return StubServer.sessionTimedOut();
		}
		JSONObject fund = s.data("fund");
		String kind = fund.getJSONObject("provinces").getString(req.get("csp"));
		if (kind == null) {
			return StubServer.fail("03", "该地区暂未开通公积金查询");
		}
		if (fund.getJSONArray("offline").contains(req.get("csp"))) {
			return StubServer.fail("99", "公积金中心系统繁忙，请稍后重试");
		}
		if (req.form.containsKey("coreCustId") && !req.get("coreCustId").equals(u.getString("coreCustId"))) {
			return StubServer.fail("02", "客户信息不符");
		}
		if (req.form.containsKey("bankCardNo") && !hasCard(u, req.get("bankCardNo"))) {
			return StubServer.fail("02", "银行卡号有误");
		}
		JSONObject user = fund.getJSONObject(u.getString("userId"));
		JSONObject sec = user == null ? null : user.getJSONObject(kind);
		if (sec == null) {
			return StubServer.fail("01", "未查询到公积金账户信息");
		}
		JSONObject out = new JSONObject();
		out.put("kind", kind);
		out.put("data", sec);
		return out;
	}

	private static boolean hasCard(JSONObject u, String cardNo) {
		JSONArray cards = u.getJSONArray("list");
		for (int i = 0; i < cards.size(); i++) {
			if (cards.getJSONObject(i).getString("bankCardNo").equals(cardNo)) {
				return true;
			}
		}
		return false;
	}

	/** 'ago' months before today on 'day', clamped to the month and, this month, to today. */
	static LocalDate date(JSONObject row) {
		LocalDate today = LocalDate.now();
		LocalDate month = today.minusMonths(row.getIntValue("ago"));
		int day = Math.min(row.getIntValue("day"), month.lengthOfMonth());
		if (row.getIntValue("ago") == 0) {
			day = Math.min(day, today.getDayOfMonth());
		}
		return month.withDayOfMonth(day);
	}

	/** The rows dated within begin..end (yyyyMMdd), newest first, each copied with its date under dateKey. */
	private static List<JSONObject> rows(JSONArray data, String dateKey, String begin, String end) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (data == null) {
			return out;
		}
		for (int i = 0; i < data.size(); i++) {
			JSONObject row = data.getJSONObject(i);
			String d = date(row).format(DIGITS);
			if (StubServer.inRange(d, begin, end)) {
				JSONObject copy = new JSONObject(new LinkedHashMap<String, Object>());
				copy.put(dateKey, d);
				for (String k : row.keySet()) {
					if (!k.equals("ago") && !k.equals("day")) {
						copy.put(k, row.get(k));
					}
				}
				out.add(copy);
			}
		}
		out.sort(Comparator.comparing((JSONObject r) -> r.getString(dateKey)).reversed());
		return out;
	}

	/** The latest row date up to today, as yyyyMMdd, or "". */
	private static String latest(JSONArray data) {
		List<JSONObject> r = rows(data, "d", "", LocalDate.now().format(DIGITS));
		return r.isEmpty() ? "" : r.get(0).getString("d");
	}

	private static JSONObject account(JSONObject fj, String actNo) {
		JSONArray accounts = fj.getJSONArray("accounts");
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.getJSONObject(i).getString("gjjPersonActno").equals(actNo)) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	private static String noAccount() {
		return StubServer.fail("01", "未查询到公积金账户信息");
	}

	private static String noRecords() {
		return StubServer.fail("01", "所选期间无交易记录");
	}

	private static String list(String countKey, List<JSONObject> rows) {
		if (rows.isEmpty()) {
			return noRecords();
		}
		JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
		if (countKey != null) {
			body.put(countKey, String.valueOf(rows.size()));
		}
		body.put("list", rows);
		return StubServer.ok(body);
	}

	/** One page of rows with hasNextPage, as the paged transaction queries answer. */
	private static String page(StubServer s, StubServer.Request req, List<JSONObject> rows) {
		int size = s.data("fund").getIntValue("pageSize");
		int currPage = req.getInt("currPage", 1);
		if (rows.isEmpty() && currPage == 1) {
			return noRecords();
		}
		JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
		body.put("hasNextPage", String.valueOf(currPage * size < rows.size()));
		body.put("list", StubServer.page(rows, currPage, size));
		return StubServer.ok(body);
	}

	static void register(final StubServer s) {
		// Personal account information (甘肃, 陕西, 福建 by account number).
		s.route("/SocialFund/fundBalQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			String kind = ((JSONObject) sec).getString("kind");
			JSONObject data = ((JSONObject) sec).getJSONObject("data");
			JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
			if (kind.equals("gs")) {
				body.putAll(data.getJSONObject("personal"));
				String last = latest(data.getJSONArray("details"));
				body.put("gjj_lastdate", last.isEmpty() ? "" : LocalDate.parse(last, DIGITS).toString());
			} else if (kind.equals("sx")) {
				body.putAll(data.getJSONObject("personal"));
				String last = latest(data.getJSONArray("details"));
				body.put("payMonth", last.isEmpty() ? "" : last.substring(0, 6));
			} else if (kind.equals("fj")) {
				JSONObject acct = account(data, req.get("gjjPersonActno"));
				if (acct == null) {
					return noAccount();
				}
				body.putAll(acct.getJSONObject("balance"));
				body.put("gjj_person_actno", acct.getString("gjjPersonActno"));
				String last = latest(acct.getJSONArray("details"));
				body.put("gjj_pay_date", last.isEmpty() ? "" : last.substring(0, 6));
			} else {
				return noAccount();
			}
			return StubServer.ok(body);
		});
		// Deposits and withdrawals over the dates asked (甘肃, 陕西, 福建).
		s.route("/SocialFund/fundDetailQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			String kind = ((JSONObject) sec).getString("kind");
			JSONObject data = ((JSONObject) sec).getJSONObject("data");
			String begin = req.get("gjjStartDate");
			String end = req.get("gjjEndDate");
			if (kind.equals("gs")) {
				return list("gloopc1", rows(data.getJSONArray("details"), "mxdate", begin, end));
			} else if (kind.equals("sx")) {
				return list("totalNumber", rows(data.getJSONArray("details"), "dealDate", begin, end));
			} else if (kind.equals("fj")) {
				JSONObject acct = account(data, req.get("gjjPersonActno"));
				if (acct == null) {
					return noAccount();
				}
				return list("total_num", rows(acct.getJSONArray("details"), "gjj_trn_date", begin, end));
			}
			return noAccount();
		});
		// The housing loan (甘肃, 陕西).
		s.route("/SocialFund/fundLoanQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			JSONObject loan = ((JSONObject) sec).getJSONObject("data").getJSONObject("loan");
			return loan == null ? StubServer.fail("01", "未查询到贷款信息") : StubServer.ok(loan);
		});
		// Loan repayments made over the dates asked (甘肃, 陕西).
		s.route("/SocialFund/fundLoanDetailQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			String kind = ((JSONObject) sec).getString("kind");
			JSONObject data = ((JSONObject) sec).getJSONObject("data");
			if (data.getJSONObject("loan") == null) {
				return StubServer.fail("01", "未查询到贷款信息");
			}
			String begin = req.get("gjjStartDate");
			String end = req.get("gjjEndDate");
			if (kind.equals("gs")) {
				return list("gloopc2", rows(data.getJSONArray("loanDetails"), "mxdate", begin, end));
			}
			return list("totalNumber", rows(data.getJSONArray("loanDetails"), "dealDate", begin, end));
		});
		// The loan's repayment plan over the dates asked (甘肃).
		s.route("/SocialFund/fundLoanRepayQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			JSONObject data = ((JSONObject) sec).getJSONObject("data");
			if (data.getJSONObject("loan") == null) {
				return StubServer.fail("01", "未查询到贷款信息");
			}
			return list("gloopc3", rows(data.getJSONArray("plan"), "mxdate", req.get("gjjStartDate"), req.get("gjjEndDate")));
		});
		// The fund accounts held in the province (福建).
		s.route("/SocialFund/fundQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			JSONArray accounts = ((JSONObject) sec).getJSONObject("data").getJSONArray("accounts");
			if (accounts == null || accounts.isEmpty()) {
				return noAccount();
			}
			JSONArray list = new JSONArray();
			for (int i = 0; i < accounts.size(); i++) {
				JSONObject a = accounts.getJSONObject(i);
				JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
				for (String k : new String[] {"gjjPersonActno", "gjjTrnType", "gjjCompanyName"}) {
					row.put(k, a.getString(k));
				}
				list.add(row);
			}
			JSONObject body = new JSONObject();
			body.put("list", list);
			return StubServer.ok(body);
		});
		// The account number and balance (四川, 广东, 浙江).
		s.route("/SocialFund/accuAcctInfoQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			JSONObject data = ((JSONObject) sec).getJSONObject("data");
			if (data.getString("accuAcctNo") == null) {
				return noAccount();
			}
			JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
			body.put("accuAcctNo", data.getString("accuAcctNo"));
			JSONObject zjFund = data.getJSONObject("balances") == null ? null : data.getJSONObject("balances").getJSONObject("1");
			body.put("accuAcctBalance", zjFund != null ? zjFund.getString("accuAcctBalance") : data.getString("accuAcctBalance"));
			return StubServer.ok(body);
		});
		// The balance sheet of the fund (accuType 1) or the housing subsidy (2) (浙江).
		s.route("/SocialFund/accuAcctBalQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			JSONObject balances = ((JSONObject) sec).getJSONObject("data").getJSONObject("balances");
			JSONObject bal = balances == null ? null : balances.getJSONObject(req.get("accuType"));
			if (bal == null) {
				return noAccount();
			}
			JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
			body.put("accuAcctNo", ((JSONObject) sec).getJSONObject("data").getString("accuAcctNo"));
			body.putAll(bal);
			return StubServer.ok(body);
		});
		// Transactions over the dates asked, page currPage (四川, 广东; 浙江 by accuType).
		s.route("/SocialFund/accuTransDetailQuery.do", req -> {
			Object sec = section(s, req);
			if (sec instanceof String) {
				return sec;
			}
			String kind = ((JSONObject) sec).getString("kind");
			JSONObject data = ((JSONObject) sec).getJSONObject("data");
			String begin = req.get("beginDate");
			String end = req.get("endDate");
			if (kind.equals("zj")) {
				JSONArray trans = data.getJSONObject("trans").getJSONArray(req.get("accuType"));
				return page(s, req, rows(trans, "szTranDate", begin, end));
			}
			return page(s, req, rows(data.getJSONArray("trans"), "transDate", begin, end));
		});
	}
}
