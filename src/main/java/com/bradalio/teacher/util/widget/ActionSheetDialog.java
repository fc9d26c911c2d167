package com.bradalio.teacher.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradalio.teacher.R;

/**
 * A confirm dialog: a header title, a body text, a cancel and a confirm button. Cancel dismisses
 * the dialog until a cancel listener is set; the confirm listener decides itself whether to
 * dismiss. The setters come in several spellings, all used by callers.
 */
public class ActionSheetDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;

    public ActionSheetDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_action_sheet);
        titleView = (TextView) findViewById(R.id.action_sheet_title);
        contentView = (TextView) findViewById(R.id.action_sheet_content);
        cancelView = (TextView) findViewById(R.id.action_sheet_cancel);
        confirmView = (TextView) findViewById(R.id.action_sheet_confirm);
        cancelView.setOnClickListener(v -> dismiss());
    }

    /** Sets the dialog's own header, not the window title. */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setMessage(String message) {
        contentView.setText(message);
    }

    public void setContentText(String message) {
        setMessage(message);
    }

    public void setContent(String message) {
        setMessage(message);
    }

    public void setCancelVisibility(int visibility) {
        cancelView.setVisibility(visibility);
    }

    public void setButtons(String cancelText, String confirmText) {
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        setButtons(cancelText, confirmText);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }
}
