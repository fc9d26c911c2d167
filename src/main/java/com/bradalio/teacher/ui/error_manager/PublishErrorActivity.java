/*
 * Lets the user write a wrong-question entry for one student, attach up to nine photos and pick a
 * subject, then uploads the photos and submits the entry through HomeworkPresenter. onCreate reads
 * the student from the intent and asks the presenter for the subject list and an upload token,
 * which come back through showSubjectList and showUploadToken. Each batch of picked photos is
 * compressed, and compressedPaths records each result. On save, matchPhotoPathsToGrid rebuilds
 * photoPaths from the grid, the presenter uploads them, and onImagesUploaded submits the text,
 * photo id, subject and student. publishStateBar also works as a busy flag that blocks saving
 * while compression or saving runs.
 */
package com.bradalio.teacher.ui.error_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import compress.image.core.CompressListener;
import compress.image.core.ImageCompressor;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.SubjectListModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.HomeworkPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.UnicodeUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishErrorActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate,HomeworkView {
    /**
     * The two request codes tell the picker's result apart from the preview's in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private String errorContent;
    @Bind(R.id.publish_error_et)
    EditText mPublishErrorEt;
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @Bind(R.id.publish_error_selector_subject_rv)
    RecyclerView mPublishErrorSelectorSubjectRv;
    PublishErrorAdapter adapter;
    private String uploadToken;
    private UploadManager uploadManager;
    private List<String> selectedPhotos;
    @Bind(R.id.publish_state_bar)
    LinearLayout publishStateBar;
    /**
     * Read from the launching intent; it is 0 when the extra is missing.
     */
    private int studentId;
    /**
     * Compressed file paths, in the same order as the grid items. The grid can also be reordered,
     * previewed and deleted from, so this is rebuilt from the grid by matchPhotoPathsToGrid on
     * delete and on save.
     */
    List<String> photoPaths=new ArrayList<>();
    /**
     * The compressed path of each picked photo, by the picked path the grid shows.
     */
    private final Map<String,String> compressedPaths=new HashMap<>();
    /**
     * 0 means no subject is chosen, which blocks saving. showSubjectList sets it to the first
     * subject's id to match the adapter's default highlight, and onSubjectSelected replaces it on
     * each tap.
     */
    private int subjectId=0;
    private String studentName;
    /**
     * Blocks a second save while one is running. It is cleared on save and set back in
     * onPublishSuccess, or in dismissProgress when an upload or the submit fails.
     */
    boolean canSubmit=true;

    /**
     * Returns a HomeworkPresenter, which is why every cast of presenter to HomeworkPresenter in
     * this class holds.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_error);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ((HomeworkPresenter) presenter).loadSubjects();
        requestCameraPermission();
        requestStoragePermission();
        studentId = getIntent().getIntExtra("error_student_id", 0);
        studentName = getIntent().getStringExtra("error_student_name");
        ((HomeworkPresenter) presenter).loadImageToken();
        Configuration config = new Configuration.Builder().build();
        uploadManager = new UploadManager(config);
        mPublishErrorEt.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Nine is the grid's cap; pickPhotos asks the picker only for the slots that are still
        // free.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setDelegate(this);
        adapter=new PublishErrorAdapter(this);
        mPublishErrorSelectorSubjectRv.setAdapter(adapter);
        mPublishErrorSelectorSubjectRv.setLayoutManager(new GridLayoutManager(this,3));
        adapter.setOnSubjectSelectedListener(this::onSubjectSelected);
    }

    void onSubjectSelected (View view ,int position,int subjectId){
        this.subjectId=subjectId;
    }

    /**
     * 启动器
     *
     * @param context
     * @param studentId
     */
    public static void start(Context context, int studentId,String studentName) {
        Intent intent = new Intent(context, PublishErrorActivity  .class);
        intent.putExtra("error_student_id", studentId);
        intent.putExtra("error_student_name", studentName);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen, and
        // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the task out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }


    @Override
    public String getPageTitle() {
        // The title is the student's name from the intent, or null if none was passed.
        return studentName;
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes()
    
    {
        return R.mipmap.icon_back;
    }

    @Override
    protected String getRightBtnText() {
        return "保存";
    }
    @Override
    public void onRightBtnClick(View v) {
        // While the bar shows, photos are still being compressed (or the topic is being saved), and
        // a save now would leave them out.
        if (publishStateBar.getVisibility() == View.VISIBLE) return;
        // A drag reports nothing, so the photos and their order are taken from the grid now.
        matchPhotoPathsToGrid();
        // Saving needs text or at least one compressed photo, then a subject.
        if(mPublishErrorEt.length() == 0&&photoPaths.size()==0)
        {
            // Example: empty text with two compressed photos in the grid gives a photoPaths size
            // of 2 and passes this check; subjectId 0 would then stop it at the subject check.
            showToast("请输入错题描述");
        }else if (subjectId==0){
            showToast("请选择科目");
        }else  if (canSubmit){
            // canSubmit drops a repeated tap while the upload runs. Showing the bar also makes the
            // visibility check at the top return early until the save ends.
            canSubmit=false;
                ((HomeworkPresenter) presenter).uploadImages(photoPaths,uploadManager,uploadToken);
            publishStateBar.setVisibility(View.VISIBLE);
        }
    }

    public HomeworkPresenter newPresenter() {
        return new HomeworkPresenter();
    }

    public HomeworkView newView() {
        return this;
    }


    /**
     * A null or empty list is ignored, which leaves subjectId at 0 and saving blocked.
     */
    @Override
    public void showSubjectList(SubjectListModule subjectListModule) {
        if(subjectListModule!=null&&subjectListModule.getSubject().size()>0){
            subjectId=subjectListModule.getSubject().get(0).getId();
            adapter.setSubjects(subjectListModule.getSubject());
        }
    }

    @Override
    public void onPublishSuccess() {
        canSubmit=true;
        publishStateBar.setVisibility(View.GONE);
        showToast("发布成功");
        // Posts the string on the default EventBus for String subscribers before closing;
        // WrongDetailActivity posts the same value after a delete.
        EventBus.getDefault().post("WrongTopicActivity_Pull");
        finish();
    }

    @Override
    public void dismissProgress() {
        // A failed upload or submit ends here, so the user can save again.
        super.dismissProgress();
        canSubmit=true;
        publishStateBar.setVisibility(View.GONE);
    }

    @Override
    public void showUploadToken(String token) {
        // Stored for the next save; each save passes whatever value is here at that moment.
        uploadToken=token;
    }

    @Override
    public void onImagesUploaded(String photoId) {
        // Text longer than 255 characters is cut to its first 255 before encoding, so 300
        // characters become characters 0 to 254. A non-empty photoId loses its last character
        // before it is submitted, and an empty one is sent as an empty string. Every branch builds
        // the params from errorContent, the photo id, subjectId and studentId.
        if (mPublishErrorEt.getText().length()>255){
             errorContent=UnicodeUtils.encodeUnicode(mPublishErrorEt.getText().toString().substring(0,255));
            if (photoId.equals("")){
                ((HomeworkPresenter) presenter).submitHomework(((HomeworkPresenter) presenter).buildHomeworkParams(errorContent,"",subjectId,studentId));
            }else {
            ((HomeworkPresenter) presenter).submitHomework(((HomeworkPresenter) presenter).buildHomeworkParams(errorContent,photoId.substring(0,photoId.length()-1),subjectId,studentId));
        }}else {
             errorContent=UnicodeUtils.encodeUnicode(mPublishErrorEt.getText().toString());
            if (photoId.equals("")){
                ((HomeworkPresenter) presenter).submitHomework(((HomeworkPresenter) presenter).buildHomeworkParams(errorContent,"",subjectId,studentId));
            }else {
                ((HomeworkPresenter) presenter).submitHomework(((HomeworkPresenter) presenter).buildHomeworkParams(errorContent,photoId.substring(0,photoId.length()-1),subjectId,studentId));
            }
        }

    }
    /**
     * 选择图片后，通过这个方法处理选择的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a picker result with RESULT_OK adds photos. The picked paths go into the grid at
        // once and into compression, so the grid can show photos that compressedPaths does not
        // cover yet.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(intent));
            selectedPhotos= BGAPhotoPickerActivity.getSelectedImages(intent);
            compressPhotos(selectedPhotos);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW && intent != null) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(intent));
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        pickPhotos();
    }

    private void pickPhotos() {
        // The picker may return at most the grid's free slots, e.g. 9 − 6 = 3 with six photos
        // shown. Camera shots go to a folder of that name on external storage.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto")
                , mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The resync drops the removed photo's compressed path from photoPaths; compressedPaths
        // keeps its entry.
        mPhotosSnpl.removeItem(position);
        matchPhotoPathsToGrid();
    }

    /**
     * The compressed paths of the grid's photos, in the grid's order. A photo still compressing,
     * or whose compression failed, has none and is left out.
     */
    private void matchPhotoPathsToGrid() {
        // A fresh list each time, so photos gone from the grid drop out. For example, grid [b, a]
        // with only a compressed gives [compressed a].
        photoPaths=new ArrayList<>();
        for (String photo : mPhotosSnpl.getData()) {
            if (compressedPaths.containsKey(photo)) photoPaths.add(compressedPaths.get(photo));
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid's list is passed as both the full set and the selected set, opening at the
        // tapped position; the result returns under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * 压缩选择的图片，并保存压缩后的路径
     * @param photos
     */
    public void compressPhotos(List<String> photos){
        // The files keep the order of photos, because onSuccess pairs results with photos by
        // index.
        List<File> photoFiles = new ArrayList<>();
        for(int i=0;i<photos.size();i++){
            photoFiles.add(new File(photos.get(i)));
        }
        // The callbacks drive publishStateBar: it is shown at start and hidden on success or
        // error, which holds saving back until the batch is done.
        ImageCompressor.compress(this,photoFiles).setGear(4).setMaxSize(200).launch(new CompressListener() {
            @Override
            public void onStart() {
                publishStateBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccess(List<File> fileList) {
                for (int i=0;i<fileList.size();i++){
                    Log.i("TAG", "" + fileList.get(i).getAbsolutePath());
                    // The files come back in the order of the picked photos.
                    compressedPaths.put(photos.get(i), fileList.get(i).toString());
                }
                publishStateBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Photos that could not be compressed would not be uploaded, so they leave the grid.
                for (String photo : photos) {
                    // lastIndexOf finds the newest copy, since addMoreData appended this batch at
                    // the end; an earlier pick of the same path stays. A photo already gone from
                    // the grid gives -1 and is skipped.
                    int index = mPhotosSnpl.getData().lastIndexOf(photo);
                    if (index >= 0) mPhotosSnpl.removeItem(index);
                }
                publishStateBar.setVisibility(View.GONE);
            }
        });
    }
}
