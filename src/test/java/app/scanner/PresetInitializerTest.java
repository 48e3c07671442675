/*
 * migrate is run twice on the PresetInitializer singleton to show it can be repeated. Afterwards
 * exactly one Folder row must have the all-documents path. The non-deleted labels, read in id
 * order, must carry exactly the names of the reset label string array.
 */
package app.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data2.FolderDataSource;
import app.resources2.LabelResourceIds;

@RunWith(RobolectricTestRunner.class)
public class PresetInitializerTest {

    @Test
    public void migrateMakesTheRootFolderAndDefaultLabelsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        PresetInitializer.getInstance().migrate(context);
        // The second call must add neither a second root folder nor a second set of labels.
        PresetInitializer.getInstance().migrate(context);

        Folder root = new FolderDataSource().getFolderByPath(StoragePaths.allDocumentsDir);
        assertNotNull(root);
        assertEquals(1, LitePal.where("path = ?", StoragePaths.allDocumentsDir).count(Folder.class));
        // Ordered by id so the comparison is by position; assertArrayEquals also compares lengths,
        // so a duplicated set of labels fails it.
        List<Label> labels = LitePal.where("del = 0").order("id").find(Label.class);
        String[] names = context.getResources().getStringArray(LabelResourceIds.reset_label_name_v1);
        String[] saved = new String[labels.size()];
        for (int i = 0; i < saved.length; i++) {
            saved[i] = labels.get(i).getName();
        }
        assertArrayEquals(names, saved);
    }
}
