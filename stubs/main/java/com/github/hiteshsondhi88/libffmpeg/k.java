// Stand-in for the FFmpeg library's obfuscated response handler (k): a() start, b() finish,
// c() failure, d() success, each called on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

public abstract class k {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
