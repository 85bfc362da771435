/* Stand-in for Firebase App Indexing's Indexables: makes builders of common kinds of indexable. */
package com.google.firebase.appindexing.builders;

public class Indexables {
    private Indexables() {
    }

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }
}
