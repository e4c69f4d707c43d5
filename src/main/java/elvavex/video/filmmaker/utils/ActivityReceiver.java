/*
 * Passes any broadcast it receives to the context stored at construction. Which method it calls
 * depends on that context's activity type, and the first matching type wins. A receiver built with
 * the no-argument constructor, or given a context of any other type, does nothing on receipt.
 */
package elvavex.video.filmmaker.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import elvavex.video.filmmaker.activity.ExitActivity;
import elvavex.video.filmmaker.activity.Splash2Activity;
import elvavex.video.filmmaker.activity.SplashActivity;

public class ActivityReceiver extends WakefulBroadcastReceiver {
    Context activity;

    public ActivityReceiver() {
    }

    public ActivityReceiver(Context activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity instanceof SplashActivity) {
            ((SplashActivity)activity).loadAds();

        } else if (activity instanceof ExitActivity) {
            ((ExitActivity)activity).handleBroadcast();

        } else if (activity instanceof Splash2Activity) {
            ((Splash2Activity)activity).checkSplashState();

        }
    }
}
