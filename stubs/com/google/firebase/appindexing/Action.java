/* Stand-in for Firebase App Indexing's Action: something the user does with a piece of content (e.g. views it). */
package com.google.firebase.appindexing;

public class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return same(type, other.type) && same(name, other.name) && same(url, other.url);
    }

    @Override
    public int hashCode() {
        int h = type == null ? 0 : type.hashCode();
        h = 31 * h + (name == null ? 0 : name.hashCode());
        return 31 * h + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        return "Action{" + type + ", name=" + name + ", url=" + url + "}";
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
