// Stand-in for the Glide image loader: with(Context) starts a request, load(String|File) the source
// (a file or an http URL), centerCrop() and crossFade() are taken and not applied, placeholder(int)
// the placeholder, and into(ImageView) reads the image off the main thread and shows it on the main
// thread; a local file that is no image (a video) shows one of its frames.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String source;
    private int placeholder;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String source) {
        this.source = source;
        return this;
    }

    public Glide load(File file) {
        return load(file.getAbsolutePath());
    }

    public Glide centerCrop() {
        return this;
    }

    public Glide crossFade() {
        return this;
    }

    public Glide placeholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /**
     * Unlike Glide, an earlier load into the same view is not cancelled and nothing is cached, so
     * the load that finishes last is shown.
     */
    public void into(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        final String from = source;
        if (from == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes = read(from);
                if (bytes != null) {
                    // Decoded on the main thread, where the views are drawn.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Local files are decoded at a quarter of their width and height
                            // whatever the view's size, where Glide fits the bitmap to the view.
                            options.inSampleSize = from.startsWith("http") ? 1 : 4;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                            if (bitmap == null && !from.startsWith("http")) {
                                bitmap = frame(from);
                            }
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /** A frame of the video file at path, or null. */
    static Bitmap frame(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] read(String from) {
        try (InputStream in = from.startsWith("http:") || from.startsWith("https:") ? new URL(from).openStream()
                : new FileInputStream(from)) {
            return in.readAllBytes();
        } catch (Exception e) {
            return null;
        }
    }
}
