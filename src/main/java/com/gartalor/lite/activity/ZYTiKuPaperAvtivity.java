/*
 * Shows exam papers as tabs over a ViewPager, each tab holding a ZYTiKuTwoLanMuTypeFragment built
 * from intent extras. It also runs a download selection mode, and the page fragments learn its
 * state through PaperActivityListener. init calls setupCourseTabs, which picks one of two intent
 * shapes by the isCommonClass extra: a list of PaperListBean gives one tab per entry, and a list
 * of ClassTypelBean gives a single tab for the ChildPosition entry. Clicks and tab switches update
 * selectMode and allSelected, restyle the bottom bar, and then report an action code with both
 * flags to the registered listener. updateDownloadCount keeps the download button's label in step
 * with the selected count.
 */
package com.gartalor.lite.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.listener.DownloadStateListener;
import com.gartalor.lite.fragment.exam.ZYTiKuTwoLanMuTypeFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYTiKuPaperAvtivity extends BaseActivity implements DownloadStateListener {
    @BindView(R.id.class_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.download_select_down_layout)
    LinearLayout selectDownLayout;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;
    @BindView(R.id.course_down_img)
    ImageView selectAllImg;
    @BindView(R.id.course_down_view)
    TextView course_down_view;
    @BindView(R.id.download_canel)
    TextView download_canel;
    /**
     * selectMode and allSelected are the only selection state; the paths that change them mostly
     * also pass them to selectionListener, so the fragments can stay in step.
     */
    private boolean selectMode = false;
    private boolean allSelected = false;
    /**
     * Null until setPaperActivityListener is called, and every notification checks for that. Only one
     * listener is held, so a later registration replaces an earlier one.
     */
    public PaperActivityListener selectionListener;
    /**
     * classType, subjectId and lessonId are read from the intent in setupCourseTabs; only the
     * common-class branch passes subjectId and lessonId on to a fragment.
     */
    private int classType;
    private int subjectId;
    private int lessonId;
    @BindView(R.id.download_view)
    TextView mTvDown;


    /**
     * Must run after the views are bound, since it writes to course_down_view and the pager.
     * Missing integer extras default to 0, so when ChildPosition and GroupPosition are absent they
     * select the first item.
     */
    private void setupCourseTabs() {
        course_down_view.setText("下载试卷");
        download_canel.setVisibility(View.GONE);
        int ChildPosition = getIntent().getIntExtra("ChildPosition", 0);
        int GroupPosition = getIntent().getIntExtra("GroupPosition", 0);
        int examId = getIntent().getIntExtra("ExamId", 0);
        int paperType = getIntent().getIntExtra("PaperType", 0);
        String examName = getIntent().getStringExtra("ExamName");
        String ISCommonClass = getIntent().getStringExtra("isCommonClass");
        classType = getIntent().getIntExtra("ClassType", 0);


        int Type = getIntent().getIntExtra("Type", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        lessonId = getIntent().getIntExtra("Lessonid", 0);
        String SubjectName = getIntent().getStringExtra("SubjectName");


        // TextUtils.equals treats a null extra as not equal to "1", so an absent isCommonClass
        // takes the paper-list branch.
        if (!TextUtils.equals(ISCommonClass, "1")) {
            ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> PaperListBeans = (ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean>) getIntent().getSerializableExtra("ResultDataBean");
            List<Fragment> fragments = new ArrayList<>();

            // A missing list becomes empty and the method returns at once, which leaves the pager
            // without an adapter and the tab listener unset.
            if (PaperListBeans == null) {
                PaperListBeans = new ArrayList<>();
            }
            if (PaperListBeans.size() <= 0) {
                return;
            }
            // Titles and fragments are filled at the same index, so strings[i] always names
            // fragments.get(i).
            String[] strings = new String[PaperListBeans.size()];
            for (int i = 0; i < PaperListBeans.size(); i++) {
                ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = PaperListBeans.get(i);
                Bundle bundle = new Bundle();
                // Only entries whose type is 1 carry Type, PaperType and Name. The PaperType key
                // is then written again below with the intent's paperType, so the entry's own
                // value does not reach the fragment.
                if (PaperListBeans.get(i).getType() ==1) {
                    bundle.putSerializable("Type", PaperListBeans.get(i).getType());
                    bundle.putSerializable("PaperType", PaperListBeans.get(i).getPaperType());
                    bundle.putSerializable("Name", PaperListBeans.get(i).getPaperTypeName());
                }


                bundle.putSerializable("CurrentTab", ChildPosition);
                bundle.putSerializable("PaperListBean", paperListBean);
                bundle.putInt("ExamId", examId);
                bundle.putString("ExamName", examName);
                // SubjectId and SubjectName come from the entry's directory rather than from the
                // intent, so each tab gets its own subject.
                bundle.putInt("SubjectId", paperListBean.getDirectoryId());
                bundle.putInt("PaperType", paperType);

                bundle.putString("SubjectName", paperListBean.getDirectoryName());
                fragments.add(ZYTiKuTwoLanMuTypeFragment.newInstance(bundle));
                strings[i] = paperListBean.getDirectoryName();
            }

            ZYTabVpAdapter zjdtAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, strings);
            courseVp.setAdapter(zjdtAdapter);
            // GroupPosition picks the tab shown first; for example, 2 opens on the third paper
            // tab.
            courseTab.setViewPager(courseVp, strings, GroupPosition);
        } else {
            // In this branch the same extra key holds class-type entries, and only the entry at
            // ChildPosition is used. A position at or past the end returns without building tabs:
            // with three entries, ChildPosition 3 returns and ChildPosition 2 uses the last one.
            ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypelBeans = (ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) getIntent().getSerializableExtra("ResultDataBean");
            if (classTypelBeans.size() <= ChildPosition) {
                return;
            }
            List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> paperTypeBeans = classTypelBeans.get(ChildPosition).getPaperType();

            List<Fragment> fragments = new ArrayList<>();

            // There is a single tab titled with the class type name, so the tab index passed below
            // is always 0.
            String[] strings = new String[1];
            strings[0] = classTypelBeans.get(ChildPosition).getClassTypeName();

            Bundle bundle = new Bundle();
            bundle.putSerializable("Type", Type);
            // The whole paper-type list goes into one fragment under the PaperListBean key, which
            // holds a single entry in the other branch.
            bundle.putSerializable("PaperListBean", (Serializable) paperTypeBeans);
            bundle.putInt("ExamId", examId);
            bundle.putString("isCommonClass", ISCommonClass);
            bundle.putString("ExamName", examName);
            bundle.putInt("ClassType", classTypelBeans.get(ChildPosition).getClassType());
            bundle.putInt("SubjectId", subjectId);
            bundle.putInt("PaperType", paperType);
            bundle.putInt("Lessonid", lessonId);
            bundle.putString("SubjectName", SubjectName);
            fragments.add(ZYTiKuTwoLanMuTypeFragment.newInstance(bundle));
            ZYTabVpAdapter zjdtAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, strings);
            courseVp.setAdapter(zjdtAdapter);
            courseTab.setViewPager(courseVp, strings, 0);

        }

        // Switching tabs leaves selection mode and tells the listener with action 4, so a
        // selection made on one page does not carry over to another.
        courseTab.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                resetSelectionMode();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(4, selectMode, allSelected);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public void updateDownloadCount(int count) {
        // Zero or a negative count shows the plain label, and a positive count is appended; for
        // example, 3 gives 下载(3).
        if (count <= 0) {
            mTvDown.setTextColor(0xffa8a5a5);
            mTvDown.setText("下载");
        } else {
            mTvDown.setTextColor(0xfff85959);
            mTvDown.setText("下载("+count+")");
        }
    }

    @Override
    public void onDownloadIdsChanged(ArrayList<Long> currentIds) {

    }

    @Override
    public void onDownloadFinished() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    public void setPaperActivityListener(PaperActivityListener listener) {
        selectionListener = listener;
    }

    public interface PaperActivityListener {
        /**
         * @param actionType 1: 切换下载模式, 2: 全选或取消全选, 4: 重置选择状态, 5: 点击下载按钮
         */
        void onSelectionChanged(int actionType, boolean isSelectMode, boolean isSelectAll);


    }

    /**
     * Restores the idle bottom bar: it hides the selection strip, removes the pager padding added
     * on entering selection mode, and resets the select-all text, its icon and the download label.
     * It does not notify the listener, so callers report to it themselves.
     */
    public void resetSelectionMode() {
        selectMode = false;
        allSelected = false;
        selectDownLayout.setVisibility(View.GONE);
        courseVp.setPadding(0, 0, 0, 0);
        selectAllText.setText(getResources().getString(R.string.select_all));
        selectAllImg.setImageDrawable(getResources().getDrawable(R.drawable.dd_daixuan));
        course_down_view.setText("下载试题");
        Drawable drawable = getResources().getDrawable(R.mipmap.course_down_ic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        course_down_view.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void init() {
        // setupCourseTabs runs here once per init; its early returns leave the page without tabs
        // or a tab listener.
        PushAgent.getInstance(this).onAppStart();
        setupCourseTabs();
    }

    @Override
    public void onDownloadSelectionChanged(ArrayList<Integer> selectedIds1, ArrayList<Integer> selectedIds2, ArrayList<Integer> selectedIds3) {

    }


    @OnClick({R.id.course_back, R.id.course_down_view, R.id.download_selectAll, R.id.download_canel, R.id.download_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_back:
                finish();
                break;
            // The listener receives action 5 with the flags as they were before selectMode is
            // cleared. The bar is then restored to its idle style along with the flags.
            case R.id.download_view:
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(5, selectMode, allSelected);
                }
                resetSelectionMode();
                break;
            case R.id.download_canel:
                resetSelectionMode();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(4, selectMode, allSelected);
                }
                break;
            case R.id.course_down_view:
                // Branches on the old mode and flips selectMode only after restyling. Entering
                // pads the pager bottom by topbar_height while the selection strip is visible, and
                // leaving removes that padding.
                if (selectMode) {
                    courseVp.setPadding(0, 0, 0, 0);
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                    selectAllText.setTextColor(0xfff85959);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
                    course_down_view.setText("下载试题");
                    selectDownLayout.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.course_down_ic);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    course_down_view.setCompoundDrawables(null, drawable, null, null);
                } else {
                    courseVp.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.topbar_height));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    selectAllText.setTextColor(0xffa8a5a5);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
                    course_down_view.setText("取消下载");
                    selectDownLayout.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.download_close_ic);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    course_down_view.setCompoundDrawables(null, drawable, null, null);
                }
                // Any change of mode clears allSelected, so the listener always gets action 1 with
                // isSelectAll false.
                allSelected = false;
                selectMode = !selectMode;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(1, selectMode, allSelected);
                }
                break;
            case R.id.download_selectAll:
                // Restyles from the old value and then flips it, so the listener's isSelectAll is
                // the new state. This runs whether or not selectMode is on.
                if (allSelected) {
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    selectAllText.setTextColor(0xffa8a5a5);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
                } else {
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                    selectAllText.setTextColor(0xfff85959);
                    selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
                }
                allSelected = !allSelected;
                //全选
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(2, selectMode, allSelected);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        super.onStop();

    }
}
