package query;

import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.result.FileUri;
import app.webdav.WebDavClient;
import app.webdav2.WebDavDataSource;

import davhandler.ResponseChecks;

import okhttp3.Request;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import settings.MergeState;

/**
 * The files in the app's remote backup folder (PROPFIND, Depth 1), and deletion of a remote file.
 */
public final class FileDataQuery {
    public final WebDavDataSource dataSource = new WebDavDataSource(new MergeState());
    public List<FileUri> items;

    /** Fills items with the folder's files; empty when the folder is missing or unreachable. */
    public final FileDataQuery execute() {
        items = new ArrayList<>();
        MergeState config = (MergeState) dataSource.config;
        if (!config.isConfigured()) {
            return this;
        }
        Request request = new Request.Builder()
                .url(config.baseUrl + "奇妙扫描/备份文件/")
                .header("Depth", "1")
                .method("PROPFIND", null)
                .build();
        try {
            Document document = ((WebDavClient) dataSource.target).execute(request, response -> {
                ResponseChecks.checkSuccess(response);
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setNamespaceAware(true);
                    return factory.newDocumentBuilder().parse(response.body().byteStream());
                } catch (Exception e) {
                    throw new IOException(e);
                } finally {
                    response.close();
                }
            });
            NodeList hrefs = document.getElementsByTagNameNS("DAV:", "href");
            for (int i = 0; i < hrefs.getLength(); i++) {
                String href = hrefs.item(i).getTextContent().trim();
                // The folder itself is listed too; only files count.
                if (!href.endsWith("/")) {
                    items.add(new FileUri(URI.create(href)));
                }
            }
        } catch (IOException e) {
            Log.e("FileDataQuery", "execute: 请检查网络或WebDav配置！", e);
        }
        return this;
    }

    /** Deletes the remote file at path (relative to the server address). */
    public final void update(String path) {
        dataSource.delete(path);
    }
}
