package com.valbezo.xoilac.network;

import com.valbezo.xoilac.AppUtils;

import org.json.JSONObject;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one HTTP client. okhttp percent-encodes the raw Vietnamese in the search queries.
 */
public class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    // The body read in the given charset, or null on failure.
    public static String get(String url, String charset) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return new String(response.body().bytes(), Charset.forName(charset));
        } catch (Exception e) {
            AppUtils.log("http " + url + ": " + e);
            return null;
        }
    }

    // The search callers re-decode each string from ISO-8859-1 to UTF-8, so the body is read as ISO-8859-1.
    public JSONObject getJson(String url) {
        try {
            return new JSONObject(get(url, "ISO-8859-1"));
        } catch (Exception e) {
            return null;
        }
    }
}
