/*
 * Full-screen activity that plays a video with standard media controls and offers a share action
 * from both an icon and a text label. The video URI is parsed from the string that
 * MaterialMenuView.a returns. Playback follows the activity lifecycle: it pauses in onPause,
 * resumes in onResume and stops in onStop. Each player call is wrapped in a try block, so an error
 * there leaves the activity running without video.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.balysv.materialmenu.MaterialMenuView;

public class mainfull extends Activity {
    public Activity activity;
    ImageView shareImage;
    TextView shareText;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main_vvv);
        activity = this;
        shareImage = (ImageView) findViewById(R.id.imgsharenow);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        shareText = (TextView) findViewById(R.id.txtsharetv);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        videoView = (VideoView) findViewById(R.id.surface_view);

        // Any exception while building the URI or setting up playback is ignored, and the screen
        // then shows no video.
        try {
            String URLstring = "";
            URLstring = MaterialMenuView.a(URLstring);
            Uri video = Uri.parse(URLstring);
            videoView.setVideoURI(video);

            MediaController mediaController = new MediaController(this);
            videoView.setMediaController(mediaController);
            videoView.requestFocus();
            videoView.postInvalidateDelayed(100);

            // start is posted to run on the UI thread after onCreate returns, rather than being
            // called directly during setup.
            videoView.post(new Runnable() {

                @Override
                public void run() {
                    videoView.start();
                }
            });


        } catch (Exception ex) {

        }


    }

    @Override
    protected void onStop() {
        try {
            videoView.stopPlayback();
        } catch (Exception ex) {

        }
        super.onStop();


    }

    @Override
    protected void onPause() {
        try {
            videoView.pause();
        } catch (Exception ex) {

        }
        super.onPause();


    }

    @Override
    protected void onResume() {
        try {
            videoView.resume();
        } catch (Exception ex) {

        }

        super.onResume();


    }


    /**
     * Shares this app's Play Store link as plain text through a chooser; if that fails, the error
     * is only printed.
     */
    public void shareApp() {
        try {
            String text = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            ShareCompat.IntentBuilder.from(activity).setType("text/plain").setChooserTitle("Chia sẽ Xoilac TV đến bạn bè !").setText(text).startChooser();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
