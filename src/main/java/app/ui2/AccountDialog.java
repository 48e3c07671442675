/*
 * Shows the account dialog. It binds the account row, menu rows and legal links, then draws the
 * signed-in or signed-out state from values in kvStore. updateLoginState is the one rendering
 * path. onAccountEvent calls it on the main thread for account IntPair events, and for event 3 can
 * also tap the expand button. The expandOnLogin flag is shared with HideOnAnimationEndListener,
 * which decides after the expand animation whether the logout button stays visible.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.scanner.base.BaseDialog;

import app.event.IntPair;
import app.resources2.AttrResourceIds;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;
import app.scanner.LoginHelper;
import app.util.CommonUtils;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class AccountDialog extends BaseDialog {

   public MaterialButton closeButton;
   public ConstraintLayout accountLayout;
   public TextView usernameText;
   public ShapeableImageView avatarImage;
   public TextView statusText;
   public ConstraintLayout imageLayout;
   public MaterialButton expandButton;
   public MaterialButton logoutButton;
   public TextView loginText;
   public ConstraintLayout vipLayout;
   public ConstraintLayout shareLayout;
   public ConstraintLayout helpLayout;
   public ConstraintLayout settingsLayout;
   public TextView privacyText;
   public TextView userAgreementText;
   public ConstraintLayout cloudLayout;

   /**
    * Read in two places. Event 3 clicks the expand button only when it is true. The animation-end
    * listener hides the logout button only when it is false.
    */
   public boolean expandOnLogin;
   /** Grows the account row on expand; reversed on collapse. */
   public ValueAnimator expandAnimator;

   public AccountDialog(Context context, Bundle savedInstanceState) {
      super(context, savedInstanceState);
   }

   @Override
   public final String getStorageKey() {
      return "Login";
   }

   /**
    * Binds every view field from contentView after the base setup. updateLoginState dereferences
    * these fields, so this must have run before any account event is handled.
    */
   @Override
   public final void configureLayout() {
      super.configureLayout();
      View view = contentView;
      // 获取视图
      closeButton = view.findViewById(ViewIds.btn_close);
      accountLayout = view.findViewById(ViewIds.cl_account);
      avatarImage = view.findViewById(ViewIds.iv_image);
      usernameText = view.findViewById(ViewIds.tv_username);
      statusText = view.findViewById(ViewIds.tv_status);
      expandButton = view.findViewById(ViewIds.btn_expand);
      logoutButton = view.findViewById(ViewIds.btn_logout);
      imageLayout = view.findViewById(ViewIds.cl_image);
      cloudLayout = view.findViewById(ViewIds.cl_cloud);
      vipLayout = view.findViewById(ViewIds.cl_vip);
      shareLayout = view.findViewById(ViewIds.cl_share);
      settingsLayout = view.findViewById(ViewIds.cl_settings);
      helpLayout = view.findViewById(ViewIds.cl_help);
      loginText = view.findViewById(ViewIds.tv_login);
      privacyText = view.findViewById(ViewIds.tv_privacy);
      userAgreementText = view.findViewById(ViewIds.tv_userAgreement);
   }

   @Override
   public final void createBuilder() {
      super.createBuilder();
      ((MaterialAlertDialogBuilder) builder).getBackground().setTint(CommonUtils.resolveAttrValue(context, AttrResourceIds.themeContainerColor, Color.WHITE));
   }

   /**
    * Reads loginState, which is 0 when absent. Only 0 (signed out) and 1 (signed in) change the
    * texts and visibilities. Any other value leaves them as the previous call set them, except
    * that the expand button is hidden.
    */
   public final void updateLoginState() {
      int loginState = kvStore.decodeInt("loginState", 0);
      // 可展开窗口
      expandButton.setVisibility(loginState == 1 ? View.VISIBLE : View.GONE);

      switch (loginState) {
         case 0:
            usernameText.setText(StringResIds.not_login);
            loginText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            // The avatar is hidden but still reset to the dashed circle, so the previous user's
            // picture is not left in the view.
            avatarImage.setImageResource(DrawableRes.shape_dash_circle);
            break;
         case 1:
            loginText.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);

            // loginType picks whose profile is shown: 2 reads the wechat nickname and icon, and 1
            // reads the qq ones. Any other type leaves the username and avatar unchanged.
            int loginType = kvStore.decodeInt("loginType", 0);
            switch (loginType) {
               case 2:
                  this.usernameText.setText(kvStore.decodeString("wechatNickname"));

                  Glide.with(context)
                          .load(kvStore.decodeString("wechatIcon")).into(avatarImage);
                  break;
               case 1:
                  this.usernameText.setText(kvStore.decodeString("qqNickname"));

                  Glide.with(context)
                          .load(kvStore.decodeString("qqIcon")).into(avatarImage);
                  break;
            }

            statusText.setVisibility(View.VISIBLE);
            // There are three outcomes. A VIP who is logged in with vipTime exactly 99999999999999
            // gets the forever text. Any other VIP gets the yearly text, and a non-VIP gets the
            // common text. vipTime is read from LoginHelper.loginStore, not kvStore.
            statusText.setText(context.getString(LoginHelper.isVip() ? LoginHelper.isLoggedIn() && LoginHelper.loginStore.decodeLong("vipTime") == 99999999999999L ? StringResIds.user_status_vip_forever : StringResIds.user_status_vip_year : StringResIds.user_status_common));
            break;
      }
   }

   @Override
   public final int getLayoutId() {
      return LayoutRes.dialog_me;
   }

   /**
    * Runs on the main thread, so it may touch views directly. Types 1, 2 and 5 only refresh. Type
    * 3 refreshes first and then, if expandOnLogin is set, simulates a tap on the now visible
    * expand button. Other types are ignored.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onAccountEvent(IntPair event) {
      switch (event._1) {
         case 1:
         case 2:
            updateLoginState();
            break;
         case 3:
            updateLoginState();
            if (expandOnLogin) expandButton.performClick();
            break;
         case 5:
            updateLoginState();
            break;
      }
   }
}
