/*
 * The stub never checks or requests the overlay permission, so without it addView throws and
 * createdResult gets the exception text; EasyFloat itself checks the permission before it adds an
 * app float.
 */
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

/**
 * Stand-in for EasyFloat 1.x: one app-wide float window holding the given view, added to the
 * WindowManager as an overlay (needs the "draw over other apps" permission), draggable when asked,
 * with the callbacks told when it is created, shown, dragged and dismissed.
 */
public class EasyFloat {
    private static FloatWindow current;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isAppFloatShow() {
        return current != null;
    }

    public static void dismissAppFloat() {
        FloatWindow window = current;
        current = null;
        if (window != null) {
            window.remove();
        }
    }

    public static class Builder {
        private final Context context;
        private View layoutView;
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private boolean dragEnable = true;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(View layoutView) {
            this.layoutView = layoutView;
            return this;
        }

        /**
         * The pattern is stored but never read, so it has no effect on when the window shows;
         * EasyFloat uses it to decide whether the app float shows in the foreground, in the
         * background or at all times.
         */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (layoutView == null) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "No layout exception. You need to set up the layout file.", null);
                }
                return;
            }
            if (current != null) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
                }
                return;
            }
            FloatWindow window = new FloatWindow(context.getApplicationContext(), layoutView, dragEnable, callbacks);
            if (window.add()) {
                current = window;
            }
        }
    }

    /** The window itself: adds the view as an overlay and moves it when dragged. */
    private static class FloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private final boolean dragEnable;
        private final OnFloatCallbacks callbacks;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        FloatWindow(Context context, View view, boolean dragEnable, OnFloatCallbacks callbacks) {
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.view = view;
            this.dragEnable = dragEnable;
            this.callbacks = callbacks;
        }

        boolean add() {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.START | Gravity.TOP;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            params.width = lp != null ? lp.width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = lp != null ? lp.height : WindowManager.LayoutParams.WRAP_CONTENT;
            try {
                windowManager.addView(view, params);
            } catch (RuntimeException e) {
                if (callbacks != null) {
                    callbacks.createdResult(false, e.toString(), null);
                }
                return false;
            }
            view.setOnTouchListener(new View.OnTouchListener() {
                private float lastX;
                private float lastY;
                private boolean dragging;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (callbacks != null) {
                        callbacks.touchEvent(v, event);
                    }
                    if (!dragEnable) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            dragging = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - lastX;
                            float dy = event.getRawY() - lastY;
                            if (!dragging && dx * dx + dy * dy < 81) {
                                break;
                            }
                            dragging = true;
                            params.x += (int) dx;
                            params.y += (int) dy;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            windowManager.updateViewLayout(view, params);
                            if (callbacks != null) {
                                callbacks.drag(v, event);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (dragging && callbacks != null) {
                                callbacks.dragEnd(v);
                            }
                            break;
                        default:
                            break;
                    }
                    return dragging;
                }
            });
            if (callbacks != null) {
                callbacks.createdResult(true, null, view);
                callbacks.show(view);
            }
            return true;
        }

        void remove() {
            try {
                windowManager.removeView(view);
            } catch (RuntimeException ignored) {
                // already gone with its window
            }
            if (callbacks != null) {
                callbacks.dismiss();
            }
        }
    }
}
