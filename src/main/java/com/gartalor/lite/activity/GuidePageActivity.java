/*
 * Full-screen introduction of four guide images that the user swipes through in a ViewPager, with
 * the screen kept on. Selecting the last page reveals the next button. Its click picks the next
 * screen from the saved auth key and the stored course list and starts it with a custom exit
 * animation. It then finishes this activity, so back does not return here.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.GuidePageAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.CourseDao;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private TextView nextButton;
    private ViewPager viewPager;
    private List<View> pageViews;
    /**
     * Reused for each page built in initViews; after the loop it points at the last page.
     */
    private ImageView currentImage;
    /**
     * Image resource ids, one per page; the length also gives the last page index checked in
     * onPageSelected.
     */
    private int[] guideImages;


    private void initViews() {
        nextButton = findViewById(R.id.next);
        viewPager = findViewById(R.id.guide_vp);
        guideImages = new int[]{R.mipmap.a1, R.mipmap.a2, R.mipmap.a3, R.mipmap.a4};
        pageViews = new ArrayList<View>();
        // Each page fills the pager; FILL_PARENT is the older name of MATCH_PARENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        for (int currentImageId : guideImages) {
            currentImage = new ImageView(GuidePageActivity.this);
            currentImage.setLayoutParams(params);
            currentImage.setBackgroundResource(currentImageId);
            pageViews.add(currentImage);
        }
        viewPager.setAdapter(new GuidePageAdapter(pageViews));
        // Registers this activity for page changes, which is how onPageSelected learns that the
        // last page was reached.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
         //设置窗口全屏。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //保持屏幕常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // initViews looks up views in this layout, so it must run after setContentView.
        setContentView(R.layout.activity_guide_page);
        initViews();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 判断是否是最后一页，若是则显示按钮
        if (position == guideImages.length - 1) {
            // With four images the button appears on index 3. It is not hidden again if the user
            // swipes back, and the listener is set again each time the last page is selected.
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) { //未登录，跳登录页面
                        intent.setClass(GuidePageActivity.this, ZYLoginActivity.class);
                    } else {
                        if (CourseDao.getCourseList(GuidePageActivity.this).size() == 0) { //课程表没记录，则跳选课
                            intent.setClass(GuidePageActivity.this, ZYGanXinQuCourseActivity.class);
                            intent.putExtra("NoType", true);
                        } else {    //否则直接跳首页
                            intent.setClass(GuidePageActivity.this, MainActivity.class);
                        }
                    }

                    startActivity(intent);
                    // No enter animation, and activity_finish_out as the exit animation for this
                    // screen.
                    overridePendingTransition(0, R.anim.activity_finish_out);
                    finish();
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
