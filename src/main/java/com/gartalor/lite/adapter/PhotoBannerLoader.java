package com.gartalor.lite.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.MessageDialog;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Pages of the full-screen viewer over a question's answer photos. A tap closes the viewer; a
 * long press on a photo taken on this phone offers to delete it from the answer (the thumbnail
 * list is refreshed, and the viewer closes when no photo is left).
 */
public class PhotoBannerLoader extends ImageLoader {

    private final transient Dialog photoDialog;
    private final List<String> urls;
    private final transient Banner banner;
    private final transient ZYKaoShiViewPageAdapter.ImageListAdapter adapter;

    public PhotoBannerLoader(ZYKaoShiViewPageAdapter owner, Dialog photoDialog, List<String> urls, Banner banner,
                             ZYKaoShiViewPageAdapter.ImageListAdapter adapter) {
        this.photoDialog = photoDialog;
        this.urls = urls;
        this.banner = banner;
        this.adapter = adapter;
    }

    @Override
    public void displayDefaultImage(Context context, ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    @Override
    public void displayImage(final Context context, final Object path, ImageView imageView) {
        final String url = String.valueOf(path);
        String full = url.contains("/storage/emulated/") || url.startsWith("http") ? url : AppSettings.getResourceUrl() + url;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(full).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        if (!url.contains("/storage/emulated/")) {
            return;
        }
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MessageDialog(context).builder()
                        .setTitle("提示")
                        .setMsg("确定删除这张图片吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                urls.remove(url);
                                adapter.notifyDataSetChanged();
                                if (urls.isEmpty()) {
                                    photoDialog.dismiss();
                                } else {
                                    banner.setImages(urls).start();
                                }
                            }
                        })
                        .show(true);
                return true;
            }
        });
    }
}
