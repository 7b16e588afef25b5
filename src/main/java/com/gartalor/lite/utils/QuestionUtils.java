/*
 * Fills the per-row RecyclerViews of the question and answer lists from a row's attachment beans,
 * split by QType into picture URLs and voice-clip URLs, and asks for a star rating. Both setup
 * methods return false without touching the RecyclerView when the row has no attachment of that
 * kind, so the caller can hide it. Audio rows register their blinking backgrounds in a shared map
 * keyed by row and clip index, and a tap hands the row to the SelectionCallback and the clip to
 * the AudioPlayer. Relative attachment paths are completed with the resource URL from AppSettings.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.callback.SelectionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures (QType "2") and voice clips (QType "3") of a question or answer in the Q&A lists,
 * the star rating of an answer, and the folder of recorded answers.
 */
public class QuestionUtils {

    /**
     * QType values compared against each bean; beans of any other type are left out of both lists.
     */
    private static final String IMAGE = "2";
    private static final String AUDIO = "3";

    // The folder of recorded answers, <storage path>/askQuestionAudio
    public static void init(Context context) {
        // Sits beside the other app folders, so it follows the external or internal choice made by
        // getStoragePath.
        File dir = new File(NetworkUtils.getStoragePath(), "askQuestionAudio");
        if (!dir.exists()) {
            // The mkdirs result is not checked; a folder that cannot be made is skipped without
            // any sign.
            dir.mkdirs();
        }
    }

    public static void onAudioItemBound(Context context) {
        // Binding an audio item only makes sure the recording folder exists; it is harmless to
        // call repeatedly.
        init(context);
    }

    private static String fullUrl(String url) {
        if (url == null) {
            return "";
        }
        // Anything starting with "http", "https" included, is used as is; other paths get the
        // resource base prepended. A null path becomes "", which is not prefixed.
        return url.startsWith("http") ? url : AppSettings.getResourceUrl() + url;
    }

    private static List<String> contents(List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> list, String type) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (ZYTiKuKaoShi.ZYTiKuKaoShiImageBean bean : list) {
                // Calling equals on the constant type keeps beans with a null QType from throwing;
                // they simply do not match.
                if (type.equals(bean.getQType())) {
                    // Order is kept, so the list index matches the order the server sent for that
                    // type.
                    result.add(fullUrl(bean.getQContent()));
                }
            }
        }
        return result;
    }

    // Shows the pictures in the list; false when there are none
    public static boolean setupImages(final Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> list,
                                      RecyclerView recyclerView, int position) {
        // Returning before setAdapter leaves whatever adapter the RecyclerView already had.
        final List<String> urls = contents(list, IMAGE);
        if (urls.isEmpty()) {
            return false;
        }
        // 96dp in pixels, truncated by the cast; e.g. at density 3 this is 288.
        final int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(context);
                // Each thumbnail is a fixed square, and CENTER_CROP fills it without distorting
                // the picture.
                image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                // Glide loads into the recycled ImageView, replacing any image still bound to it.
                Glide.with(context).load(urls.get(index)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        return true;
    }

    public static boolean setupImageList(Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> list,
                                         RecyclerView recyclerView, int position) {
        return setupImages(context, list, recyclerView, position);
    }

    // Lists the voice clips of row `position`; a tap plays the clip with the clip's index and
    // tells the callback the row. Each clip's animation is kept in drawables[position][index].
    public static boolean setupAudios(final Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> list,
                                      RecyclerView recyclerView, final Map<Integer, Map<Integer, AnimationDrawable>> drawables,
                                      final AudioPlayer audioPlayer, final int position, final SelectionCallback callback) {
        // Only QType "3" beans count; a row holding only pictures returns false here.
        final List<String> urls = contents(list, AUDIO);
        if (urls.isEmpty()) {
            return false;
        }
        final Map<Integer, AnimationDrawable> rowDrawables = new HashMap<>();
        // A fresh map replaces any earlier entry for this row, so animations from a previous bind
        // of the row are dropped.
        drawables.put(position, rowDrawables);
        // 8dp padding around each clip label, converted to pixels and truncated.
        final int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(context);
                text.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
                TextView text = (TextView) holder.itemView;
                text.setText("语音 " + (index + 1));
                // A new two-frame animation per bind, transparent then a light tint for 300 ms
                // each, looping; it is only created here and never started.
                AnimationDrawable animation = new AnimationDrawable();
                animation.addFrame(new ColorDrawable(Color.TRANSPARENT), 300);
                animation.addFrame(new ColorDrawable(0x2200A0E9), 300);
                animation.setOneShot(false);
                text.setBackground(animation);
                // Keyed by clip index, so a rebound item replaces its old animation in the row's
                // map.
                rowDrawables.put(index, animation);
                text.setOnClickListener(v -> {
                    // The row goes to the callback, then the clip index is set on the player
                    // before play starts with that clip's full URL.
                    callback.onSelected(position);
                    audioPlayer.setPlayingIndex(index);
                    audioPlayer.play(urls.get(index));
                });
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        return true;
    }

    public static boolean setupAudioList(Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> list,
                                         RecyclerView recyclerView, Map<Integer, Map<Integer, AnimationDrawable>> drawables,
                                         AudioPlayer audioPlayer, int position, SelectionCallback callback) {
        return setupAudios(context, list, recyclerView, drawables, audioPlayer, position, callback);
    }

    // Asks for 1 to 5 stars; the callback gets the number chosen
    public static void showEvaluateDialog(Context context, final SelectionCallback callback) {
        final String[] items = {"1星", "2星", "3星", "4星", "5星"};
        new AlertDialog.Builder(context)
                .setTitle("评价回答")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based, so tapping "3星" (which = 2) reports 3; the callback
                        // always receives 1 to 5.
                        callback.onSelected(which + 1);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
