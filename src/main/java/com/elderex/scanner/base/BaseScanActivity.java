/*
 * Base for the scan-flow screens, which pass a photo list, a camera flag and a stack of visited
 * activity class names to the next screen as intent extras and restore them from saved state.
 * cropImage turns a picked image into an upright, optionally auto-cropped edit file and records it
 * on a photo entry. skipToNextActivity takes the next step from a helper, from the NextActivity
 * extra, or by returning to the caller. launchWithStack then either launches that step or, when it
 * would open a second ResultActivity, returns results instead. Navigation is refused while the
 * executor pool has active tasks.
 */
package com.elderex.scanner.base;

import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.FileUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;
import androidx.exifinterface.media.ExifInterface;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elderex.scanner.activity.ResultActivity;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.database.Label;
import com.elderex.scanner.util.DocumentUriBuilder;
import com.elderex.scanner.util.ImageUtils;
import com.elderex.scanner.util.UiUtil;

import app.adapter.CallbackDispatcher;
import app.event.StopEvent;
import app.photo.info.PhotoInfo;
import app.photo.info.SinglePhotoInfo;
import app.photo.info.SkipHelper;
import app.resources2.StringResIds;
import app.scanner.StoragePaths;
import org.greenrobot.eventbus.Subscribe;
import scanengine.PermissionChecker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础扫描页面
 */
public abstract class BaseScanActivity extends BaseActivity {

    public static final int FLAG_NONE = 0;
    /**
     * Photos carried through the flow; sent as the PhotoInfoList extra to the next screen and in
     * results, and kept across recreation.
     */
    public ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Class names of the scan-flow activities opened so far, with this one last; launchWithStack
     * counts ResultActivity entries in it.
     */
    public ArrayList<String> activityStack = new ArrayList<>();
    /**
     * Bit flags from the CameraFlag extra; the bit with value 4 selects ID-card mode and ID-card
     * corner detection.
     */
    public int cameraFlag;
    /**
     * Created in onCreate; skipToNextActivity will not navigate while any of its threads is busy.
     */
    public ThreadPoolExecutor executor;
    public boolean useSmartCrop;
    public ActivityResultLauncher<Intent> cropLauncher;
    public ActivityResultCallback<ActivityResult> resultLauncher;

    /**
     * True only when the NextActivity extra is exactly "Return"; a missing extra gives false.
     */
    public final boolean isReturnMode() {
        return TextUtils.equals("Return", getIntent().getStringExtra("NextActivity"));
    }

    public final boolean isIdCardMode() {
        return (cameraFlag & 4) != 0;
    }

    @Override
    public void configureImmersionBar(ImmersionBar bar) {
        BarParams params = bar.getBarParams();
        params.statusBarColor = Color.BLACK;
        params.navigationBarColor = Color.BLACK;
    }

