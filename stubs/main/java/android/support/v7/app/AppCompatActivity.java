// Stand-in for the support library's AppCompatActivity: the framework Activity does the work.
package android.support.v7.app;

import android.app.Activity;

/**
 * No AppCompat members such as getSupportActionBar().
 */
public class AppCompatActivity extends Activity {
}
