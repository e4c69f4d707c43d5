// Stand-in for the support library's WakefulBroadcastReceiver, the BroadcastReceiver base that the
// app extends.
package android.support.v4.content;

import android.content.BroadcastReceiver;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
