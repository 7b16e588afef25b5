package com.aliyun.vodplayerview.theme;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * Stand-in for the Aliyun player view module's ITheme: a view that follows the player theme.
 */
public interface ITheme {
    void setTheme(AliyunVodPlayerView.Theme theme);
}
