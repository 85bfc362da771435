/*
 * Splash screen that starts several background loads at launch, keeps their results in static
 * fields for later screens, and opens FirstActivity once the category list arrives. onCreate reads
 * the launch extras and bumps a launch-count preference. It then either opens a store page, when
 * the id extra is "0000", or starts the featured, search, latest, news and category loads.
 * FilterCallback calls openFirstActivity, and splashPending limits this to one transition. A
 * 35-second timer and restartApp end the process if the flag is still set. Static fields point at
 * whichever instance ran onCreate last.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.base.callback.Callback;
import com.valbezo.xoilac.display.ScreenSize;
import com.valbezo.xoilac.tracking.Tracker;
import com.valbezo.xoilac.tracking.TrackerConfig;
import com.valbezo.xoilac.network.HttpClient;
import com.valbezo.xoilac.model.VideoItem;
import com.valbezo.xoilac.task.CallbackTask;
import com.valbezo.xoilac.task.HttpTask;
import com.valbezo.xoilac.task.PagedListTask;
import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity
{
	/**
	 * Result arrays filled by the callbacks below; each stays null until its task succeeds.
	 */
	public static VideoItem[] newsItems;
	public static VideoItem[] latestItems;  
	public static VideoItem[] featuredItems;
	public static VideoItem[] filterItems;
	public static PagedListTask newsTask;
	public static HttpTask jsonTask;
	public static PagedListTask categoryTask;
	public String videoUrl;
	public String categoryUrl;
	/**
	 * Cached copy of the "bannerD" preference, read in onCreate.
	 */
	public static String bannerData="";
	/**
	 * Launch counter mirrored from the "diem" preference; starts at 10 and is incremented on each
	 * later launch.
	 */
	public static int points=10;
	private static final String TAG = "StartActivity";
    public Activity activity;
    public String regionUrl1="";
    public String regionUrl2="";
    public String[] categoryNames;
    /**
     * Static handles to the running splash activity, used by the static methods; reassigned on
     * every onCreate.
     */
    static Context appContext;
    static Activity currentActivity;  
    /**
     * Filled from the launch extras; static, so they keep values from an earlier launch in the
     * same process until overwritten.
     */
    public static String intentId="", intentTitle="", intentHtml="";
    /**
     * True while the splash is showing; only openFirstActivity clears it. The 35-second timer and
     * restartApp end the process only while it is still true.
     */
    public static boolean splashPending=true;
    public static TextView copyrightText;
    public static TextView siteText; 
    public static VideoItem currentVideo;
    /**
     * Both lists receive the same VideoItem objects in the same order; they are never cleared
     * here, so repeat launches in one process prepend more items.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    public static ArrayList<VideoItem> videoListMirror = new ArrayList<VideoItem>();

	public StartActivity()
	{
		// Base built from MaterialMenuView.b_3; loadCategories replaces categoryUrl before it is
		// used.
		videoUrl = MaterialMenuView.b_3+"/get_arc_by_catid?catid=6";
		categoryUrl = MaterialMenuView.b_3+com.balysv.materialmenu.MaterialMenuDrawable.b_3;
	}

@Override
protected void onCreate(Bundle savedInstanceState)
{

	// Passing null discards any saved state, so the splash always starts fresh.
	super.onCreate(null);  
    setContentView(R.layout.start_activity);
    
    splashPending=true;
    
    currentActivity=this;
    appContext=this;
    activity = this;
    
    copyrightText = (TextView) findViewById(R.id.txtcpr);
    siteText = (TextView) findViewById(R.id.txtsite);
    
    final Handler handler = new Handler(); 
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {  
    		  copyrightText.setText("Cùng chia sẻ & góp ý để Goalcast ngày càng tốt hơn"); 
      }  
    }, 2000); 

    try
    {
    	
		setupStatusBar();
		
		app.updateBadgeCount(appContext,0);
		
		categoryNames = appContext.getResources().getStringArray(R.array.catdiaphuong);
		
		int n = AppUtils.randomInt(categoryNames.length-14, 0);
		
		// Built from random entries of the catdiaphuong array; loadNews logs one of these and then
		// replaces both with fixed entries 20 and 34.
		regionUrl1 = com.balysv.materialmenu.MaterialMenuDrawable.c_3+categoryNames[n]+"/page/1";
		
		int n2= AppUtils.randomInt(categoryNames.length-14, 0);
		
		regionUrl2 = com.balysv.materialmenu.MaterialMenuDrawable.c_3+categoryNames[n2]+"/page/1";
		
	    bannerData = AppUtils.readPreference(appContext,"bannerD");
	    
  	} 
  	catch (Exception e) 
  	{ 
  		 // Any failure in setup, such as an array too short for the offsets, schedules the delayed
  		 // process kill.
  		 restartApp();
  	}  
	
    if (getIntent().getExtras()!=null)
    {
    	// Every extra is read as a string, and keys are compared case-insensitively, so a later
    	// matching key overwrites an earlier one.
    	for (String key : getIntent().getExtras().keySet())
        {
    		String values = getIntent().getExtras().getString(key);
    		if(key.equalsIgnoreCase("id"))
    		{
    			intentId=values;
    		}
    		if(key.equalsIgnoreCase("titile"))
    		{
    			intentTitle=values;
    		}
    		if(key.equalsIgnoreCase("html"))
    		{
    			intentHtml=values; 
    		}
        } 
    }
    
    
    // count app starts
    try
    {
    	// First launch stores "10"; later launches parse, add one and store back, e.g. "10"
    	// becomes "11". A parse error leaves the stored value unchanged.
    	if(AppUtils.readPreference(appContext,"diem")==null || AppUtils.readPreference(appContext,"diem")=="")
    	{
        		AppUtils.writePreference(appContext,"diem","10");
    	}
    	else
    	{
    		points =  Integer.parseInt(AppUtils.readPreference(appContext,"diem"));
	    	points = points+1;
	    	AppUtils.writePreference(appContext,"diem",points+"");
    	}
    }
    catch(Exception e)
    {
    	
    }
    
    if(AppUtils.isNetworkAvailable(appContext))
    {
		// An id of "0000" means intentHtml carries a package name. Its market URI is opened, with
		// the web store URL as fallback when no app handles market links. No load starts in this
		// branch.
		if(intentId.equalsIgnoreCase("0000"))
		{
			// the push message points to another app in the store
			appContext.getPackageName();
			try  
			{
			    startActivity(  
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intentHtml)));
			} 
			catch (ActivityNotFoundException anfe)
			{
			    startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + intentHtml)));
			}
		}
		else
		{
			// Random index passed to AppUtils.getSearchQuery to choose the search term.
			final int qn = AppUtils.randomInt(10,0);
			
			loadFeatured();
			
			// in the tasks' serial queue, so the list is full before the category task opens FirstActivity
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					loadYoutubeVideos(AppUtils.getSearchQuery(qn));
				}
			});
			
			// initApp computes screen metrics and starts tracking and config before the list loads
			// begin.
			initApp();
			
			loadLatest();
			
			loadNews();
			
			loadCategories();
		}
    }
    else
    {
    	// Offline: only a toast is shown, so the 35-second timer below is the only way the splash
    	// ends.
    	Toast.makeText(appContext, "Vui lòng kiễm tra lại kết nối internet !", Toast.LENGTH_LONG ).show();
    }
    
    // give up if the splash screen is still showing
    final Handler handler2 = new Handler();
    // 35000 ms after onCreate, the process is scheduled to die unless openFirstActivity has
    // already run.
    handler2.postDelayed(new Runnable() {
      @Override
      public void run() { 
    	  if(splashPending)
    	  {
    		  restartApp();
    	  }
      }
    }, 35000);  
    
}
 
@Override
protected void onStart() {
	

	super.onStart();
	      
  	
}


public static void openFirstActivity()
{
	 // Only the first call proceeds. It clears the flag, sleeps 3 s on the calling thread, starts
	 // FirstActivity and finishes the splash. If that throws, restartApp runs with the flag
	 // already cleared, so its kill does not fire.
	 if(splashPending)
	 {
		 splashPending=false;
		 try
		 {
			 
			  Thread.sleep(3000); 
			  
			  Intent i = new Intent(currentActivity, FirstActivity.class);  
			  currentActivity.startActivity(i);  
			  currentActivity.finish();
			
		 }
		 catch(Exception e)
		 {
			 restartApp();
		 } 
	 }
	
}




class FeaturedCallback implements Callback
{
	@Override
	public void onSuccess(Object result) {

		// Stores the featured list; a failure leaves featuredItems as it was.
		featuredItems = (VideoItem[]) result;
	} 

	@Override
	public void onFailure() {
	} 
}


class FilterCallback implements Callback
{
	
	@Override
	public void onSuccess(Object result) {

		// For each item, imageUrl becomes the first src attribute in htmlContent, or "" if there
		// is none. The lazy group stops at the first closing quote, e.g. '<img src="a.jpg"><img
		// src="b.jpg">' gives "a.jpg". The subtitle is set even when matching throws.
		filterItems = (VideoItem[]) result;
		
		for(int i=0; i<filterItems.length; i++)
		{
			try
			{
			
			// first image in the html content
			Pattern p = Pattern.compile("src=\"(.*?)\"");
			
			Matcher m = p.matcher(filterItems[i].htmlContent);
			
			if (m.find())
			{
			    filterItems[i].imageUrl=m.group(1);
			   
			    
			}
			else
			{
				
				filterItems[i].imageUrl="";
				
			}
			
			}
			catch(Exception e)
			{
			
			}
			
			// Appending "000" multiplies the stored timestamp by 1000 in text form before
			// formatting, e.g. 1500000000 becomes "1500000000000".
			filterItems[i].subtitle="Chọn lọc"+" - "+"" + AppUtils.formatTimestamp(filterItems[i].timestamp+"000");
		}
		
		// This successful category load is what moves the app past the splash; onFailure does
		// nothing, leaving it to the timeout.
		openFirstActivity();
		
	}

	@Override
	public void onFailure() {
	}
}




class NewsCallback implements Callback 
{
	@Override
	public void onSuccess(Object result) {

		// Same image extraction as FilterCallback. The first item gets a fixed label instead of a
		// formatted time, and this callback does not open FirstActivity.
		newsItems = (VideoItem[]) result;
		for(int i=0; i<newsItems.length; i++)
		{
			try
			{
			
			// first image in the html content
			Pattern p = Pattern.compile("src=\"(.*?)\"");
			
			Matcher m = p.matcher(newsItems[i].htmlContent);
			
			if (m.find())
			{
			    newsItems[i].imageUrl=m.group(1);
			   
			    
			}
			else
			{
				
				newsItems[i].imageUrl="";
				
			}
			
			}
			catch(Exception e)
			{
			
			}
			
			if(i==0)
			{
				newsItems[i].subtitle="Đề xuất"+" - "+"vừa cập nhật";
			}
			else
			{
				newsItems[i].subtitle="Đề xuất"+" - "+"" + AppUtils.formatTimestamp(newsItems[i].timestamp+"000");
			}
		}
		
	} 

	@Override
	public void onFailure() {

		AppUtils.logMessage("ko tai duoc tin news");
	}
}

class LatestCallback implements Callback
{
	@Override
	public void onSuccess(Object result) {
		
		latestItems = (VideoItem[]) result;
		
	}

	@Override
	public void onFailure() {
	}
}


/**
 * Used by loadConfig, whose outcome is ignored.
 */
