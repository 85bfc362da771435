package com.valbezo.xoilac;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;
import java.util.List;

/**
 * JobIntentService requires the same job id every time work for this service class is enqueued.
 */
public class AppIndexingUpdateService extends JobIntentService {

    private static final int JOB_ID = 42;

    private List<Recipe> getItems() {
        // TODO: add your data store here
        return new ArrayList<Recipe>();
    }

    /**
     * Enqueues work into this service.
     */
    public static void enqueue(Context context) {
        enqueueWork(context, AppIndexingUpdateService.class, JOB_ID, new Intent());
    }

    /**
     * Adds the items that have a note to App Indexing.
     *
     * @param intent The Intent being received by the service.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<Recipe> recipes = getItems();
        ArrayList<Indexable> indexables = new ArrayList<>();

        for (Recipe recipe : recipes) {
            Recipe.Note n = recipe.getNote();

            // Recipes without a note are skipped, so only note documents are sent to the index.
            if (n != null) {
                // create a new Indexable Note
                Indexable note =
                        Indexables.noteDigitalDocumentBuilder()
                                .setName(recipe.getTitle() + " Note")
                                .setText(n.getText())
                                .setUrl(recipe.getNoteUrl())
                                .build();

                indexables.add(note);
            }
        }

        // When no recipe has a note, no update call is made at all, so the index is never sent an
        // empty array.
        if (indexables.size() > 0) {
            Indexable[] array  = indexables.toArray(new Indexable[indexables.size()]);

            // Add the Indexable objects to the Index
            FirebaseAppIndex.getInstance().update(array);
        }
    }
}
