/*
 * Detects a display cutout through vendor-specific system properties, classes and package features
 * rather than a common platform API. hasNotch returns false for a null or finishing activity.
 * Otherwise it ORs four probes in order and stops at the first true one. The reflective probes
 * load classes through the activity's class loader and swallow failures, so a device without those
 * classes reports false.
 */
package com.gartalor.lite.utils;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtil {


    /**
     * Feature id passed to the reflective feature check in hasVivoNotch.
     */
    public static final int NOTCH_FEATURE_ID = 0x00000020; // vivo
    /**
     * 判断是否有刘海屏
     */
    public static boolean hasNotch(Activity activity) {

        if (null == activity || activity.isFinishing()) {
            return false;
        }

        // The property probe reads a value only when isXiaomi is true, and short-circuit
        // evaluation skips the remaining probes once one returns true.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1
                || hasHuaweiNotch(activity)
                || hasOppoNotch(activity)
                || hasVivoNotch(activity);
    }

    public static final int CUTOUT_FLAG=8;
    /**
     * 判断华为是否具有刘海屏
     */
    public static boolean hasHuaweiNotch(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the class object as receiver, which reflection
            // ignores for static methods; catching Throwable also covers linkage errors.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable throwable) {

        }
        return ret;
    }


    /**
     * 判断OPPO是否具有刘海屏
     */
    public static boolean hasOppoNotch(Activity activity) {

        try {
            // Asks the package manager for a vendor feature name, and any exception is read as no
            // cutout.
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasVivoNotch(Activity activity){
        boolean ret=false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, NOTCH_FEATURE_ID);
        } catch (Throwable throwable) {

        }
        return ret;
    }


    /**
     * 是否是小米手机
     */
    public static boolean isXiaomi() {
        try {
            String d = Build.MANUFACTURER;
            // Requires an exact, case-sensitive match on the manufacturer string.
            if ("Xiaomi".equals(d))
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取小米某个属性的值
     */
    public static int getSystemPropertyInt(String key, Activity activity) {
        // Stays 0 when the manufacturer check fails, on reflection errors, or when the property is
        // unset, since 0 is the default passed to getInt; hasNotch treats only 1 as a cutout.
        int result=0;
        if(isXiaomi()) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] typeArgs = {String.class, int.class};
                //参数
                Object[] valueArgs = {new String(key), new Integer(0)};
                Method method = SystemProperties.getMethod("getInt", typeArgs);
                result = (int) method.invoke(SystemProperties, valueArgs);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            }
        }
        return result;
    }

}
