/*
 * Small file helpers: ensure a directory exists, and rename over an existing target.
 */
package com.talrator.net.util;

import java.io.File;

public class FileUtils {

    public static boolean createDirectory(File dir) {
        return dir.exists() || dir.mkdirs();
    }

    public static boolean renameFile(File from, File to) {
        // An existing target is deleted first so the rename can take its place.
        if (to.exists()) {
            to.delete();
        }
        return from.renameTo(to);
    }
}
