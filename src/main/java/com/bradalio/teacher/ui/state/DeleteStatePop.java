/*
 * Shows the delete confirmation layout for a posted state: confirming returns result code 4002
 * with an empty Intent, and each of the three paths closes the screen with the same custom
 * transition.
 */
package com.bradalio.teacher.ui.state;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;

public class DeleteStatePop extends Activity{

    @Bind(R.id.state_delete_pop_view)
    View stateDeletePopView;
    @Bind(R.id.state_delete_pop)
    TextView stateDeletePop;
    @Bind(R.id.state_delete_pop_cancel)
    TextView stateDeletePopCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_state_pop);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.state_delete_pop_view, R.id.state_delete_pop, R.id.state_delete_pop_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.state_delete_pop_view:
                finish();
                // Called right after finish, overridePendingTransition applies
                // upload_activity_open as the enter animation of the screen revealed beneath and
                // 0, meaning none, as this screen's exit.
                overridePendingTransition(R.anim.upload_activity_open,0);
                break;
            case R.id.state_delete_pop:
                // The code differs from DeleteReplyPop's 4001, so a caller checking resultCode can
                // tell which popup was confirmed.
                setResult(4002,new Intent());
                finish();
                overridePendingTransition(R.anim.upload_activity_open,0);
                break;
            case R.id.state_delete_pop_cancel:
                finish();
                overridePendingTransition(R.anim.upload_activity_open,0);
                break;
        }
    }
}
