/*
 * A full-screen image viewer. onCreate reads the "imagelist" URL list and "startlink" from the
 * launching intent, passes the list to ImagePagerAdapter, and pages to the start link when it is
 * in the list. Each page is a PhotoView whose image Picasso loads from its URL. The HackyViewPager
 * lock state is saved under "isLocked" in onSaveInstanceState and restored when the activity is
 * recreated.
 */
package com.valbezo.xoilac;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valbezo.xoilac.base.HackyViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows the images passed in through the intent in a swipeable pager,
 * starting at the given link.
 */
public class ImageViewActivity extends Activity {

    private static final String STATE_LOCKED = "isLocked";
    private ViewPager viewPager;
    ArrayList<String> imageUrls ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // The cast requires view_pager in the layout to be a HackyViewPager.
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        setContentView(viewPager);

        Intent intent = getIntent();
         // The list extra must be present, because the adapter reads its size at once.
         imageUrls = intent.getStringArrayListExtra("imagelist");
        String startLink = intent.getStringExtra("startlink");
        viewPager.setAdapter(new ImagePagerAdapter(imageUrls));


        // Without saved state, the pager keeps its default lock setting.
        if (savedInstanceState != null) {
            ((HackyViewPager) viewPager).setLocked(savedInstanceState.getBoolean(
                    STATE_LOCKED, false));
        }

        // indexOf returns -1 when the link is not in the list; for example, "b" in ["a", "c"]
        // gives -1, and the pager stays on page 0.
        int currentIndex = imageUrls.indexOf(startLink);
        if(currentIndex >= 0 && currentIndex < imageUrls.size()){
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * Returns false until onCreate has set the pager.
     */
    private boolean isLockable() {
        return (viewPager != null && (viewPager instanceof HackyViewPager));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (isLockable()) {
            outState.putBoolean(STATE_LOCKED,
                    ((HackyViewPager) viewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    static class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> urls;
        /**
         * Taken once at construction, so later changes to the list are not reflected by getCount.
         */
        private int count;

        ImagePagerAdapter(ArrayList<String> urls) {
            this.urls = urls;
            count = urls.size();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        public View createPhotoView(ViewGroup container, int position) {
            final PhotoView photo = new PhotoView(container.getContext());
            // Loads asynchronously with the application context, so the request is not tied to
            // this activity.
            Picasso.with(container.getContext().getApplicationContext()).load(Uri.parse(urls.get(position))).into(photo);


            // The page is added to the container and returned as its own key. That is why
            // isViewFromObject compares by identity and destroyItem can cast the key back to a
            // View.
            container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }
}
