/*
 * Passes its tag through an empty background step and hands it to the callback's onSuccess on the
 * main thread; no other work is done.
 */
package com.valbezo.xoilac.task;

import android.os.AsyncTask;

import com.valbezo.xoilac.base.callback.Callback;

/**
 * Runs in the background, then reports onSuccess to its callback.
 */
public class CallbackTask extends AsyncTask<Void, Void, String> {
    private final String tag;
    private final Callback callback;

    public CallbackTask(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return tag;
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onSuccess(result);
    }
}
