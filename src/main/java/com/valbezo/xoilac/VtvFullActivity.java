/*
 * Full-screen screen that loads app.channelUrl into an HTML5WebView2 inside a LinearLayout
 * container, with a label that shares a store link to the app. The Back key finishes the screen,
 * and onDestroy destroys the web view.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VtvFullActivity extends Activity {
   
	
	 HTML5WebView2 webView;
	 LinearLayout webContainer;
	 Activity activity;
	 TextView shareView;
	 
	 

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    activity = this;
	    
	    // The title feature must be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                       WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    setContentView(R.layout.layoutfullscreenvtv);
	    
	    // Runs after setContentView because loadPage looks up the container in this layout.
	    loadPage(app.channelUrl);
	    
	    shareView = (TextView)findViewById(R.id.txtsharetv);
	    
	    shareView.setOnClickListener(new View.OnClickListener(){
	    	    @Override
	    	    public void onClick(View v) {  
	    	    	shareApp();
			
	    	    }
	        
	    	});

	  }
	
	  
	  private void loadPage(String linkUrl)
	  {
			webContainer =	(LinearLayout)findViewById(R.id.webviewvtvfulll);
			
		    webView = new HTML5WebView2(this);
		    
		    webView.loadUrl(linkUrl);
		    
		    // The view returned by getLayout, not the web view itself, is what goes into the
		    // container.
		    webContainer.addView(webView.getLayout());
	  }
	  
	  
	  @Override
	    protected void onDestroy()
	    {
	    	 super.onDestroy();
	    	 
	    	 try
	    	 {
	    		 // Runs after super.onDestroy; exceptions are dropped, e.g. when loadPage never
	    		 // created the view.
	    		 webView.destroy();
	    	 }
	    	 catch(Exception e)
	    	 {}
	    }
	  

	  
	    
	    @Override
	    public void onBackPressed() {
	       super.onBackPressed();
	       finish();
	    }
	    
	
		@Override
		     public boolean onKeyDown(int keyCode, KeyEvent event) 
		    {
		        if(keyCode == KeyEvent.KEYCODE_BACK)
		        {
		        	 // Returning true consumes Back here, so the default key handling is skipped
		        	 // and the screen simply finishes.
		        	 finish();
		        	 return true;
		        }
		       
		       
		        return super.onKeyDown(keyCode, event);
		    }
		
		public void shareApp()
		  {
			  try
			  {
				  // Same share chooser as Main: a store link built from the package name.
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
