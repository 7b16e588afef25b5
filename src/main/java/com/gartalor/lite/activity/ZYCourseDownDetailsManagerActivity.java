/*
 * Shows a subject's downloaded courses as one tab per class type, with a delete mode that has
 * select-all and delete controls, and a storage bar that raises a low-space prompt. init reads
 * SubjectId and SubjectName from the intent, loads the class-type records through CourseDao and
 * builds one ZYDownDetailFragment per record under the SlidingTabLayout and ViewPager. Toolbar
 * clicks and the back key change deleteMode and allSelected, then report an action ID with both
 * flags to the single OperationListener. Events coming back update the delete count, refresh
 * storage every tenth downloading event and toggle the mobile-data reminder.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ContinueDownloadEvent;
import com.gartalor.lite.been.CourseDownSelectEvent;
import com.gartalor.lite.been.TrafficToRemindEvent;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.fragment.ZYDownDetailFragment;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StringUtils;
import com.gartalor.lite.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZYCourseDownDetailsManagerActivity extends BaseActivity {

    @BindView(R.id.iv_course_down_details_delete)
    ImageView ivCourseDownDetailsDelete;
    @BindView(R.id.tv_down_details_delete)
    TextView tvDownDetailsDelete;
    @BindView(R.id.course_down_details_tab)
    SlidingTabLayout courseDownDetailsTab;
    @BindView(R.id.course_down_details_tab_viewpager)
    ViewPager courseDownDetailsTabViewpager;
    @BindView(R.id.course_down_details_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.course_down_details_progress_layout)
    ProgressBar courseDownDetailsProgressBar;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    @BindView(R.id.group_course_down_select_delete)
    Group downGroup;
    @BindView(R.id.download_selectAll_text)
    TextView tvDownSelectAll;
    @BindView(R.id.tv_course_down_delete)
    TextView tvDownDelete;
    @BindView(R.id.iv_course_down_select_all)
    ImageView ivDownSelectAll;

    //现有tab集合
    private List<Fragment> fragments = new ArrayList<>();
    //删除模式
    private boolean deleteMode = false;
    //是否全选
    private boolean allSelected = false;
    //更新计数
    private int refreshTick = 0;

    /**
     * Built on the first low-space check and reused after that, so repeated checks reopen one
     * dialog instead of stacking new ones.
     */
    private MessageDialog storageDialog;
    /**
     * Only one listener is held; each setOperationListener call replaces the previous one, and
     * toolbar actions reach no one while it is null.
     */
    private OperationListener operationListener;

    @Override
    public int getLayoutId() {
        return R.layout.course_down_details_manager_acty_layout;
    }

    /**
     * 判断当前课程分类是否已过期
     *
     * @param classId 课程分类ID
     * @return 返回是否过期
     */
    private boolean isSubjectExpired(int classId) {
        // The expired list comes from a comma-separated setting, and each entry is compared as
        // text with String.valueOf(classId), so classId 12 matches an entry "12" exactly.
        List<String> expiredClassIDs = StringUtils.splitToList(AppSettings.getExpireCourseClassId(), ",");
        // No entries means no class type counts as expired.
        if (expiredClassIDs.size() <= 0) {
            return false;
        }
        for (int i = 0; i < expiredClassIDs.size(); i++) {
            if (TextUtils.equals(expiredClassIDs.get(i), String.valueOf(classId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads total and available space for the storage location chosen in AppSettings, draws the
     * used share on the bar and shows the matching summary text. It is called once from init and
     * then from setDownSelect on every tenth downloading event.
     */
    private void refreshStorageProgress() {
        // Skipped once the activity is finishing, since the bar, text and dialog belong to a
        // closing window.
        if (isFinishing()) {
            return;
        }
        long totalSize;
        long availableSize;
        String infoText;
        // Internal storage pairs with getStorageSummary and external with getStorageInfo, so the
        // text always describes the same location as the bar.
        if (!AppSettings.isExternalStorage()) {
            totalSize = NetworkUtils.getInternalTotalSize();
            availableSize = NetworkUtils.getInternalAvailableSize();
            infoText = AppSettings.getStorageSummary();
        } else {
            totalSize = NetworkUtils.getExternalTotalSize();
            availableSize = NetworkUtils.getExternalAvailableSize();
            infoText = AppSettings.getStorageInfo();
        }
        // The percentage is computed in long before the cast, e.g. total 64000 and available 16000
        // give used 48000 and 48000*100/64000 = 75; a zero or negative total leaves the bar at 0
        // instead of dividing by zero.
        long useSize = totalSize - availableSize;
        int percent = 0;
        if (totalSize > 0) {
            percent = (int) (useSize * 100 / totalSize);
        }
        courseDownDetailsProgressBar.setProgress(percent);
        progressText.setText(infoText);

        //剩余空间不足时提示清理
        if (availableSize <= 5) {
            if (isFinishing()) {
                return;
            }
            // The first low-space hit builds the dialog with only a cancel button; later hits
            // reopen the same instance only when it is not already on screen.
            if (storageDialog == null) {
                storageDialog = new MessageDialog(this).builder();
                storageDialog
                        .setTitle("内存不足")
                        .setMsg("内存不足，请清理内存")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(true);
            } else {
                if (!storageDialog.isShowing()) {
                    storageDialog.show(true);
                }
            }
        }
    }

    /**
     * With 3 selected the button reads the commit label plus "(3)" in red; 0 or a negative count
     * shows the plain label in grey, the same state that enterEditMode and exitEditMode reset to.
     */
    private void updateDeleteCount(int countSelected) {
        //设置删除按钮
        if (countSelected > 0) {
            tvDownDelete.setTextColor(0xFFF85959);
            tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit) + "(" + countSelected + ")");
        } else {
            tvDownDelete.setTextColor(0xFFA8A5A5);
            tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        }
    }

    public void setOperationListener(OperationListener l) {
        operationListener = l;
    }

    /**
     * Leaves delete mode and resets everything the select-all toggle changed, so the next editing
     * session starts unselected; the header button returns to its delete icon and label. Callers
     * notify operationListener themselves.
     */
    public void exitEditMode() {
        deleteMode = false;
        allSelected = false;
        downGroup.setVisibility(View.GONE);
        tvDownSelectAll.setTextColor(0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        ivCourseDownDetailsDelete.setImageResource(R.mipmap.course_down_state_delete);
        tvDownDetailsDelete.setText(getResources().getString(R.string.course_down_details_delete));
    }

    /**
     * Mirror of exitEditMode: it shows the select/delete group, clears select-all and turns the
     * header button into a cancel button. allSelected is reset here too, so an earlier select-all
     * never carries into a new session.
     */
    public void enterEditMode() {
        deleteMode = true;
        allSelected = false;
        downGroup.setVisibility(View.VISIBLE);
        tvDownSelectAll.setTextColor(0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        ivCourseDownDetailsDelete.setImageResource(R.mipmap.course_down_state_delete_cancel);
        tvDownDetailsDelete.setText(getResources().getString(R.string.course_down_details_delete_cancel));
    }

    @SuppressLint("CheckResult")
    @Override
    public void init() {
        //初始化EventBus，接收信息
        EventBus.getDefault().register(this);
        // SubjectId defaults to 0 when the extra is missing; the same id drives the database query
        // and is passed to every fragment.
        final int subjectID = getIntent().getIntExtra("SubjectId", 0);
        final String subjectName = getIntent().getStringExtra("SubjectName");
        // The class-type query runs inside the observable, and the consumer below builds the tabs
        // from its single emitted list.
        Observable.create(new ObservableOnSubscribe<List<CourseRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CourseRecord>> emitter) throws Exception {
                List<CourseRecord> courseRecords = CourseDao.getClassTypes(mContext, subjectID);
                emitter.onNext(courseRecords);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseRecord>>() {
                    @Override
                    public void accept(List<CourseRecord> courseTypes) throws Exception {
                        // The result can arrive after the activity has closed or after unbind has
                        // cleared the views, so the callback returns instead of touching null or
                        // dead views.
                        if (isFinishing() || null == mMultipleStatusView) {
                            return;
                        }
                        // titles and fragments are filled in the same order, so title i labels the
                        // tab for record i.
                        String[] titles = new String[courseTypes.size()];
                        for (int i = 0; i < courseTypes.size(); i++) {
                            CourseRecord item = courseTypes.get(i);
                            titles[i] = item.classTypeName;
                            Bundle bundle = new Bundle();
                            //是否过期
                            boolean isExpire = isSubjectExpired(item.classId);
                            // Each fragment gets the subject, its own class type and name, and
                            // whether its classId is in the expired list.
                            bundle.putInt("SubjectId", subjectID);
                            bundle.putInt("ClassType", item.classType);
                            bundle.putString("SubjectName", subjectName);
                            bundle.putString("ClassTypeName", item.classTypeName);
                            bundle.putBoolean("isExpire", isExpire);
                            ZYDownDetailFragment fragment = ZYDownDetailFragment.newInstance(bundle);
                            fragments.add(fragment);
                        }
                        // An empty query result shows the empty state and never attaches an
                        // adapter.
                        if (fragments.size() > 0) {
                            mMultipleStatusView.showContent();
                            ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
                            courseDownDetailsTabViewpager.setAdapter(adapter);
                            courseDownDetailsTab.setViewPager(courseDownDetailsTabViewpager, titles, 0);
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                });//返回MainThread
        // The storage bar is filled here, independent of the course query.
        refreshStorageProgress();
    }

    @Override
    public void onDestroy() {
        // The fragment list is dropped before super.onDestroy(), and the EventBus.getDefault().register(this) call
        // made in init is paired with EventBus.getDefault().unregister(this) after it.
        if (null != fragments) {
            fragments = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in delete mode only leaves delete mode and sends action 1, and returning
                // true keeps the activity open; any other key, or back outside delete mode, falls
                // through to the default handling.
                if (deleteMode) {
                    exitEditMode();
                    if (null != operationListener) {
                        operationListener.onOperation(1, deleteMode, allSelected);
                    }
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.down_detalis_back, R.id.view_course_down_details_delete, R.id.view_course_down_select, R.id.tv_course_down_delete, R.id.llRemind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.down_detalis_back:
                finish();
                break;
            case R.id.view_course_down_details_delete:
                // Toggles delete mode; the listener always gets action 1 with the new deleteMode,
                // and allSelected is false after either branch.
                if (deleteMode) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }
                if (null != operationListener) {
                    operationListener.onOperation(1, deleteMode, allSelected);
                }
                break;
            case R.id.view_course_down_select:
                // The visuals switch on the old value before allSelected is flipped, so the
                // listener receives the new value; e.g. from false the text turns red "cancel
                // select all" and true is sent with action 2.
                if (allSelected) {
                    tvDownSelectAll.setText(getResources().getString(R.string.select_all));
                    tvDownSelectAll.setTextColor(0xFFA8A5A5);
                    ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
                } else {
                    tvDownSelectAll.setText(getResources().getString(R.string.cancel_select_all));
                    tvDownSelectAll.setTextColor(0xFFF85959);
                    ivDownSelectAll.setImageResource(R.mipmap.course_down_select);
                }
                allSelected = !allSelected;//取反
                if (null != operationListener) {
                    operationListener.onOperation(2, deleteMode, allSelected);
                }
                break;
            case R.id.tv_course_down_delete:
                //执行删除
                if (null != operationListener) {
                    // Action 3 changes no state here; deleteMode and allSelected are passed as
                    // they stand.
                    operationListener.onOperation(3, deleteMode, allSelected);
                }
                break;
            case R.id.llRemind:
                // Accepting mobile-data download hides the reminder, marks ZYApplication as
                // started and hands a ContinueDownloadEvent to EventBus.getDefault().post; setRemind only
                // changes the banner while ZYApplication reports not started.
                llRemind.setVisibility(View.GONE);
                ToastUtils.show(getApplicationContext(), "正在使用流量下载");
                ZYApplication.getInstance().setStarted(true);
                EventBus.getDefault().post(new ContinueDownloadEvent());
                break;
        }
    }

    /**
     * 接收子Fragment的删除情况调整Activity的UI
     *
     * @param courseDownSelectEvent Fragment删除情况包装对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDownSelect(CourseDownSelectEvent courseDownSelectEvent) {
        // Downloading events only count toward a storage refresh: ticks 1 to 9 do nothing and the
        // tenth resets the counter and refreshes, so the bar updates every ten events. Other
        // events carry the selected count for the delete button.
        if (courseDownSelectEvent.isDownloading()) {
            refreshTick++;
            if (10 == refreshTick) {
                refreshTick = 0;
                refreshStorageProgress();
            }
        } else {
            int countSelected = courseDownSelectEvent.getSelectCount();
            updateDeleteCount(countSelected);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRemind(TrafficToRemindEvent trafficToRemindEvent) {
        // While ZYApplication is not started, type 0 shows the mobile-data reminder and any other
        // type hides it.
        if (!ZYApplication.getInstance().isStarted()) {
            if (trafficToRemindEvent.getType() == 0) {
                llRemind.setVisibility(View.VISIBLE);
            } else {
                llRemind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * actionID is 1 for a delete-mode toggle, 2 for a select-all toggle and 3 for the delete
     * button; both flags hold the activity's state after the action.
     */
    public interface OperationListener {
        void onOperation(int actionID, boolean isDeleteMode, boolean isSelectAll);
    }
}
