package com.valbezo.xoilac.fragment;

import com.valbezo.xoilac.FirstActivity;

/**
 * The saved articles, newest first.
 */
public class SavedListFragment extends HistoryListFragment {

    @Override
    String key() {
        return "saved";
    }

    // Reloads the list if one is shown.
    public static void refresh() {
        refresh("saved");
    }

    public static int getSavedCount() {
        return ArticleStore.read(FirstActivity.appContext, "saved").size();
    }
}
