// Stand-in for the obfuscated support-library PagerAdapter (o): a() count, a(int) title,
// a(ViewGroup, int) instantiate, a(ViewGroup, int, Object) destroy, a(View, Object) view check.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class o {
    public abstract int a();

    public abstract CharSequence a(int position);

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);
}
