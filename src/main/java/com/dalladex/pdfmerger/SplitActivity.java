/*
 * Takes a PDF whose path is in sourcePath and writes new PDFs from chosen pages with iText's
 * PdfReader and PdfCopy. The operations are: one inclusive range, a split into
 * before/selected/after pieces, one file per page, fixed-size chunks, a given number of parts, and
 * an explicit page list. Most operations have a twin that opens the source with the text of
 * passwordInput. Before a writer builds its PdfCopy, it calls one of the prepare/create methods.
 * On API 29+ these insert a MediaStore row under Documents/PdfMerger; on older versions they open
 * a FileOutputStream in a PdfMerger folder. Either way they leave fileName, outputUri, outputFile
 * and outputStream in shared fields for the writer. Writers append results to outputPaths,
 * outputUris and outputNames, and the entry points hand these to ShareScreen. onCreate and
 * onActivityResult start reorder mode, and onDestroy frees bitmaps, clears the lists and empties
 * the cache directory.
 */
package com.dalladex.pdfmerger;

import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.mm;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.pdf.ui.ButtonClickListener;
import app.pdf.ui.NameFilter;
import app.pdf.ui.PageListAdapter;
import app.pdf.ui.PdfTaskRunnable;
import app.pdf.ui.RadioSelectionListener;
import app.pdf.ui.ReorderCallback;
import app.pdf.ui.SplitClickListener;

import cache.CacheCleaner;

import util.AdUrlBuilder;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

public class SplitActivity extends AppCompatActivity {
    /**
     * Created with this activity and the selector 3; its behaviour lives in ReorderCallback, and
     * no method in this class calls it directly.
     */
    public final ReorderCallback workerCallback = new ReorderCallback(this, 3);
    /**
     * Shown by onCreate and onActivityResult when reorder mode starts and dismissed by the split
     * methods; those call dismiss without a null check, so it must be assigned before any split
     * method runs.
     */
    public ProgressDialog loadingDialog;

    public RelativeLayout inputLayout;
    /**
     * processingLayout and resultLayout are hidden after a successful split and made visible again
     * when an encrypted branch reaches its outer catch.
     */
    public RelativeLayout processingLayout;
    public RelativeLayout resultLayout;
    /**
     * onBackPressed toggles this layout between VISIBLE and GONE when neither the result layout
     * nor the dialog layout is showing.
     */
    public RelativeLayout menuLayout;
    public RelativeLayout splitLayout;
    public RelativeLayout rangeLayout;
    public RelativeLayout nameLayout;
    /**
     * onBackPressed hides this layout first if it is visible, after checking resultLayout.
     */
    public RelativeLayout dialogLayout;
    public RecyclerView pageList;
    public PageListAdapter pageListAdapter;
    public RelativeLayout passwordLayout;
    public RelativeLayout extraLayout;
    public RelativeLayout optionsLayout;

    public TextView titleText;
    public TextView infoText;
    public TextView pageCountText;

    public Button firstButton;
    public Button secondButton;
    public Button actionButton;
    public ImageButton previewButton;
    public ImageButton closeButton;

    public CheckBox optionCheckBox;

    /**
     * Base name for every output: the writers append a suffix such as _1 or _<n> and then .pdf to
     * its text. Reorder mode prefills it with the source name plus _reorder.
     */
    public EditText fileNameInput;
    /**
     * Holds N for both splitEveryNPages, where it is pages per file, and splitIntoEqualParts,
     * where it is the number of parts.
     */
    public EditText pageNumberInput;
    /**
     * fromPageInput and toPageInput hold 1-based inclusive page bounds read by splitWithRangeInput
     * and splitIntoRanges; from must be strictly less than to.
     */
    public EditText fromPageInput;
    public EditText toPageInput;
    /**
     * Reread by every encrypted variant, directly or through mm.trimmedText, to build the password
     * bytes handed to PdfReader; it is not cached, so each reader in one operation uses the text
     * current at that moment.
     */
    public EditText passwordInput;
    /**
     * onCreate attaches nameFilter to this field, while the three page-number fields get
     * numberFilter.
     */
    public EditText titleInput;

    public RadioGroup splitTypeGroup;
    public RadioGroup modeGroup;

    public int pageIndex;

    public PdfDocument pdfDocument = null;
    /**
     * Selects the branch in every entry point: "splitpdf" and "split_encrypted" for splitting,
     * "extractpdf" and "extract_encrypted" for per-page extraction, "reorderpdf" set by onCreate
     * and onActivityResult. prepareOutputFileNoSuffix and createOutputFileForPage also read it to
     * decide whether to keep fileName.
     */
    public String mode = "splitpdf";
    /**
     * File form of sourcePath used in reorder mode both for the page count and for opening the
     * PdfRenderer.
     */
    public File selectedFile;

    /**
     * Both filters are built with this activity and a selector (0 and 1); onCreate installs them
     * on the text inputs through setFilters.
     */
    public final NameFilter nameFilter = new NameFilter(this, 0);
    public final NameFilter numberFilter = new NameFilter(this, 1);

    /**
     * Set by the pre-29 paths to the file being written; on API 29+ only createOutputFile assigns
     * it, to the copy that copyUriToFile makes in the app files directory.
     */
    public File outputFile;
    /**
     * The stream each writer passes to PdfCopy; every prepare or create method replaces it, so a
     * writer must call one of them before constructing its PdfCopy or it writes into the previous
     * target.
     */
    public FileOutputStream outputStream;
    /**
     * MediaStore row of the most recent output on API 29+; entry points read it after all writing
     * is done, so the sendingfileUri extra always refers to the last file produced.
     */
    public Uri outputUri;
    /**
     * Page count reported by pdfRenderer, set when reorder mode opens the renderer.
     */
    public int pageCount;
    /**
     * File names of per-page, chunk and part outputs in the order written; the range writers do
     * not add to it.
     */
    public final ArrayList outputNames = new ArrayList<>();
    /**
     * One entry per written output: the MediaStore uri string on API 29+, otherwise just the file
     * name. Entry points send the whole list to ShareScreen as the mPdfString extra.
     */
    public final ArrayList outputPaths = new ArrayList<>();
    /**
     * Page count of the source loaded for reorder mode; the split methods use a local variable of
     * the same name instead.
     */
    public int totalPages;
    /**
     * Uris added alongside outputPaths on API 29+ by the per-page, chunk and part writers; the
     * extract and chunk entry points index into it using outputNames.size().
     */
    public final ArrayList outputUris = new ArrayList<>();
    /**
     * Name of the output being created. Some writers set it before calling a prepare method, which
     * may keep or overwrite it depending on mode, and ShareScreen receives whatever value the last
     * output left here.
     */
    public String fileName;
    public String splitMode = "one";

    public String splitOption = "one";
    /**
     * The next three lists hold Integer page numbers, 1-based, filled by splitIntoRanges and
     * splitWithRangeInput and read by the leading, selected and trailing writers; each fill clears
     * them first because the fields outlive one call.
     */
    public final ArrayList leadingPages = new ArrayList<>();
    public final ArrayList selectedPages = new ArrayList<>();
    public final ArrayList trailingPages = new ArrayList<>();
    /**
     * Unlike the three lists above, this one holds page numbers as Strings; writeSelectedPages
     * parses each with Integer.parseInt, so a non-numeric entry stops the write with
     * NumberFormatException.
     */
    public final ArrayList chosenPages = new ArrayList<>();
    /**
     * Content uri of the document picked for reorder mode, taken from the result Intent in
     * onActivityResult.
     */
    public Uri inputUri;
    /**
     * Filesystem path of the PDF that every split, extract and reorder step reopens with
     * PdfReader; stays empty until onCreate or onActivityResult sets it.
     */
    public String sourcePath = "";
    /**
     * Read from the launching Intent's "valtype" extra; onCreate calls equals on it, so the Intent
     * must supply that extra.
     */
    public String entryType;
    public final String symbolChars = "~#^@_-+=/;:?.><[]{}|$%&*!abcdefghijklmnopqrstuvwxyz()";
    public final String allowedSymbols = "-+,.()=/*#";
    public int renderScale = 1;
    /**
     * Opened read-only on selectedFile when reorder mode starts; its page count fills pageCount.
     */
    public PdfRenderer pdfRenderer = null;
    /**
     * Cleared in onDestroy together with the other lists.
     */
    public final ArrayList renderedPages = new ArrayList<>();
    /**
     * previewBitmap and pageBitmap are recycled and set to null in onDestroy so their pixel memory
     * is released before the activity goes away.
     */
    public Bitmap previewBitmap = null;
    public PdfRenderer.Page currentPage = null;
    public Bitmap pageBitmap;

