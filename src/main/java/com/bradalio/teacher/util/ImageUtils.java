/*
 * Reads an image's bytes from a Uri and decodes them into a Bitmap. fromUri copies the stream into
 * memory and checks with a bounds-only decode that the bytes are an image. toBitmap then does the
 * full decode.
 */
package com.bradalio.teacher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /** The bytes behind the Uri, or null when they cannot be read or are no image. */
    public static byte[] fromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the width and height are read, so no pixels are allocated; bytes that are no
            // image leave outWidth at -1, and the method returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            return options.outWidth > 0 ? bytes : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static Bitmap toBitmap(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
