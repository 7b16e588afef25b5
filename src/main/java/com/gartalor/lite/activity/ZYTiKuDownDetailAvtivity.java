/*
 * Shows the downloaded question sets of one subject as swipeable tabs, one
 * ZYTiKuDownDetailFragment page per paper type that CourseDao returns for the SubjectId extra,
 * with an empty-state layout when there are none. onCreate styles the status bar, binds the views
 * and builds the pages. After that the activity only keeps the editing and select-all flags and
 * the bottom delete bar in step. Each toolbar tap is forwarded to the one EditActionListener a
 * page registered through setListener, so pages act on edit, select-all and delete without
 * touching these views.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.exam.ZYTiKuDownDetailFragment;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 已下载题库科目详情Activity
 */
public class ZYTiKuDownDetailAvtivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate before initViewPager uses it for the CourseDao query.
     */
    private Context context;
    private List<Fragment> fragments  =new ArrayList<>();
    private int examId;
    /**
     * Both flags change only in onClick and resetEditState, and both are passed to the listener
     * with every action.
     */
    private boolean editing =false; //是否是编辑状态
    private boolean allSelected=false; //是否全选
    @BindView(R.id.no_down_data_layout)
    RelativeLayout noDataLayout;
    //科目标题
    @BindView(R.id.down_type_tab)
    SlidingTabLayout down_indicator;

    //科目下下载列表
    @BindView(R.id.down_type_viewpager)
    ViewPager down_ViewPager;

    //底部删除区域
    @BindView(R.id.download_select_delete_layout)
    LinearLayout selectDeleteLayout;
    @BindView(R.id.down_bianji)
    TextView downBianji;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;

    /**
     * Only one listener is held; each setListener call replaces the previous one, so actions reach
     * whichever page registered last.
     */
    private EditActionListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeActivity in onDestroy, so the application's activity list never keeps
        // a destroyed instance.
        ZYApplication.getInstance().addActivity(this);
        // The white status bar is used only when dark status-bar text is supported; otherwise the
        // darker gray colour is used.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.text_gray_3).fitsSystemWindows(true).init();
        }
        setContentView(R.layout.fragment_tiku_down);
        context = this;
        // Must come after setContentView, because the bound views exist only once the layout is
        // inflated, and before initViewPager, which uses them.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initViewPager();
    }

    //加载科目页面
    private void initViewPager() {
        // A missing extra gives 0, which is passed to the query and to every page unchanged.
        int subId=getIntent().getIntExtra("SubjectId",0);
        examId=getIntent().getIntExtra("ExamId",0);
        //加载科目页面
        List<ChoosetikuTypeEntity> subList= CourseDao.queryPaperTypes(context,subId);
        // Titles and fragments are filled in the same loop, so subTitles[i] is always the tab
        // label of fragments.get(i).
        String[]subTitles=new String[subList.size()];
        for (int i = 0; i < subList.size(); i++) {
            ChoosetikuTypeEntity tikuTypeEntity = subList.get(i);
            subTitles[i] =tikuTypeEntity.paperTypeName;
            Bundle bundle=new Bundle();
            bundle.putInt("SubjectId",subId);
            bundle.putInt("ClassType",tikuTypeEntity.paperType);
            bundle.putInt("ExamId",examId);
            ZYTiKuDownDetailFragment downManagerFragment = ZYTiKuDownDetailFragment.newInstance(bundle);
            fragments.add(downManagerFragment);
        }
        //加载科目和数据
        if(fragments.size()>0){
            ZYTabVpAdapter tabVpAdapter=new ZYTabVpAdapter(getSupportFragmentManager(),fragments,subTitles);
            down_ViewPager.setAdapter(tabVpAdapter);
            down_indicator.setViewPager(down_ViewPager,subTitles,0);
            down_indicator.setVisibility(View.VISIBLE);
        }else {
            down_ViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }
    //编辑Fragment
    public void setListener(EditActionListener listener){
        this.listener=listener;
    }
    /**
     * Returns to the non-editing state but, unlike the edit button, does not call the listener, so
     * pages are not told about it here.
     */
    public void resetEditState(){
        editing=false;
        allSelected=false;
        selectDeleteLayout.setVisibility(View.GONE);
        // Undoes the bottom padding added when edit mode starts.
        down_ViewPager.setPadding(0,0,0,0);
        selectAllText.setText(getResources().getString(R.string.select_all));
        downBianji.setText(getResources().getString(R.string.order_bianji));
    }

    @OnClick({R.id.tiku_back,R.id.down_bianji, R.id.download_selectAll, R.id.download_delete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tiku_back:
                finish();
                break;
            case R.id.down_bianji:
                // Leaving edit mode also clears allSelected before the listener is called.
                // Entering edit mode leaves allSelected unchanged.
                if(editing){
                    down_ViewPager.setPadding(0, 0,0,0);
                    downBianji.setText(getResources().getString(R.string.order_bianji));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    allSelected=false;
                    selectDeleteLayout.setVisibility(View.GONE);
                }else {
                    // Pads the pager bottom by topbar_height while the delete bar is visible.
                    down_ViewPager.setPadding(0,0,0,this.getResources().getDimensionPixelSize(R.dimen.topbar_height));
                    downBianji.setText(getResources().getString(R.string.setting_canel));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    selectDeleteLayout.setVisibility(View.VISIBLE);
                }
                // The flag flips after the views change, so the listener gets the new state. For
                // example, tapping while not editing with nothing selected sends onEditAction(1,
                // true, false).
                editing=!editing;
                if(listener!=null)
                    listener.onEditAction(1,editing,allSelected);
                break;
            case R.id.download_selectAll:
                // Toggles the label and the flag whether or not edit mode is on; the listener
                // receives the new value.
                if(allSelected){
                    selectAllText.setText(getResources().getString(R.string.select_all));
                }else{
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                }
                allSelected=!allSelected;
                if(listener!=null)
                    listener.onEditAction(2,editing,allSelected);
                break;
            // Only forwards the current flags; the activity removes nothing itself and stays in
            // edit mode.
            case R.id.download_delete:
                if(listener!=null)
                    listener.onEditAction(3,editing,allSelected);
                //删除所选
                break;
        }
    }

    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session follows this screen's pause
        // and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    //编辑监听Activit
    public interface EditActionListener{
        //type：1 编辑，2 全选，3 删除
        void onEditAction(int type,boolean edit ,boolean all);
    }
}
