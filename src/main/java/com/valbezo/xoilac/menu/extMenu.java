/*
 * Wraps each layout an activity sets in a SlidingMenu: the inflated layout becomes the content, a
 * new FrameLayout becomes the menu panel, and a MenuFragment is put in that frame.
 */
package com.valbezo.xoilac.menu;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The base of FirstActivity: its content sits in a SlidingMenu beside a MenuFragment.
 */
public class extMenu extends AppCompatActivity {
    private SlidingMenu slidingMenu;

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
        FrameLayout menuFrame = new FrameLayout(this);
        // The frame needs an id before a fragment transaction can target it, and generateViewId
        // gives one that does not clash with the layout's ids.
        menuFrame.setId(View.generateViewId());
        slidingMenu.setMenu(menuFrame);
        super.setContentView(slidingMenu);
        getSupportFragmentManager().beginTransaction().replace(menuFrame.getId(), new MenuFragment()).commit();
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
