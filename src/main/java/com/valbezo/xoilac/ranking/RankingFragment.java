/*
 * Lists the leagues from R.array.leagues, coloured for night or day. Tapping a row loads that
 * league's page into a WebView laid over the list in contentFrame, using the matching index of
 * R.array.league_urls. The chosen index and title are kept in static fields. The choice also
 * rewrites FirstActivity's shared header views and sets its menu state to 1.
 */
package com.valbezo.xoilac.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.fragment.HomeFragment;

// Tab 3: the list of leagues; choosing one shows its standings page on top of the list.
public class RankingFragment extends Fragment {
    /**
     * Reassigned on every onCreateView, so it refers to the frame of the most recently created
     * view.
     */
    public static FrameLayout contentFrame;
    /**
     * The last index passed to showLeague; it is 0 until a league is chosen.
     */
    public static int selectedIndex;
    public static String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
        final Context context = getContext();
        // Read once here. The background and every row's text colour keep this value until the
        // view is made again, so a mode change shows only after that.
        final boolean night = HomeFragment.isNight(context);
        rootView.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.content_frameranking);

        final String[] leagues = getResources().getStringArray(R.array.leagues);
        ListView listView = (ListView) rootView.findViewById(R.id.lvleagues);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, leagues) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(night ? Color.WHITE : Color.BLACK);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showLeague(position);
            }
        });
        return rootView;
    }

    // shows the standings of league i over the list and puts the header in its back state
    public void showLeague(int i) {
        Context context = getContext();
        selectedIndex = i;
        // leagues and league_urls are parallel arrays, so index i must name the same league in
        // both. An i outside leagues throws ArrayIndexOutOfBoundsException here, before any header
        // view changes.
        title = getResources().getStringArray(R.array.leagues)[i];
        FirstActivity.categoryTitle.setText(title);
        FirstActivity.menuText.setText("");
        FirstActivity.setMenuState(1);

        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes links followed from the standings page load inside this
                // WebView rather than in another app.
                return false;
            }
        });
        webView.setBackgroundColor(HomeFragment.isNight(context) ? Color.BLACK : Color.WHITE);
        // Drops whatever contentFrame held, such as an earlier league's WebView, before the new
        // one is added.
        contentFrame.removeAllViews();
        contentFrame.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getResources().getStringArray(R.array.league_urls)[i]);
    }
}
