// Stand-in for the obfuscated support-library Activity base (c): the framework Activity does the work.
package android.support.v7.app;

public class c extends AppCompatActivity {
}
