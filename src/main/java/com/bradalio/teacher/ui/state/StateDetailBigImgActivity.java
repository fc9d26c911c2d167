/*
 * Shows a comma-separated list of image URLs full screen in a ViewPager, with a row of dots under
 * it that follows the selected page. Tapping a page closes the activity. promptSaveImage records a
 * page index and opens a save prompt through showError. The save step, downloadImage, fetches that
 * entry's bitmap on a background thread with Glide and writes it to external storage and the
 * gallery. It then posts a result code to SaveResultHandler, which shows a toast on the main
 * thread. The static saveThread field is shared by the worker and the handler.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.widget.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StateDetailBigImgActivity extends BaseActivity {

    @Bind(R.id.state_detail_big_banner)
    ViewPager mStateDetailBigBanner;
    /**
     * Holds the prompt built by the latest showError call. downloadImage and cancelDialog dismiss
     * it, so neither can run before showError has.
     */
    private ActionSheetDialog dialog;

    /**
     * Page index for the next save, written by promptSaveImage and read by the worker in
     * downloadImage. The index read from the intent in onCreate goes into a local of the same
     * name, not into this field.
     */
    private int position;


    /**
     * Built while the activity is constructed on the main thread, so the handler runs its messages
     * on the main looper.
     */
    private SaveResultHandler handler = new SaveResultHandler();
    ImagePagerAdapter adapter;
    /**
     * Static, so it outlives any one activity instance. Each downloadImage call replaces it, and
     * the handler interrupts whichever thread it holds at that moment.
     */
    private static Thread saveThread;

    /**
     * Static nested class, so it keeps no reference to the activity, and its toasts use the
     * application's base context. Code 1000 means the bitmap was saved; 1001 means loading or
     * writing it failed.
     */
    private static class SaveResultHandler extends Handler {
        public SaveResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    Toast.makeText(BaseApplication.getInstance().getBaseContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    // The worker sends the message as its last step, so this loop spins only until
                    // run returns.
                    while (saveThread.isAlive()) {
                        saveThread.interrupt();
                    }
                    break;
                case 1001:
                    Toast.makeText(BaseApplication.getInstance().getBaseContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    while (saveThread.isAlive()) {
                        saveThread.interrupt();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The full-screen flag is set on the window before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏状态栏

        setContentView(R.layout.state_detail_big_img);

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Every URL arrives in one comma-separated string. The same string feeds the adapter, the
        // dot count and the save path.
        String imgUrls = getIntent().getStringExtra("img");

        int position = getIntent().getIntExtra("position", 0);

        adapter = new ImagePagerAdapter(getApplicationContext(), imgUrls);
        mStateDetailBigBanner.setAdapter(adapter);
        // The adapter is attached first so that the requested page exists when it is selected; a
        // missing extra opens page 0.
        mStateDetailBigBanner.setCurrentItem(position);
        adapter.notifyDataSetChanged();

        adapter.setClickListener(new ImagePagerAdapter.ClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });

        adapter.setLongClickListener(BigImageLongClickListener.create(this, imgUrls));


        // The string is split into one entry per page, so the loop below makes exactly one dot per
        // entry.
        final String[] images = imgUrls.split(",");

        // LinearLayout布局
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_dot);


        // 创建装点点的集合
        final List<ImageView> listDots = new ArrayList<>();

        for (int i = 0; i < images.length; i++) {
            // 创建点点
            ImageView view = new ImageView(this);
            // The size and margins are raw pixels, so each dot is 20×20 px with 16 px on each
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(16, 16, 16, 16);
            view.setLayoutParams(params);
            view.setImageResource(R.drawable.dot);
            linearLayout.addView(view);
            listDots.add(view);

        }
        // Highlights the starting page's dot. A position outside 0 to images.length − 1 throws
        // here.
        listDots.get(position).setImageResource(R.drawable.dot_pre);

        // 布局的点点里面的点点实现跟着图片滑动
        mStateDetailBigBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Resets every dot and then highlights the one at the selected index. Dot i stands for
            // page i because both come from the same split.
            @Override
            public void onPageSelected(int page) {
                // 滑动到哪一张就让对应的点改变图片，其实就是遍历集合
                for (ImageView dot : listDots) {
                    dot.setImageResource(R.drawable.dot);
                }
                listDots.get(page).setImageResource(R.drawable.dot_pre);

            }

            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Remembers which page to save. The URL string is passed as showError's argument, where it
     * becomes the img handed to the confirm listener.
     */
    void promptSaveImage(String imgUrls, int position) {
        this.position = position;
        showError(imgUrls);
    }


    /**
     * Returns false, which fits the full-screen window set in onCreate.
     */
    @Override
    protected boolean needStatusBarPadding() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    /**
     * This screen has no presenter, and createView likewise returns null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller start this with a non-activity context.
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the viewer out of the recent-apps list.
     */
    public static void start(Context context, String urls, int position) {
        Intent intent = new Intent(context, StateDetailBigImgActivity.class);
        intent.putExtra("img", urls);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


    /**
     * Builds a new prompt on every call. Confirm saves img, cancel closes the prompt, and the title
     * is hidden.
     */
    @Override
    public void showError(String img) {
        super.showError(img);
        dialog = new ActionSheetDialog(this);
        dialog.setTitleVisibility(View.GONE);
        dialog.setContent("是否保存图片");
        dialog.setConfirmListener(ImageUrlClickListener.create(this, img));
        dialog.setCancelListener(SaveCancelClickListener.create(this));
        dialog.show();
    }

    void downloadImage(final String img, View view) {
        SharedPreferences config = BaseApplication.getInstance().getSharedPreferences("guide", MODE_PRIVATE);
        // The image host comes from the "guide" preferences and falls back to Url.dynamicPicStar
        // when the key is absent.
        final String server = config.getString("qiniu_server", Url.dynamicPicStar);
        saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For position 1, the second comma-separated entry is taken and cut to its
                    // first 28 characters, then appended to server. Integer.MIN_VALUE for both
                    // sizes asks Glide for the original size. get() blocks until the load ends,
                    // which is why this runs off the main thread.
                    Bitmap b = Glide.with(BaseApplication.getInstance())
                            .load(server + img.split(",")[position].substring(0, 28))
                            .asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    saveBitmapToGallery(BaseApplication.getInstance(), b);
                    Message msg = handler.obtainMessage();
                    msg.what = 1000;
                    msg.sendToTarget();
                } catch (InterruptedException | ExecutionException | IOException e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1001;
                    msg.sendToTarget();
                    e.printStackTrace();
                }
            }
        });
        saveThread.start();
        // The prompt closes as soon as the worker starts, without waiting for its result.
        dialog.dismiss();
    }


    void cancelDialog(View view) {
        dialog.dismiss();
    }

    // 保存图片到系统图库
    public static void saveBitmapToGallery(Context context, Bitmap bmp) throws IOException {
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // 其次把文件插入到系统图库
        try {
            // A FileNotFoundException from the MediaStore insert is only logged. The JPEG is
            // already on disk, so the method still returns normally and the save counts as a
            // success.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }
}
