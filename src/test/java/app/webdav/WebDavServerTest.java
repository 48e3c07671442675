/*
 * Integration tests run the app's WebDAV code against a live server. One test logs in by creating
 * the app folder, uploads a backup and a picture through CloudClient, lists files through
 * FileDataQuery, downloads the picture back and removes it. The other checks the result codes for
 * a wrong password, an unreachable server and an empty account. Before each test the account is
 * written to the WebDav MMKV store, while WebDavDataSource objects built here get it directly
 * through MergeState.
 */
package app.webdav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data2.CloudClient;
import app.result.FileUri;
import app.result.StreamResult;
import app.webdav2.WebDavDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pairs.OperationResult;
import pairs.UploadResult;

import query.FileDataQuery;

import settings.MergeState;

/** Against the local apache2 WebDAV server that .ci/webdav/start.sh starts. */
@RunWith(RobolectricTestRunner.class)
public class WebDavServerTest {
    /**
     * Each setting can be overridden with a system property so the tests can point at another
     * server; the defaults apply otherwise.
     */
    static final String URL = System.getProperty("scanner.webdav.url", "http://127.0.0.1:8088/dav/");
    static final String USER = System.getProperty("scanner.webdav.user", "scanner");
    static final String PASSWORD = System.getProperty("scanner.webdav.password", "scanpass");

    @Before
    public void storeAccount() {
        // MMKV must be initialized with the application before a store is opened.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV kv = MMKV.mmkvWithID("WebDav");
        kv.encode("serverUrl", URL);
        kv.encode("account", USER);
        kv.encode("password", PASSWORD);
    }

    @Test
    public void loginCreatesTheAppFolderAndUploadsShowUpOnTheServer() throws Exception {
        // The login check of WebdavSyncTask: creating the app folder with the typed account.
        assertTrue(new WebDavDataSource(new MergeState(URL, USER, PASSWORD)).createDirectory("奇妙扫描").isSuccess());

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // String concatenation places four literal zeros after the seconds count, then the .msbak
        // extension, so the name changes each second.
        String backupName = "MagicalScannerBackup-" + System.currentTimeMillis() / 1000 + "0000.msbak";
        File backup = new File(dir, backupName);
        Files.write(backup.toPath(), "backup".getBytes(StandardCharsets.UTF_8));
        // nanoTime makes the picture name unique, so the later hasFile checks cannot match a file
        // left by an earlier run.
        File picture = new File(dir, "p" + System.nanoTime() + ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        CloudClient client = new CloudClient();
        assertTrue(client.isAvailable());
        // The backup and the picture go to separate subfolders of the app folder.
        UploadResult up1 = client.uploadFile(backup, backupName, "奇妙扫描/备份文件");
        UploadResult up2 = client.uploadFile(picture, picture.getName(), "奇妙扫描/图片");
        assertTrue(up1.isSuccess() && up2.isSuccess());

        List<String> names = new ArrayList<>();
        // Lists the files FileDataQuery returns; the uploaded backup must be among their names.
        for (FileUri item : new FileDataQuery().execute().items) {
            names.add(item.getFileName());
        }
        // The whole list is the failure message, so a failed run shows what came back.
        assertTrue(names.toString(), names.contains(backupName));

        // The cast fails unless the client's data source is a WebDavDataSource.
        WebDavDataSource source = (WebDavDataSource) client.dataSource;
        assertTrue(source.hasFile("奇妙扫描/图片/" + picture.getName()));
        StreamResult download = source.downloadFile("奇妙扫描/图片/" + picture.getName());
        // try-with-resources closes the download stream after it is read.
        try (InputStream in = download.stream) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        // update on the picture's path removes it from the server, as the following hasFile check
        // requires.
        new FileDataQuery().update("奇妙扫描/图片/" + picture.getName());
        assertFalse(source.hasFile("奇妙扫描/图片/" + picture.getName()));
    }

    @Test
    public void wrongPasswordAndUnreachableServerAreRefused() {
        OperationResult wrong = new WebDavDataSource(new MergeState(URL, USER, "wrong")).createDirectory("奇妙扫描");
        // A rejected password yields code 2.
        assertEquals(2, wrong.code);
        OperationResult unreachable = new WebDavDataSource(new MergeState("http://127.0.0.1:1/dav/", USER, PASSWORD)).createDirectory("奇妙扫描");
        // An unreachable server gives the same code as a wrong password.
        assertEquals(2, unreachable.code);
        // An empty account and password give code 3, distinct from the other two cases.
        assertEquals(3, new WebDavDataSource(new MergeState(URL, "", "")).createDirectory("奇妙扫描").code);
    }
}
