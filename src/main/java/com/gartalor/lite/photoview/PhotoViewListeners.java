package com.gartalor.lite.photoview;

import android.view.View;

/**
 * Listener interfaces of PhotoView.
 */
public final class PhotoViewListeners {

    private PhotoViewListeners() {
    }

    /**
     * Told of a tap on the photo, with the tap's position as a fraction of the view's size.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
