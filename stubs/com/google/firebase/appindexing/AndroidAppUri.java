/* Stand-in for Firebase App Indexing's AndroidAppUri: an android-app://<package>/<scheme>/<host>/<path> uri. */
package com.google.firebase.appindexing;

import android.net.Uri;

public class AndroidAppUri {
    public static final String SCHEME = "android-app";

    private final Uri uri;
    private final String packageName;

    private AndroidAppUri(Uri uri, String packageName) {
        this.uri = uri;
        this.packageName = packageName;
    }

    /** @throws IllegalArgumentException when the uri is not android-app://<package>/... */
    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            throw new IllegalArgumentException("Not an android-app uri: " + uri);
        }
        String packageName = uri.getAuthority();
        if (packageName == null || packageName.isEmpty()) {
            throw new IllegalArgumentException("No package name in: " + uri);
        }
        return new AndroidAppUri(uri, packageName);
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
