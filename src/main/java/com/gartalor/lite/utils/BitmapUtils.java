package com.gartalor.lite.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures taken or picked for upload: turned upright from the camera's orientation tag, and
 * compressed to JPEG of at most about 200 KB.
 */
public class BitmapUtils {

    private static final int MAX_KB = 200;

    // JPEG quality lowered step by step until the picture is at most MAX_KB
    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(toJpeg(bitmap).toByteArray()));
    }

    private static ByteArrayOutputStream toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out;
    }

    // The picture as JPEG in Base64, for upload inside a request
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    public static Bitmap compressImage(Bitmap bitmap) {
        return compress(bitmap);
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        return compress(bitmap);
    }

    // A decoded bitmap carries no orientation tag any more: it is kept as it is (processImage
    // turns picture files upright)
    public static Bitmap fixOrientation(Bitmap bitmap) {
        return bitmap;
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    // A photo from the camera: turned upright and written back, compressed; returns its path
    public static String processImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int rotation = rotationOf(path);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream compressed = toJpeg(bitmap);
        try (FileOutputStream out = new FileOutputStream(path)) {
            compressed.writeTo(out);
        } catch (IOException e) {
            return path;
        }
        return path;
    }

    public static String getImagePath(String path) {
        return processImage(path);
    }

    public static String prepareImagePath(String path) {
        return processImage(path);
    }
}
