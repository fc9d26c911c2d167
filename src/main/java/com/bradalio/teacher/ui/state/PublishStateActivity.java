/*
 * Composes a post from text, up to nine photos and a chosen audience of classes, then publishes it
 * through TopicPresenter. Picked photos are compressed as soon as the picker returns and tracked
 * by original path. On send, the compressed files are gathered in the layout's order and uploaded;
 * the presenter then calls onImagesUploaded, which publishes, and onPublished or showError ends
 * the round. The upload token requested in onCreate is passed to the upload as last received by
 * onUploadToken.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import compress.image.core.CompressListener;
import compress.image.core.ImageCompressor;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.TopicPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.util.UnicodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布话题
 */
public class PublishStateActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, StateMessageView {
    @Bind(R.id.state_publish_edit_tv)
    EditText statePublishEditTv;
    @Bind(R.id.person_)
    TextView person;
    @Bind(R.id.publish_state_bar)
    LinearLayout publishStateBar;

    /**
     * Paths of the compressed images to upload, rebuilt in the photo layout's order on send.
     */
    List<String> photoPaths = new ArrayList<>();
    /** The compressed file of each picked photo, by the photo's path in the layout. */
    private Map<String, String> compressedPaths = new HashMap<>();
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    /**
     * Encoded post text, set in onRightBtnClick and reused by onImagesUploaded when the text is
     * 255 characters or fewer.
     */
    private String content;
    private UploadManager uploadManager;
    private String uploadToken;
    /**
     * Paths returned by the latest picker round, the batch handed to compressImages.
     */
    private List<String> selectedPhotos;
    private StringBuilder classIdsBuilder;
    /**
     * Comma-joined ids of the chosen classes, or empty when all classes are chosen; sent with
     * every publish.
     */
    private String classIds = "";
    /**
     * Cleared when a send starts and set again once publishing succeeds or fails, so repeat taps on
     * send cannot start a second upload.
     */
    boolean canSubmit = true;

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter();
    }

    @Override
    public StateMessageView createView() {
        return PublishStateActivity.this;
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    protected String getRightBtnText() {
        return "发送";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view and binding come before super.onCreate, so the bound fields are already set
        // while the base class's onCreate runs.
        setContentView(R.layout.activity_publish_state);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        requestCameraPermission();
        requestStoragePermission();

        // One UploadManager with default configuration serves every upload from this screen, and
        // the token request is made here, before any send.
        Configuration config = new Configuration.Builder()
                .build();
        uploadManager = new UploadManager(config);
        ((TopicPresenter) presenter).loadUploadToken();
        statePublishEditTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Nine is the layout's cap; choosePhoto asks the picker only for the slots still free.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the picker: new paths are appended to the layout and compressed at once.
        // Request 2 is the preview, whose returned list replaces the layout's data;
        // compressedPaths is keyed by path, so reordered photos still map correctly on send.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
            selectedPhotos = BGAPhotoPickerActivity.getSelectedImages(data);
            compressImages(selectedPhotos);

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }

        // Codes 301 and 302 come from the class picker started with request 201 and are checked by
        // resultCode alone. Example: a list of 3, 7 and 12 builds "3,7,12," and the trailing comma
        // is cut, giving "3,7,12"; an empty or missing list means all classes.
        if (resultCode == 301) {

            ArrayList<Integer> class_list = data.getIntegerArrayListExtra("class_list");

            if (class_list != null && class_list.size() > 0) {
                classIdsBuilder = new StringBuilder();
                for (int i = 0; i < class_list.size(); i++) {

                    classIdsBuilder.append(class_list.get(i) + ",");
                }
                classIds = classIdsBuilder.substring(0, classIdsBuilder.length() - 1);
                person.setText("部分班级");
            } else {
                classIds = "";
                person.setText("全部班级");
            }
        }
        // 302 resets the audience to all classes and clears classIds.
        if (resultCode == 302) {
            person.setText("全部班级");
            classIds = "";
        }

    }

    /**
     * Compresses one batch of picked photos with gear 4 and max size 200 as passed to the
     * compressor, recording each result against its original path.
     */
    public void compressImages(List<String> mList) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            files.add(new File(mList.get(i)));
        }

        // Compression runs asynchronously. The progress bar shows while it runs and hides when it
        // ends; on success each compressed file is appended to photoPaths.
        ImageCompressor.compress(this, files)
                .setGear(4)
                .setMaxSize(200).launch(new CompressListener() {
            @Override
            public void onStart() {
                publishStateBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<File> compressFiles) {
                // Pairs each output with the input at the same index, so it relies on the
                // compressor returning one file per input in input order; onRightBtnClick reads
                // these pairs on send.
                for (int i = 0; i < compressFiles.size(); i++) {
                    Log.i("TAG", "" + compressFiles.get(i).getAbsolutePath());

                    photoPaths.add(compressFiles.get(i).toString());
                    compressedPaths.put(mList.get(i), compressFiles.get(i).toString());
                }
                publishStateBar.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Photos that could not be compressed would not be sent, so they leave the layout.
                for (String photo : mList) {
                    // lastIndexOf takes the newest occurrence, which is the one this batch
                    // appended if the same path was picked twice.
                    int index = mPhotosSnpl.getData().lastIndexOf(photo);
                    if (index >= 0) mPhotosSnpl.removeItem(index);
                }
                publishStateBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    /**
     * 发布成功
     */
    @Override
    public void onPublished() {
        canSubmit = true;
        publishStateBar.setVisibility(View.GONE);
        showToast("发布成功");
        // Subscribers on the default EventBus receive the string "publish_success" before this
        // screen closes.
        org.greenrobot.eventbus.EventBus.getDefault().post("publish_success");
        finish();
    }

    /**
     * 发布失败: the message is shown and sending is enabled again.
     */
    @Override
    public void showError(String message) {
        canSubmit = true;
        publishStateBar.setVisibility(View.GONE);
        showToast(message);
    }

    /**
     * 获取token成功
     */
    @Override
    public void onUploadToken(String data) {
        uploadToken = data;
    }

    /**
     * 图片上传后发布话题
     */
    @Override
    public void onImagesUploaded(String data) {
        SharedPreferences sp = getSharedPreferences("baby_id", MODE_PRIVATE);
        // uid falls back to 0 when no login id is stored in the "baby_id" preferences.
        int uid = sp.getInt("login_uid", 0);
        // Over 255 characters, content is re-encoded from the first 255 characters only; otherwise
        // it keeps the full encoded text from onRightBtnClick. A non-empty data string loses its
        // last character before buildTopicParams, and an empty one sends no images.
        if (statePublishEditTv.getText().length() > 255) {
            content = UnicodeUtils.encodeUnicode(statePublishEditTv.getText().toString().substring(0, 255));
            if (data.equals("")) {
                ((TopicPresenter) presenter).publishTopic(((TopicPresenter) presenter).buildTopicParams(uid, 1, content, "", classIds));
            } else {
                ((TopicPresenter) presenter).publishTopic(((TopicPresenter) presenter).buildTopicParams(uid, 1, content, data.substring(0, data.length() - 1), classIds));
            }
        } else {
            if (data.equals("")) {
                ((TopicPresenter) presenter).publishTopic(((TopicPresenter) presenter).buildTopicParams(uid, 1, content, "", classIds));
            } else {
                ((TopicPresenter) presenter).publishTopic(((TopicPresenter) presenter).buildTopicParams(uid, 1, content, data.substring(0, data.length() - 1), classIds));
            }
        }

    }

    @Override
    public void onRightBtnClick(View v) {
        // While the bar shows, photos are still being compressed (or the post is being sent), and
        // a send now would leave them out.
        if (publishStateBar.getVisibility() == View.VISIBLE) return;
        // Rebuilt in the layout's current order, so sorting, preview edits and deletions all reach
        // the upload; photos with no compressed file yet are left out.
        photoPaths.clear();
        for (String photo : mPhotosSnpl.getData()) {
            if (compressedPaths.containsKey(photo)) photoPaths.add(compressedPaths.get(photo));
        }
        content = UnicodeUtils.encodeUnicode(statePublishEditTv.getText().toString());
        // The check runs on the encoded text. Only empty text with no compressed photos is
        // rejected.
        if (content.length() == 0 && photoPaths.size() == 0) {
            showToast("请说一些有趣的事情");
        } else {
            if (canSubmit) {
                // Cleared before the upload starts and set back only by onPublished or showError;
                // showing the bar also makes the guard at the top return early.
                canSubmit = false;
                ((TopicPresenter) presenter).uploadImages(photoPaths, uploadManager, uploadToken);
                publishStateBar.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.person_)
    public void onClick() {
        // Request 201; the answer is read in onActivityResult by result codes 301 and 302.
        startActivityForResult(new Intent(PublishStateActivity.this, StatePowerActivity.class), 201);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishStateActivity.class);
        // NEW_TASK lets callers without an activity context start this screen, and
        // EXCLUDE_FROM_RECENTS keeps its task out of the recent apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choosePhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        // Removing by value drops that photo's compressed file from photoPaths; its
        // compressedPaths entry stays, but the send-time rebuild reads only photos still in the
        // layout.
        photoPaths.remove(compressedPaths.get(model));
    }


    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview opens on the tapped position with the layout's current list and maximum; the
        // edited list comes back as request 2.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this,
                mPhotosSnpl.getMaxItemCount(), models, models, position, false),
                2);
    }

    // 选择发布图片
    private void choosePhoto() {
        // The picker may return only the free slots, e.g. 4 photos in the layout leave 9 minus 4 =
        // 5; camera shots are saved under BGAPhotoPickerTakePhoto in external storage, and the
        // result comes back as request 1.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this,
                new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto"),
                mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), 1);
    }


}
