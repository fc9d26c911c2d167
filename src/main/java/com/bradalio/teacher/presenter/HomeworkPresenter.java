/*
 * Drives a homework-publishing screen. It fetches the subject list and an image-upload token,
 * uploads the chosen images through the Qiniu UploadManager, and posts the finished homework. The
 * expected order is loadImageToken, then uploadImages with that token, then buildHomeworkParams
 * with the joined image names, then submitHomework. Every upload's completion goes through
 * onUploadResult, which appends to one shared StringBuilder and reports the names once all of them
 * have arrived.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.ImgTokenModule;
import com.bradalio.teacher.module.Iml.SubjectListModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.error_manager.HomeworkView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkPresenter extends BasePresenter<HomeworkView> {

    public void loadSubjects() {
        // Failures are dropped silently, and the view only hears about a non-null successful list.
        ApiClient.getInstance().execute(
                new GetNormalRequest(
                        Url.SUBJECT,SubjectListModule.class),new ApiCallback<SubjectListModule>() {
                    @Override
                    public void onSuccess(SubjectListModule data, String msg) {
                        if (getView() != null && data != null) {

                            getView().showSubjectList(data);
                        }

                    }

                    @Override
                    public void onFailure(int errCode, String msg) {

                    }
                });
    }

    /**
     * On failure this shows the server message and dismisses progress; on success the next step is
     * left to the view's onPublishSuccess.
     */
    public void submitHomework(HashMap<String, Object> params){
        ApiClient.getInstance().execute(
                new PostNormalRequest(
                        Url.PUBLISH_ERROR_TOPIC,params,CommonModule.class),new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        if (getView() != null ) {
                            getView().onPublishSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null ) {
                            getView().showToast(""+msg);
                            getView().dismissProgress();
                        }

                    }
                });
    }

    /**
     * The images value is meant to be the comma-joined name list from uploadImages, or "" when no
     * images were picked.
     */
    public HashMap<String, Object> buildHomeworkParams(String content,String images, int sid, int student_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("images", images);
        params.put("sid", sid);
        params.put("student_id", student_id);
        return params;
    }



    /**
     * The token delivered here is the one uploadImages passes to each UploadManager.put call.
     */
    public void loadImageToken(){

        ApiClient.getInstance().execute(
                new GetNormalRequest(
                        Url.IMG_TOKEN,ImgTokenModule.class),new ApiCallback<ImgTokenModule>() {
                    @Override
                    public void onSuccess(ImgTokenModule data, String msg) {
                        if (getView() != null ) {
                            getView().showUploadToken(data.getToken());
                        }

                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null ) {

                        }

                    }
                });

    }
    public void uploadImages(List<String> imgPathList, UploadManager uploadManager, String token){

        // Every upload callback started below shares this builder, so it gathers one "name," entry
        // per successful upload.
        final StringBuilder imgUrl = new StringBuilder();

        Log.i("TAG","--"+imgPathList.size());

        // With no images the view gets "" at once, so a text-only homework skips uploading
        // entirely.
        if ((getView() != null && imgPathList.size() == 0)){
            Log.i("TAG","文字控");
            getView().onImagesUploaded("");
        }else if (getView() != null && imgPathList.size() > 0){

            for (int i = 0; i < imgPathList.size(); i++) {
                // Each result, in whatever order the uploads finish, goes to onUploadResult with
                // the same builder and path list.
                uploadManager.put(imgPathList.get(i), null, token,
                        (key, info, response) -> onUploadResult(imgUrl, imgPathList, key, info, response), null);

            }

        }

    }
     /**
      * count is local to each call and is rebuilt by scanning the whole shared builder, so it
      * covers every name appended so far.
      */
     void onUploadResult(StringBuilder imgUrl, List imgPathList,String key, ResponseInfo info, final JSONObject response){

        int count = 0;
        if (info.isOK()) {

            Log.i("qiniu", "Upload Success");
        } else {
            Log.i("qiniu", "Upload Fail");
        }

        Log.i("qiniu", response + "");
        // A missing body or a missing "data" field shows an error toast and appends nothing. With
        // several images the comma count then cannot reach the list size, so onImagesUploaded is
        // not called.
        if (response == null || !response.has("data")) {
            if (getView() != null) {
                getView().showToast("图片上传失败");
                getView().dismissProgress();
            }
            return;
        }
        //图片名字逗号隔开
        try {
            // The "data" field holds a JSON string, so it is parsed a second time to read "name".
            String imageDetail = response.getString("data");
            JSONObject jsonObject = new JSONObject(imageDetail);
            String name = jsonObject.getString("name");
            imgUrl.append(name + ",");

            Log.i("TAG", imgUrl.toString());

            // When names contain no commas, each entry adds exactly one. For example, "a,b,c,"
            // gives a count of 3.
            for (int i = 0; i < imgUrl.length(); i++) {
                if (imgUrl.substring(i, i + 1).equals(",")) {
                    count++;
                }

            }
            Log.i("TAG", "" + count);

            // A single image is reported on its first good result. With three paths, only the
            // callback that sees a count of 3 reports. The string keeps its trailing comma.
            if (imgPathList.size() == 1 && getView() != null) {
                getView().onImagesUploaded(imgUrl.toString());
            } else if (imgPathList.size() > 1 && getView() != null ) {
                if (count == imgPathList.size() && imgUrl != null){
                    getView().onImagesUploaded(imgUrl.toString());
                }
            }

        } catch (JSONException e) {
            // A malformed payload is only printed, and the view is not told.
            e.printStackTrace();
        }

    }

}
