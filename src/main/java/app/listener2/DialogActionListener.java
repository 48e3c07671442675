/*
 * Runs one of several actions when a dialog button is clicked, chosen by the kind code given to
 * the constructor. Each branch casts target to the type that kind expects and acts on it. The
 * actions are: reset the stored agreement version, log out and restart the process; open a mail
 * chooser; cancel a crop; save filtered photos; post stored recharge records for checking; start a
 * backup; launch a file picker; send the login uid to a deletion endpoint; clear the stored WebDAV
 * connection; save a new label. The network branches only build and enqueue an OkHttp call, and
 * their callbacks handle the reply. Any kind without its own case, such as 5, takes the default
 * branch, which expects a DialogHolder.
 */
package app.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.dialog.ArgumentBuilder;
import app.event.IntValue;
import app.resources2.StringResIds;
import app.scanner.LoginHelper;
import app.ui2.LoadingDialog;
import app.util.CommonUtils;
import app.util2.AppUtils;
import app.webdav2.WebDavDataSource;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.elderex.scanner.activity.AboutActivity;
import com.elderex.scanner.activity.CropActivity;
import com.elderex.scanner.activity.FilterActivity;
import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.activity.SettingsActivity;
import com.elderex.scanner.activity.WebdavActivity;
import com.elderex.scanner.activity.WriteOffClickListener;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.database.RechargeRecord;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mmkv.MMKV;
import com.google.gson.Gson;
import config.AppConfig;
import app.dialog.DialogHolder;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import pairs.Pair2;

