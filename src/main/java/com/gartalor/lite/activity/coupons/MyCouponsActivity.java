/*
 * Shows the user's coupons in tabs, with the tab set chosen by a "coupons_type" intent extra. The
 * default type 1 gives three coupon-state tabs. Any other value gives two tabs filtered by a
 * package id taken from the intent. In both cases a link opens the claim-coupons screen, the back
 * icon closes this one, and the tab strip is given matching titles and fragments, starting at the
 * first tab.
 */
package com.gartalor.lite.activity.coupons;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.fragment.coupons.MyCouponsFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity {
    @BindView(R.id.daijinquan_indicator)
    SlidingTabLayout daijinquan_indicatorl;
    @BindView(R.id.vpMyCoupons)
    ViewPager vpMyCoupons;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llLed)
    LinearLayout llLed;
    @BindView(R.id.tvGoLed)
    TextView tvGoLed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    public void init() {
        String[] strings;
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A missing extra counts as 1. For example, a launch with no extras shows tabs for types
        // 0, 1 and 2 under the titles usable, used and expired.
        int mIntExtra = getIntent().getIntExtra("coupons_type", 1);
        if (mIntExtra == 1) {
            fragments.add(MyCouponsFragment.newInstance(0));
            fragments.add(MyCouponsFragment.newInstance(1));
            fragments.add(MyCouponsFragment.newInstance(2));
            strings = new String[]{"可用券", "已用券", "过期券"};
        } else {
            // The package id defaults to 0 when absent and is passed with types 4 and 5, labelled
            // usable and unusable.
            int packageId = getIntent().getIntExtra("coupons_package_id", 0);
            fragments.add(MyCouponsFragment.newInstanceWithPackage(4, packageId));
            fragments.add(MyCouponsFragment.newInstanceWithPackage(5, packageId));
            strings = new String[]{"可用优惠券", "不可用优惠券"};
            // This view is looked up directly rather than bound, and only in this branch. If the
            // layout lacks the id, the lookup gives null and the next call throws.
            TextView tvExchange = findViewById(R.id.tvExchange);
            tvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        tvGoLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is inherited from BaseActivity.
                startActivity(new Intent(context, LedCouponsActivity.class));
            }
        });
        // Both branches build title and fragment arrays of equal length, and the tab strip opens
        // at index 0.
        daijinquan_indicatorl.setViewPager(vpMyCoupons, strings, this, fragments, 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
