/* Stand-in for Firebase App Indexing's NoteDigitalDocumentBuilder: builds an indexable note that keeps its text. */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class NoteDigitalDocumentBuilder {
    private final Indexable.Builder builder = new Indexable.Builder();

    NoteDigitalDocumentBuilder() {
    }

    public NoteDigitalDocumentBuilder setName(String name) {
        builder.setName(name);
        return this;
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        builder.setText(text);
        return this;
    }

    public NoteDigitalDocumentBuilder setUrl(String url) {
        builder.setUrl(url);
        return this;
    }

    public Indexable build() {
        return builder.build();
    }
}
