/*
 * Looks up the organisation name for an org id and shows it, falling back to a default title when
 * the request fails.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.OrgNameModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.student_manage.OrgNameView;

public class OrgPresenter extends BasePresenter<OrgNameView> {

    // 获取orgId对应的orgName
    public void loadOrganization(int orgid) {
        GetNormalRequest request = new GetNormalRequest(Url.getOrganization(orgid), OrgNameModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<OrgNameModule>() {
            @Override
            public void onSuccess(OrgNameModule response, String tag) {
                // A null response is ignored, which leaves whatever title the view already shows.
                // Only a network failure triggers showDefaultTitle.
                if (getView() != null && response != null) {
                    getView().showOrgName(response);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showDefaultTitle();
                }
            }
        });
    }
}
