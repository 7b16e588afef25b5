/*
 * Builds one exam-question page per entry of sbjList inside a ViewPager. bindItemView sends each
 * page to one of three binders: a composite question with a nested ViewPager of sub-questions, a
 * choice question (sbjType up to 4), or a subjective written-answer question. Answers collect in
 * shared maps (multiChoiceMap, textMap, answerTextMap, imageList) and are written to the CourseDao
 * store by saveMultiAnswers, saveLatestAnswer, saveAnswer and submitScore. Navigation, image and
 * parsing requests reach the host as numbered Messages on the Handler from setHandler, which must
 * be set before pages bind or are tapped. Mode flags (testMode, resultMode, locked, state,
 * showResult, source) are read at bind time, so they should be set before pages are instantiated
 * or followed by notifyDataSetChanged.
 */
package com.gartalor.lite.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.event.UploadErrorEvent;
import com.gartalor.lite.customview.ZYMyImageView;
import com.gartalor.lite.customview.ZYScrollEditText;
import com.gartalor.lite.customview.ZYScrollLinearLayoutManager;
import com.gartalor.lite.photoview.PhotoView;
import com.gartalor.lite.photoview.PhotoViewListeners;
import com.gartalor.lite.provider.ChoosetikuEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.theme.ThemeHelper;
import com.gartalor.lite.utils.AudioPlayer;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StringUtils;
import com.gartalor.lite.utils.SubmitButtonBinder;
import com.gartalor.lite.utils.glide.GlideImageLoader;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AudioPlayer reports events with an itemIndex, which the callbacks below treat as a pager
 * position and look up in viewMap. Events for a page that is not currently instantiated are
 * dropped.
 */
