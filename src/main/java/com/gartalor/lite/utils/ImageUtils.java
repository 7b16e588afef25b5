/*
 * Starts the system camera and crop screens and reads pictures back from URIs. takePhoto and
 * cropImage only launch the other app; each result returns to the activity's onActivityResult
 * under the given requestCode, with the picture written to the output URI rather than carried in
 * the intent. getPath maps a picked URI to a file path where the media store knows one, and
 * decodeUriAsBitmap reads any URI into a full-size bitmap.
 */
package com.gartalor.lite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The avatar picture: taking a photo, cropping it with the system crop screen, and reading it
 * back as a bitmap.
 */
public class ImageUtils {

    public static void takePhoto(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The write grant lets the camera app write the photo to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImage(Activity activity, Uri source, Uri output, int aspectX, int aspectY,
                                 int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false the cropped picture is saved to output instead of riding in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    // The file path behind a picked picture ("file://..." form), or the uri itself
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.toString();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return "file://" + path;
                }
            }
        } catch (Exception ignored) {
        }
        // A failed query, an empty cursor or a null DATA value all end here with the URI string
        // itself.
        return uri.toString();
    }

    public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Returns null when the data can't be decoded as an image; a missing file or a read
            // error also gives null.
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            return null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        return decodeUriAsBitmap(uri, context);
    }
}
