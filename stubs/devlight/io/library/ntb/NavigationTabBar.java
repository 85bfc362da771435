/*
 * Stand-in for the NavigationTabBar library's NavigationTabBar: a horizontal row of equal-width tabs,
 * one per model, each a TextView with the model's icon on top (tinted with the active colour when
 * selected, the inactive colour otherwise), its title below and, while shown, its badge as a small
 * text beside the title. The selected tab's background is its model's colour. It can be bound to a
 * ViewPager: paging selects the tab and selecting a tab pages the pager.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

public class NavigationTabBar extends LinearLayout {
    /** Told of a tab selection: onStartTabSelected() at its start, onEndTabSelected() at its end. */
    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    /** A tab: icon, colour, title and badge. Built with {@link Model.Builder}. */
    public static class Model {
        private final Drawable icon;
        private int color;
        private final String title;
        private final String badgeTitle;
        private boolean badgeShowing;
        private NavigationTabBar owner;

        Model(Builder builder) {
            icon = builder.icon == null ? null : builder.icon.mutate();
            color = builder.color;
            title = builder.title == null ? "" : builder.title;
            badgeTitle = builder.badgeTitle;
            badgeShowing = builder.badgeTitle != null;
        }

        /** Sets the colour drawn behind this tab while it is selected, and redraws. */
        public void setColor(int color) {
            this.color = color;
            redraw();
        }

        /** Hides the badge, and redraws. */
        public void hideBadge() {
            badgeShowing = false;
            redraw();
        }

        public String getTitle() {
            return title;
        }

        public int getColor() {
            return color;
        }

        public Drawable getIcon() {
            return icon;
        }

        private void redraw() {
            if (owner != null) {
                owner.refreshTabs();
            }
        }

        /** Builds a tab model: new Model.Builder(icon, color).title(title).badgeTitle(badgeTitle).build(). */
        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title = "";
            private String badgeTitle;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            /** Sets the title. */
            public Builder title(String title) {
                this.title = title;
                return this;
            }

            /** Sets the badge's text; the badge shows. */
            public Builder badgeTitle(String badgeTitle) {
                this.badgeTitle = badgeTitle;
                return this;
            }

            /** Builds the model. */
            public Model build() {
                return new Model(this);
            }
        }
    }

    private static final float BADGE_TEXT_SCALE = 0.7f;

    private ArrayList<Model> models = new ArrayList<Model>();
    private int selectedIndex = -1;
    private int activeColor = 0xFFFFFFFF;
    private int inactiveColor = 0x99FFFFFF;
    private boolean behaviorEnabled;
    private OnTabBarSelectedIndexListener selectedListener;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final ViewPager.OnPageChangeListener pagerWatcher = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (position != selectedIndex && position >= 0 && position < models.size()) {
                select(position, false);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NavigationTabBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows these models, one tab each; no tab is selected afterwards. */
    public void setModels(ArrayList<Model> models) {
        for (Model model : this.models) {
            if (model.owner == this) {
                model.owner = null;
            }
        }
        this.models = models == null ? new ArrayList<Model>() : models;
        selectedIndex = -1;
        removeAllViews();
        for (int i = 0; i < this.models.size(); i++) {
            Model model = this.models.get(i);
            model.owner = this;
            addView(newTab(i), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        refreshTabs();
    }

    public ArrayList<Model> getModels() {
        return models;
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setActiveColor(int color) {
        activeColor = color;
        refreshTabs();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refreshTabs();
    }

    /** Kept only; this stand-in does not hide on scroll. */
    public void setBehaviorEnabled(boolean enabled) {
        behaviorEnabled = enabled;
    }

    /** Binds the pager (once per pager) and selects tab and page {@code index}. */
    public void setViewPager(ViewPager viewPager, int index) {
        if (viewPager != pager) {
            if (pager != null) {
                pager.removeOnPageChangeListener(pagerWatcher);
            }
            pager = viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(pagerWatcher);
            }
        }
        if (index >= 0 && index < models.size()) {
            select(index, true);
        } else if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        selectedListener = listener;
    }

    /** Every callback of the bound pager is passed on to this listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private TextView newTab(final int index) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < models.size()) {
                    select(index, true);
                }
            }
        });
        return tab;
    }

    /** Selects a tab: onStartTabSelected(), then the pager's page (if asked), the colours, then onEndTabSelected(). */
    private void select(int index, boolean movePager) {
        Model model = models.get(index);
        if (selectedListener != null) {
            selectedListener.onStartTabSelected(model, index);
        }
        selectedIndex = index;
        if (movePager && pager != null) {
            pager.setCurrentItem(index);
        }
        refreshTabs();
        if (selectedListener != null) {
            selectedListener.onEndTabSelected(model, index);
        }
    }

    void refreshTabs() {
        int count = Math.min(getChildCount(), models.size());
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) getChildAt(i);
            Model model = models.get(i);
            boolean selected = i == selectedIndex;
            int tint = selected ? activeColor : inactiveColor;
            if (model.icon != null) {
                model.icon.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
                int size = (int) (24 * getResources().getDisplayMetrics().density);
                model.icon.setBounds(0, 0, size, size);
            }
            tab.setCompoundDrawables(null, model.icon, null, null);
            tab.setTextColor(tint);
            tab.setText(label(model));
            tab.setSelected(selected);
            if (selected) {
                tab.setBackgroundColor(model.color);
            } else {
                tab.setBackground(null);
            }
        }
    }

    private static CharSequence label(Model model) {
        if (!model.badgeShowing || model.badgeTitle == null || model.badgeTitle.isEmpty()) {
            return model.title;
        }
        String badge = model.badgeTitle;
        String text = model.title.isEmpty() ? badge : model.title + " " + badge;
        SpannableString label = new SpannableString(text);
        label.setSpan(new RelativeSizeSpan(BADGE_TEXT_SCALE), text.length() - badge.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return label;
    }
}
