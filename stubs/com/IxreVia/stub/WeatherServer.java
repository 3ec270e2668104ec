/*
 * 替身：天气与城市服务器（WeatherFetcher 的 getweatherinfo、CityLocator 的 getweatherjson）。
 * 原服务器无法取得，这里是一个在回环地址上运行的小型可用替代：它作为 HTTP 代理目标，
 * 应答请求行中的完整地址（http://api.weather.rj.91.com/getweatherinfo 等）。
 * 应用通过自己的代理设置到达它：start() 设置 http.proxyHost/http.proxyPort，
 * HttpHelper.applyProxy 经 android.net.Proxy.getDefaultHost() 读取它们。
 * 数据由 weather.tsv（城市代码、名称、经纬度、气候）和日期算出，按城市和日期而变。
 */
package com.IxreVia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves generated weather and city-lookup JSON on a free loopback port as an HTTP proxy target.
 * start() builds the server once, loads city rows from weather.tsv (relative to the working
 * directory) and points http.proxyHost/http.proxyPort at it; stop() shuts it down and clears both
 * properties. A POST to /getweatherinfo needs a chkcode equal to the hex MD5 of
 * citycode|option|date|KEY, else 403; an unknown city gets 404, otherwise each comma-separated
 * option adds its weather, now or tqyj section. A POST to /getweatherjson with option city returns
 * the row nearest wd/jd by squared degree distance. Values come from hashing city code, date and a
 * salt, so they repeat for the same city and day; any exception gives 400.
 */
public final class WeatherServer {
	/** WeatherFetcher 计算 chkcode 时用的密钥 */
	static final String KEY = "YOUR_CHECK_KEY";

	private static HttpServer server;
	/** 每行：code, city, lat, lon, jan, jul, range, wet, wind */
	private static List<String[]> cities;

