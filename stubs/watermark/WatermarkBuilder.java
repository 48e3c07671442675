package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the watermark library's builder (the library is not served). Draws the text of
 * textWatermark tiled over a copy of the picture, tilted by layout.angle, when textEnabled.
 */
public class WatermarkBuilder {

    public final Context context;
    public final Bitmap background;
    public TextWatermark textWatermark;
    public boolean textEnabled;

    private WatermarkBuilder(Context context, Bitmap background) {
        this.context = context;
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(context, background);
    }

    public WatermarkResult build() {
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        if (!textEnabled || textWatermark == null || textWatermark.text == null) {
            return new WatermarkResult(out);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textWatermark.color);
        paint.setAlpha(textWatermark.alpha);
        paint.setTextSize(Math.max(1f, textWatermark.textSize * context.getResources().getDisplayMetrics().density));
        float textWidth = paint.measureText(textWatermark.text);
        float stepX = textWidth * 1.5f + paint.getTextSize();
        float stepY = paint.getTextSize() * 4f;
        int w = out.getWidth();
        int h = out.getHeight();
        Canvas canvas = new Canvas(out);
        canvas.rotate((float) textWatermark.layout.angle, w / 2f, h / 2f);
        // The tilted canvas must still cover the picture, so the tiles span its diagonal.
        float diagonal = (float) Math.hypot(w, h);
        int row = 0;
        for (float y = (h - diagonal) / 2; y < (h + diagonal) / 2; y += stepY, row++) {
            float offset = (row % 2) * stepX / 2;
            for (float x = (w - diagonal) / 2 - offset; x < (w + diagonal) / 2; x += stepX) {
                canvas.drawText(textWatermark.text, x, y, paint);
            }
        }
        return new WatermarkResult(out);
    }
}
