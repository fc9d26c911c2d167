/*
 * Publishes a homework in three steps driven by the view. requestUploadToken fetches an upload
 * token. uploadImages sends each photo through qiniu's UploadManager with that token and collects
 * the returned names. submitHomeWork then posts the map from buildHomeWorkParams. Each step
 * reports to the attached PublishHomeWorkView, and the token and the joined names must come back
 * from the earlier steps before the later ones can use them.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.ImgTokenModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.homework.PublishHomeWorkView;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 添加作业: upload token, photo upload to qiniu, then the homework itself.
 */
public class HomeWorkPublishPresenter extends BasePresenter<PublishHomeWorkView> {

    public void requestUploadToken() {
        // Only onSuccess is overridden here, so a failed token request calls no view method from
        // this presenter.
        ApiClient.getInstance().execute(new GetNormalRequest(Url.IMG_TOKEN, ImgTokenModule.class), new ApiCallback<ImgTokenModule>() {
            @Override
            public void onSuccess(ImgTokenModule data, String msg) {
                if (getView() != null && data != null) {
                    getView().setUploadToken(data.getToken());
                }
            }
        });
    }

    /**
     * Gives the view the uploaded names as "k1,k2," once every upload has succeeded ("" without photos).
     * A failed upload is reported and nothing is sent.
     */
    public void uploadImages(List<String> paths, UploadManager uploadManager, String token) {
        final StringBuilder names = new StringBuilder();
        // The one-element array lets the lambdas increment a shared counter, because captured
        // locals must be effectively final.
        final int[] answered = {0};
        // With no paths the loop below does nothing, so the empty result is reported here at once.
        if (paths.isEmpty() && getView() != null) {
            getView().onImagesUploaded("");
        }
        for (String path : paths) {
            // One completion lambda is registered per path. All of them share names and answered,
            // so names collect in the order uploads finish, not in the order of paths.
            uploadManager.put(path, null, token, (key, info, response) -> {
                // A missing response, or one without a data object, counts as a failed upload.
                JSONObject data = response == null ? null : response.optJSONObject("data");
                if (data == null) {
                    if (getView() != null) {
                        getView().showToast("图片上传失败");
                        getView().dismissProgress();
                    }
                    // Returning without counting keeps answered below paths.size(). For example,
                    // with 3 paths where the second fails, answered stops at 2 and
                    // onImagesUploaded never fires for that batch. Each failure shows its own
                    // toast.
                    return;
                }
                names.append(data.optString("name")).append(",");
                // The pre-increment counts this success before comparing. With 2 paths, the second
                // success makes answered 2 and hands over the joined names.
                if (++answered[0] == paths.size() && getView() != null) {
                    getView().onImagesUploaded(names.toString());
                }
            }, null);
        }
    }

    public HashMap<String, Object> buildHomeWorkParams(String content, String images, int studentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("images", images);
        params.put("student_id", studentId);
        return params;
    }

    public void submitHomeWork(HashMap<String, Object> params) {
        // On success the progress is not dismissed here, unlike on the failure path.
        ApiClient.getInstance().execute(new PostNormalRequest(Url.ADD_HOME_WORK, params, CommonModule.class), new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                if (getView() != null) {
                    getView().onPublishSuccess();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView() != null) {
                    // A null message becomes the text "null" through the string concatenation.
                    getView().showToast("" + msg);
                    getView().dismissProgress();
                }
            }
        });
    }
}