	/** 启动（已启动则沿用），设置代理系统属性，返回端口 */
	public static synchronized int start() throws IOException {
		if (server == null) {
			cities = load();
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", WeatherServer::handle);
			server.start();
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** 读工程内的数据文件（从工程根目录运行） */
	private static List<String[]> load() throws IOException {
		InputStream in = new FileInputStream(new File("stubs/com/IxreVia/stub/weather.tsv"));
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line = reader.readLine(); // 表头
		while ((line = reader.readLine()) != null)
			if (line.trim().length() > 0)
				rows.add(line.split("\t"));
		reader.close();
		return rows;
	}

	private static void handle(HttpExchange ex) throws IOException {
		int status = 404;
		JSONObject out = new JSONObject();
		try {
			String path = ex.getRequestURI().getPath();
			JSONObject req = new JSONObject(read(ex.getRequestBody()));
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/getweatherinfo")) {
				String code = req.optString("citycode");
				String option = req.optString("option");
				String[] city = find(code);
				if (!md5(code + "|" + option + "|" + req.optString("date") + "|" + KEY).equals(req.optString("chkcode"))) {
					status = 403;
					out.put("error", "chkcode");
				} else if (city == null) {
					out.put("error", "citycode");
				} else {
					status = 200;
					LocalDate today = LocalDate.now();
					for (String o : option.split(",")) {
						if (o.equals("weather"))
							out.put("weather", forecast(city, today));
						else if (o.equals("now"))
							out.put("now", now(city, today));
						else if (o.equals("tqyj") && warning(city, today) != null)
							out.put("tqyj", warning(city, today));
					}
				}
			} else if ("POST".equals(ex.getRequestMethod()) && path.equals("/getweatherjson")
					&& req.optString("option").equals("city")) {
				String[] city = nearest(Double.parseDouble(req.getString("wd")), Double.parseDouble(req.getString("jd")));
				status = 200;
				out.put("cityname", city[1]);
				out.put("citycode", city[0]);
			} else {
				out.put("error", "not found");
			}
		} catch (Exception e) {
			status = 400;
			out = new JSONObject();
			try { out.put("error", String.valueOf(e)); } catch (Exception ignore) {}
		}
		byte[] body = ascii(out.toString()).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private static String read(InputStream in) throws IOException {
		String s = new String(in.readAllBytes(), "UTF-8").trim();
		return s.length() == 0 ? "{}" : s;
	}

	/** 非 ASCII 字符写成 \\uXXXX，与客户端的字符集无关 */
	private static String ascii(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray())
			sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		return sb.toString();
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	private static String[] find(String code) {
		for (String[] c : cities)
			if (c[0].equals(code))
				return c;
		return null;
	}

	private static String[] nearest(double lat, double lon) {
		String[] best = null;
		double min = Double.MAX_VALUE;
		for (String[] c : cities) {
			double dlat = Double.parseDouble(c[2]) - lat, dlon = Double.parseDouble(c[3]) - lon;
			if (dlat * dlat + dlon * dlon < min) {
				min = dlat * dlat + dlon * dlon;
				best = c;
			}
		}
		return best;
	}

	/** 城市与日期的伪随机数 0..n-1 */
	private static int roll(String[] city, LocalDate day, int salt, int n) {
		long h = (city[0].hashCode() * 31L + day.toEpochDay()) * 31L + salt;
		h ^= h >>> 29;
		h *= 0x9E3779B97F4A7C15L;
		h ^= h >>> 32;
		return (int) Math.floorMod(h, (long) n);
	}

	/** 最高温：一月 jan、七月 jul 之间按季节的余弦曲线，加上每日的起伏 */
	private static int high(String[] city, LocalDate day) {
		double season = -Math.cos(2 * Math.PI * (day.getDayOfYear() - 15) / 365.25);
		double jan = Integer.parseInt(city[4]), jul = Integer.parseInt(city[5]);
		return (int) Math.round((jan + jul) / 2 + (jul - jan) / 2 * season) + roll(city, day, 1, 5) - 2;
	}

	private static int low(String[] city, LocalDate day) {
		return high(city, day) - Integer.parseInt(city[6]) + roll(city, day, 2, 3) - 1;
	}

	private static String weather(String[] city, LocalDate day) {
		int r = roll(city, day, 3, 100);
		int hi = high(city, day);
		if (r < Integer.parseInt(city[7]) * 6) {
			if (hi <= 3)
				return new String[] { "小雪", "中雪", "雨夹雪" }[r % 3];
			return new String[] { "小雨", "阵雨", "中雨", hi >= 25 ? "雷阵雨" : "小雨", "大雨", "阵雨" }[r % 6];
		}
		return new String[] { "晴", "多云", "晴转多云", "阴", "多云转晴" }[r % 5];
	}

	private static JSONObject forecast(String[] city, LocalDate today) throws Exception {
		JSONObject o = new JSONObject();
		String w = weather(city, today);
		o.put("city", city[1]);
		o.put("cityid", city[0]);
		o.put("index_uv", w.contains("雨") || w.contains("雪") ? "弱" : high(city, today) >= 25 ? "强" : "中等");
		for (int i = 0; i < 5; i++) {
			LocalDate d = today.plusDays(i);
			o.put("temp" + (i + 1), high(city, d) + "℃~" + low(city, d) + "℃");
			o.put("weather" + (i + 1), weather(city, d));
		}
		return o;
	}

	/** 实时：最低、最高温之间按钟点（14 点最热）取值 */
	private static JSONObject now(String[] city, LocalDate today) throws Exception {
		int hour = LocalTime.now().getHour();
		double f = (1 - Math.cos(2 * Math.PI * ((hour + 22) % 24) / 24.0)) / 2;
		int lo = low(city, today);
		JSONObject o = new JSONObject();
		o.put("city", city[1]);
		o.put("cityid", city[0]);
		o.put("temp", String.valueOf(Math.round(lo + (high(city, today) - lo) * f)));
		o.put("WD", city[8]);
		o.put("WS", (1 + roll(city, today, 4, 4)) + "级");
		int sd = 30 + Integer.parseInt(city[7]) * 5 + roll(city, today, 5, 15)
				+ (weather(city, today).contains("雨") ? 20 : 0);
		o.put("SD", Math.min(sd, 98) + "%");
		return o;
	}

	/** 预警：高温（最高温 35 及以上）或暴雨（当日大雨），否则为 null */
	private static JSONObject warning(String[] city, LocalDate today) throws Exception {
		int hi = high(city, today);
		String type, color, content, guide;
		if (hi >= 35) {
			type = "高温";
			color = hi >= 37 ? "橙色" : "黄色";
			content = city[1] + "最高气温将达" + hi + "℃";
			guide = "减少户外活动，注意防暑降温";
		} else if (weather(city, today).equals("大雨")) {
			type = "暴雨";
			color = "蓝色";
			content = city[1] + "将有大雨，局部暴雨";
			guide = "注意防范积水和山洪";
		} else
			return null;
		JSONObject o = new JSONObject();
		o.put("weather", type);
		o.put("color", color);
		o.put("grade", color);
		o.put("imgurl", ""); // 没有预警图标可下载
		o.put("content", content);
		o.put("bz", type + color + "预警");
		o.put("fy", guide);
		o.put("fbtime", today + " 07:00");
		return o;
	}
}
