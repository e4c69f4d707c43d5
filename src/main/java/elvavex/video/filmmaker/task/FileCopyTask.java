/*
 * Runs a recursive asset copy on AsyncTask's background thread, using only the first folder passed
 * to execute.
 */
package elvavex.video.filmmaker.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one assets folder ("" is all of the assets) into the app's files folder, keeping the
 * folder layout. A file that cannot be copied is skipped.
 */
public class FileCopyTask extends AsyncTask<String, Void, Void> {
    private final Context context;

    public FileCopyTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... folders) {
        copy(context.getAssets(), folders[0], context.getFilesDir());
        return null;
    }

    // An asset path that lists no children is a file; one that does is a folder.
    private void copy(AssetManager assets, String path, File filesDir) {
        try {
            String[] children = assets.list(path);
            if (children == null || children.length == 0) {
                // Keeps the same relative path under the files folder, e.g. fonts/a.ttf becomes
                // <files>/fonts/a.ttf; an existing file is overwritten.
                File target = new File(filesDir, path);
                // Missing parent folders are created first, since FileOutputStream does not create
                // them.
                target.getParentFile().mkdirs();
                try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                return;
            }
            for (String child : children) {
                // The root "" adds no prefix, so its children keep their bare names.
                copy(assets, path.isEmpty() ? child : path + "/" + child, filesDir);
            }
        } catch (IOException e) {
            // Each recursive call catches its own failure, so a bad file stops only itself while
            // its siblings still copy.
            e.printStackTrace();
        }
    }
}
