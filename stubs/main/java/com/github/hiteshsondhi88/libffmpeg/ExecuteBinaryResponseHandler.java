// Stand-in for the FFmpeg library's ExecuteBinaryResponseHandler: each call comes on the main
// thread; the message is what ffmpeg printed.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * The library's execute handler also gets onProgress calls; this one has none.
 */
public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure(String message) {
    }

    public void onSuccess(String message) {
    }
}
