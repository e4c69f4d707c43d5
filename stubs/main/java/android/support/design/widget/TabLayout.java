// Stand-in for the design library's TabLayout: a row of tabs built from a ViewPager's pages; a
// tapped tab is selected and the tab listeners hear it.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * Unlike the design library, tabs get no text from getPageTitle, and the pager and the tabs do
     * not follow each other: select never calls the pager, and no page listener is added.
     */
    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final Tab tab = new Tab(getContext(), i);
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab);
                }
            });
        }
        selected = getTabAt(pager.getCurrentItem());
    }

    void select(Tab tab) {
        Tab previous = selected;
        selected = tab;
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.onTabReselected(tab);
            } else {
                if (previous != null) {
                    listener.onTabUnselected(previous);
                }
                listener.onTabSelected(tab);
            }
        }
    }

    public static class Tab {
        final FrameLayout view;
        private final int position;

        Tab(Context context, int position) {
            this.view = new FrameLayout(context);
            this.position = position;
        }

        public Tab setCustomView(View custom) {
            view.removeAllViews();
            view.addView(custom);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
