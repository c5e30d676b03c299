/*
 * Checks, under Robolectric, that the rename dialog renames a recording's file inside its folder,
 * updates the RecordFile it was given and hands the record to the callback. It also checks that an
 * empty name leaves both the file and the record as they were and shows a failure toast.
 */
package com.garvorio.piano.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.piano.record.model.RecordFile;
import app.res.IdResources;

@RunWith(RobolectricTestRunner.class)
public class RecordRenameDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveRenamesTheFileOnDiskToTheTypedName() throws Exception {
        File dir = folder.getRoot();
        File old = folder.newFile("a.m4a");
        RecordFile record = new RecordFile(dir.getPath(), old.getPath(), "a.m4a");
        // A one-slot array lets the lambda store the record it receives, because a plain local
        // variable cannot be assigned from inside a lambda.
        final RecordFile[] renamed = new RecordFile[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordRenameDialog dialog = new RecordRenameDialog(activity, record, r -> renamed[0] = r);
        dialog.show();
        ((EditText) dialog.findViewById(IdResources.editText)).setText("b.m4a");
        dialog.findViewById(IdResources.saveBtn).performClick();

        assertFalse(old.exists());
        assertTrue(new File(dir, "b.m4a").exists());
        // The RecordFile passed in is itself expected to carry the new path, not only the object
        // handed to the callback.
        assertEquals(new File(dir, "b.m4a").getPath(), record.getPath());
        assertEquals("b.m4a", renamed[0].getName());

        // an empty name: the rename fails, the record keeps its name and path
        dialog.show();
        ((EditText) dialog.findViewById(IdResources.editText)).setText("");
        // The same dialog is shown and saved a second time, after the first save, and this time
        // the typed name is empty.
        dialog.findViewById(IdResources.saveBtn).performClick();
        assertTrue(new File(dir, "b.m4a").exists());
        assertEquals(new File(dir, "b.m4a").getPath(), record.getPath());
        assertEquals("b.m4a", record.getName());
        // The latest toast must match the dialog's failure text exactly, character for character.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
