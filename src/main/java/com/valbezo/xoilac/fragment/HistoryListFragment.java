package com.valbezo.xoilac.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valbezo.xoilac.R;
import com.valbezo.xoilac.base.BaseFragment;

/**
 * The articles read, newest first (SavedListFragment shows the saved ones the same way).
 */
public class HistoryListFragment extends BaseFragment {
    private static HistoryListFragment shown;
    private ListView listView;

    // The preference key of the list.
    String key() {
        return "history";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_article_list, container, false);
        shown = this;
        load();
        return listView;
    }

    private void load() {
        HomeFragment.showList(listView, ArticleStore.read(listView.getContext(), key()));
    }

    // Reloads the list if one is shown.
    public static void refresh() {
        refresh("history");
    }

    static void refresh(String key) {
        if (shown != null && shown.key().equals(key)) {
            shown.load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shown == this) {
            shown = null;
        }
    }
}
