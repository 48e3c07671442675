package app.webdav2;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import res.NumberOperand;

*/
import app.camera3.ResourceWrapper;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import collection.MethodMap;
*/

import settings.MergeState;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import androidx.viewpager2.widget.OooO0o_2;
*/

import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.Link_Files_Label;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.util.CommonUtils;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.config.GlSurfaceProcessor;

*/
import app.resources.StringLookup;

import app.event.LabelEvent;

import app.result.StreamResult;

import app.webdav.BasicAuthenticator;
import app.webdav.WebDavClient;

import davclient.HttpClient;

import davhandler.ResponseChecks;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import pairs.OperationResult;

import app.data2.LabelLookup;
import app.data2.LabelStore;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * One class plays several roles, chosen by kind. target and config hold different types for each
 * role, and every method casts them for its own role only. A method called on an instance of
 * another kind throws ClassCastException.
 */
public final class WebDavDataSource {
    /** Selects which of the combined roles this instance plays. */
    public int kind;
    public Object target;
    public Object config;

    public WebDavDataSource(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.config = obj2;
    }

    /**
     * Kind 3: target is the log directory and config is the AppConfig that cleanOldLogs reports
     * to.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public WebDavDataSource(String str, AppConfig appConfig) {
        this.kind = 3;
        this.target = null;
        this.config = null;
        this.target = new File(str);
        this.config = appConfig;
    }

    public WebDavDataSource(DeviceInfoHolder.BaseActivity engine, OooO0o_2 keyPair) {
        this.kind = 8;
        this.target = keyPair;
        this.config = new ResourceWrapper(engine.encrypt((BigInteger) keyPair.OooO0O0), 9);
    }

*/
    /**
     * Any kind except 7 gets an empty AtomicReference and a MethodMap, which putCache uses. Kind 7
     * gets a label lookup and a label store.
     */
    public WebDavDataSource(int i) {
        this.kind = i;
        if (i != 7) {
            this.target = new AtomicReference<>();
            return;
        }
        this.target = new LabelLookup();
        this.config = new LabelStore();
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public WebDavDataSource(EditText editText) {
        this.kind = 1;
        this.target = editText;
        this.config = new ExpressionTree(editText);
    }
*/

    public WebDavDataSource(MergeState mergeState) {
        this(mergeState, new WebDavClient());
    }

    /**
     * Kind 6: the given client's client field is replaced by a copy that sends the account's basic
     * credentials with every request.
     */
    public WebDavDataSource(MergeState mergeState, WebDavClient webDavClient) {
        this.kind = 6;
        this.config = mergeState;
        this.target = webDavClient;
        String username = (String) mergeState.username;
        String password = (String) mergeState.password;
        OkHttpClient.Builder builder = webDavClient.client.newBuilder();
        BasicAuthenticator authenticator = new BasicAuthenticator();
        authenticator.username = username;
        authenticator.password = password;
        builder.authenticator(authenticator);
        webDavClient.client = builder.build();
    }

    public final JSONObject parseJsonConfig() {
        // In this role config is a JSON string. Null, empty or unparsable text all give null.
        if (TextUtils.isEmpty((String) this.config)) {
            return null;
        }
        try {
            return new JSONObject((String) this.config);
        } catch (Exception unused) {
            return null;
        }
    }

    /** Creates every missing directory along the given path on the WebDav server. */
    public final OperationResult createDirectory(String str) {
        // Code 3 means the account is not configured, 2 means failure and 1 means success.
        if (!((MergeState) this.config).isConfigured()) {
            return new OperationResult(3, "请先配置账户和服务器地址！");
        }
        // hasFile returns false on network errors, so creation is still attempted in that case.
        if (!hasFile(str)) {
            try {
                // With no segments the loop does not run, and only the base URL is checked below.
                String[] list = str.split("/");
                HttpUrl.Builder of = HttpUrl.get((String) ((MergeState) this.config).baseUrl).newBuilder();
                for (String str2 : list) {
                    // Empty segments from leading or doubled slashes add nothing, but the current
                    // prefix is still checked again.
                    if (!TextUtils.isEmpty(str2)) {
                        of.addPathSegment(str2);
                    }
                    String build = of.build().toString();
                    // Prefixes are created from parent to child, because WebDAV MKCOL fails when
                    // the parent collection is missing.
                    if (!((WebDavClient) ((HttpClient) this.target)).exists(build)) {
                        Log.i("WebDavDataSource", "uploadFile: 创建目录为 " + build);
                        WebDavClient webDavClient = (WebDavClient) ((HttpClient) this.target);
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(build);
                        requestBuilder.method("MKCOL", null);
                        Request request = requestBuilder.build();
                        OkHttpClient client = webDavClient.client;
                        ResponseChecks.handle(new RealCall(client, request, false).execute());
                    } else {
                        Log.i("WebDavDataSource", "uploadFile: 目录存在" + build);
                    }
                }
                // Success is decided by this final existence check, not by the MKCOL responses.
                if (((WebDavClient) ((HttpClient) this.target)).exists(of.build().toString())) {
                    return new OperationResult(1, 1);
                }
                return new OperationResult(2, "目录创建失败");
            } catch (IOException e) {
                e.printStackTrace();
                return new OperationResult(2, "请检查网络或WebDav配置！");
            }
        }
        // A path that already exists counts as success.
        return new OperationResult(1, 1);
    }

    public final boolean hasFile(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("exist: url为");
            sb.append((String) ((MergeState) this.config).baseUrl);
            sb.append(str);
            Log.i("WebDavDataSource", sb.toString());
            // str is appended to baseUrl as is, with no separator added.
            return ((WebDavClient) ((HttpClient) this.target)).exists((String) ((MergeState) this.config).baseUrl + str);
        } catch (IOException e) {
            Log.e("WebDavDataSource", "exist: 请检查网络或WebDav配置！", e);
            return false;
        }
    }

