// Replacement for the FFmpeg library: hands on to the machine's own ffmpeg program. loadBinary
// checks that it runs; execute runs one command. Both work off the main thread and report through
// k on the main thread.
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

    public void loadBinary(k handler) throws FFmpegNotSupportedException {
        run(new String[]{"-version"}, handler);
    }

    public void execute(String[] command, k handler) {
        run(command, handler);
    }

    private void run(final String[] args, final k handler) {
        post(handler, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error"));
                    command.addAll(Arrays.asList(args));
                    Process process = new ProcessBuilder(command).redirectErrorStream(true)
                            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    ok = false;
                }
                post(handler, ok ? 3 : 2);
                post(handler, 1);
            }
        }).start();
    }

    private void post(final k handler, final int event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (event == 0) {
                    handler.a();
                } else if (event == 1) {
                    handler.b();
                } else if (event == 2) {
                    handler.c();
                } else {
                    handler.d();
                }
            }
        });
    }
}
