/*
 * Builds signed request URLs for three cloud query kinds, sends each with an asynchronous HTTP
 * GET, and turns the JSON reply into a result for a CloudListener. Each public request method
 * first records its kind in the field a, then e builds the URL and d sends it. Replies come back
 * through f and failures through a(int), and both choose the callback by reading a at that moment.
 * The listener must be set through a(CloudListener) before any request, because every dispatch
 * calls it directly.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {
	
	private CloudListener b;
	private AsyncHttpClient e = new AsyncHttpClient();
	// 10001: cloud search, 10002: detail search, 10003: reverse geocoding
	private int a;
	String g;
	Handler f = new Handler(Looper.getMainLooper());
	/**
	 * Each request method sets c before building its URL, so only the reverse geocoding request
	 * carries the encoded token.
	 */
	private boolean c = true;
	private boolean d = true;
	
	/**
	 * Reports a failure as an empty result of the type that matches the current request kind. For
	 * any other value of a, nothing is delivered.
	 */
	private void a(final int errorCode) {
		switch (a) {
		case 10001:
			final CloudSearchResult result = new CloudSearchResult();
			b.onGetSearchResult(result, errorCode);
			break;
		case 10002:
			final DetailSearchResult result2 = new DetailSearchResult();
			b.onGetDetailSearchResult(result2, errorCode);
			break;
		case 10003:
			final CloudRgcResult result3 = new CloudRgcResult();
			b.onGetCloudRgcResult(result3, errorCode);
			break;
		default:
			break;
		}
	}
	
	// Static access to the private error dispatch
	static void access$3100(a client, int errorCode) {
		client.a(errorCode);
	}
	
	final boolean a() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	
	/**
	 * Returns false without sending when URL building gave null. A missing token has then already
	 * been reported as -4 through a(int), and the caller also sees false.
	 */
	private boolean d(String url) {
		if(url == null) return false;
		e.get(url, new b(this));
		return true;
	}
	
	private String e(String url) {
		// A null or empty URL yields null, which d turns into a false return with no listener
		// callback.
		if(url == null || url.equals("")) return null;
		String requestUrl = null;
		String token = HttpClient.getAuthToken();
		if(token == null) {
			a(-4);
			return null;
		}
		if(c) {
			String key = AppMD5.encodeUrlParamsValue(token);
			requestUrl = url + "&token=" + key;
		} else {
			requestUrl = url;
		}
		requestUrl += HttpClient.getPhoneInfo();
		// The sign is computed over the encoded query of the whole URL built so far, token and
		// phone info included, so anything appended after this step is not covered by it.
		if(d) {
			Uri uri = Uri.parse(requestUrl);
			uri = uri.buildUpon().build();
			String content = uri.getEncodedQuery();
			String sign = AppMD5.getSignMD5String(content);
			requestUrl = requestUrl + "&sign=" + sign;
		}
		return requestUrl;
	}
	
	/**
	 * A reply that is not valid JSON is reported through a(int) as -1, as a request that got no
	 * answer is.
	 */
	final void f(String content) {
		JSONObject json = null;
		try {
			json = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
			a(-1);
			return;
		}
		switch (a) {
		case 10001:
			final CloudSearchResult result = new CloudSearchResult();
			// If parsing fails part way, the result is still delivered with whatever status the
			// parse had set.
			try {
				result.parseFromJSON(json);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			b.onGetSearchResult(result, result.status);
			break;
		case 10002:
			final DetailSearchResult result2 = new DetailSearchResult();
			try {
				result2.parseFromJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			b.onGetDetailSearchResult(result2, result2.status);
			break;
		case 10003:
			final CloudRgcResult result3 = new CloudRgcResult();
			try {
				result3.parseFromJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			b.onGetCloudRgcResult(result3, result3.status);
			break;
		default:
			break;
		}
	}

	
	@Override
	public void a(CloudListener listener) {
		this.b = listener;
	}

	@Override
	public boolean a(String url) {
		a = 10001;
		c = false;
		String requestUrl = e(url);
		return d(requestUrl);
	}

	@Override
	public boolean b(String url) {
		a = 10002;
		c = false;
		String requestUrl = e(url);
		return d(requestUrl);
	}

	@Override
	public boolean c(String url) {
		a = 10003;
		c = true;
		String requestUrl = e(url);
		return d(requestUrl);
	}
	
	

}
