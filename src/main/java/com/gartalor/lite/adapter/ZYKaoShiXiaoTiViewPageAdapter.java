package com.gartalor.lite.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYTiKuKaoShi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of the sub-questions of a composite question (the nested pager of an exam page): per
 * sub-question its number, type and score, its stem (text and pictures), then either its options
 * (choice types 1 to 4) or an answer box with pictures (other types). Answers go to the exam
 * screen through its handler: choices through ZYChooseAdapter, typed text as message 2 (arg1 2,
 * the map sub-question id to text), a photo request as message 7 (arg1 1, this adapter), added
 * pictures as message 9 (the list and the sub-question id). In result mode the options show
 * the right answer and the answer box is read only; locked makes everything read only.
 */
public class ZYKaoShiXiaoTiViewPageAdapter extends PagerAdapter {

    private final Context context;
    private final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subjects;
    private final int eDirId;
    private final String esubjectId;
    private final int flag;
    private final Map<String, List<Integer>> choiceMap = new HashMap<>();
    private final Map<Integer, List<String>> imageMap = new HashMap<>();
    private final Map<Integer, View> pages = new HashMap<>();
    private Handler handler;
    private boolean testMode;
    private boolean resultMode;
    private boolean locked;

    public ZYKaoShiXiaoTiViewPageAdapter(Context context, ViewPager subPager, List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subjects,
                                         int parentSbjId, int parentSbjType, String score, int type, int eDirId,
                                         String esubjectId, String fourColumnId, String state, int mode, int flag,
                                         boolean showResult, int source) {
        this.context = context;
        this.subjects = subjects == null ? new ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>() : subjects;
        this.eDirId = eDirId;
        this.esubjectId = esubjectId;
        this.flag = flag;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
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
     * The exam screen stored the pending answers: forget them here.
     */
    public void onAnswersSaved() {
        choiceMap.clear();
    }

    /**
     * Sub-question pages play no media of their own; this only drops the kept page views.
     */
    public void releasePlayer() {
        pages.clear();
    }

    /**
     * Adds a picture to the answer of the sub-question at subIndex, shows it and sends the
     * sub-question's whole picture list to be saved (message 9).
     */
    public void addImage(int subIndex, String imgUrl) {
        if (subIndex < 0 || subIndex >= subjects.size()) {
            return;
        }
        int sbjId = subjects.get(subIndex).getSbjId();
        List<String> images = imageMap.get(sbjId);
        if (images == null) {
            images = new ArrayList<>();
            imageMap.put(sbjId, images);
        }
        images.add(imgUrl);
        View page = pages.get(subIndex);
        if (page != null) {
            showImages((LinearLayout) page.findViewWithTag("images"), images);
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(9);
            msg.obj = new ArrayList<>(images);
            msg.arg1 = sbjId;
            handler.sendMessage(msg);
        }
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = subjects.get(position);
        int pad = dp(14);
        ScrollView scroll = new ScrollView(context);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad, pad, pad);
        scroll.addView(page);

        TextView header = new TextView(context);
        header.setTextColor(0xFF999999);
        header.setText((position + 1) + "/" + subjects.size() + "  " + nonNull(bean.getSbjTypeName())
                + (TextUtils.isEmpty(bean.getScore()) ? "" : "（" + bean.getScore() + "分）"));
        page.addView(header);

        if (bean.getSbjContentList() != null) {
            for (ZYTiKuKaoShi.ZYTiKuKaoShiImageBean content : bean.getSbjContentList()) {
                if ("2".equals(content.getQType())) {
                    ImageView image = new ImageView(context);
                    image.setAdjustViewBounds(true);
                    String url = nonNull(content.getQContent());
                    Glide.with(context).load(url.startsWith("http") ? url : AppSettings.getResourceUrl() + url).into(image);
                    page.addView(image);
                } else {
                    TextView text = new TextView(context);
                    text.setTextColor(0xFF333333);
                    text.setText(Html.fromHtml(nonNull(content.getQContent())));
                    page.addView(text);
                }
            }
        }

        if (bean.getSbjType() >= 1 && bean.getSbjType() <= 4 && bean.getSbjList() != null) {
            RecyclerView options = new RecyclerView(context);
            options.setLayoutManager(new LinearLayoutManager(context));
            options.setNestedScrollingEnabled(false);
            if (resultMode) {
                options.setAdapter(new ZYChooseParsingAdapter(context, R.layout.activity_kaoshi_option_item,
                        bean.getSbjList(), testMode, bean, eDirId, esubjectId));
            } else {
                List<Integer> picked = choiceMap.get(String.valueOf(bean.getSbjId()));
                if (picked == null) {
                    picked = lettersToIndexes(bean.getUserAnswer());
                }
                options.setAdapter(new ZYChooseAdapter(context, R.layout.activity_kaoshi_option_item, bean.getSbjList(),
                        testMode, null, picked, new StringBuilder(), bean, eDirId, esubjectId, handler, choiceMap,
                        options, true, position, null, 0, locked ? 1 : flag));
            }
            page.addView(options);
        } else {
            addAnswerBox(page, bean);
        }

        if (resultMode && !TextUtils.isEmpty(bean.getExplain())) {
            TextView explain = new TextView(context);
            explain.setTextColor(0xFF666464);
            explain.setPadding(0, pad, 0, 0);
            explain.setText(Html.fromHtml("解析：" + bean.getExplain()));
            page.addView(explain);
        }

        container.addView(scroll);
        pages.put(position, scroll);
        return scroll;
    }