class EmptyCallback implements Callback
{
	@Override
	public void onSuccess(Object result) {
		
		
	}

	@Override
	public void onFailure() {
		
	}
}


/**
 * Static variant of the status-bar setup; it reads currentActivity, so it must run after onCreate
 * assigns it.
 */
public static void setupStatusBar()
{
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		try { 
		    Window window = currentActivity.getWindow();
		    // make the status bar translucent
		    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
		            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    // and draw a colored view behind it
		    int statusBarHeight = AppUtils.getStatusBarHeight(currentActivity.getApplicationContext());
		    View statusBarView = new View(currentActivity);
		    statusBarView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));     
			statusBarView.getLayoutParams().height = statusBarHeight;
			ViewGroup decorView = (ViewGroup) window.getDecorView();
		    decorView.addView(statusBarView);
		    statusBarView.setBackgroundColor(Color.parseColor("#006618")); 
			 
	    } catch (Exception ee) {
	    }
		
	}
}


public static void loadYoutubeVideos(String query)
{
	// Permitting everything on the calling thread lets getJson do network work there without a
	// StrictMode violation.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy);

    HttpClient httpClient = new HttpClient();
    
    // Picks one of the keys AppUtils.getRandomKey offers for index s; the request URL is
    // MaterialMenuView.a output, then the query, "&type=video", then the key.
    int s = AppUtils.randomInt(2, 0);
	
    String apiKey = AppUtils.getRandomKey(s);
    
    	
    JSONObject json = httpClient.getJson(MaterialMenuView.a("")+query+"&type=video&key="+""+apiKey);
    
	String value="";
	
    try 

    {
        
            // Any exception from here, including a JSONException from a missing field or one
            // outside the UnsupportedEncodingException catches, ends the whole loop. The items
            // already added stay in the lists.
            JSONArray videoItemsJson = json.getJSONArray("items");

            // walk backwards so that inserting at the front keeps the original order
            for (int i = videoItemsJson.length()-1; i >= 0; --i)
            {
            	
            	currentVideo = new VideoItem();
            	
                JSONObject videoItemJson = videoItemsJson.getJSONObject(i);
                
                try
                {
                	// Takes each char's low byte as a raw byte and decodes the bytes as UTF-8, so
                	// UTF-8 text that was read as Latin-1 gets its characters back.
                	value = new String(videoItemJson.getJSONObject("snippet").getString("title").getBytes("ISO-8859-1"),"UTF-8");
                	
                	currentVideo.title=value;
                	
                } 
                catch (UnsupportedEncodingException e1)
                {} 
                
        	
                try
                {
                	value = videoItemJson.getJSONObject("id").getString("videoId");
                	
                	currentVideo.videoId=value;
                }
                catch (Exception e1)
                {}       
                 
                
                try
                {
                	value = new String(videoItemJson.getJSONObject("snippet").getString("channelTitle").getBytes("ISO-8859-1"),"UTF-8");
                	
                	currentVideo.subtitle=value;
                	
                } 
                catch (UnsupportedEncodingException e1)
                {}
                
                value = videoItemJson.getJSONObject("snippet").getString("publishedAt");
                
                try
                {
                	// Keeps only the part before "T", e.g. "YYYY-MM-DDThh:mm:ssZ" gives
                	// "YYYY-MM-DD", so the subtitle reads "channel - date".
                	value = value.split("T")[0];
                	
                	currentVideo.subtitle=currentVideo.subtitle+" - "+value;
                }
                catch(Exception e)
                {}
                      
                
                try
                {
                	value = new String(videoItemJson.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url").getBytes("ISO-8859-1"),"UTF-8");
                	
                	currentVideo.imageUrl=value;
                	
                	
                } 
                catch (UnsupportedEncodingException e1)
                {
                }
                
                currentVideo.description="";
                // The same object goes into both lists.
                videoList.add(0,currentVideo); 
                videoListMirror.add(0,currentVideo); 
            } 
        }
        catch (Exception e) 
        {
       	AppUtils.logMessage(e.toString());
        }
        
	}



 public void loadCategories()
 {
     try
 	{
     	 
     	// Uses fixed entry 27 and requests page 1. Its FilterCallback opens FirstActivity, so an
     	// exception here, swallowed below, leaves the splash to time out.
     	categoryUrl = com.balysv.materialmenu.MaterialMenuDrawable.c_3+categoryNames[27]+"/page/";
     	
     	AppUtils.logMessage(categoryUrl);
     	
     	categoryTask = new PagedListTask(TAG, categoryUrl+"1", new FilterCallback());
         categoryTask.execute();
 	}
 	catch(Exception e)
 	{
 		 
 		 
 	}
 	
 }

 
 
 public void loadNews()
 {
     try
 	{
     	 
     	// Chooses one of two fixed news categories, entries 20 or 34, and logs the randomly built
     	// URL before replacing it.
     	if(AppUtils.randomInt(2,1)==1)
     	{
     		AppUtils.logMessage(regionUrl1);
     		
     		regionUrl1 = com.balysv.materialmenu.MaterialMenuDrawable.c_3+categoryNames[20]+"/page/";
     		
     		newsTask = new PagedListTask(TAG, regionUrl1+"1", new NewsCallback());
     	}
     	else
     	{
     		AppUtils.logMessage(regionUrl2);
     		
     		regionUrl2 = com.balysv.materialmenu.MaterialMenuDrawable.c_3+categoryNames[34]+"/page/";
     		
         	newsTask = new PagedListTask(TAG, regionUrl2+"1", new NewsCallback());
     	}
     	
         newsTask.execute();
        
 	}
 	catch(Exception e)
 	{
 		 
 		 
 	}
 	
 }

 public void loadLatest()
 {
     try
 	{
     	 
     	
     		AppUtils.logMessage(videoUrl);
     		
     		// jsonTask is static and was just set by loadFeatured, so after onCreate it refers to
     		// this latest-list task.
     		jsonTask = new HttpTask(TAG, videoUrl, new LatestCallback());
     		jsonTask.execute();
     	
     	
 	}
 	catch(Exception e)
 	{
 		 
 		 
 	}
 	
 }
 
 public void loadFeatured()
 {
     try
 	{
     	
    	 // Featured list URL comes from BaseMemoryCache.sss.
    	 jsonTask = new HttpTask(TAG, BaseMemoryCache.sss, new FeaturedCallback());
		 jsonTask.execute();
 	}
 	catch(Exception e)
 	{
 		 
 		 
 	}
 	
 }
 
 // kills the process after two seconds if the splash screen is still pending
 public static void restartApp()
 {
	 // new Handler() binds to the calling thread's Looper, so this needs a thread that has one;
	 // otherwise the constructor throws and only a log line results.
	 try
     {
		     new Handler().postDelayed(new Runnable()
		     {
		        @Override
		        public void run()
		        { 
		        	if(splashPending)
		        	{
		        		// Runs only if the splash is still pending 2 s later; killProcess, then
		        		// System.exit, ends the app.
		        		android.os.Process.killProcess(android.os.Process.myPid());
		        		System.exit(1);
		        	}
		        }
		     }, 2000);
     }
     catch (Exception e) 
     { 
    	 AppUtils.logMessage("restart eror");
     } 
 }
 
 
 private void computeDisplayMetrics() 
 {
			try
			{
				
				
				Display display = ((WindowManager) currentActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		    	
		    	// get device height and width in pixels
		    	DisplayMetrics metrics = new DisplayMetrics();
		    	display.getMetrics(metrics);
		    	// Stores pixel size and dp width in ScreenSize, e.g. 1080 px at density 3.0 gives
		    	// 360 dp.
		    	ScreenSize.width = metrics.widthPixels;  
		    	ScreenSize.height = metrics.heightPixels;   
		    	// convert device width to dip ( Device Independent Pixels )
		    	ScreenSize.widthDp = Math.round(ScreenSize.width / metrics.density);
				
		    	double a = ScreenSize.width/4.2;
				
		    	// Tile widths are floors of width/4.2 and width/4.8, e.g. 1080 px gives 257 and
		    	// 225.
		    	ScreenSize.smallTileWidth=(int) Math.floor(a); 
				
				double c = ScreenSize.width/4.8;
				
				ScreenSize.largeTileWidth=(int) Math.floor(c);
				
			}
			catch(Exception e)
			{
				
			}
	}
 
 private void initTracking() {
		try {
			// Installs a Tracker built from the current activity; failures are ignored.
			Tracker.install(new Tracker(new TrackerConfig(currentActivity)));
		} catch (Exception e) {

		}
	}
 
 private void loadConfig() {
		new CallbackTask(TAG, new EmptyCallback()).execute();
 }
 
 private void initApp() {
		try {
			// Seeds the first two recentSearches slots with "1111" before the other setup steps.
			// An exception in any step skips the steps after it.
			app.recentSearches[0]="1111";
			app.recentSearches[1]="1111";
			computeDisplayMetrics();
			initTracking();
			loadConfig();
		} catch (Exception e) {
			
		}
	}

}
