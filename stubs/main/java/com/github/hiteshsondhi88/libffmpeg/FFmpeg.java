// Replacement for the FFmpeg library: hands on to the machine's own ffmpeg program. loadBinary
// checks that it runs; execute runs one command. Both work off the main thread and report to their
// handler on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Never throws FFmpegNotSupportedException, unlike the library, which throws it when the
     * device cannot run its bundled binary; here it only runs ffmpeg -version from the system
     * path.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        execute(new String[]{"-version"}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            public void onFinish() {
                handler.onFinish();
            }

            @Override
            public void onFailure(String message) {
                handler.onFailure();
            }

            @Override
            public void onSuccess(String message) {
                handler.onSuccess();
            }
        });
    }

    /**
     * Starts every call at once, unlike the library, which throws
     * FFmpegCommandAlreadyRunningException while a command runs, and it sends no onProgress calls.
     */
    public void execute(final String[] args, final ExecuteBinaryResponseHandler handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                String output;
                try {
                    List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error"));
                    command.addAll(Arrays.asList(args));
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    output = new String(process.getInputStream().readAllBytes());
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    output = String.valueOf(e.getMessage());
                    ok = false;
                }
                final boolean success = ok;
                final String message = output;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onSuccess(message);
                        } else {
                            handler.onFailure(message);
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }
}