    /** Deletes the file or folder at str (relative to the server address). */
    public final OperationResult delete(String str) {
        if (!((MergeState) this.config).isConfigured()) {
            return new OperationResult(3, "请先配置账户和服务器地址！");
        }
        try {
            Request request = new Request.Builder().url((String) ((MergeState) this.config).baseUrl + str).delete().build();
            ((WebDavClient) ((HttpClient) this.target)).execute(request, ResponseChecks::handle);
            return new OperationResult(1, 1);
        } catch (IOException e) {
            Log.e("WebDavDataSource", "delete: 请检查网络或WebDav配置！", e);
            return new OperationResult(2, "请检查网络或WebDav配置！");
        }
    }

    public final StreamResult downloadFile(String str) {
        if (!((MergeState) this.config).isConfigured()) {
            return new StreamResult(null, 3, "请先配置账户和服务器地址！");
        }
        try {
            // The open stream is handed to the caller, which is responsible for closing it.
            InputStream inputStream = ((WebDavClient) ((HttpClient) this.target)).getStream((String) ((MergeState) this.config).baseUrl + str);
            return new StreamResult(inputStream, 1, "");
        } catch (IOException e) {
            e.printStackTrace();
            return new StreamResult(null, 2, "请检查网络或WebDav配置！");
        }
    }

    /**
     * Soft delete. The label and its file links are flagged separately, each with its own
     * timestamp, so the two times can differ slightly.
     */
    public final void markLabelDeleted(Label label) {
        label.setDel(true);
        label.setDeleteTime(System.currentTimeMillis());
        LabelLookup labelLookup = (LabelLookup) this.target;
        String uuid = label.getUuid();
        // The lookup update is skipped for an empty uuid, but the link update below still runs
        // with that uuid.
        if (!TextUtils.isEmpty(uuid)) {
            labelLookup.dao.markDeleted(uuid);
        }
        ContentValues values = new ContentValues();
        values.put("del", Integer.valueOf(1));
        values.put("deletetime", Long.valueOf(System.currentTimeMillis()));
        LitePal.updateAll(Link_Files_Label.class, values, "label_uuid = ?", label.getUuid());
        EventBus.getDefault().post(new LabelEvent(3, label));
    }