    @Override
    public void registerLaunchers() {
        // Keeps the launchers the base registers; like every Activity Result registration, this
        // must run before the activity is started.
        super.registerLaunchers();
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 4));
    }

    public Intent buildIntentTo(Class<?> c) {
        // Forwards the flow state: this class as ForeActivity, the stack, the camera flag, the
        // current photo list, and the folder and label selection as this activity received them
        // (null when absent).
        return new Intent(this, c)
                .putExtra("ForeActivity", getClass().getName())
                .putStringArrayListExtra("ActivityStack", activityStack)
                .putExtra("CameraFlag", cameraFlag)
                .putExtra("CurFolder", (Parcelable) IntentCompat.getParcelableExtra(getIntent(), "CurFolder", Folder.class))
                .putExtra("LabelSelectedList", IntentCompat.getParcelableArrayListExtra(getIntent(), "LabelSelectedList", Label.class))
                .putParcelableArrayListExtra("PhotoInfoList", photoInfoList);
    }

    public Intent putPhotoInfoList() {
        // Writes the photo list into this activity's own launch intent and returns that same
        // intent, which serves as result data when leaving.
        return getIntent().putParcelableArrayListExtra("PhotoInfoList", photoInfoList);
    }

    /**
     * 检测并使用PermissionChecker进行图片智能裁剪
     */
    public final void cropImage(final Uri url, final SinglePhotoInfo photo) {
        // EXIF orientation is read from a first stream, closed before MediaStore decodes the full
        // bitmap; only IOException is handled, and the photo's fields are set only after the new
        // file is saved.
        try {
            InputStream inputStream = getContentResolver().openInputStream(url);
            ExifInterface exifReader = new ExifInterface(inputStream);
            int rotationDegrees = 0;
            // A missing tag reads as 0, and any value other than 3, 6 or 8 leaves the image
            // unrotated.
            switch (exifReader.getAttributeInt("Orientation", 0)) {
                case 3: // rotated 180°
                    rotationDegrees = 180;
                    break;
                case 6: // rotated 90°
                    rotationDegrees = 90;
                    break;
                case 8: // rotated 270°
                    rotationDegrees = 270;
                    break;
                default:
                    break;
            }
            Log.i("BaseScanActivity", "handleCrop: 旋转信息为" + exifReader.getAttributeInt("Orientation", 0));
            Log.i("BaseScanActivity", "handleCrop: 宽度信息为" + exifReader.getAttributeInt("ImageWidth", 0));
            Log.i("BaseScanActivity", "handleCrop: 高度信息为" + exifReader.getAttributeInt("ImageLength", 0));
            inputStream.close();

            Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), url);
            // Rotating before cropping lets corner detection and the saved file both see the
            // upright image.
            Bitmap bitmap = ImageUtils.rotateBitmap(originalBitmap, rotationDegrees);

            float[] corners;
            // Smart crop detects corners in ID-card or default mode by the value-4 bit of
            // cameraFlag, then replaces the bitmap with the perspective-corrected crop.
            if (useSmartCrop) {
                PermissionChecker permissionChecker = PermissionChecker.getInstance(getCacheDir().getAbsolutePath());
                PermissionChecker.CropMode cropMode = (4 & cameraFlag) != 0 ? PermissionChecker.CropMode.ID_CARD : PermissionChecker.CropMode.DEFAULT;
                corners = permissionChecker.detectCorners(bitmap, cropMode);
                bitmap = PermissionChecker.perspectiveCrop(bitmap, corners);
            } else {
                // Full-image corners as x,y pairs clockwise from top-left; a 1000x800 image gives
                // {0,0,1000,0,1000,800,0,800}.
                corners = new float[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            }

            Uri documentsUri = DocumentUriBuilder.DOCUMENTS_URI;
            final File pic;
            // File URIs keep their file name; other URIs use the last path segment plus .jpg, so
            // one ending in /42 saves as 42.jpg in the edit cache.
            if (TextUtils.equals(url.getScheme(), "file")) {
                pic = FileUtils.childFile(StoragePaths.cacheEditDir, FileUtils.getFileName(url.getPath()));
            } else {
                pic = FileUtils.childFile(StoragePaths.cacheEditDir, url.getLastPathSegment() + ".jpg");
            }
            // Old edit, filter and watermark files are removed because the fields below are
            // repointed to the new image.
            FileUtils.deleteFile(photo.editFile);
            FileUtils.deleteFile(photo.filterFile);
            FileUtils.deleteFile(photo.waterMarkFile);

            ImageUtils.saveBitmap(bitmap, pic);

            // Resets the entry to an unfiltered, unwatermarked edit whose filter file is the edit
            // file itself; editCoords is a separate copy, so editing it leaves smartCoords
            // unchanged.
            photo.originUri = url;
            photo.smartCoords = corners;
            photo.editCoords = Arrays.copyOf(corners, corners.length);
            photo.editFile = pic;
            photo.filterType = 0;
            photo.filterFile = pic;
            photo.waterMarkText = null;
            photo.waterMarkFile = null;

        } catch (IOException e) {
            // On failure a snackbar is shown and the photo fields are not assigned.
            UiUtil.showSnackbarWithRes(contentChild, StringResIds.failed_to_crop, 1500, StringResIds.knew);
            Log.e("BaseScanActivity", "handleSmartCrop: 智能裁剪失败", e);
        }
    }

    /**
     * Called when NextActivity is missing or empty; does nothing unless a subclass overrides it.
     */
    public void onNoNextActivity() {

    }

    public final void launchWithStack(ActivityResultLauncher<Intent> launcher, Intent skipIntent) {
        // The target is appended only long enough to count ResultActivity entries and then
        // removed, leaving the stack unchanged. With stack [A, ResultActivity, B] and target
        // ResultActivity the count is 2, so this activity finishes with RESULT_OK, its photo list
        // and ReturnToActivity set to the target. Any other count launches the intent.
        final String nextActivity = skipIntent.getComponent().getClassName();
        // ArrayList.add always returns true, so the count is always taken.
        int resultActivityCount = activityStack.add(nextActivity) ? (int) activityStack.stream().filter(s -> TextUtils.equals(s, ResultActivity.class.getName())).count() : 0;
        final boolean shouldGoToNextActivity = resultActivityCount != 2;
        activityStack.remove(activityStack.size() - 1);
        if (shouldGoToNextActivity) {
            launcher.launch(skipIntent);
        } else {
            Intent intent = putPhotoInfoList();
            intent.putExtra("ReturnToActivity", nextActivity);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void skipToNextActivity(SkipHelper helper) {
        // A busy pool only shows a wait message; otherwise a helper's skipIntent goes through the
        // helper's launcher, and without one the NextActivity extra decides.
        if (executor.getActiveCount() > 0) {
            UiUtil.showSnackbarWithRes(contentChild,
                    StringResIds.tip_wait_crop_handle,
                    1000,
                    StringResIds.knew);
        } else {
            if (helper != null && helper.skipIntent != null) {
                launchWithStack(helper.launcher, helper.skipIntent);
            } else {
                // An empty value calls the hook and "Return" finishes with the helper's resultCode
                // or RESULT_OK. Any other value is loaded as a class name and launched through
                // cropLauncher.
                String nextActivity = getIntent().getStringExtra("NextActivity");
                if (TextUtils.isEmpty(nextActivity)) {
                    onNoNextActivity();
                } else {
                    if (TextUtils.equals(nextActivity, "Return")) {
                        Intent intent = putPhotoInfoList();
                        setResult(helper != null && helper.resultCode != null ? helper.resultCode : RESULT_OK, intent);
                        finish();
                    } else {
                        try {
                            Intent skipIntent = buildIntentTo(Class.forName(nextActivity));
                            launchWithStack(cropLauncher, skipIntent);
                        } catch (ClassNotFoundException e) {
                            // A name that loads no class only shows a snackbar, and the activity
                            // stays open.
                            UiUtil.showSnackbarWithRes(contentChild, StringResIds.failed_to_skip, 1500, StringResIds.knew);
                            Log.e("BaseScanActivity", "skipToNextActivity: 页面跳转失败", e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation and used by each later cropImage call.
        useSmartCrop = PermissionChecker.isSmartCropEnabled();
        Intent intent = getIntent();
        // The launch intent is cloned into its own BeginIntent extra only on first creation, so
        // later writes by putPhotoInfoList do not change the kept copy.
        if (!intent.hasExtra("BeginIntent")) {
            intent.putExtra("BeginIntent", (Intent) intent.clone());
        }

        // A fresh start appends this class to the incoming stack, or to a new one when that is
        // absent or empty; the saved stack already holds it.
        if (savedInstanceState == null) {
            ArrayList<String> stack = getIntent().getStringArrayListExtra("ActivityStack");
            if (CollectionUtils.isEmpty(stack)) {
                stack = new ArrayList<>();
            }
            activityStack = stack;
            stack.add(getClass().getName());
        } else {
            activityStack = savedInstanceState.getStringArrayList("ActivityStack");
        }
        // CameraFlag defaults to 1 when the launching intent has none.
        cameraFlag = savedInstanceState == null ? getIntent().getIntExtra("CameraFlag", 1)
                : savedInstanceState.getInt("CameraFlag");
        // Read from the intent even on recreation; onRestoreInstanceState then replaces it with
        // the saved list.
        ArrayList<PhotoInfo> intentPhotoInfoList = getIntent().getParcelableArrayListExtra("PhotoInfoList");
        photoInfoList = CollectionUtils.isEmpty(intentPhotoInfoList) ? new ArrayList<>() : intentPhotoInfoList;
        // One thread more than the processor count, for example 9 threads on 8 cores.
        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFlag = savedInstanceState.getInt("CameraFlag");
        // Runs after onCreate, so the saved photo list, or an empty one, wins over the intent's.
        ArrayList<PhotoInfo> savedPhotoInfoList = savedInstanceState.getParcelableArrayList("PhotoInfoList");
        photoInfoList = CollectionUtils.isEmpty(savedPhotoInfoList) ? new ArrayList<>() : savedPhotoInfoList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the keys that onCreate and onRestoreInstanceState read back.
        outState.putInt("CameraFlag", cameraFlag);
        outState.putParcelableArrayList("PhotoInfoList", photoInfoList);
        outState.putStringArrayList("ActivityStack", activityStack);
    }

    /**
     * EventBus delivers this on the main thread while the instance is registered; only type 4
     * closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(StopEvent event) {
        if (event.type == 4) {
            finish();
        }
    }
}
