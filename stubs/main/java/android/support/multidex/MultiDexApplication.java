// Stand-in for the support library's MultiDexApplication, the Application base that the app
// extends: the framework Application does the work.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
