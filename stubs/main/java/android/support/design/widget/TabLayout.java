// Stand-in for the design library's TabLayout: a row of tabs (e) built from a ViewPager's pages;
// a tapped tab is selected and the tab listeners (b) hear it.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    private final ArrayList<e> tabs = new ArrayList<>();
    private final ArrayList<b> listeners = new ArrayList<>();
    private e selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b listener) {
        listeners.add(listener);
    }

    public e a(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < pager.getAdapter().a(); i++) {
            final e tab = new e(getContext(), i);
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tab);
                }
            });
        }
        selected = a(pager.getCurrentItem());
    }

    void select(e tab) {
        e previous = selected;
        selected = tab;
        for (b listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.c(tab);
            } else {
                if (previous != null) {
                    listener.b(previous);
                }
                listener.a(tab);
            }
        }
    }

    public static class e {
        final FrameLayout view;
        private final int position;

        e(Context context, int position) {
            this.view = new FrameLayout(context);
            this.position = position;
        }

        public e a(View custom) {
            view.removeAllViews();
            view.addView(custom);
            return this;
        }

        public int c() {
            return position;
        }
    }

    public interface b {
        void a(e tab);

        void b(e tab);

        void c(e tab);
    }
}
