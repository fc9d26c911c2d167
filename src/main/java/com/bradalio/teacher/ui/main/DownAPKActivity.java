/*
 * Shows the progress of an APK download whose URL arrives in the launching intent. onCreate hands
 * that URL and the external storage root to the download presenter. onResultCode is the
 * ResultCodeView callback this activity supplies as its view. It packs each code into a message
 * for ProgressHandler, so the progress view is updated on the handler's thread. Every code is
 * drawn as progress, and the code -100 also switches the view to its error state.
 */
package com.bradalio.teacher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pitt.library.fresh.FreshDownloadView;
import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.DownloadPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

import java.lang.ref.WeakReference;

public class DownAPKActivity extends BaseActivity implements  ResultCodeView{

    @Bind(R.id.down_progress)
    FreshDownloadView mDownProgress;

    /**
     * Built while the activity is constructed on the main thread, so this handler's messages are
     * handled there whichever thread calls onResultCode.
     */
    private ProgressHandler handler = new ProgressHandler(this);

    /**
     * Static, with only a weak reference to the activity, so messages still in the queue do not
     * keep a finished activity alive.
     */
    static class ProgressHandler extends Handler {

        WeakReference<DownAPKActivity> activityRef;

        public ProgressHandler(DownAPKActivity activity){
            activityRef = new WeakReference<DownAPKActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message still queued when the activity is gone has no view to update.
            DownAPKActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // obj holds the boxed code set in onResultCode. For example, code 42 redraws the bar
            // at 42, and -100 is passed to upDateProgress before showDownloadError runs below.
            int progress = (int) msg.obj;
            activity.mDownProgress.upDateProgress(progress);

            switch (msg.what){

                case -100:

                    activity.mDownProgress.showDownloadError();

                    break;
            }

        }

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    /**
     * Stores the URL under the key that onCreate reads back; if the extra is missing,
     * getStringExtra yields null and that null reaches the presenter.
     */
    public static void start(Context context,String url) {

        Intent intent = new Intent(context, DownAPKActivity.class);
        intent.putExtra("down_url",url);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_down_apk);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // The cast on the next call only holds because newPresenter returns a DownloadPresenter;
        // the file goes under the root of external storage.
        String url = getIntent().getStringExtra("down_url");

        ((DownloadPresenter) presenter).downloadApk(this, Environment.getExternalStorageDirectory().getAbsolutePath(),url);

    }

    @Override
    public String getPageTitle() {
        return "";
    }


    public DownloadPresenter newPresenter() {
        return new DownloadPresenter();
    }


    public ResultCodeView newView() {
        return this;
    }

    @Override
    public void onResultCode(int resultCode) {

        // obtainMessage targets this handler and leaves what at 0, so only -100 gets a nonzero
        // what. For example, code 42 goes out with what 0 and only updates the progress.
        Message msg = handler.obtainMessage();

        msg.obj = resultCode;

        if (resultCode == -100) {

            msg.what = resultCode;


            msg.sendToTarget();
        } else {
            msg.sendToTarget();
        }


    }
}
