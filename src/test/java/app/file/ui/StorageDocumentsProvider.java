/*
 * A DocumentsProvider for tests that keeps no state of its own: each document id it receives
 * becomes a java.io.File under the external storage directory, and each call works directly on the
 * file system. Queries build MatrixCursor rows with id and display name, renames and moves use
 * File.renameTo, and deletes remove a tree depth first. install must run before code under test
 * resolves the provider's authority, since it is what registers the provider with Robolectric.
 */
package app.file.ui;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;

/**
 * Host fidelity: the system's external-storage documents provider (authority
 * com.android.externalstorage.documents), which on a device renames, moves and deletes the
 * documents of the primary volume once the user has granted the folder. Document ids are
 * "primary:" plus the path under external storage, as DocumentUriBuilder builds them.
 */
public class StorageDocumentsProvider extends DocumentsProvider {

    /**
     * Registers the provider under the external-storage authority, exported with URI grants
     * allowed and MANAGE_DOCUMENTS required for reading and writing.
     */
    static void install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(StorageDocumentsProvider.class).create(info);
    }

    /**
     * Maps an id to its file by dropping everything through the first colon, so primary:Docs/a.jpg
     * becomes Docs/a.jpg under external storage. An id with no colon gives indexOf -1, so the
     * whole id is used as the path.
     */
    private static File file(String id) {
        return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
    }

    /**
     * Inverse of file: cuts the external storage path and the following separator from the file's
     * path and prefixes primary:, so the file must lie below that directory.
     */
    private static String id(File file) {
        return "primary:" + file.getPath().substring(Environment.getExternalStorageDirectory().getPath().length() + 1);
    }

    private static Cursor rows(String[] projection, File... files) {
        // A null projection falls back to a cursor with just the document id column.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID});
        for (File f : files) {
            // Files that do not exist are skipped, so a missing document gives an empty cursor
            // rather than an error.
            if (f.exists()) cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id(f)).add(Document.COLUMN_DISPLAY_NAME, f.getName());
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        // No roots are reported; the cursor has only the requested columns.
        return new MatrixCursor(projection != null ? projection : new String[0]);
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) {
        return rows(projection, file(documentId));
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
        // listFiles returns null for a missing path or a plain file, which becomes an empty child
        // list.
        File[] children = file(parentDocumentId).listFiles();
        return rows(projection, children != null ? children : new File[0]);
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        // A mode string such as r or rw is parsed into open flags; a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        // The slash appended to the parent path stops a sibling such as Docs2 from counting as
        // inside Docs; deeper descendants count as children too.
        return file(documentId).getPath().startsWith(file(parentDocumentId).getPath() + "/");
    }

    @Override
    public String renameDocument(String documentId, String displayName) throws FileNotFoundException {
        File from = file(documentId);
        // The renamed file stays in its parent folder; a failed renameTo becomes
        // FileNotFoundException, otherwise the new id is returned.
        File to = new File(from.getParentFile(), displayName);
        if (!from.renameTo(to)) throw new FileNotFoundException(from.getPath());
        return id(to);
    }

    @Override
    public String moveDocument(String documentId, String sourceParentDocumentId, String targetParentDocumentId) throws FileNotFoundException {
        File from = file(documentId);
        // The source parent is not consulted; the document keeps its name under the target folder.
        File to = new File(file(targetParentDocumentId), from.getName());
        if (!from.renameTo(to)) throw new FileNotFoundException(from.getPath());
        return id(to);
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException {
        // A failure to delete the top document is reported as FileNotFoundException.
        if (!delete(file(documentId))) throw new FileNotFoundException(documentId);
    }

    /**
     * Deletes children before the file itself so directories are empty when removed; failures on
     * children are ignored, and only the result for file is returned.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
