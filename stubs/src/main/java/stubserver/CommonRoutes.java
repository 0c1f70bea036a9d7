/*
 * Part of the backend stand-in (see StubServer): the paths every screen shares — the JSON update check, the apk
 * download, the places each service is offered in (stubdata/regions.json), the user-info query behind sign-in, and
 * the avatar service.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

final class CommonRoutes {

	private CommonRoutes() {
	}

	static void register(final StubServer s) {
		// {"clientkey":"202","appversion":"1.0","type":"2"} -> msgcde, need_update, appurl, version, new_function
		s.route("/interFace/getAppUpdate.php", req -> {
			JSONObject in;
			try {
				in = JSON.parseObject(req.body);
			} catch (RuntimeException e) {
				in = null;
			}
			JSONObject out = new JSONObject(new LinkedHashMap<String, Object>());
			if (in == null || !"202".equals(in.getString("clientkey")) || in.getString("appversion") == null) {
				out.put("msgcde", "3");
				return out.toJSONString();
			}
			JSONObject app = s.data("app");
			JSONArray versions = app.getJSONArray("versions");
			JSONObject latest = versions.getJSONObject(versions.size() - 1);
			String current = in.getString("appversion");
			boolean known = false;
			boolean forced = false;
			for (int i = 0; i < versions.size(); i++) {
				JSONObject v = versions.getJSONObject(i);
				known |= v.getString("version").equals(current);
				// need_update "1": a newer release the installed one must not skip (the app then offers only 更新)
				forced |= v.getBooleanValue("force") && compareVersions(v.getString("version"), current) > 0;
			}
			if (!known) {
				out.put("msgcde", "2");
				return out.toJSONString();
			}
			out.put("msgcde", "");
			out.put("need_update", forced ? "1" : "0");
			out.put("appurl", "http://127.0.0.1:" + s.port() + app.getString("apk"));
			out.put("version", latest.getString("version"));
			out.put("new_function", latest.getString("new_function"));
			return out.toJSONString();
		});
		s.route("/download/SBGJJ.apk", req -> {
			byte[] apk = new byte[64 * 1024];
			byte[] magic = "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
			System.arraycopy(magic, 0, apk, 0, magic.length);
			return apk;
		});
		// The places a service (serviceId 01 社保 / 02 公积金) is offered in: {provinceList:[{provinceCode,
		// provinceName, cityList:[{cityCode, cityName}]}]}; the app works out pinyin and order itself.
		s.route("/SocialFund/queryCitys.do", req -> {
			JSONObject regions = s.data("regions");
			if (!"1COM000011".equals(req.get("txnId"))) {
				return StubServer.fail("01", "交易码错误");
			}
			if (regions.getBooleanValue("busy")) {
				return StubServer.fail("99", "地区服务繁忙，请稍后重试");
			}
			JSONArray provinces = regions.getJSONObject("services").getJSONArray(req.get("serviceId"));
			if (provinces == null) {
				return StubServer.fail("01", "不支持的服务");
			}
			JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
			body.put("provinceList", provinces);
			return StubServer.ok(body);
		});
		// The avatar service: {"size":"middle","usrid":"u1001"} -> {"uri": where the picture is}, or no uri when the
		// user has none; the picture itself is fetched from that uri.
		s.route("/ucs/public/userinterface/getavatar", req -> {
			JSONObject in = JSON.parseObject(req.body);
			JSONObject u = in == null ? null : s.userById(in.getString("usrid"));
			JSONObject out = new JSONObject(new LinkedHashMap<String, Object>());
			if (u == null || u.getString("avatar") == null) {
				out.put("msg", "no avatar");
			} else {
				out.put("uri", "http://127.0.0.1:" + s.port() + "/ucs/public/avatar?usrid=" + u.getString("userId")
						+ "&size=" + in.getString("size"));
			}
			return out.toJSONString();
		});
		s.route("/ucs/public/avatar", req -> {
			JSONObject u = s.userById(req.get("usrid"));
			return u == null || u.getString("avatar") == null ? new byte[0]
					: java.util.Base64.getDecoder().decode(u.getString("avatar"));
		});
		// The signed-in user's info and bank cards.
		s.route("/SocialFund/commUserAppInfoQuery.do", req -> {
			JSONObject u = s.user(req);
			if (u == null) {
				return StubServer.sessionTimedOut();
			}
			JSONObject body = new JSONObject(new LinkedHashMap<String, Object>());
			for (String k : new String[] {"custName", "coreCustId", "idenType", "idenNo", "gender", "cellPhone", "email"}) {
				body.put(k, u.getString(k));
			}
			body.put("list", u.getJSONArray("list"));
			return StubServer.ok(body);
		});
	}

	/** Compares dotted versions part by part as numbers: "2.0" is newer than "1.9.1". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
