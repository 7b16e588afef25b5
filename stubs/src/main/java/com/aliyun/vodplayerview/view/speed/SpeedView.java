package com.aliyun.vodplayerview.view.speed;

/**
 * Stand-in for the Aliyun player view module's SpeedView: holds the playback speed choices (this
 * stand-in has no speed panel).
 */
public class SpeedView {

    public enum SpeedValue {
        Slow, Normal, OneQuartern, OneHalf, OneSevenHalf, Twice
    }
}
