/*
 * Every touch goes to a scale detector and a gesture detector. The first pinch or drag copies the
 * fitted image matrix and switches to MATRIX scaling; from then on pinches scale that matrix and
 * drags move it. scale tracks the zoom relative to the fitted picture, kept between 1 and 4. A
 * double tap returns to FIT_CENTER at scale 1, and single taps report their position as fractions
 * of the view size.
 */
package com.gartalor.lite.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for viewing a picture full screen: pinch to zoom (1x to 4x), drag to move, double tap
 * to reset, and a tap listener.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Working matrix; it drives the picture only in MATRIX mode, where useMatrix seeds it from the
     * fitted matrix.
     */
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private PhotoViewListeners.OnPhotoTapListener tapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The zoom is clamped and the applied factor recomputed: at 3.5 a factor of 1.5
                // would give 5.25, clamped to 4, so 4/3.5 ≈ 1.14 is applied.
                float newScale = Math.max(1f, Math.min(scale * factor, 4f));
                factor = newScale / scale;
                scale = newScale;
                // Switches to matrix mode first so the zoom builds on the fitted picture rather
                // than on a reset matrix.
                useMatrix();
                // Scaling about the fingers' focus keeps the point under them in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    // Dividing by at least 1 gives a finite value before layout; a tap at x 540 in
                    // a 1080-wide view reports 0.5.
                    tapListener.onPhotoTap(PhotoView.this, e.getX() / Math.max(1, getWidth()), e.getY() / Math.max(1, getHeight()));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Back in FIT_CENTER, the next pinch makes useMatrix copy a fresh fitted matrix.
                scale = 1f;
                matrix.reset();
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags move the picture only when zoomed in; at 1x it stays fitted.
                if (scale > 1f) {
                    useMatrix();
                    // dx and dy are the distance scrolled, opposite to the finger's travel, so
                    // they are negated to move the picture with the finger.
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    private void useMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            // Copies only on the first switch; a later copy would overwrite the zoom and pan built
            // up since.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    public void setOnPhotoTapListener(PhotoViewListeners.OnPhotoTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event, and returning true keeps later events of the gesture
        // coming here.
        return true;
    }
}
