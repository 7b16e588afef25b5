/*
 * Turns the PaperListBean argument into parallel lists of paper-type names and ids, reading one of
 * two bean shapes chosen by isCommonClass. It shows them as one ZYPaperFragment per type in a
 * ViewPager with SlidingTabLayout titles. Pages are built lazily: initViews builds them only when
 * the fragment is visible to the user, and setUserVisibleHint reruns initViews when it becomes
 * visible with no adapter set. Once the pages exist, visibility changes are forwarded to the
 * current page.
 */
package com.gartalor.lite.fragment.exam;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.fragment.ZYPaperFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One subject tab of ZYTiKuPaperAvtivity: its paper types as a second row of tabs, each a
 * ZYPaperFragment with the papers of that type. The "PaperListBean" argument is the subject's
 * ZYChooseTiKu entry, or for a common class (isCommonClass "1") the list of its paper types.
 */
public class ZYTiKuTwoLanMuTypeFragment extends BaseFragment {

    @BindView(R.id.tiku_lanmu_tab)
    SlidingTabLayout lanMuTab;
    @BindView(R.id.tiku_lanmu_viewpager)
    ViewPager lanMuViewPager;

    public static ZYTiKuTwoLanMuTypeFragment newInstance(Bundle bundle) {
        ZYTiKuTwoLanMuTypeFragment fragment = new ZYTiKuTwoLanMuTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiku_two_lanmu_type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        // A missing argument bundle is treated as empty, which gives no types and an empty pager
        // once shown.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<String> names = new ArrayList<>();
        List<Integer> paperTypeIds = new ArrayList<>();
        // TextUtils.equals treats a missing flag as not "1", so the subject-bean branch is the
        // default.
        if (TextUtils.equals(args.getString("isCommonClass"), "1")) {
            // The unchecked cast needs the stored value to be a List of PaperTypeBean. A null
            // leaves both lists empty.
            List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> types =
                    (List<ZYCommonClassBean.ResultDataBean.PaperTypeBean>) args.getSerializable("PaperListBean");
            if (types != null) {
                for (ZYCommonClassBean.ResultDataBean.PaperTypeBean type : types) {
                    names.add(type.getPaperTypeName());
                    paperTypeIds.add(type.getPaperType());
                }
            }
        } else {
            ZYChooseTiKu.ResultDataBean.PaperListBean subject =
                    (ZYChooseTiKu.ResultDataBean.PaperListBean) args.getSerializable("PaperListBean");
            // A subject without a type list gives no pages.
            if (subject != null && subject.getTExamPaperTypeList() != null) {
                for (ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean type : subject.getTExamPaperTypeList()) {
                    names.add(type.getPaperTypeName());
                    paperTypeIds.add(type.getPaperType());
                }
            }
        }
        // A subject's paper-type pages are built when the subject is shown: each shown page takes
        // the screen's download bar when it is built, so a hidden subject's page must not be built.
        if (getUserVisibleHint()) {
            showPaperTypes(names, paperTypeIds, args);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before views are bound; then nothing happens here and initViews
        // decides later.
        if (lanMuViewPager == null) {
            return;
        }
        // No adapter means the pages were never built, and building waits for a visible hint.
        // Otherwise, with at least one page, the hint goes only to the page at the current item.
        if (lanMuViewPager.getAdapter() == null) {
            if (isVisibleToUser) {
                initViews();
            }
        } else if (lanMuViewPager.getAdapter().getCount() > 0) {
            ((ZYTabVpAdapter) lanMuViewPager.getAdapter()).getItem(lanMuViewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
        }
    }

    private void showPaperTypes(List<String> names, List<Integer> paperTypeIds, Bundle args) {
        List<Fragment> fragments = new ArrayList<>();
        // names and paperTypeIds are filled in step, so index i of one matches index i of the
        // other.
        for (int i = 0; i < names.size(); i++) {
            // Each page gets a copy of all arguments, including isCommonClass, minus
            // PaperListBean, plus its own PaperTypeId and PaperTypeName.
            Bundle bundle = new Bundle(args);
            bundle.remove("PaperListBean");
            bundle.putInt("PaperTypeId", paperTypeIds.get(i));
            bundle.putString("PaperTypeName", names.get(i));
            fragments.add(ZYPaperFragment.newInstance(bundle));
        }
        // Titles follow page order. For example, names [A, B] give page 0 the title A and the
        // first type id.
        String[] titles = names.toArray(new String[0]);
        lanMuViewPager.setAdapter(new ZYTabVpAdapter(getChildFragmentManager(), fragments, titles));
        // The tab strip is bound only with at least one page, starting at tab 0. With no types,
        // the pager gets an empty adapter and the tab row stays unbound.
        if (!fragments.isEmpty()) {
            lanMuTab.setViewPager(lanMuViewPager, titles, 0);
        }
    }
}
