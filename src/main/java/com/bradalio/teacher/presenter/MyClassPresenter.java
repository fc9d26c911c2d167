/*
 * Loads the class-room list from Url.CLASS_ROOM_LIST and binds it to PowerView, or shows the
 * failure message as a toast.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.state.PowerView;

public class MyClassPresenter extends BasePresenter<PowerView> {

    // 网络请求：我的班级
    public void loadMyClass() {
        GetNormalRequest request = new GetNormalRequest(Url.CLASS_ROOM_LIST, MyClassRoomModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<MyClassRoomModule>() {
            @Override
            public void onSuccess(MyClassRoomModule response, String tag) {
                // Binding happens only when the response carries a class list (getClassX() is
                // non-null) and a view is attached. Otherwise the result is dropped without any
                // message to the user.
                if (response.getClassX() != null && getView() != null) {
                    // 绑定数据
                    getView().bindModule(response);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast("" + message);
                }
            }
        });
    }
}
