package com.gartalor.lite.activity;

/**
 * Base of the two course video players (ZYCourseVideoPlayerActivity, ZYm3u8PlayerDetailsActivity):
 * a BaseActivity with the same getLayoutId()/init() hooks.
 */
public abstract class ZYBaseVideoPlayerActivity extends BaseActivity {
}
