/*
 * Lists lessons in a player and highlights the lesson at selectedPosition in red. In mode 0, other
 * lessons are colored by whether CourseDao reports them watched (text_gray_9) or not
 * (text_gray_6); any other mode uses white. The caller moves the highlight with
 * setSelectedPosition, which rebinds every row, and binding the highlighted row reports it through
 * OnItemSelectListener. Taps on other lesson names go to OnItemClickListener2 with the tapped
 * position; the adapter does not move the highlight itself.
 */
package com.gartalor.lite.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.provider.CourseDao;

import java.util.List;

public class PlayerCourseListAdapter extends BaseQuickAdapter<ZYMyCourse.ResultDataBean.LessonListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private OnItemClickListener2 itemClickListener;
    private OnItemSelectListener itemSelectListener;
    /**
     * 0 uses the course_detail_name view; any other value uses tv_player_course_name.
     */
    private int viewMode;

    public PlayerCourseListAdapter(@LayoutRes int layoutResId, int viewMode, @Nullable List<ZYMyCourse.ResultDataBean.LessonListBean> data) {
        super(layoutResId, data);
        this.viewMode = viewMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZYMyCourse.ResultDataBean.LessonListBean item) {
        TextView nameView;
        if (viewMode == 0) {
            nameView = holder.getView(R.id.course_detail_name);
        } else {
            nameView = holder.getView(R.id.tv_player_course_name);
        }

        //设置课程列表名字
        nameView.setText(item.getLessonName());

        // getBindingAdapterPosition returns NO_POSITION (-1) for a holder that is not bound, and
        // the >= 0 check keeps a selection of -1 from matching it. onItemSelected fires on every
        // bind of the selected row, not only when the selection changes.
        if (holder.getBindingAdapterPosition() == selectedPosition && holder.getBindingAdapterPosition() >= 0) {
            nameView.setTextColor(mContext.getResources().getColor(R.color.color_red));
            selectedPosition = holder.getBindingAdapterPosition();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(selectedPosition);
            }
        } else {
            //判断课程是否已经看过
            if (viewMode == 0) {
                if (CourseDao.isLessonWatched(mContext, item.getLessonId())) {
                    nameView.setTextColor(mContext.getResources().getColor(R.color.text_gray_9));
                } else {
                    nameView.setTextColor(mContext.getResources().getColor(R.color.text_gray_6));
                }
            } else {
                nameView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }

        //课程列表点击监听
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row that is already selected, or on a holder no longer bound, are
                // ignored.
                if (itemClickListener != null && selectedPosition != holder.getBindingAdapterPosition() && holder.getBindingAdapterPosition() >= 0) {
                    itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                }
            }
        });

    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener selectListener) {
        this.itemSelectListener = selectListener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