public class ZYKaoShiViewPageAdapter extends PagerAdapter implements
        AudioPlayer.PlayerListener {

    private String TAG = "ZYKaoShiViewPageAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjList;
    private int type;
    /**
     * Count of pages still to be reported as POSITION_NONE. notifyDataSetChanged fills it and
     * getItemPosition uses it up one call at a time.
     */
    private int pendingCount = 0;
    /**
     * Page object last passed to setPrimaryItem. It carries its position as its tag, and
     * getCurrentView exposes it.
     */
    private View currentView;
    private boolean testMode = false;
    private boolean resultMode = false;

    /**
     * Position to inflated page, filled by instantiateItem and emptied by destroyItem and
     * clearViews. Every per-index update method reads this map and does nothing when the position
     * is missing.
     */
    private Map<Integer,View> viewMap = new HashMap<Integer,View>();
    /**
     * First column value recorded for a position by updateHeader or updateHeaderWithDelete.
     * updateCounter replays it later.
     */
    private Map<Integer,String> xIndexMap = new HashMap<Integer,String>();
    /**
     * First row value recorded for a position, paired with xIndexMap and replayed by
     * updateCounter.
     */
    private Map<Integer,String> yIndexMap = new HashMap<Integer,String>();
    /**
     * Positions whose header values are already stored. Later header updates still change the
     * text, but they no longer overwrite xIndexMap or yIndexMap.
     */
    private List<Integer> answeredPositions = new ArrayList<Integer>();
    /**
     * Positions that have been inflated at least once. It is checked with viewMap before a cached
     * page is reused.
     */
    private List<Integer> addedPositions = new ArrayList<Integer>();
    private Dialog dialog;
    private AliyunVodPlayerView player;
    /**
     * Index of the selected child in the nested sub-question pager. onPageSelected, nextSubPage,
     * setSubPage and resetSubIndex write it.
     */
    private int subIndex;
    /**
     * Option selections shared by reference with every ZYChooseAdapter that bindOptionList
     * creates. Clearing it in clearAnswers therefore also empties what those adapters hold.
     */
    private Map<String, List<Integer>> multiAnswerMap = new HashMap<String, List<Integer>>();
    /**
     * Holds at most one entry: the question id and the current text of the subjective answer
     * field. AnswerTextWatcher replaces it on every edit.
     */
    private Map<Integer, String> answerTextMap = new HashMap<Integer, String>();
    /**
     * Sub-question id, as a decimal string, mapped to the selected option indexes. The caller
     * supplies it through setMultiAnswerMap, and saveMultiAnswers persists its last entry and then
     * clears it.
     */
    private Map<String, List<Integer>> multiChoiceMap = new HashMap<String, List<Integer>>();
    /**
     * Sub-question id mapped to typed answer text. saveLatestAnswer persists its last entry and
     * then clears it.
     */
    private Map<Integer, String> textMap = new HashMap<Integer, String>();
    /**
     * Image paths that submitAnswer joins with commas into extraData0. They are cleared whenever
     * the nested pager changes page.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Receiver for every message this adapter sends. Click listeners and bind code call
     * obtainMessage on it directly.
     */
    Handler handler;
    /**
     * Read by isSubmitted and written by setShowAnalysis. Nothing else in this class touches it.
     */
    private boolean heightChanged = false;
    private boolean locked = false;
    private int currentSbjId = 0;
    private boolean showResult = false;
    /**
     * Nested adapter most recently created by bindXiaoTi, nextSubPage, reloadSubAdapter or
     * replaceSubjects. Neighbouring pages are bound too, so it refers to the last one built.
     */
    private ZYKaoShiXiaoTiViewPageAdapter subAdapter;
    /**
     * Shared audio player for listening questions. The long constructor registers this adapter as
     * its listener.
     */
    private AudioPlayer controller;
    /**
     * When equal to "1", choice and subjective pages show the user's answer and score from the
     * bean. Otherwise they come from the local CourseDao row.
     */
    private String state;
    private int savedPosition;
    private int mode ;
    private int flag;
    /**
     * Position of the question the host treats as current. Only setCurrentIndex assigns it, and
     * the nested-pager rebuild methods index sbjList and viewMap with it.
     */
    private int currentPosition;
    /**
     * Image list of the subjective page bound last. It is replaced on every bindZhuguanItem and by
     * updateImageGrid, and returned by getImageUrls.
     */
    List<String> imageList ;
    /**
     * Id of the question most recently bound by bindItemView. Each bind overwrites it.
     */
    private int sbjId;
    /**
     * When true, question images and audio are looked up in the download directory by file name
     * instead of on the resource server.
     */
    private boolean localMode;
    /**
     * Index last reported by the photo banner's scroll callback.
     */
    int pageScrolled = 0;
    /**
     * Starts as the constructor value and is overwritten by each bound bean's EDirId when that
     * parses as an integer. It is compared against AppConstants ids to switch the score-option and
     * deletable behaviour.
     */
    private int eDirId;
    private String esubjectId;
    private String fourColumnId;
    /**
     * When 2 or 3, the explanation, reference-answer and video areas are replaced by the parsing
     * layouts.
     */
    private int source;

    /**
     * Short form leaves controller null and every mode flag at its default. A null list is swapped
     * for an empty one so getCount and binding never see null.
     */
    public ZYKaoShiViewPageAdapter(Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjList, int type) {
        if (sbjList != null) {
            this.sbjList = sbjList;
        } else {
            this.sbjList = new ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>();
        }
        this.context = context;
        this.type = type;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Full form used when pages may play audio. Registering as the controller's listener is what
     * routes the setStartTime and setProgress2 callbacks back into the cached pages.
     */
    public ZYKaoShiViewPageAdapter(Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjList, int type, AudioPlayer
            controller, int eDirId, String state, int mode, int flag, boolean showResult, int source) {
        if (sbjList != null) {
            this.sbjList = sbjList;
        } else {
            this.sbjList = new ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>();
        }
        this.context = context;
        this.type = type;
        this.mode = mode;
        this.flag = flag;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.controller = controller;
        if(controller != null){
            controller.setPlayerListener(this);
        }
        this.eDirId = eDirId;
        this.state = state;
        this.showResult = showResult;
        this.source = source;
    }

    /**
     * instantiateItem returns the page view itself as its key object, so identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Dropping the view from viewMap makes later per-index updates skip a detached page. Because
     * viewMap no longer holds the position, the next instantiateItem inflates a fresh view even
     * though addedPositions still lists it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        viewMap.remove(position);
    }

    /**
     * With 5 pages, notifyDataSetChanged sets pendingCount to 5. Each live page the ViewPager asks
     * about gets POSITION_NONE and lowers the count, so those pages are destroyed and rebuilt. Any
     * remainder keeps returning POSITION_NONE until it reaches zero.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE is a flag to PagerAdapter which announces
        // that the position of an item is unknown.
        if (pendingCount > 0) {
            pendingCount--;
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // 刷新时让当前所有页面都重新创建
        pendingCount = getCount();
        // The count must be set before super runs, because super is what makes ViewPager query
        // getItemPosition for each live page.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (sbjList == null) ? 0 : sbjList.size();
    }

    /**
     * Reuses a cached view only when both viewMap and addedPositions list the position; otherwise
     * it inflates a new one. Either way the page is rebound, so a reused view gets fresh adapters
     * and listeners for the current mode flags.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.d(TAG, "instantiateItem="+position);
        View v ;
        if(viewMap.size() <= 0 || !viewMap.containsKey(position) || !addedPositions.contains(position)) {
            // Inflated with no parent because container.addView attaches it just below.
            v = inflater.inflate(R.layout.activity_kaoshi_item, null);
            if(!addedPositions.contains(position)){
                addedPositions.add(position);
            }
            viewMap.put(position,v);
        }else{
            v = viewMap.get(position);
        }
        // Binding happens before the view joins the container, so the page is complete when it
        // first lays out.
        bindItemView(v, position);
        container.addView(v, null);
        return v;
    }

    /**
     * Tagging the primary page with its position lets a holder of getCurrentView tell which
     * question it shows.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
        if (currentView != null) {
            currentView.setTag(position);
        }
    }

    /**
     * The trailing "/" makes the start and end labels read as elapsed/total, matching the "00:00/"
     * that resetProgress writes.
     */
    @Override
    public void setStartTime(int itemIndex, String startTime) {
        if(viewMap.get(itemIndex)!=null){
            TextView startTimeText = (TextView) viewMap.get(itemIndex).findViewById(R.id.tv_start_time);
            startTimeText.setText(startTime + "/");
        }
    }

    @Override
    public void setEndTime(int itemIndex, String endTime) {
        if(viewMap.get(itemIndex)!=null){
            TextView endTimeText = (TextView) viewMap.get(itemIndex).findViewById(R.id.tv_end_time);
            endTimeText.setText(endTime);
        }
    }

    /**
     * The same duration drives both the DefaultTimeBar, which takes a long, and the SeekBar. The
     * SeekBar maximum is cast to int, so values beyond the int range are truncated.
     */
    @Override
    public void setDuration2(int itemIndex, long duration) {
        if(viewMap.get(itemIndex)!=null){
            DefaultTimeBar durationBar = (DefaultTimeBar) viewMap.get(itemIndex).findViewById(R.id.exo_progress);
            durationBar.setDuration(duration);
            SeekBar progressbar = (SeekBar) viewMap.get(itemIndex).findViewById(R.id.progressbar);
            progressbar.setMax((int)duration);
        }
    }

    /**
     * Only the time bar shows buffering; the SeekBar has no buffered track here.
     */
    @Override
    public void setBufferedPosition2(int itemIndex, long bufferedPosition) {
        if(viewMap.get(itemIndex) != null){
            DefaultTimeBar durationBar = (DefaultTimeBar) viewMap.get(itemIndex).findViewById(R.id.exo_progress);
            durationBar.setBufferedPosition(bufferedPosition);
        }
    }

    /**
     * Keeps the time bar and the SeekBar at the same position. Together with setDuration2 this
     * keeps both bars on one scale.
     */
    @Override
    public void setProgress2(int itemIndex, long progress) {
        if(viewMap.get(itemIndex)!=null){
            DefaultTimeBar progressBar = (DefaultTimeBar) viewMap.get(itemIndex).findViewById(R.id.exo_progress);
            progressBar.setPosition(progress);
            SeekBar mProgressBar = (SeekBar) viewMap.get(itemIndex).findViewById(R.id.progressbar);
            mProgressBar.setProgress((int)progress);
            String tickMessage = "onTick:收到 "+progress;
        }
    }

    /**
     * Toggles which icon shows. INVISIBLE rather than GONE keeps the controls from shifting when
     * the state flips.
     */
    @Override
    public void setPlayState(int itemIndex, boolean playing) {
        if(viewMap.get(itemIndex)!=null){
            ImageView play = (ImageView) viewMap.get(itemIndex).findViewById(R.id.play);
            ImageView pause = (ImageView) viewMap.get(itemIndex).findViewById(R.id.pause);
            if (playing) {
                if (play != null) {
                    play.setVisibility(View.INVISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.VISIBLE);
                }
            } else {
                if (play != null) {
                    play.setVisibility(View.VISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Created fresh on every bind and never stored in the view's tag. Only the fields of the
     * branch being bound get filled; the rest stay null.
     */
    private class ItemViewHolder {
        private RecyclerView contentList;
        private TextView tvParsing;
        private TextView typeTv;
        private LinearLayout xiaotiLayout;
        private LinearLayout answerLayout;
        private RecyclerView xiaotiContentList;
        private RecyclerView zhuguanContentList;
        private RecyclerView zhuguanAnswerList;
        private RecyclerView xuanzeContentList;
        private RecyclerView jiexiList;
        private RecyclerView optionList;
        private Button btnXuanZeDaYi;
        private ImageView browseImg;
        private ImageView ivX;
        private RelativeLayout rlXuanZe;

        private RecyclerView zhuguanGridView;
        private Button btnZhuGuanDaYi;
        private TextView scoreTv;
        private RelativeLayout rlZhuGuan;
        private LinearLayout llVideoParsing;
        private TextView tvExamParsing;
        private LinearLayout audioLayout;
        private ImageView playImg;
        private ImageView pauseImg;
        private DefaultTimeBar timeBar;
        private TextView startTimeTv;
        private TextView endTimeTv;
        private SeekBar progressBar;
        private TextView titleTv;
        private TextView tvU;
        private TextView tvFiller;
        private ZYScrollEditText answerEdit;
        private EditText scoreEdit;
        private Button submitBtn;
        private LinearLayout llEstimate;
        private RelativeLayout cankaoLayout;
        private ImageView ivAddImg;
    }

    /**
     * Listens on the nested sub-question pager of one composite page. It reports each newly
     * selected child to the host and flushes pending answers under that page's question id.
     */
    private class SubPageChangeListener implements
            ViewPager.OnPageChangeListener {

        private TextView tvType;
        private ZYTiKuKaoShi.ZYTiKuKaoShiBean bean;
        private ViewPager subPager;

        public SubPageChangeListener(ViewPager subPager, TextView tvType,
                                     ZYTiKuKaoShi.ZYTiKuKaoShiBean bean) {
            this.subPager = subPager;
            this.tvType = tvType;
            this.bean = bean;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Steps run in this order: send code 4 with the child's id in arg1 and its index in arg2,
         * record currentSbjId and subIndex, persist at most one pending answer map, then clear
         * imageUrls. Any exception is caught and dropped, so a failure skips the remaining steps
         * without notice.
         */
        @Override
        public void onPageSelected(int position) {
            String msgPage = position + "位置" + bean.getSbjSubContentList().size() + "大小";
            try {
                Message msg = handler.obtainMessage();
                msg.what = 4;
                int id = ((ZYTiKuKaoShi.ZYTiKuKaoShiBean) bean.getSbjSubContentList().get(position)).getSbjId();
                msg.arg1 = id;
                msg.arg2 = position;
                currentSbjId = id;
                subIndex = position;
                handler.sendMessage(msg);
                if (tvType != null) {
                    tvType.setText(bean.getSbjTypeName());
                }
                // Multi-choice answers take priority. A pending text answer is saved only when no
                // selections are waiting.
                if (multiChoiceMap.size() > 0) {
                    saveMultiAnswers(multiChoiceMap, bean.getSbjId());
                    ((ZYKaoShiXiaoTiViewPageAdapter) subPager.getAdapter()).onAnswersSaved();
                } else if (textMap.size() > 0) {
                    saveLatestAnswer(textMap, bean.getSbjId());
                    ((ZYKaoShiXiaoTiViewPageAdapter) subPager.getAdapter()).onAnswersSaved();
                }
                if (imageUrls != null) {
                    imageUrls.clear();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Outside practice mode it moves to the next child, or sends code 1 when already on the last
     * one. For example, with subSize 3 and subIndex 2 the else branch fires. In practice mode it
     * saves any pending selections, rebuilds the nested adapter for currentPosition with the
     * current flags, and restores the child that was showing.
     */
    public void nextSubPage(ViewPager subPager, int subSize) {
        if (!AppSettings.isPracticeMode()) {
            if(subIndex <  subSize - 1){
                // Pre-increment so subIndex already names the page being shown when onPageSelected
                // runs.
                subPager.setCurrentItem(++subIndex);
            }else{
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else {
            // 保存多选去的答案
            if (multiChoiceMap.size() > 0) {
                saveMultiAnswers(multiChoiceMap, sbjList.get(currentPosition).getSbjId());
            }
            // Local copy read before setAdapter, because replacing the adapter resets the pager's
            // current item.
            int subIndex = subPager.getCurrentItem();
            subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, subPager,
                    sbjList.get(currentPosition).getSbjSubContentList(), sbjList.get(currentPosition).getSbjId(), sbjList.get(currentPosition).getSbjType(),sbjList.get(currentPosition).getScore(),
                    type, eDirId,esubjectId,fourColumnId,state, mode, flag, showResult, source);
            subAdapter.setHandler(handler);
            subAdapter.setTestMode(testMode);
            subAdapter.setResultMode(resultMode);
            subAdapter.setLocked(locked);
            subPager.setAdapter(subAdapter);
            subPager.setCurrentItem(subIndex);
        }
    }

    /**
     * Keeps the caller's map object itself. saveMultiAnswers later clears that same map, so the
     * caller sees it emptied.
     */
    public void setMultiAnswerMap(Map<String, List<Integer>> map) {
        multiChoiceMap = map;
    }

    /**
     * Keeps the caller's list object. saveLatestAnswer and page changes clear it in place.
     */
    public void setImageUrls(List<String> urls) {
        imageUrls = urls;
    }

    /**
     * Keeps the caller's map object. saveLatestAnswer clears it in place after saving.
     */
    public void setTextMap(Map<Integer, String> map) {
        this.textMap = map;
    }

    /**
     * Writes the answer into extraData0 of the row for sbjId through updateExtraData. When no row
     * exists for that id nothing is written.
     */
    public void saveAnswer(int parentId, int sbjId, String answer) {
        ChoosetikuEntity pojo = new ChoosetikuEntity();
        pojo.serverId = sbjId;
        pojo.parentId = parentId;
        pojo.extraData0 = answer;
        if (CourseDao.exists(context, sbjId)) {
            pojo.updateExtraData(context);
        }
    }

    /**
     * Stores the uploaded pictures of one blank of the fill-in question sbjId.
     */
    public void setBlankImages(int sbjId, int blankId, String urls) {
        ChoosetikuEntity pojo = new ChoosetikuEntity();
        pojo.serverId = sbjId;
        pojo.updateBlankImages(context, blankId, urls);
    }

    /**
     * An sbjId of -1 asks for the id of a child question, resolved through getSubSbjId. In both
     * cases the current imageUrls are joined with commas as the stored value.
     */
    public void submitAnswer(int parentId, int sbjId, int subIndex) {
        if (sbjId == -1) {
            saveAnswer(parentId, getSubSbjId(subIndex), /* extraDatas */
                    StringUtils.join(imageUrls, ","));
        } else {
            saveAnswer(parentId, sbjId, /* extraDatas */
                    StringUtils.join(imageUrls, ","));
        }
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Clears the shared maps in place rather than replacing them, so option adapters holding
     * multiAnswerMap see the change. imageList may be null before any subjective page binds.
     */
    public void clearAnswers() {
        multiAnswerMap.clear();
        answerTextMap.clear();
        if(imageList != null){
            imageList.clear();
        }

    }

    /**
     * After this, every instantiateItem inflates a new view, because the reuse check needs both
     * collections to contain the position.
     */
    public void clearViews() {
        viewMap.clear();
        addedPositions.clear();
    }

    /**
     * Thumbnail list for answer photos. Items containing "/storage/emulated/" or starting with
     * "http" are used as-is, and other paths get AppSettings.getResourceUrl() prepended, so
     * "q/1.jpg" becomes that prefix followed by "q/1.jpg". Tapping an item opens the full-screen
     * banner at that index.
     */
    class ImageListAdapter extends CommonAdapter<String> {
        ChoosetikuEntity pojo;

        public ImageListAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final String bean, final int position) {
            String url = bean;
            if (!bean.contains("/storage/emulated/") && !bean.startsWith("http")) {
                url = AppSettings.getResourceUrl() + bean;
            }
            GlideImageLoader.loadImage(mContext, url, (ImageView) holder.getView(R.id.question_imageView));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a position that is stale after the list shrank, so the banner
                    // never opens past the end.
                    if (mDatas != null && mDatas.size() > position) {
                        showPhotoBanner(mDatas, position, ImageListAdapter.this);
                    }
                }
            });
        }
    }

    /**
     * Mirrors the subjective answer field into answerTextMap. The map is cleared first, so it only
     * holds this question's latest text, which getTextMap hands to the host.
     */
    private class AnswerTextWatcher implements TextWatcher {

        private int sbjId;
        private EditText editText;

        private AnswerTextWatcher(int sbjId, EditText editText) {
            this.sbjId = sbjId;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            answerTextMap.clear();
            answerTextMap.put(this.sbjId, editText.getText().toString());
        }
    }

    /**
     * In localMode only the last path segment is kept and looked up in the download directory for
     * this type. For example, "img/q/12.png" becomes downloadDir + "/12.png". A URL of just "/"
     * splits into an empty array, so the whole URL is used instead. Otherwise non-http paths get
     * the resource prefix. The tap listener opens the same image full screen.
     */
    private void loadImage(String url,ImageView imageView){
        String thumb = url;
        File file = null;
        if(localMode){
            String[] paths = url.split("/");
            thumb = CourseDao.getDownloadDir(context,type)
                    +"/"+(paths.length > 0? paths[paths.length - 1]:url);
            file = new File(thumb);
            Glide.with(context).load(file).placeholder(R.drawable.bit_map).error(R.drawable.bit_map).into(imageView);
        }else {
            Glide.with(context).load(url.startsWith("http") ? url : AppSettings.getResourceUrl() + url)
                    .placeholder(R.drawable.bit_map).error(R.drawable.bit_map).into(imageView);
        }
        ThemeHelper.applyImageTheme(context, imageView);
        // Copies captured by the click listener, since the anonymous class needs effectively final
        // values.
        File finalFile = file;
        String finalThumb = thumb;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreenImage(finalThumb, finalFile);
            }
        });
    }

    /**
     * Plays a video explanation in a full-screen dialog. The dialog and player are built once and
     * reused while both fields are non-null. Each call sets new sources and restarts from zero.
     */
    private void playVideo(String urls, String highUrl, String midUrl) {
        if (dialog == null || player == null) {
            dialog = new Dialog(context,
                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            View view = inflater.inflate(R.layout.shipinjiexi_dialog, null);
            player = (AliyunVodPlayerView) view
                    .findViewById(R.id.view_jixi_player);
            player.setKeepScreenOn(true);
            player.setIsAllow(true);
            // These are static fields on PlayParameter, so they are shared by every player in the
            // process and are set before this player is configured.
            PlayParameter.PLAY_PARAM_URL = urls;
            PlayParameter.PLAY_PARAM_TYPE = "localSource";

            //获取sd卡路径
            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String saveDir = sdDir + "/test_save_cache";
            player.setPlayingCache(false, saveDir, 60 * 60,
                    300);
            //皮肤
            player.setTheme(AliyunVodPlayerView.Theme.Orange);
            player.setAutoPlay(true);
            player.setCoverResource(R.drawable.video_bg_gif, true);
            player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // 播放器是否允许4G情况播放
            player.setAllow4GPlay(!AppSettings.isWifiOnlyPlay() || ZYApplication.getInstance().isForeground());
            player.setIsSimpleModel(true);

            // The player's own back control closes the dialog; the dismiss listener below then
            // pauses playback.
            player.setOnPlayerBackListener(new AliyunVodPlayerView.OnPlayerBackListener() {
                @Override
                public void onBack() {
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(view);
        }

        // The low-quality stream is the configured scheme and host, then urls, then "/low.m3u8".
        // The high and mid streams use their paths directly under the host.
        String low = AppSettings.getVideoScheme() + "://" + AppSettings.getVideoHost() + "/" + urls + "/low.m3u8";
        String high = AppSettings.getVideoScheme() + "://" + AppSettings.getVideoHost() + "/" + highUrl;
        String mid = AppSettings.getVideoScheme() + "://" + AppSettings.getVideoHost() + "/" + midUrl;
        player.setPlayTypeUrl(high, mid, "", "");
        player.setUrlOrLocalSource(low, "");

        // Both the seek and the stored position are reset so a reused player does not resume where
        // the previous video stopped.
        player.seekTo(0);

        player.setCurrentPosition(0);
        // Set on every call, replacing the previous listener, so closing the dialog pauses the
        // player.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (player != null) {
                    player.pause();
                }
            }
        });
        dialog.show();

        // On back key down the player gets the first chance to handle it, for example to leave its
        // own full-screen state. If it declines, the dialog closes and playback pauses. Returning
        // false leaves the event unconsumed, so the dialog's default key handling still runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (player != null) {
                        if (!player.onBackPressed()) {
                            dialog.dismiss();
                            player.pause();
                        }
                    } else {
                        dialog.dismiss();
                    }

                }
                return false;
            }
        });

    }

    /**
     * Picks one of three layouts for the page and records this question's id and directory fields
     * in the adapter. Those fields are read later by the other binders; each 纠错 listener reports
     * its own page's question. The local CourseDao row is queried once here and passed down to the
     * choice and subjective binders.
     */
    private void bindItemView(View v, int position) {
        ItemViewHolder holder = new ItemViewHolder();

        ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = sbjList.get(position);
        sbjId = bean.getSbjId();

        // A blank or non-numeric EDirId keeps the previous eDirId value instead of resetting it.
        if (!TextUtils.isEmpty(bean.getEDirId())) {
            try {
                eDirId = Integer.valueOf(bean.getEDirId());
            } catch (NumberFormatException e) {
            }
        }
        esubjectId = bean.getESubjectID();
        fourColumnId = bean.getFourColumnID();
        ChoosetikuEntity pojo = CourseDao.query(context, sbjId);
        int subjectType = bean.getSbjType();
        // Any question with a non-empty child list is treated as composite, whatever its sbjType.
        if (bean.getSbjSubContentList() != null
                && bean.getSbjSubContentList().size() > 0) {
            // 小题
            holder.xiaotiLayout = (LinearLayout) v
                    .findViewById(R.id.kaoshi_xiaoti_layout);
            holder.xiaotiLayout.setVisibility(View.VISIBLE);
            bindXiaoTi(v, position, holder, bean);
            ThemeHelper.applyPageTheme(context, holder.xiaotiLayout);
        } else {
            // sbjType 1 to 4 are choice types and bind an option list; any larger type binds the
            // subjective answer form.
            if (subjectType <= 4) {
                // 选择题
                holder.rlXuanZe = (RelativeLayout) v
                        .findViewById(R.id.kaoshi_xuanze_layout);
                holder.rlXuanZe.setVisibility(View.VISIBLE);
                ThemeHelper.applyPageTheme(context, holder.rlXuanZe);
                bindXuanzeItem(v, position, holder, bean, pojo);
            } else {
                // 主观题
                holder.rlZhuGuan = (RelativeLayout) v
                        .findViewById(R.id.kaoshi_zhuguan_layout);
                holder.rlZhuGuan.setVisibility(View.VISIBLE);
                ThemeHelper.applyPageTheme(context, holder.rlZhuGuan);
                bindZhuguanItem(v, position, holder, bean, pojo);

            }
        }
        return;
    }

    /**
     * setOnPageChangeListener keeps a single listener, so rebinding a page replaces the old
     * SubPageChangeListener instead of adding another.
     */
    private void bindPageListener(ViewPager subPager, TextView tvType,
                                  ZYTiKuKaoShi.ZYTiKuKaoShiBean bean) {
        subPager.setOnPageChangeListener(new SubPageChangeListener(subPager, tvType,
                bean));

    }

    /**
     * Binds a composite question: a scrollable stem list on top and a nested pager of child
     * questions below. A nested adapter is created per bind and gets the handler and mode flags
     * before setAdapter, so its first pages bind with them. sbjType 6 also shows the audio bar.
     */
    private void bindXiaoTi(View currentView, int position,
                            ItemViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiBean bean) {

        holder.contentList = (RecyclerView) currentView
                .findViewById(R.id.kaoshi_xiaoti_content_list);
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager
                .setScrollEnabled(true);
        holder.contentList.setLayoutManager(linearLayoutManager);
        holder.contentList.setItemAnimator(new DefaultItemAnimator());
        if (bean.getSbjContentList() != null) {
            // Audio is set up before the stem content list, but only when that content list
            // exists.
            if(bean.getSbjType() == 6){
                bindAudioView(currentView, position, holder, bean);
            }
            bindContentList(bean, holder.contentList);
        }
        View rl = currentView
                .findViewById(R.id.rl_dynamic);
        ThemeHelper.applyDynamicLayoutTheme(context, rl);

        ViewPager subPager = (ViewPager) currentView
                .findViewById(R.id.kaoshi_item_viewpage);

        subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, subPager,
                bean.getSbjSubContentList(), bean.getSbjId(), bean.getSbjType(), bean.getScore(),
                type, eDirId,esubjectId,fourColumnId, state, mode, flag, showResult, source);
        subAdapter.setHandler(handler);
        subAdapter.setTestMode(testMode);
        subAdapter.setResultMode(resultMode);
        subAdapter.setLocked(locked);
        // Keeps one child on each side alive, so neighbouring child pages are already bound when
        // swiped to.
        subPager.setOffscreenPageLimit(1);
        subPager.setAdapter(subAdapter);
        subPager.setVisibility(View.VISIBLE);
        holder.typeTv = (TextView) currentView
                .findViewById(R.id.kaoshi_xiaoti_type);
        holder.typeTv.setText(bean.getSbjTypeName());
        // In portrait the divider bar above the child pager can be dragged to resize the stem
        // area; landscape only restyles the bar. Errors from these theme and resize steps are
        // swallowed, so the page still shows without them.
        int currentOrientation = context.getResources().getConfiguration().orientation;
        bindPageListener(subPager, holder.typeTv, bean);
        ThemeHelper.applyTitleTheme(context, holder.typeTv);
        try {
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageView ivMoveTips = currentView.findViewById(R.id.ivMoveTips);
            ThemeHelper.applyMoveTipsTheme(context, ivMoveTips);
            setupDragResize(currentView.findViewById(R.id.rlMove), currentView.findViewById(R.id.top_tigan_scrollview));
            ThemeHelper.applyMoveBarPortraitTheme(context, currentView.findViewById(R.id.rlMove));
        }else{
            ThemeHelper.applyMoveBarLandscapeTheme(context,currentView.findViewById(R.id.rlMove));
        }

        ThemeHelper.applyDividerTheme(context,  (ImageView)currentView.findViewById(R.id.kaoshi_bar_view));
        }catch (Exception e){

        }
    }

    /**
     * Full-screen viewer for one stem or explanation image. In localMode it loads the file
     * resolved by loadImage, otherwise the remote path with the resource prefix. Tapping the photo
     * closes the dialog.
     */
    private void showFullScreenImage(String thumb,File file) {
        final Dialog photoDialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        PhotoView ph = new PhotoView(context);
        ph.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        if(localMode){
            Glide.with(context).load(file).error(R.drawable.bit_map).into(ph);
        }else{
            Glide.with(context).load(thumb.startsWith("http") ? thumb :AppSettings.getResourceUrl() + thumb).error(R.drawable.bit_map).into(ph);
        }

        ThemeHelper.applyImageTheme(context, ph);
        photoDialog.setContentView(ph);
        photoDialog.show();
        ph.setOnPhotoTapListener(new PhotoViewListeners.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Binds a choice question: stem, option list, action buttons and, when allowed, the answer and
     * explanation section. Which selections the options show depends on resultMode, state, flag
     * and the local row, checked in that order.
     */
    private void bindXuanzeItem(View currentView, final int position, ItemViewHolder holder,
                                final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChoosetikuEntity pojo) {
        holder.xuanzeContentList = (RecyclerView) currentView
                .findViewById(R.id.kaoshi_xuanze_content_list);
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager
                .setScrollEnabled(false);
        holder.xuanzeContentList.setLayoutManager(linearLayoutManager);
        holder.xuanzeContentList.setItemAnimator(new DefaultItemAnimator());
        if (bean.getSbjContentList() != null) {
            bindContentList(bean, holder.xuanzeContentList);
        }

        // 题目选项列表

        holder.optionList = (RecyclerView) currentView
                .findViewById(R.id.kaoshi_xuanze_option_list);
        ZYScrollLinearLayoutManager linearLayoutManager1 = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager
                .setScrollEnabled(false);
        holder.optionList.setLayoutManager(linearLayoutManager1);
        holder.optionList.setItemAnimator(new DefaultItemAnimator());
        // Outside result mode the options show the user's previous choices. Inside it,
        // bindParsingOptions shows them read-only.
        if ((!resultMode)) {
            // && binds tighter than ||, so the server answer is used when state is "1" with a
            // non-empty user answer, or whenever flag is 1.
            if (TextUtils.equals(state, "1") && !TextUtils.isEmpty(bean.getUserAnswer()) || flag == 1 ) {
                // split("") breaks the answer into single characters, and the empty check drops
                // any empty piece. For example, "AC" gives "A" and "C". Each is passed through
                // AppConstants.letterToIndex, and bindOptionList parses the results as integers.
                List<String> userAnswers = Arrays.asList(TextUtils.isEmpty(bean.getUserAnswer())
                        ? new String[0] : bean.getUserAnswer().split(""));
                List<String> newAnswers = new ArrayList<>();
                for (String userAnswer : userAnswers) {
                    if(!TextUtils.isEmpty(userAnswer)){
                        newAnswers.add(AppConstants.letterToIndex(userAnswer));
                    }
                }
                bindOptionList(bean, newAnswers, holder.optionList);
            } else {
                // "-1" is what saveMultiAnswers stores for an empty selection, so it counts as
                // unanswered like null. Otherwise the row holds comma-separated indexes such as
                // "0,2".
                if (pojo.userAnswer == null || pojo.userAnswer.equals("-1")) {
                    bindOptionList(bean, new ArrayList<String>(),
                            holder.optionList);
                } else {
                    bindOptionList(bean,
                            Arrays.asList(pojo.userAnswer.split(",")),
                            holder.optionList);
                }
            }
        } else {
            bindParsingOptions(bean, holder.optionList);
        }
        holder.tvExamParsing = currentView.findViewById(R.id.tv_exam_view_parsing);
        holder.btnXuanZeDaYi = currentView.findViewById(R.id.btnXuanZeDaYi);
        ThemeHelper.applyActionButtonTheme(context, holder.btnXuanZeDaYi);
        ThemeHelper.applyActionButtonTheme(context, holder.tvExamParsing);
        // The question-manager button shows in test mode unless locked, or in practice mode. The
        // locked check further down can still hide it.
        if ((testMode && !locked) || AppSettings.isPracticeMode()) {
            holder.btnXuanZeDaYi.setVisibility(View.VISIBLE);
        } else {
            holder.btnXuanZeDaYi.setVisibility(View.GONE);
        }

        holder.btnXuanZeDaYi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openQuestionManager(context, bean.getSbjId(), bean.getEDirId(), bean.getESubjectID(), bean.getFourColumnID(),source);
            }
        });
        // In practice mode, types 2 and 4 reveal their answer through this button instead of
        // automatically. The click marks the current question's bean and sends code 13;
        // isAnswerVisible reads both the bean flag and this button's visibility.
        if (AppSettings.isPracticeMode() && (bean.getSbjType() == 2 || bean.getSbjType() == 4)) {
            holder.tvExamParsing.setVisibility(View.VISIBLE);
            holder.tvExamParsing.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(sbjList.size() > currentPosition)
                        sbjList.get(currentPosition).setMuliteChoiceVisible(true);
                    Message message = handler.obtainMessage();
                    message.what = 13;
                    handler.sendMessage(message);
                }
            });
        } else {
            holder.tvExamParsing.setVisibility(View.GONE);
        }
        if(locked){
            holder.btnXuanZeDaYi.setVisibility(View.GONE);
            holder.tvExamParsing.setVisibility(View.GONE);
        }
        // The answer section shows in test mode, or in practice mode when isAnswerVisible allows
        // it. Otherwise the else branch hides it along with the question-manager button.
        if (testMode || isAnswerVisible(bean, pojo, holder.tvExamParsing)) {
            holder.answerLayout = currentView
                    .findViewById(R.id.xuanze_answer_layout);
            holder.answerLayout.setVisibility(View.VISIBLE);
            ZYScrollLinearLayoutManager linearLayoutManager2 = new ZYScrollLinearLayoutManager(context);
            linearLayoutManager2
                    .setScrollEnabled(false);
            holder.jiexiList =  currentView
                    .findViewById(R.id.kaoshi_xuanze_jiexi_list);
            TextView answerTitle = currentView.findViewById(R.id.tvAnswerTitle);
            TextView answerContent = currentView.findViewById(R.id.tvAnswerContent);
            TextView tvMyAnswerTitle = currentView.findViewById(R.id.tvMyAnswerTitle);
            TextView tvMyAnswerContent = currentView.findViewById(R.id.tvMyAnswerContent);
            TextView jieXiTitle = currentView.findViewById(R.id.tvJieXiTitle);
            LinearLayout llMySelectTable = currentView.findViewById(R.id.llMySelectTable);
            ImageView ImgLine = currentView.findViewById(R.id.line);
            LinearLayout llFeedBack = currentView.findViewById(R.id.llFeedBack);
            ImageView ivFeedback = currentView.findViewById(R.id.ivFeedback);
            TextView tvFeedback = currentView.findViewById(R.id.tvFeedback);
            // Within the answer section the question-manager button follows only the locked flag,
            // overriding the mode check above.
            if(!locked){
                holder.btnXuanZeDaYi.setVisibility(View.VISIBLE);
            }else{
                holder.btnXuanZeDaYi.setVisibility(View.GONE);
            }
            ThemeHelper.applyAnswerTextTheme(context, answerTitle);
            ThemeHelper.applyAnswerTextTheme(context, answerContent);
            ThemeHelper.applyMyAnswerTextTheme(context, tvMyAnswerTitle);
            ThemeHelper.applyMyAnswerTextTheme(context, tvMyAnswerContent);
            ThemeHelper.applyTitleTheme(context, jieXiTitle);
            ThemeHelper.applyAnswerTableTheme(context, llMySelectTable);
            ThemeHelper.applyDividerTheme(context, ImgLine);
            ThemeHelper.applyFeedbackTextTheme(context, tvFeedback);
            ThemeHelper.applyFeedbackIconTheme(context, ivFeedback);
            llFeedBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new UploadErrorEvent(bean.getSbjId()));
                }
            });
            ZYScrollLinearLayoutManager linearLayoutManager3 = new ZYScrollLinearLayoutManager(context);
            linearLayoutManager
                    .setScrollEnabled(false);
            holder.jiexiList.setLayoutManager(linearLayoutManager3);
            holder.jiexiList.setItemAnimator(new DefaultItemAnimator());
            holder.jiexiList.setNestedScrollingEnabled(false);

            // The user's answer shown next to the reference answer. Result mode uses the bean's
            // answer. Otherwise choice types convert stored indexes to letters, so "0,2" shows as
            // "AC", and other types show the stored text. The bean's answer then wins in mode 1 or
            // when locked, if it is non-empty.
            String convertedUserAnswer = "未作答";
            // 查看答案需要显示用户之前回答的答案，从数据库中获取
            if(resultMode){
                if(!TextUtils.isEmpty(bean.getUserAnswer())){
                    convertedUserAnswer = bean.getUserAnswer();
                }
            }else{
                if (bean.getSbjType() <= 4) {
                    if (TextUtils.isEmpty(pojo.userAnswer) || pojo.userAnswer.equals("-1")) {
                        convertedUserAnswer = "未作答";
                    } else {
                        convertedUserAnswer = convertOptionLetters(pojo.userAnswer);
                    }
                } else {
                    if (TextUtils.isEmpty(pojo.userAnswer)) {
                        convertedUserAnswer = "未作答";
                    } else {
                        convertedUserAnswer = pojo.userAnswer;
                    }
                }
                if((mode == 1 || locked) && !TextUtils.isEmpty(bean.getUserAnswer())){
                    convertedUserAnswer = bean.getUserAnswer();
                }
            }
            tvMyAnswerContent.setText(convertedUserAnswer);
            // Only the first answer entry's content is shown. "无" stands in when the list is
            // empty.
            if(NetworkUtils.isNotEmpty(bean.getAnswerList())){
                answerContent.setText(((ZYTiKuKaoShi.ZYExplainBean) bean.getAnswerList().get(0)).getQContent());
            }else{
                answerContent.setText("无");
            }

            if (bean.getExplainList() != null) {
                bindExplainList(bean, holder.jiexiList, false);
            }
            holder.llVideoParsing = currentView.findViewById(R.id.llVideoParsing);
            // The video explanation row stays only when the lesson has a TS top URL and eDirId is
            // not 1008. getLessonData() is dereferenced directly here.
            if(!TextUtils.isEmpty(bean.getLessonData().getTsTopUrl()) && eDirId != 1008){
                TextView xuanzeVideoJiexi = currentView.findViewById(R.id.xuanze_video_jiexi);
                RelativeLayout rlPlay = currentView.findViewById(R.id.rlPlay);
                ImageView ivPlay = currentView.findViewById(R.id.ivPlay);
                ThemeHelper.applyTitleTheme(context, xuanzeVideoJiexi);
                ThemeHelper.applyPlayButtonTheme(context, rlPlay, ivPlay);
            }else{
                holder.llVideoParsing.setVisibility(View.GONE);
            }
            // The click handler is attached even when the row is hidden, and it checks the URL
            // again before playing.
            currentView.findViewById(R.id.rlPlay).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZYTiKuKaoShi.LessonBean lessonBean = bean.getLessonData();
                    if(!TextUtils.isEmpty(lessonBean.getTsTopUrl())){
                        playVideo(lessonBean.getTsTopUrl(), lessonBean.getHighPath(), lessonBean.getMidPath());
                    }
                }
            });
            LinearLayout llParsing = currentView.findViewById(R.id.llParsing);
            holder.tvParsing = currentView.findViewById(R.id.tvParsing);
            ImageView ivParsing = currentView.findViewById(R.id.ivParsing);
            // For sources 2 and 3 the parsing block replaces the explanation title, the
            // explanation list and the video row.
            if (source == 2 || source == 3) {
                llParsing.setVisibility(View.VISIBLE);
                jieXiTitle.setVisibility(View.GONE);
                holder.jiexiList.setVisibility(View.GONE);
                holder.llVideoParsing.setVisibility(View.GONE);
                ThemeHelper.applyParsingTextTheme(context, holder.tvParsing);
                ThemeHelper.applyParsingIconTheme(context, ivParsing);
                ThemeHelper.applyParsingLayoutTheme(context, llParsing);
            }
        }else {
            holder.answerLayout = currentView
                    .findViewById(R.id.xuanze_answer_layout);
            holder.answerLayout.setVisibility(View.GONE);
            holder.btnXuanZeDaYi.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false outside practice mode. Types 1 and 3 reveal once answered, either by a
     * non-empty bean answer or by a local answer that is non-empty and not "-1". Every other type
     * needs the parsing button visible and the bean's multi-choice flag set. For example, a type 2
     * question with the flag set returns false once the button is hidden.
     */
    private boolean isAnswerVisible(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChoosetikuEntity pojo, TextView tvExamParsing) {
        // 练习模式下：单选/判断题作答后显示答案，其余题型需点击查看解析
        return AppSettings.isPracticeMode() && (bean.getSbjType() != 1 && bean.getSbjType() != 3
                ? tvExamParsing.getVisibility() == View.VISIBLE && bean.isMuliteChoiceVisible()
                : !TextUtils.isEmpty(bean.getUserAnswer())
                        || !TextUtils.isEmpty(pojo.userAnswer) && !TextUtils.equals(pojo.userAnswer, "-1"));
    }

    /**
     * Starts the stem body at one third of the screen height, then lets the header be dragged to
     * resize it. The height is clamped between one sixth and four fifths of the screen. On an
     * 1800-pixel screen the body starts at 600, cannot go below 300 or above 1440, and a 100-pixel
     * downward drag from 600 gives 700.
     */
    private void setupDragResize(View header, View body) {
        ViewGroup.LayoutParams layoutParams = body.getLayoutParams();
        body.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        layoutParams.height = getScreenHeight(context)/3;
        body.setLayoutParams(layoutParams);
        header.setOnTouchListener(new View.OnTouchListener() {
            int downX;
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    // downY is reset after each move, so dy is the step since the last event
                    // rather than since the touch began, and it is added to the body's current
                    // height.
                    case MotionEvent.ACTION_MOVE:
                        int moveY = (int) event.getRawY();
                        int dy = moveY - downY;
                        ViewGroup.LayoutParams layoutParams2 = body.getLayoutParams();
                        layoutParams2.height = body.getHeight() + dy;
                        if (layoutParams2.height <= getScreenHeight(context) / 6) {
                            layoutParams2.height = getScreenHeight(context) / 6;
                        } else if (layoutParams2.height >= getScreenHeight(context) * 4 / 5) {
                            layoutParams2.height = getScreenHeight(context) * 4 / 5;
                        }
                        body.setLayoutParams(layoutParams2);
                        downY = (int) event.getRawY();
                        break;
                }
                // Consuming every event keeps the drag going to this listener for the whole
                // gesture.
                return true;
            }
        });
    }

    /**
     * Binds a subjective question: stem, answer and self-score fields, a submit button, a
     * reference-answer toggle, and an answer-photo strip. testMode, practice mode, resultMode,
     * state and showResult decide which parts are editable or visible. showResult is applied last,
     * so it overrides the rest.
     */
    private void bindZhuguanItem(View currentView, final int position, final ItemViewHolder holder,
                                 final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChoosetikuEntity pojo) {

        holder.zhuguanContentList = (RecyclerView) currentView
                .findViewById(R.id.kaoshi_zhuguan_content_list);
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        holder.zhuguanContentList.setLayoutManager(linearLayoutManager);
        holder.zhuguanContentList.setItemAnimator(new DefaultItemAnimator());
        holder.zhuguanContentList.setNestedScrollingEnabled(false);
        holder.btnZhuGuanDaYi = (Button) currentView
                .findViewById(R.id.btnZhuGuanDaYi);
        holder.answerEdit = currentView.findViewById(
                R.id.kaoshi_answer_edittext);
        holder.scoreEdit = (EditText) currentView
                .findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext);
        holder.llEstimate = currentView.findViewById(R.id.llEstimate);
        holder.submitBtn = (Button) currentView
                .findViewById(R.id.zipin_button);
        holder.scoreTv = (TextView) currentView
                .findViewById(R.id.kaoshi_zipin_scor_text);
        holder.ivAddImg = currentView.findViewById(R.id.ivAddImg);
        TextView scoreTitle = currentView.findViewById(R.id.tvScoreTitle);
        TextView scoreTitleMy = currentView.findViewById(R.id.tvScoreTitleMy);
        TextView cankaoText = currentView.findViewById(R.id.cankao_text);
        ImageView lineSubjective = currentView.findViewById(R.id.lineSubjective);
        LinearLayout llFeedBackSubjective = currentView.findViewById(R.id.llFeedBackSubjective);
        ImageView ivFeedbackSubjective = currentView.findViewById(R.id.ivFeedbackSubjective);
        TextView tvFeedbackSubjective = currentView.findViewById(R.id.tvFeedbackSubjective);
        ThemeHelper.applyActionButtonTheme(context, holder.btnZhuGuanDaYi);
        ThemeHelper.applyDividerTheme(context, lineSubjective);
        ThemeHelper.applyFeedbackTextTheme(context,  tvFeedbackSubjective);
        ThemeHelper.applyFeedbackIconTheme(context, ivFeedbackSubjective);
        llFeedBackSubjective.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UploadErrorEvent(bean.getSbjId()));
            }
        });
        ThemeHelper.applyEditTextTheme(context, holder.answerEdit);
        ThemeHelper.applyAnswerTableTheme(context, holder.llEstimate);
        ThemeHelper.applyEditTextTheme(context, holder.scoreEdit);
        ThemeHelper.applySubmitButtonBackground(context, holder.submitBtn);
        ThemeHelper.applySubmitButtonTextTheme(context, holder.submitBtn);
        ThemeHelper.applyScoreTitleTheme(context, scoreTitle);
        ThemeHelper.applyScoreTitleTheme(context, scoreTitleMy);
        ThemeHelper.applyScoreTextTheme(context, holder.scoreTv);
        ThemeHelper.applyScoreTextTheme(context, holder.scoreEdit);
        ThemeHelper.applyTitleTheme(context, cankaoText);
        ThemeHelper.applyAddImageTheme(context, holder.ivAddImg);
        holder.btnZhuGuanDaYi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openQuestionManager(context, bean.getSbjId(), bean.getEDirId(), bean.getESubjectID(), bean.getFourColumnID(), source);
            }
        });
        // With state "1" both fields come from the bean. Otherwise each field is filled from the
        // local row only when that value is non-empty, so an empty stored value leaves whatever
        // the view already shows.
        if (TextUtils.equals(state, "1")) {
            holder.scoreEdit.setText(bean.getUserScore());
            holder.answerEdit.setText(bean.getUserAnswer());
        } else {
            if (!TextUtils.isEmpty(pojo.userAnswer)) {
                holder.answerEdit.setText(pojo.userAnswer);
            }
            if (!TextUtils.isEmpty(pojo.userScore)) {
                holder.scoreEdit.setText(pojo.userScore);
            }
        }

        // The stored comma-separated image paths become imageList, which getImageUrls returns to
        // the host.
        imageList = new ArrayList<String>();
        imageList = StringUtils.splitToList(pojo.extraData0, ",");
        if (bean.getSbjContentList() != null) {
            bindContentList(bean, holder.zhuguanContentList);
        }
        // 满分
        String score = (bean.getScore());
        holder.scoreTv.setText(score);

        // Answer edits are mirrored into answerTextMap only outside test mode.
        if(!testMode){
            holder.answerEdit
                    .addTextChangedListener(new AnswerTextWatcher(bean.getSbjId(),
                            holder.answerEdit));
        }
        // 提交自评分
        if(!testMode){
            // Submission needs a non-empty answer, a non-empty score, and a score no higher than
            // the full score, both compared as floats. For example, with a full score of "10",
            // entering "12" shows the limit toast. On success the score is saved, the row is
            // re-read, and code 11 is sent with its extraData0 in obj, the question id in arg1 and
            // 0 in arg2.
            holder.submitBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(holder.answerEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(holder.scoreEdit.getText().toString())) {
                            if (parseScore(holder.scoreEdit.getText().toString()) <= parseScore(bean.getScore())) {
                                submitScore(bean.getSbjId(), holder.scoreEdit
                                        .getText().toString());
                                ChoosetikuEntity pojo = CourseDao.query(
                                        context, sbjList.get(position).getSbjId());
                                Message msg = handler.obtainMessage();
                                msg.what = 11;
                                msg.obj = pojo.extraData0;
                                msg.arg1 = sbjList.get(position).getSbjId();
                                msg.arg2 = 0;
                                handler.sendMessage(msg);
                            } else {
                                Toast.makeText(context, "最高自评分不能高于" + bean.getScore(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "请输入自评分", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请作答", Toast.LENGTH_SHORT).show();
                    }

                }

            });
        }

        holder.answerLayout = (LinearLayout) currentView
                .findViewById(R.id.zhuguan_answer_layout);
        holder.browseImg = (ImageView) currentView
                .findViewById(R.id.brows_answer_img);

        holder.cankaoLayout = (RelativeLayout) currentView
                .findViewById(R.id.cankao_answer_layout);
        // 查看参考答案
        holder.cankaoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.answerLayout.getVisibility() == View.GONE) {
                    holder.answerLayout.setVisibility(View.VISIBLE);
                    ThemeHelper.applyExpandedArrowTheme(context, holder.browseImg);

                    bindZhuguanAnswer(currentView, holder, bean, pojo);
                } else {
                    ThemeHelper.applyCollapsedArrowTheme(context, holder.browseImg);
                    holder.answerLayout.setVisibility(View.GONE);
                }
            }

        });


        // 添加图片
        holder.ivAddImg.setOnClickListener(new OnClickListener() {

            // Re-reads the row at tap time. Fewer than three stored images, or none, sends code 7;
            // three or more sends code 8. For example, "a,b" has two entries and sends 7, while
            // "a,b,c" sends 8.
            @Override
            public void onClick(View arg0) {
                ChoosetikuEntity pojo = CourseDao.query(context, sbjList.get(position).getSbjId());
                String extraData = pojo.extraData0;
                if(extraData == null || (extraData != null && StringUtils.splitToList(extraData, ",").size() < 3)){
                    Message msg = handler.obtainMessage();
                    msg.what = 7;
                    handler.sendMessage(msg);
                }else{
                    Message msg = handler.obtainMessage();
                    msg.what = 8;
                    handler.sendMessage(msg);
                }


            }
        });

        holder.zhuguanGridView = (RecyclerView) currentView
                .findViewById(R.id.zhuguan_gridview);
        // Horizontal strip at first. updateImageGrid later swaps this same list to a three-column
        // grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.zhuguanGridView.setLayoutManager(layoutManager);
        // In test or practice mode the reference answer shows at once. Adding images and
        // submitting are hidden, the score field is disabled and feedback is shown. The
        // question-manager button appears unless locked.
        if (testMode || AppSettings.isPracticeMode()) {
            ThemeHelper.applyExpandedArrowTheme(context, holder.browseImg);
            holder.answerLayout.setVisibility(View.VISIBLE);
            bindZhuguanAnswer(currentView, holder, bean, pojo);
            holder.ivAddImg.setVisibility(View.GONE);
            holder.submitBtn.setVisibility(View.GONE);
            holder.scoreEdit.setEnabled(false);
            llFeedBackSubjective.setVisibility(View.VISIBLE);
            lineSubjective.setVisibility(View.VISIBLE);
            if(!locked)
            holder.btnZhuGuanDaYi.setVisibility(View.VISIBLE);
        } else {
            // When editing is allowed, the submit button starts dimmed at 0.6 alpha unless both
            // fields already have text. It is then handed to SubmitButtonBinder with both fields.
            holder.ivAddImg.setVisibility(View.VISIBLE);
            holder.submitBtn.setVisibility(View.VISIBLE);
            if(holder.answerEdit != null && holder.scoreEdit != null){
                String content = holder.answerEdit.getText().toString();
                String scoreText = holder.scoreEdit.getText().toString();
                if(content.isEmpty()  || scoreText.isEmpty()){
                    holder.submitBtn.setAlpha(0.6f);
                }else{
                    holder.submitBtn.setAlpha(1f);
                }
            }
            SubmitButtonBinder.bind(holder.answerEdit, holder.scoreEdit, holder.submitBtn);
            holder.scoreEdit.setEnabled(true);
            holder.btnZhuGuanDaYi.setVisibility(View.GONE);
            ThemeHelper.applyCollapsedArrowTheme(context, holder.browseImg);
            holder.answerLayout.setVisibility(View.GONE);
            llFeedBackSubjective.setVisibility(View.GONE);
            lineSubjective.setVisibility(View.GONE);
        }

        // In result mode or with state "1", photos come from the bean, skipping empty URLs.
        // Otherwise the locally stored paths are shown, except in test mode when there is no local
        // answer.
        if(resultMode || TextUtils.equals(state, "1")) {
            if (bean.getUserAnswerImageList() != null && bean.getUserAnswerImageList().size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < bean.getUserAnswerImageList().size(); i++) {
                    if (!TextUtils.isEmpty(((ZYTiKuKaoShi.UserAnswerImageBeen) bean.getUserAnswerImageList().get(i)).getImageUrl())) {

                        list.add(((ZYTiKuKaoShi.UserAnswerImageBeen) bean.getUserAnswerImageList().get(i)).getImageUrl());
                    }
                }
                ImageListAdapter imageListAdapter = new ImageListAdapter(context, R.layout.item_kaoshi_phoneview, list);
                holder.zhuguanGridView.setAdapter(imageListAdapter);
            }
        }else {
            if(!testMode || !TextUtils.isEmpty(pojo.userAnswer)){
                ImageListAdapter imageListAdapter = new ImageListAdapter(context, R.layout.item_kaoshi_phoneview, StringUtils.splitToList(pojo.extraData0, ","));
                holder.zhuguanGridView.setAdapter(imageListAdapter);
            }

        }
        // Applied after everything above, so in this mode the answer field reads "未作答" and cannot
        // take focus, whatever was loaded earlier.
        if (showResult) {
            holder.submitBtn.setVisibility(View.GONE);
            holder.ivAddImg.setVisibility(View.GONE);
            holder.browseImg.setVisibility(View.GONE);
            holder.answerEdit.setText("未作答");
            holder.answerEdit.setFocusable(false);
            holder.answerEdit.setFocusableInTouchMode(false);
        }
    }

    /**
     * Shows the reference answer under a subjective question and fills the answer field with the
     * user's answer. It locks the field and hides the add-image controls and the photo strip. It
     * runs from the mode check in bindZhuguanItem and from each expand of the reference toggle.
     */
    private void bindZhuguanAnswer(View currentView, ItemViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, ChoosetikuEntity pojo) {
        holder.answerLayout = (LinearLayout) currentView
                .findViewById(R.id.zhuguan_answer_layout);
        holder.answerLayout.setVisibility(View.VISIBLE);
        holder.zhuguanAnswerList = (RecyclerView) currentView
                .findViewById(R.id.kaoshi_zhuguan_answer_list);
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager
                .setScrollEnabled(false);
        holder.zhuguanAnswerList.setLayoutManager(linearLayoutManager);
        holder.zhuguanAnswerList.setItemAnimator(new DefaultItemAnimator());
        holder.zhuguanAnswerList.setNestedScrollingEnabled(false);
        ZYScrollLinearLayoutManager linearLayoutManager3 = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager3.setScrollEnabled(false);
        String convertedUserAnswer = "未作答";
        // 查看答案需要显示用户之前回答的答案，从数据库中获取
        if(resultMode){
            // In result mode the bean's score replaces the field, with an empty string when the
            // bean has none.
            holder.scoreEdit.setText(TextUtils.isEmpty(bean.getUserScore())? "" : bean.getUserScore());
            if(!TextUtils.isEmpty(bean.getUserAnswer())){
                convertedUserAnswer = bean.getUserAnswer();
            }
        }else{
            if (!TextUtils.isEmpty(pojo.userAnswer)) {
                convertedUserAnswer = pojo.userAnswer;
            }
        }
        // For the score-option directory, outside the two letter subjects, a single option letter
        // becomes its number, so "C" shows as "3", and always overwrites the field. Elsewhere the
        // field is filled only when empty and a value is available.
        if(eDirId == AppConstants.SCORE_OPTION_EDIR_ID && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID) && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID_EXTRA) )
        {
            convertedUserAnswer = mapOptionToScore(convertedUserAnswer);
            holder.answerEdit.setText(convertedUserAnswer);
        }else{
            if(TextUtils.isEmpty(holder.answerEdit.getText().toString()) && !TextUtils.isEmpty(convertedUserAnswer)){
                holder.answerEdit.setText(convertedUserAnswer);
            }
        }
       holder.answerEdit.setFocusable(false);
        holder.answerEdit.setFocusableInTouchMode(false);
        LinearLayout llZGParsing = currentView.findViewById(R.id.llZGParsing);
        TextView tvZGParsing = currentView.findViewById(R.id.tvZGParsing);
        ImageView ivZGParsing = currentView.findViewById(R.id.ivZGParsing);
        currentView.findViewById(R.id.llAddImg).setVisibility(View.GONE);
        currentView.findViewById(R.id.zhuguan_gridview).setVisibility(View.GONE);
        // For sources 2 and 3 the parsing block replaces the reference-answer header and list.
        if (source == 2 || source == 3) {
            llZGParsing.setVisibility(View.VISIBLE);
            currentView.findViewById(R.id.rlTheAnswer).setVisibility(View.GONE);
            holder.cankaoLayout.setVisibility(View.GONE);
            holder.answerLayout.setVisibility(View.GONE);
            holder.zhuguanAnswerList.setVisibility(View.GONE);
            ThemeHelper.applyParsingTextTheme(context, tvZGParsing);
            ThemeHelper.applyParsingIconTheme(context, ivZGParsing);
            ThemeHelper.applyParsingLayoutTheme(context, llZGParsing);
        } else {
            // The answer list is preferred; otherwise the explanation list is bound when
            // getExplain() is non-null.
            if (bean.getAnswerList() != null) {
                bindExplainList(bean, holder.zhuguanAnswerList, true);
            } else if (bean.getExplain() != null) {
                bindExplainList(bean, holder.zhuguanAnswerList, false);
            }
        }
    }

    /**
     * Maps one option letter to its 1-based number, from "A" to "1" through "J" to "10". Anything
     * else is returned unchanged, including lowercase letters, several letters such as "AB", and
     * the "未作答" default.
     */
    public String mapOptionToScore(String str) {
        switch (str) {
            case "A":
                return "1";
            case "B":
                return "2";
            case "C":
                return "3";
            case "D":
                return "4";
            case "E":
                return "5";
            case "F":
                return "6";
            case "G":
                return "7";
            case "H":
                return "8";
            case "I":
                return "9";
            case "J":
                return "10";
            default:
                return str;
        }
    }
    /**
     * Lists a question's stem parts: QType "1" renders HTML text and QType "2" loads an image
     * through loadImage. The delete overlay shows only for DELETABLE_EDIR_ID questions whose
     * isActive is "1", and it is reset to GONE first because list rows are recycled.
     */
    private void bindContentList(ZYTiKuKaoShi.ZYTiKuKaoShiBean item, RecyclerView listView) {
        List list = item.getSbjContentList();
        CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> adapter = new CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean>(context, R.layout.activity_kaoshi_content_item,
                list) {
            @Override
            protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiImageBean bean, int position) {
                TextView textView = (TextView)holder.getView(R.id.content_text);
                ZYMyImageView imageView = (ZYMyImageView)holder.getView(R.id.content_img);
                if (bean.getQType().equals("1")) {// 文字
                    textView.setVisibility(View.VISIBLE);
                    ThemeHelper.applyContentTextTheme(context, textView);
                    imageView.setVisibility(View.GONE);
                    textView
                            .setText(Html.fromHtml(bean.getQContent()));
                } else if (bean.getQType().equals("2")) {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    if (bean.getQContent() != null) {
                        String thumb = bean.getQContent();
                        loadImage(thumb, imageView);
                    }
                }
                TextView tvDeteletBg = (TextView) holder.getView(R.id.delete_bg);

                tvDeteletBg.setVisibility(View.GONE);
                if (eDirId == AppConstants.DELETABLE_EDIR_ID && TextUtils.equals("1", item.getIsActive())) {
                    tvDeteletBg.setVisibility(View.VISIBLE);
                }
            }
        };
        // Wrapping in LoadMoreWrapper matches the other content and option lists in this class.
        listView.setAdapter(new LoadMoreWrapper(adapter));
    }

    /**
     * Same row layout as bindContentList, reading either the answer list or the explanation list
     * depending on isAnswer.
     */
    private void bindExplainList(ZYTiKuKaoShi.ZYTiKuKaoShiBean item, RecyclerView listView, boolean isAnswer) {
        List list = isAnswer ? item.getAnswerList() : item.getExplainList();
        CommonAdapter<ZYTiKuKaoShi.ZYExplainBean> adapter = new CommonAdapter<ZYTiKuKaoShi.ZYExplainBean>(context, R.layout.activity_kaoshi_content_item,
                list) {
            @Override
            protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYExplainBean bean, int position) {
                if (bean.getQType().equals("1")) {// 文字
                    TextView textView = (TextView) holder.getView(R.id.content_text);
                    textView.setVisibility(View.VISIBLE);
                    // In the score-option directory, outside the letter subjects, text goes
                    // through mapOptionToScore as plain text instead of HTML.
                    if (eDirId == AppConstants.SCORE_OPTION_EDIR_ID
                            && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID)
                            && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID_EXTRA)) {
                        textView.setText(mapOptionToScore(bean.getQContent()));
                    } else {
                        textView.setText(Html.fromHtml(bean.getQContent()));
                    }
                } else if (bean.getQType().equals("2")) {
                    ZYMyImageView imageView = (ZYMyImageView) holder.getView(R.id.content_img);
                    imageView.setVisibility(View.VISIBLE);
                    if (bean.getQContent() != null) {
                        String thumb = bean.getQContent();
                        loadImage(thumb, imageView);
                    }
                }
            }
        };
        listView.setAdapter(new LoadMoreWrapper(adapter));
    }

    public int getSubIndex() {
        return subIndex;
    }

    public int getSavedPosition() {
        return savedPosition;
    }

    /**
     * The parameter indexes sbjList, while the field this.subIndex picks the child. For example, a
     * parameter of 2 with the field at 1 returns the id of child 1 of question 2. The result is 0
     * when either index is out of range.
     */
    private int getSubSbjId(int subIndex) {
        if (sbjList != null && sbjList.size() > subIndex && sbjList.get(subIndex) != null && sbjList.get(subIndex)
                .getSbjSubContentList() != null && sbjList.get(subIndex)
                .getSbjSubContentList().size() > this.subIndex) {
            return ((ZYTiKuKaoShi.ZYTiKuKaoShiBean) sbjList.get(subIndex).getSbjSubContentList()
                    .get(this.subIndex)).getSbjId();
        } else {
            return 0;
        }

    }

    private static float parseScore(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException | NullPointerException e) {
            return Float.NaN;
        }
    }

    /**
     * Updates only the score column of an existing row. The "已提交" toast shows even when no row
     * exists.
     */
    private void submitScore(int sbjId, String score) {
        ChoosetikuEntity pojo = new ChoosetikuEntity();
        pojo.serverId = sbjId;
        pojo.userScore = score;
        if (CourseDao.exists(context, sbjId)) {
            pojo.updateUserScore(context);
        }
        Toast.makeText(context, "已提交", Toast.LENGTH_SHORT).show();
    }

    /**
     * Walks the entry set to its last entry in HashMap iteration order; with one entry that is
     * simply the entry. A null text is stored as an empty string, and only an existing row is
     * updated. Afterwards textMap and imageUrls are cleared.
     */
    private void saveLatestAnswer(Map<Integer, String> map, int parentId) {
        Iterator iterator = map.entrySet().iterator();
        Map.Entry<Integer, String> mapEntry = null;
        while (iterator.hasNext()) {
            mapEntry = (Map.Entry<Integer, String>) iterator.next();
        }
        if (mapEntry == null) {
            return;
        }
        int id = mapEntry.getKey();
        ChoosetikuEntity pojo = new ChoosetikuEntity();
        pojo.serverId = id;
        pojo.parentId = parentId;
        if (mapEntry.getValue() == null) {
            pojo.userAnswer = "";
        } else {
            pojo.userAnswer = mapEntry.getValue();
        }

        if (CourseDao.exists(context, pojo.serverId)) {
            pojo.updateUserAnswer(context);
        }
        textMap.clear();
        if (imageUrls != null) {
            imageUrls.clear();
        }
    }

    /**
     * Same priority as onPageSelected: pending selections first, otherwise pending text. The
     * nested adapter is then told the answers were saved.
     */
    public void saveSubAnswers(int parentId) {
        if (multiChoiceMap.size() > 0) {
            saveMultiAnswers(multiChoiceMap, parentId);
            subAdapter.onAnswersSaved();
        } else if (textMap.size() > 0) {
            saveLatestAnswer(textMap, parentId);
            subAdapter.onAnswersSaved();
        }
    }

    /**
     * Each answer string is parsed to an int and its option label is added to sb. Strings that
     * fail to parse are left out of both. For example, "0" and "2" give the list [0, 2] plus two
     * labels. A question with no option list binds nothing.
     */
    public void bindOptionList(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, List<String> userAnswer,
                               RecyclerView mOptionList) {
        List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> newList = bean.getSbjList();
        if (newList == null) {
            return;
        }
        List<Integer> userAnswerList = new ArrayList<Integer>();
        StringBuilder sb = new StringBuilder();
        if (userAnswer != null) {
            for (int i = 0; i < userAnswer.size(); i++) {
                try {
                    userAnswerList.add(Integer.valueOf(userAnswer.get(i)));
                    sb.append(ThemeHelper.getOptionLabel(userAnswer.get(i)));
                } catch (NumberFormatException e) {

                }

            }
        }

        // multiAnswerMap is passed by reference, so selections made in the list land in this
        // adapter's map.
        ZYChooseAdapter categoryAdapter = new ZYChooseAdapter(context,
                R.layout.activity_kaoshi_option_item, newList, testMode,
                userAnswer, userAnswerList, sb, bean, eDirId,esubjectId, handler, multiAnswerMap, mOptionList, false, 0, null, 0, flag);
        mOptionList.setAdapter(new LoadMoreWrapper(categoryAdapter));
    }

    /**
     * Read-only option list for result mode. It gets no user answers or handler.
     */
    public void bindParsingOptions(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, RecyclerView mOptionList) {
        List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> newList = bean.getSbjList();

        ZYChooseParsingAdapter categoryAdapter = new ZYChooseParsingAdapter(
                context, R.layout.activity_kaoshi_option_item, newList, testMode,
                bean, eDirId, esubjectId);
        mOptionList.setAdapter(new LoadMoreWrapper(categoryAdapter));
    }

    public Map<String, List<Integer>> getMultiAnswerMap() {
        return multiAnswerMap;
    }

    /**
     * Returns the flag written by setShowAnalysis.
     */
    public boolean isSubmitted(){
        return heightChanged;
    }

    public void setShowAnalysis(boolean show){
        this.heightChanged = show;
    }

    public Map<Integer, String> getTextMap() {
        return answerTextMap;
    }

    /**
     * Stops and destroys the video player if one was created, then asks the nested adapter to
     * release its own player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.onStop();
            player.onDestroy();
        }
        if(subAdapter != null){
            subAdapter.releasePlayer();
        }
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Returns an empty list before any subjective page has bound, so callers never get null.
     */
    public List<String> getImageUrls() {
        if(imageList == null){
            return new ArrayList<>();
        }
        return imageList;
    }

    /**
     * Turns stored indexes into letters, so "0,2" becomes "AC". An index without a letter maps to
     * null, which joinStrings writes as the text "null". Only when the whole result is exactly
     * "null", as for the single input "10", is it replaced with an empty string.
     */
    private String convertOptionLetters(String answer) {
        Map<String, String> letters = new LinkedHashMap<>();
        letters.put("0", "A");
        letters.put("1", "B");
        letters.put("2", "C");
        letters.put("3", "D");
        letters.put("4", "E");
        letters.put("5", "F");
        letters.put("6", "G");
        letters.put("7", "H");
        letters.put("8", "I");
        letters.put("9", "J");
        List<String> result = new ArrayList<>();
        List<String> indexes = Arrays.asList(answer.split(","));
        for (int i = 0; i < indexes.size(); i++) {
            result.add(letters.get(indexes.get(i)));
        }
        String str = joinStrings(result, "");
        return !str.equals("null") ? str : "";
    }

    /**
     * Appends the separator after every item and then cuts one separator's length off the end.
     * With the empty separator used here nothing is cut. An empty list gives "".
     */
    private static String joinStrings(List<String> list, String join) {
        if(list.isEmpty()){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i=0;i< list.size();i++){
            sb.append(String.valueOf(list.get(i)));
            sb.append(join);
        }
        String str = sb.substring(0, sb.length() - join.length());// 去掉末尾的分隔符
        return str;
    }


    /**
     * [0, 2] with "," builds "0,2," and trimming gives "0,2". An empty list returns "" before any
     * trimming.
     */
    public static String joinIntegers(List<Integer> list, String separator)
    {
        if(list.isEmpty()){
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(String.valueOf(list.get(i)));
            sb.append(separator);
        }
        String str = sb.substring(0, sb.length() - separator.length());// 去掉末尾的分隔符
        return str;
    }

    /**
     * Binds the audio bar of a listening question at this position. Play, pause and user seeks go
     * to the shared controller, whose playing index links progress callbacks back to this page
     * through viewMap.
     */
    private void bindAudioView(View v, int position, ItemViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiBean bean){
        holder.audioLayout = v.findViewById(R.id.kaoshi_xiaoti_item_audio);
        holder.pauseImg = v.findViewById(R.id.pause);
        holder.playImg = v.findViewById(R.id.play);
        holder.startTimeTv = v.findViewById(R.id.tv_start_time);
        holder.endTimeTv = v.findViewById(R.id.tv_end_time);

        holder.pauseImg.setVisibility(View.INVISIBLE);
        holder.playImg.setVisibility(View.VISIBLE);
        holder.timeBar = v.findViewById(R.id.exo_progress);
        holder.titleTv = v.findViewById(R.id.exo_title);
        holder.timeBar.setPosition(0);
        holder.progressBar = v.findViewById(R.id.progressbar);

        holder.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag seeks only when this page owns the playing audio. Dragging an idle page
                // just sets the controller's start position to 0.
                if(fromUser){
                    if(controller.getPlayingIndex() == position){
                        controller.setPlayingIndex(position);
                        controller.seekTo(seekBar.getProgress());
                    }else{
                        controller.setStartPosition(0);
                    }
                }
                String progressMessage = "onProgressChanged: "+fromUser+"progress"+ progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                String startMessage = "onStartTrackingTouch: "+seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String stopMessage = "onStopTrackingTouch: "+seekBar.getProgress();

            }
        });
        if(!TextUtils.isEmpty(bean.getWmaFileName())){
            holder.titleTv.setText(bean.getWmaFileName());
        }
        holder.pauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.pause();
            }
        });
        holder.playImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previously playing page's bar is reset before switching, so two pages never
                // both show progress.
                resetProgress(controller.getPlayingIndex());
                // In localMode the downloaded file named after the last path segment is preferred.
                // If it is missing, the remote path is used with the resource prefix added when it
                // is not an http URL.
                if(localMode){
                    String savePath = bean.getWmaFilePath();
                    String[] paths = savePath.split("/");
                    savePath = CourseDao.getDownloadDir(context, type)
                            +"/"+(paths.length > 0? paths[paths.length - 1]:bean.getWmaFilePath());
                    File localFile = new File(savePath);
                    if(localFile.exists()){
                        controller.play(localFile.getAbsolutePath());
                    }else {
                        controller.play(bean.getWmaFilePath().startsWith("http") ?
                                bean.getWmaFilePath(): AppSettings.getResourceUrl() + bean.getWmaFilePath());
                    }
                }else{
                    controller.play(bean.getWmaFilePath().startsWith("http") ? bean.getWmaFilePath(): AppSettings.getResourceUrl() + bean.getWmaFilePath());
                }
                // Recorded after play starts so later callbacks and seek checks match this
                // position.
                controller.setPlayingIndex(position);
            }
        });
        holder.audioLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Sets the two header counters of a page and records the first values given for that position.
     * In the score-option directory both get "番" appended, so "3" shows as "3番". For
     * DELETABLE_EDIR_ID the delete label shows when isActive is "1", and its click sends code 12.
     */
    public void updateHeaderWithDelete(int position, String xIndex, String yIndex, String isActive){
        if(viewMap.get(position)!=null){
            TextView tvTiHao = (TextView) viewMap.get(position).findViewById(R.id.kaoshi_xiaoti_count);
            TextView tvXuHao = (TextView) viewMap.get(position).findViewById(R.id.kaoshi_xiaoti_num);
            TextView tvDelete = (TextView) viewMap.get(position).findViewById(R.id.delete_tv);
            if(tvXuHao != null && tvTiHao != null){
                if(!answeredPositions.contains(position)){
                    answeredPositions.add(position);
                    xIndexMap.put(position , xIndex);
                    yIndexMap.put(position , yIndex);
                }
                if (eDirId == AppConstants.SCORE_OPTION_EDIR_ID) {
                    xIndex = xIndex+"番";
                    yIndex = yIndex+"番";
                }
                tvXuHao.setText(yIndex);
                tvTiHao.setText(xIndex);
                tvDelete.setVisibility(View.GONE);
                if(eDirId == AppConstants.DELETABLE_EDIR_ID){
                    if(TextUtils.equals("1",isActive)) {
                        tvDelete.setVisibility(View.VISIBLE);
                    }
                    tvDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Message msg = handler.obtainMessage();
                            msg.what = 12;
                            handler.sendMessage(msg);
                        }
                    });
                }
            }
        }
    }


    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setResultMode(boolean resultMode) {
        this.resultMode = resultMode;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Same header update as updateHeaderWithDelete, without the delete label.
     */
    public void updateHeader(int position, String xIndex, String yIndex){
        if(viewMap.get(position)!=null){
            TextView contentText = (TextView) viewMap.get(position).findViewById(R.id.kaoshi_xiaoti_count);
            TextView orderText = (TextView) viewMap.get(position).findViewById(R.id.kaoshi_xiaoti_num);
            if(orderText != null && contentText != null){
                if(!answeredPositions.contains(position)){
                    answeredPositions.add(position);
                    xIndexMap.put(position , xIndex);
                    yIndexMap.put(position , yIndex);
                }
                if (eDirId == AppConstants.SCORE_OPTION_EDIR_ID) {
                    xIndex = xIndex+"番";
                    yIndex = yIndex+"番";
                }
                orderText.setText(yIndex);
                contentText.setText(xIndex);
            }
        }
    }

    /**
     * Restores the header counters from the recorded values, for example after a page was rebuilt,
     * applying the same "番" suffix rule. Values never recorded leave the text unchanged.
     */
    public void updateCounter(int position){
        if(viewMap.get(position)!=null){
            TextView contentText = (TextView) viewMap.get(position).findViewById(R.id.kaoshi_xiaoti_count);
            TextView orderText = (TextView) viewMap.get(position).findViewById(R.id.kaoshi_xiaoti_num);
            if(orderText != null && contentText != null){
                if (xIndexMap.get(position) != null) {
                    if (eDirId == AppConstants.SCORE_OPTION_EDIR_ID) {
                        String xindex = xIndexMap.get(position)+"番";
                        contentText.setText(xindex);
                    }else{
                        contentText.setText(xIndexMap.get(position));
                    }
                }
                if (yIndexMap.get(position) != null) {
                    if (eDirId == AppConstants.SCORE_OPTION_EDIR_ID) {
                        String yindex = yIndexMap.get(position)+"番";
                        orderText.setText(yindex);
                    }else{
                        orderText.setText(yIndexMap.get(position));
                    }
                }
            }
        }
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    /**
     * Full-screen swipeable viewer over the answer photos, opened at the tapped photo. The banner
     * is moved to position + 1, and its scroll callback keeps pageScrolled current.
     */
    private void showPhotoBanner(List<String> urls, int position, ImageListAdapter adapter){
        final Dialog photoDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.common_photo_dialog, null);
        Banner banner = view.findViewById(R.id.bannerPhotoDialog);
        banner.setImageLoader(new PhotoBannerLoader(this, photoDialog, urls, banner, adapter));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageScrolled = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.releaseBanner().setImages(urls).start();
        banner.startAutoPlay();
        banner.setCurrentItem(position + 1);
        photoDialog.setContentView(view);
        photoDialog.show();
    }


    /**
     * Persists pending selections under the current question's id, using currentPosition from
     * setCurrentIndex.
     */
    public void refreshMultiAnswers() {
        if(multiChoiceMap.size() > 0){
            saveMultiAnswers(multiChoiceMap, sbjList.get(currentPosition).getSbjId() );
        }
    }

    /**
     * Uses the last entry in iteration order and parses its key as the question id; a non-numeric
     * key throws NumberFormatException. The selected indexes are sorted in place and joined, so
     * [2, 0] is stored as "0,2". An empty selection is stored as "-1". Only an existing row is
     * updated, and then the whole map is cleared, including any other entries.
     */
    private void saveMultiAnswers(Map<String, List<Integer>> map, int parentId) {
        Iterator iterator = map.entrySet().iterator();
        Map.Entry<String, List<Integer>> mapEntry = null;
        while (iterator.hasNext()) {
            mapEntry = (Map.Entry<String, List<Integer>>) iterator.next();
        }
        if (mapEntry == null) {
            return;
        }
        int id = Integer.parseInt(mapEntry.getKey());
        List<Integer> values = map.get(mapEntry.getKey());
        Collections.sort(values, new Comparator<Integer>() {

            @Override
            public int compare(Integer integer, Integer t1) {

                return integer.compareTo(t1);
            }
        });
        String strAnswer = joinIntegers(values, ",");
        ChoosetikuEntity pojo = new ChoosetikuEntity();
        pojo.serverId = id;
        pojo.parentId = parentId;
        pojo.userAnswer = strAnswer;
        if(TextUtils.isEmpty(strAnswer)){
            pojo.userAnswer = "-1";
        }
        if (CourseDao.exists(context, pojo.serverId)) {
            pojo.updateUserAnswer(context);
        }
        multiChoiceMap.clear();
    }

    /**
     * Child questions hand the new image to the nested adapter at subIndex. Otherwise the stored
     * list is re-read, the new path appended, and code 9 sent with the list and the question id.
     * For example, stored "a,b" plus "c" sends [a, b, c]. The visible strip is then rebuilt as a
     * three-column grid over a copy.
     */
    public void updateImageGrid(int position,String imgUrl, boolean isXiaoTi, ZYKaoShiXiaoTiViewPageAdapter adapter) {
        if(isXiaoTi && adapter != null){
            adapter.addImage(subIndex, imgUrl);
        }else{
            if(imageList == null){
                imageList = new ArrayList<String>();
            }
            int itemId = sbjList.get(position).getSbjId();
            ChoosetikuEntity pojo = CourseDao.query(context, itemId);
            if(pojo != null && !TextUtils.isEmpty(pojo.extraData0)){
                imageList = StringUtils.splitToList(pojo.extraData0, ",");
            }else{
                imageList.clear();
            }
            imageList.add(imgUrl);
            Message msg = handler.obtainMessage();
            msg.what = 9;
            msg.obj = imageList;
            msg.arg1 = itemId;
            handler.sendMessage(msg);
            if(viewMap.get(position)!=null){
                RecyclerView recyclerView = viewMap.get(position).findViewById(R.id.zhuguan_gridview);
                List<String> arrayList = new ArrayList(imageList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                ImageListAdapter imageListAdapter = new ImageListAdapter(context, R.layout.item_kaoshi_phoneview, arrayList);
                recyclerView.setAdapter(imageListAdapter);
            }
        }
    }

    /**
     * Returns 0 for a null context. The activity's display metrics are used when the context is an
     * AppCompatActivity; any failure, such as a failed cast, falls back to the WindowManager
     * display height.
     */
    public int getScreenHeight(Context context) {
        if (context == null) return 0;
        try {
            AppCompatActivity activity = (AppCompatActivity) context;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        } catch (Exception e) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();
        }
    }

    public int getCurrentSbjId(){
        return currentSbjId;
    }
    /**
     * Rebuilds the nested adapter for the page at currentPosition and jumps to the given child. It
     * reads viewMap without a null check, so the current page must be instantiated.
     */
    public void reloadSubAdapter(int subIndex){
        ViewPager currentView = (ViewPager)viewMap.get(currentPosition).findViewById(R.id.kaoshi_item_viewpage);
        subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, currentView,
                sbjList.get(currentPosition).getSbjSubContentList(), sbjList.get(currentPosition).getSbjId(), sbjList.get(currentPosition).getSbjType(), sbjList.get(currentPosition).getScore(),
                type, eDirId,esubjectId,fourColumnId,state, mode, flag, showResult, source);
        subAdapter.setHandler(handler);
        subAdapter.setTestMode(testMode);
        subAdapter.setResultMode(resultMode);
        subAdapter.setLocked(locked);
        currentView.setAdapter(subAdapter);
        currentView.setCurrentItem(subIndex);
    }

    /**
     * Replaces the question list without notifying the pager, so already bound pages keep their
     * content. If the current page is instantiated, its nested adapter is rebuilt from the new
     * list and moved to the given child.
     */
    public void replaceSubjects(List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subjects, int subIndex) {
        this.sbjList = subjects;
        if(viewMap.get(currentPosition) == null){
            return;
        }
        ViewPager currentView = (ViewPager)viewMap.get(currentPosition).findViewById(R.id.kaoshi_item_viewpage);
        subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, currentView,
                sbjList.get(currentPosition).getSbjSubContentList(), sbjList.get(currentPosition).getSbjId(), sbjList.get(currentPosition).getSbjType(), sbjList.get(currentPosition).getScore(),
                type, eDirId,esubjectId,fourColumnId,state, mode, flag, showResult, source);
        subAdapter.setHandler(handler);
        subAdapter.setTestMode(testMode);
        subAdapter.setResultMode(resultMode);
        subAdapter.setLocked(locked);
        currentView.setAdapter(subAdapter);
        currentView.setCurrentItem(subIndex);
    }

    public void resetSubIndex() {
        subIndex = 0;
    }

    /**
     * Stores the position that nextSubPage, refreshMultiAnswers, the rebuild methods and the
     * parsing click treat as current.
     */
    public void setCurrentIndex(int currentPosition, boolean isFulltime) {
        this.currentPosition = currentPosition;
    }

    /**
     * Puts a page's time bar and elapsed label back to zero. It checks viewMap and each view
     * separately, so a page without an audio bar is skipped.
     */
    private void resetProgress(int lastPosition) {
        if (viewMap.get(lastPosition) != null && viewMap.get(lastPosition).findViewById(R.id.exo_progress) != null) {
            DefaultTimeBar durationBar = (DefaultTimeBar) viewMap.get(lastPosition).findViewById(R.id.exo_progress);
            durationBar.setPosition(0);
            durationBar.setBufferedPosition(0);
        }
        if (viewMap.get(lastPosition) != null && viewMap.get(lastPosition).findViewById(R.id.tv_start_time) != null) {
            TextView startTimeText = (TextView) viewMap.get(lastPosition).findViewById(R.id.tv_start_time);
            startTimeText.setText("00:00/");
        }
    }

    /**
     * An old list other than beans is cleared in place before being replaced, so a caller still
     * holding it sees it empty. notifyDataSetChanged then rebuilds every live page.
     */
    public void setSubjects(List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> beans){
        if (sbjList != beans) {
            sbjList.clear();
        }
        sbjList = beans;
        this.notifyDataSetChanged();
    }

    /**
     * Moves the nested pager of the page at index to the given child and records subIndex one
     * lower, never below 0. For example, 3 records 2 and 0 records 0.
     */
    public void setSubPage(int index, int subIndex ) {
        if (viewMap.get(index) != null) {
            ViewPager subPager = (ViewPager) viewMap.get(index).findViewById(R.id.kaoshi_item_viewpage);
            if (subPager != null) {
                subPager.setCurrentItem(subIndex);
                this.subIndex = subIndex - 1;
                if(this.subIndex < 0){
                    this.subIndex = 0;
                }
            }
        }
    }
}
