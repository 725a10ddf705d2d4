/*
 * Builds its title views from the pager's adapter when setViewPager is called, and keeps the
 * marked title in step with the pager through a page change listener. setViewPager must be called
 * before setOnPageChangeListener, which forwards to the stored pager.
 */
package com.alvator.casoslov;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title strip over a ViewPager: one title per page, the current one marked; a tap on a title
 * turns the pager to that page.
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clears old titles so a second call does not add a second set.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each title an equal share of the strip.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        markTitle(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTitle(position);
            }
        });
    }

    /** Hands the pager's page events on to the listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Child index equals page index because titles are added in page order. With three pages and
     * position 1, the middle title turns white on red and the others dark grey on transparent.
     */
    private void markTitle(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setSelected(i == position);
            title.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
            title.setBackgroundColor(i == position ? Color.parseColor("#CC0000") : Color.TRANSPARENT);
        }
    }
}
