package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SizeF;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndroidPdfViewer's PDFView, whose pdfium renderer runs on Android only. load()
 * opens the document with Apache PDFBox, right away on the calling thread, renders the default
 * page (1pt to 1dp) and draws it scaled to the view's width, then tells the OnLoadCompleteListener
 * the page count. A document that can't be read is logged and nothing is drawn. Swipe and double
 * tap are taken but not acted on: only the one page is shown.
 */
public class PDFView extends RelativeLayout {

    private Bitmap bitmap;
    private SizeF[] pageSizes;
    private float zoom = 1f;
    private final PointF pivot = new PointF();

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> PDDocument.load(file));
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(() -> {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                return PDDocument.load(in);
            }
        });
    }

    /**
     * The page's size as drawn at zoom 1: fitted to the view's width, or in points while the view
     * has no width yet.
     */
    public SizeF getPageSize(int pageIndex) {
        SizeF page = pageSizes[pageIndex];
        float scale = getWidth() > 0 ? getWidth() / page.getWidth() : 1f;
        return new SizeF(page.getWidth() * scale, page.getHeight() * scale);
    }

    public void zoomCenteredTo(float zoom, PointF pivot) {
        this.zoom = zoom;
        this.pivot.set(pivot);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.save();
            canvas.scale(zoom, zoom, pivot.x, pivot.y);
            float height = getWidth() * bitmap.getHeight() / (float) bitmap.getWidth();
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, getWidth(), height), null);
            canvas.restore();
        }
    }

    private void load(Configurator configurator) {
        int pageCount;
        try (PDDocument document = configurator.source.open()) {
            pageCount = document.getNumberOfPages();
            SizeF[] sizes = new SizeF[pageCount];
            for (int i = 0; i < pageCount; i++) {
                PDPage page = document.getPage(i);
                PDRectangle box = page.getCropBox();
                sizes[i] = page.getRotation() % 180 == 0
                        ? new SizeF(box.getWidth(), box.getHeight())
                        : new SizeF(box.getHeight(), box.getWidth());
            }
            BufferedImage image = new PDFRenderer(document)
                    .renderImage(configurator.defaultPage, getResources().getDisplayMetrics().density);
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            pageSizes = sizes;
            zoom = 1f;
        } catch (IOException e) {
            Log.e("PDFView", "load pdf error", e);
            return;
        }
        invalidate();
        if (configurator.onLoad != null) {
            configurator.onLoad.loadComplete(pageCount);
        }
    }

    private interface Source {
        PDDocument open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
