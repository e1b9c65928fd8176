package com.xiaomi.ad.common.io;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad library's file text helpers: read a file, write text over a file.
 */
public final class a_2 {

    public static String a(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static void a(String text, File file) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            com.xiaomi.ad.common.util.MLog.e("FileUtils", "write failed", e);
        }
    }
}
