/* Stand-in for Firebase App Indexing's NoteDigitalDocumentBuilder: builds an indexable note that keeps its text. */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class NoteDigitalDocumentBuilder extends Indexable.Builder {
}
