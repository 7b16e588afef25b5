/*
 * Hosts a tab strip over a ViewPager for one subject's downloads. When the view is created it
 * binds the views, passes itself to EventBus and starts an RxJava query for the class types stored
 * under the subject id in its arguments. Each record returned becomes one ZYDownDetailFragment
 * page and one tab title, and each page gets the subject and class-type values in its own
 * arguments. If no records come back, the pager is hidden and the no-data layout is shown. A
 * TrafficToRemindEvent toggles the llRemind banner while the app-wide started flag is false, and
 * tapping the banner sets that flag and posts a ContinueDownloadEvent.
 */
package com.gartalor.lite.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.ContinueDownloadEvent;
import com.gartalor.lite.been.TrafficToRemindEvent;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//上方有tab类型的Fragment
public class ZYDownTypeFragment extends Fragment {

    @BindView(R.id.down_type_tab)
    SlidingTabLayout down_indicator;
    @BindView(R.id.down_type_viewpager)
    ViewPager down_ViewPager;

    private Unbinder unbinder;
    private Cursor cursor;
    private Handler handler;
    private Context activity;
    /**
     * Pages handed to ZYTabVpAdapter, kept in the same order as tabNames so that page i and tab i
     * match; the list is cleared and refilled each time the query result arrives.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Disposable disposable;
    public static final int REQUEST_CODE = 520;
    private MessageDialog loadingDialog;
    @BindView(R.id.no_down_data_layout) RelativeLayout noDataLayout;
    @BindView(R.id.llRemind) LinearLayout llRemind;

    /**
     * Expects a Bundle with an int "SubjectId" and a String "SubjectName", both read later in
     * loadSubjectTabs; a missing SubjectId falls back to 0.
     */
    public static ZYDownTypeFragment newInstance(Bundle bundle) {
        ZYDownTypeFragment downTypeFragment = new ZYDownTypeFragment();
        downTypeFragment.setArguments(bundle);
        return downTypeFragment;
    }


    //初始化Fragment的tab
    @SuppressLint("CheckResult")
    private void loadSubjectTabs() {
        // getArguments() is dereferenced directly, so the fragment must have arguments, as
        // newInstance gives it, before its view is built.
        final int subjectId = getArguments().getInt("SubjectId", 0);
        final String subjectName = getArguments().getString("SubjectName");
        // The database query runs on the scheduler passed to subscribeOn, and the result comes
        // back on the main thread because the consumer changes views.
        disposable = Observable.create(new ObservableOnSubscribe<List<CourseRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CourseRecord>> emitter) throws Exception {
                // Emits a single list and sends no onComplete, which the consumer does not need.
                emitter.onNext(CourseDao.queryClassTypes(activity,
                        subjectId));

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CourseRecord>>() {
                    @Override
                    public void accept(List<CourseRecord> classArray) throws Exception {
                        fragments.clear();
                        // tabNames is sized to the record count so that index i names page i; for
                        // two records with type names A and B it builds two pages titled "A" and
                        // "B".
                        String[] tabNames = new String[classArray.size()];
                        for (int i = 0; i < classArray.size(); i++) {
                            CourseRecord c = classArray.get(i);
                            tabNames[i] = c.classTypeName;
                            Bundle args = new Bundle();
                            args.putInt("SubjectId", subjectId);
                            args.putInt("ClassType", c.classType);
                            args.putString("SubjectName", subjectName);
                            args.putString("ClassTypeName", c.classTypeName);
                            Fragment downDetailFrag = ZYDownDetailFragment.newInstance(args);
                            fragments.add(downDetailFrag);
                        }
                        // An empty result leaves fragments empty, so no adapter is created and the
                        // no-data layout takes the pager's place.
                        if(fragments.size() > 0) {
                            ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(getChildFragmentManager(), fragments, tabNames);
                            down_ViewPager.setAdapter(zyTabVpAdapter);
                            down_indicator.setViewPager(down_ViewPager, tabNames, 0);
                            down_indicator.setVisibility(View.VISIBLE);
                        }else{
                            down_ViewPager.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        down_ViewPager.setPadding(0, 0, 0, 0);
                    }
                });
        // Banner tap: hides the banner, shows a toast if the context is still held, marks
        // downloading as started app-wide so that setRemind ignores later TrafficToRemindEvent
        // posts, then posts ContinueDownloadEvent.
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llRemind.setVisibility(View.GONE);
                if(activity != null){
                    ToastUtils.showToast(activity.getApplicationContext(), "正在使用流量下载");
                }
                ZYApplication.getInstance().setStarted(true);
                EventBus.getDefault().post(new ContinueDownloadEvent());
            }
        });
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_down_type, viewGroup, false);
        // Cached before loadSubjectTabs runs because both the background query and the banner
        // click use it.
        activity = getActivity();
        // Binding must come before loadSubjectTabs, which sets a listener on llRemind and later
        // updates the pager, tab and no-data views.
        unbinder = ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        loadSubjectTabs();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.dispose();
        }
        if(cursor != null){
            cursor.close();
        }
        // Nulls the view fields set by ZYDownTypeFragment_ViewBinding; a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread since it changes view visibility. It acts only while the
     * started flag is false: type 0 shows the banner and any other type hides it, and after a
     * banner tap further events change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRemind(TrafficToRemindEvent event){
        if(!ZYApplication.getInstance().isStarted()){
            if(event.getType() == 0){
                llRemind.setVisibility(View.VISIBLE);
            }else{
                llRemind.setVisibility(View.GONE);
            }
        }
    }
}
