/*
 * Stands in for the app's backend, which cannot be had: the /cgi service of 203.0.113.10:9999 (events, brands,
 * series, clothes, stars, likes, the device report, error reports), the /interface service of 203.0.113.10
 * (contents, comments, likes, feedback, topics, promos, buy lists) with its pictures, the commodity list of
 * www.shop-backend.example, the account, sync and collocation service of api.wardrobe.example:8001, and the update
 * file of downloads.example. One server on loopback answers them all (the paths never collide); the app reaches it
 * through koc.common.utils.ServerUrl when the system property koc.server holds its base URL.
 *
 * It starts from data.json beside this file (tables users, brands, series, clothes, events, stars, contents,
 * contentPromos, promos, slides, buy, commodities, collocations) and keeps what the app posts in memory (devices,
 * equipment, auths, likes, comments, feedback, reports, the sync tables sync_clothes, sync_clothes_pic, sync_match,
 * sync_show, sync_delete, and uploaded files). Pictures: pic/X.jpg and pic/X_s.jpg are pic/X.png and pic/X_s.png
 * (a size suffix such as _200_200 falls back to X.png); ratios are read from the PNGs. Uploads are served as
 * upload/GUID.jpg (the _s form gives the same file). Text goes out in the encodings the callers decode: JavaScript
 * escape, URL-encoded UTF-8 or GBK, or plain; the JSON is ASCII. Requests come as multipart POST or GET with a query,
 * their values in JavaScript escape form.
 *
 * brand.php answers data:{brand:{id, name, logo, desc, linkUrl}, clothes:[{id, pic, ratio}],
 * events:[{id, name, pic, ratio}], series:[{id, year, sname, gender, pic, ratio}]}.
 *
 * Alone: mvn compile, then java -cp target/classes backend.BackendServer 8080 (from the project root; prints the
 * base URL). Tests: BackendServer.start(0), then System.setProperty("koc.server", server.base).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler
{
	/** {output key, guid field} of the sync tables, in the order the app applies them */
	private static final String[][] SYNC = { { "delete", "Delete_GUID" }, { "clothes_pic", "Clothes_Pic_GUID" }, { "clothes", "Clothes_GUID" },
			{ "match", "Match_GUID" }, { "show", "Show_GUID" } };

	public final String base;
	private final HttpServer http;
	private final File dir;
	private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
	private final Map<String, Object> conf = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();

	public static void main(String[] args) throws IOException
	{
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base);
	}

	/** Starts a server with the data of stubs/backend (relative to the working directory) on the port, 0 for a free one. */
	public static BackendServer start(int port) throws IOException
	{
		return new BackendServer(new File("stubs/backend"), port);
	}

	@SuppressWarnings("unchecked")
	BackendServer(File dir, int port) throws IOException
	{
		this.dir = dir;
		Map<String, Object> data = (Map<String, Object>) new Json(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8)).value();
		for (Map.Entry<String, Object> e : data.entrySet())
			if (e.getValue() instanceof List) db.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
			else conf.put(e.getKey(), e.getValue());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	/** Adds a record (a JSON object) to a table, e.g. a buy item published after the app loaded its list; a missing id is the next one. */
	@SuppressWarnings("unchecked")
	public synchronized Map<String, Object> add(String table, String json)
	{
		Map<String, Object> r = (Map<String, Object>) new Json(json).value();
		if (!r.containsKey("id")) r.put("id", next(table, "id", 1));
		t(table).add(r);
		return r;
	}

	/** The records of a table as the server holds them now. */
	public synchronized List<Map<String, Object>> table(String name)
	{
		return t(name);
	}

	/** The bytes served under a path such as pic/look1_s.jpg, upload/GUID.jpg or youyichu.apk, or null. */
	public synchronized byte[] file(String name) throws IOException
	{
		Matcher pic = Pattern.compile("pic/([\\w-]+?)(_s|_\\d+_\\d+)?\\.jpg").matcher(name), up = Pattern.compile("(upload/.+?)(_s)?\\.jpg").matcher(name);
		if (pic.matches())
		{
			File f = new File(dir, "pic/" + pic.group(1) + s(pic.group(2)) + ".png");
			f = f.exists() ? f : new File(dir, "pic/" + pic.group(1) + ".png");
			return f.exists() ? Files.readAllBytes(f.toPath()) : null;
		}
		if (up.matches()) return uploads.get(up.group(1) + ".jpg");
		Object apk = ((Map<?, ?>) conf.get("app")).get("file");
		return name.equals(apk) ? Files.readAllBytes(new File(dir, name).toPath()) : null;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException
	{
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try
		{
			String path = ex.getRequestURI().getRawPath(), ct = ex.getRequestHeaders().getFirst("Content-Type"), host = ex.getRequestHeaders().getFirst("Host");
			Map<String, String> in = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), in);
			byte[] body = ex.getRequestBody().readAllBytes();
			if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, in, files);
			// the sign is not checked, only logged
			if (in.containsKey("sign")) System.out.println("backend: " + path + " uid=" + in.get("uid") + " sign=" + in.get("sign"));
			Object answer;
			synchronized (this)
			{
				answer = answer(path, in, files, host == null ? base : "http://" + host);
			}
			if (answer instanceof byte[])
			{
				out = (byte[]) answer;
				type = out.length > 3 && out[1] == 'P' && out[2] == 'N' ? "image/png" : out.length > 1 && (out[0] & 0xff) == 0xff && (out[1] & 0xff) == 0xd8 ? "image/jpeg"
						: "application/octet-stream";
			} else
			{
				status = answer == null ? 404 : 200;
				out = json(answer == null ? fail("not found") : answer).getBytes(StandardCharsets.US_ASCII);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			status = 500;
			out = json(fail(String.valueOf(e))).getBytes(StandardCharsets.US_ASCII);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody())
		{
			os.write(out);
		}
	}

	/** The answer to a request: a JSON object as a map, the bytes of a file, or null (not found). */
	private Object answer(String path, Map<String, String> in, Map<String, byte[]> files, String b) throws IOException
	{
		int uid = i(in, "uid"), id = i(in, "id"), p = Math.max(1, i(in, "p"));
		List<Object> list = new ArrayList<>();
		switch (path)
		{
		case "/cgi/open.php":
		{
			Map<String, Object> d = find("devices", "equ_c", in.get("equ_c"));
			if (d == null) t("devices").add(d = rec("equ_c", in.get("equ_c"), "uid", next("devices", "uid", 1000), "auth", token()));
			for (String k : new String[] { "equ_t", "equ_n", "s_h", "s_w", "os_v", "app_v", "app_vc", "lon", "lat" })
				d.put(k, in.get(k));
			return ok("data", rec("uid", d.get("uid"), "auth", d.get("auth"), "openTaobao", conf.get("openTaobao")));
		}
		case "/cgi/eventList.php":
		{
			int bid = i(in, "bid"), max = i(in, "max");
			// later pages keep to the events the first page saw
			for (Map<String, Object> e : desc("events"))
				if ((p == 1 || max <= 0 || n(e.get("id")) <= max) && (bid <= 0 || brandsOf(e).contains(bid)))
					list.add(rec("id", e.get("id"), "name", e.get("name"), "pic", abs(b, e.get("pic")), "ratio", ratio(e.get("pic"))));
			List<Object> slides = new ArrayList<>();
			for (Map<String, Object> s : t("slides"))
			{
				Map<String, Object> link = new LinkedHashMap<>(s);
				link.put("pic", abs(b, s.get("pic")));
				slides.add(link);
			}
			return ok("data", page(list, p, 10), "slide", slides);
		}
		case "/cgi/event.php":
		{
			Map<String, Object> e = find("events", "id", id);
			if (e == null) return fail("no such event");
			Map<String, Object> star = find("stars", "id", e.get("starid"));
			for (Object c : list(e.get("clothes")))
				list.add(clothes(find("clothes", "id", c), b));
			return ok("data", rec("event", rec("starname", star.get("name"), "starid", star.get("id"), "pic", abs(b, e.get("pic")), "ratio", ratio(e.get("pic")), "starpic",
					abs(b, star.get("pic")), "when", e.get("when"), "what", e.get("what"), "love", e.get("love")), "clothes", list));
		}
		case "/cgi/love.php":
		{
			Map<String, Object> r = find(i(in, "t") == 1 ? "events" : "clothes", "id", id);
			if (r == null) return fail("nothing to like");
			String key = (uid > 0 ? uid : in.get("sign")) + "|" + in.get("t") + "|" + id;
			if (find("likes", "key", key) == null)
			{
				t("likes").add(rec("key", key));
				r.put("love", n(r.get("love")) + 1);
			}
			return ok();
		}
		case "/cgi/clothes.php":
		{
			Map<String, Object> c = find("clothes", "id", id);
			if (c == null) return fail("no such clothes");
			List<Object> promos = new ArrayList<>();
			for (Map<String, Object> o : maps(c.get("promo")))
				promos.add(rec("pic", abs(b, o.get("pic")), "spic", abs(b, o.get("spic")), "color", o.get("color"), "ratio", ratio(o.get("pic")), "sname", o.get("sname"), "linkUrl",
						o.get("linkUrl")));
			for (Map<String, Object> e : desc("events"))
				if (list(e.get("clothes")).stream().anyMatch(x -> same(x, id)))
					list.add(rec("id", e.get("id"), "pic", abs(b, e.get("pic")), "ratio", ratio(e.get("pic")), "name", e.get("name")));
			return ok("data", rec("clothes", clothes(c, b), "promoClothes", promos, "clashes", list));
		}
		case "/cgi/brandSeries.php":
		{
			Map<String, Object> s = find("series", "id", id);
			if (s == null) return fail("no such series");
			Map<String, Object> brand = find("brands", "id", s.get("bid"));
			for (Map<String, Object> c : t("clothes"))
				if (same(c.get("sid"), id)) list.add(rec("id", c.get("id"), "pic", abs(b, c.get("pic")), "ratio", ratio(c.get("pic")), "promo", c.get("promo_url")));
			return ok("data", rec("series", rec("brand", brand.get("name"), "year", s.get("year"), "series", s.get("name"), "bdesc", s.get("desc"), "gender", s.get("gender"), "pic",
					abs(b, brand.get("logo")), "promo", s.get("promo")), "clothes", list));
		}
		case "/cgi/brandSeriesList.php":
		{
			int bid = i(in, "bid"), year = i(in, "year"), sid = i(in, "sid");
			for (Map<String, Object> s : desc("series"))
				if ((bid <= 0 || same(s.get("bid"), bid)) && (year <= 0 || same(s.get("year"), year)) && (sid <= 0 || same(s.get("id"), sid)))
					list.add(rec("id", s.get("id"), "pic", abs(b, s.get("pic")), "year", s.get("year"), "series", s.get("name"), "gender", s.get("gender")));
			return ok("data", page(list, p, 10));
		}
		case "/cgi/brand.php":
		{
			Map<String, Object> brand = find("brands", "id", id);
			if (brand == null) return fail("no such brand");
			List<Object> events = new ArrayList<>(), series = new ArrayList<>();
			for (Map<String, Object> c : desc("clothes"))
				if (same(brandOf(c).get("id"), id)) list.add(rec("id", c.get("id"), "pic", abs(b, c.get("pic")), "ratio", ratio(c.get("pic"))));
			for (Map<String, Object> e : desc("events"))
				if (brandsOf(e).contains(id)) events.add(rec("id", e.get("id"), "name", e.get("name"), "pic", abs(b, e.get("pic")), "ratio", ratio(e.get("pic"))));
			for (Map<String, Object> s : desc("series"))
				if (same(s.get("bid"), id))
					series.add(rec("id", s.get("id"), "year", s.get("year"), "sname", s.get("name"), "gender", s.get("gender"), "pic", abs(b, s.get("pic")), "ratio", ratio(s.get("pic"))));
			return ok("data", rec("brand", rec("id", brand.get("id"), "name", brand.get("name"), "logo", abs(b, brand.get("logo")), "desc", brand.get("desc"), "linkUrl",
					brand.get("linkUrl")), "clothes", list, "events", events, "series", series));
		}
		case "/cgi/brandList.php":
		case "/cgi/starList.php":
		{
			// the whole list when the client lacks any of it, else nothing
			List<Map<String, Object>> all = new ArrayList<>(t(path.contains("brand") ? "brands" : "stars"));
			all.sort(Comparator.comparing(r -> s(r.get("letter")) + s(r.get("name"))));
			if (all.stream().anyMatch(r -> n(r.get("id")) > id)) for (Map<String, Object> r : all)
				list.add(path.contains("brand") ? rec("id", r.get("id"), "name", r.get("name"), "letter", r.get("letter"), "commend", r.get("commend"))
						: rec("id", r.get("id"), "name", r.get("name"), "letter", r.get("letter")));
			return ok("data", list);
		}
		case "/cgi/star.php":
		{
			Map<String, Object> star = find("stars", "id", id);
			if (star == null) return fail("no such star");
			for (Map<String, Object> e : desc("events"))
				if (same(e.get("starid"), id))
					list.add(rec("id", e.get("id"), "pic", abs(b, e.get("pic")), "ratio", ratio(e.get("pic")), "when", e.get("when"), "title", e.get("name"), "what", e.get("what")));
			return ok("data", rec("star", rec("pic", abs(b, star.get("pic")), "namecn", star.get("name"), "desc", star.get("desc")), "event", page(list, p, 10)));
		}
		case "/cgi/tbErrorReport.php":
			t("reports").add(rec("id", in.get("id"), "uid", uid, "date", now("yyyy-MM-dd HH:mm:ss")));
			return ok();
		case "/interface/getcontentlist.php":
		{
			for (Map<String, Object> c : window("contents", i(in, "minid"), i(in, "maxid"), 20))
				list.add(rec("id", c.get("id"), "name", p8(c.get("name")), "picurl", esc(rel(c.get("pic"))), "picratio", ratio(c.get("pic"))));
			List<Object> promos = new ArrayList<>();
			for (Map<String, Object> c : t("contentPromos"))
				promos.add(rec("id", c.get("id"), "target_url", esc(c.get("target_url")), "name", c.get("name"), "picurl", esc(rel(c.get("pic"))), "picratio", ratio(c.get("pic"))));
			return ok("promo", promos, "data", list);
		}
		case "/interface/getcontent.php":
		{
			Map<String, Object> c = find("contents", "id", id);
			if (c == null) return fail("no such content");
			Map<String, Object> star = find("stars", "id", c.get("starid"));
			for (Map<String, Object> item : maps(c.get("items")))
				list.add(rec("picurl", esc(rel(item.get("pic"))), "remark", p8(item.get("remark")), "price", p8(item.get("price")), "picratio", ratio(item.get("pic"))));
			return ok("data", rec("starid", star.get("id"), "name_cn", p8(star.get("name")), "starpicsmall", rel(star.get("pic") + "_s"), "starpicbig", rel(star.get("pic")),
					"picratio", ratio(c.get("pic")), "remark", s(c.get("remark")), "description", p8(c.get("description")), "lovecount", c.get("love"), "items", list));
		}
		case "/interface/contentlove.php":
		{
			Map<String, Object> c = find("contents", "id", id);
			if (c == null) return fail("no such content");
			c.put("love", n(c.get("love")) + 1);
			return ok();
		}
		case "/interface/getcommentlist.php":
			for (Map<String, Object> c : desc("comments"))
				if (same(c.get("cid"), i(in, "cid"))) list.add(rec("commentid", c.get("id"), "comment", c.get("comment"), "adddate", c.get("adddate"), "emotion", c.get("emotion")));
			return ok("data", page(list, p, 10));
		case "/interface/addcomment.php":
			// the comment arrives URL-encoded already, as the list hands it out
			t("comments").add(rec("id", next("comments", "id", 1), "cid", i(in, "cid"), "comment", s(in.get("comment")), "emotion", i(in, "emotion"), "mid", i(in, "mid"), "app",
					in.get("app"), "adddate", p8(now("yyyy-MM-dd HH:mm"))));
			return ok();
		case "/interface/addcommend.php":
			t("feedback").add(rec("commend", s(in.get("commend")), "app", in.get("app"), "mid", i(in, "mid"), "date", now("yyyy-MM-dd HH:mm:ss")));
			return ok();
		case "/interface/gettopiclist.php":
			for (Map<String, Object> c : desc("contents"))
				if (same(c.get("classid"), i(in, "classid"))) list.add(rec("id", c.get("id"), "showdate", c.get("showdate"), "name", p8(c.get("name")), "description",
						p8(c.get("description")), "picurl", esc(rel(c.get("pic"))), "picratio", ratio(c.get("pic"))));
			return ok("data", page(list, p, 10));
		case "/interface/getpromolist.php":
			for (Map<String, Object> c : t("promos"))
				list.add(rec("picurl", esc(rel(c.get("pic"))), "target_url", esc(c.get("target_url"))));
			return ok("data", list);
		case "/interface/getbuylist.php":
			for (Map<String, Object> c : window("buy", i(in, "minid"), i(in, "maxid"), 20))
				list.add(rec("id", c.get("id"), "picurl", esc(rel(c.get("pic"))), "picratio", ratio(c.get("pic"))));
			return ok("data", list);
		case "/interface/getbuyitem.php":
		{
			Map<String, Object> c = find("buy", "id", id);
			if (c == null) return fail("no such item");
			for (Map<String, Object> item : maps(c.get("items")))
				list.add(rec("picurl", esc(rel(item.get("pic"))), "picratio", ratio(item.get("pic")), "link", item.get("link")));
			return ok("data", list);
		}
		case "/interface/getCommodityList.php":
			for (Map<String, Object> c : desc("commodities"))
				if (same(c.get("ptype"), i(in, "t")) && (i(in, "curid") <= 0 || n(c.get("id")) < i(in, "curid")))
					list.add(rec("id", c.get("id"), "title", URLEncoder.encode(s(c.get("title")), Charset.forName("GBK")), "img", abs(b, c.get("pic")), "url", c.get("url")));
			return ok("data", page(list, 1, 20));
		case "/user/Equipment_Response.ashx":
		{
			Map<String, Object> e = find("equipment", "equ_c", in.get("equ_c"));
			if (e == null) t("equipment").add(e = rec("id", next("equipment", "id", 1), "equ_c", in.get("equ_c"), "auth", token()));
			e.put("uid", uid);
			return ok("equ_id", e.get("id"), "auth_c", e.get("auth"));
		}
		case "/user/Auth.ashx":
		{
			// QQ is known by its openid, Weibo (no openid) by its token
			int atype = i(in, "atype");
			String key = atype == 200 ? "openid" : "token";
			Map<String, Object> a = null;
			for (Map<String, Object> r : t("auths"))
				if (same(r.get("atype"), atype) && same(r.get(key), in.get("a" + key))) a = r;
			if (a != null && uid > 0 && !same(a.get("user"), uid)) return rec("flag", -1, "msg", "already bound to another account");
			if (a == null)
			{
				int user = uid > 0 ? uid : next("users", "id", 1);
				if (find("users", "id", user) == null) t("users").add(rec("id", user, "name", "user" + user, "gender", 0));
				t("auths").add(a = rec("atype", atype, "user", user));
			}
			a.putAll(rec("openid", s(in.get("aopenid")), "token", s(in.get("atoken")), "expiresin", in.get("aexpiresin"), "edate", s(in.get("aexpiresdate"))));
			return ok("uid", a.get("user"));
		}
		case "/user/Info.ashx":
		{
			int ruid = i(in, "ruid") > 0 ? i(in, "ruid") : uid;
			Map<String, Object> u = find("users", "id", ruid), out = ok();
			if (u == null) return fail("no such user");
			out.putAll(rec("gender", u.get("gender"), "uname", esc(u.get("name"))));
			for (String[] k : new String[][] { { "sinaweibo", "100" }, { "qq", "200" }, { "taobao", "300" } })
			{
				Map<String, Object> a = rec();
				for (Map<String, Object> r : t("auths"))
					if (same(r.get("user"), ruid) && same(r.get("atype"), k[1])) a = r;
				out.putAll(rec("auth_" + k[0], !a.isEmpty(), "auth_" + k[0] + "_id", esc(a.get("openid")), "auth_" + k[0] + "_name", esc(a.isEmpty() ? "" : u.get("name")),
						"auth_" + k[0] + "_edate", s(a.get("edate"))));
			}
			return out;
		}
		case "/user/Gtasks.ashx":
		{
			// an upgrade is offered when this device reported an older version than the data file's
			Map<String, Object> e = find("equipment", "id", i(in, "equ_id"));
			Map<String, Object> d = e == null ? null : find("devices", "equ_c", e.get("equ_c"));
			int version = n(((Map<?, ?>) conf.get("app")).get("versionCode"));
			return ok("sync", n(sync(uid, i(in, "equ_id"), false, b).get("count")) > 0, "upgrade", d != null && n(d.get("app_vc")) < version);
		}
		case "/user/Sync_GetList.ashx":
			return sync(uid, i(in, "equ_id"), i(in, "stype") == 1, b);
		case "/user/Sync_Complete.ashx":
		{
			boolean delete = i(in, "isdelete") == 1;
			String[] k = SYNC[delete ? 0 : new int[] { 0, 2, 1, 3, 4 }[i(in, "stype")]];
			for (Map<String, Object> r : t("sync_" + k[0]))
				if (same(r.get(k[1]), in.get("sguid"))) acks(r).add(i(in, "equ_id"));
			return ok();
		}
		case "/clothes/ClothesInfo_Manage.ashx":
			return put("clothes", in.get("clothes_guid"), in, null, "Class_ID", i(in, "c_id"), "Class_Sub_ID", i(in, "c_sid"), "Remark", s(in.get("remark")), "Cover_Pic_GUID",
					s(in.get("cover_guid")), "Cover_Pic_Set", "true".equals(in.get("cover_set")), "Create_Date", s(in.get("date")));
		case "/clothes/ClothesPicInfo_Add.ashx":
			return put("clothes_pic", in.get("pic_guid"), in, files.get("pic"), "Clothes_GUID", s(in.get("clothes_guid")), "Create_Date", s(in.get("date")));
		case "/clothes/MatchInfo_Manage.ashx":
			return put("match", in.get("match_guid"), in, files.get("pic"), "Match_Type", i(in, "match_type"), "Clothes_Content", s(in.get("clothes_content")), "Create_Date",
					s(in.get("date")));
		case "/clothes/ShowInfo_Add.ashx":
			return put("show", in.get("show_guid"), in, files.get("pic"), "Create_Date", s(in.get("date")));
		case "/clothes/ClothesInfo_Delete.ashx":
			return drop("clothes", in.get("clothes_guid"), 1, in);
		case "/clothes/ClothesPicInfo_Delete.ashx":
			return drop("clothes_pic", in.get("pic_guid"), 2, in);
		case "/clothes/MatchInfo_Delete.ashx":
			return drop("match", in.get("match_guid"), 3, in);
		case "/clothes/ShowInfo_Delete.ashx":
			return drop("show", in.get("show_guid"), 4, in);
		case "/Collocation/CollocationInfo_GetList.ashx":
		{
			int min = i(in, "coll_min_id"), max = i(in, "coll_max_id"), user = i(in, "user_id");
			List<Map<String, Object>> all = desc("collocations");
			// newer than min: the newest page of them
			all.removeIf(c -> max > 0 && n(c.get("id")) >= max || min > 0 && n(c.get("id")) <= min || user > 0 && !same(c.get("user_id"), user)
					|| !s(in.get("gender")).isEmpty() && !same(c.get("gender"), in.get("gender")) || !parts(c).contains(s(in.get("parts_type"))));
			for (Map<String, Object> c : page(all, Math.max(1, i(in, "pagecurrent")), i(in, "pagesize")))
			{
				Map<String, Object> u = find("users", "id", c.get("user_id"));
				double amount = 0;
				for (Object g : list(c.get("parts")))
					amount += Double.parseDouble(s(find("commodities", "id", g).get("price")));
				list.add(rec("id", c.get("id"), "guid", c.get("guid"), "user_id", c.get("user_id"), "user_name", esc(u == null ? "" : u.get("name")), "user_pic_url",
						esc(b + "/user/Photo.ashx?uid=" + c.get("user_id")), "pic_guid", c.get("pic"), "pic_url", esc(c.get("pic") + ".jpg"), "pic_ratio", ratio(c.get("pic")), "gender",
						c.get("gender"), "parts", esc(parts(c)), "parts_num", list(c.get("parts")).size(), "parts_amt", amount, "remark", esc(c.get("remark")), "love", c.get("love"),
						"date", esc(c.get("date"))));
			}
			return ok("picurl", esc(b + "/pic/"), "data", list);
		}
		case "/Collocation/CollocationInfo_GetInfo.ashx":
		{
			Map<String, Object> c = find("collocations", "guid", in.get("guid"));
			if (c == null) return fail("no such collocation");
			for (Object g : list(c.get("parts")))
			{
				Map<String, Object> m = find("commodities", "id", g);
				list.add(rec("id", m.get("id"), "rtype", m.get("rtype"), "ptype", m.get("ptype"), "price", s(m.get("price")), "title", esc(m.get("title")), "pic",
						esc(m.get("pic") + "_200_200.jpg"), "url", esc(m.get("url")), "rid", s(m.get("rid"))));
			}
			return ok("picurl", esc(b + "/pic/"), "pic_list", Collections.singletonList(esc(c.get("pic") + ".jpg")), "parts_picurl", esc(b + "/pic/"), "parts_list", list);
		}
		case "/user/Photo.ashx":
		{
			Map<String, Object> u = find("users", "id", uid);
			return u == null || u.get("photo") == null ? null : file(rel(u.get("photo")));
		}
		default:
			return file(path.substring(1));
		}
	}

	/** A catalog clothes item with its series and brand. */
	private Map<String, Object> clothes(Map<String, Object> c, String b) throws IOException
	{
		Map<String, Object> s = find("series", "id", c.get("sid")), brand = brandOf(c);
		return rec("id", c.get("id"), "pic", abs(b, c.get("pic")), "ratio", ratio(c.get("pic")), "brand", brand.get("name"), "year", s.get("year"), "series", s.get("name"), "logo",
				abs(b, brand.get("logo")), "bid", brand.get("id"), "promo_url", c.get("promo_url"), "love", c.get("love"));
	}

	private Map<String, Object> brandOf(Map<String, Object> clothes)
	{
		return find("brands", "id", find("series", "id", clothes.get("sid")).get("bid"));
	}

	private Set<Integer> brandsOf(Map<String, Object> event)
	{
		Set<Integer> brands = new HashSet<>();
		for (Object c : list(event.get("clothes")))
			brands.add(n(brandOf(find("clothes", "id", c)).get("id")));
		return brands;
	}

	/** The part types of a collocation, e.g. "124". */
	private String parts(Map<String, Object> collocation)
	{
		StringBuilder types = new StringBuilder();
		for (Object g : list(collocation.get("parts")))
			types.append(n(find("commodities", "id", g).get("ptype")));
		return types.toString();
	}

	/** Older than minid (newest first), newer than maxid (oldest first, as the app puts each at the top), else the newest. */
	private List<Map<String, Object>> window(String table, int minid, int maxid, int size)
	{
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> r : t(table))
			if ((minid <= 0 || n(r.get("id")) < minid) && (maxid <= 0 || n(r.get("id")) > maxid)) rows.add(r);
		rows.sort(Comparator.comparingInt(r -> maxid > 0 ? n(r.get("id")) : -n(r.get("id"))));
		return page(rows, 1, size);
	}

	/** The user's sync records: all of them, or those this equipment neither sent nor confirmed. */
	private Map<String, Object> sync(int uid, int equ, boolean full, String b)
	{
		Map<String, Object> out = ok("msg", "ok");
		int count = 0;
		for (String[] k : SYNC)
		{
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> r : t("sync_" + k[0]))
				if (same(r.get("User_ID"), uid) && (full || !same(r.get("_equ"), equ) && !acks(r).contains(equ)))
				{
					Map<String, Object> o = new LinkedHashMap<>();
					for (Map.Entry<String, Object> e : r.entrySet())
						if (!e.getKey().startsWith("_")) o.put(e.getKey(), e.getValue());
					if (r.containsKey("_pic")) o.put("Pic_URL", esc(b + "/" + r.get("_pic")));
					for (String f : new String[] { "Remark", "Clothes_Content" })
						if (o.containsKey(f)) o.put(f, esc(o.get(f)));
					list.add(o);
				}
			out.put(k[0], list);
			count += list.size();
		}
		out.put("count", count);
		return out;
	}

	/** Keeps an uploaded sync record (replacing the one of the same guid) with its file. */
	private Map<String, Object> put(String table, String guid, Map<String, String> in, byte[] file, Object... fields)
	{
		if (guid == null || guid.isEmpty()) return fail("no guid");
		String key = SYNC[Arrays.asList("delete", "clothes_pic", "clothes", "match", "show").indexOf(table)][1];
		Map<String, Object> r = rec(key, guid);
		r.putAll(rec(fields));
		r.putAll(rec("User_ID", i(in, "uid"), "_equ", i(in, "equ_id"), "_acks", new HashSet<Integer>()));
		if (file != null)
		{
			uploads.put("upload/" + guid + ".jpg", file);
			r.put("_pic", "upload/" + guid + ".jpg");
		}
		t("sync_" + table).removeIf(o -> same(o.get(key), guid));
		t("sync_" + table).add(r);
		return ok();
	}

	/** Deletes a sync record and its file, and keeps a tombstone for the other devices. */
	private Map<String, Object> drop(String table, String guid, int type, Map<String, String> in)
	{
		String key = SYNC[Arrays.asList("delete", "clothes_pic", "clothes", "match", "show").indexOf(table)][1];
		t("sync_" + table).removeIf(r -> same(r.get(key), guid));
		uploads.remove("upload/" + guid + ".jpg");
		return put("delete", guid, in, null, "Delete_Type", type);
	}

	@SuppressWarnings("unchecked")
	private static Set<Integer> acks(Map<String, Object> r)
	{
		return (Set<Integer>) r.get("_acks");
	}

	private List<Map<String, Object>> t(String name)
	{
		return db.computeIfAbsent(name, k -> new ArrayList<>());
	}

	private Map<String, Object> find(String table, String key, Object value)
	{
		for (Map<String, Object> r : t(table))
			if (same(r.get(key), value)) return r;
		return null;
	}

	private List<Map<String, Object>> desc(String table)
	{
		List<Map<String, Object>> rows = new ArrayList<>(t(table));
		rows.sort(Comparator.comparingInt(r -> -n(r.get("id"))));
		return rows;
	}

	private int next(String table, String key, int first)
	{
		int max = first - 1;
		for (Map<String, Object> r : t(table))
			max = Math.max(max, n(r.get(key)));
		return max + 1;
	}

	/** Height over width of a picture, read from its PNG header. */
	private double ratio(Object pic) throws IOException
	{
		byte[] png = file(rel(pic));
		return png == null ? 1 : Math.round(1000.0 * ByteBuffer.wrap(png).getInt(20) / ByteBuffer.wrap(png).getInt(16)) / 1000.0;
	}

	private static String abs(String b, Object pic)
	{
		return b + "/" + rel(pic);
	}

	private static String rel(Object pic)
	{
		return "pic/" + pic + ".jpg";
	}

	private static <T> List<T> page(List<T> rows, int p, int size)
	{
		int from = Math.min(rows.size(), (p - 1) * Math.max(0, size));
		return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(0, size))));
	}

	private static List<Object> list(Object o)
	{
		return o instanceof List ? new ArrayList<>((List<?>) o) : new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> maps(Object o)
	{
		return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
	}

	private static boolean same(Object a, Object b)
	{
		return String.valueOf(a).equals(String.valueOf(b));
	}

	private static int n(Object o)
	{
		if (o instanceof Number) return ((Number) o).intValue();
		try
		{
			return (int) Double.parseDouble(String.valueOf(o));
		} catch (NumberFormatException e)
		{
			return -1;
		}
	}

	private static int i(Map<String, String> in, String key)
	{
		return n(in.get(key));
	}

	private static String s(Object o)
	{
		return o == null ? "" : String.valueOf(o);
	}

	private static Map<String, Object> rec(Object... kv)
	{
		Map<String, Object> r = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2)
			r.put((String) kv[k], kv[k + 1]);
		return r;
	}

	private static Map<String, Object> ok(Object... kv)
	{
		Map<String, Object> r = rec("flag", 0);
		r.putAll(rec(kv));
		return r;
	}

	private static Map<String, Object> fail(String msg)
	{
		return rec("flag", 1, "msg", msg);
	}

	private static String token()
	{
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String now(String pattern)
	{
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** URL-encoded UTF-8, as the app's URLDecoder round trip reads it */
	private static String p8(Object text)
	{
		return URLEncoder.encode(s(text), StandardCharsets.UTF_8);
	}

	/** JavaScript escape(), as EscapeUtils.unescape reads it */
	private static String esc(Object text)
	{
		StringBuilder b = new StringBuilder();
		for (char c : s(text).toCharArray())
			b.append(c < 128 && Character.isLetterOrDigit(c) || "@*_+-./".indexOf(c) >= 0 ? String.valueOf(c) : String.format(c < 256 ? "%%%02X" : "%%u%04X", (int) c));
		return b.toString();
	}

	/** JavaScript unescape(): %uXXXX and %XX, other text as it is */
	private static String unescape(String text)
	{
		Matcher m = Pattern.compile("%u([0-9a-fA-F]{4})|%([0-9a-fA-F]{2})").matcher(text);
		StringBuffer b = new StringBuffer();
		while (m.find())
			m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2), 16))));
		return m.appendTail(b).toString();
	}

	private static void form(String query, Map<String, String> in)
	{
		if (query != null) for (String kv : query.split("&"))
			if (kv.indexOf('=') > 0) in.put(unescape(kv.substring(0, kv.indexOf('='))), unescape(kv.substring(kv.indexOf('=') + 1)));
	}

	/** multipart/form-data: text parts into in (unescaped), file parts into files */
	private static void multipart(byte[] body, String contentType, Map<String, String> in, Map<String, byte[]> files)
	{
		String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary)))
		{
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
			if (!name.find() || !part.endsWith("\r\n")) continue;
			String value = part.substring(head + 4, part.length() - 2);
			if (part.substring(0, head).contains("filename=")) files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
			else in.put(name.group(1), unescape(value));
		}
	}

	/** JSON with every character outside printable ASCII as \\uXXXX */
	private static String json(Object o)
	{
		StringJoiner j;
		if (o instanceof Map)
		{
			j = new StringJoiner(",", "{", "}");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
				j.add(json(String.valueOf(e.getKey())) + ":" + json(e.getValue()));
			return j.toString();
		}
		if (o instanceof Collection)
		{
			j = new StringJoiner(",", "[", "]");
			for (Object x : (Collection<?>) o)
				j.add(json(x));
			return j.toString();
		}
		if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
		StringBuilder b = new StringBuilder("\"");
		for (char c : o.toString().toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 32 || c > 126 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}

	/** A small JSON reader: objects, arrays, strings, numbers (Long or Double), true, false, null. */
	private static class Json
	{
		private final String s;
		private int i;

		Json(String s)
		{
			this.s = s;
		}

		Object value()
		{
			while (Character.isWhitespace(s.charAt(i)))
				i++;
			char c = s.charAt(i);
			if (c == '{' || c == '[')
			{
				Map<String, Object> map = new LinkedHashMap<>();
				List<Object> list = new ArrayList<>();
				i++;
				while (true)
				{
					while (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')
						i++;
					if (s.charAt(i) == '}' || s.charAt(i) == ']') break;
					if (c == '[') list.add(value());
					else
					{
						String key = (String) value();
						while (s.charAt(i) != ':')
							i++;
						i++;
						map.put(key, value());
					}
				}
				i++;
				return c == '{' ? map : list;
			}
			if (c == '"')
			{
				StringBuilder b = new StringBuilder();
				for (char d = s.charAt(++i); d != '"'; d = s.charAt(++i))
				{
					if (d == '\\')
					{
						d = s.charAt(++i);
						if (d == 'u')
						{
							d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
					}
					b.append(d);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && "+-.0123456789eEtruefalsn".indexOf(s.charAt(i)) >= 0)
				i++;
			String word = s.substring(start, i);
			if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
			if (word.equals("null")) return null;
			return word.matches("-?\\d+") ? (Object) Long.valueOf(word) : (Object) Double.valueOf(word);
		}
	}
}
