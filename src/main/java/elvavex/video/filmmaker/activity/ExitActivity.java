/*
 * Shows a three-column grid of promoted apps from the shared AppConfig.exitItems list. When that
 * list is empty and the network is up, it asks AppListLoader for the list and stores the reply
 * back into AppConfig. A connectivity receiver built with this activity is registered in onResume
 * and unregistered in onPause, so it lives only while the screen is in front. Exit and Cancel
 * share one click handler that sets the result and finishes.
 */
package elvavex.video.filmmaker.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.adapter.AppListAdapter;
import elvavex.video.filmmaker.model.AppInfo;
import elvavex.video.filmmaker.network.AppListLoader;
import elvavex.video.filmmaker.utils.ActivityReceiver;
import elvavex.video.filmmaker.utils.AppConfig;

/**
 * Asked for on Back from the launch screen: shows the exit list of promoted apps. Exit returns
 * RESULT_OK, so the launch screen closes too; Cancel returns without it.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AppListLoader.AppListListener {
    RecyclerView appList;
    private ActivityReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        appList = findViewById(R.id.rvExitApps);
        appList.setHasFixedSize(true);
        // setHasFixedSize above tells the list its size does not depend on the adapter's contents,
        // so a new adapter does not trigger a re-measure.
        appList.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.exit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /**
     * Shows the stored exit list; when it is empty and the network is there, asks for it.
     */
    public void handleBroadcast() {
        if (AppConfig.exitItems.size() > 0) {
            showAppList(AppConfig.exitItems);
        } else if (AppConfig.isNetworkAvailable(this)) {
            // The reply arrives later in onExitLoaded, and nothing is shown until then.
            new AppListLoader().loadExit(this, AppConfig.exitPath);
        }
    }

    private void showAppList(ArrayList<AppInfo> list) {
        appList.setAdapter(new AppListAdapter(this, list, 1));
    }

    @Override
    public void onSplashLoaded(ArrayList<AppInfo> list) {
    }

    @Override
    public void onExitLoaded(ArrayList<AppInfo> list) {
        // A null or empty reply leaves both the cache and the grid untouched, so a later call can
        // try again.
        if (list != null && list.size() > 0) {
            AppConfig.exitItems = list;
            showAppList(list);
        }
    }

    @Override
    public void onExitBannerLoaded(ArrayList<AppInfo> list) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exit) {
            setResult(RESULT_OK);
        }
        // Cancel finishes with no result set, which the caller sees as RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityReceiver = new ActivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }
}
