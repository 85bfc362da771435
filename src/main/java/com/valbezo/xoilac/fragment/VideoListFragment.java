/*
 * Shows videos fetched as JSON by HttpClient under five tabs, and restyles the tab strip for a
 * dark or light "color" setting. onCreate builds the adapter and loads the first page for the tab
 * saved in the "tab" setting. onCreateView then binds the views, attaches that adapter and a
 * scroll listener, and highlights the saved tab. A tab click saves its number, sets the static
 * tabType, clears the adapter and reloads through loadByTab and loadVideos. Scrolling near the end
 * calls loadNextPage with the stored nextPageToken, and parseVideos adds that page; both parsers
 * put each video into videoGroups as a group of one.
 */
package com.valbezo.xoilac.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.AppUtils;
import com.valbezo.xoilac.FirstActivity;
import com.valbezo.xoilac.R;
import com.valbezo.xoilac.adapter.VideoAdapter;
import com.valbezo.xoilac.base.BaseFragment;
import com.valbezo.xoilac.network.HttpClient;
import com.valbezo.xoilac.model.VideoGroup;
import com.valbezo.xoilac.model.VideoItem;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListFragment extends BaseFragment
{
    private String tag = "ListArticleHotFragment";
    private VideoAdapter adapter;

    public FrameLayout frameValbeZo;
    public FrameLayout frameTongHop;
    public FrameLayout framePhapLuat;
    public FrameLayout frame24h;
    public FrameLayout frameChonLoc;
    public TextView tvValbeZo;
    public TextView tvTongHop;
    public TextView tvPhapLuat;
    public TextView tv24h;
    public TextView tvChonLoc;
    public Typeface typeface;
    public LinearLayout menuLayout;

    /**
     * Every parsed video. Each page is inserted at the front, so later pages come before earlier
     * ones.
     */
    private ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    /**
     * Backing list handed to the adapter in initAdapter. The parsers append one group per video to
     * it and then notify the adapter.
     */
    private ArrayList<VideoGroup> videoGroups = new ArrayList<VideoGroup>();
    /**
     * Staging list for the page being parsed, kept in response order until groupPendingVideos
     * drains it into videoGroups.
     */
    private ArrayList<VideoItem> pendingVideos = new ArrayList<VideoItem>();
    public static ArrayList<VideoItem> allVideos;
    /**
     * Holds the item being filled in the parse loops. After a full loop it is the first item of
     * the last parsed page.
     */
    public static VideoItem currentVideo;
    public static int scrollPosition;
    public String title = "";
    public static ListView listArticles;
    public static int pageCount;
    /**
     * Query selector read by both loadByTab and loadNextPage: 1 to 5 each pick one search query,
     * and any other value loads nothing. It is static, so every instance shares it.
     */
    public static int tabType;
    public static WebView youtubeView;
    /**
     * Set from each response; optString gives an empty string when the response has none. The
     * scroll listener passes it to loadNextPage.
     */
    public String nextPageToken = "";
    /**
     * Tab number as stored in the "tab" setting (0 to 4). It is read in initAdapter and used by
     * onCreateView to highlight a tab; clicks save the setting but leave this field unchanged.
     */
    public int tabIndex = 1;
    public View videosLayout;

    public VideoListFragment()
    {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Activity.runOnUiThread runs the runnable at once when called on the UI thread, as
            // onCreate is, so the adapter exists before onCreateView attaches it. An exception
            // here, such as a null FirstActivity.activity, is dropped and adapter stays null.
            FirstActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initAdapter();
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_list_articlevideos, container, false);
        typeface = Typeface.createFromAsset(FirstActivity.appContext.getAssets(), "agency.ttf");
        listArticles = (ListView) view.findViewById(R.id.listArticles);
        // A new listener with fresh counters is attached each time the view is created.
        listArticles.setOnScrollListener(new ScrollListener());
        listArticles.setAdapter(adapter);
        youtubeView = (WebView)view.findViewById(R.id.wvyoutube);
        frameValbeZo = (FrameLayout) view.findViewById(R.id.fmbongda);
        frameTongHop = (FrameLayout) view.findViewById(R.id.fmtonghop);
        framePhapLuat = (FrameLayout) view.findViewById(R.id.fmphapluat);
        frame24h = (FrameLayout) view.findViewById(R.id.fm24h);
        frameChonLoc = (FrameLayout) view.findViewById(R.id.fmchonloc);

        tvValbeZo = (TextView) view.findViewById(R.id.txtbongda);
        tvValbeZo.setTypeface(typeface);
        tvTongHop = (TextView) view.findViewById(R.id.txttonghop);
        tvTongHop.setTypeface(typeface);
        tvPhapLuat = (TextView) view.findViewById(R.id.txtphapluat);
        tvPhapLuat.setTypeface(typeface);
        tv24h = (TextView) view.findViewById(R.id.txt24h);
        tv24h.setTypeface(typeface);
        tvChonLoc = (TextView) view.findViewById(R.id.txtchonloc);
        tvChonLoc.setTypeface(typeface);
        menuLayout = (LinearLayout) view.findViewById(R.id.linmenutong);
        videosLayout = (View)view.findViewById(R.id.linevideos);

        // Each tab frame saves its tab number (0 to 4) under "tab" so the next initAdapter
        // restores it, then calls its select method to restyle the strip and reload.
        frameValbeZo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.saveSetting(FirstActivity.appContext, "tab","1");
                selectValbeZo();
            }
        });

        frameTongHop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.saveSetting(FirstActivity.appContext, "tab", "2");
                selectTongHop();
            }
        });

        framePhapLuat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.saveSetting(FirstActivity.appContext, "tab", "3");
                selectPhapLuat();
            }
        });

        frame24h.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.saveSetting(FirstActivity.appContext, "tab","4");
                select24h();
            }
        });

        frameChonLoc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppUtils.saveSetting(FirstActivity.appContext, "tab", "0");
                selectChonLoc();
            }
        });

        // Applies this fragment's title, which stays empty unless a caller assigns it, only when
        // it differs from the current one.
        if(!getActivity().getTitle().toString().equals(title))
            getActivity().setTitle(title);

        // A "color" setting of "1" selects the dark palette; any other value selects the light
        // one.
        if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
        {
            view.setBackgroundColor(Color.BLACK);
            menuLayout.setBackgroundColor(Color.BLACK);
            tv24h.setTextColor(Color.WHITE);
            tvValbeZo.setTextColor(Color.WHITE);
            tvPhapLuat.setTextColor(Color.WHITE);
            tvTongHop.setTextColor(Color.WHITE);
            tvChonLoc.setTextColor(Color.WHITE);
            videosLayout.setBackgroundColor(Color.parseColor("#FF222222"));
        }
        else
        {
            view.setBackgroundColor(Color.WHITE);
            menuLayout.setBackgroundColor(Color.parseColor("#dadedd"));
            tv24h.setTextColor(Color.parseColor("#446261"));
            tvValbeZo.setTextColor(Color.parseColor("#446261"));
            tvPhapLuat.setTextColor(Color.parseColor("#446261"));
            tvTongHop.setTextColor(Color.parseColor("#446261"));
            tvChonLoc.setTextColor(Color.parseColor("#446261"));
            videosLayout.setBackgroundColor(Color.parseColor("#dadedd"));
        }

        // Only the tab read in initAdapter is painted as selected here, and the other frames keep
        // their layout backgrounds until a select method runs. A tabIndex outside 0 to 4
        // highlights none.
        if(tabIndex==0)
        {
            if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
                frameChonLoc.setBackgroundColor(Color.parseColor("#FF222222"));
            else
                frameChonLoc.setBackgroundColor(Color.WHITE);
        }

        if(tabIndex==1)
        {
            if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
                frameValbeZo.setBackgroundColor(Color.parseColor("#FF222222"));
            else
                frameValbeZo.setBackgroundColor(Color.WHITE);
        }

        if(tabIndex==2)
        {
            if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
                frameTongHop.setBackgroundColor(Color.parseColor("#FF222222"));
            else
                frameTongHop.setBackgroundColor(Color.WHITE);
        }

        if(tabIndex==3)
        {
            if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
                framePhapLuat.setBackgroundColor(Color.parseColor("#FF222222"));
            else
                framePhapLuat.setBackgroundColor(Color.WHITE);
        }

        if(tabIndex==4)
        {
            if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
                frame24h.setBackgroundColor(Color.parseColor("#FF222222"));
            else
                frame24h.setBackgroundColor(Color.WHITE);
        }
        return view;
    }

    /**
     * Paints this tab as selected in the current palette and the other four as unselected, sets
     * tabType 1, clears the adapter and loads the first page of this tab's query. Exceptions from
     * clearing or loading are dropped. The other select methods repeat these steps with their own
     * tabType.
     */
    public void selectValbeZo()
    {
        if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
        {
            frameValbeZo.setBackgroundColor(Color.parseColor("#FF222222"));
            frame24h.setBackgroundColor(Color.BLACK);
            framePhapLuat.setBackgroundColor(Color.BLACK);
            frameTongHop.setBackgroundColor(Color.BLACK);
            frameChonLoc.setBackgroundColor(Color.BLACK);
        }
        else
        {
            frameValbeZo.setBackgroundColor(Color.WHITE);
            frame24h.setBackgroundColor(Color.parseColor("#dadedd"));
            framePhapLuat.setBackgroundColor(Color.parseColor("#dadedd"));
            frameTongHop.setBackgroundColor(Color.parseColor("#dadedd"));
            frameChonLoc.setBackgroundColor(Color.parseColor("#dadedd"));
        }

        // Must be set before loadByTab, which reads it to pick the query; loadNextPage reads it
        // again for later pages.
        tabType = 1;
        try
        {
            adapter.clear();

            loadByTab();
        }
        catch (Exception e){}
    }

    /**
     * Tab 2 maps to tabType 3.
     */
    public void selectTongHop()
    {
        if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
        {
            frameTongHop.setBackgroundColor(Color.parseColor("#FF222222"));
            frame24h.setBackgroundColor(Color.BLACK);
            framePhapLuat.setBackgroundColor(Color.BLACK);
            frameValbeZo.setBackgroundColor(Color.BLACK);
            frameChonLoc.setBackgroundColor(Color.BLACK);
        }
        else
        {
            frameTongHop.setBackgroundColor(Color.WHITE);
            frameValbeZo.setBackgroundColor(Color.parseColor("#dadedd"));
            frame24h.setBackgroundColor(Color.parseColor("#dadedd"));
            framePhapLuat.setBackgroundColor(Color.parseColor("#dadedd"));
            frameChonLoc.setBackgroundColor(Color.parseColor("#dadedd"));
        }

        tabType = 3;
        try
        {
            adapter.clear();
            loadByTab();
        }
        catch (Exception e){}
    }

    /**
     * Tab 3 maps to tabType 4. This method also notifies the adapter right after clearing, before
     * the load adds anything.
     */
    public void selectPhapLuat()
    {
        if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
        {
            framePhapLuat.setBackgroundColor(Color.parseColor("#FF222222"));
            frame24h.setBackgroundColor(Color.BLACK);
            frameTongHop.setBackgroundColor(Color.BLACK);
            frameValbeZo.setBackgroundColor(Color.BLACK);
            frameChonLoc.setBackgroundColor(Color.BLACK);
        }
        else
        {
            framePhapLuat.setBackgroundColor(Color.WHITE);
            frameTongHop.setBackgroundColor(Color.parseColor("#dadedd"));
            frameValbeZo.setBackgroundColor(Color.parseColor("#dadedd"));
            frame24h.setBackgroundColor(Color.parseColor("#dadedd"));
            frameChonLoc.setBackgroundColor(Color.parseColor("#dadedd"));
        }

        tabType = 4;
        try
        {
            adapter.clear();
            adapter.notifyDataSetChanged();

            loadByTab();
        }
        catch (Exception e){}
    }

    /**
     * Tab 4 maps to tabType 5.
     */
    public void select24h()
    {
        if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
        {
            frame24h.setBackgroundColor(Color.parseColor("#FF222222"));
            framePhapLuat.setBackgroundColor(Color.BLACK);
            frameTongHop.setBackgroundColor(Color.BLACK);
            frameValbeZo.setBackgroundColor(Color.BLACK);
            frameChonLoc.setBackgroundColor(Color.BLACK);
        }
        else
        {
            frame24h.setBackgroundColor(Color.WHITE);
            framePhapLuat.setBackgroundColor(Color.parseColor("#dadedd"));
            frameTongHop.setBackgroundColor(Color.parseColor("#dadedd"));
            frameValbeZo.setBackgroundColor(Color.parseColor("#dadedd"));
            frameChonLoc.setBackgroundColor(Color.parseColor("#dadedd"));
        }

        tabType = 5;
        try
        {
            adapter.clear();

            loadByTab();
        }
        catch (Exception e){}
    }

    /**
     * Tab 0 maps to tabType 2, the same mapping initAdapter uses.
     */
    public void selectChonLoc()
    {
        if(AppUtils.getSetting(FirstActivity.activity,"color").equalsIgnoreCase("1"))
        {
            frameChonLoc.setBackgroundColor(Color.parseColor("#FF222222"));
            framePhapLuat.setBackgroundColor(Color.BLACK);
            frameTongHop.setBackgroundColor(Color.BLACK);
            frameValbeZo.setBackgroundColor(Color.BLACK);
            frame24h.setBackgroundColor(Color.BLACK);
        }
        else
        {
            frameChonLoc.setBackgroundColor(Color.WHITE);
            framePhapLuat.setBackgroundColor(Color.parseColor("#dadedd"));
            frameTongHop.setBackgroundColor(Color.parseColor("#dadedd"));
            frameValbeZo.setBackgroundColor(Color.parseColor("#dadedd"));
            frame24h.setBackgroundColor(Color.parseColor("#dadedd"));
        }

        tabType = 2;
        try
        {
            adapter.clear();

            loadByTab();
        }catch (Exception e){}
    }

    /**
     * Drives paging. It starts in the loading state with a count of zero, so the first non-empty
     * callback only records the count. After that, when the list end is within threshold rows of
     * the visible window and the list has at least 5 rows, it marks loading and asks for the page
     * after nextPageToken. The flag clears when the row count changes.
     */
    public class ScrollListener implements AbsListView.OnScrollListener
    {
        private boolean loading = true;
        private int lastCount = 0;
        /**
         * Number of rows left below the visible window at which the next page is requested.
         */
        private int threshold = 2;

        public ScrollListener()
        {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            // A shorter list is another tab's list: count from it.
            if (totalItemCount < lastCount)
            {
                loading = false;
                lastCount = totalItemCount;
            }

            // When the total is greater than the last count, more items have
            // been added, so we're done loading.
            if (loading && totalItemCount > lastCount)
            {
                loading = false;
                lastCount = totalItemCount;
            }
            // When the amount of items visible to the end of the list
            // are less than or equal to the threshold value, append more items

            if (!loading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + threshold)) && totalItemCount >= 5)
            {

                // Perform the request
                loading = true;

                // loading was set just above so that callbacks during the request do not ask
                // again. A failed request leaves it true until the row count changes.
                try
                {

                    AppUtils.log("load more");

                    loadNextPage(nextPageToken);

                }
                catch (Exception e)
                {
                    AppUtils.log("next page eror");
                }
            }

            // When row 5 is the first visible row, the shared scrollPosition returns to 0.
            if(firstVisibleItem > 0 && firstVisibleItem == 5)
            {
                scrollPosition = 0;
            }
        }
    }

    /**
     * Builds the adapter over videoGroups, maps the saved tab number to tabType and loads that
     * tab's first page. If the setting does not parse as an integer, tab 2 (tabType 3) is used.
     * Every exception is dropped.
     */
    private void initAdapter()
    {
        try
        {
            scrollPosition = 0;

            adapter = new VideoAdapter(getActivity().getApplicationContext(), getActivity().getSupportFragmentManager(), R.layout.firt_activity, videoGroups);

            try
            {
                tabIndex =Integer.parseInt(AppUtils.getSetting(FirstActivity.appContext, "tab"));
            }catch (Exception e){ tabIndex=2; }

            // Tab 1 gives tabType 1, 2 gives 3, 3 gives 4, 4 gives 5 and 0 gives 2, matching the
            // select methods. Any other number leaves tabType at its current static value.
            if(tabIndex==1)
                tabType = 1;
            if(tabIndex==2)
                tabType = 3;
            if(tabIndex==3)
                tabType = 4;
            if(tabIndex==4)
                tabType = 5;
            if(tabIndex==0)
                tabType =2;

            loadByTab();
        }
        catch (Exception e)
        {

        }
    }

    // Moves every pending video into its own group shown by the adapter
    private void groupPendingVideos()
    {
        // Takes videos from the front, so groups are appended in pendingVideos order and the list
        // ends empty.
        while (pendingVideos.size() > 0)
        {
            VideoGroup group = new VideoGroup();
            ArrayList<VideoItem> items = new ArrayList<VideoItem>();

            items.add(pendingVideos.get(0));
            pendingVideos.remove(0);

            group.videos = items;
            videoGroups.add(group);
        }

    }

    /**
     * Picks the search query for the current tabType and loads its first page. These queries must
     * match the ones in loadNextPage, or later pages come from a different search.
     */
    public void loadByTab()
    {

        // The formatted date is only logged.
        String date=new SimpleDateFormat("dd+MM+yyyy").format(new Date());

        AppUtils.log(date);

        if(tabType==5)
        {
            loadVideos("order=date&q=ngoại+hạng+anh");
        }

        if(tabType==4)
        {
            loadVideos("order=date&q=La+liga+tay+ban+nha");
        }

        if(tabType==3)
        {
            loadVideos("order=date&q=xoilac.tv");
        }

        if(tabType==1)
        {
            loadVideos("order=date&q=the+thao+bong+da");
        }

        if(tabType==2)
        {
            loadVideos("order=date&q=tin+Asiads+2018");
        }
    }

    /**
     * Fetches a first page: MaterialMenuView.a("") is followed by the query, type=video and the
     * key built by AppUtils.getKeyPart and AppUtils.decodeKey. It records nextPageToken and parses
     * the items the same way parseVideos does.
     */
    public void loadVideos(String url)
    {

        HttpClient httpClient = new HttpClient();
        String id_key = AppUtils.getKeyPart(2,0);
        id_key = AppUtils.decodeKey(id_key);
        JSONObject videosJson = httpClient.getJson(MaterialMenuView.a("") + url+"&type=video&key="+id_key);

        try
        {
            // If "items" cannot be read, the outer catch only logs, and nothing is added or
            // notified.
            JSONArray items = videosJson.getJSONArray("items");

            nextPageToken = videosJson.optString("nextPageToken");
            AppUtils.log(nextPageToken);

            // Drops videos left staged by a parse that stopped early, so only this page is
            // grouped.
            pendingVideos.clear();
            // Walks the items from last to first and inserts each at index 0, so the lists end in
            // response order: items A, B, C give C, then B C, then A B C. Grouping waits for index
            // 0, so an empty items array adds nothing and does not notify.
            for (int i = items.length() - 1; i >= 0; i--)
            {
                currentVideo = new VideoItem();
                JSONObject videoJson = items.getJSONObject(i);

                try
                {
                    // getBytes with ISO-8859-1 turns each char into one byte, and decoding those
                    // bytes as UTF-8 rebuilds characters whose UTF-8 bytes had been read one per
                    // char. Only UnsupportedEncodingException is caught, so a missing snippet or
                    // title ends the loop through the outer catch.
                    currentVideo.title = new String(videoJson.getJSONObject("snippet").getString("title").getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                try
                {
                    // An item without id.videoId keeps an unset videoId and is still added.
                    currentVideo.videoId = videoJson.getJSONObject("id").getString("videoId");
                } catch (Exception e) {

                }

                try
                {
                    currentVideo.subtitle = new String(videoJson.getJSONObject("snippet").getString("channelTitle").getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                // This lookup has no inner catch: an item without snippet.publishedAt ends the
                // page here, and the videos already staged stay ungrouped in pendingVideos.
                String publishedAt = videoJson.getJSONObject("snippet").getString("publishedAt");

                try
                {
                    String[] array = publishedAt.split("T");
                    String publishedDate = array[0];

                    // Appends the part of publishedAt before the first "T" to the channel name.
                    currentVideo.subtitle += " - " + publishedDate;

                } catch (Exception e) {

                }

                try
                {
                    // Uses the "default" entry of the thumbnails object.
                    currentVideo.thumbnailUrl = new String(videoJson.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url").getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                videoList.add(0, currentVideo);
                pendingVideos.add(0, currentVideo);

                // After index 0, the last item walked, the staged page becomes groups and the
                // adapter is notified once per page.
                if (i == 0)
                {

                    groupPendingVideos();
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e)
        {
            AppUtils.log(e.toString());
        }
    }

    /**
     * Builds the YouTube Data API search address for the page after nextToken, asking for 50
     * results with snippets. It adds the same query loadByTab uses for this tabType and passes the
     * address to parseVideos. For a tabType outside 1 to 5 the address has no query.
     */
    public void loadNextPage(String nextToken)
    {

        // The trailing "&" lets the query parameters be appended directly.
        String url = "https://www.googleapis.com/youtube/v3/search?pageToken=" + nextToken + "&part=snippet&maxResults=50&";


        if(tabType==5)
        {
            url+="order=date&q=ngoại+hạng+anh";
        }

        if(tabType==4)
        {
            url+="order=date&q=La+liga+tay+ban+nha";
        }

        if(tabType==3)
        {
            url+="order=date&q=xoilac.tv";
        }

        if(tabType==1)
        {
            url+="order=date&q=the+thao+bong+da";
        }

        if(tabType==2)
        {
            url+="order=date&q=tin+Asiads+2018";
        }

        AppUtils.log(url);

        parseVideos(url);
    }

    /**
     * Fetches the address with type=video and the key from AppUtils, stores the new nextPageToken,
     * and appends the parsed items after the groups already shown. Unlike loadVideos, it does not
     * clear pendingVideos first.
     */
    public void parseVideos(String url)
    {
        HttpClient httpClient = new HttpClient();
        String id_key = AppUtils.getKeyPart(2,0);
        id_key = AppUtils.decodeKey(id_key);
        JSONObject videosJson = httpClient.getJson(url+"&type=video&key="+id_key);

        try
        {
            JSONArray items = videosJson.getJSONArray("items");

            nextPageToken = videosJson.optString("nextPageToken");
            AppUtils.log(nextPageToken);

            // The same reverse walk and front insertion as in loadVideos, so this page's groups
            // keep response order.
            for (int i = items.length() - 1; i >= 0; i--)
            {
                currentVideo = new VideoItem();
                JSONObject videoJson = items.getJSONObject(i);

                try
                {
                    currentVideo.title = new String(videoJson.getJSONObject("snippet").getString("title").getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                try
                {
                    currentVideo.videoId = videoJson.getJSONObject("id").getString("videoId");
                } catch (Exception e) {

                }

                try
                {
                    currentVideo.subtitle = new String(videoJson.getJSONObject("snippet").getString("channelTitle").getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                String publishedAt = videoJson.getJSONObject("snippet").getString("publishedAt");

                try
                {
                    String[] array = publishedAt.split("T");
                    String publishedDate = array[0];

                    currentVideo.subtitle += " - " + publishedDate;

                } catch (Exception e) {

                }

                try
                {
                    currentVideo.thumbnailUrl = new String(videoJson.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url").getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }

                // Pages A B then C D leave videoList as C D A B, while videoGroups holds A B C D.
                videoList.add(0, currentVideo);
                pendingVideos.add(0, currentVideo);

                if (i == 0)
                {

                    groupPendingVideos();
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e)
        {
            AppUtils.log(e.toString());
        }

    }
}
