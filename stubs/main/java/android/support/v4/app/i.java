// Stand-in for the obfuscated support-library DialogFragment (i): c(Bundle) creates the dialog,
// j() context, k() activity, a() dismiss. The framework's DialogFragment does the work.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public class i extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public Context j() {
        return getContext();
    }

    public Activity k() {
        return getActivity();
    }

    public void a() {
        dismiss();
    }
}
