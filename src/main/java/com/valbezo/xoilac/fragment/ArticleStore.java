package com.valbezo.xoilac.fragment;

import android.content.Context;

import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.model.VideoItem;
import com.valbezo.xoilac.task.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The read history ("history") and the saved articles ("saved"): a JSON array in the preference
 * store, newest first, one entry per article id.
 */
class ArticleStore {

    static ArrayList<VideoItem> read(Context context, String key) {
        ArrayList<VideoItem> items = new ArrayList<VideoItem>();
        try {
            JSONArray array = new JSONArray(AppUtils.getPreference(context, key));
            for (int i = 0; i < array.length(); i++) {
                items.add(HttpTask.parse(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            // nothing stored yet
        }
        return items;
    }

    // Puts item at the front, dropping an older entry with the same id.
    static void add(Context context, String key, VideoItem item) {
        try {
            JSONArray array = new JSONArray();
            array.put(toJson(item));
            for (VideoItem old : read(context, key)) {
                if (old.id == null || !old.id.equals(item.id)) {
                    array.put(toJson(old));
                }
            }
            AppUtils.savePreference(context, key, array.toString());
        } catch (Exception e) {
            AppUtils.log("save " + key + ": " + e);
        }
    }

    private static JSONObject toJson(VideoItem item) throws Exception {
        return new JSONObject().put("id", item.id).put("title", item.title).put("imageUrl", item.imageUrl)
                .put("source", item.source).put("timestamp", item.timestamp);
    }
}
