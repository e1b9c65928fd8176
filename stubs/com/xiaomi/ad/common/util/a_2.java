package com.xiaomi.ad.common.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the ad library's file helper: a file in a folder of the app's files.
 */
public final class a_2 {

    public static File a(Context context, String folder, String name) {
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, name);
    }
}
