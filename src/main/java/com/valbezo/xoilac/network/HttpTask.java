package com.valbezo.xoilac.network;

import com.valbezo.xoilac.base.callback.Callback;
import com.valbezo.xoilac.model.VideoItem;

/**
 * Fetches a JSON array of articles on a worker thread and calls back on that thread.
 */
public class HttpTask extends Thread {
    private final String url;
    private final Callback callback;

    public HttpTask(String tag, String url, Callback callback) {
        super(tag);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoItem[] items = com.valbezo.xoilac.task.HttpTask.fetch(url);
        if (items != null) {
            callback.onSuccess(items);
        } else {
            callback.onFailure();
        }
    }
}
