/*
 * Stand-in for the outside image compression library (a Luban-style compressor); not the real
 * library. A small working replacement: on a worker thread each image is scaled down to at most
 * MAX_SIDE pixels on its longer side and written as JPEG into the app's cache directory; with the
 * custom gear the JPEG quality (then the scale) is lowered until the file fits the maximum size.
 */
package compress.image.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressor {
    /** The gear that honours setMaxSize. */
    public static final int CUSTOM_GEAR = 4;
    private static final int MAX_SIDE = 1280;

    private final File outDir;
    private final List<File> files;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int gear;
    private int maxSizeKb;

    private ImageCompressor(Context context, List<File> files) {
        this.outDir = new File(context.getCacheDir(), "compress");
        this.files = new ArrayList<>(files);
    }

    public static ImageCompressor compress(Context context, List<File> files) {
        return new ImageCompressor(context, files);
    }

    public ImageCompressor setGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** In KB. */
    public ImageCompressor setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public void launch(final CompressListener listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                final List<File> result = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    result.add(compressOne(files.get(i), i));
                }
                mainHandler.post(() -> listener.onSuccess(result));
            } catch (final Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }, "ImageCompressor").start();
    }

    private File compressOne(File file, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        long limit = gear == CUSTOM_GEAR && maxSizeKb > 0 ? maxSizeKb * 1024L : Long.MAX_VALUE;
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true) : bitmap;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (scaled != bitmap) scaled.recycle();
            if (out.size() <= limit || (quality <= 30 && scale < 0.1f)) break;
            if (quality > 30) quality -= 15; else scale *= 0.8f;
        }
        bitmap.recycle();
        outDir.mkdirs();
        File target = new File(outDir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target;
    }
}
