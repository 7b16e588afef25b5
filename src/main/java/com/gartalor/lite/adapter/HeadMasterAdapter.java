/*
 * Binds ZYMyBanZhuRenIfo items into cards with name, mobile, QQ and WeiXin text, an optional
 * subject, and a head image and QR image that Glide loads. Each card view goes through
 * ScaleSnapHelper when it is created and again before each bind, with 1 dp page padding and 8 dp
 * side card width. Taps on the QR area and on the evaluate button go to the listener set through
 * setmOnHeadMasterClickListener.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.customview.snaphelper.ScaleSnapHelper;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.List;

public class HeadMasterAdapter extends CommonAdapter<ZYMyBanZhuRenIfo> {

    private ScaleSnapHelper scaleHelper;
    /**
     * Kept because onCreateViewHolder inflates the layout itself, so the snap helper can see each
     * view as it is created.
     */
    private int layoutId;

    public HeadMasterAdapter(Context context, List<ZYMyBanZhuRenIfo> data, int layoutId) {
        super(context, data, layoutId);
        this.layoutId = layoutId;
        scaleHelper = new ScaleSnapHelper();
        scaleHelper.setPagePadding(NetworkUtils.dp2px(context, 1.0f));
        scaleHelper.setSideCardWidth(NetworkUtils.dp2px(context, 8.0f));
    }

    @Override
    public void convert(ViewHolder holder, ZYMyBanZhuRenIfo item, int id) {
        holder.setText(R.id.tvTeacherName,item.getName());
        holder.setText(R.id.banzhuren_tel,item.getMobile());
        holder.setText(R.id.banzhuren_qq,item.getQQ());
        holder.setText(R.id.banzhuren_weixin,item.getWeiXin());

        // Hidden when the subject is empty, so a recycled card does not show an older subject.
        holder.setVisible(R.id.tvTeacherSubject,!TextUtils.isEmpty(item.getKeMu()));
        if(!TextUtils.isEmpty(item.getKeMu()))
            holder.setText(R.id.tvTeacherSubject,item.getKeMu());

        // 老师头像
        if (!TextUtils.isEmpty(item.getHeadImage())) {
            // Paths starting with "http", which also covers "https", load as they are; any other
            // path gets the base URL prepended, so "/img/a.png" becomes the base URL followed by
            // "/img/a.png".
            Glide.with(context).load(item.getHeadImage().startsWith("http") ?  item.getHeadImage() :
                    AppSettings.getBaseUrl() + item.getHeadImage())
                    .placeholder(R.drawable.common_teacher_ic_default)
                    .error(R.drawable.common_teacher_ic_default)
                    .into((ImageView) holder.getView(R.id.personal_head_img));
        }

        // 微信二维码
        String weiXinCode = item.getErWeiMa();
        if (!TextUtils.isEmpty(weiXinCode)) {
            holder.getView(R.id.rl_erweima_imageview).setVisibility(View.VISIBLE);
            Glide.with(context).load(!weiXinCode.startsWith("http")?
                    AppSettings.getBaseUrl()+weiXinCode:weiXinCode)
                    .placeholder(R.drawable.erweima)
                    .error(R.drawable.erweima)
                    .into((ImageView)holder.getView(R.id.banzhuren_erweima_imageview));
        }else {
            // INVISIBLE rather than GONE keeps the QR area's space in the layout.
            holder.getView(R.id.rl_erweima_imageview).setVisibility(View.INVISIBLE);
        }

        holder.getView(R.id.rl_erweima_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, and taps are ignored while it is negative, as
                // for an item just removed; the WeiXin sent belongs to the item now at that
                // position.
                if (listener != null && holder.getBindingAdapterPosition() >= 0) {
                    listener.onWeChatClick(datas.get(holder.getBindingAdapterPosition()).getWeiXin());
                }
            }
        });
        holder.getView(R.id.tvEvalHeadMaster).setOnClickListener(v -> {
            if (listener != null && holder.getBindingAdapterPosition() >= 0) {
                listener.onEvaluateClick(datas.get(holder.getBindingAdapterPosition()));
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The snap helper adjusts the item view with its position and the item count before the
        // base class binds the data.
        scaleHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(layoutId, parent, false);
        scaleHelper.onCreateViewHolder(parent, itemView);
        return new ViewHolder(itemView);
    }

    public void setmOnHeadMasterClickListener(HeadMasterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null until set; taps are ignored until then.
     */
    private HeadMasterClickListener listener;

    public interface HeadMasterClickListener {
        void onEvaluateClick(ZYMyBanZhuRenIfo ifo);
        void onWeChatClick(String weChat);
    }
}
