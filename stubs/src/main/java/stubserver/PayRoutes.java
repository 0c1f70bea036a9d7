/*
 * Part of the backend stand-in (see StubServer): social security of 山西 (csp 00005: function activation, insurance
 * info, payment details, medical account and expenses, pension account and payouts, card loss), paying arrears in
 * 河南 (area and insurance types, arrears pages, orders) and 辽宁 (medical balance, prepay balance, flexible-job and
 * city-resident dues, orders), the SMS codes that confirm a payment, and the bank-card payment itself, which is
 * billing: it answers unpaid unless test code has switched the server to paid. Data: stubdata/pay.json.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayRoutes {

	static final String SHANXI = "00005";
	static final int SHANXI_PAGE = 3;
	static final int HENAN_PAGE = 2;

	/** Orders created so far, by orderId: userId, amount, kind (henan/liaoning), payType, card or type, paid. */
	private static final Map<String, JSONObject> orders = new ConcurrentHashMap<String, JSONObject>();
	/** Henan page trace numbers handed out: traceno -> {userId, insuranceType}. */
	private static final Map<String, String[]> traces = new ConcurrentHashMap<String, String[]>();
	private static final AtomicInteger orderSeq = new AtomicInteger(1000);
	/** The data as the app has changed it (activations, card loss, paid arrears and dues, balances). */
	private static volatile JSONObject state;
	/** While on, the queries answer stat "99" (the social-security system is busy; the app offers a retry). */
	private static volatile boolean busy;

	private PayRoutes() {
	}

	static void register(final StubServer s) {
		registerShanxi(s);
		registerHenan(s);
		registerLiaoning(s);
		registerSms(s);
	}

	// ---- 山西 ----

	private static void registerShanxi(final StubServer s) {
		// Function (endowment / medical service) activation states of the user's social relation.
		s.route("/SocialFund/sociFuncQuery.do", req -> shanxi(s, req, sx -> {
			JSONObject body = obj();
			body.put("sociRelaNo", sx.getString("sociRelaNo"));
			body.put("list", sx.getJSONArray("funcs"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/sociFuncActive.do", req -> shanxi(s, req, sx -> {
			if (!sx.getString("sociRelaNo").equals(req.get("sociRelaNo"))) {
				return StubServer.fail("01", "社保关系编号有误");
			}
			JSONArray funcs = sx.getJSONArray("funcs");
			for (int i = 0; i < funcs.size(); i++) {
				JSONObject f = funcs.getJSONObject(i);
				if (f.getString("insuType").equals(req.get("insuType")) && f.getString("areaCode").equals(req.get("areaCode"))) {
					if (f.getIntValue("isActived") == 2) {
						return StubServer.fail("01", "您尚未办理此保险");
					}
					f.put("isActived", 1);
					return StubServer.ok(obj());
				}
			}
			return StubServer.fail("01", "未查询到该险种");
		}));
		s.route("/SocialFund/insuTypeQuery.do", req -> shanxi(s, req, sx -> {
			JSONArray list = new JSONArray();
			for (Object t : sx.getJSONArray("insuTypes")) {
				JSONObject row = obj();
				row.put("insuType", t);
				list.add(row);
			}
			JSONObject body = obj();
			body.put("sociCardNo", sx.getString("sociCardNo"));
			body.put("totalNumber", String.valueOf(list.size()));
			body.put("list", list);
			return StubServer.ok(body);
		}));
		// Payment details of one insurance type, by month within beginDate..endDate (yyyyMM), paged.
		s.route("/SocialFund/sociPaymDetailQuery.do", req -> shanxi(s, req, sx -> {
			if (!sx.getString("sociRelaNo").equals(req.get("sociRelaNo"))) {
				return StubServer.fail("01", "社保关系编号有误");
			}
			JSONObject names = pay(s).getJSONObject("shanxi").getJSONObject("typeNames");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject p : objects(sx.getJSONArray("payments"))) {
				String month = month(p.getIntValue("monthsAgo"));
				if (p.getString("insuType").equals(req.get("insuType"))
						&& StubServer.inRange(month, req.get("beginDate"), req.get("endDate"))) {
					JSONObject row = obj();
					row.put("insuType", names.getString(p.getString("insuType")));
					row.put("paymType", p.getString("paymType"));
					row.put("beginDate", month);
					row.put("endDate", month);
					row.put("paymMonths", "1");
					row.put("paymAmount", p.getString("paymAmount"));
					row.put("persAmount", p.getString("persAmount"));
					rows.add(row);
				}
			}
			return pagedShanxi(req, rows, sx);
		}));
		s.route("/SocialFund/mediAcctExpeDetailQuery.do", req -> shanxi(s, req, sx -> {
			if (!sx.getString("sociRelaNo").equals(req.get("sociRelaNo"))) {
				return StubServer.fail("01", "社保关系编号有误");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject e : objects(sx.getJSONArray("expenses"))) {
				String month = month(e.getIntValue("monthsAgo"));
				if (StubServer.inRange(month, req.get("beginDate"), req.get("endDate"))) {
					JSONObject row = obj();
					row.putAll(e);
					row.remove("monthsAgo");
					row.remove("day");
					row.put("chargeDate", month + e.getString("day"));
					rows.add(row);
				}
			}
			return pagedShanxi(req, rows, null);
		}));
		s.route("/SocialFund/endowTreatProvideQuery.do", req -> shanxi(s, req, sx -> {
			if (!sx.getString("sociRelaNo").equals(req.get("sociRelaNo"))) {
				return StubServer.fail("01", "社保关系编号有误");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject t : objects(sx.getJSONArray("treatments"))) {
				String month = month(t.getIntValue("monthsAgo"));
				if (StubServer.inRange(month, req.get("beginDate"), req.get("endDate"))) {
					JSONObject row = obj();
					row.put("provDateSupposed", month);
					row.put("provDateActually", month);
					row.put("provAmount", t.getString("provAmount"));
					rows.add(row);
				}
			}
			return pagedShanxi(req, rows, null);
		}));
		s.route("/SocialFund/insuInfoQuery.do", req -> shanxi(s, req, sx -> {
			JSONArray list = new JSONArray();
			for (JSONObject i : objects(sx.getJSONArray("insurances"))) {
				JSONObject row = obj();
				row.putAll(i);
				row.remove("paymLastMonthsAgo");
				row.put("paymLastDate", month(i.getIntValue("paymLastMonthsAgo")));
				list.add(row);
			}
			JSONObject body = obj();
			body.put("custName", s.user(req).getString("custName"));
			body.put("sociCardNo", sx.getString("sociCardNo"));
			body.put("list", list);
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/mediAcctInfoQuery.do", req -> shanxi(s, req, sx -> {
			JSONObject m = sx.getJSONObject("medical");
			JSONObject body = obj();
			body.put("custName", s.user(req).getString("custName"));
			body.put("mediType", m.getString("mediType"));
			body.put("acctBalance", m.getString("acctBalance"));
			body.put("lastDate", YearMonth.now().minusMonths(m.getIntValue("lastMonthsAgo")).toString());
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/endowAcctInfoQuery.do", req -> shanxi(s, req, sx -> StubServer.ok(sx.getJSONObject("endowment"))));
		s.route("/SocialFund/sociCardInfoQuery.do", req -> shanxi(s, req, sx -> StubServer.ok(cardInfo(s.user(req), sx))));
		// Reports the card lost once; a card already reported answers "01".
		s.route("/SocialFund/sociCardLossReport.do", req -> shanxi(s, req, sx -> {
			if (sx.getBooleanValue("lost")) {
				return StubServer.fail("01", "该社保卡已挂失");
			}
			sx.put("lost", true);
			return StubServer.ok(cardInfo(s.user(req), sx));
		}));
	}

	interface ShanxiAnswer {
		Object answer(JSONObject shanxiUser) throws Exception;
	}

	/** Answers requests for 山西 only (others are left to the routes of other provinces). */
	private static Object shanxi(StubServer s, StubServer.Request req, ShanxiAnswer answer) throws Exception {
		if (!SHANXI.equals(req.get("csp"))) {
			return null;
		}
		JSONObject u = s.user(req);
		if (u == null) {
			return StubServer.sessionTimedOut();
		}
		if (busy) {
			return busyReply();
		}
		JSONObject sx = pay(s).getJSONObject("shanxi").getJSONObject("users").getJSONObject(u.getString("userId"));
		if (sx == null) {
			return StubServer.fail("01", "未查询到您的社保信息");
		}
		return answer.answer(sx);
	}

	private static String pagedShanxi(StubServer.Request req, List<JSONObject> rows, JSONObject sx) {
		int currPage = req.getInt("currPage", 1);
		JSONObject body = obj();
		body.put("hasNextPage", String.valueOf(currPage * SHANXI_PAGE < rows.size()));
		if (sx != null) {
			body.put("sociCardNo", sx.getString("sociCardNo"));
		}
		body.put("list", StubServer.page(rows, currPage, SHANXI_PAGE));
		return StubServer.ok(body);
	}

	private static JSONObject cardInfo(JSONObject u, JSONObject sx) {
		JSONObject body = obj();
		body.put("custName", u.getString("custName"));
		body.put("idenType", u.getString("idenType"));
		body.put("idenNo", u.getString("idenNo"));
		body.put("sociCardNo", sx.getString("sociCardNo"));
		return body;
	}

	// ---- 河南 ----

	private static void registerHenan(final StubServer s) {
		// The people's partition of the city: one partition, whose agent number follows the city code.
		s.route("/SocialFund/partitionTypeQuery.do", req -> {
			if (s.user(req) == null) {
				return StubServer.sessionTimedOut();
			}
			if (busy) {
				return busyReply();
			}
			JSONObject kind = obj();
			kind.put("partitionType", "01");
			kind.put("partitionName", "城镇职工");
			kind.put("hnAgentNo", "HN" + req.get("cityCode"));
			kind.put("hnDesMsg", "");
			kind.put("hnPrpy", "");
			JSONObject body = obj();
			body.put("list", list(kind));
			return StubServer.ok(body);
		});
		s.route("/SocialFund/insuranceTypeQuery.do", req -> {
			if (s.user(req) == null) {
				return StubServer.sessionTimedOut();
			}
			if (busy) {
				return busyReply();
			}
			if (req.get("partitionType").isEmpty() || req.get("hnAgentNo").isEmpty()) {
				return StubServer.fail("01", "未查询到险种");
			}
			JSONObject body = obj();
			body.put("hnAgentNo", req.get("hnAgentNo"));
			body.put("list", pay(s).getJSONObject("henan").getJSONArray("insuranceTypes"));
			return StubServer.ok(body);
		});
		// The arrears of one insurance type for the pay record number (the ID number), HENAN_PAGE periods a page;
		// pages after the first must carry the trace number of the first.
		s.route("/SocialFund/sociCardQuery.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			if (busy) {
				return busyReply();
			}
			JSONObject hn = pay(s).getJSONObject("henan").getJSONObject("users").getJSONObject(u.getString("userId"));
			if (hn == null || !u.getString("idenNo").equals(req.get("payRecordNo"))) {
				return StubServer.fail("01", "未查询到缴费信息");
			}
			String type = req.get("insuranceType");
			// digits only: the app lower-cases the whole reply before reading it
			String trace = String.valueOf(Math.abs((u.getString("userId") + "/" + type).hashCode()));
			int pageNum = req.getInt("pageNum", 1);
			if (pageNum > 1 && !trace.equals(req.get("pageTraceno"))) {
				return StubServer.fail("01", "查询流水号有误");
			}
			traces.put(trace, new String[] {u.getString("userId"), type});
			List<JSONObject> periods = henanArrears(hn, type);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			String start = "";
			String end = "";
			for (JSONObject p : periods) {
				JSONObject row = obj();
				row.putAll(p);
				row.put("insurance_type", insuranceName(s, type));
				row.put("amount_sum", periodSum(p).toPlainString());
				rows.add(row);
				start = start.isEmpty() || p.getString("start_date").compareTo(start) < 0 ? p.getString("start_date") : start;
				end = p.getString("end_date").compareTo(end) > 0 ? p.getString("end_date") : end;
			}
			JSONObject body = obj();
			body.put("name", u.getString("custName"));
			body.put("personalno", hn.getString("personalno"));
			body.put("payrecordno", u.getString("idenNo"));
			body.put("amount_sum", henanTotal(periods).toPlainString());
			body.put("startmin_date", start);
			body.put("endmax_date", end);
			body.put("nextpage", pageNum * HENAN_PAGE < rows.size() ? "1" : "0");
			body.put("page_traceno", trace);
			body.put("list", StubServer.page(rows, pageNum, HENAN_PAGE));
			return StubServer.ok(body);
		});
		// Creates the order for all arrears of the type the posted query reply names (by its trace number).
		s.route("/SocialFund/sociCardOrder.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			JSONObject posted = parse(req.body);
			String[] trace = posted == null ? null : traces.get(String.valueOf(posted.get("page_traceno")));
			if (trace == null || !trace[0].equals(u.getString("userId"))) {
				return StubServer.fail("01", "订单信息有误");
			}
			JSONObject hn = pay(s).getJSONObject("henan").getJSONObject("users").getJSONObject(trace[0]);
			BigDecimal total = henanTotal(henanArrears(hn, trace[1]));
			if (total.signum() <= 0) {
				return StubServer.fail("01", "无应缴费用");
			}
			JSONObject order = newOrder(u, "henan", trace[1], total);
			JSONObject body = obj();
			body.put("orderId", order.getString("orderId"));
			body.put("paySum", total.toPlainString());
			body.put("payRecordNo", u.getString("idenNo"));
			body.put("name", u.getString("custName"));
			return StubServer.ok(body);
		});
		s.route("/SocialFund/sociCardPay.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			if (!u.getString("idenNo").equals(req.get("idenNo"))) {
				return StubServer.fail("01", "证件号码有误");
			}
			return pay(s, u, req, "henan");
		});
	}

	private static List<JSONObject> henanArrears(JSONObject hn, String type) {
		JSONArray a = hn.getJSONObject("arrears").getJSONArray(type);
		return a == null ? new ArrayList<JSONObject>() : objects(a);
	}

	private static BigDecimal periodSum(JSONObject p) {
		BigDecimal sum = BigDecimal.ZERO;
		for (String k : new String[] {"personalpay_sum", "grlx_atm", "companypay_sum", "unitlx_atm", "overdue_fine"}) {
			sum = sum.add(new BigDecimal(p.getString(k)));
		}
		return sum;
	}

	private static BigDecimal henanTotal(List<JSONObject> periods) {
		BigDecimal total = new BigDecimal("0.00");
		for (JSONObject p : periods) {
			total = total.add(periodSum(p));
		}
		return total;
	}

	private static String insuranceName(StubServer s, String type) {
		for (JSONObject t : objects(pay(s).getJSONObject("henan").getJSONArray("insuranceTypes"))) {
			if (t.getString("insuranceType").equals(type)) {
				return t.getString("insuranceName");
			}
		}
		return type;
	}

	// ---- 辽宁 ----

	private static void registerLiaoning(final StubServer s) {
		s.route("/SocialFund/mediBalQuery.do", req -> liaoning(s, req, (u, card, self) -> {
			JSONObject owner = s.userById(card.getString("owner"));
			JSONObject body = obj();
			body.put("isselfcard", self ? "Y" : "N");
			body.put("sb_name", card.getString("name"));
			body.put("sb_cus_type", card.getString("cusType"));
			body.put("sb_cus_no", owner.getString("idenNo"));
			body.put("sb_tel", card.getString("tel"));
			body.put("sb_work", card.getString("work"));
			body.put("ln_amt_name", card.getJSONObject("medicalBalance").getString("amtName"));
			body.put("ln_a_amt", card.getJSONObject("medicalBalance").getString("amount"));
			body.put("app_paymemo", card.getString("memo"));
			return StubServer.ok(body);
		}));
		// Balances paid in advance; the two accounts travel as JSON text inside the body.
		s.route("/SocialFund/insuBalQuery.do", req -> liaoning(s, req, (u, card, self) -> {
			JSONObject medical = obj();
			medical.put("bocAmount", card.getJSONObject("prepay").getString("medical"));
			medical.put("appPaymemo", card.getString("memo"));
			JSONObject pension = obj();
			pension.put("bocAmount", card.getJSONObject("prepay").getString("pension"));
			JSONObject body = obj();
			body.put("bocName", card.getString("name"));
			body.put("bocAccNo", req.get("userCode"));
			body.put("isSelfCard", self ? "Y" : "N");
			body.put("yiliaobody", medical.toJSONString());
			body.put("yanglaobody", pension.toJSONString());
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/residentModiQuery.do", req -> liaoning(s, req, (u, card, self) -> {
			JSONObject r = card.getJSONObject("resident");
			JSONObject body = obj();
			body.put("boc_name", card.getString("name"));
			body.put("isselfcard", self ? "Y" : "N");
			body.put("owe_person", r.getString("owe_person"));
			body.put("owe_big_person", r.getString("owe_big_person"));
			body.put("owe_person_all", residentDue(card, "04").toPlainString());
			body.put("sb_family_code", r.getString("sb_family_code"));
			body.put("owe_fam", r.getString("owe_fam"));
			body.put("owe_big_fam", r.getString("owe_big_fam"));
			body.put("owe_fam_all", residentDue(card, "05").toPlainString());
			body.put("app_paymemo", card.getString("memo"));
			return StubServer.ok(body);
		}));
		// Flexible-job dues; the medical and pension parts travel as JSON text inside the body.
		s.route("/SocialFund/workQuery.do", req -> liaoning(s, req, (u, card, self) -> {
			JSONObject medical = obj();
			medical.put("boc_name", card.getString("name"));
			medical.putAll(card.getJSONObject("flexi").getJSONObject("medical"));
			medical.put("owe_tot", flexiDue(card, "01").toPlainString());
			medical.put("app_paymemo", card.getString("memo"));
			JSONObject pension = obj();
			pension.put("boc_name", card.getString("name"));
			pension.putAll(card.getJSONObject("flexi").getJSONObject("pension"));
			pension.put("pay_num", flexiDue(card, "02").toPlainString());
			pension.put("app_paymemo", card.getString("memo"));
			JSONObject body = obj();
			body.put("isselfcard", self ? "Y" : "N");
			body.put("yiliaobody", medical.toJSONString());
			body.put("yanglaobody", pension.toJSONString());
			return StubServer.ok(body);
		}));
		// payType 01/02/03 flexible-job medical/pension/both, 04/05 city-resident person/family, 07/08/09 prepay of
		// amountYiLiao/amountYangLao/both.
		s.route("/SocialFund/orderCreate.do", req -> liaoning(s, req, (u, card, self) -> {
			String payType = req.get("payType");
			BigDecimal amount;
			switch (payType) {
			case "01":
			case "02":
				amount = flexiDue(card, payType);
				break;
			case "03":
				amount = flexiDue(card, "01").add(flexiDue(card, "02"));
				break;
			case "04":
			case "05":
				amount = residentDue(card, payType);
				break;
			case "07":
			case "08":
			case "09":
				BigDecimal medical = money(req.get("amountYiLiao"));
				BigDecimal pension = money(req.get("amountYangLao"));
				if (medical == null || pension == null || ("07".equals(payType) ? medical.signum() <= 0
						: "08".equals(payType) ? pension.signum() <= 0 : medical.signum() <= 0 || pension.signum() <= 0)) {
					return StubServer.fail("01", "缴费金额有误");
				}
				amount = medical.add(pension);
				break;
			default:
				return StubServer.fail("01", "缴费类型有误");
			}
			if (amount.signum() <= 0) {
				return StubServer.fail("01", "无应缴费用");
			}
			JSONObject order = newOrder(u, "liaoning", payType, amount);
			order.put("userCode", req.get("userCode"));
			order.put("amountYiLiao", money(req.get("amountYiLiao")));
			order.put("amountYangLao", money(req.get("amountYangLao")));
			JSONObject body = obj();
			body.put("orderId", order.getString("orderId"));
			body.put("amount", amount.toPlainString());
			body.put("userCode", req.get("userCode"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/orderPay.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			return pay(s, u, req, "liaoning");
		});
	}

	interface LiaoningAnswer {
		Object answer(JSONObject user, JSONObject card, boolean ownCard) throws Exception;
	}

	/** Answers for the social-security card userCode; a card of another person is served as not the user's own. */
	private static Object liaoning(StubServer s, StubServer.Request req, LiaoningAnswer answer) throws Exception {
		JSONObject u = s.user(req);
		if (u == null) {
			return StubServer.sessionTimedOut();
		}
		if (busy) {
			return busyReply();
		}
		JSONObject card = pay(s).getJSONObject("liaoning").getJSONObject("cards").getJSONObject(req.get("userCode"));
		if (card == null) {
			return StubServer.fail("01", "未查询到该社保卡信息");
		}
		return answer.answer(u, card, card.getString("owner").equals(u.getString("userId")));
	}

	private static BigDecimal flexiDue(JSONObject card, String payType) {
		JSONObject f = card.getJSONObject("flexi").getJSONObject("01".equals(payType) ? "medical" : "pension");
		String[] keys = "01".equals(payType)
				? new String[] {"t_person_amount", "t_person_interest", "person_amount", "person_interest", "owe_over", "person_big_amount"}
				: new String[] {"personal_fee_2", "personal_fee_t_2", "account_amt_2", "account_tax_2", "owe_over_tc2", "owe_over_acct_2"};
		BigDecimal sum = new BigDecimal("0.00");
		for (String k : keys) {
			sum = sum.add(new BigDecimal(f.getString(k)));
		}
		return sum;
	}

	private static BigDecimal residentDue(JSONObject card, String payType) {
		JSONObject r = card.getJSONObject("resident");
		return "04".equals(payType) ? new BigDecimal(r.getString("owe_person")).add(new BigDecimal(r.getString("owe_big_person")))
				: new BigDecimal(r.getString("owe_fam")).add(new BigDecimal(r.getString("owe_big_fam")));
	}

	/** Clears what a paid Liaoning order settled, or adds a paid prepayment to the balances. */
	private static void settleLiaoning(StubServer s, JSONObject order) {
		JSONObject card = pay(s).getJSONObject("liaoning").getJSONObject("cards").getJSONObject(order.getString("userCode"));
		String payType = order.getString("payType");
		if (card == null) {
			return;
		}
		if ("01".equals(payType) || "03".equals(payType)) {
			zero(card.getJSONObject("flexi").getJSONObject("medical"));
		}
		if ("02".equals(payType) || "03".equals(payType)) {
			zero(card.getJSONObject("flexi").getJSONObject("pension"));
		}
		if ("04".equals(payType) || "05".equals(payType)) {
			JSONObject r = card.getJSONObject("resident");
			for (String k : "04".equals(payType) ? new String[] {"owe_person", "owe_big_person"} : new String[] {"owe_fam", "owe_big_fam"}) {
				r.put(k, "0.00");
			}
		}
		if (payType.startsWith("0") && payType.compareTo("07") >= 0) {
			JSONObject p = card.getJSONObject("prepay");
			p.put("medical", new BigDecimal(p.getString("medical")).add(order.getBigDecimal("amountYiLiao")).toPlainString());
			p.put("pension", new BigDecimal(p.getString("pension")).add(order.getBigDecimal("amountYangLao")).toPlainString());
		}
	}

	private static void zero(JSONObject o) {
		for (String k : new ArrayList<String>(o.keySet())) {
			o.put(k, "0.00");
		}
	}

	private static BigDecimal money(String text) {
		if (text == null || text.trim().isEmpty()) {
			return BigDecimal.ZERO;
		}
		try {
			return new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// ---- orders and the bank-card payment (billing) ----

	private static JSONObject newOrder(JSONObject u, String kind, String type, BigDecimal amount) {
		JSONObject order = obj();
		order.put("orderId", "DD" + YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM")) + orderSeq.incrementAndGet());
		order.put("userId", u.getString("userId"));
		order.put("kind", kind);
		order.put("payType", type);
		order.put("amount", amount.toPlainString());
		order.put("paid", false);
		orders.put(order.getString("orderId"), order);
		return order;
	}

	/** Pays an order from one of the user's bank cards: unpaid ("99") unless test code has switched payments on. */
	private static String pay(StubServer s, JSONObject u, StubServer.Request req, String kind) {
		JSONObject order = orders.get(req.get("orderId"));
		if (order == null || !order.getString("userId").equals(u.getString("userId")) || !kind.equals(order.getString("kind"))) {
			return StubServer.fail("01", "订单不存在");
		}
		if (order.getBooleanValue("paid")) {
			return StubServer.fail("01", "该订单已支付");
		}
		boolean ownCard = false;
		for (JSONObject c : objects(u.getJSONArray("list"))) {
			ownCard |= c.getString("bankCardNo").equals(req.get("bankCardNo"));
		}
		if (!ownCard) {
			return StubServer.fail("01", "付款账户有误");
		}
		if (!s.paymentsSucceed()) {
			return StubServer.fail("99", "支付未成功");
		}
		order.put("paid", true);
		if ("henan".equals(kind)) {
			JSONObject hn = pay(s).getJSONObject("henan").getJSONObject("users").getJSONObject(u.getString("userId"));
			hn.getJSONObject("arrears").put(order.getString("payType"), new JSONArray());
		} else {
			settleLiaoning(s, order);
		}
		JSONObject body = obj();
		body.put("orderId", order.getString("orderId"));
		body.put("amount", order.getString("amount"));
		return StubServer.ok(body);
	}

	// ---- SMS codes ----

	private static void registerSms(final StubServer s) {
		// Sends a new code to the phone asked (the user's own phone when none is given).
		s.route("/SocialFund/commSendSMSVerifyCode.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			String phone = req.get("cellPhone").isEmpty() ? u.getString("cellPhone") : req.get("cellPhone");
			s.newSmsCode(phone);
			return StubServer.ok(obj());
		});
		s.route("/SocialFund/commCheckSMSVerifyCode.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			String phone = req.get("cellPhone").isEmpty() ? u.getString("cellPhone") : req.get("cellPhone");
			String sent = s.smsCode(phone);
			if (sent == null || !sent.equals(req.get("verifyCode"))) {
				// a stat of its own: the pay screens show the server's text for stats they have no words for
				return StubServer.fail("02", "短信验证码错误");
			}
			return StubServer.ok(obj());
		});
	}

	// ---- helpers ----

	public static void setBusy(boolean on) {
		busy = on;
	}

	private static String busyReply() {
		return busy ? StubServer.fail("99", "系统繁忙，请稍后重试") : null;
	}

	/** Forgets what the app has changed: the data is read afresh and orders are dropped (for tests). */
	public static void reset() {
		state = null;
		busy = false;
		orders.clear();
		traces.clear();
	}

	private static JSONObject pay(StubServer s) {
		JSONObject d = state;
		if (d == null) {
			d = JSON.parseObject(s.data("pay").toJSONString());
			state = d;
		}
		return d;
	}

	/** yyyyMM of the month monthsAgo months before this one. */
	static String month(int monthsAgo) {
		return YearMonth.now().minusMonths(monthsAgo).format(DateTimeFormatter.ofPattern("yyyyMM"));
	}

	private static JSONObject obj() {
		return new JSONObject(new LinkedHashMap<String, Object>());
	}

	private static JSONArray list(Object... items) {
		JSONArray a = new JSONArray();
		for (Object i : items) {
			a.add(i);
		}
		return a;
	}

	private static List<JSONObject> objects(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.size(); i++) {
			out.add(a.getJSONObject(i));
		}
		return out;
	}

	private static JSONObject parse(String text) {
		try {
			return JSON.parseObject(text);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
