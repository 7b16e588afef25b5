package com.aliyun.vodplayerview.view.projection;

/**
 * Stand-in for the Aliyun player view module's casting panel (the player view's mProjectionView):
 * keeps the addresses a cast would play; no cast receiver is ever found here, so it never casts.
 */
public class ProjectionView {
    public boolean mIsForScreen;
    private String playUrl;
    private String nextPlayUrl;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setNextPlayUrl(String nextPlayUrl) {
        this.nextPlayUrl = nextPlayUrl;
    }
}
