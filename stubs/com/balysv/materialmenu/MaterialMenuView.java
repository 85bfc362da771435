/*
 * Stand-in for MaterialMenuView of the material-menu library. Here it holds two of the app's own
 * settings: the values below are settings (the backend's address, from the system property
 * "backend.url"), not decoded strings; the original app's hidden strings are not reproduced.
 */
package com.balysv.materialmenu;

public class MaterialMenuView {
    /** The backend's base address, without a trailing "/". Setting: system property backend.url. */
    public static final String b_3 = withoutTrailingSlash(System.getProperty("backend.url", "http://127.0.0.1:8089"));

    private MaterialMenuView() {
    }

    /** The video search address on the backend, ready for more query parameters; the argument is ignored. */
    public static String a(String ignored) {
        return b_3 + "/youtube/v3/search?part=snippet&maxResults=50&";
    }

    private static String withoutTrailingSlash(String url) {
        String result = url;
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
