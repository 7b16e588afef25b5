/*
 * Shows an overlay with a message and an OK button that dismisses it, using the show and hide
 * animations from AnimationFactory.
 */
package com.bokecc.livemodule.live.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.util.AnimationFactory;
import com.bokecc.livemodule.view.BaseOverlayView;

public class BanChatView extends BaseOverlayView {
    TextView contentView;
    Button okButton;

    public BanChatView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.banchat_layout;
    }

    @Override
    protected Animation getShowAnimation() {
        return AnimationFactory.createShowAnimation();
    }

    @Override
    protected Animation getHideAnimation() {
        return AnimationFactory.createHideAnimation();
    }

    @Override
    protected void initViews() {
        // Both views come from banchat_layout, so these ids must exist in that layout.
        contentView = (TextView) findView(R.id.tv_banchat_content);
        okButton = (Button) findView(R.id.btn_banchat_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked();
            }
        });
    }

    /**
     * A null or empty string leaves the text the view already shows, so callers cannot clear the
     * message through this method.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    /**
     * Runs the same dismiss as the OK button, so code can close the overlay without a click.
     */
    public void onOkClicked() {
        dismiss();
    }
}
