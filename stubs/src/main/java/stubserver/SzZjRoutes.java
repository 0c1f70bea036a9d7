/*
 * Part of the backend stand-in (see StubServer): the social-security paths of 深圳 (csp 00033: linking a bank card
 * to the social card, insurance info, card password, personal declaration, children's designated hospital) and
 * 浙江 (csp 00012: customer info, insurances, retirement, monthly payments, reporting the card lost), answered from
 * /stubdata/szzj.json. The user is the signed-in userId/accessToken (stat "98" otherwise); a bank card must be one
 * of the user's and linked to the user's social card (stat "97" otherwise); SMS codes are the ones the stand-in
 * SMS gateway last sent to the user's phone. What the app changes (links, contact details, passwords,
 * declarations, hospitals, lost cards) is kept in memory until reset().
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SzZjRoutes {

	private static final String SHENZHEN = "00033";
	private static final String ZHEJIANG = "00012";
	private static final int PAGE_SIZE = 5;
	private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

	/** The data as the app has changed it; a copy of the data file after reset(). */
	private static JSONObject state;
	/** While on, every answer here is stat "99" (the social-security system is busy; the app offers a retry). */
	private static volatile boolean busy;

	private SzZjRoutes() {
	}

	/** Forgets what the app changed: links, passwords, declarations, hospitals and lost cards are as in the file. */
	public static synchronized void reset(StubServer s) {
		state = JSON.parseObject(s.data("szzj").toJSONString());
		busy = false;
	}

	public static void setBusy(boolean on) {
		busy = on;
	}

	private static synchronized JSONObject state(StubServer s) {
		if (state == null) {
			reset(s);
		}
		return state;
	}

	static void register(final StubServer s) {
		registerShenzhen(s);
		registerZhejiang(s);
	}

	// ---- 深圳 ----

	private static void registerShenzhen(final StubServer s) {
		// The SMS gateway: a new code for the user's own phone.
		s.route("/SocialFund/commSendSMSVerifyCode.do", req -> {
			if (!SHENZHEN.equals(req.get("csp"))) {
				return null;
			}
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			if (!u.getString("cellPhone").equals(req.get("cellPhone"))) {
				return StubServer.fail("05", "手机号码与预留号码不一致");
			}
			s.newSmsCode(u.getString("cellPhone"));
			return StubServer.ok(new JSONObject());
		});
		// Insurance info of the social card the bank card is linked to.
		s.route("/SocialFund/insuInfoQuery.do", req -> {
			if (!SHENZHEN.equals(req.get("csp"))) {
				return null;
			}
			return answer(s, req, () -> {
				JSONObject p = linkedPerson(s, req, req.get("bankCardNo"));
				JSONObject body = pick(p, "sociCardNo", "company", "salary", "mediBalance", "endoBalance", "mediInsu",
						"endoInsu", "mateInsu", "wrInjuInsu", "unemInsu");
				body.put("boundCardNo", req.get("bankCardNo"));
				body.put("list", p.getJSONArray("endoCapt"));
				return StubServer.ok(body);
			});
		});
		// Linking a bank card: what the social card number shows, then the link itself.
		s.route("/SocialFund/addCardBindQuery.do", req -> answer(s, req, () -> {
			JSONObject p = personToLink(s, req);
			JSONObject body = cardBind(s, p);
			body.put("toBindCardNo", req.get("toBindCardNo"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/addCardBind.do", req -> answer(s, req, () -> {
			JSONObject p = personToLink(s, req);
			contact(p, req);
			links(s).put(req.get("toBindCardNo"), p.getString("sociCardNo"));
			return StubServer.ok(new JSONObject());
		}));
		// Changing a link: the linked card's details, then moving the link and the contact details.
		s.route("/SocialFund/modiCardBindQuery.do", req -> answer(s, req, () -> {
			JSONObject body = cardBind(s, linkedPerson(s, req, req.get("toBindCardNo")));
			body.put("boundCardNo", req.get("toBindCardNo"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/modiCardBind.do", req -> answer(s, req, () -> {
			JSONObject p = linkedPerson(s, req, req.get("boundCardNo"));
			String to = req.get("toBindCardNo");
			if (!to.equals(req.get("boundCardNo"))) {
				ownCard(req, s.user(req), to);
				if (links(s).containsKey(to)) {
					throw new Refusal("01", "该银行卡已关联社保卡");
				}
				links(s).remove(req.get("boundCardNo"));
				links(s).put(to, p.getString("sociCardNo"));
			}
			contact(p, req);
			return StubServer.ok(new JSONObject());
		}));
		// The social card's password, confirmed with the SMS code.
		s.route("/SocialFund/modiSociCardPwd.do", req -> answer(s, req, () -> {
			JSONObject p = linkedPerson(s, req, req.get("bankCardNo"));
			smsCode(s, req);
			String password = req.get("password");
			if (!password.matches("[1-9]\\d{3}") || !password.equals(req.get("passwordAgain"))) {
				throw new Refusal("01", "密码须为4位数字且不能以0开头");
			}
			p.put("password", password);
			return StubServer.ok(new JSONObject());
		}));
		// The personal declaration (个人缴费申报): what it is filled with, the declaration, and changing it.
		s.route("/SocialFund/addPersDeclQuery.do", req -> answer(s, req, () -> {
			JSONObject p = linkedPerson(s, req, req.get("bankCardNo"));
			JSONObject body = pick(p, "address", "cellPhone", "idenNo", "idenTypeId", "postCode", "sociCardNo");
			body.put("amount", p.getJSONObject("declaration") == null ? "" : p.getJSONObject("declaration").getString("amount"));
			body.put("boundCardNo", req.get("bankCardNo"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/addPersDecl.do", req -> answer(s, req, () -> {
			JSONObject p = person(s, req);
			sameCard(p, req);
			p.put("declaration", declaration(req));
			return StubServer.ok(new JSONObject());
		}));
		s.route("/SocialFund/modiPersDeclQuery.do", req -> answer(s, req, () -> {
			JSONObject p = linkedPerson(s, req, req.get("bankCardNo"));
			JSONObject d = declared(p);
			JSONObject body = cardBind(s, p);
			body.putAll(pick(d, "cellPhone", "postCode", "address"));
			body.put("boundCardNo", req.get("bankCardNo"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/modiPersDecl.do", req -> answer(s, req, () -> {
			JSONObject p = person(s, req);
			sameCard(p, req);
			declared(p);
			smsCode(s, req);
			p.put("declaration", declaration(req));
			return StubServer.ok(new JSONObject());
		}));
		// Children's medical insurance: the designated hospitals, what a child's card shows, and choosing.
		s.route("/SocialFund/childHospQuery.do", req -> answer(s, req, () -> {
			if (!s.user(req).getString("coreCustId").equals(req.get("coreCustId"))) {
				throw new Refusal("01", "客户信息不存在");
			}
			JSONArray names = new JSONArray();
			for (Object h : hospitals(s)) {
				names.add(((JSONObject) h).getString("hospitalName"));
			}
			JSONObject body = new JSONObject();
			body.put("stringList", names);
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/addChildCardBindQuery.do", req -> answer(s, req, () -> {
			JSONObject p = linkedPerson(s, req, req.get("bankCardNo"));
			JSONObject child = child(p, req.get("childSociCardNo"));
			JSONObject to = hospitalBy(s, "hospitalName", req.get("hospital"));
			if (to == null) {
				throw new Refusal("01", "请选择指定医院");
			}
			JSONObject from = hospitalBy(s, "hospitalId", child.getString("hospitalId"));
			JSONObject body = pick(p, "sociCardNo", "sociIdenNo", "sociIdenType");
			body.putAll(pick(child, "childSociCardNo", "custName", "idenType", "idenNo"));
			body.put("boundCardNo", req.get("bankCardNo"));
			body.put("origHospitalId", from.getString("hospitalId"));
			body.put("origHospitalName", from.getString("hospitalName"));
			body.put("hospitalId", to.getString("hospitalId"));
			body.put("hospitalName", to.getString("hospitalName"));
			return StubServer.ok(body);
		}));
		s.route("/SocialFund/addChildCardBind.do", req -> answer(s, req, () -> {
			JSONObject p = linkedPerson(s, req, req.get("boundCardNo"));
			JSONObject child = child(p, req.get("childSociCardNo"));
			JSONObject to = hospitalBy(s, "hospitalId", req.get("hospitalId"));
			if (to == null || !to.getString("hospitalName").equals(req.get("hospitalName"))) {
				throw new Refusal("01", "医院名称与医院编号不符");
			}
			child.put("hospitalId", to.getString("hospitalId"));
			return StubServer.ok(new JSONObject());
		}));
	}

	private static JSONObject links(StubServer s) {
		return state(s).getJSONObject("shenzhen").getJSONObject("links");
	}

	private static JSONArray hospitals(StubServer s) {
		return state(s).getJSONObject("shenzhen").getJSONArray("hospitals");
	}

	private static JSONObject hospitalBy(StubServer s, String key, String value) {
		for (Object h : hospitals(s)) {
			if (((JSONObject) h).getString(key).equals(value)) {
				return (JSONObject) h;
			}
		}
		return null;
	}

	/** The signed-in user's social-security record in 深圳. */
	private static JSONObject person(StubServer s, StubServer.Request req) {
		JSONObject p = state(s).getJSONObject("shenzhen").getJSONObject("persons").getJSONObject(req.get("userId"));
		if (p == null) {
			throw new Refusal("01", "未查询到您的深圳社保信息");
		}
		return p;
	}

	private static void ownCard(StubServer.Request req, JSONObject user, String bankCardNo) {
		JSONArray cards = user.getJSONArray("list");
		for (int i = 0; i < cards.size(); i++) {
			if (cards.getJSONObject(i).getString("bankCardNo").equals(bankCardNo)) {
				return;
			}
		}
		throw new Refusal("01", "该银行卡不是您的银行卡");
	}

	/** The user's record when the bank card is the user's and linked to it; stat 97 when it is not linked. */
	private static JSONObject linkedPerson(StubServer s, StubServer.Request req, String bankCardNo) {
		ownCard(req, s.user(req), bankCardNo);
		JSONObject p = person(s, req);
		if (!p.getString("sociCardNo").equals(links(s).getString(bankCardNo))) {
			throw new Refusal("97", "尚未关联社保卡");
		}
		return p;
	}

	/** The user's record for a new link: the social card number typed must be the user's, the card not linked. */
	private static JSONObject personToLink(StubServer s, StubServer.Request req) {
		ownCard(req, s.user(req), req.get("toBindCardNo"));
		JSONObject p = person(s, req);
		if (!p.getString("sociCardNo").equals(req.get("sociCardNo").trim())) {
			throw new Refusal("01", "社保电脑号与您的身份信息不符");
		}
		if (links(s).containsKey(req.get("toBindCardNo"))) {
			throw new Refusal("96", "该银行卡已关联社保卡，无需重复关联");
		}
		return p;
	}

	/** The CardBind fields of a person; boundCardNo is a card already linked to the social card, or "". */
	private static JSONObject cardBind(StubServer s, JSONObject p) {
		JSONObject body = pick(p, "address", "cellPhone", "custName", "idenNo", "idenTypeId", "idenTypeName", "postCode",
				"sociCardNo", "sociIdenNo", "sociIdenType");
		String bound = "";
		for (String card : links(s).keySet()) {
			if (links(s).getString(card).equals(p.getString("sociCardNo"))) {
				bound = card;
			}
		}
		body.put("boundCardNo", bound);
		return body;
	}

	private static void contact(JSONObject p, StubServer.Request req) {
		String phone = req.get("cellPhone").trim();
		String postCode = req.get("postCode").trim();
		if (!phone.matches("1\\d{10}") || !postCode.matches("[1-9]\\d{5}") || req.get("address").trim().isEmpty()) {
			throw new Refusal("01", "联系信息不完整");
		}
		p.put("cellPhone", phone);
		p.put("postCode", postCode);
		p.put("address", req.get("address").trim());
	}

	private static void sameCard(JSONObject p, StubServer.Request req) {
		if (!p.getString("sociCardNo").equals(req.get("sociCardNo"))) {
			throw new Refusal("01", "社保电脑号与您的身份信息不符");
		}
	}

	private static JSONObject declared(JSONObject p) {
		JSONObject d = p.getJSONObject("declaration");
		if (d == null) {
			throw new Refusal("01", "您尚未进行缴费申报");
		}
		return d;
	}

	/** A declaration from the request; the contribution base (缴费基数) must be a plain amount. */
	private static JSONObject declaration(StubServer.Request req) {
		String amount = req.get("amount");
		if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
			throw new Refusal("01", "缴费基数格式不正确");
		}
		JSONObject d = new JSONObject(new LinkedHashMap<String, Object>());
		d.put("amount", amount);
		d.put("cellPhone", req.get("cellPhone"));
		d.put("postCode", req.get("postCode"));
		d.put("address", req.get("address"));
		return d;
	}

	private static JSONObject child(JSONObject p, String childSociCardNo) {
		JSONArray children = p.getJSONArray("children");
		for (int i = 0; i < children.size(); i++) {
			if (children.getJSONObject(i).getString("childSociCardNo").equals(childSociCardNo.trim())) {
				return children.getJSONObject(i);
			}
		}
		throw new Refusal("01", "少儿医保电脑号不存在");
	}

	/** The code must be the one the SMS gateway last sent to the user's phone. */
	private static void smsCode(StubServer s, StubServer.Request req) {
		String sent = s.smsCode(s.user(req).getString("cellPhone"));
		if (sent == null || !sent.equals(req.get("verifyCode").trim())) {
			throw new Refusal("01", "验证码错误");
		}
	}

	// ---- 浙江 ----

	private static void registerZhejiang(final StubServer s) {
		s.route("/SocialFund/customerInfoQuery.do", req -> {
			if (!ZHEJIANG.equals(req.get("csp"))) {
				return null;
			}
			return answer(s, req, () -> StubServer.ok(zhejiang(s, req).getJSONObject("customer")));
		});
		s.route("/SocialFund/insuInfoQuery.do", req -> {
			if (!ZHEJIANG.equals(req.get("csp"))) {
				return null;
			}
			return answer(s, req, () -> {
				JSONObject z = zhejiang(s, req);
				JSONObject body = pick(z.getJSONObject("customer"), "custName", "idenNo", "idenType", "sociCardNo");
				if (z.getJSONArray("insurances").isEmpty()) {
					throw new Refusal("01", "暂无参保信息");
				}
				body.put("list", z.getJSONArray("insurances"));
				return StubServer.ok(body);
			});
		});
		// Only 浙江 asks for it; its retirement screen sends no csp.
		s.route("/SocialFund/retireInfoQuery.do", req -> answer(s, req, () -> {
			JSONObject retire = zhejiang(s, req).getJSONObject("retire");
			if (retire == null) {
				throw new Refusal("01", "暂无退休信息");
			}
			return StubServer.ok(retire);
		}));
		// The payments whose month lies in beginDate..endDate (yyyyMM), newest first, PAGE_SIZE a page.
		s.route("/SocialFund/sociPaymDetailQuery.do", req -> {
			if (!ZHEJIANG.equals(req.get("csp"))) {
				return null;
			}
			return answer(s, req, () -> {
				JSONObject z = zhejiang(s, req);
				String begin = req.get("beginDate");
				String end = req.get("endDate");
				if (!begin.matches("\\d{6}") || !end.matches("\\d{6}") || begin.compareTo(end) > 0) {
					throw new Refusal("01", "查询日期不正确");
				}
				List<Object> rows = new ArrayList<Object>();
				YearMonth last = z.getString("paymentsTo").isEmpty() ? YearMonth.now()
						: YearMonth.parse(z.getString("paymentsTo"), MONTH);
				for (YearMonth m = last; !m.isBefore(YearMonth.parse(z.getString("paymentsFrom"), MONTH)); m = m.minusMonths(1)) {
					String month = m.format(MONTH);
					if (!StubServer.inRange(month, begin, end)) {
						continue;
					}
					for (Object p : z.getJSONArray("payments")) {
						JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
						row.putAll((JSONObject) p);
						row.put("beginDate", month);
						row.put("endDate", month);
						row.put("compCode", z.getJSONObject("customer").getString("compCode"));
						row.put("compName", z.getJSONObject("customer").getString("compName"));
						rows.add(row);
					}
				}
				if (rows.isEmpty()) {
					throw new Refusal("01", "查询期间无缴费记录");
				}
				int page = req.getInt("currPage", 1);
				JSONObject body = pick(z.getJSONObject("customer"), "custName", "idenNo", "idenType", "sociCardNo");
				body.put("identifier", "");
				body.put("hasNextPage", String.valueOf(page * PAGE_SIZE < rows.size()));
				body.put("list", StubServer.page(rows, page, PAGE_SIZE));
				return StubServer.ok(body);
			});
		});
		s.route("/SocialFund/sociCardLossReport.do", req -> {
			if (!ZHEJIANG.equals(req.get("csp"))) {
				return null;
			}
			return answer(s, req, () -> {
				JSONObject z = zhejiang(s, req);
				if (z.getBooleanValue("lost")) {
					throw new Refusal("01", "该社保卡已挂失");
				}
				z.put("lost", true);
				return StubServer.ok(new JSONObject());
			});
		});
	}

	/** The signed-in user's record in 浙江; the coreCustId sent must be the user's. */
	private static JSONObject zhejiang(StubServer s, StubServer.Request req) {
		if (!s.user(req).getString("coreCustId").equals(req.get("coreCustId"))) {
			throw new Refusal("01", "客户信息不存在");
		}
		JSONObject z = state(s).getJSONObject("zhejiang").getJSONObject(req.get("userId"));
		if (z == null) {
			throw new Refusal("01", "未查询到您的浙江社保信息");
		}
		return z;
	}

	// ---- shared ----

	/** A refused request: its stat and message. */
	private static final class Refusal extends RuntimeException {
		final String stat;

		Refusal(String stat, String message) {
			super(message, null, false, false);
			this.stat = stat;
		}
	}

	private interface Answer {
		String get();
	}

	/** The answer for a signed-in user (stat 98 otherwise), or the refusal the checks met. */
	private static String answer(StubServer s, StubServer.Request req, Answer answer) {
		if (s.user(req) == null) {
			return StubServer.sessionTimedOut();
		}
		if (busy) {
			return StubServer.fail("99", "系统繁忙，请稍后重试");
		}
		synchronized (SzZjRoutes.class) {
			try {
				return answer.get();
			} catch (Refusal r) {
				return StubServer.fail(r.stat, r.getMessage());
			}
		}
	}

	private static JSONObject pick(JSONObject from, String... keys) {
		JSONObject to = new JSONObject(new LinkedHashMap<String, Object>());
		for (String k : keys) {
			to.put(k, from.get(k));
		}
		return to;
	}
}
