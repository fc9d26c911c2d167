/*
 * Loads the teacher's classroom list from the fixed CLASS_ROOM_LIST URL and shows it in
 * ClassRoomView, or shows a toast with the server message on failure.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.class_notice.ClassRoomView;

public class MyClassRoomPresenter extends BasePresenter<ClassRoomView> {

    public void loadMyClass(){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.CLASS_ROOM_LIST
                        , MyClassRoomModule.class),
                new ApiCallback<MyClassRoomModule>() {
                    @Override
                    public void onSuccess(MyClassRoomModule result, String msg) {
                        // The list is shown only when the module carries a getClassX value and a
                        // view is still attached.
                        if(result.getClassX() != null && getView() != null){
                            getView().showClassRooms(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            // The empty-string prefix turns a null message into the text "null"
                            // instead of passing null.
                            getView().showToast(""+msg);
                        }
                    }
                }
        );
    }
}
