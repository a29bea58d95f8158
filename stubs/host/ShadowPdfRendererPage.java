// Stand-in for a page of the platform's PDF renderer (android.graphics.pdf.PdfRenderer.Page), which the Robolectric
// host lacks. It is not the platform's renderer: PDFBox draws the page over the bitmap's pixels, scaled to fill the
// bitmap, as the platform does when no clip and no transform are given. robolectric.properties registers it.
package host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    private PDDocument document;
    private int index;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        ShadowPdfRenderer shadowRenderer = Shadow.extract(renderer);
        this.document = shadowRenderer.document;
        this.index = index;
        PDPage page = document.getPage(index);
        boolean turned = page.getRotation() % 180 != 0;
        width = (int) (turned ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
        height = (int) (turned ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        // destClip, transform and renderMode are ignored, where the platform applies them.
        int width = destination.getWidth();
        int height = destination.getHeight();
        // The page is drawn on a clear image, then laid over the bitmap's pixels, which it leaves as they were where
        // the page draws nothing.
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pageGraphics = page.createGraphics();
        pageGraphics.setBackground(new Color(0, 0, 0, 0));
        try {
            new PDFRenderer(document).renderPageToGraphics(index, pageGraphics, (float) width / this.width, (float) height / this.height);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            pageGraphics.dispose();
        }
        int[] pixels = new int[width * height];
        destination.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        Graphics2D graphics = image.createGraphics();
        graphics.drawImage(page, 0, 0, null);
        graphics.dispose();
        image.getRGB(0, 0, width, height, pixels, 0, width);
        destination.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void close() {
    }
}
