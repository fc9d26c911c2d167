/*
 * Fetches the pick-up record for one id and passes it to the view's roll-call display; failures
 * show the server message as a toast.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.PickUpModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.pickup.PickUpView;

public class PickUpPresenter extends BasePresenter<PickUpView> {

    public void loadPickUp(String pickUpId) {
        // Url.PICK_UP places the id into the request path.
        ApiClient.getInstance().execute(new GetNormalRequest(Url.PICK_UP(pickUpId), PickUpModule.class), new ApiCallback<PickUpModule>() {
            @Override
            public void onSuccess(PickUpModule data, String msg) {
                if (getView() != null & data != null) {
                    getView().showRollcall(data);
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Concatenating with "" shows "null" when the message is null.
                if (getView() != null) {
                    getView().showToast("" + msg);
                }
            }
        });
    }
}
