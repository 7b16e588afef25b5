package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stand-in for banner 1.4 (fork) ImageLoaderInterface: makes the view of one page, fills it with
 * one item, and fills the banner's default image while there are no items.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);

    void displayDefaultImage(Context context, ImageView imageView);
}
