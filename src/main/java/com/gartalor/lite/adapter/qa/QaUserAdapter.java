/*
 * Holds one user message bubble for a question-and-answer list and writes it into the
 * recy_qa_muti_user layout when bind is called with a BaseViewHolder. Constructors and setters
 * store the name, text, time, avatar URL and up to three attached images, given either as bitmaps
 * in maps (setImageData) or as URLs and local paths (setImagePaths). The Context that Picasso
 * needs is stored only by setImageData, setImagePaths or setClickListener, so one of them must run
 * before bind for the avatar and path images to load. Tapping a thumbnail hands the whole image
 * list to the ImageClickListener.
 */
package com.gartalor.lite.adapter.qa;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.baseadapter.BaseAdapterItem;
import com.gartalor.lite.customview.baseadapter.BaseViewHolder;
import com.gartalor.lite.customview.face.FaceManager;
import com.gartalor.lite.utils.CircleTransform;
import com.gartalor.lite.utils.NetworkUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Map;

public class QaUserAdapter implements BaseAdapterItem {
    /**
     * Set by the constructors. The two-argument constructor leaves time and avatarUrl null, so
     * bind falls back to the local avatar file and the current time.
     */
    private String content, time, name, avatarUrl;
    /**
     * Both default to false: the bottom view stays gone, and the time shown is the current
     * date-time rather than the stored time.
     */
    private boolean bottomVisible, useCustomTime;
    /**
     * Passed to NetworkUtils.formatTime as-is; null unless setTimeFormat was called.
     */
    private String timeFormat;
    /**
     * Each map may hold a Bitmap under the key "ImageData"; only the first three entries have
     * views of their own.
     */
    private List<Map<String, Object>> imageData;
    private List<String> imagePaths;
    private ImageClickListener clickListener;
    /**
     * Null until one of the context-taking setters runs; bind skips every Picasso load while it is
     * null.
     */
    private Context context;

    public interface ImageClickListener {
        void onImageDataClick(@NonNull View view, List<Map<String, Object>> imageData);
        void onImagePathClick(@NonNull View view, List<String> imagePath);
    }

    public QaUserAdapter(String name, String content, String time, String avatarUrl) {
        this.name = name;
        this.content = content;
        this.time = time;
        this.avatarUrl = avatarUrl;
    }

