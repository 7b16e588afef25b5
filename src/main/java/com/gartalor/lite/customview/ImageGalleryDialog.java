/*
 * Turns three kinds of input into one list and shows it in a full-screen pager. The public show
 * methods reduce their input to Bitmaps or URL strings. The private show then builds a new dialog
 * on each call, with a ViewPager whose adapter makes one ImageView per page. A Bitmap is set
 * directly; anything else is loaded by Glide from its string form. An empty list shows nothing.
 */
package com.gartalor.lite.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Full-screen preview of a question's images, one page each; a tap closes it. The images come as
 * bitmaps (maps holding them under "ImageData"), local file paths or URLs.
 */
public class ImageGalleryDialog {

    private final Context context;

    public ImageGalleryDialog(Context context) {
        this.context = context;
    }

    /**
     * Behaves the same as showBitmaps: entries without a Bitmap under "ImageData" are skipped.
     */
    public void showImageData(List<Map<String, Object>> imageData) {
        showBitmaps(imageData);
    }

    public void showBitmaps(List<Map<String, Object>> imageData) {
        List<Object> images = new ArrayList<>();
        if (imageData != null) {
            for (Map<String, Object> item : imageData) {
                Object bitmap = item.get("ImageData");
                if (bitmap instanceof Bitmap) {
                    images.add(bitmap);
                }
            }
        }
        show(images);
    }

    public void showImagePaths(List<String> paths) {
        List<Object> images = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                // Each file is decoded in full. A file that fails to decode gives null and is left
                // out, so there can be fewer pages than paths.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    images.add(bitmap);
                }
            }
        }
        show(images);
    }

    public void showUrls(List<String> urls) {
        // The URL strings are copied as they are; Glide loads each one only when its page is
        // created.
        show(urls == null ? new ArrayList<Object>() : new ArrayList<Object>(urls));
    }

    private void show(final List<Object> images) {
        // With nothing to page through, no dialog is created.
        if (images.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Object image = images.get(position);
                if (image instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) image);
                } else {
                    // Items that are not Bitmaps are the URL strings from showUrls, and Glide
                    // loads them into the page.
                    Glide.with(context).load(String.valueOf(image)).into(imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any page closes the whole gallery.
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed, so only the pages it keeps stay attached.
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
        dialog.show();
    }
}
