package com.bradalio.teacher.util;

import android.content.Context;

public class NetworkUtils {

    /** True while a network is connected; the network library answers. */
    public static boolean isNetworkAvailable(Context context) {
        return com.talrator.net.util.NetworkUtils.isNetworkAvailable(context);
    }
}
