/*
 * Runs the update download from Downloader against the stub's APK and CDN hosts, with a fresh stub
 * server and a fresh temporary directory for each test. A helper waits on the main looper for
 * onComplete or onError. One test downloads a file, leaves only its first ten bytes as a partial
 * file and downloads again, expecting identical bytes both when the host honours Range and when it
 * sends the whole file. The other expects a 404 in onError.
 */
package com.talrator.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradalio.teacher.module.http.DownloadApkRequest;
import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.impl.Downloader;
import com.talrator.net.util.UrlUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.StubServer;

/** The update download (Downloader → FileDownloadTask) against the stub's APK host, as DownloadPresenter uses it. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private static final String URL = "http://download.tutoring-app.example/teacher.apk";
    private StubServer server;
    private File dir;
    private File done;
    private int error;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(null).start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        dir = Files.createTempDirectory("apk").toFile();
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /**
     * Resets done and error so that a second call in the same test cannot see the first result. It
     * then idles the main looper up to 500 times, 10 ms apart, until either callback fires; it
     * asserts nothing itself.
     */
    private void download(String url) throws InterruptedException {
        done = null;
        error = 0;
        new Downloader(RuntimeEnvironment.getApplication()).download(new DownloadApkRequest(url, dir.getPath()),
                new DownloadCallback() {
                    @Override
                    public void onComplete(File file, String path) {
                        done = file;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        error = code;
                    }
                });
        for (int i = 0; i < 500 && done == null && error == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void downloadsTheApkAndResumesAPartialOne() throws Exception {
        resumeFromTenBytes(URL);
        assertEquals(new File(dir, "teacher.apk"), done);
        // the CDN ignores Range and answers 200 with the whole file
        resumeFromTenBytes("http://cdn.tutoring-app.example/F6afP_s7QMO_YAyAY2IjzSTMUssQ");
    }

    /**
     * The first download yields the whole file. Its first ten bytes are then written to the
     * encoded-URL ".tmp" file in the same directory, the name under which a partial download is
     * found. The second download must reproduce every byte of the whole file.
     */
    private void resumeFromTenBytes(String url) throws Exception {
        download(url);
        byte[] whole = Files.readAllBytes(done.toPath());
        assertTrue(whole.length > 10);

        try (FileOutputStream part = new FileOutputStream(new File(dir, UrlUtils.encode(url) + ".tmp"))) {
            part.write(whole, 0, 10);
        }
        download(url);
        assertArrayEquals(whole, Files.readAllBytes(done.toPath()));
    }

    @Test
    public void aMissingFileReachesOnErrorWithTheHttpCode() throws Exception {
        download("http://download.tutoring-app.example/missing.apk");
        assertEquals(404, error);
    }
}