    public final void removeLabel(Label label) {
        LabelLookup labelLookup = (LabelLookup) this.target;
        String uuid = label.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            // The same lookup type serves folders (kind 25) and labels.
            switch (labelLookup.dao.kind) {
                case 25:
                    LitePal.deleteAll(Folder.class, "uuid = ?", uuid);
                    break;
                default:
                    LitePal.deleteAll(Label.class, "uuid = ?", uuid);
                    break;
            }
        }
        LitePal.deleteAll(Link_Files_Label.class, "label_uuid = ?", label.getUuid());
        EventBus.getDefault().post(new LabelEvent(6, label));
    }

    public final void saveLabel(Label label) {
        String name = label.getName();
        if (!TextUtils.isEmpty(name)) {
            // A soft-deleted label with the same name is purged first, so the name can be reused.
            LitePal.deleteAll(Label.class, "del = 1 and name = ?", name);
        }
        String name2 = label.getName();
        if (!TextUtils.isEmpty(name2)) {
            // A live label with this name already exists, so nothing is saved and no event is
            // posted.
            if (!LitePal.isExist(Label.class, "name = ?", name2)) {
                label.initSaveArg();
                if (label.save()) {
                    EventBus.getDefault().post(new LabelEvent(1, label));
                }
            }
        }
    }

    @Override
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public final String getString(String str, String str2) {
        // Only found values are cached. A missing key reaches the resources on every call and
        // returns the default.
        String str3 = (String) ((Map) this.target).get(str);
        if (str3 != null) {
            return str3;
        }
        String string = ((GlSurfaceProcessor) this.config).resources.getString(str, str2);
        if (string == null) {
            return str2;
        }
        ((Map) this.target).put(str, string);
        return string;
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        ExpressionTree expressionTree = (ExpressionTree) this.config;
        if (inputConnection == null) {
            return null;
        }
        ExpressionTree.Session session = expressionTree.session;
        // Connections that are already wrapped are returned unchanged, so wrappers never nest.
        return inputConnection instanceof EmojiConnectionWrapper ? inputConnection : new EmojiConnectionWrapper(session.editor, inputConnection, editorInfo);
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number listeners and emoji listeners are returned as is, and null stays null.
        if (!(keyListener instanceof NumberKeyListener)) {
            if (!(keyListener instanceof EmojiKeyListener)) {
                if (keyListener == null) {
                    keyListener = null;
                } else if (!(keyListener instanceof NumberKeyListener)) {
                    keyListener = new EmojiKeyListener(keyListener);
                }
            }
        }
        return keyListener;
    }

    public final void setEmojiEnabled(boolean z) {
        EmojiCompatState emojiCompatState = ((ExpressionTree) this.config).session.state;
        // Nothing happens when the setting is unchanged.
        if (emojiCompatState.enabled != z) {
            // Any pending init callback is unregistered under the write lock whenever the setting
            // changes.
            if (emojiCompatState.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                EmojiCompatState.InitListener initCallback = emojiCompatState.initCallback;
                CommonUtils.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.OooO00o;
                lock.writeLock().lock();
                try {
                    emojiCompat.OooO0O0.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            emojiCompatState.enabled = z;
            if (z) {
                int loadState = EmojiCompat.get().getLoadState();
                // Enabling again reapplies emoji processing for the current load state.
                EmojiCompatState.refresh(emojiCompatState.editText, loadState);
            }
        }
    }

    @Override
*/
    public final String toString() {
        switch (this.kind) {
            case 2:
                // Kind 2 expects both fields to be strings.
                return String.format("<Letter envelop=%s body=%s>", (String) this.target, (String) this.config);
            case 5:
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:
                return super.toString();
        }
    }

    /**
     * Entries are keyed by the three classes. Writes lock on the map itself.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public final void putCache(Class cls, Class cls2, Class cls3, List list) {
        MethodMap methodMap = (MethodMap) this.config;
        synchronized (methodMap) {
            ((MethodMap) this.config).put(new RequestHolder(cls, cls2, cls3), list);
        }
    }
*/
}
