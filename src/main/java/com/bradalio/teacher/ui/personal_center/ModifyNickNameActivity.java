/*
 * Lets the user edit a nickname and hands it back to the calling screen. The current nickname
 * arrives in the "original_nickname" extra and is prefilled with the cursor at its end. A
 * TextWatcher tracks the length and warns at 200 characters. The right-hand save button returns
 * the text under result code 150 with the "nickName" extra, or shows a toast when the field is
 * empty.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class ModifyNickNameActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.modify_nick_name)
    EditText modifyNickName;
    private int length = 0;
    private String originalNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_nick_name);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        originalNickname = getIntent().getStringExtra("original_nickname");
        if (originalNickname != null) {
            // Sets the cursor position, so for example "Tom" puts the cursor after index 3.
            // Without the extra, length stays 0 and the cursor sits at the start.
            length = originalNickname.length();
            modifyNickName.setText(originalNickname + "");
        }
        // The watcher is added after the prefill, so setting the original text does not trigger
        // it.
        modifyNickName.addTextChangedListener(this);
        modifyNickName.setSelection(length);
    }

    @Override
    public String getPageTitle() {
        return "昵称";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // Only an empty field is rejected. Whitespace-only text is still returned.
        if (modifyNickName.getText().length() != 0) {
            Intent data = new Intent();
            data.putExtra("nickName", modifyNickName.getText().toString());
            setResult(150, data);
            finish();
        } else showToast("请填写内容");
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    protected String getRightBtnText() {
        return "保存";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps length equal to the current text length.
        length = s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only warns at 200 or more characters. The text itself is not shortened.
        if (s.length() >= 200) {
            showToast("字数已超出限制");
        }
    }
}
