/*
 * Shows a list of wrong-answer counts and opens a practice screen when a row is tapped. The mode
 * is chosen by the "isCommonClass" argument. With "1", the fragment reads a list of PaperListBean
 * and a position, then lists that entry's class types. Otherwise it reads one
 * ZYErrorPaper.ResultDataBean and lists its sub-list. In that mode a radio group can swap the list
 * for records loaded through GongKaoPresenter, which reports back in onRecordLoaded. onCreateView
 * must bind the views and set context before initView runs, because every list setup touches
 * errorList and context.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYExamTypeTwoAvtivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.contract.ErrorView;
import com.gartalor.lite.presenter.GongKaoPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYTiKuErrorFragment extends Fragment implements ErrorView.ErrorViewCallback {

    /**
     * Holds the binding from ButterKnife.bind so that onDestroyView can clear the view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.error_list)
    ZYMyRecyclerView  errorList;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.group_gongkao)
    RadioGroup group;
    /**
     * Copied from the "isCommonClass" argument. Only "1" selects class mode, and the value is
     * forwarded unchanged when a class row is tapped.
     */
    private String commonClassFlag;
    /**
     * The rows shown in class mode, taken from paperList at position. The click handler reads this
     * list to build its extras.
     */
    private List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypeList;
    private List<ZYCommonClassBean.ResultDataBean.PaperListBean> paperList;
    private Context context;
    /**
     * Index into paperList, read once in initView. It is used again at click time to pick the
     * ExamId.
     */
    private int position;
    /**
     * Created only in the non-class branch, so it is null in class mode. It passes record results
     * back through this fragment's callback methods.
     */
    private GongKaoPresenter presenter;
    /**
     * The exam id of the error paper. onRecordLoaded stamps it onto every row it builds, and the
     * ZuoTiMoShi 3 click path sends it as "ExamId".
     */
    private int examId;

    /**
     * Arguments must be set, as newInstance does. Both branches cast the same "SubList" key to
     * different types, so the caller must store the type that matches the "isCommonClass" value.
     */
    private void initView() {
        commonClassFlag = getArguments().getString("isCommonClass");
        // TextUtils.equals returns false for a missing flag, so an absent "isCommonClass" falls
        // into the error-paper branch.
        if (TextUtils.equals(commonClassFlag, "1")) {
            paperList = (List<ZYCommonClassBean.ResultDataBean.PaperListBean>) getArguments().getSerializable("SubList");
            position = getArguments().getInt("position");
            // position must be a valid index into paperList, or get throws before any adapter is
            // set.
            classTypeList = paperList.get(position).getClassTypeList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            errorList.setLayoutManager(layoutManager);
            setupClassAdapter(classTypeList);
        }else{
            final ZYErrorPaper.ResultDataBean errorPaper = (ZYErrorPaper.ResultDataBean) getArguments().getSerializable("SubList");
            examId=errorPaper.getExamId();

            // The radio group is shown only when AppConstants.isSpecialCode accepts the exam id.
            // When it is hidden, the record list cannot be reached from here.
            if (AppConstants.isSpecialCode(errorPaper.getExamId())) {
                group.setVisibility(View.VISIBLE);
            }else {
                group.setVisibility(View.GONE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            errorList.setLayoutManager(layoutManager);

            setupPaperAdapter(errorPaper);

            // The presenter is built after the first adapter, so the paper list is visible before
            // any record load can start.
            presenter = new GongKaoPresenter(this);
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch(checkedId) {
                        case R.id.rb_kaodian:
                            //考点练习
                            presenter.loadRecordList(2, errorPaper.getExamId(),1, 1000);
                            break;
                        case R.id.rb_shijuan:
                            //试卷练习
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            errorList.setLayoutManager(layoutManager);
                            setupPaperAdapter(errorPaper);
                            break;
                    }
                }
            });

        }
    }

    public static ZYTiKuErrorFragment newInstance(Bundle args) {

        ZYTiKuErrorFragment fragment = new ZYTiKuErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Each call builds a new adapter over the sub-list and replaces the current one. Rows are
     * rendered from sub-list items, while clicks read the paper-level ZuoTiMoShi and exam id.
     */
    private void setupPaperAdapter(final ZYErrorPaper.ResultDataBean errorPaper) {
        MultiItemTypeAdapter<ZYErrorPaper.ResultDataBean.SubListBean> adapter = new CommonAdapter<ZYErrorPaper.ResultDataBean.SubListBean>(context, R.layout.fragment_tiku_error_item, errorPaper.getSubList()) {
            @Override
            protected void convert(ViewHolder holder, ZYErrorPaper.ResultDataBean.SubListBean item, int position) {
                holder.setText(R.id.tiku_error_name, item.getExamName());
                TextView tiku_error_count = (TextView) holder.getView(R.id.tiku_error_count);
                String allCount = "错题数：" + item.getErrorNum();
                SpannableString spannableStringBuilder = new SpannableString(allCount);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start));
                // The span starts after the four-character label, so only the count is colored.
                // For example, an error count of 7 gives a five-character string with a span from
                // 4 to 5.
                spannableStringBuilder.setSpan(foregroundColorSpan, 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tiku_error_count.setText(spannableStringBuilder);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // onRecordLoaded sets ZuoTiMoShi to 3, so rows built from records take this branch
                // and open ZYTiKuKaoShiAvtivity.
                if (errorPaper.getZuoTiMoShi() == 3) {
                    Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
                    ZYErrorPaper.ResultDataBean.SubListBean subListBean = errorPaper.getSubList().get(position);
                    // Falls back to the row's exam name when the paper name is null. Rows built in
                    // onRecordLoaded set only the exam name.
                    intent.putExtra("paperName", subListBean.getPaperName() != null ? subListBean.getPaperName() : subListBean.getExamName());
                    intent.putExtra("paperTypeName", "考点练习");
                    intent.putExtra("paperId", subListBean.getPaperId());
                    // Concatenating the empty string turns the count into a String extra rather
                    // than a number.
                    intent.putExtra("allNum", subListBean.getErrorNum() + "");
                    intent.putExtra("isErrorRecord", true);
                    intent.putExtra("rId", subListBean.getRId());
                    intent.putExtra("ExamId", examId);
                    intent.putExtra("parsingType", 1);
                    intent.putExtra("ZuoTiMoShi", 3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ZYExamTypeTwoAvtivity.class);
                    // Sends the tapped row's own exam id as "PaperType" and the paper-level exam
                    // id as "ExamId".
                    intent.putExtra("PaperType", errorPaper.getSubList().get(position).getExamId());
                    intent.putExtra("ChildPosition", position);
                    intent.putExtra("IsErrorList", 1);
                    intent.putExtra("paperTypeName", errorPaper.getSubList().get(position).getExamName());
                    intent.putExtra("ExamId", errorPaper.getExamId());
                    intent.putExtra("ZuoTiMoShi", errorPaper.getZuoTiMoShi());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        errorList.setAdapter(adapter);
        errorList.setEmptyView(noData);
    }

    private void setupClassAdapter(final List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypeList) {
        MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean> adapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean>(context, R.layout.fragment_tiku_error_item, classTypeList) {
            @Override
            protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.ClassTypelBean item, int position) {
                TextView tiku_error_count = (TextView) holder.getView(R.id.tiku_error_count);
                TextView tikuErrorName = (TextView) holder.getView(R.id.tiku_error_name);
                // Type 2 rows show the directory name and the exam error count. Every other type
                // shows the class type name and the class error count.
                if (item.getType() == 2) {
                    tikuErrorName.setText(item.getDirectoryName());
                    String allCount = "错题数：" + item.getExamErrorCount();
                    SpannableString spannableStringBuilder = new SpannableString(allCount);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tiku_error_count.setText(spannableStringBuilder);
                } else {
                    tikuErrorName.setText(item.getClassTypeName());
                    String allCount = "错题数：" + item.getClassError();
                    SpannableString spannableStringBuilder = new SpannableString(allCount);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimaryDark_start));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tiku_error_count.setText(spannableStringBuilder);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(getActivity(), ZYExamTypeTwoAvtivity.class);
                // Sends the whole list, cast to Serializable, so the cast needs the runtime list
                // to be serializable. The outer field is named explicitly because the method
                // parameter shadows it.
                intent.putExtra("PaperTypeBean", (Serializable) ZYTiKuErrorFragment.this.classTypeList);
                intent.putExtra("isCommonClass", commonClassFlag);
                intent.putExtra("ChildPosition", position);
                intent.putExtra("IsErrorList", 1);
                intent.putExtra("PaperType", classTypeList.get(position).getDirectoryId());
                // The directory id is sent twice, under "PaperType" and under "SubjectId".
                intent.putExtra("SubjectId", classTypeList.get(position).getDirectoryId());
                intent.putExtra("ClassType", classTypeList.get(position).getClassType());
                intent.putExtra("Type", classTypeList.get(position).getType());
                intent.putExtra("lessonid", classTypeList.get(position).getLessonid());
                // ExamId comes from the fragment's position in paperList, not from the tapped row.
                // The qualified this is needed because the callback's position parameter shadows
                // the field.
                intent.putExtra("ExamId", paperList.get(ZYTiKuErrorFragment.this.position).getExamId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int arg2) {
                return false;
            }
        });
        errorList.setAdapter(adapter);
        errorList.setEmptyView(noData);
    }


    /**
     * A null or empty result is ignored and leaves the current list unchanged. Otherwise each
     * record becomes a sub-list row, and the rows are wrapped in a paper with ZuoTiMoShi 3 so that
     * taps go to the practice screen.
     */
    @Override
    public void onRecordLoaded(ZYGongKaoRecordBean data) {
        if (data != null && data.getResultData() != null && data.getResultData().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            errorList.setLayoutManager(layoutManager);

            ZYErrorPaper.ResultDataBean resultDataBean=new ZYErrorPaper.ResultDataBean();


            List<ZYErrorPaper.ResultDataBean.SubListBean> list=new ArrayList<>();
            for (int i = 0; i < data.getResultData().size(); i++) {
               ZYGongKaoRecordBean.ResultDataBean bean= data.getResultData().get(i);
               ZYErrorPaper.ResultDataBean. SubListBean subListBean=new ZYErrorPaper.ResultDataBean.SubListBean();
                // Copies the record's error count, read through the getter named getErrorNmuber as
                // it stands.
                subListBean.setErrorNum(bean.getErrorNmuber());
                subListBean.setExamName(bean.getPaperName());
                subListBean.setExamId(examId);
                subListBean.setPaperId(bean.getPaperId());
                subListBean.setRId(bean.getRId());
                list.add(subListBean);
            }

            resultDataBean.setSubList(list);
            resultDataBean.setExamId(examId);
            // The paper adapter never reads the paper-level exam name; only the row names appear
            // in the list.
            resultDataBean.setExamName("我就试试");
            resultDataBean.setZuoTiMoShi(3);
            setupPaperAdapter(resultDataBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiku_error, container, false);
        context = getActivity();
        // Binding must finish before initView, which uses errorList, noData and group.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume started under the same name.
        MobclickAgent.onPageEnd("ZYTiKuErrorFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYTiKuErrorFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces the list with the given paper. It may only be called while the view is bound,
     * between onCreateView and onDestroyView, because errorList is null outside that window.
     */
    public void showErrorPaper(ZYErrorPaper.ResultDataBean errorPaper) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        errorList.setLayoutManager(layoutManager);
        setupPaperAdapter(errorPaper);
    }



    /**
     * Messages, toasts, test and ZuJuan results, and loading states from the presenter are all
     * ignored.
     */
    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showToast(String error) {

    }

    @Override
    public void onTestLoaded(ZYGongKaoTestBean data) {

    }

    @Override
    public void onZuJuanLoaded(ZYGongKaoZuJuanBean data) {

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
