package com.valbezo.xoilac.task;

import com.valbezo.xoilac.base.callback.Callback;

/**
 * Fetches one page of a category; the page is part of the url.
 */
public class PagedListTask extends HttpTask {
    public PagedListTask(String tag, String url, Callback callback) {
        super(tag, url, callback);
    }
}
