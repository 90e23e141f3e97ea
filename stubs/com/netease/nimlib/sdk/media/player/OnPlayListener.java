// Stand-in for the NetEase IM SDK's audio playback listener (see AudioPlayer.kt).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    /** The position reached, in milliseconds. */
    void onPlaying(long position);
}
