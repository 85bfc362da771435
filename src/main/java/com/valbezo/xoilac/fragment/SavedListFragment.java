package com.valbezo.xoilac.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.base.BaseFragment;

/**
 * The saved articles, newest first.
 */
public class SavedListFragment extends BaseFragment {
    private static SavedListFragment shown;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_article_list, container, false);
        shown = this;
        load();
        return listView;
    }

    private void load() {
        HomeFragment.showList(listView, ArticleStore.read(listView.getContext(), "saved"));
    }

    // Reloads the list if one is shown.
    public static void refresh() {
        if (shown != null) {
            shown.load();
        }
    }

    public static int getSavedCount() {
        return ArticleStore.read(FirstActivity.appContext, "saved").size();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shown == this) {
            shown = null;
        }
    }
}
