/*
 * Shows the picked text recognition result in TextRecogActivity: its text goes into tvContent, and
 * the image that Glide loads from its uri goes into ivImage.
 */
package app.listener2;

import com.bumptech.glide.Glide;
import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;

import app.photo.info.TextRecogInfo;

public final class TextRecogResultBinder extends BaseSelectableAdapter.SelectionListenerAdapter<Object> {
    public final TextRecogActivity activity;

    public TextRecogResultBinder(TextRecogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Object obj) {
        TextRecogInfo textRecogInfo = (TextRecogInfo) obj;
        TextRecogActivity activity = this.activity;
        activity.tvContent.setText(textRecogInfo.text);
        // Glide.with(activity) ties the load to the activity's lifecycle. The image is set when
        // loading finishes, not at once.
        Glide.with(activity).load(textRecogInfo.uri).into(activity.ivImage);
    }
}
