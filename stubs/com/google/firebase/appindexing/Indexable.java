/* Stand-in for Firebase App Indexing's Indexable: one piece of the app's content, as given to the index. */
package com.google.firebase.appindexing;

public class Indexable {
    private final String name;
    private final String url;
    private final String text;
    private final String image;
    private final String description;

    Indexable(String name, String url, String text, String image, String description) {
        this.name = name;
        this.url = url;
        this.text = text;
        this.image = image;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Indexable{name=" + name + ", url=" + url + "}";
    }

    public static class Builder {
        private String name;
        private String url;
        private String text;
        private String image;
        private String description;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Indexable build() {
            return new Indexable(name, url, text, image, description);
        }
    }
}
