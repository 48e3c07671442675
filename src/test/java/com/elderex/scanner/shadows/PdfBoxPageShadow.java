package com.elderex.scanner.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Host fidelity: a page of the device's PDF renderer (see PdfBoxRendererShadow). Its size is the
 * page's in points; render draws the page's content onto the bitmap as a device does: with no
 * transform the page fills the bitmap (or the clip), and the background is left as it was.
 */
@Implements(PdfRenderer.Page.class)
public class PdfBoxPageShadow {
    private PdfBoxRendererShadow renderer;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        this.renderer = Shadow.extract(renderer);
        this.index = index;
    }

    private PDRectangle box() {
        return renderer.document.getPage(index).getCropBox();
    }

    @Implementation
    protected int getWidth() {
        return Math.round(box().getWidth());
    }

    @Implementation
    protected int getHeight() {
        return Math.round(box().getHeight());
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        Canvas canvas = new Canvas(destination);
        Rect area = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
        canvas.clipRect(area);
        if (transform != null) {
            canvas.concat(transform);
        } else {
            canvas.translate(area.left, area.top);
            canvas.scale(area.width() / box().getWidth(), area.height() / box().getHeight());
        }
        // pdfbox clears the page with the paint's colour first; a device leaves the background as it was
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        try {
            new PDFRenderer(renderer.document).renderPageToGraphics(index, paint, canvas);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected void close() {
    }
}
