/*
 * Publishes a new dynamic with optional images. The view first gets an upload token from
 * loadUploadToken, and uploadImages then sends each file through the Qiniu UploadManager with that
 * token. Once every upload has reported a name, the joined names go back through onImagesUploaded.
 * publishTopic then posts the map built by buildTopicParams to Url.PUBLISH_STATE.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.ImgTokenModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.state.StateMessageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicPresenter extends BasePresenter<StateMessageView> {

    /**
     * 构建发布动态请求参数
     *
     * @param uid        学校id
     * @param uid_type   学校身份认证
     * @param content    发布内容
     * @param images     上传图片
     * @param recipients 发布对象
     */
    public HashMap<String, Object> buildTopicParams(int uid, int uid_type, String content, String images, String recipients) {
        // recipients is stored under the key "classes", not under "recipients".
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("uid_type", uid_type);
        params.put("content", content);
        params.put("images", images);
        params.put("classes", recipients);
        return params;
    }

    /**
     * 网络请求：发布动态
     */
    public void publishTopic(HashMap<String, Object> params) {
        PostNormalRequest request = new PostNormalRequest(Url.PUBLISH_STATE, params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().onPublished();
                    // params is captured by the callback, so it must stay effectively final; the
                    // log line reads the same map after the post.
                    Log.i("TAG", params.get("classes") + "");
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showError(message);
                }
            }
        });
    }

    /**
     * 网络请求：获取图片上传Token
     */
    public void loadUploadToken() {
        GetNormalRequest request = new GetNormalRequest(Url.IMG_TOKEN, ImgTokenModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<ImgTokenModule>() {
            @Override
            public void onSuccess(ImgTokenModule response, String tag) {
                if (getView() != null) {
                    // Only the token string is passed on, and the view must keep it to hand to
                    // uploadImages.
                    getView().onUploadToken(response.getToken());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    // 上传图片到七牛云
    public void uploadImages(List<String> files, UploadManager uploadManager, String token) {
        final StringBuilder builder = new StringBuilder();
        Log.i("TAG", "--" + files.size());
        // An empty list skips uploading and reports an empty string at once, so text-only posts
        // reach onImagesUploaded too. With no view attached, nothing is uploaded at all.
        if (getView() != null && files.size() == 0) {
            Log.i("TAG", "文字控");
            getView().onImagesUploaded("");
        } else if (getView() != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                // Each completion handler shares one StringBuilder and the full list, which is how
                // the completions can tell when the last file is done.
                UpCompletionHandler callback = TopicUploadCallback.create(this, builder, files);
                uploadManager.put(files.get(i), null, token, callback, null);
            }
        }
    }

    /**
     * Takes an upload's key, ResponseInfo and JSON reply, plus the shared builder and file list. A
     * failed upload shows its error and returns without appending, so the count below never
     * reaches the list size and onImagesUploaded is not called for that batch.
     */
    void onImageUploaded(StringBuilder builder, List files, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            Log.i("qiniu", "Upload Success");
        } else {
            Log.i("qiniu", "Upload Fail");
            if (getView() != null) {
                getView().showError("" + info.error);
            }
            return;
        }
        Log.i("qiniu", response + "");
        try {
            String iamgeDetail = response.getString("data");
            JSONObject imageName = new JSONObject(iamgeDetail);
            String image = imageName.getString("name");
            // Names are appended in the order completions arrive, each followed by a comma; for
            // example, after two of three uploads the builder holds "a,b,".
            builder.append(image + ",");
            Log.i("TAG", builder.toString());
            int size = 0;
            // Counting commas gives the number of finished uploads. With three files, the third
            // success makes "a,b,c," and size 3, which equals files.size() and releases the
            // string, trailing comma included.
            for (int i = 0; i < builder.length(); i++) {
                if ((builder.substring(i, i + 1)).equals(",")) {
                    size++;
                }
            }
            Log.i("TAG", size + "");
            // A single file is reported straight after its one success, without the count check.
            if (files.size() == 1 && getView() != null) {
                getView().onImagesUploaded(builder.toString());
            } else if (files.size() > 1 && getView() != null && size == files.size() && builder != null) {
                getView().onImagesUploaded(builder.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
