package com.bradalio.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.module.http.LoginRequest;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the stub server with teacher 11 logged in, waiting for replies, reading texts, picking photos, pushing lists up. */
public final class Screens {

    private Screens() {
    }

    /** Starts the stub server (null: the default seed), points the app at it and logs in as 13800000000. */
    static StubServer serveLoggedIn(String seed) throws InterruptedException {
        StubServer server = new StubServer(seed).start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        boolean[] in = new boolean[1];
        ApiClient.getInstance().execute(new LoginRequest("13800000000", "123456"), new ApiCallback<UserModule>() {
            @Override
            public void onSuccess(UserModule data, String message) {
                UserPreferences.getInstance().setUserId(data.getUser().getId());
                in[0] = true;
            }
        });
        waitUntil(() -> in[0]);
        return server;
    }

    /** Taps a row's first photo: the viewer it opens gets count photos, each served by the stub's CDN as a 40x30 image. */
    public static void assertPhotosServed(RecyclerView grid, int count) throws IOException {
        grid.getChildAt(0).performClick();
        String[] keys = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("img").split(",");
        assertEquals(count, keys.length);
        for (String key : keys) {
            try (InputStream in = new URL(Url.dynamicPicStar + key).openStream()) {
                Bitmap photo = BitmapFactory.decodeStream(in);
                assertNotNull("no image: " + key, photo);
                assertEquals(40, photo.getWidth());
            }
        }
    }

    /**
     * Taps the photo layout's + tile, then in the picker it starts ticks count new photos (40x30 JPEGs, as the
     * camera leaves them in the folder the picker lists) and taps 完成; the screen gets the picker's answer.
     */
    public static ArrayList<String> pickInPicker(Activity screen, int photoLayout, int count) throws IOException {
        RecyclerView tiles = screen.findViewById(photoLayout);
        tiles.findViewHolderForAdapterPosition(tiles.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        File dir = (File) asked.getSerializableExtra("EXTRA_IMAGE_DIR");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(File.createTempFile("photo", ".jpg", dir))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, asked).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView photos = (GridView) root.getChildAt(1);
        for (int i = 0; i < count; i++) {
            photos.performItemClick(photos.getChildAt(i), i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick(); // 完成
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return BGAPhotoPickerActivity.getSelectedImages(shadowOf(picker).getResultIntent());
    }

    /** Picks a file that is no image through the layout's + tile: its compression fails, and it leaves the layout again. */
    public static void pickBroken(Activity screen, int photoLayout) throws Exception {
        RecyclerView tiles = screen.findViewById(photoLayout);
        tiles.findViewHolderForAdapterPosition(tiles.getAdapter().getItemCount() - 1).itemView.performClick();
        File broken = File.createTempFile("broken", ".jpg");
        java.nio.file.Files.write(broken.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(java.util.Collections.singletonList(broken.getPath()))));
        waitUntil(() -> tiles.getAdapter().getItemCount() == 1); // the + tile alone
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Idles the main looper for this much real time, so replies on their way land. */
    static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Idles the main looper (first of all), with short sleeps for the stub's replies, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Once the last refresh or load has ended, scrolls the list to its end and pushes the layout up. */
    static void push(View layout, RecyclerView list) throws Exception {
        waitUntil(() -> layout.findViewById(R.id.pb_view).getVisibility() == View.GONE
                && layout.findViewById(R.id.footer_pb_view).getVisibility() == View.GONE);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(100);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }
}