    public QaUserAdapter(String name, String content) {
        this.name = name;
        this.content = content;
    }


    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_user;
    }

    @Override
    public void bind(final BaseViewHolder holder) {
        // Empty name or content leaves whatever text the recycled view already had.
        if (!TextUtils.isEmpty(content))
            holder.findText(R.id.tv_qa_user_c)
                    .setText(FaceManager.getInstance().parseFace(context, this.content));
        if (!TextUtils.isEmpty(name)) {
            holder.findText(R.id.tv_qa_user_name)
                    .setText(NetworkUtils.formatUserName(name));
        }
        // A relative avatarUrl gets the base URL prepended; e.g. "/u/1.png" becomes getBaseUrl() +
        // "/u/1.png". The drawable passed to placeholder follows user type: ONE_VALUE_E gives ic_qa_user,
        // DEFAULT_LEVEL_TWO ic_qa_user_girl, anything else ic_qa_user_default.
        if(!TextUtils.isEmpty(avatarUrl) &&context!=null) {
            Picasso.with(context)
                    .load(avatarUrl.startsWith("http") ? avatarUrl : AppSettings.getBaseUrl() + avatarUrl)
                    .placeholder(AppSettings.getUserType() ==
                            AppConstants.ONE_VALUE_E
                            ? R.drawable.ic_qa_user :
                            (AppSettings.getUserType() == AppConstants.DEFAULT_LEVEL_TWO ?
                                    R.drawable.ic_qa_user_girl :
                                    R.drawable.ic_qa_user_default))
                    .transform(new CircleTransform())
                    .into(holder.findImageView(R.id.iv_qa_t_user));
        } else if(context!=null){
            // Without an avatar URL the row falls back to myicon.png in the app directory.
            String path = NetworkUtils.getAppDir()+"/myicon.png";
            Picasso.with(context)
                    .load(new File(path))
                    .placeholder(AppSettings.getUserType() ==
                            AppConstants.ONE_VALUE_E
                            ? R.drawable.ic_qa_user :
                            (AppSettings.getUserType() == AppConstants.DEFAULT_LEVEL_TWO ?
                                    R.drawable.ic_qa_user_girl :
                                    R.drawable.ic_qa_user_default))
                    .transform(new CircleTransform())
                    .into(holder.findImageView(R.id.iv_qa_t_user));

        }
        if (bottomVisible) {
            holder.findView(R.id.tv_qa_ask_bottom).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_qa_ask_bottom).setVisibility(View.GONE);
        }
        // With useCustomTime, a non-empty time is formatted with timeFormat and an empty one shows
        // getCurrentTime. Without it, the stored time is ignored and getCurrentDateTime is shown.
        if(useCustomTime) {
            if(!TextUtils.isEmpty(time)) {
                holder.findText(R.id.tv_qa_t_time).setText(
                        NetworkUtils.formatTime(time, timeFormat)
                );
            } else {
                holder.findText(R.id.tv_qa_t_time).setText(NetworkUtils.getCurrentTime());
            }
        } else {
            holder.findText(R.id.tv_qa_t_time).setText(NetworkUtils.getCurrentDateTime());
        }


        // All three thumbnails pass the whole image list, not a single entry, together with the
        // tapped view. imageData takes precedence over imagePaths, and a tap does nothing when
        // both are empty or no listener is set. The listener is read at click time, so
        // setClickListener may follow bind.
        holder.findView(R.id.iv_qa_ask_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener == null) return;
                if(imageData!=null && imageData.size()>0)
                    clickListener.onImageDataClick(
                            holder.findView(R.id.iv_qa_ask_one),
                            imageData);
                else if(imagePaths!=null && imagePaths.size()>0)
                    clickListener.onImagePathClick(
                            holder.findView(R.id.iv_qa_ask_one),
                            imagePaths
                    );
            }
        });
        holder.findView(R.id.iv_qa_ask_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener == null) return;
                if(imageData!=null && imageData.size()>0)
                    clickListener.onImageDataClick(
                            holder.findView(R.id.iv_qa_ask_two),
                            imageData);
                else if(imagePaths!=null && imagePaths.size()>0)
                    clickListener.onImagePathClick(
                            holder.findView(R.id.iv_qa_ask_two),
                            imagePaths
                    );
            }
        });
        holder.findView(R.id.iv_qa_ask_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener == null) return;
                if(imageData!=null && imageData.size()>0)
                    clickListener.onImageDataClick(
                            holder.findView(R.id.iv_qa_ask_three),
                            imageData);
                else if(imagePaths!=null && imagePaths.size()>0)
                    clickListener.onImagePathClick(
                            holder.findView(R.id.iv_qa_ask_three),
                            imagePaths
                    );
            }
        });
        // Only iv_qa_ask_one is made visible here; the second and third views keep whatever
        // visibility the layout or an earlier bind gave them.
        if (imageData != null && imageData.size() > 0) {
            View vv = null;
            for (int i = 0; i < imageData.size(); i++) {
                Map<String, Object> m = imageData.get(i);
                if (i == 0) {
                    vv = holder.findImageView(R.id.iv_qa_ask_one);
                    vv.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    vv = holder.findImageView(R.id.iv_qa_ask_two);
                } else if (i == 2) {
                    // Index 3 and above match no case, so vv stays on iv_qa_ask_three; e.g. four
                    // bitmaps put the fourth over the third.
                    vv = holder.findImageView(R.id.iv_qa_ask_three);
                }
                // An entry without a Bitmap under "ImageData" leaves its view's current image.
                if (m.containsKey("ImageData")
                        && (m.get("ImageData") instanceof Bitmap)) {
                    ((ImageView) vv).setImageBitmap((Bitmap) m.get("ImageData"));
                }
            }
        }

        // Runs even when imageData was also shown, and its placeholders then replace those bitmaps
        // in the same views.
        if (imagePaths != null && imagePaths.size() > 0 && context != null) {
            View vv = null;
            for (int i = 0; i < imagePaths.size(); i++) {
                String s = imagePaths.get(i);
                if (i == 0) {
                    vv = holder.findImageView(R.id.iv_qa_ask_one);
                    vv.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    vv = holder.findImageView(R.id.iv_qa_ask_two);
                } else if (i == 2) {
                    vv = holder.findImageView(R.id.iv_qa_ask_three);
                }
                // Paths starting with http load as they are. Other .png or .jpg paths are treated
                // as relative to the base URL, e.g. "/q/1.jpg" becomes getBaseUrl() + "/q/1.jpg".
                if (s.startsWith("http") ||
                        s.endsWith(".png") ||
                        s.endsWith(".jpg")) {
                    Picasso.with(context)
                            .load(s.startsWith("http") ? s : AppSettings.getBaseUrl() + s)
                            .placeholder(R.drawable.ic_qa_img_default)
                            .into((ImageView) vv);
                } else {
                    // local image stored without extension
                    File file = new File(imagePaths.get(i)+".png");
                    Picasso.with(context)
                            .load(file)
                            .placeholder(R.drawable.ic_qa_img_default)
                            .into((ImageView) vv);
                }
            }
        } else if (imageData == null || imageData.size() <= 0) {
            holder.findView(R.id.iv_qa_ask_one).setVisibility(View.GONE);
            holder.findImageView(R.id.iv_qa_ask_one).setImageResource(0);
            holder.findImageView(R.id.iv_qa_ask_two).setImageResource(0);
            holder.findImageView(R.id.iv_qa_ask_three).setImageResource(0);
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }


    public void setBottomVisible(boolean visible) {
        this.bottomVisible = visible;
    }

    /**
     * Keeps the caller's list reference, which bind reads on its next call, so the caller rebinds
     * after changing the list.
     */
    public void setImageData(Context context, List<Map<String, Object>> imageData) {
        this.context = context;
        this.imageData = imageData;
    }

    public void setImagePaths(Context context, List<String> paths) {
        this.context = context;
        this.imagePaths = paths;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Stores the context as well, so this call alone is enough for bind to load the avatar.
     */
    public void setClickListener(Context context, ImageClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setUseCustomTime(boolean useCustomTime) {
        this.useCustomTime = useCustomTime;
    }
}
