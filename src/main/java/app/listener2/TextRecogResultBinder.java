package app.listener2;

import com.bumptech.glide.OooO0O0_2;
import com.elderex.scanner.activity.TextRecogActivity;
import com.elderex.scanner.base.BaseSelectableAdapter;

import app.photo.info.TextRecogInfo;

public final class TextRecogResultBinder extends BaseSelectableAdapter.SelectionListenerAdapter {
    public final TextRecogActivity activity;

    public TextRecogResultBinder(TextRecogActivity activity) {
        this.activity = activity;
    }

    /**
     * On selection, shows the recognized text and loads the item's image uri into ivImage through
     * Glide. The object must be a TextRecogInfo.
     */
    @Override
    public final void accept(Object obj) {
        TextRecogInfo textRecogInfo = (TextRecogInfo) obj;
        TextRecogActivity activity = this.activity;
        activity.tvContent.setText(textRecogInfo.text);
        OooO0O0_2.OooO0O0(activity).OooO0OO(activity).OooOO0o(textRecogInfo.uri).OooOoO(activity.ivImage);
    }
}
