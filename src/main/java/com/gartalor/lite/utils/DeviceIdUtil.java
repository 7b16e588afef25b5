/*
 * Derives a device identifier once per process and caches it in a static field. getUniqueDeviceId
 * joins three parts with '|' separators: the Android settings ID, the build serial, and a UUID
 * built from build-property lengths. It hashes that text with SHA-1 and returns it as upper-case
 * hex. If nothing was gathered or hashing produced no hex, buildFallbackId returns a dash-free
 * UUID built from the same length digits. Both paths store their result in uniqueId, so init,
 * getDeviceId and later calls return the first value without reading the device again.
 */
package com.gartalor.lite.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息操作类，获取设备唯一ID等信息
 */
public class DeviceIdUtil {
    /**
     * Shared result of getUniqueDeviceId and buildFallbackId; it stays empty until one of them
     * finishes, and access is not synchronized.
     */
    private static String uniqueId;

    /**
     * 获取手机唯一号
     */
    public static String getUniqueDeviceId(Context context) {
        // Once set, the cached value is returned even if device properties later change.
        if (!TextUtils.isEmpty(uniqueId)) return uniqueId;

        StringBuilder deviceIDShowBuilder = new StringBuilder();
        // android设备ID
        String androidId = getAndroidId(context);
        String deviceserial = getSerial();
        // Dashes are removed so this part is plain hex; when buildDeviceHash fails it returns an
        // empty string, which the checks below skip.
        String buildHash = buildDeviceHash().replace("-", "");
        // 加元素
        if (androidId != null && androidId.length() > 0) {
            deviceIDShowBuilder.append(androidId).append("|");
        }
        if (deviceserial != null && deviceserial.length() > 0) {
            deviceIDShowBuilder.append(deviceserial).append("|");
        }
        if (buildHash != null && buildHash.length() > 0) {
            deviceIDShowBuilder.append(buildHash);
        }

        if (deviceIDShowBuilder.length() > 0) {
            try {
                // sha1Digest returns an empty array on failure, and toHexString turns that into an
                // empty string, so the length check sends this case to the fallback.
                byte[] hash = sha1Digest(deviceIDShowBuilder.toString());
                String sha1 = toHexString(hash);
                if (sha1 != null && sha1.length() > 0) {
                    uniqueId = sha1;
                    Logger.debug("uniqueDeviceID:", uniqueId);
                    return uniqueId;
                }
            } catch (Exception e) {
                Logger.error(e.getMessage(), e.toString());
            }
        }
        // Reached when no part was gathered, when hashing gave no hex, or after an exception was
        // logged.
        return buildFallbackId(context);
    }

    /**
     * Each byte is masked to 0-255 and zero-padded to two hex digits, so -1 becomes 'ff' and 10
     * becomes '0a'. A 20-byte SHA-1 digest therefore gives 40 characters.
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String byteString = Integer.toHexString(0xFF & bytes[i]);
            if (byteString.length() == 1) {
                hex.append("0");
            }
            hex.append(byteString);
        }
        // A fixed locale keeps the upper-casing independent of the device's default locale.
        return hex.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * The digest is reset before hashing the UTF-8 bytes of the text; any failure, such as an
     * unavailable algorithm name, returns an empty array instead of throwing.
     */
    private static byte[] sha1Digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.reset();
            byte[] sha1hash;
            md.update(text.getBytes("UTF-8"));
            sha1hash = md.digest();
            return sha1hash;
        } catch (Exception ex) {
            return "".getBytes();
        }
    }

    /**
     * Builds 'ZY' followed by eight digits, each the length of one build field modulo 10: a
     * 7-character MODEL adds '7' and a 12-character one adds '2'. The UUID's high half is that
     * string's hashCode and its low half is the serial's hashCode.
     */
    private static String buildDeviceHash() {
        try {
            String bu = "";
            bu += "ZY";
            bu += Build.BOARD.length() % 10;
            bu += Build.BRAND.length() % 10;
            bu += Build.DEVICE.length() % 10;
            bu += Build.HARDWARE.length() % 10;
            bu += Build.ID.length() % 10;
            bu += Build.MODEL.length() % 10;
            bu += Build.PRODUCT.length() % 10;
            bu += Build.SERIAL.length() % 10;
            // Each int hashCode is widened to long, so a negative hash sign-extends across its
            // half of the UUID.
            return (new UUID(bu.hashCode(), Build.SERIAL.hashCode()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // android设备ID
    private static String getAndroidId(Context context) {
        // Starts empty, so a failed lookup returns an empty string that getUniqueDeviceId skips.
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Uses the same seven length digits as buildDeviceHash but omits the serial digit, and stores
     * the UUID in uniqueId without dashes, giving 32 hex characters.
     */
    public static String buildFallbackId(Context context) {
        String bu = "";
        bu += "ZY";
        bu += Build.BOARD.length() % 10;
        bu += Build.BRAND.length() % 10;
        bu += Build.DEVICE.length() % 10;
        bu += Build.HARDWARE.length() % 10;
        bu += Build.ID.length() % 10;
        bu += Build.MODEL.length() % 10;
        bu += Build.PRODUCT.length() % 10;

        // Build.SERIAL 取不到时改用固定值
        try {
            String uuid = new UUID(bu.hashCode(), Build.SERIAL.hashCode()).toString();
            uniqueId = uuid.replace("-", "");

            Logger.debug("uniqueDeviceID:", uniqueId);
            return uniqueId;
        } catch (Exception e) {
            // The cache is still set here, so later calls return this id instead of retrying the
            // serial.
            uniqueId = new UUID(bu.hashCode(), -905839116).toString().replace("-", "");
            Logger.debug("uniqueDeviceID:", uniqueId);
            return uniqueId;
        }
    }

    /**
     * Returns the default adapter's name when an adapter exists and its name is non-empty;
     * otherwise, and on any exception, it returns the build model.
     */
    public static String getBluetoothName() {//获取蓝牙设备名称
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Logger.error("bluetoothAdapter:", bluetoothAdapter.getName());
            if (bluetoothAdapter != null && !TextUtils.isEmpty(bluetoothAdapter.getName())) {
                return bluetoothAdapter.getName();
            } else {
                return Build.MODEL;
            }
        } catch (Exception e) {
            return Build.MODEL;
        }
    }

    /**
     * Calling this early fills the cache, so later getDeviceId calls return immediately.
     */
    public static void init(Context context) {
        getUniqueDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        return getUniqueDeviceId(context);
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }
}
