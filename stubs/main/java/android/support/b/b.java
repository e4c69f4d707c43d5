// Stand-in for the obfuscated support-library Application base that the app extends.
package android.support.b;

import android.app.Application;

public class b extends Application {
}
