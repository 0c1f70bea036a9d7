/*
 * Stand-in for the app's backend, which this machine cannot reach: a small HTTP server on 127.0.0.1 that answers
 * the paths the app posts (/SocialFund/*.do, the JSON /interFace/getAppUpdate.php, the avatar service) from the
 * data files under /stubdata/ in this folder's resources. Each answer is computed from the request: the user and
 * access token are checked (stat "98" when they don't match), dates and areas filter, currPage pages, and what the
 * app changes (orders, bindings, card loss, passwords, SMS codes) is kept in memory for the life of the server.
 * Paying by bank card is billing: the server answers unpaid unless test code calls setPaymentsSucceed(true).
 * start() points the app's address settings (system properties saf.server, saf.open, saf.bank) at this server.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

	/** Answers one path; returns the reply body (text or JSON), or a byte[] for binary replies. */
	public interface Route {
		Object answer(Request req) throws Exception;
	}

	/** One request: the path, the form or query fields, the raw body and the headers. */
	public static final class Request {
		public final String path;
		public final String method;
		public final Map<String, String> form;
		public final String body;
		public final Map<String, String> headers;

		Request(String path, String method, Map<String, String> form, String body, Map<String, String> headers) {
			this.path = path;
			this.method = method;
			this.form = form;
			this.body = body;
			this.headers = headers;
		}

		public String get(String name) {
			String v = form.get(name);
			return v == null ? "" : v;
		}

		public int getInt(String name, int dflt) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return dflt;
			}
		}
	}

	private static StubServer instance;

	private final HttpServer server;
	private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
	private final Map<String, JSONObject> data = new ConcurrentHashMap<String, JSONObject>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	private final List<String> requests = new ArrayList<String>();
	private final Random random = new Random();
	private volatile boolean paymentsSucceed;

	private StubServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("saf.stub.port", 0)), 0);
		server.createContext("/", this::handle);
		server.start();
		CommonRoutes.register(this);
		FrameworkRoutes.register(this);
		InsuRoutes.register(this);
		PayRoutes.register(this);
		FundRoutes.register(this);
		// Last, so it is asked first: on the paths other provinces share it answers only its own csp.
		SzZjRoutes.register(this);
	}

	/** Starts the server once and points the app's address settings at it. */
	public static synchronized StubServer start() {
		if (instance == null) {
			try {
				instance = new StubServer();
			} catch (IOException e) {
				throw new IllegalStateException("stub server did not start", e);
			}
			String base = "http://127.0.0.1:" + instance.port();
			System.setProperty("saf.server", base);
			System.setProperty("saf.open", base);
			System.setProperty("saf.bank", base);
		}
		return instance;
	}

	public static synchronized StubServer get() {
		return start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/**
	 * Registers the answer to a path such as "/SocialFund/customerInfoQuery.do". Several provinces post the same
	 * path: a route that answers null (not its request, e.g. another csp) leaves it to the route registered before.
	 */
	public void route(String path, Route route) {
		Route earlier = routes.get(path);
		routes.put(path, earlier == null ? route : req -> {
			Object answer = route.answer(req);
			return answer != null ? answer : earlier.answer(req);
		});
	}

	// ---- state that tests may read or set ----

	/** Billing: false (unpaid) unless test code switches it on. */
	public void setPaymentsSucceed(boolean succeed) {
		paymentsSucceed = succeed;
	}

	public boolean paymentsSucceed() {
		return paymentsSucceed;
	}

	/** The paths asked so far, oldest first. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	/** Makes and keeps a new six-digit code for a phone, as the SMS gateway would send it. */
	public String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		return code;
	}

	/** The last code sent to a phone (what its inbox shows), or null. */
	public String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	// ---- data ----

	/** The data file /stubdata/NAME.json, read once; later changes stay in memory. */
	public JSONObject data(String name) {
		JSONObject d = data.get(name);
		if (d == null) {
			InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name + ".json");
			if (in == null) {
				throw new IllegalArgumentException("no data file " + name);
			}
			d = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
			data.put(name, d);
		}
		return d;
	}

	/** The user whose userId and accessToken the request carries, or null when they don't match. */
	public JSONObject user(Request req) {
		JSONArray users = data("users").getJSONArray("users");
		for (int i = 0; i < users.size(); i++) {
			JSONObject u = users.getJSONObject(i);
			if (u.getString("userId").equals(req.get("userId")) && u.getString("accessToken").equals(req.get("accessToken"))) {
				return u;
			}
		}
		return null;
	}

	/** The user with this id (for the sign-in stand-in), or null. */
	public JSONObject userById(String userId) {
		JSONArray users = data("users").getJSONArray("users");
		for (int i = 0; i < users.size(); i++) {
			if (users.getJSONObject(i).getString("userId").equals(userId)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	// ---- replies ----

	/** {head:{stat:"00",result:"",date}, body} */
	public static String ok(Object body) {
		return reply("00", "", body);
	}

	/** A failed reply with its stat ("98" session timed out, "99" retry, others errors) and message. */
	public static String fail(String stat, String result) {
		return reply(stat, result, new JSONObject());
	}

	public static String sessionTimedOut() {
		return fail("98", "用户登录信息已失效，请重新登录");
	}

	public static String reply(String stat, String result, Object body) {
		JSONObject head = new JSONObject(new LinkedHashMap<String, Object>());
		head.put("stat", stat);
		head.put("result", result);
		head.put("date", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		JSONObject all = new JSONObject(new LinkedHashMap<String, Object>());
		all.put("head", head);
		all.put("body", body);
		return all.toJSONString();
	}

	/** Page currPage (from 1) of the list, pageSize rows each. */
	public static <T> List<T> page(List<T> rows, int currPage, int pageSize) {
		int from = Math.max(0, (currPage - 1) * pageSize);
		if (from >= rows.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
	}

	/** True when date (any of yyyyMM, yyyyMMdd, yyyy-MM-dd, yyyy-MM) lies within begin..end, compared by digits. */
	public static boolean inRange(String date, String begin, String end) {
		String d = digits(date);
		String b = digits(begin);
		String e = digits(end);
		if (!b.isEmpty() && d.compareTo(b.substring(0, Math.min(b.length(), d.length()))) < 0) {
			return false;
		}
		return e.isEmpty() || d.substring(0, Math.min(d.length(), e.length())).compareTo(e) <= 0;
	}

	private static String digits(String s) {
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	// ---- HTTP ----

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			Map<String, String> form = new HashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), form);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.contains("application/x-www-form-urlencoded")) {
				parseForm(body, form);
			}
			Map<String, String> headers = new HashMap<String, String>();
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
			}
			synchronized (this) {
				requests.add(path);
			}
			Route route = routes.get(path);
			if (route == null) {
				send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
			} else {
				Object answer = route.answer(new Request(path, ex.getRequestMethod(), form, body, headers));
				if (answer == null) {
					send(ex, 404, "text/plain", ("no answer for " + path).getBytes(StandardCharsets.UTF_8));
				} else if (answer instanceof byte[]) {
					send(ex, 200, "application/octet-stream", (byte[]) answer);
				} else {
					send(ex, 200, "text/plain; charset=UTF-8", String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