    private void addAnswerBox(LinearLayout page, final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean) {
        final EditText answer = new EditText(context);
        answer.setMinLines(4);
        answer.setHint("请输入答案");
        answer.setText(nonNull(bean.getUserAnswer()));
        boolean readOnly = resultMode || locked || flag == 1;
        answer.setEnabled(!readOnly);
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (handler == null) {
                    return;
                }
                Map<Integer, String> map = new HashMap<>();
                map.put(bean.getSbjId(), s.toString());
                Message msg = handler.obtainMessage(2);
                msg.arg1 = 2;
                msg.arg2 = bean.getSbjId();
                msg.obj = map;
                handler.sendMessage(msg);
            }
        });
        page.addView(answer);
        LinearLayout images = new LinearLayout(context);
        images.setOrientation(LinearLayout.HORIZONTAL);
        images.setTag("images");
        page.addView(images);
        List<String> picked = imageMap.get(bean.getSbjId());
        if (picked != null) {
            showImages(images, picked);
        }
        if (!readOnly) {
            TextView addPhoto = new TextView(context);
            addPhoto.setText("+ 添加图片");
            addPhoto.setTextColor(0xFFF85959);
            addPhoto.setPadding(0, dp(8), 0, dp(8));
            addPhoto.setOnClickListener(v -> {
                if (handler != null) {
                    Message msg = handler.obtainMessage(7);
                    msg.arg1 = 1;
                    msg.obj = ZYKaoShiXiaoTiViewPageAdapter.this;
                    handler.sendMessage(msg);
                }
            });
            page.addView(addPhoto);
        }
    }

    private void showImages(LinearLayout row, List<String> urls) {
        if (row == null) {
            return;
        }
        row.removeAllViews();
        int size = dp(64);
        for (String url : urls) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String full = url.contains("/storage/emulated/") || url.startsWith("http") ? url : AppSettings.getResourceUrl() + url;
            Glide.with(context).load(full).into(image);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = dp(8);
            row.addView(image, lp);
        }
    }

    /**
     * "AC" to [0, 2].
     */
    private List<Integer> lettersToIndexes(String letters) {
        List<Integer> indexes = new ArrayList<>();
        if (letters != null) {
            for (char c : letters.toCharArray()) {
                if (c >= 'A' && c <= 'Z') {
                    indexes.add(c - 'A');
                }
            }
        }
        return indexes;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }
}
