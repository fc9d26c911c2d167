/*
 * Shows a confirmation popup for deleting a reply: a tap on the confirm text returns result code
 * 4001 with an empty Intent to the caller, while a tap on the backdrop view or the cancel text
 * just closes the screen and leaves the default canceled result.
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

public class DeleteReplyPop extends Activity{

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
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.state_delete_pop_view, R.id.state_delete_pop, R.id.state_delete_pop_cancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.state_delete_pop_view:
                finish();
                break;
            case R.id.state_delete_pop:
                setResult(4001,new Intent());
                finish();
                break;
            case R.id.state_delete_pop_cancel:
                finish();
                break;
        }
    }
}
