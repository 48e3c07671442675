/*
 * A bottom sheet for picking a destination folder, for saving or moving depending on the Action
 * string in the saved state. The constructor fixes the root and starting folder. onCreate, using
 * the fields setupViews assigns, sizes the sheet, builds the tier list and the folder list, and
 * loads the starting folder through DispatchTask on a background thread. The back key climbs
 * toward the root. A FolderEvent refreshes the counts of a changed subfolder inside the folder on
 * screen.
 */
package app.ui2;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.EdgeToEdgeUtils;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elderex.scanner.base.BaseBottomSheetDialog;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;

import java.util.Collection;
import java.util.LinkedList;

import app.adapter.CallbackDispatcher;
import app.adapter.FolderSelectAdapter;
import app.adapter.TierAdapter;
import app.callback.FolderItemCallback;
import app.data2.FolderDataSource;
import app.event.FolderEvent;
import app.holder.TierHolder;
import app.camera2.CallbackDispatcher2;
import app.listener2.ItemClickListener;
import app.pipeline.DispatchTask;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public final class PathChooseDialog extends BaseBottomSheetDialog {

   public final Activity activity;
   /**
    * Upper bound for navigation: onKeyUp stops climbing once currentFolder equals it.
    */
   public final Folder rootFolder;
   public final String action;
   public final FolderDataSource folderDao = new FolderDataSource();
   public Collection<Folder> folders = new LinkedList<>();
   public Collection<Files> files = new LinkedList<>();
   public TextView saveToText;
   public TextView errorText;
   public CircularProgressIndicator progressIndicator;
   public Group emptyGroup;
   public PathTierAdapter tierAdapter;
   public RecyclerView tierRecycler;
   public FolderSelectAdapter pathAdapter;
   public RecyclerView pathRecycler;
   public MaterialButton createDirButton;
   public MaterialButton saveButton;
   /**
    * Folder being listed. It starts as the given folder, or as the root when that is null.
    * onFolderEvent compares changed folders' parent uuid with it.
    */
   public Folder currentFolder;
   public FolderSelectListener selectListener;

   public PathChooseDialog(Activity activity, Bundle savedInstanceState, Folder rootFolder, Folder currentFolder) {
      super(activity, savedInstanceState);
      this.activity = activity;
      registerLifecycleObserver();

      // 设置BottomSheetBehavior
      getBehavior().setHalfExpandedRatio(0.5f);
      getBehavior().setSkipCollapsed(true);

      // 设置当前Folder
      this.rootFolder = rootFolder;
      // A null currentFolder falls back to the root, so currentFolder.getUuid() in onFolderEvent
      // has an object to call on whenever rootFolder is non-null.
      this.currentFolder = (currentFolder != null) ? currentFolder : rootFolder;
      // A missing Action defaults to saving. Only "Action_SavePath" and "Action_MovePath" change
      // the title and button texts in onCreate.
      this.action = savedState.getString("Action", "Action_SavePath");
   }

   @Override
   public final int getLayoutResId() {
      return LayoutRes.sheet_path_choose;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // 根据偏好设置窗口的 edge-to-edge 模式
      final Context dialogCtx = getContext();
      final CallbackDispatcher2 insetsListener = new CallbackDispatcher2(21);
      final Window dialogWin = getWindow();
      final SharedPreferences windowPrefs = dialogCtx.getSharedPreferences("window_preferences", Context.MODE_PRIVATE);
      final int sdkInt = Build.VERSION.SDK_INT;
      // Edge-to-edge follows the window_preferences flag, which defaults to on for API 29 and up.
      // For example, on API 28 with no stored value it is off.
      EdgeToEdgeUtils.applyEdgeToEdge(dialogWin, windowPrefs.getBoolean("edge_to_edge_enabled", sdkInt >= 29));
      final View dialogDecor = dialogWin.getDecorView();
      // The flag is read again here. When edge-to-edge is off the listener is null, which removes
      // any insets listener from the decor view.
      final CallbackDispatcher2 decorListener = !dialogCtx.getSharedPreferences("window_preferences", Context.MODE_PRIVATE)
              .getBoolean("edge_to_edge_enabled", sdkInt >= 29) ? null : insetsListener;
      ViewCompat.setOnApplyWindowInsetsListener(dialogDecor, decorListener);
      // 设置软键盘的显示模式
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

      // ========== 设置高度跟随窗口 ==========
      // 获取 bottomSheet 布局
      final var parentView = bottomSheet;
      final var params = parentView.getLayoutParams();
      // The sheet height is fixed at 70% of the display height, truncated to int. For example, a
      // 2400 px display gives 1680 px.
      params.height = (int) (getWindow().getWindowManager().getDefaultDisplay().getHeight() * 0.7);
      parentView.setLayoutParams(params);

      // ========== 设置布局动画 ==========
      // 设置LayoutTransition作为过渡影响器
      final var transition = new LayoutTransition();
      // Layout changes animate only inside the sheet. Parent views are not animated when the
      // sheet's children change.
      transition.setAnimateParentHierarchy(false);
      ((ViewGroup) parentView).setLayoutTransition(transition);

      // ========== 设置层级列表 ==========
      // 创建层级适配器
      tierAdapter = new PathTierAdapter();
      tierRecycler.setAdapter(tierAdapter);
      // Taps on a tier's tv_tier child go to an ItemClickListener bound to this dialog.
      tierAdapter.addOnItemChildClickListener(ViewIds.tv_tier, new ItemClickListener(this, 3));

      // ========== 设置路径列表 ==========
      // 创建路径适配器
      pathAdapter = new FolderSelectAdapter(rootFolder, currentFolder);
      pathAdapter.setOnItemClickListener(new CallbackDispatcher(this, 7));
      pathAdapter.listener = new FolderItemCallback(this, 3);
      pathRecycler.setAdapter(pathAdapter);

      // 设置初始路径
      new Thread(new DispatchTask(this, currentFolder, null, 10)).start();

      // 设置创建文件夹的点击事件
      createDirButton.setOnClickListener(new CreateFolderClickListener(this));

      // 修改标题
      switch (action) {
         // Any other action value keeps the texts from the layout.
         case "Action_SavePath":
            saveToText.setText(StringResIds.save_to);
            saveButton.setText(StringResIds.save_to_here);
            break;
         case "Action_MovePath":
            saveToText.setText(StringResIds.move_to);
            saveButton.setText(StringResIds.move_to_here);
            break;
      }

      // 确定事件
      saveButton.setOnClickListener(new DialogConfirmClick(this));
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   /**
    * Assigns the view fields by id. onCreate dereferences all of them, so they must be set before
    * it runs.
    */
   @Override
   public final void setupViews() {
      // 获取视图
      saveToText = findViewById(ViewIds.tv_saveTo);
      errorText = findViewById(ViewIds.tv_error);
      progressIndicator = findViewById(ViewIds.progress_circular);
      tierRecycler = findViewById(ViewIds.rv_tier);
      pathRecycler = findViewById(ViewIds.rv_path);
      emptyGroup = findViewById(ViewIds.group_empty);
      createDirButton = findViewById(ViewIds.btn_createDir);
      saveButton = findViewById(ViewIds.btn_save);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onFolderEvent(FolderEvent event) {
      switch (event.type) {
         case 1:
            // 获取刚刚修改过的文件夹
            FolderDataSource folderDataSource = new FolderDataSource();
            String uuid = event.folderList.get(0).getUuid();
            Folder targetFolder = folderDataSource.getFolderByUuid(uuid);
            // 判断当前Folder是否包含修改过的文件夹
            if (TextUtils.equals(targetFolder.getParent_uuid(), currentFolder.getUuid())) {
               // 统计未删除的子文件数量
               String filesUuid = targetFolder.getUuid();
               int fileCount = 0;
               // An empty uuid skips the query and keeps the count at 0, and the same holds for
               // the folder count below.
               if (!TextUtils.isEmpty(filesUuid)) {
                  fileCount = LitePal.where("folder_uuid = ? and del = 0", filesUuid).count(Files.class);
               }
               targetFolder.setNum_child_files(fileCount);
               // 统计未删除的子文件夹数量
               String foldersUuid = targetFolder.getUuid();
               int folderCount = 0;
               if (!TextUtils.isEmpty(foldersUuid)) {
                  folderCount = LitePal.where("parent_uuid = ? and del = 0", foldersUuid).count(Folder.class);
               }
               targetFolder.setNum_child_folder(folderCount);
               pathAdapter.updateFolder(targetFolder);
               // 异常状态更改
               emptyGroup.setVisibility(View.GONE);
            }
            break;
      }
   }

   // 返回上一级文件夹
   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // 点击返回按钮的回调
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !rootFolder.equals(currentFolder)) {
         Folder parentFolder = folderDao.getFolderByUuid(currentFolder.getParent_uuid());
         // 重新设置Folder界面
         new Thread(new DispatchTask(this, parentFolder, null, 10)).start();
         return false;
      }
      return super.onKeyUp(keyCode, event);
   }

   /**
    * Type of selectListener; it receives the folder the user settles on.
    */
   public interface FolderSelectListener {
      // 选择了某个文件夹
      void onFolderChosen(Folder folder);
   }

   /**
    * Tier adapter that sets each new holder's tier text to 16 sp, after the base holder is
    * created.
    */
   public static final class PathTierAdapter extends TierAdapter {

      @Override
      public final TierHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
         TierHolder holder = super.onCreateViewHolder(context, parent, viewType);
         holder.tierView.setTextSize(16.0F);
         return holder;
      }
   }
}
