/*
 * These Robolectric tests save folders, files, labels and their links through LitePal, then run
 * FilesDataSource and FolderDataSource queries and check the file names and counts that come back.
 * Each test builds its own small tree under /s/docs. The tests cover three things: soft deletion
 * and restore, path and label filtering, and folder file counts. The last test checks that queries
 * still match when the default locale writes digits other than ASCII.
 */
package app.data2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.filter.FilesFilter;
import app.filter.FilesOrder;
import app.filter.FolderFilter;
import pairs.Pair2;

/** The filters as the data sources run them against the database. */
@RunWith(RobolectricTestRunner.class)
public class FilesDataSourceTest {

    private final FilesDataSource files = new FilesDataSource();
    private final FolderDataSource folders = new FolderDataSource();

    /**
     * A null parent makes a root folder; otherwise the parent is linked by its uuid. The assert
     * stops the test at setup if the insert fails.
     */
    private static Folder folder(String path, Folder parent) {
        Folder folder = new Folder();
        folder.setPath(path);
        folder.setParent_uuid(parent == null ? null : parent.getUuid());
        folder.initSaveArg();
        assertTrue(folder.save());
        return folder;
    }

    /**
     * Copies the folder's uuid and its path into the file. Each label gets one Link_Files_Label
     * row that joins the file and that label.
     */
    private static Files file(Folder folder, String name, Label... labels) {
        Files file = new Files();
        file.setFolder_uuid(folder.getUuid());
        file.setDirPath(folder.getPath());
        file.setFilename(name);
        file.initSaveArg();
        assertTrue(file.save());
        for (Label label : labels) {
            Link_Files_Label link = new Link_Files_Label(file.getUuid(), label.getUuid());
            link.initSaveArg();
            link.save();
        }
        return file;
    }

    private static Label label(String name) {
        Label label = new Label();
        label.setName(name);
        label.initSaveArg();
        label.save();
        return label;
    }

    private static List<String> names(List<Files> list) {
        List<String> names = new ArrayList<>();
        for (Files file : list) {
            names.add(file.getFilename());
        }
        return names;
    }

    /**
     * Only the flag, path prefix, folder uuids and label uuids are set. Every other argument is
     * null, zero or false.
     */
    private static FilesFilter filter(int flag, String prefix, List<String> folderUuids, List<String> labels) {
        return new FilesFilter(null, null, flag, null, null, false, null, null, null, null, prefix, folderUuids,
                0, 0, 0, 0, labels, null, false, false);
    }

    @Test
    public void folderFilterFindsTheFolderLiveFilesAndARestoredOne() {
        Folder root = folder("/s/docs", null);
        Folder sub = folder("/s/docs/a", root);
        file(root, "b.jpg");
        file(sub, "in-sub.jpg");
        Files gone = file(root, "a.jpg");
        // The uuid is passed wrapped in single quotes, which is the form markDeleted is given in
        // these tests.
        files.markDeleted("'" + gone.getUuid() + "'");
        FilesFilter inRoot = filter(0x410, null, Collections.singletonList(root.getUuid()), null);
        FilesOrder byName = new FilesOrder();
        byName.flag = 4;

        // Only b.jpg comes back: in-sub.jpg lies in the child folder, and a.jpg is marked deleted.
        assertEquals(Arrays.asList("b.jpg"), names(files.queryFiles(inRoot, byName, null)));
        assertEquals(1, files.countFiles(inRoot));

        // restoring goes through setToDefault: the update must write del = 0
        Files restored = files.getFileByUuid(gone.getUuid());
        restored.initDeleteArg(false);
        files.saveFile(restored);
        // After the restore, a.jpg counts again and sorts before b.jpg under this order.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), names(files.queryFiles(inRoot, byName, null)));
    }

    @Test
    public void labelFilterKeepsFilesUnderThePathWhoseLabelsAreAllSelected() {
        Folder root = folder("/s/docs", null);
        Folder sub = folder("/s/docs/a", root);
        Folder sibling = folder("/s/docsx", null);
        Label work = label("work");
        Label school = label("school");
        file(sub, "work.jpg", work);
        file(root, "both.jpg", work, school);
        file(root, "none.jpg");
        file(sibling, "outside.jpg", work);
        // Worked case with only work selected: work.jpg is kept, both.jpg drops out for its extra
        // school label, and none.jpg has no label. outside.jpg sits in /s/docsx, which is not
        // below /s/docs.
        FilesFilter byWork = filter(0x8210, "/s/docs", null, Collections.singletonList(work.getUuid()));

        List<Files> found = files.queryFiles(byWork, null, null);
        assertEquals(Arrays.asList("work.jpg"), names(found));
        // A file with a single label reports just that label's name.
        assertEquals("work", found.get(0).getNameOfLabels());
        assertEquals(1, files.countFiles(byWork));
        FilesFilter byBoth = filter(0x8210, "/s/docs", null, Arrays.asList(work.getUuid(), school.getUuid()));
        // With both labels selected, work.jpg and both.jpg pass, so the count is 2.
        assertEquals(2, files.countFiles(byBoth));
    }

    @Test
    public void folderQueriesCountFilesBelowTheFolderButNotDeletedOnes() {
        Folder root = folder("/s/docs", null);
        Folder sub = folder("/s/docs/a", root);
        folder("/s/docs/a/deeper", sub);
        file(root, "r.jpg");
        file(sub, "s.jpg");
        Files gone = file(sub, "gone.jpg");
        files.markDeleted("'" + gone.getUuid() + "'");

        // Flag 0x110 with root's uuid lists only root's direct children, so /s/docs/a/deeper is
        // not returned.
        FolderFilter children = new FolderFilter(null, null, 0x110, null, null, false, null, null,
                root.getUuid(), null, null, null);
        List<Folder> found = folders.queryFolders(children);
        assertEquals(1, found.size());
        assertEquals("/s/docs/a", found.get(0).getPath());
        // sub holds s.jpg and gone.jpg, but gone.jpg is deleted, so the count is 1.
        assertEquals(1, found.get(0).getFiles_count());
        // Root's count is 2, r.jpg plus s.jpg in sub, so files in child folders count toward the
        // parent.
        assertEquals(2, folders.getFolderByUuid(root.getUuid()).getFiles_count());
        assertEquals(1, folders.getChildFolders(sub.getUuid()).size());
    }

    /** The numbers in the queries stay ASCII digits where the device's language writes others. */
    @Test
    public void queriesHoldUnderALanguageWithOtherDigits() {
        Locale before = Locale.getDefault();
        // Arabic is a language whose number formatting can use other digits. The old default is
        // restored in finally so later tests are not affected.
        Locale.setDefault(Locale.forLanguageTag("ar"));
        try {
            Folder root = folder("/s/docs", null);
            folder("/s/docs/a", root);
            file(root, "r.jpg");
            file(root, "s.jpg");
            FolderFilter children = new FolderFilter(null, null, 0x110, null, null, false, null, null,
                    root.getUuid(), null, null, null);
            assertEquals(1, folders.queryFolders(children).size());
            // Two files are saved but the paging pair limits the result to one row, which only
            // holds if the pair's numbers reach the query intact.
            assertEquals(1, files.queryFiles(null, null, new Pair2<>(1, 1)).size());
        } finally {
            Locale.setDefault(before);
        }
    }
}
