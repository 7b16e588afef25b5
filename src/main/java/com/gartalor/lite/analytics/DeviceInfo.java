/*
 * Gathers device facts for analytics: a hashed device id, a local IPv4 address picked by network
 * type, and a formatted clock time. getDeviceId joins the Android ID, the build serial and a UUID
 * built from build-field lengths, hashes them with SHA-1 and caches the hex result in a static
 * field. If nothing is available or hashing yields nothing, getFallbackDeviceId builds and caches
 * a dashless UUID instead. getIpAddress2 asks getNetworkType, then reads the Wi-Fi address or
 * walks the network interfaces.
 */
package com.gartalor.lite.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Masks each byte with 0xFF so negative bytes do not sign-extend, and pads one-digit values:
     * bytes 10 and -1 become "0A" and "FF". An empty array gives an empty string.
     */
    private static String toHex(byte[] input) {
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < input.length; i++) {
            String h = Integer.toHexString(input[i] & 0x00FF);
            if (h.length() == 1) {
                r.append("0");
            }
            r.append(h);
        }
        return r.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Cache shared with getFallbackDeviceId. Once it is set, getDeviceId returns it on every later
     * call without recomputing.
     */
    private static String id=null;
    @SuppressLint("HardwareIds")
    private  static String getAndroidId(Context context) {

        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  "";
    }


    /**
     * Only "wifi" and "gprs" lead to a lookup; "none" or an exception gives the loopback string.
     */
    public static String getIpAddress2(Context context) {
        try {
            /**通过Wifi获取本地ip*/
            if ("wifi".equals(getNetworkType(context))) {
                return getWifiIpAddress(context);
            }
            /**通过GPRS获取本地ip*/
            if ("gprs".equals(getNetworkType(context))) {
                return getInterfaceIp();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    public static String getCurrentTime(){
        long time=System.currentTimeMillis();
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       return format.format(time);
    }

    public static String getDeviceId(Context context) {

        if(!TextUtils.isEmpty(id))
            return id;
        StringBuilder deviceId = new StringBuilder();
        String androidId = getAndroidId(context);
        String serial = getSerialNumber();
        String uuid = getBuildUuid().replace("-","");
        /**分隔符*/
        if (androidId != null && androidId.length() > 0) {
            deviceId.append(androidId).append("|");
        }
        if (serial != null && serial.length() > 0) {
            deviceId.append(serial).append("|");
        }
        if (uuid != null && uuid.length() > 0) {
            deviceId.append(uuid);
        }
        if (deviceId.length() <= 0) {
            return getFallbackDeviceId(context);
        }
        try {
            // SHA-1 yields 20 bytes, so a successful hash is 40 uppercase hex characters. sha1
            // returns an empty array on failure, which toHex turns into "", sending control to the
            // fallback below.
            String device = toHex(sha1(deviceId.toString()));
            if (device != null && device.length() > 0){
                id = device;
                return id;
            }

        } catch (Exception e) {
            String message = e.getMessage();
            String detail = e.toString();
        }

        return getFallbackDeviceId(context);
    }

    private static String getBuildUuid(){
        try {
            // Each field adds only the last digit of its length: a BRAND of length 12 adds "2" and
            // a MODEL of length 7 adds "7". The result is "ZY" followed by eight digits.
            String UNIQUE_ID = "ZY" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.SERIAL.length() % 10;
            // The prefix string's hashCode fills the high 64 bits and the serial's hashCode the
            // low 64 bits, each sign-extended from an int.
            UUID uuid = new UUID(UNIQUE_ID.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 得到本机的IP地址
     */
    public static String getInterfaceIp() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, so with
            // several active interfaces the pick depends on that order. IPv6 addresses are
            // skipped.
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {

        }
        return "127.0.0.1";
    }

    /**
     * Hashes the UTF-8 bytes of the input. Any failure gives an empty array instead of throwing,
     * which getDeviceId treats as no id.
     */
    private static byte[] sha1(String in) {
        try {
            // Create a new instance of the SHA1 algorithm provider.
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            sha.reset();
            sha.update(in.getBytes("UTF-8"));
            byte[] digest = sha.digest();
            return digest;

        } catch (Exception e) {
            return "".getBytes();
        }
    }

    @SuppressLint("HardwareIds")
    private static String getSerialNumber() {
        try {
            return Build.SERIAL;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Works like getBuildUuid but leaves the serial length out of the prefix and strips the
     * dashes. It also stores its result in the shared cache, so a later getDeviceId returns this
     * value.
     */
    public static String getFallbackDeviceId(Context context) {
        String UNIQUE_ID = "ZY" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.HARDWARE.length() % 10 +
                Build.ID.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        try {
            UUID uuid = new UUID(UNIQUE_ID.hashCode(), Build.SERIAL.hashCode());
            /**去掉中间的-字符*/
            id = uuid.toString().replace("-", "");
            return id;
        } catch (Exception e) {
            UUID uuid = new UUID(UNIQUE_ID.hashCode(), -905839116);
            /**去掉中间的-字符*/
            id = uuid.toString().replace("-", "");
            return id;
        }
    }



    public static String getWifiIpAddress(Context context) {
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifimanager.getConnectionInfo();
            return formatIpv4(wifiinfo.getIpAddress());
        } catch (Exception e) {
            return " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + e.getMessage();
        }

    }

    public static String formatIpv4(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * Wi-Fi is checked before mobile, and a connecting state counts as connected. An active
     * connection of any other type returns "none".
     */
    private static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        /**检查网络连接*/
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            return "none";
        }
        /**检查Wifi*/
        NetworkInfo.State state = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.CONNECTING == state) {
            return "wifi";
        }
        /**检查网络*/
        state = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.CONNECTING == state) {
            return "gprs";
        }

        return "none";
    }

    // The label of an analytics event: the time it happened
    public static String get() {
        return getCurrentTime();
    }

    public static String getInfo() {
        return getCurrentTime();
    }

    public static String getIpAddress(Context context) {
        return getIpAddress2(context);
    }
}
