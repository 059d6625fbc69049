package com.android.dongsport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.dongsport.net.RequestVo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP for the older screens: a RequestVo's URL with its parameter map, the reply parsed by the
 * vo's parser. Called on a worker thread.
 */
public class NetUtil {

	private static final int TIMEOUT = 15000;

	/** GET: the parameter map goes into the query. Returns the parsed reply. */
	public static Object get(RequestVo vo) throws Exception {
		String url = vo.requestUrl;
		String params = encodeMap(vo.requestDataMap);
		if (params.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + params;
		}
		HttpURLConnection conn = (HttpURLConnection) url(url).openConnection();
		return parse(vo, read(conn));
	}

	/** POST: the parameter map goes as a form body. Returns the parsed reply. */
	public static Object post(RequestVo vo) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) url(vo.requestUrl).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(encodeMap(vo.requestDataMap).getBytes("UTF-8"));
		out.close();
		return parse(vo, read(conn));
	}

	/** The URL as Android's HTTP stack sends it: what a URL can't carry (non-ASCII, space, quotes ...) percent-encoded, UTF-8. */
	private static URL url(String url) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte c : url.getBytes("UTF-8")) {
			b.append(c < 0x21 || c > 0x7e || "\"<>\\^`{|}".indexOf(c) >= 0 ? String.format("%%%02X", c & 0xff) : String.valueOf((char) c));
		}
		return new URL(b.toString());
	}

	private static Object parse(RequestVo vo, String body) {
		return vo.jsonParser == null ? body : vo.jsonParser.parseJSON(body);
	}

	private static String read(HttpURLConnection conn) throws Exception {
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; ) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String encodeMap(Map<String, String> map) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	public static boolean hasConnectedNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The JSON of a request as the query parameter "param", to append to a URL. */
	public static String encodeJsonParam(String json) {
		return encodeJsonParam("param", json);
	}

	/** The JSON as the query parameter key, to append to a URL. */
	public static String encodeJsonParam(String key, String json) {
		return "&" + key + "=" + encodeJsonParamNoTitle(json);
	}

	/** The JSON encoded for a URL, without a parameter name. */
	public static String encodeJsonParamNoTitle(String json) {
		try {
			return URLEncoder.encode(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return json;
		}
	}
}
