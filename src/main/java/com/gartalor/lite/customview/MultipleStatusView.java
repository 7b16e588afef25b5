package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartalor.lite.R;

/**
 * Container that shows one of its states: the content (the children from the layout), loading,
 * empty, error or no network. The error and no-network views call the retry listener when
 * tapped. The empty view's text has the id tvNoDataRemind so screens can change it.
 */
public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showContent() {
        viewStatus = STATUS_CONTENT;
        showOnly(null);
    }

    public void showLoading() {
        viewStatus = STATUS_LOADING;
        if (loadingView == null) {
            LinearLayout layout = centeredBox();
            layout.addView(new ProgressBar(getContext()));
            loadingView = layout;
            addView(loadingView, fullParams());
        }
        showOnly(loadingView);
    }

    public void showEmpty() {
        viewStatus = STATUS_EMPTY;
        if (emptyView == null) {
            emptyView = messageView(R.id.tvNoDataRemind, "暂无数据", false);
            addView(emptyView, fullParams());
        }
        showOnly(emptyView);
    }

    public void showError() {
        viewStatus = STATUS_ERROR;
        if (errorView == null) {
            errorView = messageView(View.NO_ID, "加载失败，点击重试", true);
            addView(errorView, fullParams());
        }
        showOnly(errorView);
    }

    public void showNoNetwork() {
        viewStatus = STATUS_NO_NETWORK;
        if (noNetworkView == null) {
            noNetworkView = messageView(View.NO_ID, "网络连接失败，点击重试", true);
            addView(noNetworkView, fullParams());
        }
        showOnly(noNetworkView);
    }

    /**
     * Shows the given state view and hides the others; with null, shows the content children.
     */
    private void showOnly(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
            if (stateView == null) {
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            }
        }
    }

    private View messageView(int textId, String text, boolean retry) {
        LinearLayout layout = centeredBox();
        TextView textView = new TextView(getContext());
        textView.setId(textId);
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        if (retry) {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
        }
        return layout;
    }

    private LinearLayout centeredBox() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private LayoutParams fullParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
