/*
 * Shows a two-column grid of exam directories passed in its arguments and marks the one whose id
 * matches the selected id. The starting selection is parsed from AppSettings. A tap updates it,
 * redraws the grid and posts a CourseSelectEvent on EventBus. The fragment also subscribes to that
 * event, so each registered instance, the poster included, moves its mark to the posted id.
 */
package com.gartalor.lite.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYGanXinQUCourse;
import com.gartalor.lite.been.event.CourseSelectEvent;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectInterestedFragment extends BaseFragment {


    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;

    private CommonAdapter<ZYGanXinQUCourse.ResultDataBean.ExamListBean> adapter;
    /**
     * Directory id of the marked item; -1 when the stored setting is missing or not a number.
     */
    private int selectedId;

    private int getInterestId() {

        // Returns 0 when no arguments were set.
        return getArguments() != null ? getArguments().getInt("id") : 0;
    }

    private ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean> getExamList() {

        // Returns null without arguments, and the adapter then gets a null list.
        return getArguments() != null ? (ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean>) getArguments().getSerializable("list") : null;
    }

    public static SelectInterestedFragment newInstance(ArrayList<ZYGanXinQUCourse.ResultDataBean.ExamListBean> examList, int interestId) {

        Bundle args = new Bundle();
        SelectInterestedFragment recommendCourseFragment = new SelectInterestedFragment();
        args.putSerializable("list", examList);
        // putSerializable boxes the int, and getInterestId reads it back with getInt.
        args.putSerializable("id", interestId);
        recommendCourseFragment.setArguments(args);
        return recommendCourseFragment;
    }


    @Override
    public void initViews() {
        // The guard keeps a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        try {
            // Any parse failure, including a null or empty setting, leaves nothing selected.
            selectedId = Integer.parseInt(AppSettings.getInterestedCourseId());
        } catch (Exception e) {
            selectedId = -1;
        }
        adapter = new CommonAdapter<ZYGanXinQUCourse.ResultDataBean.ExamListBean>(context, getExamList(), R.layout.course_select_item) {
            @Override
            public void convert(ViewHolder holder, ZYGanXinQUCourse.ResultDataBean.ExamListBean item, int i) {

                TextView titleView = (TextView) holder.getView(R.id.tvQuestionLabel);
                holder.setText(R.id.tvQuestionLabel, ((ZYGanXinQUCourse.ResultDataBean.ExamListBean) item).getDirectoryName());
                // The tag holds the directory id so that the selection test can read it back as an
                // int.
                titleView.setTag(((ZYGanXinQUCourse.ResultDataBean.ExamListBean) item).getDirectoryId());
                if (titleView.getTag() != null) {
                    titleView.setSelected((int) titleView.getTag() == selectedId);
                } else {
                    titleView.setSelected(false);
                }
            }
        };

        rvSelect.setLayoutManager(new GridLayoutManager(context, 2));
        rvSelect.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                ZYGanXinQUCourse.ResultDataBean.ExamListBean interestCourseBean = (ZYGanXinQUCourse.ResultDataBean.ExamListBean) item;
                // Posting also reaches this instance's notifyData, which sets the same id and
                // redraws again.
                selectedId = interestCourseBean.getDirectoryId();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CourseSelectEvent(selectedId, interestCourseBean.getDirectoryName()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent courseSelectEvent) {
        selectedId = courseSelectEvent.getmId();
        adapter.notifyDataSetChanged();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initViews, which skips it while this fragment is still
        // registered from an earlier view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_interested;
    }



}
