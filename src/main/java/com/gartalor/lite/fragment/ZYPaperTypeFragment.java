/*
 * Shows a question-bank category list in one RecyclerView, switching to an empty layout with a
 * no-data message when the chosen list is null or empty. initViews reads a list and routing flags
 * from the fragment arguments, and exam, subject and error-list values from the host activity's
 * intent. It then picks one of three lists: exam types when isCommonClass is not "1", class types
 * when it is "1" and Type is 2, and paper types otherwise. showExamTypes and showClassTypes
 * rebuild the same lists later from data the caller passes in. In the exam and class lists,
 * tapping a type 2 row reopens ZYExamTypeTwoAvtivity; other rows open ZYTiKuErrorDetailAvtivity
 * when IsErrorList is 1 and ZYTiKuPaperAvtivity otherwise. Paper-type rows act only in the error
 * list, and onResume and onPause report page start and end to Umeng analytics.
 */
package com.gartalor.lite.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYExamTypeTwoAvtivity;
import com.gartalor.lite.activity.ZYTiKuErrorDetailAvtivity;
import com.gartalor.lite.activity.ZYTiKuPaperAvtivity;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every list path shows or hides both emptyLayout and mListView, so the BindView fields below must
 * be injected before initViews or either show method runs.
 */
public class ZYPaperTypeFragment extends BaseFragment {
    @BindView(R.id.course_type_list)
    RecyclerView mListView;
    @BindView(R.id.no_classtype_data_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Host activity, cached in initViews. The click handlers test it against ZYExamTypeTwoAvtivity
     * to read the selected tab, and initViews reads examId, examName, subjectId, subjectName and
     * isErrorList from its intent.
     */
    private Activity activity;
    /**
     * Value of the "PaperType" argument, forwarded unchanged to ZYTiKuPaperAvtivity. In the
     * class-type listeners it is reached through ZYPaperTypeFragment.this, because each of those
     * listeners declares its own paperType field.
     */
    private int paperType;
    private int examId;//驾考id
    /**
     * Value of the "Type" argument. 2 selects the class-type list in showClassTypes and initViews,
     * and any other value selects the paper-type list. It is also forwarded to every class and
     * paper target as "Type".
     */
    private int type;
    /**
     * Read from the host intent's "IsErrorList" extra, default 0. A value of 1 sends leaf clicks
     * to ZYTiKuErrorDetailAvtivity and leaves the count text of class-type rows unset. Any other
     * value sends leaf clicks to ZYTiKuPaperAvtivity, and paper-type rows then ignore taps.
     */
    private int isErrorList;
    private int subjectId;//科目ID
    private String examName;
    private String subjectName;//科目的名字
    /**
     * initViews compares this with "1" through TextUtils.equals, so null or any other string falls
     * to the exam-type list. It is forwarded as a string extra in the class and paper paths.
     */
    private String isCommonClass;//是否是普通考试


    /**
     * Subject id taken from the fragment arguments, kept apart from subjectId, which comes from
     * the host intent. The class-type leaf paths send this one as "SubjectId".
     */
    private int bundleSubjectId;
    /**
     * Argument "ClassType", 0 when missing. It is sent to the paper page for class rows and to the
     * error detail for paper-type rows.
     */
    private int classType;
    /**
     * Argument "SubjectName". Only the paper-type error path sends it; the other paths send the
     * host intent's subjectName or the tapped row's class type name.
     */
    private String bundleSubjectName;
    private int lessonId;

    /**
     * Creates the fragment with the caller's bundle as its arguments. initViews later reads
     * "GroupList", "ChildList", "Type", "PaperType", "ClassType", "SubjectId", "SubjectName" and
     * "isCommonClass" from it, and each missing key gives 0 or null.
     */
    public static ZYPaperTypeFragment newInstance(Bundle args) {
        ZYPaperTypeFragment mFragment = new ZYPaperTypeFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    //驾考类题库列表
    public void showExamTypes(final List<ZYCommonExamType.ResultDataBean> examTypeList, final List<ZYCommonExamType.ResultDataBean.TExamTypeListBean> childList) {
        // Rebuilds the exam-type list from caller data. It returns without effect when the
        // fragment is detached or its views are not yet bound, so a result arriving after the
        // fragment left its activity changes nothing.
        if (!isAdded()) {
            return;
        }
        if (emptyLayout == null) {
            return;
        }
        // A null or empty childList shows the empty layout instead of the list. examTypeList is
        // not checked here and is read only on click.
        if (!NetworkUtils.isListNotEmpty(childList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            return;
        }

        emptyLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);

        // The rows and the click listener both index childList, so position n in the listener is
        // the bean shown in row n.
        final MultiItemTypeAdapter<ZYCommonExamType.ResultDataBean.TExamTypeListBean> mMultiItemTypeAdapter = new CommonAdapter<ZYCommonExamType.ResultDataBean.TExamTypeListBean>(context, R.layout.error_item, childList) {
            @Override
            protected void convert(ViewHolder holder, ZYCommonExamType.ResultDataBean.TExamTypeListBean bean, int childIndex) {
                // Rows of type 2 are labelled with the directory name and other rows with the exam
                // type name. The same type test picks the click target below.
                String rid = bean.getType() == 2 ? bean.getDirectoryName() : bean.getTExamTypeName();
                holder.setText(R.id.choose_class_child_name, rid);
                // The paper count is a string. When non-empty it is shown with the 套 suffix, so
                // "12" appears as "12套".
                if (!TextUtils.isEmpty(bean.getPaperCount())) {
                    holder.setText(R.id.choose_class_num, bean.getPaperCount() + "套");
                }
                // The icon is shown only when the URL is non-empty. The else branch hides it
                // explicitly, because a recycled holder could otherwise keep a previous row's
                // visible image.
                if (NetworkUtils.isStringNotEmpty(bean.getImgUrl())) {
                    final ImageView ivType = (ImageView) holder.getView(R.id.ivType);
                    ivType.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadImage(mContext, bean.getImgUrl(), ivType);
                } else {
                    holder.getView(R.id.ivType).setVisibility(View.GONE);
                }
            }
        };
        // Each call sets a new layout manager and adapter, replacing any list shown earlier.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mListView.setLayoutManager(manager);
        mListView.setAdapter(mMultiItemTypeAdapter);
        mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Checked again at click time because a row can be tapped after the fragment is
                // detached, when startActivity on the fragment would throw IllegalStateException.
                if (!isAdded()) {
                    return;
                }
                // Rejects positions outside childList, such as -1, before get is called.
                if (position >= 0 && position < childList.size()) {
                    ZYCommonExamType.ResultDataBean.TExamTypeListBean childBean = childList.get(position);
                    // A type 2 entry opens another ZYExamTypeTwoAvtivity. The entry's subject id
                    // goes as "PaperType", together with the error-list flag and the exam and
                    // subject extras this fragment took from its host intent.
                    if (childBean.getType() == 2) {
                        Intent intent = new Intent(context, ZYExamTypeTwoAvtivity.class);
                        intent.putExtra("PaperType", childBean.getSubjectId());
                        intent.putExtra("IsErrorList", isErrorList);
                        intent.putExtra("ExamId", examId);
                        intent.putExtra("ExamName", examName);
                        intent.putExtra("SubjectId", subjectId);
                        intent.putExtra("SubjectName", subjectName);
                        startActivity(intent);
                    } else {
                        // Defaults to group 0 when the host is not ZYExamTypeTwoAvtivity.
                        // Otherwise the host's current tab decides which group of examTypeList the
                        // tapped child belongs to.
                        int groupPosition = 0;
                        if (activity instanceof ZYExamTypeTwoAvtivity) {
                            ZYExamTypeTwoAvtivity moduleTwoAvtivity = (ZYExamTypeTwoAvtivity) activity;
                            //获取二级分类选中position
                            groupPosition = moduleTwoAvtivity.getCurrentTabPosition();
                        }
                        //判断是否是我的错题列表
                        if (isErrorList == 1) {
                            // Error-detail path. It sends the whole group bean, the group's exam
                            // id and name under the Subject keys, and the tapped child's exam type
                            // and name. examTypeList must hold more than groupPosition entries, so
                            // a host on tab 2 needs at least three groups or get throws
                            // IndexOutOfBoundsException.
                            Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                            //传递所有数据
                            intent.putExtra("CommonResultDataBean", examTypeList.get(groupPosition));
                            //传递数据
                            intent.putExtra("SubjectId", examTypeList.get(groupPosition).getExamId());
                            intent.putExtra("SubjectName", examTypeList.get(groupPosition).getExamName());
                            //题型参数
                            intent.putExtra("PaperType", childBean.getTExamType());
                            intent.putExtra("PaperTypeName", childBean.getTExamTypeName());
                            intent.putExtra("childPosition", position);
                            //驾考id
                            intent.putExtra("ExamId", examId);
                            startActivity(intent);
                        } else {
                            //题库详情列表
                            ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> mResultDataBean = new ArrayList<>();
                            // Converts every group into a ZYChooseTiKu paper list bean, using the
                            // group's exam id and name as directory id and name, and copies each
                            // child field by field. For example, groups with 3 and 2 children
                            // become two beans holding 3 and 2 entries. A null child list in any
                            // group would throw NullPointerException in the inner loop.
                            for (ZYCommonExamType.ResultDataBean resultDataBean : examTypeList) {
                                List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean> tExamPaperTypeListBeanList = new ArrayList<>();
                                ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = new ZYChooseTiKu.ResultDataBean.PaperListBean();
                                paperListBean.setDirectoryId(resultDataBean.getExamId());
                                paperListBean.setDirectoryName(resultDataBean.getExamName());
                                for (ZYCommonExamType.ResultDataBean.TExamTypeListBean tExamTypeListBean : resultDataBean.getTExamTypeList()) {
                                    ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean newbean = new ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean();
                                    newbean.setType(tExamTypeListBean.getType());
                                    newbean.setPaperType(tExamTypeListBean.getTExamType());
                                    newbean.setPaperTypeName(tExamTypeListBean.getTExamTypeName());
                                    newbean.setPaperCount(tExamTypeListBean.getPaperCount());
                                    newbean.setDirectoryId(tExamTypeListBean.getDirectoryId());
                                    newbean.setDirectoryName(tExamTypeListBean.getDirectoryName());
                                    newbean.setSubjectId(tExamTypeListBean.getSubjectId());
                                    tExamPaperTypeListBeanList.add(newbean);
                                }
                                paperListBean.setTExamPaperTypeList(tExamPaperTypeListBeanList);
                                mResultDataBean.add(paperListBean);
                            }
                            // GroupPosition and ChildPosition point at the tapped entry inside the
                            // rebuilt list, for example group 1 and child 0. They match only when
                            // childList is the child list of group groupPosition, since
                            // ChildPosition is an index into childList.
                            Intent intent = new Intent(context, ZYTiKuPaperAvtivity.class);
                            //传递所有数据
                            intent.putExtra("ResultDataBean", mResultDataBean);
                            intent.putExtra("ChildPosition", position);
                            intent.putExtra("GroupPosition", groupPosition);
                            //驾考id
                            intent.putExtra("ExamId", examId);
                            intent.putExtra("ExamName", examName);
                            //分类参数
                            intent.putExtra("PaperType", paperType);
                            intent.putExtra("SubjectId", subjectId);
                            intent.putExtra("SubjectName", subjectName);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled. The same holds for every listener
                // in this class.
                return false;
            }
        });
    }

    //class类型列表
    public void showClassTypes(final List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypelBeanList, final List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> paperTypeBeanList) {
        // Unlike showExamTypes, no isAdded or view-null check runs first, so call this only while
        // the views are bound. type picks which of the two lists is shown, and the other list
        // argument is ignored.
        if (type == 2) {
            if (!NetworkUtils.isListNotEmpty(classTypelBeanList)) {
                emptyLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                return;
            }

            emptyLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // A row shows the class type name and, outside the error list, the lesson count with
            // the 套 suffix when the count is non-empty.
            final MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean> mMultiItemTypeAdapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean>(context, R.layout.error_item, classTypelBeanList) {
                @Override
                protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.ClassTypelBean bean, int childIndex) {
                    String rid = bean.getType() == 2 ? bean.getClassTypeName() : bean.getClassTypeName();
                    holder.setText(R.id.choose_class_child_name, rid);
                    if (isErrorList != 1) {
                        if (!TextUtils.isEmpty(bean.getLessonCount())) {
                            holder.setText(R.id.choose_class_num, bean.getLessonCount() + "套");
                        }
                    }
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(context);
            mListView.setLayoutManager(manager);
            mListView.setAdapter(mMultiItemTypeAdapter);
            mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // These fields shadow the fragment's paperType and are reset on each click. An empty
                // paper type list sends 0 and null.
                private int paperType;
                private String paperTypeName;

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (!isAdded()) {
                        return;
                    }
                    if (position >= 0 && position < classTypelBeanList.size()) {
                        ZYCommonClassBean.ResultDataBean.ClassTypelBean bean = classTypelBeanList.get(position);
                        //获取paperType
                        paperType = 0;
                        paperTypeName = null;
                        // The loop keeps only the last entry of the row's paper type list. For
                        // paper types [a, b, c], paperType and paperTypeName end up holding c's
                        // values. bean.getPaperType() must not be null, or size() throws.
                        for (int i = 0; i < bean.getPaperType().size(); i++) {
                            paperType = bean.getPaperType().get(i).getPaperType();
                            paperTypeName = bean.getPaperType().get(i).getPaperTypeName();
                        }
                        // A type 2 class row opens ZYExamTypeTwoAvtivity with the row's lesson id
                        // under both "PaperType" and "Lessonid". It also sends Type, isCommonClass
                        // and the host-intent exam and subject extras.
                        if (bean.getType() == 2) {
                            Intent intent = new Intent(context, ZYExamTypeTwoAvtivity.class);
                            //是否是普通考试
                            intent.putExtra("Type", type);
                            intent.putExtra("isCommonClass", isCommonClass);
                            intent.putExtra("PaperType", bean.getLessonid());
                            intent.putExtra("IsErrorList", isErrorList);
                            intent.putExtra("ExamId", examId);
                            intent.putExtra("ExamName", examName);
                            intent.putExtra("SubjectId", subjectId);
                            intent.putExtra("Lessonid", bean.getLessonid());
                            intent.putExtra("SubjectName", subjectName);
                            startActivity(intent);
                        } else {
                            int groupPosition = 0;
                            if (activity instanceof ZYExamTypeTwoAvtivity) {
                                ZYExamTypeTwoAvtivity moduleTwoAvtivity = (ZYExamTypeTwoAvtivity) activity;
                                //获取二级分类选中position
                                groupPosition = moduleTwoAvtivity.getCurrentTabPosition();
                            }
                            //判断是否是我的错题列表
                            if (isErrorList == 1) {
                                // Error-detail path for a class row. It sends the row bean, its
                                // class type and name, the argument subject id, and the paper type
                                // and name resolved by the loop above.
                                Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                //传递考试类型id
                                intent.putExtra("Type", type);

                                intent.putExtra("ClassType", classTypelBeanList.get(position).getClassType());
                                intent.putExtra("isCommonClass", isCommonClass);
                                //传递所有数据
                                intent.putExtra("ResultDataBean", classTypelBeanList.get(position));
                                //传递类型id
                                intent.putExtra("SubjectId", bundleSubjectId);
                                intent.putExtra("SubjectName", classTypelBeanList.get(position).getClassTypeName());
                                //题型参数
                                intent.putExtra("PaperType", paperType);
                                intent.putExtra("PaperTypeName", paperTypeName);
                                intent.putExtra("childPosition", position);
                                //驾考id
                                intent.putExtra("ExamId", examId);
                                startActivity(intent);
                            } else {
                                //题库详情列表
                                Intent intent = new Intent(context, ZYTiKuPaperAvtivity.class);
                                //判断是普通考试还是驾考
                                intent.putExtra("isCommonClass", isCommonClass);
                                //考试分类id
                                intent.putExtra("Type", type);
                                //传递所有数据
                                intent.putExtra("ResultDataBean", (Serializable) classTypelBeanList);
                                intent.putExtra("ChildPosition", position);
                                intent.putExtra("ClassType", classType);
                                intent.putExtra("GroupPosition", groupPosition);
                                //驾考id
                                intent.putExtra("ExamId", examId);
                                intent.putExtra("ExamName", examName);
                                //分类参数
                                intent.putExtra("SubjectId", bundleSubjectId);
                                // The ZYPaperTypeFragment.this qualifier bypasses the listener's
                                // shadowing field. The paper page therefore gets the "PaperType"
                                // argument, while the error path above gets the row's last paper
                                // type.
                                intent.putExtra("PaperType", ZYPaperTypeFragment.this.paperType);
                                intent.putExtra("Lessonid", bean.getLessonid());
                                intent.putExtra("SubjectName", subjectName);
                                startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            // Paper-type branch. A null or empty list shows the empty layout.
            if (paperTypeBeanList == null || paperTypeBeanList.size() <= 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                return;
            }

            emptyLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            // Paper-type rows show only the name; no count or icon is set on them.
            final MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.PaperTypeBean> mMultiItemTypeAdapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.PaperTypeBean>(context, R.layout.error_item, paperTypeBeanList) {
                @Override
                protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.PaperTypeBean bean, int childIndex) {
                    String rid = bean.getPaperTypeName();
                    holder.setText(R.id.choose_class_child_name, rid);
                }
            };
            LinearLayoutManager manager = new LinearLayoutManager(context);
            mListView.setLayoutManager(manager);
            mListView.setAdapter(mMultiItemTypeAdapter);
            mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    if (!isAdded()) {
                        return;
                    }
                    if (position >= 0 && position < paperTypeBeanList.size()) {
                        ZYCommonClassBean.ResultDataBean.PaperTypeBean bean = paperTypeBeanList.get(position);

                        //判断是否是我的错题列表
                        if (isErrorList == 1) {
                            // Sends the tapped paper type bean with its type and name, the
                            // fragment's classType and type, and the argument subject name.
                            Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                            //链接是否是普通考试
                            intent.putExtra("isCommonClass", isCommonClass);
                            //传递所有数据
                            intent.putExtra("PaperTypeBean", paperTypeBeanList.get(position));
                            //传递科目id
                            intent.putExtra("SubjectId", examId);
                            //传递分类id
                            intent.putExtra("ClassType", classType);
                            //传递考试分类id
                            intent.putExtra("Type", type);
                            //题型参数
                            intent.putExtra("PaperType", bean.getPaperType());
                            intent.putExtra("PaperTypeName", bean.getPaperTypeName());
                            intent.putExtra("childPosition", position);
                            //传递科目名字
                            intent.putExtra("SubjectName", bundleSubjectName);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Layout inflated for this fragment. It has to contain the three view ids bound above.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coursetype_layout;
    }

    @Override
    public void initViews() {
        // Caches the host before any list is built, since every listener created below reads it
        // for the tab position.
        activity = getActivity();
        // Sets the message shown whenever the empty layout is made visible.
        tvNoData.setText(getResources().getString(R.string.no_data_tiku));

        // Without arguments no field is read and no adapter is set, so every field keeps 0 or null
        // until a show method is called.
        if (getArguments() != null) {
            // The same "GroupList" argument is cast to three different element types. The casts
            // are unchecked, so only the branch chosen below reads the list as its type, and a
            // mismatch appears as ClassCastException when an element is first used.
            List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypelBeanList = (List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) getArguments().getSerializable("GroupList");
            List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> paperTypeBeanList = (List<ZYCommonClassBean.ResultDataBean.PaperTypeBean>) getArguments().getSerializable("GroupList");
            bundleSubjectName = getArguments().getString("SubjectName");
            classType = getArguments().getInt("ClassType");
            bundleSubjectId = getArguments().getInt("SubjectId");
            lessonId = getArguments().getInt("Lessonid", 0);
            List<ZYCommonExamType.ResultDataBean> mCommonExamBean = (List<ZYCommonExamType.ResultDataBean>) getArguments().getSerializable("GroupList");
            List<ZYCommonExamType.ResultDataBean.TExamTypeListBean> childList = (List<ZYCommonExamType.ResultDataBean.TExamTypeListBean>) getArguments().getSerializable("ChildList");
            //是否是普通考试
            isCommonClass = getArguments().getString("isCommonClass");
            //分类参数
            paperType = getArguments().getInt("PaperType");
            //是否普通考试
            type = getArguments().getInt("Type");
            //驾考id
            examId = activity.getIntent().getIntExtra("ExamId", 0);
            //驾考名字
            examName = activity.getIntent().getStringExtra("ExamName");
            //科目id
            subjectId = activity.getIntent().getIntExtra("SubjectId", 0);
            //科目名字
            subjectName = activity.getIntent().getStringExtra("SubjectName");
            //判断是否是我的错题列表
            isErrorList = activity.getIntent().getIntExtra("IsErrorList", 0);
            // An isCommonClass of "1" selects the class lists. Inside that branch, type 2 shows
            // class types and any other type shows paper types, the same split as showClassTypes.
            if (TextUtils.equals(isCommonClass, "1")) {
                if (type == 2) {
                    if (classTypelBeanList == null || classTypelBeanList.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        return;
                    }
                    emptyLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);

                    // Same row binding as showClassTypes, built on the class-type list from the
                    // arguments.
                    MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean> mMultiItemTypeAdapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.ClassTypelBean>(context, R.layout.error_item, classTypelBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.ClassTypelBean bean, int childIndex) {
                            String rid = bean.getType() == 2 ? bean.getClassTypeName() : bean.getClassTypeName();
                            holder.setText(R.id.choose_class_child_name, rid);
                            if (isErrorList != 1) {
                                if (!TextUtils.isEmpty(bean.getLessonCount())) {
                                    holder.setText(R.id.choose_class_num, bean.getLessonCount() + "套");
                                }
                            }
                        }
                    };
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    mListView.setLayoutManager(manager);
                    mListView.setAdapter(mMultiItemTypeAdapter);
                    mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        // These fields shadow the fragment's paperType. They belong to the
                        // listener and are reset on each click, so a bean whose paper type list
                        // is empty sends 0 and null.
                        private int paperType;
                        private String paperTypeName;

                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                            if (!isAdded()) {
                                return;
                            }
                            if (position >= 0 && position < classTypelBeanList.size()) {
                                ZYCommonClassBean.ResultDataBean.ClassTypelBean bean = classTypelBeanList.get(position);
                                //获取paperType
                                paperType = 0;
                                paperTypeName = null;
                                // Walks the whole list and keeps the final element's type and
                                // name. An empty list keeps the 0 and null set just before.
                                for (int i = 0; i < bean.getPaperType().size(); i++) {
                                    paperType = bean.getPaperType().get(i).getPaperType();
                                    paperTypeName = bean.getPaperType().get(i).getPaperTypeName();
                                }
                                // Type 2 rows go one level further in ZYExamTypeTwoAvtivity, with
                                // the lesson id doubling as "PaperType".
                                if (bean.getType() == 2) {
                                    Intent intent = new Intent(context, ZYExamTypeTwoAvtivity.class);
                                    //传递考试m类型id
                                    intent.putExtra("Type", type);
                                    intent.putExtra("isCommonClass", isCommonClass);
                                    intent.putExtra("PaperType", bean.getLessonid());
                                    intent.putExtra("IsErrorList", isErrorList);
                                    intent.putExtra("ExamId", examId);
                                    intent.putExtra("ExamName", examName);
                                    intent.putExtra("SubjectId", subjectId);
                                    intent.putExtra("Lessonid", bean.getLessonid());
                                    intent.putExtra("SubjectName", subjectName);
                                    startActivity(intent);
                                } else {
                                    int groupPosition = 0;
                                    if (activity instanceof ZYExamTypeTwoAvtivity) {
                                        ZYExamTypeTwoAvtivity moduleTwoAvtivity = (ZYExamTypeTwoAvtivity) activity;
                                        //获取二级分类选中position
                                        groupPosition = moduleTwoAvtivity.getCurrentTabPosition();
                                    }
                                    //判断是否是我的错题列表
                                    if (isErrorList == 1) {
                                        // Same error-detail extras as in showClassTypes. ClassType
                                        // comes from the tapped row here, while the paper page
                                        // below sends the argument classType.
                                        Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                        //传递考试类型id
                                        intent.putExtra("Type", type);

                                        intent.putExtra("ClassType", classTypelBeanList.get(position).getClassType());
                                        intent.putExtra("isCommonClass", isCommonClass);
                                        //传递所有数据
                                        intent.putExtra("ResultDataBean", classTypelBeanList.get(position));
                                        //传递类型id
                                        intent.putExtra("SubjectId", bundleSubjectId);
                                        intent.putExtra("SubjectName", classTypelBeanList.get(position).getClassTypeName());
                                        //题型参数
                                        intent.putExtra("PaperType", paperType);
                                        intent.putExtra("PaperTypeName", paperTypeName);
                                        intent.putExtra("childPosition", position);
                                        //驾考id
                                        intent.putExtra("ExamId", examId);
                                        startActivity(intent);
                                    } else {
                                        //题库详情列表
                                        ArrayList<ZYCommonClassBean.ResultDataBean.ClassTypelBean> mResultDataBean = new ArrayList<>();
                                        Intent intent = new Intent(context, ZYTiKuPaperAvtivity.class);
                                        //判断是普通考试还是驾考
                                        intent.putExtra("isCommonClass", isCommonClass);
                                        //考试分类id
                                        intent.putExtra("Type", type);
                                        //传递所有数据
                                        intent.putExtra("ResultDataBean", (Serializable) classTypelBeanList);
                                        // ChildPosition indexes the same classTypelBeanList that
                                        // is sent as "ResultDataBean".
                                        intent.putExtra("ChildPosition", position);
                                        intent.putExtra("ClassType", classType);
                                        intent.putExtra("GroupPosition", groupPosition);
                                        //驾考id
                                        intent.putExtra("ExamId", examId);
                                        intent.putExtra("ExamName", examName);
                                        //分类参数
                                        intent.putExtra("SubjectId", bundleSubjectId);
                                        // Qualified so that the fragment's argument value is sent,
                                        // not the listener's per-click paperType.
                                        intent.putExtra("PaperType", ZYPaperTypeFragment.this.paperType);
                                        intent.putExtra("Lessonid", bean.getLessonid());
                                        intent.putExtra("SubjectName", subjectName);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    // A null or empty paper type list shows the empty layout and ends initViews.
                    if (paperTypeBeanList == null || paperTypeBeanList.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        return;
                    }

                    emptyLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);

                    MultiItemTypeAdapter<ZYCommonClassBean.ResultDataBean.PaperTypeBean> mMultiItemTypeAdapter = new CommonAdapter<ZYCommonClassBean.ResultDataBean.PaperTypeBean>(context, R.layout.error_item, paperTypeBeanList) {
                        @Override
                        protected void convert(ViewHolder holder, ZYCommonClassBean.ResultDataBean.PaperTypeBean bean, int childIndex) {
                            String rid = bean.getPaperTypeName();
                            holder.setText(R.id.choose_class_child_name, rid);
                        }
                    };
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    mListView.setLayoutManager(manager);
                    mListView.setAdapter(mMultiItemTypeAdapter);
                    mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                            if (!isAdded()) {
                                return;
                            }
                            // Bounds check and error-list-only handling, as in showClassTypes.
                            if (position >= 0 && position < paperTypeBeanList.size()) {
                                ZYCommonClassBean.ResultDataBean.PaperTypeBean bean = paperTypeBeanList.get(position);

                                //判断是否是我的错题列表
                                if (isErrorList == 1) {
                                    Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                    //链接是否是普通考试
                                    intent.putExtra("isCommonClass", isCommonClass);
                                    //传递所有数据
                                    intent.putExtra("PaperTypeBean", paperTypeBeanList.get(position));
                                    //传递科目id
                                    intent.putExtra("SubjectId", examId);
                                    //传递分类id
                                    intent.putExtra("ClassType", classType);
                                    //传递考试分类id
                                    intent.putExtra("Type", type);
                                    //题型参数
                                    intent.putExtra("PaperType", bean.getPaperType());
                                    intent.putExtra("PaperTypeName", bean.getPaperTypeName());
                                    intent.putExtra("childPosition", position);
                                    //传递科目名字
                                    intent.putExtra("SubjectName", bundleSubjectName);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            } else {
                // Exam-type branch. A non-empty childList builds the list; otherwise the final
                // else shows the empty layout.
                if (childList != null && childList.size() > 0) {

                    emptyLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);

                    // Row binding mirrors showExamTypes: a directory or type name, an optional
                    // count with 套, and an icon hidden when its URL is empty.
                    MultiItemTypeAdapter<ZYCommonExamType.ResultDataBean.TExamTypeListBean> mMultiItemTypeAdapter = new CommonAdapter<ZYCommonExamType.ResultDataBean.TExamTypeListBean>(context, R.layout.error_item, childList) {
                        @Override
                        protected void convert(ViewHolder holder, ZYCommonExamType.ResultDataBean.TExamTypeListBean bean, int childIndex) {
                            String rid = bean.getType() == 2 ? bean.getDirectoryName() : bean.getTExamTypeName();
                            holder.setText(R.id.choose_class_child_name, rid);
                            if (!TextUtils.isEmpty(bean.getPaperCount())) {
                                holder.setText(R.id.choose_class_num, bean.getPaperCount() + "套");
                            }
                            if (NetworkUtils.isStringNotEmpty(bean.getImgUrl())) {
                                final ImageView ivType = (ImageView) holder.getView(R.id.ivType);
                                ivType.setVisibility(View.VISIBLE);
                                GlideImageLoader.loadImage(mContext, bean.getImgUrl(), ivType);
                            } else {
                                holder.getView(R.id.ivType).setVisibility(View.GONE);
                            }
                        }
                    };
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    mListView.setLayoutManager(manager);
                    mListView.setAdapter(mMultiItemTypeAdapter);
                    mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                            if (!isAdded()) {
                                return;
                            }
                            if (position >= 0 && position < childList.size()) {
                                ZYCommonExamType.ResultDataBean.TExamTypeListBean childBean = childList.get(position);
                                // Type 2 children drill into ZYExamTypeTwoAvtivity, with the
                                // child's subject id as "PaperType".
                                if (childBean.getType() == 2) {
                                    Intent intent = new Intent(context, ZYExamTypeTwoAvtivity.class);
                                    intent.putExtra("PaperType", childBean.getSubjectId());
                                    intent.putExtra("IsErrorList", isErrorList);
                                    intent.putExtra("ExamId", examId);
                                    intent.putExtra("ExamName", examName);
                                    intent.putExtra("SubjectId", subjectId);
                                    intent.putExtra("SubjectName", subjectName);
                                    startActivity(intent);
                                } else {
                                    // Group index from the host tab when the host is
                                    // ZYExamTypeTwoAvtivity, else 0.
                                    int groupPosition = 0;
                                    if (activity instanceof ZYExamTypeTwoAvtivity) {
                                        ZYExamTypeTwoAvtivity moduleTwoAvtivity = (ZYExamTypeTwoAvtivity) activity;
                                        //获取二级分类选中position
                                        groupPosition = moduleTwoAvtivity.getCurrentTabPosition();
                                    }
                                    //判断是否是我的错题列表
                                    if (isErrorList == 1) {
                                        Intent intent = new Intent(context, ZYTiKuErrorDetailAvtivity.class);
                                        //传递所有数据
                                        intent.putExtra("CommonResultDataBean", mCommonExamBean.get(groupPosition));
                                        //传递数据
                                        intent.putExtra("SubjectId", mCommonExamBean.get(groupPosition).getExamId());
                                        intent.putExtra("SubjectName", mCommonExamBean.get(groupPosition).getExamName());
                                        //题型参数
                                        intent.putExtra("PaperType", childBean.getTExamType());
                                        intent.putExtra("PaperTypeName", childBean.getTExamTypeName());
                                        intent.putExtra("childPosition", position);
                                        //驾考id
                                        intent.putExtra("ExamId", examId);
                                        startActivity(intent);
                                    } else {
                                        //题库详情列表
                                        ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> mResultDataBean = new ArrayList<>();
                                        // Same conversion as in showExamTypes, over the argument
                                        // groups. For example, one exam with four children yields
                                        // one paper list bean holding four copied entries.
                                        for (ZYCommonExamType.ResultDataBean resultDataBean : mCommonExamBean) {
                                            List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean> tExamPaperTypeListBeanList = new ArrayList<>();
                                            ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean = new ZYChooseTiKu.ResultDataBean.PaperListBean();
                                            paperListBean.setDirectoryId(resultDataBean.getExamId());
                                            paperListBean.setDirectoryName(resultDataBean.getExamName());
                                            for (ZYCommonExamType.ResultDataBean.TExamTypeListBean tExamTypeListBean : resultDataBean.getTExamTypeList()) {
                                                ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean newbean = new ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean();
                                                newbean.setType(tExamTypeListBean.getType());
                                                newbean.setPaperType(tExamTypeListBean.getTExamType());
                                                newbean.setPaperTypeName(tExamTypeListBean.getTExamTypeName());
                                                newbean.setPaperCount(tExamTypeListBean.getPaperCount());
                                                newbean.setDirectoryId(tExamTypeListBean.getDirectoryId());
                                                newbean.setDirectoryName(tExamTypeListBean.getDirectoryName());
                                                newbean.setSubjectId(tExamTypeListBean.getSubjectId());
                                                tExamPaperTypeListBeanList.add(newbean);
                                            }
                                            paperListBean.setTExamPaperTypeList(tExamPaperTypeListBeanList);
                                            mResultDataBean.add(paperListBean);
                                        }
                                        Intent intent = new Intent(context, ZYTiKuPaperAvtivity.class);
                                        //传递所有数据
                                        intent.putExtra("ResultDataBean", mResultDataBean);
                                        intent.putExtra("ChildPosition", position);
                                        intent.putExtra("GroupPosition", groupPosition);
                                        //驾考id
                                        intent.putExtra("ExamId", examId);
                                        intent.putExtra("ExamName", examName);
                                        //分类参数
                                        intent.putExtra("PaperType", paperType);
                                        intent.putExtra("SubjectId", subjectId);
                                        intent.putExtra("SubjectName", subjectName);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    // A null or empty "ChildList" ends here with the empty layout.
                    emptyLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page session named "ZYClassFragment". It pairs with onPageStart in
        // onResume, and both calls use the same name string.
        MobclickAgent.onPageEnd("ZYClassFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page session each time the fragment resumes, so each visible period is
        // measured between this call and onPause.
        MobclickAgent.onPageStart("ZYClassFragment");
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
