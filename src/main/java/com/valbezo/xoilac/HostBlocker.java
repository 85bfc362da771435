/*
 * Loads a line-per-host block list from an app asset into a static concurrent set on a background
 * AsyncTask, then answers whether a URL's host, or any parent domain of it, is in that set. It
 * also supplies an empty plain-text response to serve in place of blocked content. preload has to
 * run first; until the read finishes, lookups see only the hosts added so far, and a read error
 * leaves the set partial for the life of the process.
 */
package com.valbezo.xoilac;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okio.BufferedSource;
import okio.Okio;

/**
 * Recognizes blocked hosts by matching host names against a block list read from the assets.
 */
public class HostBlocker {
    private static final String ASSET_FILE = "pgl.yoyo.org.txt";
    /**
     * Backed by a ConcurrentHashMap so the background read can add entries while lookups run on
     * other threads; duplicate lines collapse into one entry.
     */
    private static final Set<String> blockedHosts = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static void preload(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                try {
                    readBlockList(context);
                } catch (IOException e) {
                    // ignored: the block list stays incomplete
                }
                return null;
            }
        }.execute();

    }

    @WorkerThread
    private static void readBlockList(final Context context) throws IOException {
        final InputStream blockListStream = context.getAssets().open(ASSET_FILE);
        final BufferedSource blockListSource = Okio.buffer(Okio.source(blockListStream));
        String blockedHost;
        // Lines are stored as read, with no trimming or lowercasing, so a lookup matches only an
        // identical string; readUtf8Line returns null at end of stream, which ends the loop.
        while ((blockedHost = blockListSource.readUtf8Line()) != null) {
            blockedHosts.add(blockedHost);
        }
        blockListSource.close();
        blockListStream.close();
    }

    public static boolean isBlockedUrl(final String url) {
        final HttpUrl parsedUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for malformed or non-http(s) input, which falls through as an
        // empty host and is reported as not blocked.
        final String host = parsedUrl != null? parsedUrl.host(): "";
        return isBlockedHost(host);
    }

    private static boolean isBlockedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // hosts without a dot are never blocked; otherwise check the host and each of its parent domains
        final int dot = host.indexOf(".");
        // Example: "a.b.example.com" checks itself, then "b.example.com", then "example.com", then
        // "com", which has no dot and stops with false. The dot + 1 < length guard stops recursion
        // on a trailing dot, e.g. "com.".
        return dot >= 0 && (blockedHosts.contains(host) || dot + 1 < host.length() && isBlockedHost(host.substring(dot + 1)));

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static WebResourceResponse blockedResponse() {
        // The WebResourceResponse constructor needs API 11, hence the TargetApi annotation; the
        // body is zero bytes.
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
    }
}
