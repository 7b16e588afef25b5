package com.gartalor.lite.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartalor.lite.R;

/**
 * Shows one invoice image full screen, from the URL in the "imgUrl" extra. A tap on the image or
 * on back closes it.
 */
public class ZYFapiaoDetailActivity extends BaseActivity {

    @BindView(R.id.imageview)
    ImageView mImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fapiao_detail;
    }

    @Override
    public void init() {
        String url = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(mImageView);
        }
    }

    @OnClick({R.id.imageview, R.id.back})
    public void onClick(View v) {
        finish();
    }
}
