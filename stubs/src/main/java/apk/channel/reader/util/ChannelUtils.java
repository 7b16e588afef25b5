package apk.channel.reader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the apk channel reader's ChannelUtils: the channel comes from the app's "CHANNEL"
 * meta-data instead of the APK's signing block; without one the channel is "".
 */
public class ChannelUtils {
    public static final String META_DATA_KEY = "CHANNEL";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(META_DATA_KEY) != null) {
                return String.valueOf(metaData.get(META_DATA_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}
