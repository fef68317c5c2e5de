// Stands in for the Material TabLayout: a row of equal-width tabs, one selected, with a selection listener.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends FrameLayout {

    // Child 0: tab i's view is the strip's child i.
    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private OnTabSelectedListener listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    // The first tab added is selected.
    public void addTab(Tab tab) {
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (tabs.size() == 1) {
            tab.select();
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // Throws for an index out of range, unlike Material's TabLayout, which returns null.
        return tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return tabs.indexOf(selected);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    void selectTab(Tab tab) {
        Tab old = selected;
        // Only this field changes and no tab view gets the selected state, unlike Material's
        // TabLayout, which marks the selected tab view and its custom view.
        selected = tab;
        if (listener == null) {
            return;
        }
        if (old == tab) {
            listener.onTabReselected(tab);
            return;
        }
        if (old != null) {
            listener.onTabUnselected(old);
        }
        listener.onTabSelected(tab);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {

        private final TabLayout parent;
        // Holds the custom view; a tap on it selects the tab unless it is disabled.
        final FrameLayout view;
        private View customView;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new FrameLayout(parent.getContext());
            view.setOnClickListener(v -> select());
        }

        public void setCustomView(View customView) {
            view.removeAllViews();
            this.customView = customView;
            view.addView(customView);
        }

        public View getCustomView() {
            return customView;
        }

        public void select() {
            parent.selectTab(this);
        }
    }
}
