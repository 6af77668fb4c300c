// Stand-in for the maker's core SDK (not part of this project): the channel from the manifest's
// meta-data CHANNEL.
package com.obvavo.core.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelTool {

    private ChannelTool() {
    }

    public static String getChannel(Context context, String fallback) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? fallback : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }
}
