/*
 * Turns an "Action" extra into a next step: onCreate either opens the camera screen or starts a
 * system photo picker through one of two launchers registered in registerLaunchers, whose results
 * go to callback objects built with this activity. The scan and import actions first need the
 * native library check to pass and the image and camera permissions to be granted, while text
 * recognition only needs image permission. Bars are made transparent and full screen. A new intent
 * restarts the activity so onCreate handles the new action, and a permission event received on the
 * main thread ends it.
 */
package com.elderex.scanner.activity;

import app.camera2.ActivityCallbacks;
import app.camera2.CallbackDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import app.resources2.LayoutRes;
import app.resources2.StringResIds;

import app.picker.MultiImagePickContract;


import app.event.IntEvent;

import org.greenrobot.eventbus.Subscribe;

import com.elderex.scanner.util.PermissionUtil;
import com.elderex.scanner.util.UiUtil;

import scanengine.PermissionChecker;

import org.greenrobot.eventbus.ThreadMode;

import com.elderex.scanner.base.BaseActivity;

public class ActionActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public String actionName;

    public ActivityResultLauncher<PickVisualMediaRequest> importPictureLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> textRecognitionLauncher;

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_action;
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        // Both bar colors are set to 0, which is fully transparent in ARGB, and full screen lets
        // the layout draw under the bars.
        BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = 0;
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
    }

    @Override
    public final void registerLaunchers() {
        // The launchers must already exist when onCreate launches them, and AndroidX only allows
        // registerForActivityResult before the activity is started.
        super.registerLaunchers();
        // Both launchers use the same multi-image contract; only the callback object differs, and
        // it decides what is done with the picked images.
        importPictureLauncher = registerForActivityResult(new MultiImagePickContract(), new CallbackDispatcher(this, 21));

        textRecognitionLauncher = registerForActivityResult(new MultiImagePickContract(), new ActivityCallbacks(this, 19));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionName = getIntent().getStringExtra("Action");
        // A missing or empty action leaves nothing to do, so the activity closes at once; the
        // return also keeps the switch below from running on a null string, which would throw.
        if (TextUtils.isEmpty(actionName)) {
            finish();
            return;
        }
        switch (actionName) {
            case "Action_IDCardScan":
            case "Action_SmartScan":
                if (PermissionChecker.isLibLoaded()) {
                    if (PermissionUtil.requestImageAndCameraPermission(this, StringResIds.scan)) {
                        // The camera mode comes from the action: Action_IDCardScan passes 4 and
                        // Action_SmartScan passes 1 in the CameraFlag extra.
                        int cameraFlag = actionName.equals("Action_IDCardScan") ? 4 : 1;
                        // The camera screen opens with NEW_TASK and CLEAR_TOP and this activity
                        // finishes; when the permission call returns false nothing is started and
                        // this activity stays open.
                        startActivity(new Intent(this, CameraActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("CameraFlag", cameraFlag));
                        finish();
                    }
                } else {
                    UiUtil.showToastRes(this, StringResIds.tip_failed_to_load_lib);
                }
                break;
            case "Action_TextRecognition":
                // Unlike the other actions, text recognition skips the native library check and
                // asks only for image permission before opening an images-only picker.
                if (PermissionUtil.hasImagePermission(this, StringResIds.text_recognition)) {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    textRecognitionLauncher.launch(request);
                }
                break;
            case "Action_ImportPicture":
                if (PermissionChecker.isLibLoaded()) {
                    if (PermissionUtil.requestImageAndCameraPermission(this, StringResIds.import_picture)) {
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                        importPictureLauncher.launch(request);
                    }
                } else {
                    UiUtil.showToastRes(this, StringResIds.tip_failed_to_load_lib);
                }
                break;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(IntEvent event) {
        // Both branches finish the activity, so any IntEvent received here closes it whatever its
        // type.
        if (event.type == 1) {
            finish();
        } else {
            finish();
        }
    }
}
