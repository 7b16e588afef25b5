/*
 * Lets the user choose one course category of interest, stores it locally, sends it to the server
 * and returns it to the caller. init registers for CourseSelectEvent and reads interested (status
 * 2) and purchased (status 1) courses from CourseDao to preselect a default and list purchases. It
 * then asks LikedCoursePresenter for the categories, which showCourseList turns into one tab and
 * SelectInterestedFragment per directory. notifyData keeps the latest selection in selectedDirId
 * and selectedDirName. The commit click writes that selection to CourseDao, AppSettings and
 * UserProfilePresenter, then finishes with result 101.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYGanXinQuClassAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYGanXinQUCourse;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYQianDaoBean;
import com.gartalor.lite.been.event.CourseSelectEvent;
import com.gartalor.lite.contract.InformationContract;
import com.gartalor.lite.contract.MineContract;
import com.gartalor.lite.customview.AutoHeightViewPager;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.fragment.SelectInterestedFragment;
import com.gartalor.lite.presenter.LikedCoursePresenter;
import com.gartalor.lite.presenter.UserProfilePresenter;
import com.gartalor.lite.provider.ChannelItem;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYGanXinQuCourseActivity extends BaseActivity implements InformationContract.LikedCourseView, MineContract.PersonalView {

    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    @BindView(R.id.tvBuyCourseTitle)
    TextView tvBuyCourseTitle;
    @BindView(R.id.slCourse)
    SlidingTabLayout slCourse;
    @BindView(R.id.vpSelect)
    AutoHeightViewPager vpSelect;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;

    /**
     * 返回感兴趣的课程
     *
     * @param classCourse
     */
    @Override
    public void showCourseList(ZYGanXinQUCourse classCourse) {
        // With no result data no tabs are built and the pager stays empty.
        if (NetworkUtils.isNotEmpty(classCourse.getResultData())) {
            // names and fragmentList share indexes, so tab i carries directory i's name; each
            // fragment receives the selectedDirId current at this moment.
            String[] names = new String[classCourse.getResultData().size()];
            ArrayList<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < classCourse.getResultData().size(); i++) {
                names[i] = classCourse.getResultData().get(i).getDirectoryName();
                fragmentList.add(SelectInterestedFragment.newInstance(classCourse.getResultData().get(i).getExamList(), selectedDirId));
            }
            // The limit equals the page count, so every page stays alive while the user swipes
            // between tabs.
            vpSelect.setOffscreenPageLimit(classCourse.getResultData().size());
            slCourse.setupWithViewPager(vpSelect,names,this,fragmentList,0);
        }
    }

    @Override
    public void onContactUsLoaded(ZYContacUs contacUs) {

    }

    @OnClick({R.id.select_commit, R.id.close_ganxinqu})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.close_ganxinqu:
                finish();
                break;

            case R.id.select_commit:
                // 只验证是否选择了感兴趣的课程
                if (selectedDirId == 0) {
                    ToastUtils.showToast(getApplicationContext(),"请选择感兴趣课程");
                    return;
                }

                // 移除有已有的感兴趣数据表，但是还是感兴趣数据表中存在数据的情况
                for (Map.Entry<Integer, String> entry : selectCourseMap.entrySet()) {
                ChannelItem channelItem = new ChannelItem();
                channelItem.id = entry.getKey();
                channelItem.classId = entry.getKey();
                channelItem.name = entry.getValue();
                channelItem.status = 2;

                if(CourseDao.isCourseExist(this,channelItem.classId,2) ){
                    if (!isPurchased(channelItem.id)) {
                        CourseDao.deleteCourse(this, channelItem.id);
                    } else {
                        // 如果已购买也有感兴趣状态，应该改成已购买的课程状态
                        channelItem.status = 1;
                        channelItem.update(this);
                    }
                }
            }

            // 选择的感兴趣课程不为空且也有值的情况下
            if(selectedDirId != 0 && !TextUtils.isEmpty(selectedDirName)){
                ChannelItem channelItem = new ChannelItem();
                channelItem.id = selectedDirId;
                channelItem.classId = selectedDirId;
                channelItem.status = 2;
                channelItem.name = selectedDirName;
                // Saved when no status-2 row for this id exists, otherwise updated.
                if(!CourseDao.isCourseExist(this, selectedDirId, 2)){
                    try {
                        channelItem.save(this);
                    } catch (Exception e) {
                    }
                }else{
                    channelItem.update(this);
                }
                // Stored as a string.
                AppSettings.setInterestedCourseId(""+selectedDirId);
            }

            // 关闭页面，跳转主页
            Intent intent= getIntent();
            // Both flags default to false when the extras are absent.
            boolean noType=false, isFromMessageIntent=false;
            if(intent!=null){
                noType=getIntent().getBooleanExtra("NoType",false);
                isFromMessageIntent=getIntent().getBooleanExtra("isMessageLogon",false);
            }
            // MainActivity is started only when the caller set NoType; this screen finishes either
            // way.
            if(noType){
                Intent intent2=new Intent(ZYGanXinQuCourseActivity.this,MainActivity.class);
                //存到MainActivity里去判断
                intent2.putExtra("isMessageLogon",isFromMessageIntent);
                startActivity(intent2);
            }

            // 更改感兴趣课程id
            UserProfilePresenter userProfilePresenter = new UserProfilePresenter(this);
            // The server is told only when an auth key is stored; this activity is the presenter's
            // view, so its onMineInformation may also set the result and finish.
            if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
                userProfilePresenter.setLikeClass(selectedDirId);
            }

            // Result 101 with DirID and DirName. onMineInformation returns the same pair.
            Intent intent1 = new Intent();
            intent1.putExtra("DirID", selectedDirId);
            intent1.putExtra("DirName", selectedDirName);
            setResult(101, intent1);
            finish();
            break;

            default:
                break;
        }
    }

    /**
     * Returns the first nonzero key in the map's iteration order, or 0 when the map is empty or
     * every key is 0; for keys 0 then 12 it gives 12.
     */
    private static int findFirstCourseId(Map<Integer, String> items) {
        int courseId = 0;
        for (Map.Entry<Integer, String> entry : items.entrySet()) {
            courseId = entry.getKey();

            if (courseId != 0) {
                break;
            }
        }
        return courseId;
    }
    /**
     * selectCourseMap and firstCourseMap hold the same status-2 query result, and
     * purchasedCourseMap holds status-1 courses; all three are filled in setupCourseViews.
     */
    private Map<Integer, String> selectCourseMap;
    private Map<Integer, String> firstCourseMap;
    private Map<Integer, String> purchasedCourseMap;
    /**
     * 0 means no selection; set from the first stored interested course, then replaced by each
     * CourseSelectEvent.
     */
    private int selectedDirId;
    private String selectedDirName;
    private ZYGanXinQuClassAdapter classAdapter;

    @Override
    public int getLayoutId() {
        // Besides supplying the layout, reports an app start to the push agent on each call.
        PushAgent.getInstance(this).onAppStart();
        return R.layout.activity_ganxinqu_class;
    }

    /**
     * Linear search of purchasedCourseMap's keys; needs setupCourseViews to have run first.
     */
    private boolean isPurchased(int curId) {
        for (Map.Entry<Integer, String> entry : purchasedCourseMap.entrySet()) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.id = entry.getKey();
            if (curId == channelItem.id) {
                return true;
            }
        }
        return false;
    }

    private void setupCourseViews() {
        // 所有类别的感兴趣课程 status=2
        selectCourseMap = CourseDao.queryCourses(this, 2);
        // 查询第一个感兴趣课程值，赋给default值
        firstCourseMap = CourseDao.queryCourses(this, 2);
        // With no stored interested rows selectedDirId stays 0 until an event arrives.
        if (firstCourseMap != null && !firstCourseMap.isEmpty()) {
            selectedDirId = findFirstCourseId(firstCourseMap);
            selectedDirName = firstCourseMap.get(selectedDirId);
        }

        purchasedCourseMap = CourseDao.queryCourses(this,1);
        ArrayList<String> courseList = new ArrayList<>(purchasedCourseMap.values());
        // The purchased section is made visible only when there is at least one purchased course;
        // the two-column adapter is attached either way.
        if(NetworkUtils.isNotEmpty(courseList)){
            tvBuyCourseTitle.setVisibility(View.VISIBLE);
            rvMyBuy.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.VISIBLE);
        }
        rvMyBuy.setLayoutManager(new GridLayoutManager(context,2));
        CommonAdapter adapter=new CommonAdapter<String>(context,courseList,R.layout.buy_course_item) {
            @Override
            public void convert(ViewHolder holder, String datas, int position) {
                holder.setText(R.id.tvQuestionLabel,datas);
            }
        };
        rvMyBuy.setAdapter(adapter);

        vpSelect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpSelect.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showToast(String check_network) {
        if (TextUtils.isEmpty(check_network))
            return;
        Toast.makeText(getApplicationContext(),check_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showErrorMessage(String error) {
        // Errors reach the same logout helper as goToPage, both with the value 3.
        AppSettings.logoutIfLoggedIn(this,error, 3);
    }

    @Override
    public void init() {
        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this);
        // Runs before the load so selectedDirId holds the stored default when showCourseList
        // passes it to each fragment.
        setupCourseViews();
        //初始化感兴趣课程分类
        new LikedCoursePresenter(this).loadLikedCourses();
    }
    /**
     * Delivered on the main thread; each event overwrites the selection, even with an id of 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent courseSelectEvent){
        selectedDirId=courseSelectEvent.getmId();
        selectedDirName=courseSelectEvent.getmName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are called from the matching lifecycle methods,
        // because the analytics session tracking expects them in pairs.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void goToPage(String page) {
        AppSettings.logoutIfLoggedIn(this, page, 3);
    }

    @Override
    public void onQianDaoResult(ZYQianDaoBean qianDaoBean) {
    }


    @Override
    public void onMessageCount(ZYMessAgeCountBean countBean) {

    }

    @Override
    public void onMineInformation(ZYMineInformation mineInformation) {
        // Returns the same result 101 and selection as the commit path, then finishes.
        Intent intent = new Intent();
        intent.putExtra("DirID", selectedDirId);
        intent.putExtra("DirName", selectedDirName);
        setResult(101, intent);
        finish();
    }
}
