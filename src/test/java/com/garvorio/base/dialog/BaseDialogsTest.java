/*
 * Exercises four dialogs on a started Robolectric activity by building them, showing them and
 * clicking their views. Listener callbacks are appended to the shared calls list, so both their
 * content and their order can be asserted. ListDialog, NoticeDialog and SltzConfirmDialog are
 * checked for text, dismissal and listener reports. LoadingDialog is checked through its static
 * show and dismiss and its per-context getInstance.
 */
package com.garvorio.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garvorio.base.R;
import com.garvorio.base.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogsTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so each test sees only its own callbacks.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // A started activity gives the dialogs a window to show in.
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void listDialogSizesToItsRowsAndReportsTheChosenOne() {
        ListDialog dialog = new ListDialog(activity, "选择", "tag");
        dialog.setData(Arrays.<ListDialog.ListDialogData>asList(new ListDialog.ListDialogDataImpl("a", "甲"),
                new ListDialog.ListDialogDataImpl("b", "乙"), new ListDialog.ListDialogDataImpl("c", "丙")));
        // Each click is recorded as position, key and tag joined together. Clicking row 1 (item b)
        // with tag "tag" gives "1btag".
        dialog.setOnListDialogItemClickListener((position, data, tag) -> calls.add(position + data.getKey() + tag));
        dialog.show();
        // With three rows, the list height is 150 dp converted to pixels, plus 2 px.
        assertEquals(CommonUtil.dip2px(activity, 150) + 2, dialog.listView.getLayoutParams().height);
        // The row is built straight from the adapter, both to check its text and to pass as the
        // clicked view.
        View row = dialog.listView.getAdapter().getView(1, null, dialog.listView);
        assertEquals("乙", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        dialog.listView.performItemClick(row, 1, 1);
        assertEquals(Arrays.asList("1btag"), calls);
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        // A dialog with an empty title hides its title bar.
        assertEquals(View.GONE, new ListDialog(activity, "", null).titleLayout.getVisibility());
    }

    @Test
    public void loadingDialogIsSharedPerContextAndResetsItsMessage() {
        LoadingDialog.show(activity);
        LoadingDialog dialog = LoadingDialog.getInstance(activity);
        assertTrue(dialog.isShowing());
        dialog.setMsg("正在上传");
        LoadingDialog.dissmiss(activity);
        assertFalse(dialog.isShowing());
        // Dismissing puts the default text back in the static msgTv, undoing setMsg.
        assertEquals("正在加载…", LoadingDialog.msgTv.getText().toString());
        // After dismissal, the same instance is still returned for that activity.
        assertSame(dialog, LoadingDialog.getInstance(activity));
    }

    @Test
    public void noticeDialogClosesThenTellsItsListener() {
        NoticeDialog dialog = new NoticeDialog(activity, "提示", "内容", false, () -> calls.add("dismissed"));
        dialog.show();
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        // Passing false makes the dialog non-cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
        // After the click, the dialog is closed and the listener has run exactly once.
        dialog.supportBtn.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("dismissed"), calls);
    }

    @Test
    public void confirmDialogClosesOnEitherButtonAndSaysWhich() {
        SltzConfirmDialog.ConfirmDialogListener listener = new SltzConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirmDialogOk() {
                calls.add("ok");
            }

            @Override
            public void onConfirmDialogCancel() {
                calls.add("cancel");
            }
        };
        SltzConfirmDialog dialog = new SltzConfirmDialog(activity, "撤回", "确定吗？", listener);
        dialog.show();
        // The four-argument constructor uses default button labels; the six-argument one takes its
        // own.
        assertEquals("确定", ((TextView) dialog.okBtn).getText().toString());
        assertEquals("取消", ((TextView) dialog.cancelBtn).getText().toString());
        dialog.okBtn.performClick();
        assertFalse(dialog.isShowing());
        SltzConfirmDialog other = new SltzConfirmDialog(activity, "撤回", "确定吗？", "好", "不", listener);
        other.show();
        other.cancelBtn.performClick();
        assertFalse(other.isShowing());
        // Each button reports to its own listener method, in click order.
        assertEquals(Arrays.asList("ok", "cancel"), calls);
    }
}
