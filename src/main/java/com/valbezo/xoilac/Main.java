/*
 * Screen that plays one video stream in a VideoView, offers share and full-screen buttons, and
 * fills two containers with native ads. The stream address comes from MaterialMenuView.a. Each
 * native ad falls back to its own AdMob banner when it fails to load. Lifecycle callbacks pause,
 * resume and stop playback, and these calls catch and drop any exception. The full-screen button
 * hands over to mainfull and finishes this screen.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.balysv.materialmenu.MaterialMenuView;
import com.valbezo.xoilac.menu.MenuFragment;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main extends Activity{
	
	/**
	 * Holds this instance for the anonymous listeners and setupStatusBar; it must be set before
	 * setupStatusBar runs.
	 */
	public Activity activity;
	public TextView scheduleButton;
	public TextView fullscreenButton;
    VideoView videoView;
    ImageView shareButton;
    AdView headerAd;
    AdView headerAd2;

    private NativeAd nativeAd;

    private NativeAd nativeAd2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main_vv);
	activity = this;

	setupStatusBar(); 
	
	scheduleButton = (TextView)findViewById(R.id.txtlichthidau);
	fullscreenButton = (TextView)findViewById(R.id.txtfullscreen);
	// Both labels use the typeface held statically by MenuFragment.
	scheduleButton.setTypeface(MenuFragment.agencyFont); 
	fullscreenButton.setTypeface(MenuFragment.agencyFont); 
	
	
	fullscreenButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v){
			try
			{
				// Pauses the player before leaving; any exception is swallowed so the switch to
				// full screen still happens.
				videoView.pause();
			}
			catch(Exception e)
			{}
	
		Intent intent = new Intent(Main.this, mainfull.class); 
		activity.startActivity(intent);
		// Finishing here means Back from mainfull does not return to this screen.
		activity.finish();
		}
	});
	
	
	// This label's click shares the app, the same action as shareButton.
	scheduleButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v){
			shareApp();
			}
	});
	
	 
	   videoView = (VideoView)findViewById(R.id.surface_view);
	   String link ="";
	   
	   try
       { 
		   // Any exception from here through the posted start leaves the view without playback,
		   // and onCreate carries on with the ads.
		   link = MaterialMenuView.a(""); 
	   videoView.setVideoURI(Uri.parse(link));
	   videoView.setMediaController(new MediaController(this));
	   videoView.requestFocus();
	   videoView.postInvalidateDelayed(100);
	   
	   // Posting start to the view's queue runs it after the current layout pass instead of inside
	   // onCreate.
	   videoView.post ( new Runnable ( ) {  
	       @Override
	       public void run() {
	           videoView.start( ); 
	       }
	   } );
	   
       }
       catch(Exception e)
       {} 
	   
	   
	    shareButton = (ImageView)findViewById(R.id.imgsharenow);
	    
	    shareButton.setOnClickListener(new View.OnClickListener(){
	    @Override
	    public void onClick(View v) {  
	    	    shareApp();
	    }
	    });
	    
	    
	    
	    headerAd = (AdView) findViewById(R.id.adViewHeader);
	    headerAd2 = (AdView) findViewById(R.id.adViewHeader1);
	  
        // First native ad: on load it is rendered at HEIGHT_300 into banner_container; on error,
        // headerAd is loaded instead.
        nativeAd = new NativeAd(getApplicationContext(), ""); 
        nativeAd.setAdListener(new NativeAdListener() {
            @Override 
            public void onMediaDownloaded(Ad ad) { 
            }

            @Override
            public void onError(Ad ad, AdError adError) {
				AppUtils.logMessage("eror ad2");
				// fall back to the AdMob banner
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 
			       // The fallback banner is given wrap_content size before its request is sent.
			       headerAd.setLayoutParams(layoutParams);
			       
			       AdRequest adRequest = new AdRequest.Builder().build();
				    
			       headerAd.loadAd(adRequest); 
              } 

            @Override
            public void onAdLoaded(Ad ad) {
               // The rendered view is appended, so the container keeps any views it already holds.
               final View adView = NativeAdView.render(getApplicationContext(), nativeAd, NativeAdView.Type.HEIGHT_300,app.defaultAdAttributes);
                LinearLayout nativeAdContainerMini =  (LinearLayout) findViewById(R.id.banner_container);
                nativeAdContainerMini.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }  

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }); 
        nativeAd.loadAd();  
        
        

        // Second native ad, same pattern: HEIGHT_400 into banner_container2, with headerAd2 as the
        // fallback.
        nativeAd2 = new NativeAd(getApplicationContext(), ""); 
        nativeAd2.setAdListener(new NativeAdListener() {
            @Override 
            public void onMediaDownloaded(Ad ad) { 
            }

            @Override
            public void onError(Ad ad, AdError adError) {
				AppUtils.logMessage("eror ad2");
				// fall back to the AdMob banner
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				 
			       headerAd2.setLayoutParams(layoutParams);
			       
			       AdRequest adRequest = new AdRequest.Builder().build();
				    
			       headerAd2.loadAd(adRequest); 
              } 

            @Override
            public void onAdLoaded(Ad ad) {
               final View adView = NativeAdView.render(getApplicationContext(), nativeAd2, NativeAdView.Type.HEIGHT_400,app.defaultAdAttributes);
                LinearLayout nativeAdContainerMini =  (LinearLayout) findViewById(R.id.banner_container2);
                nativeAdContainerMini.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }  

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }); 
        nativeAd2.loadAd();  
	    
}
	
	@Override
	protected void onStop()
	{
		try
	    {
		// stopPlayback releases the player; VideoView.resume in onResume reopens the video when
		// the screen returns.
		videoView.stopPlayback();
	    }
	    catch(Exception e)
	    {}
		
			super.onStop();
	}

	@Override
	protected void onPause() {
		try
		{
			videoView.pause();
		}
		catch(Exception e)
		{}
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		try
		{
			videoView.resume();
		}
		catch(Exception e)
		{}
		
		super.onResume();
	}
	
	
	public void setupStatusBar()
	{
		// On KitKat and later, the status bar is made translucent and a colored view of the same
		// height is laid behind it. The decor view is a FrameLayout, hence the FrameLayout params.
		// Any failure leaves the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try { 
			    Window window = activity.getWindow();
			    // make the status bar translucent
			    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			    // and draw a colored view behind it
			    int statusBarHeight = AppUtils.getStatusBarHeight(activity.getApplicationContext());
			    View statusBarView = new View(activity);
				statusBarView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));     
				// The WRAP_CONTENT height is replaced by the measured status-bar height so the
				// colored view covers exactly the bar.
				statusBarView.getLayoutParams().height = statusBarHeight;
				ViewGroup decorView = (ViewGroup) window.getDecorView();
			    decorView.addView(statusBarView);
			    statusBarView.setBackgroundColor(Color.parseColor("#006618")); 
				 
		    } catch (Exception ee) {
		    }
			
		}
	}
	
	
	public void shareApp()
	  {
		  try
		  {
			  // Shares a store-listing link built from this app's package name through a
			  // text/plain chooser; errors are only printed.
			  String shareSubText="https://play.google.com/store/apps/details?id="+ activity.getPackageName();
				ShareCompat.IntentBuilder.from(
					activity)
					.setType("text/plain")
					.setChooserTitle("Chia sẽ Goalcast đến bạn bè !")
					.setText(shareSubText)
					.startChooser();
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
		  }
	    
	  }
}
