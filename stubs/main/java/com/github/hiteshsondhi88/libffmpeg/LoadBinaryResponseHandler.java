// Stand-in for the FFmpeg library's LoadBinaryResponseHandler: each call comes on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }
}
