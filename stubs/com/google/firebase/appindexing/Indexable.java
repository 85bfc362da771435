/* Stand-in for Firebase App Indexing's Indexable: one piece of the app's content, as given to the index. */
package com.google.firebase.appindexing;

import java.util.HashMap;
import java.util.Map;

/**
 * Setters store values under fixed keys; build() copies the map, so later setter calls leave built
 * Indexables unchanged.
 */
public class Indexable {
    final Map<String, String> fields;

    Indexable(Map<String, String> fields) {
        this.fields = fields;
    }

    public static class Builder {
        private final Map<String, String> fields = new HashMap<String, String>();

        private Builder set(String key, String value) {
            fields.put(key, value);
            return this;
        }

        public Builder setName(String name) {
            return set("name", name);
        }

        public Builder setUrl(String url) {
            return set("url", url);
        }

        public Builder setText(String text) {
            return set("text", text);
        }

        public Builder setImage(String image) {
            return set("image", image);
        }

        public Builder setDescription(String description) {
            return set("description", description);
        }

        public Indexable build() {
            return new Indexable(new HashMap<String, String>(fields));
        }
    }
}
