/*
 * Robolectric tests that build an ActionSheetDialog on a started Activity and read its parts back
 * through resource ids. The first test sets the header and a confirm listener, shows the dialog,
 * and checks the default button labels. It then checks that confirm runs its listener while the
 * dialog stays up, and that cancel dismisses it. The second test uses the visibility setters,
 * setContent, setButtonTexts and a cancel click listener, and checks they change the same views
 * without calling show().
 */
package com.bradalio.teacher.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bradalio.teacher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The confirm dialog's header, default buttons, hidden cancel and listeners. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {
    private ActionSheetDialog dialog;

    @Before
    public void setUp() {
        // @Before gives each test a fresh dialog, so listeners and visibility set in one test
        // never reach the other.
        dialog = new ActionSheetDialog(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private TextView view(int id) {
        // The cast assumes every id looked up here is a TextView; any other view type throws
        // ClassCastException.
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void cancelDismissesByDefaultAndConfirmCallsItsListener() {
        // A one-element array lets the lambda record the click, since captured locals must be
        // effectively final.
        boolean[] confirmed = {false};
        dialog.setTitle("版本: 2.0");
        dialog.setMessage("新功能");
        dialog.setConfirmListener(v -> confirmed[0] = true);
        dialog.show();
        assertEquals("版本: 2.0", view(R.id.action_sheet_title).getText().toString());
        assertEquals("取消", view(R.id.action_sheet_cancel).getText().toString());
        assertEquals("确定", view(R.id.action_sheet_confirm).getText().toString());

        view(R.id.action_sheet_confirm).performClick();
        assertTrue(confirmed[0]);
        // The confirm listener does not dismiss, so the dialog is still showing after the confirm
        // click.
        assertTrue(dialog.isShowing());
        view(R.id.action_sheet_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHidesCancelAndOtherSpellingsSetTheSameParts() {
        boolean[] cancelled = {false};
        dialog.setCancelVisibility(View.GONE);
        dialog.setTitleVisibility(View.GONE);
        dialog.setContent("是否保存图片");
        dialog.setButtonTexts("下次再说", "立即升级");
        // The cast selects the View.OnClickListener overload rather than Dialog's
        // DialogInterface.OnCancelListener one.
        dialog.setOnCancelListener((View.OnClickListener) v -> cancelled[0] = true);
        assertEquals(View.GONE, view(R.id.action_sheet_cancel).getVisibility());
        assertEquals(View.GONE, view(R.id.action_sheet_title).getVisibility());
        assertEquals("是否保存图片", view(R.id.action_sheet_content).getText().toString());
        assertEquals("立即升级", view(R.id.action_sheet_confirm).getText().toString());
        // performClick runs the listener even on a GONE view, so the hidden cancel button can
        // still be checked.
        view(R.id.action_sheet_cancel).performClick();
        assertTrue(cancelled[0]);
    }
}
