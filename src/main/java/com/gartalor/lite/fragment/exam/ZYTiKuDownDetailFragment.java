/*
 * Lists downloaded papers from the content provider and lets the host activity drive an edit mode
 * over them. loadPapers queries rows with download status 4 for the current user, subject and
 * paper type, and resolves each row's server id to a full paper through CourseDao. The adapter
 * draws from the shared papers list. The selected set and the editing flag are read on each row
 * bind. They are changed both by row clicks and by onEditAction, which the host calls once this
 * fragment has handed itself to setListener on becoming visible.
 */
package com.gartalor.lite.fragment.exam;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYTiKuDownDetailAvtivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.provider.ChoosetikuTypeContract;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.IntentNavigator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloaded papers of one paper type of a subject (arguments SubjectId, ClassType as the
 * paper type, ExamId). A paper opens for answering offline; with the host's edit bar papers are
 * picked and their downloads deleted.
 */
public class ZYTiKuDownDetailFragment extends BaseFragment implements ZYTiKuDownDetailAvtivity.EditActionListener {

    @BindView(R.id.recy_tiku_down_detail)
    RecyclerView recyTikuDownDetail;
    @BindView(R.id.tv_tiku_down_detail_empty)
    TextView tvEmpty;

    private final List<ChoosetikuTypeEntity> papers = new ArrayList<>();
    /**
     * Server ids of the ticked papers. Rows test membership by id rather than by position, and a
     * second add of the same id has no effect.
     */
    private final Set<Integer> selected = new HashSet<>();
    private CommonAdapter<ChoosetikuTypeEntity> adapter;
    /**
     * True while the host's edit bar is on: rows show checkboxes, and a click toggles selection
     * instead of opening the paper.
     */
    private boolean editing;

    public static ZYTiKuDownDetailFragment newInstance(Bundle bundle) {
        ZYTiKuDownDetailFragment fragment = new ZYTiKuDownDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing arguments or a missing key both yield 0, which then goes into the query and the
     * navigation as is.
     */
    private int arg(String key) {
        return getArguments() == null ? 0 : getArguments().getInt(key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiku_down_detail;
    }

    @Override
    public void initViews() {
        adapter = new CommonAdapter<ChoosetikuTypeEntity>(context, R.layout.item_tiku_down_detail, papers) {
            @Override
            protected void convert(ViewHolder holder, final ChoosetikuTypeEntity item, int position) {
                holder.setText(R.id.tv_tiku_down_detail_name, item.paperName);
                CheckBox checkBox = holder.getView(R.id.cb_tiku_down_detail);
                checkBox.setVisibility(editing ? View.VISIBLE : View.GONE);
                // Checked state is set from the set on every bind, so a recycled row does not keep
                // another paper's tick.
                checkBox.setChecked(selected.contains(item.serverId));
                holder.getConvertView().setOnClickListener(v -> onPaperClick(item));
            }
        };
        recyTikuDownDetail.setLayoutManager(new LinearLayoutManager(context));
        recyTikuDownDetail.setAdapter(adapter);
        loadPapers();
    }

    private void loadPapers() {
        // Clearing first makes a reload replace the list, as after a delete, rather than append to
        // it.
        papers.clear();
        Cursor cursor = context.getContentResolver().query(ChoosetikuTypeContract.CONTENT_URI, null,
                "subject_id=? and paper_type=? and download_status=4 and user=?",
                new String[]{String.valueOf(arg("SubjectId")), String.valueOf(arg("ClassType")), AppSettings.getUserGroupId()}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows whose server id has no paper in CourseDao are skipped, so the list can be
                // shorter than the cursor.
                ChoosetikuTypeEntity paper = CourseDao.findByPaperId(context, cursor.getInt(cursor.getColumnIndexOrThrow("server_id")));
                if (paper != null) {
                    papers.add(paper);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(papers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onPaperClick(ChoosetikuTypeEntity paper) {
        if (editing) {
            // Set.remove returns false when the id was absent, so one call unticks a checked
            // paper, and the add ticks an unchecked one. For example, id 12 absent is added;
            // clicked again, it is removed.
            if (!selected.remove(paper.serverId)) {
                selected.add(paper.serverId);
            }
            adapter.notifyDataSetChanged();
        } else {
            IntentNavigator.openLocalPaperExam(context, paper, arg("ExamId"), arg("SubjectId"), arg("ClassType"));
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // Hands itself to the host's setListener each time it becomes visible, so the shown page
        // is the one given edit actions.
        if (isVisibleToUser && getActivity() instanceof ZYTiKuDownDetailAvtivity) {
            ((ZYTiKuDownDetailAvtivity) getActivity()).setListener(this);
        }
    }

    @Override
    protected void onFirstVisible() {
        // The first showing registers the same way later showings do.
        onVisibilityChanged(true);
    }

    // type 1 edit on/off, 2 select all on/off, 3 delete the selected papers
    @Override
    public void onEditAction(int type, boolean edit, boolean all) {
        // The edit flag is taken from every action, including type 3, before the type is checked.
        editing = edit;
        if (type == 1) {
            // Turning edit on or off drops any selection.
            selected.clear();
        } else if (type == 2) {
            selected.clear();
            // With all false the set stays empty, so "select all off" clears every tick.
            if (all) {
                for (ChoosetikuTypeEntity paper : papers) {
                    selected.add(paper.serverId);
                }
            }
        } else if (type == 3) {
            // Only papers still in the list are deleted. Both the paper record and its download at
            // localPath are removed through CourseDao.
            for (ChoosetikuTypeEntity paper : papers) {
                if (selected.contains(paper.serverId)) {
                    CourseDao.deletePaper(context, paper.serverId);
                    CourseDao.clearDownload(context, paper.serverId, paper.localPath);
                }
            }
            selected.clear();
            // The host's edit bar is reset and editing is forced off whatever edit was passed. The
            // reload then notifies the adapter itself, hence the early return that skips the
            // notify below.
            if (getActivity() instanceof ZYTiKuDownDetailAvtivity) {
                ((ZYTiKuDownDetailAvtivity) getActivity()).resetEditState();
            }
            editing = false;
            loadPapers();
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
