package com.gartalor.lite.customview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.gartalor.lite.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Asks whether to take a photo or pick one from the gallery for a question, and starts that from
 * the fragment: request 3 is the camera (the photo goes to the image folder as question.jpg),
 * request 4 the gallery. The fragment reads the result in onActivityResult.
 */
public class PhotoPickerDialog {

    public static final int REQUEST_CAMERA = 3;
    public static final int REQUEST_GALLERY = 4;
    private static final String IMAGE_FILE_NAME = "question.jpg";

    private final Activity activity;
    private final Fragment fragment;

    public PhotoPickerDialog(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void show() {
        new ActionSheetDialog(activity).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.ActionSheetColor.Blue, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhoto();
                    }
                })
                .addSheetItem("从手机相册中选择", ActionSheetDialog.ActionSheetColor.Blue, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        fragment.startActivityForResult(intent, REQUEST_GALLERY);
                    }
                })
                .show();
    }

    private void takePhoto() {
        File dir = new File(NetworkUtils.getImageDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, IMAGE_FILE_NAME);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.gartalor.lite.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The bitmap as JPEG (quality 80) in Base64 without line breaks; null for a null bitmap.
     */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
