/*
 * Caches the views of a name-entry item: a preview image, the text input layout and its edit text.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.ViewIds;

public final class NameInputHolder extends RecyclerView.ViewHolder {

	public final ShapeableImageView imageView;
	public final TextInputLayout nameLayout;
	public final TextInputEditText nameEdit;

	public NameInputHolder(View itemView) {
		super(itemView);
		imageView = (ShapeableImageView) itemView.findViewById(ViewIds.iv_image);
		nameLayout = (TextInputLayout) itemView.findViewById(ViewIds.til_name);
		// Typed text is read through nameEdit; this class attaches no text watcher or validation.
		nameEdit = (TextInputEditText) itemView.findViewById(ViewIds.et_name);
		TextView errorView = (TextView) itemView.findViewById(ViewIds.tv_error);
	}
}
