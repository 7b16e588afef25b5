/*
 * Binds question records into rows showing the user's name, avatar, time and title, plus a fixed
 * tips line when the adapter was built with type 1. The name is cut to four characters, and the
 * avatar is loaded through GlideImageLoader from getUserImgUrl into ivHead.
 */
package com.gartalor.lite.adapter.question;

import android.content.Context;
import android.widget.ImageView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.QuestionCollectBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;

import java.util.ArrayList;

public class QuestionByCollectAdapter extends CommonAdapter<QuestionCollectBean.ResultDataBean> {
    /**
     * Chosen by the caller at construction and never changed afterwards.
     */
    private int type;

    public QuestionByCollectAdapter(Context context, ArrayList<QuestionCollectBean.ResultDataBean> dataList,
                                    int layoutId, int type) {
        super(context, dataList, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, QuestionCollectBean.ResultDataBean item, int position) {

        // Names over four characters show the first four plus "..." (e.g. six characters become
        // four plus "..."). If the name is rejected, tvName is cleared.
        if (NetworkUtils.isNotEmpty(item.getUserName())) {
            holder.setText(R.id.tvName, item.getUserName());
            if (item.getUserName().length() > 4) {
                holder.setText(R.id.tvName, item.getUserName().substring(0, 4) + "...");
            } else {
                holder.setText(R.id.tvName, item.getUserName());
            }
        } else {
            holder.setText(R.id.tvName, "");
        }
        holder.setText(R.id.tvTime, item.getTime());
        holder.setText(R.id.tvTitle, item.getTitle());

        GlideImageLoader.loadImage(mContext, item.getUserImgUrl(), (ImageView) holder.getView(R.id.ivHead));
        // Only type 1 writes tvTips; since type is fixed for the adapter, an adapter built with
        // any other value always shows the layout's own tvTips text.
        if (type == 1) {
            holder.setText(R.id.tvTips, "点赞了你的问答");
        }
    }
}