    // Finish the screen through the default back handling.
    public static void closeScreen(SplitActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Same effect as closeScreen: it reaches the superclass back handling through
     * superOnBackPressed, skipping this class's onBackPressed, which only toggles panels and never
     * finishes.
     */
    public static void leaveScreen(SplitActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Third entry with the same effect as closeScreen and leaveScreen.
     */
    public static void exitScreen(SplitActivity activity) {
        activity.superOnBackPressed();
    }

    // Copies the content behind the uri into the app's files directory under its display name.
    public static File copyUriToFile(Context context, Uri uri) {
        // Destination directory is the app's private files directory, so the copy needs no storage
        // permission.
        String filesPath = context.getFilesDir().getPath();
        // A null projection returns every column, and the display name is then looked up by its
        // column name.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // "_display_name" is the OpenableColumns display-name column; the uri must resolve to a
        // row that has it.
        int nameIndex = cursor.getColumnIndex("_display_name");
        cursor.moveToFirst();
        // Wrapping the display name in File and taking getName keeps only the last path segment,
        // so a name like "a/b.pdf" becomes "b.pdf" and the copy lands directly in the files
        // directory.
        String displayName = new File(cursor.getString(nameIndex)).getName();
        cursor.close();
        // An existing file with the same name is replaced, because FileOutputStream truncates it
        // on open.
        File file = new File(filesPath + File.separatorChar + displayName);
        // try-with-resources closes the input and the output even when a read or write fails.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            try (OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int read;
                // Copies in 4096-byte blocks until read reports no more bytes; a 10,000-byte
                // source takes three passes of 4096, 4096 and 1808 bytes.
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } catch (Exception e) {
                // Failures are only logged; the method still returns the File, which may then be
                // empty or partly written.
                Log.e("Save File", e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("Save File", e.getMessage());
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Copies the inclusive page range typed into the from/to fields into one new PDF with suffix
     * _1 and opens ShareScreen with it. For a 10-page source with from 3 and to 7, selectedPages
     * becomes [3, 4, 5, 6, 7] and, with name "doc", the output is doc_1.pdf.
     */
    public final void splitWithRangeInput() {
        if (mode.equals("splitpdf")) {
            if (fromPageInput.getText().length() > 0 && toPageInput.getText().length() > 0) {
                // Integer.parseInt throws NumberFormatException if the trimmed text is not a plain
                // integer, and this branch has no catch around it.
                int fromPage = Integer.parseInt(fromPageInput.getText().toString().trim());
                int toPage = Integer.parseInt(toPageInput.getText().toString().trim());
                // Checked before the reader opens, so an inverted or equal pair is rejected
                // without touching the file.
                if (fromPage >= toPage) {
                    Toast.makeText(this, "From number should be less than to number", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                PdfReader reader = null;
                try {
                    // This reader is opened only to count pages; the writer opens its own reader
                    // on the same path.
                    reader = new PdfReader(sourcePath, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    return;
                }
                int totalPages = reader.getNumberOfPages();
                new ArrayList<>();
                // Accepts 1 <= from < totalPages and 1 <= to <= totalPages; together with from <
                // to this allows, for 10 pages, from 1 to 10 but not from 0 or to 11.
                if (fromPage <= 0 || fromPage >= totalPages || toPage <= 0 || toPage > totalPages) {
                    Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                // Cleared because the field keeps pages from any earlier split.
                selectedPages.clear();
                for (; fromPage <= toPage; fromPage++) {
                    selectedPages.add(Integer.valueOf(fromPage));
                }
                try {
                    // writeSelectedRange prepares the target with suffix _1, copies selectedPages
                    // and appends the output to outputPaths.
                    writeSelectedRange(sourcePath, "_1");
                    processingLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(this, ShareScreen.class);
                    intent.putExtra("name", fileName);
                    // outputUri is only assigned by the API 29+ prepare path, so the uri extra is
                    // added only there.
                    if (Build.VERSION.SDK_INT >= 29) {
                        intent.putExtra("sendingfileUri", outputUri.toString());
                    }
                    // This single-range path reports "mainactivity" and sends no mPdfString list,
                    // unlike splitIntoRanges, which reports "splitactivity" and sends outputPaths.
                    intent.putExtra("fromactivity", "mainactivity");
                    intent.putExtra("viewpdf", "text");
                    startActivity(intent);
                    resultLayout.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
            // Reached after success, after a write exception and after the empty-field toast, so
            // the dialog closes in each of those cases.
            loadingDialog.dismiss();
            loadingDialog.dismiss();
        } else if (mode.equals("split_encrypted")) {
            if (fromPageInput.getText().length() > 0 && toPageInput.getText().length() > 0) {
                new File(sourcePath);
                try {
                    PdfReader reader;
                    try {
                        String password = passwordInput.getText().toString().trim();
                        // The trimmed text is turned into bytes with the platform default charset
                        // and passed to PdfReader as the password; a wrong one surfaces as
                        // IOException.
                        reader = new PdfReader(sourcePath, password.getBytes());
                    } catch (IOException e) {
                        Toast.makeText(this, "please try to enter valid password", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                    int totalPages = reader.getNumberOfPages();
                    // Parsing happens inside the outer try here, so a NumberFormatException lands
                    // in the outer catch and makes the processing and result layouts visible
                    // instead of crashing.
                    int fromPage = Integer.parseInt(fromPageInput.getText().toString().trim());
                    int toPage = Integer.parseInt(toPageInput.getText().toString().trim());
                    new ArrayList<>();
                    if (fromPage >= toPage) {
                        Toast.makeText(this, "From number should be less than to number", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        return;
                    }
                    if (fromPage <= 0 || fromPage >= totalPages || toPage <= 0 || toPage > totalPages) {
                        Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        return;
                    }
                    selectedPages.clear();
                    for (; fromPage <= toPage; fromPage++) {
                        selectedPages.add(Integer.valueOf(fromPage));
                    }
                    try {
                        // Encrypted writer with suffix _1, opening the source again with the same
                        // password.
                        writeSelectedRangeEncrypted(sourcePath, "_1");
                        processingLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(this, ShareScreen.class);
                        intent.putExtra("name", fileName);
                        if (Build.VERSION.SDK_INT >= 29) {
                            intent.putExtra("sendingfileUri", outputUri.toString());
                        }
                        intent.putExtra("fromactivity", "mainactivity");
                        intent.putExtra("viewpdf", "text");
                        startActivity(intent);
                        resultLayout.setVisibility(View.GONE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    processingLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Splits the source into up to three files: pages before from, pages from..to, and pages after
     * to, numbered in that order. For 10 pages: 3..7 gives _1 [1,2], _2 [3..7], _3 [8,9,10]; 1..6
     * gives _1 [1..6], _2 [7..10]; 4..10 gives _1 [1..3], _2 [4..10]; 1..10 gives only _1.
     */
    public final void splitIntoRanges() {
        if (mode.equals("splitpdf")) {
            if (fromPageInput.getText().length() > 0 && toPageInput.getText().length() > 0) {
                int fromPage = Integer.parseInt(fromPageInput.getText().toString().trim());
                int toPage = Integer.parseInt(toPageInput.getText().toString().trim());
                if (fromPage >= toPage) {
                    Toast.makeText(this, "From number should be less than to number", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                PdfReader reader = null;
                try {
                    reader = new PdfReader(sourcePath, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    return;
                }
                // Page count of the source decides which of the three pieces exist.
                int totalPages = reader.getNumberOfPages();
                new ArrayList<>();
                if (fromPage <= 0 || fromPage >= totalPages || toPage <= 0 || toPage > totalPages) {
                    Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                leadingPages.clear();
                selectedPages.clear();
                trailingPages.clear();
                // Leading pages are 1..from-1, so none exist when from is 1.
                if (fromPage != 1) {
                    for (int i = 1; i < fromPage; i++) {
                        leadingPages.add(Integer.valueOf(i));
                    }
                }
                if (fromPage == 1 && toPage == totalPages) {
                    for (int i = fromPage; i <= toPage; i++) {
                        selectedPages.add(Integer.valueOf(i));
                    }
                } else {
                    for (int i = fromPage; i <= toPage; i++) {
                        selectedPages.add(Integer.valueOf(i));
                    }
                }
                // Trailing pages are to+1..totalPages, so none exist when to is the last page.
                if (toPage != totalPages) {
                    for (int i = toPage + 1; i <= totalPages; i++) {
                        trailingPages.add(Integer.valueOf(i));
                    }
                }
                try {
                    // The suffixes follow the pieces actually written, so the numbering always
                    // starts at _1 and has no gaps; writeLeadingPages always uses _1 itself.
                    if (fromPage != 1 && toPage != totalPages) {
                        writeLeadingPages(sourcePath);
                        writeSelectedRange(sourcePath, "_2");
                        writeTrailingRange(sourcePath, "_3");
                    } else if (fromPage == 1 && toPage == totalPages) {
                        writeSelectedRange(sourcePath, "_1");
                    } else if (toPage == totalPages) {
                        writeLeadingPages(sourcePath);
                        writeSelectedRange(sourcePath, "_2");
                    } else {
                        writeSelectedRange(sourcePath, "_1");
                        writeTrailingRange(sourcePath, "_2");
                    }
                    processingLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(this, ShareScreen.class);
                    intent.putExtra("name", fileName);
                    if (Build.VERSION.SDK_INT >= 29) {
                        intent.putExtra("sendingfileUri", outputUri.toString());
                    }
                    // outputPaths holds every output written so far, so ShareScreen receives all
                    // two or three pieces, not only the last one.
                    intent.putExtra("mPdfString", outputPaths);
                    intent.putExtra("fromactivity", "splitactivity");
                    intent.putExtra("viewpdf", "text");
                    startActivity(intent);
                    resultLayout.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
            // This dismiss and the one at the end of the method both run on the splitpdf path.
            loadingDialog.dismiss();
        } else {
            // Any mode other than the two split modes leaves the method without dismissing the
            // dialog.
            if (!mode.equals("split_encrypted")) {
                return;
            }
            // Like the unprotected branch, this one requires the to field to be non-empty
            // before parsing.
            if (fromPageInput.getText().length() <= 0 || toPageInput.getText().length() <= 0) {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            } else {
                int fromPage = Integer.parseInt(fromPageInput.getText().toString().trim());
                int toPage = Integer.parseInt(toPageInput.getText().toString().trim());
                if (fromPage >= toPage) {
                    Toast.makeText(this, "From number should be less than to number", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                // Password is read only after the from/to check, so an inverted range is rejected
                // without opening the encrypted file.
                new File(sourcePath);
                try {
                    PdfReader reader;
                    try {
                        String password = passwordInput.getText().toString().trim();
                        reader = new PdfReader(sourcePath, password.getBytes());
                    } catch (IOException e) {
                        Toast.makeText(this, "please try to enter valid password", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                    int totalPages = reader.getNumberOfPages();
                    new ArrayList<>();
                    if (fromPage <= 0 || fromPage >= totalPages || toPage <= 0 || toPage > totalPages) {
                        Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        return;
                    }
                    leadingPages.clear();
                    selectedPages.clear();
                    trailingPages.clear();
                    if (fromPage != 1) {
                        for (int i = 1; i < fromPage; i++) {
                            leadingPages.add(Integer.valueOf(i));
                        }
                    }
                    if (fromPage == 1 && toPage == totalPages) {
                        for (int i = fromPage; i <= toPage; i++) {
                            selectedPages.add(Integer.valueOf(i));
                        }
                    } else {
                        for (int i = fromPage; i <= toPage; i++) {
                            selectedPages.add(Integer.valueOf(i));
                        }
                    }
                    if (toPage != totalPages) {
                        for (int i = toPage + 1; i <= totalPages; i++) {
                            trailingPages.add(Integer.valueOf(i));
                        }
                    }
                    try {
                        // Same four-way choice as the unprotected branch, using the writers that
                        // reopen the source with the password.
                        if (fromPage != 1 && toPage != totalPages) {
                            writeLeadingPagesEncrypted(sourcePath);
                            writeSelectedRangeEncrypted(sourcePath, "_2");
                            writeTrailingRangeEncrypted(sourcePath, "_3");
                        } else if (fromPage == 1 && toPage == totalPages) {
                            writeSelectedRangeEncrypted(sourcePath, "_1");
                        } else if (toPage == totalPages) {
                            writeLeadingPagesEncrypted(sourcePath);
                            writeSelectedRangeEncrypted(sourcePath, "_2");
                        } else {
                            writeSelectedRangeEncrypted(sourcePath, "_1");
                            writeTrailingRangeEncrypted(sourcePath, "_2");
                        }
                        processingLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(this, ShareScreen.class);
                        intent.putExtra("name", fileName);
                        if (Build.VERSION.SDK_INT >= 29) {
                            intent.putExtra("sendingfileUri", outputUri.toString());
                        }
                        intent.putExtra("mPdfString", outputPaths);
                        intent.putExtra("fromactivity", "splitactivity");
                        intent.putExtra("viewpdf", "text");
                        startActivity(intent);
                        resultLayout.setVisibility(View.GONE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    processingLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs for both split modes after their own dismiss calls; dismissing an already hidden
        // ProgressDialog has no further effect.
        loadingDialog.dismiss();
    }

    /**
     * Writes every page of the source to its own file, named <name>_1.pdf, <name>_2.pdf and so on,
     * then opens ShareScreen with the full outputPaths list; the branch is chosen by mode,
     * extract_encrypted or extractpdf.
     */
    public final void extractPages() {
        if (mode.equals("extract_encrypted")) {
            new File(sourcePath);
            try {
                PdfReader reader;
                try {
                    String password = passwordInput.getText().toString().trim();
                    reader = new PdfReader(sourcePath, password.getBytes());
                } catch (IOException e) {
                    Toast.makeText(this, "please try to enter valid password", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
                // Rejects only a source with zero pages; any source with at least one page goes on
                // to extraction.
                if (1 > reader.getNumberOfPages()) {
                    Toast.makeText(this, "Pdf file does not contain 1 pages", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    return;
                }
                try {
                    // splitEachPageEncrypted catches its own exceptions, so a failure partway
                    // leaves the pages already written in the output lists and flow continues
                    // here.
                    splitEachPageEncrypted(sourcePath);
                    // Iterates over the first outputNames.size() - 1 entries. On API 29+ each
                    // matching output uri is copied into the app files directory through
                    // copyUriToFile; with three outputs, i runs over 0 and 1.
                    for (int i = 0; i < outputNames.size() - 1; i++) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            getIntent().getStringExtra("sendingfileUri");
                            Uri uri = (Uri) outputUris.get(i);
                            uri.toString();
                            copyUriToFile(this, uri);
                        } else {
                            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/PdfMerger/");
                            String name = (String) outputNames.get(i);
                            new File(folder, (String) outputNames.get(i));
                        }
                    }
                    processingLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(this, ShareScreen.class);
                    intent.putExtra("name", fileName);
                    if (Build.VERSION.SDK_INT >= 29) {
                        intent.putExtra("sendingfileUri", outputUri.toString());
                    }
                    intent.putExtra("mPdfString", outputPaths);
                    intent.putExtra("fromactivity", "splitactivity");
                    intent.putExtra("viewpdf", "text");
                    startActivity(intent);
                    resultLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                processingLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
            }
        } else if (mode.equals("extractpdf")) {
            // Unprotected branch: the reader is used only to count pages before splitEachPage
            // reopens the file.
            PdfReader reader = null;
            try {
                reader = new PdfReader(sourcePath, null);
            } catch (IOException e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                return;
            }
            if (1 > reader.getNumberOfPages()) {
                Toast.makeText(this, "Pdf file does not contain 1 pages", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                return;
            }
            try {
                // Writes one file per page; see splitEachPage for naming and how results are
                // recorded.
                splitEachPage(sourcePath);
                for (int i = 0; i < outputNames.size() - 1; i++) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        getIntent().getStringExtra("sendingfileUri");
                        Uri uri = (Uri) outputUris.get(i);
                        uri.toString();
                        copyUriToFile(this, uri);
                    } else {
                        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/PdfMerger/");
                        String name = (String) outputNames.get(i);
                        new File(folder, (String) outputNames.get(i));
                    }
                }
                processingLayout.setVisibility(View.GONE);
                Intent intent = new Intent(this, ShareScreen.class);
                intent.putExtra("name", fileName);
                if (Build.VERSION.SDK_INT >= 29) {
                    intent.putExtra("sendingfileUri", outputUri.toString());
                }
                intent.putExtra("mPdfString", outputPaths);
                intent.putExtra("fromactivity", "splitactivity");
                intent.putExtra("viewpdf", "text");
                startActivity(intent);
                resultLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes consecutive chunks of N pages, N taken from pageNumberInput, with a shorter final
     * chunk when N does not divide the page count. For 10 pages and N = 4 the outputs are _1
     * [1-4], _2 [5-8], _3 [9, 10].
     */
    public final void splitEveryNPages() {
        if (mode.equals("splitpdf")) {
            if (pageNumberInput.getText().length() > 0) {
                int pagesPerFile = Integer.parseInt(pageNumberInput.getText().toString().trim());
                PdfReader reader = null;
                try {
                    reader = new PdfReader(sourcePath, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    return;
                }
                int totalPages = reader.getNumberOfPages();
                // N must be positive; zero or a negative value only shows the valid-number toast.
                // This also keeps splitChunks from looping forever with a step of 0.
                if (pagesPerFile > 0) {
                    // N equal to the page count is allowed and yields one file with every page;
                    // only a larger N is rejected.
                    if (pagesPerFile > totalPages) {
                        Toast.makeText(this, "Pdf file does not contain " + pagesPerFile + " pages", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        return;
                    }
                    try {
                        // splitChunks catches its own exceptions, so the code below runs even when
                        // writing stopped early.
                        splitChunks(sourcePath, pagesPerFile);
                        for (int i = 0; i < outputNames.size() - 1; i++) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                getIntent().getStringExtra("sendingfileUri");
                                Uri uri = (Uri) outputUris.get(i);
                                uri.toString();
                                copyUriToFile(this, uri);
                            } else {
                                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + "/PdfMerger/");
                                String name = (String) outputNames.get(i);
                                new File(folder, (String) outputNames.get(i));
                            }
                        }
                        processingLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(this, ShareScreen.class);
                        intent.putExtra("name", fileName);
                        if (Build.VERSION.SDK_INT >= 29) {
                            intent.putExtra("sendingfileUri", outputUri.toString());
                        }
                        intent.putExtra("mPdfString", outputPaths);
                        intent.putExtra("fromactivity", "splitactivity");
                        intent.putExtra("viewpdf", "text");
                        startActivity(intent);
                        resultLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
        } else if (mode.equals("split_encrypted")) {
            // Encrypted branch: the password reader opens first, then N is parsed inside the outer
            // try, so a non-numeric N reaches the outer catch.
            if (pageNumberInput.getText().length() > 0) {
                new File(sourcePath);
                try {
                    PdfReader reader;
                    try {
                        String password = passwordInput.getText().toString().trim();
                        reader = new PdfReader(sourcePath, password.getBytes());
                    } catch (IOException e) {
                        Toast.makeText(this, "please try to enter valid password", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                    int totalPages = reader.getNumberOfPages();
                    int pagesPerFile = Integer.parseInt(pageNumberInput.getText().toString().trim());
                    if (pagesPerFile > 0) {
                        if (pagesPerFile > totalPages) {
                            Toast.makeText(this, "Pdf file does not contain " + pagesPerFile + " pages", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                            return;
                        }
                        try {
                            // Chunk writer that reopens the source with the same password text.
                            splitChunksEncrypted(sourcePath, pagesPerFile);
                            for (int i = 0; i < outputNames.size() - 1; i++) {
                                if (Build.VERSION.SDK_INT >= 29) {
                                    getIntent().getStringExtra("sendingfileUri");
                                    Uri uri = (Uri) outputUris.get(i);
                                    uri.toString();
                                    copyUriToFile(this, uri);
                                } else {
                                    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/PdfMerger/");
                                    String name = (String) outputNames.get(i);
                                    new File(folder, (String) outputNames.get(i));
                                }
                            }
                            processingLayout.setVisibility(View.GONE);
                            Intent intent = new Intent(this, ShareScreen.class);
                            intent.putExtra("name", fileName);
                            if (Build.VERSION.SDK_INT >= 29) {
                                intent.putExtra("sendingfileUri", outputUri.toString());
                            }
                            intent.putExtra("mPdfString", outputPaths);
                            intent.putExtra("fromactivity", "splitactivity");
                            intent.putExtra("viewpdf", "text");
                            startActivity(intent);
                            resultLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    processingLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Splits the source into the number of parts typed into pageNumberInput. pagesPerPart is
     * totalPages / parts. When that divides exactly, the equal-chunk writer is used; otherwise
     * splitIntoParts gives the remainder to the last part. For 10 pages: 5 parts gives five files
     * of 2; 3 parts gives [1-3], [4-6], [7-10].
     */
    public final void splitIntoEqualParts() {
        if (mode.equals("splitpdf")) {
            if (mm.textLength(pageNumberInput) > 0) {
                int parts = Integer.parseInt(pageNumberInput.getText().toString().trim());
                PdfReader reader = null;
                try {
                    reader = new PdfReader(sourcePath, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    return;
                }
                int totalPages = reader.getNumberOfPages();
                new ArrayList<>();
                // parts must lie in 1..totalPages, which also guarantees pagesPerPart is at least
                // 1, so the chunk loops always advance.
                if (parts > 0 && parts <= totalPages) {
                    int pagesPerPart = totalPages / parts;
                    // Exact division means every part has pagesPerPart pages, so plain chunking by
                    // that size yields exactly parts files.
                    if (totalPages % parts == 0) {
                        if (parts > totalPages) {
                            Toast.makeText(this, "Pdf file does not contain " + parts + " pages", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                            return;
                        }
                        try {
                            splitChunks(sourcePath, pagesPerPart);
                            for (int i = 0; i < outputNames.size() - 1; i++) {
                                if (Build.VERSION.SDK_INT >= 29) {
                                    getIntent().getStringExtra("sendingfileUri");
                                    Uri uri = (Uri) outputUris.get(i);
                                    uri.toString();
                                    copyUriToFile(this, uri);
                                } else {
                                    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/PdfMerger/");
                                    String name = (String) outputNames.get(i);
                                    new File(folder, (String) outputNames.get(i));
                                }
                            }
                            processingLayout.setVisibility(View.GONE);
                            Intent intent = new Intent(this, ShareScreen.class);
                            intent.putExtra("name", fileName);
                            if (Build.VERSION.SDK_INT >= 29) {
                                intent.putExtra("sendingfileUri", outputUri.toString());
                            }
                            intent.putExtra("mPdfString", outputPaths);
                            intent.putExtra("fromactivity", "splitactivity");
                            intent.putExtra("viewpdf", "text");
                            startActivity(intent);
                            resultLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (parts > totalPages) {
                            Toast.makeText(this, "Pdf file does not contain " + parts + " pages", Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                            return;
                        }
                        try {
                            // Uneven case: the argument order here is pages per part, then number
                            // of parts, then path.
                            splitIntoParts(pagesPerPart, parts, sourcePath);
                            for (int i = 0; i < outputNames.size() - 1; i++) {
                                if (Build.VERSION.SDK_INT >= 29) {
                                    getIntent().getStringExtra("sendingfileUri");
                                    Uri uri = (Uri) outputUris.get(i);
                                    uri.toString();
                                    copyUriToFile(this, uri);
                                } else {
                                    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/PdfMerger/");
                                    String name = (String) outputNames.get(i);
                                    new File(folder, (String) outputNames.get(i));
                                }
                            }
                            processingLayout.setVisibility(View.GONE);
                            Intent intent = new Intent(this, ShareScreen.class);
                            intent.putExtra("name", fileName);
                            if (Build.VERSION.SDK_INT >= 29) {
                                intent.putExtra("sendingfileUri", outputUri.toString());
                            }
                            intent.putExtra("mPdfString", outputPaths);
                            intent.putExtra("fromactivity", "splitactivity");
                            intent.putExtra("viewpdf", "text");
                            startActivity(intent);
                            resultLayout.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Success and in-range error paths both dismiss and return here, so the
                    // valid-number toast below is reached only when parts is outside
                    // 1..totalPages.
                    loadingDialog.dismiss();
                    return;
                }
                Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
        } else if (mode.equals("split_encrypted")) {
            if (mm.textLength(pageNumberInput) > 0) {
                new File(sourcePath);
                try {
                    PdfReader reader;
                    try {
                        String password = passwordInput.getText().toString().trim();
                        reader = new PdfReader(sourcePath, password.getBytes());
                    } catch (IOException e) {
                        Toast.makeText(this, "please try to enter valid password", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                    int totalPages = reader.getNumberOfPages();
                    // Parts count is parsed after the password reader opens and inside the outer
                    // try, so bad text is handled by the outer catch.
                    int parts = Integer.parseInt(pageNumberInput.getText().toString().trim());
                    new ArrayList<>();
                    if (parts > 0 && parts <= totalPages) {
                        int pagesPerPart = totalPages / parts;
                        if (totalPages % parts == 0) {
                            if (parts > totalPages) {
                                Toast.makeText(this, "Pdf file does not contain " + parts + " pages", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                                return;
                            }
                            try {
                                // Divisible encrypted case uses splitEqualChunksEncrypted, which
                                // works like splitChunks but with the password.
                                splitEqualChunksEncrypted(sourcePath, pagesPerPart);
                                for (int i = 0; i < outputNames.size() - 1; i++) {
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        getIntent().getStringExtra("sendingfileUri");
                                        Uri uri = (Uri) outputUris.get(i);
                                        uri.toString();
                                        copyUriToFile(this, uri);
                                    } else {
                                        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                                + "/PdfMerger/");
                                        String name = (String) outputNames.get(i);
                                        new File(folder, (String) outputNames.get(i));
                                    }
                                }
                                processingLayout.setVisibility(View.GONE);
                                Intent intent = new Intent(this, ShareScreen.class);
                                intent.putExtra("name", fileName);
                                if (Build.VERSION.SDK_INT >= 29) {
                                    intent.putExtra("sendingfileUri", outputUri.toString());
                                }
                                intent.putExtra("mPdfString", outputPaths);
                                intent.putExtra("fromactivity", "splitactivity");
                                intent.putExtra("viewpdf", "text");
                                startActivity(intent);
                                resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (parts > totalPages) {
                                Toast.makeText(this, "Pdf file does not contain " + parts + " pages", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                                return;
                            }
                            try {
                                // Uneven encrypted case: the last part takes the remainder, as in
                                // splitIntoParts.
                                splitIntoPartsEncrypted(pagesPerPart, parts, sourcePath);
                                for (int i = 0; i < outputNames.size() - 1; i++) {
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        getIntent().getStringExtra("sendingfileUri");
                                        Uri uri = (Uri) outputUris.get(i);
                                        uri.toString();
                                        copyUriToFile(this, uri);
                                    } else {
                                        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                                + "/PdfMerger/");
                                        String name = (String) outputNames.get(i);
                                        new File(folder, (String) outputNames.get(i));
                                    }
                                }
                                processingLayout.setVisibility(View.GONE);
                                Intent intent = new Intent(this, ShareScreen.class);
                                intent.putExtra("name", fileName);
                                if (Build.VERSION.SDK_INT >= 29) {
                                    intent.putExtra("sendingfileUri", outputUri.toString());
                                }
                                intent.putExtra("mPdfString", outputPaths);
                                intent.putExtra("fromactivity", "splitactivity");
                                intent.putExtra("viewpdf", "text");
                                startActivity(intent);
                                resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {
                                Toast.makeText(this, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Same single exit as the unprotected branch: dismiss, then return before
                        // the valid-number toast.
                        loadingDialog.dismiss();
                        return;
                    }
                    Toast.makeText(this, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    processingLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, "Please enter the number to split", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes a file, or a directory with everything under it, depth first, and reports whether
     * every delete succeeded. Children are removed before their directory because File.delete
     * cannot remove a non-empty directory. The walk stops at the first child that fails and
     * returns false, leaving the rest in place. Null, or a path that is neither file nor
     * directory, returns false.
     */
    public final boolean deleteRecursively(File paramFile) {
        if ((paramFile != null) && (paramFile.isDirectory())) {
            String[] arrayOfString = paramFile.list();
            for (int i = 0; i < arrayOfString.length; i++) {
                if (!deleteRecursively(new File(paramFile, arrayOfString[i]))) {
                    return false;
                }
            }
            // Reached only after every child was deleted, so the directory is empty at this point.
            return paramFile.delete();
        }
        if ((paramFile != null) && (paramFile.isFile())) {
            return paramFile.delete();
        }
        return false;
    }

    /**
     * Writes each page of the password-protected source into its own file named <name>_<k>.pdf, k
     * counting from 1. fileName is set before prepareOutputFile, which uses it unchanged as the
     * display name or file name. Each output gets a fresh Document and PdfCopy on the newly opened
     * outputStream, closed in that order after the single page is added. On API 29+ the uri is
     * recorded in outputUris and its string in outputPaths; otherwise the file name goes to
     * outputPaths. Any exception ends the loop and is only printed, so the pages already written
     * stay recorded.
     */
    public final void splitEachPageEncrypted(String path) {
        try {
            String password = passwordInput.getText().toString().trim();
            PdfReader reader = new PdfReader(String.valueOf(path), password.getBytes());
            int totalPages = reader.getNumberOfPages();
            int fileIndex = 0;
            for (int page = 1; page <= totalPages; page++) {
                fileIndex++;
                fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                prepareOutputFile();
                // Every output Document is created with the size of page 1 of the source,
                // whichever page is being copied.
                Document pdfDoc = new Document(reader.getPageSize(1));
                PdfCopy pageWriter = new PdfCopy(pdfDoc, outputStream);
                pdfDoc.open();
                if (page <= totalPages) {
                    pageWriter.addPage(pageWriter.getImportedPage(reader, page));
                }
                pdfDoc.close();
                pageWriter.close();
                outputStream.close();
                if (Build.VERSION.SDK_INT >= 29) {
                    outputUris.add(outputUri);
                    outputPaths.add(outputUri.toString());
                } else {
                    outputPaths.add(fileName);
                }
                // outputNames, outputPaths and outputUris are cleared before each split from the
                // OK button and in onDestroy; extracting keeps appending to them.
                outputNames.add(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the pages listed in chosenPages, in list order, into one new file; ["3", "1"]
     * produces page 3 followed by page 1. prepareOutputFileNoSuffix names the file: in the split
     * modes fileName is kept, otherwise it becomes the input text plus .pdf. Unlike the range
     * writers, it adds nothing to outputPaths.
     */
    public final void writeSelectedPages(String sourcePath) throws IOException, DocumentException {
        PdfReader documentReader = new PdfReader(sourcePath, null);
        // Output target must exist before PdfCopy is built, because the constructor takes the
        // current outputStream field.
        prepareOutputFileNoSuffix();

        Document inputDocument = new Document(documentReader.getPageSize(1));
        PdfCopy outputDocument = new PdfCopy(inputDocument, this.outputStream);
        inputDocument.open();

        int i = 0;
        while (i < this.chosenPages.size()) {
            // Each entry is parsed and passed to getImportedPage as a 1-based page number.
            outputDocument.addPage(outputDocument.getImportedPage(documentReader, Integer.parseInt((String) this.chosenPages.get(i))));
            i++;
        }

        inputDocument.close();
        outputDocument.close();
        documentReader.close();
    }

    /**
     * Password twin of writeSelectedPages; the reader reads the source through a FileInputStream
     * and uses the password bytes from mm.trimmedText(passwordInput).
     */
    public final void writeSelectedPagesEncrypted(String sourcePath) throws IOException, DocumentException {
        String password = mm.trimmedText(passwordInput);
        PdfReader pdfReader = new PdfReader(new FileInputStream(sourcePath), password.getBytes());
        prepareOutputFileNoSuffix();
        Document pdfAdapter = new Document(pdfReader.getPageSize(1));
        PdfCopy pdfPageWriter = new PdfCopy(pdfAdapter, this.outputStream);
        pdfAdapter.open();

        int i = 0;
        while (i < this.chosenPages.size()) {
            pdfPageWriter.addPage(pdfPageWriter.getImportedPage(pdfReader, Integer.parseInt((String) this.chosenPages.get(i))));
            i++;
        }

        pdfAdapter.close();
        pdfPageWriter.close();
        pdfReader.close();
    }

    /**
     * Writes one source page into its own file. pageNumber only feeds the output name through
     * createOutputFileForPage, outside the split modes; page, given as text, selects the source
     * page. With name "doc", pageNumber 2 and page "5", the result is doc_2.pdf holding source
     * page 5.
     */
    public final void writeSinglePage(int pageNumber, String sourcePath, String page) throws IOException, DocumentException {
        PdfReader reader = new PdfReader(sourcePath, null);

        createOutputFileForPage(pageNumber);

        Document pdfDoc = new Document(reader.getPageSize(1));
        PdfCopy pageWriter = new PdfCopy(pdfDoc, outputStream);

        pdfDoc.open();

        // The page to copy is given as text.
        pageWriter.addPage(pageWriter.getImportedPage(reader, Integer.parseInt(page)));

        // Output is recorded before the document and writer are closed, unlike the range writers,
        // which record after closing.
        outputPaths.add(Build.VERSION.SDK_INT >= 29 ? outputUri.toString() : fileName);

        pdfDoc.close();
        pageWriter.close();
        reader.close();
    }

    /**
     * Password twin of writeSinglePage; it records the output after closing the document, writer
     * and reader.
     */
    public final void writeSinglePageEncrypted(int pageNumber, String sourcePath, String page) throws IOException, DocumentException {
        String password = mm.trimmedText(passwordInput);
        PdfReader reader = new PdfReader(new FileInputStream(sourcePath), password.getBytes());

        createOutputFileForPage(pageNumber);

        Document pdfDoc = new Document(reader.getPageSize(1));
        PdfCopy writer = new PdfCopy(pdfDoc, outputStream);

        pdfDoc.open();

        writer.addPage(writer.getImportedPage(reader, Integer.parseInt(page)));

        pdfDoc.close();
        writer.close();
        reader.close();

        outputPaths.add(Build.VERSION.SDK_INT >= 29 ? outputUri.toString() : fileName);
    }

    /**
     * Writes every page of the unprotected source into its own file, <name>_1.pdf, <name>_2.pdf
     * and so on, using the same steps and recording as splitEachPageEncrypted. The name text is
     * trimmed before the suffix is added. An exception ends the loop, is printed, and leaves
     * earlier outputs recorded.
     */
    public final void splitEachPage(String paramString) {
        try {
            PdfReader reader = new PdfReader(paramString, null);
            int totalPages = reader.getNumberOfPages();
            int fileIndex = 0;
            for (int page = 1; page <= totalPages; page++) {
                fileIndex++;
                fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                prepareOutputFile();
                // Document size always comes from page 1 of the source.
                Document pdfDocumentStream = new Document(reader.getPageSize(1));
                PdfCopy pdfPageWriter = new PdfCopy(pdfDocumentStream, outputStream);
                pdfDocumentStream.open();
                if (page <= totalPages) {
                    pdfPageWriter.addPage(pdfPageWriter.getImportedPage(reader, page));
                }
                pdfDocumentStream.close();
                pdfPageWriter.close();
                outputStream.close();
                if (Build.VERSION.SDK_INT >= 29) {
                    outputUris.add(outputUri);
                    outputPaths.add(outputUri.toString());
                } else {
                    outputPaths.add(fileName);
                }
                outputNames.add(fileName);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Asks ActivityManager for the single most recent running task and returns true only when that
     * task's top activity belongs to another package. An empty list or any exception yields false.
     */
    public final boolean isAppInBackground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                ComponentName topActivity = taskInfo.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Ignored; reported as not in background.
        }
        return false;
    }

    /**
     * Creates the output target named from fileNameInput plus .pdf. On API 29+ it inserts a
     * MediaStore Files row on the "external_primary" volume with display name, PDF MIME type and
     * relative path Documents/PdfMerger. It then opens an output stream to that row and copies the
     * uri's content into the app files directory as outputFile. On older versions it picks a file
     * in the PdfMerger folder and renames it when the name is taken.
     */
    public final void createOutputFile() {
        if (Build.VERSION.SDK_INT >= 29) {
            final ContentResolver resolver = getContentResolver();
            final ContentValues contentValues = new ContentValues();
            new Random().nextInt(1000);
            fileName = AdUrlBuilder.concat(mm.trimmedText(fileNameInput), ".pdf");
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");

            // insert returns the uri of the new row; requireNonNull on the next line turns a null
            // result into a NullPointerException rather than letting openOutputStream receive
            // null.
            outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
            try {
                // Cast requires the resolver to hand back a FileOutputStream for this uri.
                outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                Objects.requireNonNull(outputStream);
                // copyUriToFile runs right after the stream opens, so it copies whatever content
                // the new row holds at that moment into the files directory.
                outputFile = copyUriToFile(SplitActivity.this, outputUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            File mFolder = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            // mkdirs creates any missing parent folders as well as the PdfMerger folder itself.
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            new Random().nextInt(1000);
            String filename = mm.trimmedText(fileNameInput);
            fileName = AdUrlBuilder.concat(filename, ".pdf");
            outputFile = new File(mFolder, fileName);
            // Name clash is resolved once by adding a random number from 0 to 19 in parentheses,
            // so "doc.pdf" may become "doc(7).pdf"; the new name is not checked again.
            if (outputFile.exists()) {
                fileName = filename + "(" + new Random().nextInt(20) + ").pdf";
                outputFile = new File(mFolder, fileName);
            }
            try {
                new FileOutputStream(outputFile);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates the target for one page's output. Outside the split modes, fileName becomes the
     * untrimmed input text plus "_<pageNumber>.pdf", so name "doc" and page 4 give doc_4.pdf. In
     * the split modes the fileName already set by the caller is kept. On API 29+ the target is a
     * MediaStore row under Documents/PdfMerger; otherwise it is a file in the PdfMerger folder.
     */
    public final void createOutputFileForPage(int pageNumber) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = this.getContentResolver();
            ContentValues contentValues = new ContentValues();
            new Random().nextInt(1000);
            if (!this.mode.equals("splitpdf") && !this.mode.equals("split_encrypted")) {
                this.fileName = this.fileNameInput.getText().toString() + "_" + pageNumber + ".pdf";
            }

            // Literal column names are the values of MediaStore's DISPLAY_NAME, MIME_TYPE and
            // RELATIVE_PATH constants used by the other prepare methods.
            contentValues.put("_display_name", this.fileName);
            contentValues.put("mime_type", "application/pdf");
            contentValues.put("relative_path", Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");
            this.outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);

            try {
                this.outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(this.outputUri));
                Objects.requireNonNull(this.outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            File folder = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            if (!folder.exists()) {
                folder.mkdirs();
            }

            new Random().nextInt(1000);
            if (!this.mode.equals("splitpdf") && !this.mode.equals("split_encrypted")) {
                this.fileName = this.fileNameInput.getText().toString() + "_" + pageNumber + ".pdf";
            }

            this.outputFile = new File(folder, this.fileName);

            try {
                // An exception while opening the stream is swallowed, leaving outputStream at its
                // previous value.
                this.outputStream = new FileOutputStream(this.outputFile);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens a target for the fileName the caller has already set and never changes that name; the
     * per-page writers depend on this to get their _<k> suffixes. Otherwise it uses the same
     * MediaStore or PdfMerger-folder steps as the other prepare methods.
     */
    public final void prepareOutputFile() {
        if (Build.VERSION.SDK_INT >= 29) {
            final ContentResolver resolver = getContentResolver();
            final ContentValues contentValues = new ContentValues();
            new Random().nextInt(1000);
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");

            outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
            try {
                outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                Objects.requireNonNull(outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            File mFolder = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            new Random().nextInt(1000);
            // Pre-29 path writes straight to PdfMerger/<fileName>, replacing any existing file of
            // that name because FileOutputStream truncates it.
            outputFile = new File(mFolder, fileName);
            try {
                outputStream = new FileOutputStream(outputFile);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens a target whose name depends on mode. In splitpdf and split_encrypted, the fileName set
     * by the caller is kept, such as the chunk writers' <name>_3.pdf. In any other mode it is
     * replaced by the untrimmed input text plus .pdf. The target is then created as a MediaStore
     * row on API 29+ or a file in the PdfMerger folder.
     */
    public final void prepareOutputFileNoSuffix() {
        if (Build.VERSION.SDK_INT >= 29) {
            final ContentResolver resolver = getContentResolver();
            final ContentValues contentValues = new ContentValues();
            new Random().nextInt(1000);
            // Checked on both branches so the chosen name is the same whichever storage path runs.
            if (!mode.equals("splitpdf") && !mode.equals("split_encrypted")) {
                fileName = fileNameInput.getText().toString() + ".pdf";
            }
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");

            outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
            try {
                outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                Objects.requireNonNull(outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            File mFolder = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            new Random().nextInt(1000);
            if (!mode.equals("splitpdf") && !mode.equals("split_encrypted")) {
                fileName = fileNameInput.getText().toString() + ".pdf";
            }
            outputFile = new File(mFolder, fileName);
            try {
                outputStream = new FileOutputStream(outputFile);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always sets fileName to the untrimmed input text plus the given suffix and .pdf, ignoring
     * mode, then opens the target. Name "doc" with suffix "_2" gives doc_2.pdf. The range writers
     * use it to number their pieces.
     */
    public final void prepareOutputFileWithSuffix(String paramString) {
        if (Build.VERSION.SDK_INT >= 29) {
            final ContentResolver resolver = getContentResolver();
            final ContentValues contentValues = new ContentValues();
            fileName = fileNameInput.getText().toString() + paramString + ".pdf";
            contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/PdfMerger");

            outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
            try {
                outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                Objects.requireNonNull(outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            File mFolder = new File(mm.externalStoragePath(new StringBuilder(), "/PdfMerger/"));
            if (!mFolder.exists()) {
                mFolder.mkdirs();
            }
            new Random().nextInt(1000);
            fileName = fileNameInput.getText().toString() + paramString + ".pdf";
            outputFile = new File(mFolder, fileName);
            try {
                outputStream = new FileOutputStream(outputFile);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes the source in consecutive chunks of chunkSize pages, one file per chunk named
     * <name>_<k>.pdf. For 7 pages and chunkSize 3, the outputs are _1 [1-3], _2 [4-6], _3 [7].
     * chunkSize must be positive: with 0, startPage never advances and the loop never ends;
     * callers pass a checked N or totalPages / parts, which is at least 1. In the split modes
     * prepareOutputFileNoSuffix keeps the fileName set here.
     */
    public final void splitChunks(String sourceStr, int chunkSize) {
        try {
            PdfReader reader = new PdfReader(sourceStr, null);
            int totalPages = reader.getNumberOfPages();
            int startPage = 1;
            int fileIndex = 0;

            while (startPage <= totalPages) {
                fileIndex++;

                // Set before prepareOutputFileNoSuffix, which keeps it only in the split modes.
                fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";

                prepareOutputFileNoSuffix();

                Document pdfDoc = new Document(reader.getPageSize(1));
                PdfCopy pdfPageWriter = new PdfCopy(pdfDoc, this.outputStream);

                pdfDoc.open();

                // Copy up to chunkSize pages starting at startPage.
                for (int i = 0; i < chunkSize; ++i) {
                    int idx = startPage + i;
                    // Stops the last chunk at the final page, so a short tail such as page 7 of 7
                    // is written alone without reading past the end.
                    if (idx > totalPages) {
                        break;
                    }
                    pdfPageWriter.addPage(pdfPageWriter.getImportedPage(reader, idx));
                }

                pdfDoc.close();
                pdfPageWriter.close();
                // The stream is closed per chunk because the next iteration's prepare call
                // replaces the outputStream field.
                this.outputStream.close();

                // On API 29+ both the uri and its string are kept; older versions record only the
                // file name.
                if (Build.VERSION.SDK_INT >= 29) {
                    this.outputUris.add(this.outputUri);
                    this.outputPaths.add(this.outputUri.toString());
                } else {
                    this.outputPaths.add(this.fileName);
                }
                this.outputNames.add(this.fileName);

                // Next chunk starts right after this one: with chunkSize 3, startPage goes 1, 4,
                // 7, 10, and the loop stops once it passes totalPages.
                startPage += chunkSize;
            }

        } catch (Exception e) {
            // A failure ends the loop and is only printed; chunks already written stay in the
            // output lists.
            e.printStackTrace();
        }
    }

    /**
     * Password version of splitChunks. The path is wrapped in a File and turned back into a string
     * before opening the reader, which yields the same path. Chunk sizes, naming and recording
     * match splitChunks, and chunkSize must likewise be positive.
     */
    public final void splitEqualChunksEncrypted(String sourceStr, int chunkSize) {
        try {
            File file = new File(sourceStr);
            String password = passwordInput.getText().toString().trim();
            PdfReader reader = new PdfReader(String.valueOf(file), password.getBytes());
            int totalPages = reader.getNumberOfPages();
            int startPage = 1;
            int fileIndex = 0;

            while (startPage <= totalPages) {
                fileIndex++;
                fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                prepareOutputFileNoSuffix();
                Document pdfDoc = new Document(reader.getPageSize(1));
                PdfCopy pdfPageWriter = new PdfCopy(pdfDoc, this.outputStream);
                pdfDoc.open();
                for (int i = 0; i < chunkSize; ++i) {
                    int idx = startPage + i;
                    if (idx > totalPages) {
                        break;
                    }
                    pdfPageWriter.addPage(pdfPageWriter.getImportedPage(reader, idx));
                }
                pdfDoc.close();
                pdfPageWriter.close();
                this.outputStream.close();
                if (Build.VERSION.SDK_INT >= 29) {
                    this.outputUris.add(this.outputUri);
                    this.outputPaths.add(this.outputUri.toString());
                } else {
                    this.outputPaths.add(this.fileName);
                }
                this.outputNames.add(this.fileName);
                startPage += chunkSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Another password version of splitChunks, used by splitEveryNPages; it opens the reader
     * directly from the path string.
     */
    public final void splitChunksEncrypted(String sourceStr, int chunkSize) {
        try {
            String password = passwordInput.getText().toString().trim();
            PdfReader reader = new PdfReader(String.valueOf(sourceStr), password.getBytes());
            int totalPages = reader.getNumberOfPages();
            int startPage = 1;
            int fileIndex = 0;

            while (startPage <= totalPages) {
                fileIndex++;
                fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                prepareOutputFileNoSuffix();
                Document pdfDoc = new Document(reader.getPageSize(1));
                PdfCopy pdfPageWriter = new PdfCopy(pdfDoc, this.outputStream);
                pdfDoc.open();
                for (int i = 0; i < chunkSize; ++i) {
                    int idx = startPage + i;
                    if (idx > totalPages) {
                        break;
                    }
                    pdfPageWriter.addPage(pdfPageWriter.getImportedPage(reader, idx));
                }
                pdfDoc.close();
                pdfPageWriter.close();
                this.outputStream.close();
                if (Build.VERSION.SDK_INT >= 29) {
                    this.outputUris.add(this.outputUri);
                    this.outputPaths.add(this.outputUri.toString());
                } else {
                    this.outputPaths.add(this.fileName);
                }
                this.outputNames.add(this.fileName);
                startPage += chunkSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies leadingPages into the file with suffix _1, then records it in outputPaths after the
     * document, writer and reader are closed. splitIntoRanges calls it first so the leading piece
     * always takes the _1 name.
     */
    public final void writeLeadingPages(String sourcePath) throws IOException, DocumentException {
        PdfReader inputReader = new PdfReader(sourcePath, null);
        prepareOutputFileWithSuffix("_1");

        Document pdfAdapter = new Document(inputReader.getPageSize(1));
        PdfCopy pageWriterInstance = new PdfCopy(pdfAdapter, this.outputStream);
        pdfAdapter.open();
        int i = 0;
        while (i < this.leadingPages.size()) {
            // List elements are cast to Integer, so the list must hold Integer page numbers, not
            // Strings as in chosenPages.
            pageWriterInstance.addPage(pageWriterInstance.getImportedPage(inputReader, (Integer) this.leadingPages.get(i)));
            i++;
        }

        pdfAdapter.close();
        pageWriterInstance.close();
        inputReader.close();
        this.outputPaths.add(Build.VERSION.SDK_INT >= 29 ? this.outputUri.toString() : this.fileName);
    }

    /**
     * Password twin of writeLeadingPages, also fixed to suffix _1.
     */
    public final void writeLeadingPagesEncrypted(String sourcePath) throws IOException, DocumentException {
        String password = mm.trimmedText(passwordInput);

        PdfReader inputReader = new PdfReader(String.valueOf(sourcePath), password.getBytes());
        prepareOutputFileWithSuffix("_1");

        Document pdfAdapter = new Document(inputReader.getPageSize(1));
        PdfCopy pageWriterInstance = new PdfCopy(pdfAdapter, this.outputStream);

        pdfAdapter.open();

        int i = 0;
        while (i < this.leadingPages.size()) {
            pageWriterInstance.addPage(pageWriterInstance.getImportedPage(inputReader, (Integer) this.leadingPages.get(i)));
            i++;
        }

        pdfAdapter.close();
        pageWriterInstance.close();
        inputReader.close();

        this.outputPaths.add(Build.VERSION.SDK_INT >= 29 ? this.outputUri.toString() : this.fileName);
    }

    /**
     * Copies selectedPages into the file named with the given suffix. splitWithRangeInput passes
     * _1, and splitIntoRanges passes _1 or _2 depending on whether a leading piece exists. The
     * result is appended to outputPaths after closing.
     */
    public final void writeSelectedRange(String sourcePath, String suffix) throws IOException, DocumentException {
        PdfReader localReader = new PdfReader(sourcePath, null);
        prepareOutputFileWithSuffix(suffix);

        Document localDocWrapper = new Document(localReader.getPageSize(1));
        PdfCopy localWriter = new PdfCopy(localDocWrapper, this.outputStream);

        localDocWrapper.open();
        int index = 0;
        while (index < this.selectedPages.size()) {
            localWriter.addPage(localWriter.getImportedPage(localReader, (Integer) this.selectedPages.get(index)));
            index++;
        }

        localDocWrapper.close();
        localWriter.close();
        localReader.close();

        this.outputPaths.add(Build.VERSION.SDK_INT >= 29 ? this.outputUri.toString() : this.fileName);
    }

    /**
     * Password twin of writeSelectedRange with the same suffix handling and recording.
     */
    public final void writeSelectedRangeEncrypted(String sourcePath, String suffix) throws IOException, DocumentException {
        String password = mm.trimmedText(passwordInput);
        PdfReader documentReader = new PdfReader(String.valueOf(sourcePath), password.getBytes());
        prepareOutputFileWithSuffix(suffix);

        Document inputAdapter = new Document(documentReader.getPageSize(1));
        PdfCopy outputWriter = new PdfCopy(inputAdapter, this.outputStream);
        inputAdapter.open();

        int i = 0;
        while (i < this.selectedPages.size()) {
            outputWriter.addPage(outputWriter.getImportedPage(documentReader, (Integer) this.selectedPages.get(i)));
            i++;
        }

        inputAdapter.close();
        outputWriter.close();
        documentReader.close();

        this.outputPaths.add(Build.VERSION.SDK_INT >= 29 ? this.outputUri.toString() : this.fileName);
    }

    /**
     * Copies trailingPages into the file with the given suffix, _2 or _3. The target is created
     * before the reader opens, so if opening the source fails, the new target stays in place with
     * nothing written.
     */
    public final void writeTrailingRange(String sourcePath, String suffix) throws IOException, DocumentException {
        prepareOutputFileWithSuffix(suffix);
        PdfReader inputReader = new PdfReader(sourcePath, null);

        Document pdfAdapter = new Document(inputReader.getPageSize(1));
        PdfCopy pageWriter = new PdfCopy(pdfAdapter, this.outputStream);
        pdfAdapter.open();

        for (int i = 0; i < this.trailingPages.size(); i++) {
            pageWriter.addPage(pageWriter.getImportedPage(inputReader, (Integer) this.trailingPages.get(i)));
        }

        pdfAdapter.close();
        pageWriter.close();
        inputReader.close();

        this.outputPaths.add(Build.VERSION.SDK_INT >= 29 ? this.outputUri.toString() : this.fileName);
    }

    /**
     * Password twin of writeTrailingRange; it too creates the target before reading the password
     * and opening the source.
     */
    public final void writeTrailingRangeEncrypted(String sourcePath, String suffix) throws IOException, DocumentException {
        prepareOutputFileWithSuffix(suffix);

        String password = mm.trimmedText(passwordInput);
        PdfReader reader = new PdfReader(String.valueOf(sourcePath), password.getBytes());

        Document pdfAdapter = new Document(reader.getPageSize(1));
        PdfCopy pageWriter = new PdfCopy(pdfAdapter, this.outputStream);

        pdfAdapter.open();

        int i = 0;
        while (i < this.trailingPages.size()) {
            pageWriter.addPage(pageWriter.getImportedPage(reader, (Integer) this.trailingPages.get(i)));
            i++;
        }

        pdfAdapter.close();
        pageWriter.close();
        reader.close();

        this.outputPaths.add(Build.VERSION.SDK_INT >= 29 ? this.outputUri.toString() : this.fileName);
    }

    /**
     * Splits into parts files where the first parts-1 hold pagesPerChunk pages each and the last
     * also gets totalPages % parts extra pages. For 10 pages, 3 parts and pagesPerChunk 3: part 1
     * is pages 1-3, part 2 is 4-6; part 3 raises pagesPerChunk to 4 and takes 7-10; startPage then
     * becomes 11 and the loop ends. Since (parts-1)*q + q + r = totalPages, the last part ends
     * exactly on the final page.
     */
    public final void splitIntoParts(int pagesPerChunk, int parts, String sourcePath) {
        try {
            PdfReader reader = new PdfReader(sourcePath, null);
            int totalPages = reader.getNumberOfPages();
            int startPage = 1;
            int partNumber = 1;
            int fileIndex = 0;
            while (startPage <= totalPages) {
                if (partNumber == parts) {
                    // The last part also takes the remaining pages.
                    pagesPerChunk += totalPages % parts;
                    fileIndex++;
                    fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                    prepareOutputFileNoSuffix();
                    Document pdfDoc = new Document(reader.getPageSize(1));
                    PdfCopy pageWriter = new PdfCopy(pdfDoc, outputStream);
                    pdfDoc.open();
                    // Bound check guards against reading past the end.
                    for (int offset = 0; offset < pagesPerChunk; offset++) {
                        int pageNum = startPage + offset;
                        if (pageNum > totalPages) {
                            break;
                        }
                        pageWriter.addPage(pageWriter.getImportedPage(reader, pageNum));
                    }
                    pdfDoc.close();
                    pageWriter.close();
                    outputStream.close();
                    if (Build.VERSION.SDK_INT >= 29) {
                        outputUris.add(outputUri);
                        outputPaths.add(outputUri.toString());
                    } else {
                        outputPaths.add(fileName);
                    }
                    outputNames.add(fileName);
                } else if (partNumber < parts) {
                    fileIndex++;
                    fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                    prepareOutputFileNoSuffix();
                    Document pdfDoc = new Document(reader.getPageSize(1));
                    PdfCopy pageWriter = new PdfCopy(pdfDoc, outputStream);
                    pdfDoc.open();
                    for (int offset = 0; offset < pagesPerChunk; offset++) {
                        int pageNum = startPage + offset;
                        if (pageNum > totalPages) {
                            break;
                        }
                        pageWriter.addPage(pageWriter.getImportedPage(reader, pageNum));
                    }
                    pdfDoc.close();
                    pageWriter.close();
                    outputStream.close();
                    if (Build.VERSION.SDK_INT >= 29) {
                        outputUris.add(outputUri);
                        outputPaths.add(outputUri.toString());
                    } else {
                        outputPaths.add(fileName);
                    }
                    outputNames.add(fileName);
                }
                // partNumber and startPage advance together, so the part count and the pages
                // covered stay in step.
                partNumber++;
                startPage += pagesPerChunk;
            }
        } catch (Exception exception) {
            // A failure ends the split and is only printed; earlier parts remain recorded.
            exception.printStackTrace();
        }
    }

    /**
     * Password version of splitIntoParts with the same remainder rule: for 10 pages in 3 parts,
     * the files hold 3, 3 and 4 pages.
     */
    public final void splitIntoPartsEncrypted(int pagesPerChunk, int parts, String sourcePath) {
        try {
            String password = passwordInput.getText().toString().trim();
            PdfReader reader = new PdfReader(String.valueOf(sourcePath), password.getBytes());
            int totalPages = reader.getNumberOfPages();
            int startPage = 1;
            int partNumber = 1;
            int fileIndex = 0;
            while (startPage <= totalPages) {
                if (partNumber == parts) {
                    // The last part also takes the remaining pages.
                    pagesPerChunk += totalPages % parts;
                    fileIndex++;
                    fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                    prepareOutputFileNoSuffix();
                    Document pdfDoc = new Document(reader.getPageSize(1));
                    PdfCopy pageWriter = new PdfCopy(pdfDoc, outputStream);
                    pdfDoc.open();
                    for (int offset = 0; offset < pagesPerChunk; offset++) {
                        int pageNum = startPage + offset;
                        if (pageNum > totalPages) {
                            break;
                        }
                        pageWriter.addPage(pageWriter.getImportedPage(reader, pageNum));
                    }
                    pdfDoc.close();
                    pageWriter.close();
                    outputStream.close();
                    if (Build.VERSION.SDK_INT >= 29) {
                        outputUris.add(outputUri);
                        outputPaths.add(outputUri.toString());
                    } else {
                        outputPaths.add(fileName);
                    }
                    outputNames.add(fileName);
                } else if (partNumber < parts) {
                    fileIndex++;
                    fileName = fileNameInput.getText().toString().trim() + "_" + fileIndex + ".pdf";
                    prepareOutputFileNoSuffix();
                    Document pdfDoc = new Document(reader.getPageSize(1));
                    PdfCopy pageWriter = new PdfCopy(pdfDoc, outputStream);
                    pdfDoc.open();
                    for (int offset = 0; offset < pagesPerChunk; offset++) {
                        int pageNum = startPage + offset;
                        if (pageNum > totalPages) {
                            break;
                        }
                        pageWriter.addPage(pageWriter.getImportedPage(reader, pageNum));
                    }
                    pdfDoc.close();
                    pageWriter.close();
                    outputStream.close();
                    if (Build.VERSION.SDK_INT >= 29) {
                        outputUris.add(outputUri);
                        outputPaths.add(outputUri.toString());
                    } else {
                        outputPaths.add(fileName);
                    }
                    outputNames.add(fileName);
                }
                // Advances as in splitIntoParts; after the last part startPage is past totalPages.
                partNumber++;
                startPage += pagesPerChunk;
            }
        } catch (Exception exception) {
            // Exceptions end the split quietly; parts already written remain in the output lists.
            exception.printStackTrace();
        }
    }

    /**
     * For request code 23 with RESULT_OK, switches to reorder mode on the picked document. It
     * copies the document into filesDir/PdfMerger under its display name, and that copy becomes
     * sourcePath. It then reads the page count, prefills the output name, opens a PdfRenderer and
     * starts PdfTaskRunnable with selector 1 on a new thread. Other request codes and cancelled
     * results do nothing beyond the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 23) {
            actionButton.setText("Reorder Pdf");
            loadingDialog = ProgressDialog.show(SplitActivity.this, "Please Wait", "Loading");
            inputUri = data.getData();
            mode = "reorderpdf";

            splitLayout.setVisibility(View.GONE);
            rangeLayout.setVisibility(View.GONE);

            final String[] filePathColumn = {
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE
            };
            // Cursor must return a row with both columns; moveToFirst is called without checking
            // its result.
            Cursor cursor = getContentResolver().query(inputUri, filePathColumn, null, null, null);

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            int sizeIndex = cursor.getColumnIndex(filePathColumn[1]);
            cursor.moveToFirst();
            String fileName_with_extension = cursor.getString(columnIndex);
            String fileSizeAsString = Long.toString(cursor.getLong(sizeIndex));

            final File filesDirectory = new File(getFilesDir() + "/PdfMerger");

            // mkdir creates only the last folder, which is enough because getFilesDir already
            // exists.
            if (!filesDirectory.exists())
                filesDirectory.mkdir();

            // getName keeps only the last segment of the display name, so the copy stays inside
            // filesDir/PdfMerger.
            final File storageFile = new File(filesDirectory, new File(fileName_with_extension).getName());

            try {
                InputStream ins = getContentResolver().openInputStream(inputUri);
                FileOutputStream outputStream = new FileOutputStream(storageFile);
                int read = 0;
                byte[] bytes = new byte[1024];
                // Copies in 1024-byte blocks until read returns -1 at end of stream.
                while ((read = ins.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }
                ins.close();
                outputStream.close();
            } catch (Exception e) {
                // A copy failure is only logged; the code below then works on whatever storageFile
                // holds.
                Log.e("Exception", e.getMessage());
            }
            sourcePath = storageFile.getPath();
            selectedFile = new File(sourcePath);
            try {
                // PdfReader opened without a password: an IOException here, from encryption or
                // anything else, falls to the catch below, which reports the file as password
                // encrypted.
                totalPages = new PdfReader(String.valueOf(selectedFile), null).getNumberOfPages();
                pageCountText.setVisibility(View.INVISIBLE);
                pageCountText.setText("Total number of pages in pdf file is " + totalPages);
                // Takes the last path segment and drops exactly four characters, so
                // ".../report.pdf" gives fileName "report" and the prefilled output name
                // "report_reorder".
                fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                fileName = fileName.substring(0, fileName.length() - 4);
                nameLayout.setVisibility(View.VISIBLE);
                new Random().nextInt(1000);
                fileNameInput.setText(fileName + "_reorder");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard open so the user can edit the prefilled name.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                fileNameInput.setSelection(fileNameInput.getText().length());
                fileNameInput.requestFocus();
                try {
                    // Renderer keeps the read-only file descriptor open for page rendering; its
                    // page count becomes pageCount before the background task starts.
                    pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(selectedFile, ParcelFileDescriptor.MODE_READ_ONLY));
                    pageCount = pdfRenderer.getPageCount();
                    new Thread(new PdfTaskRunnable(this, 1)).start();
                } catch (Exception e) {
                    // On renderer failure, super.onBackPressed is called directly, bypassing this
                    // class's onBackPressed, which only toggles panels.
                    super.onBackPressed();
                    loadingDialog.dismiss();
                    Toast.makeText(SplitActivity.this, "error:" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } catch (IOException e) {
                // Dismisses the dialog shown at the start of this branch before reporting the
                // failure.
                loadingDialog.dismiss();
                Toast.makeText(SplitActivity.this, "Pdf file is password encrypted", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view, installs the input filters and wires the radio groups and buttons to
     * listeners identified by small selector numbers. Only when the Intent's "valtype" is
     * "reorderpdf" does it load the source from the "getpdffilePath" extra. It then counts pages,
     * prefills the output name, opens the PdfRenderer and starts PdfTaskRunnable with selector 0
     * on a new thread. For any other value, mode stays at its default "splitpdf".
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_split);
        this.titleText = this.findViewById(R.id.split_title_text);
        this.splitLayout = this.findViewById(R.id.split_layout);
        this.optionsLayout = this.findViewById(R.id.split_options_layout);
        this.processingLayout = this.findViewById(R.id.split_processing_layout);
        this.titleInput = this.findViewById(R.id.split_title_input);
        this.infoText = this.findViewById(R.id.split_info_text);
        this.menuLayout = this.findViewById(R.id.split_menu_layout);
        this.firstButton = this.findViewById(R.id.exit_yes_button);
        this.secondButton = this.findViewById(R.id.exit_no_button);
        this.previewButton = this.findViewById(R.id.split_menu_toggle);
        this.nameLayout = this.findViewById(R.id.split_name_layout);
        this.dialogLayout = this.findViewById(R.id.split_delete_dialog);
        this.pageList = this.findViewById(R.id.split_page_list);
        this.pageCountText = this.findViewById(R.id.split_page_count);
        this.optionCheckBox = this.findViewById(R.id.split_password_check);
        this.extraLayout = this.findViewById(R.id.split_extra_layout);
        this.inputLayout = this.findViewById(R.id.split_input_layout);
        this.resultLayout = this.findViewById(R.id.split_result_layout);
        this.fileNameInput = this.findViewById(R.id.split_file_name);
        this.pageNumberInput = this.findViewById(R.id.split_page_number);
        this.toPageInput = this.findViewById(R.id.split_to_page);
        this.passwordLayout = this.findViewById(R.id.split_password_layout);
        this.modeGroup = this.findViewById(R.id.split_mode_group);
        this.splitTypeGroup = this.findViewById(R.id.split_type_group);
        this.fromPageInput = this.findViewById(R.id.split_from_page);
        this.passwordInput = this.findViewById(R.id.split_password_input);
        this.actionButton = this.findViewById(R.id.ok_btn);
        this.rangeLayout = this.findViewById(R.id.split_range_layout);
        this.closeButton = this.findViewById(R.id.split_close_button);
        // Each setFilters call replaces the field's filters with a single one.
        this.titleInput.setFilters(new InputFilter[]{this.nameFilter});
        this.pageNumberInput.setFilters(new InputFilter[]{this.numberFilter});
        this.toPageInput.setFilters(new InputFilter[]{this.numberFilter});
        this.fromPageInput.setFilters(new InputFilter[]{this.numberFilter});
        this.entryType = getIntent().getStringExtra("valtype");
        this.splitTypeGroup.setOnCheckedChangeListener(new RadioSelectionListener(this, 0));
        this.modeGroup.setOnCheckedChangeListener(new RadioSelectionListener(this, 1));
        this.firstButton.setOnClickListener(new SplitClickListener(this, 0));
        this.secondButton.setOnClickListener(new SplitClickListener(this, 1));
        this.previewButton.setOnClickListener(new SplitClickListener(this, 2));
        this.closeButton.setOnClickListener(new SplitClickListener(this, 3));
        this.findViewById(R.id.delete_yes_button).setOnClickListener(new SplitClickListener(this, 4));
        this.findViewById(R.id.delete_no_button).setOnClickListener(new SplitClickListener(this, 5));
        this.findViewById(R.id.split_show_result).setOnClickListener(new SplitClickListener(this, 6));
        // equals is called on the extra's value, so a missing "valtype" makes onCreate fail here.
        if (this.entryType.equals("reorderpdf")) {
            this.actionButton.setText("Reorder Pdf");
            this.loadingDialog = ProgressDialog.show(this, "Please Wait", "Loading");
            this.mode = "reorderpdf";
            this.splitLayout.setVisibility(View.GONE);
            this.rangeLayout.setVisibility(View.GONE);
            // Path must be a readable file; it is used as is, without the copy step that
            // onActivityResult performs.
            this.sourcePath = getIntent().getStringExtra("getpdffilePath");
            this.selectedFile = new File(this.sourcePath);

            try {
                // An IOException from this reader, including an encrypted file opened without a
                // password, is reported as a password-encrypted file.
                this.totalPages = new PdfReader(String.valueOf(this.selectedFile), null).getNumberOfPages();
                this.pageCountText.setVisibility(View.INVISIBLE);
                this.pageCountText.setText("Total number of pages in pdf file is " + this.totalPages);
                String path = this.sourcePath;
                this.fileName = path.substring(path.lastIndexOf("/") + 1);
                // Drops the last four characters, assuming a ".pdf" ending: "scan.pdf" becomes
                // "scan".
                this.fileName = this.fileName.substring(0, this.fileName.length() - 4);
                this.nameLayout.setVisibility(View.VISIBLE);
                new Random().nextInt(1000);
                this.fileNameInput.setText(this.fileName + "_reorder");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                try {
                    this.pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(this.selectedFile, ParcelFileDescriptor.MODE_READ_ONLY));
                    this.pageCount = this.pdfRenderer.getPageCount();
                    // Rendering is left to PdfTaskRunnable on its own thread; selector 0 here
                    // against 1 in onActivityResult tells it which entry path started it.
                    new Thread(new PdfTaskRunnable(this, 0)).start();
                } catch (Exception e) {
                    super.onBackPressed();
                    this.loadingDialog.dismiss();
                    Toast.makeText(this, "error:" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (IOException e) {
                this.loadingDialog.dismiss();
                Toast.makeText(this, "Pdf file is password encrypted", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = this.getCurrentFocus();
            // A fresh View stands in when nothing has focus, so hideSoftInputFromWindow always has
            // a view to take a window token from.
            if (focusedView == null) {
                focusedView = new View(this);
            }

            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Releases what this screen holds. It recycles both bitmaps, empties every page and output
     * list, removes the root layout's children, requests garbage collection, deletes the cache
     * directory recursively and calls CacheCleaner.clear. Everything here runs after
     * super.onDestroy except the bitmap, list and view cleanup.
     */
    @Override
    public final void onDestroy() {
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        // Output lists are cleared here as well as before each split, so nothing carries into a
        // new instance.
        renderedPages.clear();
        outputNames.clear();
        outputPaths.clear();
        outputUris.clear();
        leadingPages.clear();
        selectedPages.clear();
        trailingPages.clear();
        chosenPages.clear();
        RelativeLayout detachedLayout = findViewById(R.id.split_root);
        detachedLayout.removeAllViews();
        super.onDestroy();
        // runFinalization and gc are only requests; the runtime may ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        try {
            // deleteRecursively also removes the cache directory itself; any exception is ignored
            // so destruction always completes.
            deleteRecursively(getCacheDir());
        } catch (Exception ex) {
        }
        CacheCleaner.clear();
    }

    /**
     * The OK, password-cancel and unlock buttons get their listeners only when this runs; each
     * call replaces them with listeners bound to the view passed in, using selectors 0, 1 and 2.
     */
    public void button_clicked(View view) {
        Button okButton = this.findViewById(R.id.ok_btn);
        Button cancelButton = this.findViewById(R.id.password_cancel_button);
        Button unlockButton = this.findViewById(R.id.password_unlock_button);
        okButton.setOnClickListener(new ButtonClickListener(this, view, 0));
        cancelButton.setOnClickListener(new ButtonClickListener(this, view, 1));
        unlockButton.setOnClickListener(new ButtonClickListener(this, view, 2));
    }

    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Never finishes the activity. In priority order it hides the result layout, then the dialog
     * layout, and otherwise toggles the menu layout. Leaving the screen goes through closeScreen,
     * leaveScreen or exitScreen, which call the superclass version.
     */
    @Override
    public final void onBackPressed() {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
        } else if (dialogLayout.getVisibility() == View.VISIBLE) {
            dialogLayout.setVisibility(View.GONE);
        } else if (menuLayout.getVisibility() == View.GONE) {
            menuLayout.setVisibility(View.VISIBLE);
        } else {
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the static helpers a way to run the superclass back handling, which finishes the
     * activity, without going through the override above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
