package com.aliyun.vodplayerview.view.moreplaymodel;

/**
 * Stand-in for the Aliyun player view module's CustomMorePlayModelView: holds the play-mode
 * choices (next in the list, or the same video again) (this stand-in has no mode panel).
 */
public class CustomMorePlayModelView {

    public enum PlayModelValue {
        List, Single
    }
}
