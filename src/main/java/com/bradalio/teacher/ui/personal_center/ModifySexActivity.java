/*
 * Offers a male/female choice and returns it to the caller through the result code. Choosing man
 * sets result 601 with extra "man" = 0, and choosing woman sets 602 with extra "woman" = 1.
 * Tapping the view area or cancel closes without setting a result, using the close animation.
 */
package com.bradalio.teacher.ui.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;

public class ModifySexActivity extends Activity {
    @Bind(R.id.view)
    View view;
    @Bind(R.id.man)
    TextView man;
    @Bind(R.id.woman)
    TextView woman;
    @Bind(R.id.cancel)
    TextView cancel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sex);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.view, R.id.man, R.id.woman, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view:
                finish();
                // Zero means no enter animation for the screen underneath, so only the closing
                // animation plays.
                overridePendingTransition(0, R.anim.upload_activity_close);
                break;
            case R.id.man:
                Intent data = new Intent();
                data.putExtra("man", 0);
                setResult(601, data);
                finish();
                break;
            case R.id.woman:
                Intent data1 = new Intent();
                data1.putExtra("woman", 1);
                setResult(602, data1);
                finish();
                break;
            case R.id.cancel:
                finish();
                overridePendingTransition(0, R.anim.upload_activity_close);
                break;
        }
    }
}
