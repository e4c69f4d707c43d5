// Stand-in for the support library's ViewPager: shows the adapter's current page, builds it when
// the page changes and tells the page listeners (f) of the new page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private o adapter;
    private int current = -1;
    private Object page;
    private final ArrayList<f> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(o adapter) {
        this.adapter = adapter;
        current = -1;
        setCurrentItem(0);
    }

    public o getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOffscreenPageLimit(int limit) {
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item == current || item < 0 || item >= adapter.a()) {
            return;
        }
        if (page != null) {
            adapter.a(this, current, page);
        }
        current = item;
        page = adapter.a(this, item);
        for (f listener : new ArrayList<>(listeners)) {
            listener.b(item);
        }
    }

    public interface f {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);

        void a(int state);
    }
}