import java.util.List;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick and so fixes what runtime type target must have; a kind paired
     * with the wrong target fails with ClassCastException on click, not at construction.
     */
    public final int kind;
    /**
     * Object the chosen branch works on. For example, kind 4 needs a RechargeActivity, kind 9 a
     * WebdavAccountClick and the default branch a DialogHolder.
     */
    public final Object target;

    public DialogActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // The button index i is ignored, so the same action runs whichever button carries this
        // listener.
        switch (this.kind) {
            case 0:
                int defaultIndex = AboutActivity.defaultIndex;
                AboutActivity aboutActivity = (AboutActivity) this.target;
                aboutActivity.getClass();
                UiUtil.showToastRes(aboutActivity, StringResIds.tip_withdraw_privacy);
                // Writing -1 to agreementVersion in the GlobalConfig MMKV store before logging out
                // means the restarted process reads -1 instead of the version stored before.
                MMKV.mmkvWithID("GlobalConfig").encode("agreementVersion", -1);
                LoginHelper.logout();
                // ProcessPhoenix restarts the whole app process, so this call has to come after
                // the store write and the logout, and the branch returns right after it.
                ProcessPhoenix.triggerRebirth(aboutActivity);
                return;
            case 1:
                AboutActivity aboutActivity2 = ((ContactUsClick) this.target).activity;
                // The mail app is only offered through a chooser; if starting it throws, the catch
                // copies the contact address to the clipboard and shows a toast instead.
                try {
                    Uri parse = Uri.parse("mailto:contact@scanner.example");
                    Intent intent = new Intent("android.intent.action.SENDTO", parse);
                    intent.putExtra("android.intent.extra.CC", new String[]{""});
                    intent.putExtra("android.intent.extra.SUBJECT", "奇妙扫描");
                    intent.putExtra("android.intent.extra.TEXT", "");
                    aboutActivity2.startActivity(Intent.createChooser(intent, "请选择邮箱应用"));
                    return;
                } catch (Exception unused) {
                    int defaultIndex2 = AboutActivity.defaultIndex;
                    aboutActivity2.getClass();
                    // The clipboard gets the email string resource, labelled with email_concat, so
                    // the user can still paste the address into any mail client.
                    AppUtils.copyToClipboard(aboutActivity2, aboutActivity2.getString(StringResIds.email), aboutActivity2.getString(StringResIds.email_concat));
                    UiUtil.showToastRes(aboutActivity2, StringResIds.tip_no_exist_email_app);
                    return;
                }
            case 2:
                CropActivity.cancelAndExit((CropActivity) this.target);
                return;
            case 3:
                // Saves every photo in the FilterActivity through saveAllPhotos, with no argument
                // from the dialog.
                int defaultFlag = FilterActivity.DEFAULT_FLAG;
                ((FilterActivity) this.target).saveAllPhotos();
                return;
            case 4:
                RechargeActivity rechargeActivity = (RechargeActivity) this.target;
                int defaultFlag2 = RechargeActivity.DEFAULT_FLAG;
                rechargeActivity.getClass();
                // The loading dialog is stored in the activity's field, not a local, so it stays
                // reachable from the activity while the request is in flight.
                Bundle mBundle = ArgumentBuilder.build(
                        new Pair2<>("LoadingContentRes", StringResIds.trying_to_recover));
                rechargeActivity.loadingDialog = new LoadingDialog(rechargeActivity, mBundle);

                rechargeActivity.loadingDialog.showDialog();
                // Every locally stored RechargeRecord row is read through LitePal and serialized
                // by Gson into one JSON array, which becomes the orders form field; with no rows
                // the field is the string [].
                List<RechargeRecord> findAll = LitePal.findAll(RechargeRecord.class);
                Gson gson = new Gson();
                String json = gson.toJson(findAll);
                System.out.println("json = " + json);

                // The endpoint passes through AppConfig.url, gets the login uid as the uid query
                // parameter and carries a verify header, with the orders sent as a POST form body.
                HttpUrl.Builder builder = HttpUrl.get(AppConfig.url("https://api.scanner.example/api2/scan/api/checkPayList")).newBuilder();
                builder.addQueryParameter("uid", LoginHelper.getLoginUid());
                String url = builder.build().toString();

                Request.Builder httpRequest = new Request.Builder();

                httpRequest.url(url);
                httpRequest.addHeader("verify", AppConfig.getVerifyValue());
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("orders", json);
                httpRequest.method("POST", formBuilder.build());
                Request request = httpRequest.build();

                // Reuses the activity's OkHttpClient, unlike kind 8, which makes a new client on
                // every click.
                OkHttpClient client = rechargeActivity.httpClient;
                // A RealCall with forWebSocket false is what client.newCall(request) builds;
                // enqueue runs it on the client's dispatcher threads.
                RealCall call = new RealCall(client, request, false);
                // The call is enqueued, so onClick returns at once. RechargeResponseCallback handles
                // the reply.
                call.enqueue(new RechargeResponseCallback(rechargeActivity));
                return;
            case 6:
                BackupClickListener backupClickListener = (BackupClickListener) this.target;
                backupClickListener.getClass();
                int requestCode = SettingsActivity.REQUEST_CODE;
                // The dialog text is resolved from generating_backup at click time. The dialog is
                // shown first and then handed to TaskRunner, so it stays open while the backup
                // task is submitted through CommonUtils.submitTask.
                LoadingDialog loadingDialog = new LoadingDialog(backupClickListener.activity, ArgumentBuilder.build(new Pair2<>("LoadingContent", backupClickListener.activity.getString(StringResIds.generating_backup))));
                loadingDialog.showDialog();
                CommonUtils.submitTask(new TaskRunner(backupClickListener, loadingDialog, 0));
                return;
            case 7:
                ((BackupRecoverClickListener) this.target).settingsActivity.folderPickerLauncher.launch(new String[]{"*/*"});
                return;
            case 8:
                WriteOffClickListener writeOffFilClicker = (WriteOffClickListener) this.target;
                writeOffFilClicker.getClass();
                // A fresh OkHttpClient is built for this single request rather than taken from an
                // activity.
                OkHttpClient client2 = new OkHttpClient();
                HttpUrl.Builder builder2 = HttpUrl.get(AppConfig.url("https://api.scanner.example/api2/scan/api/deleteUuid")).newBuilder();
                // The login uid goes under the query name uuid here, not uid as in kind 4.
                builder2.addQueryParameter("uuid", LoginHelper.getLoginUid());
                String url2 = builder2.build().toString();
                Request.Builder httpRequest2 = new Request.Builder();
                httpRequest2.url(url2);
                httpRequest2.addHeader("verify", AppConfig.getVerifyValue());
                // A plain GET with no body; WriteOffResultCallback is handed the listener and
                // receives the outcome asynchronously.
                httpRequest2.get();
                Request request2 = httpRequest2.build();
                RealCall runner = new RealCall(client2, request2, false);
                runner.enqueue(new WriteOffClickListener.WriteOffResultCallback(writeOffFilClicker));
                return;
            case 9:
                WebdavAccountClick webdavAccountClick = (WebdavAccountClick) this.target;
                webdavAccountClick.getClass();
                int requestCode2 = WebdavActivity.REQUEST_CODE;
                WebdavActivity webdavActivity = webdavAccountClick.activity;
                // removeValueForKey is applied to each of the six connection keys. After that,
                // cloudStateHolder is reset and IntValue(1) is posted.
                webdavActivity.kvStore.removeValueForKey("serverType");
                webdavActivity.kvStore.removeValueForKey("serverUrl");
                webdavActivity.kvStore.removeValueForKey("account");
                webdavActivity.kvStore.removeValueForKey("password");
                webdavActivity.kvStore.removeValueForKey("lastSyncTime");
                webdavActivity.kvStore.removeValueForKey("autoSync");
                webdavActivity.cloudStateHolder.resetSyncFlags();
                EventBus.getDefault().post(new IntValue(1));
                return;
            default:
                DialogHolder dialogHolder = (DialogHolder) this.target;
                // The new Label starts with id, times, seq and icon type 0, a null uuid and not
                // deleted; only its name comes from the dialog, as the trimmed text of its input
                // field.
                WebDavDataSource webDavDataSource = new WebDavDataSource(7);
                String labelName = AppUtils.getTrimmedText(dialogHolder.input);
                Label label = new Label();
                label.setId(0L);
                label.setUuid(null);
                label.setCreateTime(0L);
                label.setUpdateTime(0L);
                label.setDel(false);
                label.setDeleteTime(0L);
                label.setName(labelName);
                label.setSeq(0);
                label.setIconType(0);
                webDavDataSource.saveLabel(label);
                return;
        }
    }
}
