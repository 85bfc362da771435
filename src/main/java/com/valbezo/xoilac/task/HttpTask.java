/*
 * Turns a URL's JSON array into VideoItem objects. fetch downloads the body as UTF-8 through
 * HttpClient.get and runs parse on each element. parse copies each key that matches a public
 * VideoItem field, using reflection. As an AsyncTask, the class calls fetch in doInBackground and
 * reports onSuccess or onFailure on the main thread. network.HttpTask reuses fetch on its own
 * thread.
 */
package com.valbezo.xoilac.task;

import android.os.AsyncTask;

import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.base.callback.Callback;
import com.valbezo.xoilac.model.VideoItem;
import com.valbezo.xoilac.network.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Fetches a JSON array of articles in the background and hands a VideoItem[] to the callback
 * on the main thread.
 */
public class HttpTask extends AsyncTask<Void, Void, VideoItem[]> {
    private final String tag;
    private final String url;
    private final Callback callback;

    public HttpTask(String tag, String url, Callback callback) {
        this.tag = tag;
        this.url = url;
        this.callback = callback;
    }

    // The articles at url, or null when the fetch or the parse fails.
    public static VideoItem[] fetch(String url) {
        try {
            // A null body from HttpClient.get makes parsing throw. A failed request therefore also
            // ends in the catch and returns null.
            JSONArray array = new JSONArray(HttpClient.get(url, "UTF-8"));
            VideoItem[] items = new VideoItem[array.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = parse(array.getJSONObject(i));
            }
            return items;
        } catch (Exception e) {
            AppUtils.log("parse " + url + ": " + e);
            return null;
        }
    }

    // The JSON keys are VideoItem's field names.
    public static VideoItem parse(JSONObject json) throws Exception {
        VideoItem item = new VideoItem();
        for (Field field : VideoItem.class.getFields()) {
            if (json.has(field.getName())) {
                // Only long fields are read with getLong; every other field is set from getString.
                // For example, {"timestamp":5,"title":"A"} gives timestamp 5 and title "A", and
                // keys that are absent leave their fields null or 0.
                if (field.getType() == long.class) {
                    field.setLong(item, json.getLong(field.getName()));
                } else {
                    field.set(item, json.getString(field.getName()));
                }
            }
        }
        return item;
    }

    @Override
    protected VideoItem[] doInBackground(Void... params) {
        AppUtils.log(tag + " " + url);
        return fetch(url);
    }

    @Override
    protected void onPostExecute(VideoItem[] items) {
        if (items != null) {
            callback.onSuccess(items);
        } else {
            callback.onFailure();
        }
    }
}
