/*
 * Progress dialog on BaseDialog that uses the sheet_loading layout and cannot be cancelled.
 * configureLayout binds the spinner and the message view, and the constructor fills the message
 * from the dialog's arguments.
 */
package app.ui2;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.elderex.scanner.base.BaseDialog;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;

public final class LoadingDialog extends BaseDialog {
    public TextView messageText;
    public CircularProgressIndicator progressIndicator;

    public LoadingDialog(Context context, Bundle arguments) {
        super(context, arguments);
        BaseBundle args = this.arguments;
        // A literal LoadingContent string wins over a LoadingContentRes string id, and with
        // neither key the layout's own text stays. messageText must already be bound when this
        // runs.
        if (args.containsKey("LoadingContent")) {
            messageText.setText(args.getString("LoadingContent"));
        } else if (args.containsKey("LoadingContentRes")) {
            messageText.setText(args.getInt("LoadingContentRes"));
        }
    }

    @Override
    public final void configureLayout() {
        super.configureLayout();
        progressIndicator = contentView.findViewById(ViewIds.progress_circular);
        messageText = contentView.findViewById(ViewIds.tv_loading);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.sheet_loading;
    }

    @Override
    public final void createBuilder() {
        super.createBuilder();
        // Cancelling is turned off, so only code can close this dialog.
        builder.setCancelable(false);
    }

}
