package com.dalladex.pdfmerger;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Shows the PDF that lock, unlock or watermark has just written (extra "datauri", named "name"), its
 * pages one under the other, rendered with PdfRenderer.
 */
public class PdfViewer extends AppCompatActivity {
    public LinearLayout pagesLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        pagesLayout = new LinearLayout(this);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesLayout);
        setContentView(scrollView);
        // Requires the "datauri" extra; a missing one gives a null string, which Uri.parse cannot
        // take.
        Uri pdfUri = Uri.parse(getIntent().getStringExtra("datauri"));
        // The renderer is closed on every path out. Its constructor throws SecurityException for a
        // password-protected file, which the first catch handles.
        try (PdfRenderer renderer = new PdfRenderer(getContentResolver().openFileDescriptor(pdfUri, "r"))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // One bitmap per page at the page's size in points: an A4 page gives 595 × 842
                // pixels, at 4 bytes each about 2 MB.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // A page is transparent where nothing is drawn, so it is rendered onto white.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                ImageView pageView = new ImageView(this);
                // The view's height follows the bitmap's aspect, so pages stack without gaps.
                pageView.setAdjustViewBounds(true);
                pageView.setImageBitmap(bitmap);
                pagesLayout.addView(pageView);
            }
        } catch (SecurityException e) {
            // A locked file's pages can't be shown; it was written all the same, so the viewer names it and leaves.
            Toast.makeText(this, "Pdf file is locked can not show pages, saved as " + getIntent().getStringExtra("name"), Toast.LENGTH_LONG).show();
            finish();
        } catch (IOException e) {
            // A file that cannot be read leaves the viewer at once.
            Toast.makeText(this, "error:" + e, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
