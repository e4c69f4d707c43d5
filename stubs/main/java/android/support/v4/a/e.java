// Stand-in for the obfuscated support-library BroadcastReceiver base that the app extends.
package android.support.v4.a;

import android.content.BroadcastReceiver;

public abstract class e extends BroadcastReceiver {
}
