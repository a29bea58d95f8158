/*
 * Runs one of many small UI and PDF jobs for several activities, chosen by an integer kind fixed
 * when the runner is built; run() switches on kind and casts target to the one type that kind
 * expects. Kinds 16 and 24 hand off to two long helpers. These read comma-separated page numbers
 * typed into MainActivity or SplitActivity, check them, write the chosen pages and open
 * ShareScreen. For the encrypted modes they first open the document with iText's PdfReader using
 * the typed password. Some kinds chain through this class: kind 10 queues a kind-9 runner whose
 * target is the kind-10 runner itself, and kind 26 renders every page and then queues a kind-25
 * runner the same way. All working state lives in fields of the target activities, which the
 * runner reads and changes.
 */
package app.pdf.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import cache.CacheCleaner;

import com.google.android.material.snackbar.Snackbar;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalladex.pdfmerger.CropActivity;
import com.dalladex.pdfmerger.DigitalSignature;
import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.ImagesToPdf;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;
import com.dalladex.pdfmerger.PdfToImageActivity;
import com.dalladex.pdfmerger.ShareScreen;
import com.dalladex.pdfmerger.SplashActivity;
import com.dalladex.pdfmerger.SplitActivity;
import com.dalladex.pdfmerger.StartActivity;
import com.google.android.gms.internal.ads.StepRunnable;
import com.google.android.gms.internal.ads.mm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Each instance pairs an integer kind with a target object, and holds nothing else. The kind alone
 * decides which type target must be and which job runs, so the constructor call and the target
 * must agree or the cast in run() throws ClassCastException. Every run reads the target's fields
 * afresh.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the job in run(); kinds 0 to 28 have their own cases and any other value takes the
     * default branch.
     */
    private final int kind;
    /**
     * Read by other runners too: kinds 9 and 25 receive a TaskRunner as target and reach through
     * its target field to the ImagesClickListener or ButtonClickListener that the kind-10 or
     * kind-26 runner was built with.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a wrong target type only shows when run() casts
     * it.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16's job on MainActivity. currentMode picks split, extract or encrypted variants, and
     * the extract modes check typed page numbers into pageOrderList before writing output. Every
     * path that leaves the labelled blocks normally ends at the shared cleanup, which dismisses
     * progressDialog and makes the view with the given id clickable again. Errors from reading or
     * writing the PDF become a short toast plus a printed stack trace instead of propagating.
     */
    private final void runMainActivityTask() {
        MainClickListener listener = (MainClickListener) target;
        MainActivity activity = listener.activity;
        String mode = activity.currentMode;
        ArrayList pageOrder = activity.pageOrderList;
        // pageOrderList is emptied before checking, so it only holds tokens accepted in this run;
        // a run that stops at a bad token leaves the tokens accepted before it in the list until
        // the next call clears it.
        pageOrder.clear();
        ArrayList outputPaths = activity.outputPaths;
        // Map the current mode to a branch index
        int index = -1;
        // A mode that matches none of the four strings keeps index -1, reaches the default case
        // and only runs the cleanup at the end. A String switch calls hashCode and equals on the
        // value, so a null currentMode throws NullPointerException before any cleanup.
        switch (mode) {
            case "splitpdf":
                index = 0;
                break;
            case "extract_encrypted":
                index = 1;
                break;
            case "extractpdf":
                index = 2;
                break;
            case "split_encrypted":
                index = 3;
                break;
            default:
                break;
        }
        // The nested labels send every outcome to one exit: break finished and break done both
        // fall through to the cleanup after this block, while the inner labels pick the error
        // text. From outside in, failed shows message, ioFailed sets the text with a trailing
        // space, pdfFailed appends the exception message to the builder, and pdfFailed2 first
        // creates the builder with "protection is failed 1:".
        done: {
            finished: {
                Throwable error;
                String message;
                failed: {
                    ioFailed: {
                        StringBuilder messageBuilder;
                        pdfFailed: {
                            pdfFailed2: {
                                Toast toast;
                                switch (index) {
                                    case 0:
                                        // Plain split checks no page numbers here; it is handed to
                                        // UiThreadRunnable kind 1. runOnUiThread runs it at once
                                        // when already on the UI thread and otherwise queues it,
                                        // so the cleanup below may dismiss progressDialog before
                                        // that runnable has run.
                                        activity.runOnUiThread(new UiThreadRunnable(activity, 1));
                                        break finished;
                                    case 1:
                                        {
                                            // Encrypted extraction needs a password first; an
                                            // empty field shows "Enter password" and goes straight
                                            // to cleanup without reading extractMode.
                                            if (activity.passwordEdit.getText().toString().length() <= 0) {
                                                toast = Toast.makeText(activity, "Enter password", 0);
                                                toast.show();
                                                break finished;
                                            }
                                            String choice = activity.extractMode;
                                            // extractMode "one" skips the page checks and falls to
                                            // activity.extractPages() further down; any value
                                            // other than "one" or "two" does nothing beyond
                                            // cleanup.
                                            if (!choice.equals("one")) {
                                                if (!choice.equals("two")) {
                                                    break finished;
                                                }
                                                if (activity.pageRangeEdit.getText().toString().length() <= 0) {
                                                    toast = Toast.makeText(activity, "Please enter the number", 0);
                                                    toast.show();
                                                    break finished;
                                                }
                                                // With checkBox ticked, the whole accepted list is
                                                // handled by one writeSelectedPagesEncrypted call;
                                                // unticked, writePageToFileEncrypted is called once
                                                // for each accepted token together with its
                                                // position.
                                                if (activity.checkBox.isChecked()) {
                                                    // message is set before the try so that an
                                                    // IOException, which jumps straight to failed, shows
                                                    // this text; a DocumentException replaces it through
                                                    // pdfFailed.
                                                    message = "Please try to enter valid password";
                                                    try {
                                                        Uri uri = activity.sourceUri;
                                                        message = "Please try to enter valid password";
                                                        // copyUriToCache turns the selected URI into a file
                                                        // path; that path feeds both the FileInputStream for
                                                        // PdfReader and the writer call below.
                                                        String path = activity.copyUriToCache(uri);
                                                        // The field is split on commas and the spaces around
                                                        // them, so "2, 5" yields "2" and "5".
                                                        String[] pages = activity.pageRangeEdit.getText().toString().trim().trim()
                                                                .split("\\s*,\\s*");
                                                        // The trimmed password's bytes, in the platform
                                                        // default charset, are given to PdfReader; if the
                                                        // constructor throws an IOException, for example for
                                                        // an unreadable file, control reaches failed with
                                                        // the text set above.
                                                        String password = activity.passwordEdit.getText().toString().trim();
                                                        // pageCount is refreshed from this document, so the
                                                        // upper bound in the loop matches the file just
                                                        // opened.
                                                        activity.pageCount = new PdfReader(new FileInputStream(path), password.getBytes()).getNumberOfPages();
                                                        int pageIndex = 0;
                                                        Toast resultToast;
                                                        // Tokens are checked left to right, and the first
                                                        // bad one ends the loop with its own toast. A token
                                                        // is turned away when Integer.parseInt cannot read
                                                        // it, when it is 0, or when it is above pageCount.
                                                        // For "2, 5" on a 4-page file, "2" is added and "5"
                                                        // stops the loop with "Pdf file does not contain
                                                        // page number 5", so nothing is written.
                                                        while (true) {
                                                            if (pageIndex >= pages.length) {
                                                                // pages can be empty even though the field was not:
                                                                // "," or ", ," splits to no tokens because split
                                                                // drops trailing empty strings, and then "Please
                                                                // enter the number" is shown. A field of only spaces
                                                                // trims to "", which splits to one empty token and
                                                                // fails parseInt instead.
                                                                if (pages.length != 0) {
                                                                    // Reached only when every token passed, so
                                                                    // pageOrderList holds them all in typed order.
                                                                    activity.writeSelectedPagesEncrypted(path);
                                                                    Intent intent = new Intent(activity, ShareScreen.class);
                                                                    intent.putExtra("fromactivity", "mainactivity");
                                                                    intent.putExtra("name", activity.outputName);
                                                                    // The output URI extra is added only on API 29 and
                                                                    // above, so on those versions outputUri must be set
                                                                    // by now or toString() throws NullPointerException.
                                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                                        intent.putExtra("sendingfileUri",
                                                                                activity.outputUri.toString());
                                                                    }
                                                                    intent.putExtra("viewpdf", "text");
                                                                    activity.startActivity(intent);
                                                                    // Hiding encryptedLayout (GONE) after ShareScreen
                                                                    // starts closes the password form once the output
                                                                    // has been written.
                                                                    activity.encryptedLayout.setVisibility(8);
                                                                    break finished;
                                                                }
                                                                // Only reached for an input that split into no
                                                                // tokens.
                                                                resultToast = Toast.makeText(activity, "Please enter the number",
                                                                        0);
                                                                break;
                                                            }
                                                            int pageNumber;
                                                            try {
                                                                pageNumber = Integer.parseInt(pages[pageIndex]);
                                                            } catch (NumberFormatException notANumber) {
                                                                resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                                break;
                                                            }
                                                            if (pageNumber == 0) {
                                                                resultToast = Toast.makeText(activity,
                                                                        "Please enter the number greater than zero", 0);
                                                                break;
                                                            }
                                                            if (pageNumber > activity.pageCount) {
                                                                resultToast = Toast.makeText(activity,
                                                                        "Pdf file does not contain page number "
                                                                        + pageNumber, 0);
                                                                break;
                                                            }
                                                            // The raw token is stored, not the parsed int, so
                                                            // "02" stays "02" and the writers receive the text.
                                                            pageOrder.add(pages[pageIndex]);
                                                            pageIndex++;
                                                        }
                                                        // The checking toast is shown and the unlabelled
                                                        // break leaves the switch, which leads to the
                                                        // cleanup without an error toast or stack trace.
                                                        resultToast.show();
                                                        break;
                                                    } catch (IOException ioError) {
                                                        // An IOException goes to failed and shows message as
                                                        // set before the try: "Please try to enter valid
                                                        // password".
                                                        error = ioError;
                                                        break failed;
                                                    } catch (DocumentException pdfError) {
                                                        // A DocumentException is shown as "protection is
                                                        // failed 1:" followed by the exception message,
                                                        // built at the pdfFailed exit.
                                                        error = pdfError;
                                                        messageBuilder = new StringBuilder("protection is failed 1:");
                                                        break pdfFailed;
                                                    }
                                                }
                                                // Unticked path: the same checks as above, but each
                                                // token is written on its own. Here an IOException
                                                // goes through ioFailed, giving "Please try to enter
                                                // valid password " with a trailing space, and a
                                                // DocumentException goes through pdfFailed2, which
                                                // builds the same "protection is failed 1:" prefix.
                                                try {
                                                    String path = activity.copyUriToCache(activity.sourceUri);
                                                    String[] pages = activity.pageRangeEdit.getText().toString().trim().trim().split("\\s*,\\s*");
                                                    String password = activity.passwordEdit.getText().toString().trim();
                                                    activity.pageCount = new PdfReader(new FileInputStream(path), password.getBytes()).getNumberOfPages();
                                                    int pageIndex = 0;
                                                    Toast resultToast;
                                                    while (true) {
                                                        if (pageIndex >= pages.length) {
                                                            if (pages.length != 0) {
                                                                // position is the index in pageOrderList, so for the
                                                                // input "3, 1" the calls are (0, path, "3") then (1,
                                                                // path, "1").
                                                                for (int position = 0; position < pageOrder.size(); position++) {
                                                                    activity.writePageToFileEncrypted(position, path, (String) pageOrder.get(position));
                                                                }
                                                                Intent intent = new Intent(activity, ShareScreen.class);
                                                                intent.putExtra("name", activity.outputName);
                                                                if (Build.VERSION.SDK_INT >= 29) {
                                                                    intent.putExtra("sendingfileUri", activity.outputUri.toString());
                                                                }
                                                                // outputPaths is the activity's list as it stands
                                                                // after the writes; this method neither clears nor
                                                                // fills it itself.
                                                                intent.putExtra("mPdfString", outputPaths);
                                                                // This branch sends "MainActivity" as fromactivity
                                                                // while the single-output branch sends
                                                                // "mainactivity"; ShareScreen receives whichever
                                                                // spelling the branch used.
                                                                intent.putExtra("fromactivity", "MainActivity");
                                                                intent.putExtra("viewpdf", "text");
                                                                activity.startActivity(intent);
                                                                activity.encryptedLayout.setVisibility(8);
                                                                break finished;
                                                            }
                                                            resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                            break;
                                                        }
                                                        int pageNumber;
                                                        try {
                                                            pageNumber = Integer.parseInt(pages[pageIndex]);
                                                        } catch (NumberFormatException notANumber) {
                                                            resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                            break;
                                                        }
                                                        if (pageNumber == 0) {
                                                            resultToast = Toast.makeText(activity,
                                                                    "Please enter the number greater than zero", 0);
                                                            break;
                                                        }
                                                        if (pageNumber > activity.pageCount) {
                                                            resultToast = Toast.makeText(activity,
                                                                    "Pdf file does not contain page number " + pageNumber,
                                                                    0);
                                                            break;
                                                        }
                                                        pageOrder.add(pages[pageIndex]);
                                                        pageIndex++;
                                                    }
                                                    resultToast.show();
                                                    break;
                                                } catch (IOException ioError) {
                                                    error = ioError;
                                                    break ioFailed;
                                                } catch (DocumentException pdfError) {
                                                    error = pdfError;
                                                    break pdfFailed2;
                                                }
                                            }
                                            // extractMode "one" arrives here without any password
                                            // or page check and leaves the work to extractPages.
                                            activity.extractPages();
                                            break finished;
                                        }
                                    case 2:
                                        {
                                            // extractpdf is the unprotected variant: no password
                                            // field is read, no PdfReader is opened, and the upper
                                            // bound is the pageCount already stored on the
                                            // activity.
                                            String choice = activity.extractMode;
                                            if (!choice.equals("one")) {
                                                if (!choice.equals("two")) {
                                                    break finished;
                                                }
                                                if (activity.pageRangeEdit.getText().toString().length() <= 0) {
                                                    toast = Toast.makeText(activity, "Please enter the number", 0);
                                                    toast.show();
                                                    break finished;
                                                }
                                                Throwable error1;
                                                Toast resultToast;
                                                // Error handling for this case stays inside it.
                                                // exceptionHandled skips to a toast that is already
                                                // built. passwordHandled skips the builder step and
                                                // shows message1 as set. Falling out of both appends
                                                // the DocumentException message to the builder.
                                                exceptionHandled: {
                                                    String message1;
                                                    passwordHandled: {
                                                        StringBuilder messageBuilder1;
                                                        if (activity.checkBox.isChecked()) {
                                                            try {
                                                                String path = activity.copyUriToCache(activity.sourceUri);
                                                                String[] pages = activity.pageRangeEdit.getText().toString().trim().trim()
                                                                        .split("\\s*,\\s*");
                                                                int pageIndex = 0;
                                                                Toast toast2;
                                                                while (true) {
                                                                    if (pageIndex >= pages.length) {
                                                                        if (pages.length != 0) {
                                                                            // Ticked: all accepted pages go to
                                                                            // writeSelectedPages in one call, with the cache
                                                                            // path of the source.
                                                                            activity.writeSelectedPages(path);
                                                                            Intent intent = new Intent(activity,
                                                                                    ShareScreen.class);
                                                                            intent.putExtra("fromactivity", "mainactivity");
                                                                            intent.putExtra("name", activity.outputName);
                                                                            if (Build.VERSION.SDK_INT >= 29) {
                                                                                intent.putExtra("sendingfileUri",
                                                                                        activity.outputUri.toString());
                                                                            }
                                                                            intent.putExtra("viewpdf", "text");
                                                                            activity.startActivity(intent);
                                                                            activity.encryptedLayout.setVisibility(8);
                                                                            break finished;
                                                                        }
                                                                        toast2 = Toast.makeText(activity,
                                                                                "Please enter the number", 0);
                                                                        break;
                                                                    }
                                                                    int pageNumber;
                                                                    try {
                                                                        pageNumber = Integer.parseInt(pages[pageIndex]);
                                                                    } catch (NumberFormatException notANumber) {
                                                                        toast2 = Toast.makeText(activity, "Please enter the number", 0);
                                                                        break;
                                                                    }
                                                                    // This branch reports zero with "Please enter the
                                                                    // correct number", wording that differs from the
                                                                    // other branches.
                                                                    if (pageNumber == 0) {
                                                                        toast2 = Toast.makeText(activity,
                                                                                "Please enter the correct number", 0);
                                                                        break;
                                                                    }
                                                                    if (pageNumber > activity.pageCount) {
                                                                        toast2 = Toast.makeText(activity,
                                                                                "Pdf file does not contain page number "
                                                                                + pageNumber, 0);
                                                                        break;
                                                                    }
                                                                    pageOrder.add(pages[pageIndex]);
                                                                    pageIndex++;
                                                                }
                                                                toast2.show();
                                                                break;
                                                            } catch (IOException ioError) {
                                                                // An IOException from copying or writing shows
                                                                // "Please try to enter valid password" and skips the
                                                                // builder through exceptionHandled.
                                                                error1 = ioError;
                                                                resultToast = Toast.makeText(activity,
                                                                        "Please try to enter valid password", 0);
                                                                break exceptionHandled;
                                                            } catch (DocumentException pdfError) {
                                                                // A DocumentException falls out of the if-else to
                                                                // the builder line below.
                                                                error1 = pdfError;
                                                                messageBuilder1 = new StringBuilder("protection is failed 1:");
                                                            }
                                                        } else {
                                                            // Set before the try so that an IOException in the
                                                            // unticked path, which breaks to passwordHandled,
                                                            // shows this text unchanged.
                                                            message1 = "Please enter crotrtrrect password";
                                                            try {
                                                                String path = activity.copyUriToCache(activity.sourceUri);
                                                                String[] pages = activity.pageRangeEdit.getText().toString().trim().trim()
                                                                        .split("\\s*,\\s*");
                                                                int pageIndex = 0;
                                                                Toast toast2;
                                                                while (true) {
                                                                    if (pageIndex >= pages.length) {
                                                                        if (pages.length != 0) {
                                                                            // One writePageToFile call per accepted token,
                                                                            // passing its position in pageOrderList, the cache
                                                                            // path and the raw token.
                                                                            for (int position = 0; position < pageOrder.size(); position++) {
                                                                                activity.writePageToFile(position, path, (String) pageOrder.get(position));
                                                                            }
                                                                            Intent intent = new Intent(activity,
                                                                                    ShareScreen.class);
                                                                            intent.putExtra("name", activity.outputName);
                                                                            if (Build.VERSION.SDK_INT >= 29) {
                                                                                intent.putExtra("sendingfileUri",
                                                                                        activity.outputUri.toString());
                                                                            }
                                                                            intent.putExtra("mPdfString", outputPaths);
                                                                            intent.putExtra("fromactivity", "MainActivity");
                                                                            intent.putExtra("viewpdf", "text");
                                                                            activity.startActivity(intent);
                                                                            activity.encryptedLayout.setVisibility(8);
                                                                            break finished;
                                                                        }
                                                                        toast2 = Toast.makeText(activity,
                                                                                "Please enter the number", 0);
                                                                        break;
                                                                    }
                                                                    int pageNumber;
                                                                    try {
                                                                        pageNumber = Integer.parseInt(pages[pageIndex]);
                                                                    } catch (NumberFormatException notANumber) {
                                                                        toast2 = Toast.makeText(activity, "Please enter the number", 0);
                                                                        break;
                                                                    }
                                                                    if (pageNumber == 0) {
                                                                        toast2 = Toast.makeText(activity,
                                                                                "Please enter the number greater than zero",
                                                                                0);
                                                                        break;
                                                                    }
                                                                    if (pageNumber > activity.pageCount) {
                                                                        toast2 = Toast.makeText(activity,
                                                                                "Pdf file does not contain page number "
                                                                                + pageNumber, 0);
                                                                        break;
                                                                    }
                                                                    pageOrder.add(pages[pageIndex]);
                                                                    pageIndex++;
                                                                }
                                                                toast2.show();
                                                                break;
                                                            } catch (IOException ioError) {
                                                                error1 = ioError;
                                                                break passwordHandled;
                                                            } catch (DocumentException pdfError) {
                                                                error1 = pdfError;
                                                                messageBuilder1 = new StringBuilder("protection is failed 1:");
                                                            }
                                                        }
                                                        // Only DocumentException paths reach this line,
                                                        // since both IOException handlers break out of this
                                                        // block first.
                                                        message1 = messageBuilder1.append(error1.getMessage()).toString();
                                                    }
                                                    resultToast = Toast.makeText(activity, message1, 0);
                                                }
                                                // Every error in this case ends here: toast, stack
                                                // trace, then cleanup.
                                                resultToast.show();
                                                error1.printStackTrace();
                                                break finished;
                                            }
                                            activity.extractPages();
                                            break finished;
                                        }
                                    case 3:
                                        // split_encrypted is handed to UiThreadRunnable kind 0
                                        // with no password or page check in this method.
                                        activity.runOnUiThread(new UiThreadRunnable(activity, 0));
                                        break finished;
                                    default:
                                        break finished;
                                }
                                // Reached when a case shows a checking toast and leaves the switch
                                // with an unlabelled break; it jumps straight to cleanup, skipping
                                // the error toast and stack trace.
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    if (false) {
                                        throw (DocumentException) null;
                                    }
                                    break done;
                                } catch (IOException ioError) {
                                    error = ioError;
                                    break ioFailed;
                                } catch (DocumentException pdfError) {
                                    error = pdfError;
                                }
                            }
                            messageBuilder = new StringBuilder("protection is failed 1:");
                        }
                        message = messageBuilder.append(error.getMessage()).toString();
                        break failed;
                    }
                    message = "Please try to enter valid password ";
                }
                // Shared error exit: message holds the text chosen by the label that was taken,
                // and error holds the caught exception.
                Toast.makeText(activity, message, 0).show();
                error.printStackTrace();
            }
        }
        // Runs on every path that leaves the blocks normally, successful ones included, so
        // progressDialog is closed and the view is clickable again once ShareScreen has been
        // started or an error shown.
        MainActivity activity1 = listener.activity;
        activity1.progressDialog.dismiss();
        activity1.findViewById(2131296471).setClickable(true);
    }

    /**
     * Kind 24's job on SplitActivity. mode picks split, reorder, extract or encrypted variants,
     * and page numbers come from titleInput and are checked against totalPages. sourcePath is read
     * directly, with no cache copy. break finished first calls activity.extractPages(); every
     * other exit goes straight to the cleanup at the end, which is skipped for reorderpdf.
     */
    private final void runSplitActivityTask() {
        ButtonClickListener listener = (ButtonClickListener) target;
        SplitActivity activity = listener.activity;
        String mode = activity.mode;
        ArrayList chosenPages = activity.chosenPages;
        // chosenPages is emptied first, so it only holds tokens accepted in this run.
        chosenPages.clear();
        ArrayList outputPaths = activity.outputPaths;
        // Map the current mode to a branch index
        int index = -1;
        // A mode matching none of the five strings keeps index -1, and the default case jumps to
        // cleanup.
        switch (mode) {
            case "splitpdf":
                index = 0;
                break;
            case "reorderpdf":
                index = 1;
                break;
            case "extract_encrypted":
                index = 2;
                break;
            case "extractpdf":
                index = 3;
                break;
            case "split_encrypted":
                index = 4;
                break;
            default:
                break;
        }
        // break finished runs extractPages and then cleanup, and break done goes straight to
        // cleanup. break failed shows message with the stack trace. An unlabelled break out of the
        // switch is used only after a DocumentException and builds message from messageBuilder.
        done: {
            finished: {
                Throwable error;
                String message;
                failed: {
                    StringBuilder messageBuilder;
                    switch (index) {
                        case 0:
                            // Split is handed to PdfTaskRunnable kind 3 on the UI thread; the
                            // cleanup below still dismisses loadingDialog.
                            activity.runOnUiThread(new PdfTaskRunnable(activity, 3));
                            break done;
                        case 1:
                            // Each reorder starts from a new PdfDocument, set before the thread
                            // starts. PdfTaskRunnable kind 4 runs on a new thread, not the UI
                            // thread, and loadingDialog stays open because the cleanup skips
                            // reorderpdf. Case 27 later writes and closes activity.pdfDocument.
                            activity.pdfDocument = new PdfDocument();
                            new Thread(new PdfTaskRunnable(activity, 4)).start();
                            break done;
                        case 2:
                            {
                                Toast toast;
                                // An empty password shows "Enter password" through the
                                // toast.show() at the end of this case.
                                if (activity.passwordInput.getText().toString().length() <= 0) {
                                    toast = Toast.makeText(activity, "Enter password", 0);
                                } else {
                                    String splitOption = activity.splitOption;
                                    // splitOption "one" skips all checks and goes to extractPages
                                    // through finished; a value other than "one" or "two" only
                                    // runs cleanup.
                                    if (splitOption.equals("one")) {
                                        break finished;
                                    }
                                    if (!splitOption.equals("two")) {
                                        break done;
                                    }
                                    // An empty titleInput skips this block and reaches the "Please
                                    // enter the number" toast below.
                                    if (activity.titleInput.getText().toString().length() > 0) {
                                        if (activity.optionCheckBox.isChecked()) {
                                            // Set before the try so that an IOException, sent to
                                            // failed, shows this text.
                                            message = "Please try to enter valid password";
                                            try {
                                                EditText titleInput = activity.titleInput;
                                                message = "Please try to enter valid password";
                                                String[] pages = titleInput.getText().toString().trim().trim().split("\\s*,\\s*");
                                                String password = activity.passwordInput.getText().toString().trim();
                                                // The document at sourcePath is opened with the
                                                // trimmed password, and totalPages is refreshed so
                                                // the bound below matches this file.
                                                activity.totalPages = new PdfReader(new FileInputStream(activity.sourcePath), password.getBytes()).getNumberOfPages();
                                                int pageIndex = 0;
                                                Toast resultToast;
                                                // The same token rules as MainActivity: parse
                                                // failure, 0, or a number above totalPages stops the
                                                // loop with its own toast. For "1, 9" on a 3-page
                                                // file, "1" is kept and "9" shows "Pdf does not
                                                // contain page number 9"; nothing is written.
                                                while (true) {
                                                    if (pageIndex >= pages.length) {
                                                        if (pages.length != 0) {
                                                            activity.writeSelectedPagesEncrypted(activity.sourcePath);
                                                            Intent intent = new Intent(activity, ShareScreen.class);
                                                            intent.putExtra("fromactivity", "mainactivity");
                                                            intent.putExtra("name", activity.fileName);
                                                            if (Build.VERSION.SDK_INT >= 29) {
                                                                intent.putExtra("sendingfileUri", activity.outputUri.toString());
                                                            }
                                                            intent.putExtra("viewpdf", "text");
                                                            activity.startActivity(intent);
                                                            activity.optionsLayout.setVisibility(8);
                                                            activity.resultLayout.setVisibility(8);
                                                            break done;
                                                        }
                                                        resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                        break;
                                                    }
                                                    int pageNumber;
                                                    try {
                                                        pageNumber = Integer.parseInt(pages[pageIndex]);
                                                    } catch (NumberFormatException notANumber) {
                                                        resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                        break;
                                                    }
                                                    if (pageNumber == 0) {
                                                        resultToast = Toast.makeText(activity,
                                                                "Please enter the number greater than zero", 0);
                                                        break;
                                                    }
                                                    if (pageNumber > activity.totalPages) {
                                                        resultToast = Toast.makeText(activity,
                                                                "Pdf does not contain page number " + pageNumber, 0);
                                                        break;
                                                    }
                                                    // The raw token text is stored, not the parsed
                                                    // number.
                                                    chosenPages.add(pages[pageIndex]);
                                                    pageIndex++;
                                                }
                                                resultToast.show();
                                                break done;
                                            } catch (IOException ioError) {
                                                error = ioError;
                                                break failed;
                                            } catch (DocumentException pdfError) {
                                                // A DocumentException sets the builder prefix, and
                                                // the unlabelled break leaves the switch to the
                                                // append step.
                                                error = pdfError;
                                                messageBuilder = new StringBuilder("protection is failed 1:");
                                                break;
                                            }
                                        }
                                        // Text for an IOException in the unticked path; it differs
                                        // from the ticked text by a trailing space.
                                        message = "Please try to enter valid password ";
                                        try {
                                            String[] pages = activity.titleInput.getText().toString().trim().trim().split("\\s*,\\s*");
                                            String password = activity.passwordInput.getText().toString().trim();
                                            activity.totalPages = new PdfReader(new FileInputStream(activity.sourcePath), password.getBytes()).getNumberOfPages();
                                            int pageIndex = 0;
                                            Toast resultToast;
                                            while (true) {
                                                if (pageIndex >= pages.length) {
                                                    if (pages.length != 0) {
                                                        // One writeSinglePageEncrypted call for each
                                                        // accepted token, passing its position in
                                                        // chosenPages, sourcePath and the raw token.
                                                        for (int position = 0; position < chosenPages.size(); position++) {
                                                            activity.writeSinglePageEncrypted(position, activity.sourcePath, (String) chosenPages.get(position));
                                                        }
                                                        Intent intent = new Intent(activity, ShareScreen.class);
                                                        intent.putExtra("name", activity.fileName);
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            intent.putExtra("sendingfileUri", activity.outputUri.toString());
                                                        }
                                                        intent.putExtra("mPdfString", outputPaths);
                                                        // Split output reports "splitactivity" to
                                                        // ShareScreen, while the single-file branch above
                                                        // sends "mainactivity".
                                                        intent.putExtra("fromactivity", "splitactivity");
                                                        intent.putExtra("viewpdf", "text");
                                                        activity.startActivity(intent);
                                                        activity.optionsLayout.setVisibility(8);
                                                        activity.resultLayout.setVisibility(8);
                                                        break done;
                                                    }
                                                    resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                    break;
                                                }
                                                int pageNumber;
                                                try {
                                                    pageNumber = Integer.parseInt(pages[pageIndex]);
                                                } catch (NumberFormatException notANumber) {
                                                    resultToast = Toast.makeText(activity, "Please enter the number", 0);
                                                    break;
                                                }
                                                if (pageNumber == 0) {
                                                    resultToast = Toast.makeText(activity,
                                                            "Please enter the number greater than zero", 0);
                                                    break;
                                                }
                                                if (pageNumber > activity.totalPages) {
                                                    resultToast = Toast.makeText(activity,
                                                            "Pdf does not contain page number " + pageNumber, 0);
                                                    break;
                                                }
                                                chosenPages.add(pages[pageIndex]);
                                                pageIndex++;
                                            }
                                            resultToast.show();
                                            break done;
                                        } catch (IOException ioError) {
                                            error = ioError;
                                            break failed;
                                        } catch (DocumentException pdfError) {
                                            error = pdfError;
                                            messageBuilder = new StringBuilder("protection is failed 1:");
                                            break;
                                        }
                                    }
                                    toast = Toast.makeText(activity, "Please enter the number", 0);
                                }
                                toast.show();
                                break done;
                            }
                        case 3:
                            {
                                // extractpdf is the unprotected variant: no password is read, no
                                // PdfReader is opened, and tokens are checked against totalPages
                                // as already stored.
                                String splitOption = activity.splitOption;
                                if (!splitOption.equals("one")) {
                                    if (!splitOption.equals("two")) {
                                        break done;
                                    }
                                    if (activity.titleInput.getText().toString().length() <= 0) {
                                        Toast.makeText(activity, "Please enter the number", 0).show();
                                        break done;
                                    }
                                    if (activity.optionCheckBox.isChecked()) {
                                        // password holds the error toast text here: the text set
                                        // for an IOException, replaced by "protection is failed
                                        // 1:" plus the message for a DocumentException. Errors in
                                        // this ticked branch are shown here and never reach
                                        // failed.
                                        String password = "Please try to enter valid password";
                                        Throwable error1;
                                        try {
                                            EditText titleInput = activity.titleInput;
                                            password = "Please try to enter valid password";
                                            String[] pages = titleInput.getText().toString().trim().trim().split("\\s*,\\s*");
                                            int pageIndex = 0;
                                            Toast toast;
                                            while (true) {
                                                if (pageIndex >= pages.length) {
                                                    if (pages.length != 0) {
                                                        activity.writeSelectedPages(activity.sourcePath);
                                                        Intent intent = new Intent(activity, ShareScreen.class);
                                                        intent.putExtra("fromactivity", "mainactivity");
                                                        intent.putExtra("name", activity.fileName);
                                                        if (Build.VERSION.SDK_INT >= 29) {
                                                            intent.putExtra("sendingfileUri", activity.outputUri.toString());
                                                        }
                                                        intent.putExtra("viewpdf", "text");
                                                        activity.startActivity(intent);
                                                        activity.optionsLayout.setVisibility(8);
                                                        activity.resultLayout.setVisibility(8);
                                                        break done;
                                                    }
                                                    toast = Toast.makeText(activity, "Please enter the number", 0);
                                                    break;
                                                }
                                                int pageNumber;
                                                try {
                                                    pageNumber = Integer.parseInt(pages[pageIndex]);
                                                } catch (NumberFormatException notANumber) {
                                                    toast = Toast.makeText(activity, "Please enter the number", 0);
                                                    break;
                                                }
                                                if (pageNumber == 0) {
                                                    toast = Toast.makeText(activity, "Please enter the correct number", 0);
                                                    break;
                                                }
                                                if (pageNumber > activity.totalPages) {
                                                    toast = Toast.makeText(activity,
                                                            "Pdf does not contain page number " + pageNumber, 0);
                                                    break;
                                                }
                                                chosenPages.add(pages[pageIndex]);
                                                pageIndex++;
                                            }
                                            toast.show();
                                            break done;
                                        } catch (IOException ioError) {
                                            error1 = ioError;
                                        } catch (DocumentException pdfError) {
                                            error1 = pdfError;
                                            password = "protection is failed 1:" + error1.getMessage();
                                        }
                                        Toast.makeText(activity, password, 0).show();
                                        error1.printStackTrace();
                                        break done;
                                    }
                                    // Unticked path: same checks, then one writeSinglePage call
                                    // for each accepted token in typed order.
                                    try {
                                        String[] pages = activity.titleInput.getText().toString().trim().trim().split("\\s*,\\s*");
                                        int pageIndex = 0;
                                        Toast toast;
                                        while (true) {
                                            if (pageIndex >= pages.length) {
                                                if (pages.length != 0) {
                                                    for (int position = 0; position < chosenPages.size(); position++) {
                                                        activity.writeSinglePage(position, activity.sourcePath, (String) chosenPages.get(position));
                                                    }
                                                    Intent intent = new Intent(activity, ShareScreen.class);
                                                    intent.putExtra("name", activity.fileName);
                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        intent.putExtra("sendingfileUri", activity.outputUri.toString());
                                                    }
                                                    intent.putExtra("mPdfString", outputPaths);
                                                    intent.putExtra("fromactivity", "splitactivity");
                                                    intent.putExtra("viewpdf", "text");
                                                    activity.startActivity(intent);
                                                    activity.optionsLayout.setVisibility(8);
                                                    activity.resultLayout.setVisibility(8);
                                                    break done;
                                                }
                                                toast = Toast.makeText(activity, "Please enter the number", 0);
                                                break;
                                            }
                                            int pageNumber;
                                            try {
                                                pageNumber = Integer.parseInt(pages[pageIndex]);
                                            } catch (NumberFormatException notANumber) {
                                                toast = Toast.makeText(activity, "Please enter the number", 0);
                                                break;
                                            }
                                            if (pageNumber == 0) {
                                                toast = Toast.makeText(activity, "Please enter the number greater than zero",
                                                        0);
                                                break;
                                            }
                                            if (pageNumber > activity.totalPages) {
                                                toast = Toast.makeText(activity,
                                                        "Pdf does not contain page number " + pageNumber, 0);
                                                break;
                                            }
                                            chosenPages.add(pages[pageIndex]);
                                            pageIndex++;
                                        }
                                        toast.show();
                                        break done;
                                    } catch (IOException ioError) {
                                        // An IOException goes to failed with the text set here.
                                        error = ioError;
                                        message = "Please enter crotrtrrect password";
                                        break failed;
                                    } catch (DocumentException pdfError) {
                                        error = pdfError;
                                        messageBuilder = new StringBuilder("protection is failed 1:");
                                        break;
                                    }
                                }
                                // Unprotected extraction with splitOption "one" arrives here and
                                // goes to extractPages.
                                break finished;
                            }
                        case 4:
                            activity.runOnUiThread(new PdfTaskRunnable(activity, 2));
                            break done;
                        default:
                            break done;
                    }
                    // Reached only from the unlabelled breaks after a DocumentException, when
                    // messageBuilder already holds the prefix.
                    message = messageBuilder.append(error.getMessage()).toString();
                }
                // Error exit: toast and stack trace, then cleanup without extractPages.
                Toast.makeText(activity, message, 0).show();
                error.printStackTrace();
                break done;
            }
            // Only break finished reaches this call.
            activity.extractPages();
        }
        SplitActivity activity1 = listener.activity;
        // Reordering keeps the dialog open; its own task closes it
        if (!activity1.mode.equals("reorderpdf")) {
            activity1.loadingDialog.dismiss();
            activity1.findViewById(2131296471).setClickable(true);
        }
    }

    /**
     * Switches on kind and casts target to the type that kind expects. Some cases only recolour or
     * rotate views, some hand off to the two helpers above or to async tasks, and kinds 10 and 26
     * queue another TaskRunner with this runner as its target.
     */
    @Override
    public final void run() {
        // uri is filled only by kind 8 when it saves a snapshot; pageIndex is the page counter for
        // kind 26 and starts at 0 on each run.
        Uri uri = null;
        int pageIndex = 0;
        Object source = target;
        switch (kind) {
            case 0:
                {
                    // Only recolours rotateButton's text with a colour resource.
                    CropClickListener listener = (CropClickListener) source;
                    CropActivity activity = listener.activity;
                    activity.rotateButton.setTextColor(activity.getResources().getColor(2131034954));
                    return;
                }
            case 1:
                {
                    SignatureClickListener listener = (SignatureClickListener) source;
                    DigitalSignature signature = listener.signature;
                    // captureView turns previewImage into a bitmap; that bitmap becomes
                    // cachedBitmap and is used below both as the newest thumbnail and as the added
                    // signature.
                    signature.cachedBitmap = signature.captureView(signature.previewImage);
                    DigitalSignature signature1 = listener.signature;
                    if (signature1.cachedBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Scaled to half the screen width and height with integer division, for
                        // example 540 x 1170 on a 1080 x 2340 screen.
                        signature1.cachedBitmap = signature1.scaleBitmapTo(signature1.cachedBitmap, signature1.screenWidth / 2, signature1.screenHeight / 2);
                        signature1.cachedBitmap.compress(Bitmap.CompressFormat.WEBP, 75, stream);
                    }
                    // Appended even when null; redoStack's size then sets how many thumbnail
                    // buttons are built.
                    signature1.redoStack.add(signature1.cachedBitmap);
                    // The strip is rebuilt on each save: old views removed, a new button array and
                    // a new horizontal LinearLayout that fills its parent.
                    signature1.thumbnailScroll.removeAllViews();
                    ArrayList redoList = signature1.redoStack;
                    signature1.colorButtons = new ImageButton[redoList.size()];
                    // Thumbnail side in pixels is 65 times density, truncated: density 2.75 gives
                    // 178.
                    int size = (int) (signature1.displayMetrics.density * 65.0F);
                    signature1.toolbarLayout = new LinearLayout(signature1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    signature1.toolbarLayout.setLayoutParams(params);
                    signature1.toolbarLayout.setOrientation(0);
                    ViewGroup.MarginLayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
                    buttonParams.setMargins(5, 5, 5, 5);
                    // Build one thumbnail button per bitmap, newest first
                    for (int position = redoList.size() - 1; position >= 0; position--) {
                        ImageButton[] buttons = signature1.colorButtons;
                        Context applicationContext = signature1.getApplicationContext();
                        buttons[position] = new ImageButton(applicationContext);
                        signature1.colorButtons[position].setLayoutParams(buttonParams);
                        signature1.colorButtons[position].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        signature1.colorButtons[position].setBackgroundColor(-1);
                        // Each button gets its list position as both tag and id; one refreshTask
                        // click listener serves every button, and each gets its own
                        // TagLongClickListener.
                        signature1.colorButtons[position].setTag(Integer.valueOf(position));
                        signature1.colorButtons[position].setId(position);
                        signature1.colorButtons[position].setImageBitmap(signature1.scaleBitmapTo((Bitmap) redoList.get(position), size, size));
                        signature1.colorButtons[position].setOnClickListener(signature1.refreshTask);
                        signature1.toolbarLayout.addView(signature1.colorButtons[position]);
                        signature1.colorButtons[position].setOnLongClickListener(new TagLongClickListener());
                    }
                    signature1.thumbnailScroll.addView(signature1.toolbarLayout);
                    signature1.stampPanel.setVisibility(4);
                    // When signatures already exist, the static signatureCanvas loses all its
                    // child views and activeSignatureView is removed from the list; only then is
                    // cachedBitmap added as a signature.
                    if (signature1.signatureViews.size() != 0) {
                        DigitalSignature.signatureCanvas.removeAllViews();
                        signature1.signatureViews.remove(signature1.activeSignatureView);
                    }
                    DigitalSignature.addSignatureBitmap(signature1, signature1.cachedBitmap);
                    mm.tintSignatureIcon(signature1, 2131034955, signature1.cameraButton);
                    mm.colorSignatureLabel(signature1, 2131034955, signature1.statusLabel);
                    signature1.progressDialog.dismiss();
                    return;
                }
            case 2:
                {
                    SignatureClickListener listener = (SignatureClickListener) source;
                    DigitalSignature signature = listener.signature;
                    // Turns the crop image by 90 degrees on each run and recolours cancelButton.
                    signature.cropView.rotateImage(90);
                    DigitalSignature signature1 = listener.signature;
                    signature1.cancelButton.setTextColor(signature1.getResources().getColor(2131034955));
                    return;
                }
            case 3:
                {
                    SignatureClickListener listener = (SignatureClickListener) source;
                    DigitalSignature signature = listener.signature;
                    // The current crop becomes cachedBitmap, is shown in previewImage, and the
                    // crop overlay is hidden (INVISIBLE).
                    signature.cachedBitmap = signature.cropView.getCroppedImage();
                    DigitalSignature signature1 = listener.signature;
                    signature1.previewImage.setImageBitmap(signature1.cachedBitmap);
                    listener.signature.cropOverlay.setVisibility(4);
                    DigitalSignature signature2 = listener.signature;
                    signature2.confirmButton.setTextColor(signature2.getResources().getColor(2131034955));
                    return;
                }
            case 4:
                {
                    // Kinds 4 and 5 differ only in which button and label are passed to the mm
                    // helpers with the same colour resource.
                    SignatureClickListener listener = (SignatureClickListener) source;
                    DigitalSignature signature = listener.signature;
                    mm.tintSignatureIcon(signature, 2131034955, signature.alignBottomButton);
                    DigitalSignature signature1 = listener.signature;
                    mm.colorSignatureLabel(signature1, 2131034955, signature1.labelSpacing);
                    return;
                }
            case 5:
                {
                    SignatureClickListener listener = (SignatureClickListener) source;
                    DigitalSignature signature = listener.signature;
                    mm.tintSignatureIcon(signature, 2131034955, signature.centerButton);
                    DigitalSignature signature1 = listener.signature;
                    mm.colorSignatureLabel(signature1, 2131034955, signature1.labelRotation);
                    return;
                }
            case 6:
                {
                    SignatureClickListener listener = (SignatureClickListener) source;
                    DigitalSignature signature = listener.signature;
                    // The colour picker's bitmap replaces cachedBitmap and the preview; the text
                    // panel is hidden and the progress dialog closed last.
                    signature.cachedBitmap = signature.colorPickerView.getBitmap();
                    DigitalSignature signature1 = listener.signature;
                    signature1.previewImage.setImageBitmap(signature1.cachedBitmap);
                    listener.signature.textPanel.setVisibility(4);
                    DigitalSignature signature2 = listener.signature;
                    mm.tintSignatureIcon(signature2, 2131034955, signature2.deleteButton);
                    DigitalSignature signature3 = listener.signature;
                    mm.colorSignatureLabel(signature3, 2131034955, signature3.labelPageNumber);
                    listener.signature.progressDialog.dismiss();
                    return;
                }
            case 7:
                {
                    DigitalSignature signature = (DigitalSignature) source;
                    // THREAD_POOL_EXECUTOR lets this PdfGenerationTask run alongside other
                    // AsyncTasks instead of waiting in the default serial queue.
                    new PdfGenerationTask(signature, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
            case 8:
                {
                    HighlightColorListener listener = (HighlightColorListener) source;
                    // eraserButton may be null, so its background is cleared only when it exists.
                    View eraser = listener.activity.eraserButton;
                    if (eraser != null) {
                        eraser.setBackgroundResource(0);
                    }
                    HighLightActivity activity = listener.activity;
                    View imageContainer = activity.imageContainer;
                    // The drawing cache is on only long enough to copy it; the copy just supplies
                    // width and height for a new ARGB_8888 bitmap that the container then draws
                    // itself into.
                    imageContainer.setDrawingCacheEnabled(true);
                    Bitmap cache = Bitmap.createBitmap(imageContainer.getDrawingCache());
                    imageContainer.setDrawingCacheEnabled(false);
                    Bitmap snapshot = Bitmap.createBitmap(cache.getWidth(), cache.getHeight(), Bitmap.Config.ARGB_8888);
                    imageContainer.draw(new Canvas(snapshot));
                    if (snapshot != null && !snapshot.isRecycled()) {
                        File folder;
                        // On API 29 and above the folder is PdfMerger/temp under the app's
                        // external files directory; below that, getExternalFilesDir is given a
                        // type string built from the external storage path.
                        if (Build.VERSION.SDK_INT >= 29) {
                            File externalFilesDir = activity.getExternalFilesDir(null);
                            folder = new File(externalFilesDir, "/PdfMerger/temp");
                        } else {
                            String folderPath = String.valueOf(activity.getExternalFilesDir(Environment.getExternalStorageDirectory()
                                    + "/PdfPro/temp"));
                            folder = new File(folderPath);
                        }
                        // mkdirs creates any missing parents and leaves an existing folder alone.
                        folder.mkdirs();
                        new Random().nextInt(1000);
                        // The name is fixed: "%s_%d.png" with "Temp" and 100 gives "Temp_100.png",
                        // so each save replaces the previous snapshot file.
                        String fileName = String.format("%s_%d.png", "Temp", Integer.valueOf(100));
                        File tempFile = new File(folder, fileName);
                        try {
                            // If the write throws an Exception it is caught and ignored, and the
                            // code goes on to record the file and build its URI.
                            FileOutputStream out = new FileOutputStream(tempFile);
                            snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } catch (Exception e) {} catch (Throwable e) {
                            throw e;
                        }
                        // The MediaStore row gets three values: title, mime type and the file path
                        // in the _data column. uri is built from the file itself, not from
                        // insert's return value.
                        ContentValues values = new ContentValues(3);
                        values.put("title", "Temp");
                        values.put("mime_type", "image/jpeg");
                        values.put("_data", tempFile.getAbsolutePath());
                        uri = Uri.fromFile(tempFile.getAbsoluteFile());
                        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    Context context = listener.activity;
                    // Only hand the snapshot back while this app is in the foreground
                    checkRunning: {
                        // An empty task list, this app's package on top, or any exception all
                        // break to the hand-back below; only another app on top reaches the early
                        // return.
                        try {
                            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService("activity"))
                                    .getRunningTasks(1);
                            if (runningTasks.isEmpty()) {
                                break checkRunning;
                            }
                            if (runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                                break checkRunning;
                            }
                        } catch (Exception exception) {
                            break checkRunning;
                        }
                        // Another app is in front: the dialog is closed and the colours restored,
                        // but HighLightActivity stays open with no result set.
                        listener.activity.progressDialog.dismiss();
                        HighLightActivity host = listener.activity;
                        host.saveButton.setColorFilter(host.getResources().getColor(2131034955));
                        HighLightActivity host1 = listener.activity;
                        host1.statusText.setTextColor(host1.getResources().getColor(2131034955));
                        return;
                    }
                    // uri1 carries the snapshot's file URI as text. setResult is called with
                    // RESULT_OK (-1) before finish, because a result set after finish is not
                    // delivered to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("uri1", uri.toString());
                    listener.activity.setResult(-1, intent);
                    HighLightActivity host2 = listener.activity;
                    host2.saveButton.setColorFilter(host2.getResources().getColor(2131034955));
                    HighLightActivity host3 = listener.activity;
                    host3.statusText.setTextColor(host3.getResources().getColor(2131034955));
                    listener.activity.progressDialog.dismiss();
                    listener.activity.finish();
                    HighLightActivity host4 = listener.activity;
                    host4.saveButton.setColorFilter(host4.getResources().getColor(2131034955));
                    HighLightActivity host5 = listener.activity;
                    host5.statusText.setTextColor(host5.getResources().getColor(2131034955));
                    listener.activity.progressDialog.dismiss();
                    return;
                }
            case 9:
                {
                    // target is the kind-10 runner, whose own target is the ImagesClickListener,
                    // reached here as inner.target.
                    TaskRunner inner = (TaskRunner) source;
                    Throwable error;
                    processed: {
                        ImagesToPdf activity;
                        try {
                            if (false) {
                                throw (FileNotFoundException) null;
                            }
                            activity = ((ImagesClickListener) inner.target).activity;
                            // When isProcessing is false, beginPdfBuild runs and the menu is then
                            // hidden. When it is true, the images are first saved as temp files
                            // starting at index 0.
                            if (!activity.isProcessing) {
                                ImagesToPdf.beginPdfBuild(activity);
                                break processed;
                            }
                        } catch (FileNotFoundException notFound) {
                            // A FileNotFoundException from beginPdfBuild re-enables deleteButton,
                            // prints the trace and leaves the menu as it is.
                            error = notFound;
                            ((ImagesClickListener) inner.target).activity.deleteButton.setClickable(true);
                            error.printStackTrace();
                            return;
                        }
                        // The earlier save's temp files were deleted with the cache: start a new list.
                        activity.tempImageFiles.clear();
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // Starts saving from the first image, index 0; an IOException is
                            // handled in the catch below.
                            activity.saveBitmapsToTemp(0);
                        } catch (IOException ioError) {
                            try {
                                if (false) {
                                    throw (FileNotFoundException) null;
                                }
                                // An IOException from saving is handled like a missing file:
                                // the button is made clickable again and the trace printed.
                                ((ImagesClickListener) inner.target).activity.deleteButton.setClickable(true);
                                ioError.printStackTrace();
                                return;
                            } catch (FileNotFoundException notFound) {
                                error = notFound;
                                ((ImagesClickListener) inner.target).activity.deleteButton.setClickable(true);
                                error.printStackTrace();
                                return;
                            }
                        }
                    }
                    // Both successful paths end here: menuPanel hidden (INVISIBLE) and
                    // deleteButton clickable again.
                    try {
                        if (false) {
                            throw (FileNotFoundException) null;
                        }
                        ((ImagesClickListener) inner.target).activity.menuPanel.setVisibility(4);
                        ((ImagesClickListener) inner.target).activity.deleteButton.setClickable(true);
                        return;
                    } catch (FileNotFoundException notFound) {
                        error = notFound;
                    }
                    ((ImagesClickListener) inner.target).activity.deleteButton.setClickable(true);
                    error.printStackTrace();
                    return;
                }
            case 10:
                {
                    ImagesClickListener listener = (ImagesClickListener) source;
                    // The file name is read from fileNameInput through mm.trimmedText before its
                    // length is checked.
                    String name = mm.trimmedText(listener.activity.fileNameInput);
                    ImagesToPdf activity;
                    String message;
                    // Length 1 to 35 is accepted. A 36-character name shows "Please rename the
                    // file name" and an empty one "Please enter the file name", and both make
                    // deleteButton clickable again.
                    if (name.length() <= 35) {
                        if (name.length() != 0) {
                            // The kind-9 runner gets this runner as target and reaches the
                            // listener through it. runOnUiThread runs it at once on the UI thread
                            // and otherwise queues it, so progressDialog below may close before or
                            // after it runs.
                            listener.activity.runOnUiThread(new TaskRunner(this, 9));
                        } else {
                            listener.activity.deleteButton.setClickable(true);
                            activity = listener.activity;
                            message = "Please enter the file name";
                            Toast.makeText(activity, message, 0).show();
                        }
                    } else {
                        listener.activity.deleteButton.setClickable(true);
                        activity = listener.activity;
                        message = "Please rename the file name";
                        Toast.makeText(activity, message, 0).show();
                    }
                    // Dismissed on all three paths, accepted name or not.
                    listener.activity.progressDialog.dismiss();
                    return;
                }
            case 11:
                {
                    ImagesClickListener listener = (ImagesClickListener) source;
                    // With exactly one selected image, the two views with these ids are hidden
                    // (INVISIBLE); otherwise they are shown.
                    if (listener.activity.selectedImages.size() == 1) {
                        listener.activity.findViewById(2131296284).setVisibility(4);
                        listener.activity.findViewById(2131296285).setVisibility(4);
                    } else {
                        listener.activity.findViewById(2131296284).setVisibility(0);
                        listener.activity.findViewById(2131296285).setVisibility(0);
                    }
                    listener.activity.hideMenuButtons();
                    listener.activity.findViewById(2131296277).setVisibility(0);
                    listener.activity.menuPanel.setVisibility(0);
                    // The suggested name comes from mm.numberedName with "PdfMerger" and a random
                    // value from 0 to 999.
                    int nextInt = new Random().nextInt(1000);
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                    listener.activity.subtitleText = mm.numberedName("PdfMerger", nextInt);
                    ImagesToPdf activity = listener.activity;
                    // The suggestion is put in the field and the keyboard is forced open
                    // (SHOW_FORCED); the cursor then moves to the end of the text and the field
                    // takes focus.
                    activity.fileNameInput.setText(activity.subtitleText);
                    ((InputMethodManager) listener.activity.getSystemService("input_method")).toggleSoftInput(2, 0);
                    EditText fileNameInput = listener.activity.fileNameInput;
                    fileNameInput.setSelection(fileNameInput.getText().length());
                    listener.activity.fileNameInput.requestFocus();
                    return;
                }
            case 12:
                {
                    MainClickListener listener = (MainClickListener) source;
                    MainActivity activity = listener.activity;
                    activity.cropImageView.rotateImage(90);
                    MainActivity mainActivity = listener.activity;
                    mainActivity.rotateButton.setTextColor(mainActivity.getResources().getColor(2131034955));
                    return;
                }
            case 13:
                {
                    MainClickListener listener = (MainClickListener) source;
                    Activity activity;
                    MergeResetTask task;
                    // Only "merge" saves a file and adds it to the lists; any other operation just
                    // runs MergeResetTask kind 1.
                    if (listener.activity.operation.equals("merge")) {
                        listener.activity.saveMergedPdf();
                        Uri fileUri;
                        // On API 29 and above the file URI is only local and outputUri is left
                        // unchanged; below 29 outputUri is overwritten with the same file URI.
                        if (Build.VERSION.SDK_INT >= 29) {
                            fileUri = Uri.fromFile(listener.activity.imageFile);
                        } else {
                            MainActivity mainActivity = listener.activity;
                            mainActivity.outputUri = Uri.fromFile(mainActivity.imageFile);
                            fileUri = listener.activity.outputUri;
                        }
                        MainActivity mainActivity = listener.activity;
                        // pendingName is the path resolved from that URI; it is added to
                        // recentFiles and also parsed for the display name below.
                        mainActivity.pendingName = MainActivity.getPathFromUri(mainActivity, fileUri);
                        String path = listener.activity.pendingName;
                        File file = new File(path);
                        MainActivity main = listener.activity;
                        main.recentFiles.add(main.pendingName);
                        String path1 = listener.activity.pendingName;
                        // The name is the text after the last "/": "/a/b/Merged.pdf" gives
                        // "Merged.pdf", and a path with no slash gives lastIndexOf -1, plus 1, so
                        // the whole string.
                        String name = path1.substring(path1.lastIndexOf("/") + 1);
                        String stripped = listener.activity.stripExtension(name);
                        String size = listener.activity.getFileSize(file);
                        // selectedFiles gets the size text and itemList the name without
                        // extension, each gaining one entry here.
                        listener.activity.selectedFiles.add(size);
                        listener.activity.itemList.add(stripped);
                        activity = listener.activity;
                        // MergeResetTask kind 0 follows a merge and kind 1 any other operation;
                        // either way it runs through runOnUiThread.
                        task = new MergeResetTask(this, 0);
                    } else {
                        activity = listener.activity;
                        task = new MergeResetTask(this, 1);
                    }
                    activity.runOnUiThread(task);
                    return;
                }
            case 14:
                {
                    ExportTask task = (ExportTask) source;
                    MainActivity activity = task.activity;
                    File file = activity.printFile;
                    // A StepRunnable is built with the activity, printFile, 22 and false and
                    // started on its own thread, while webLayout is hidden (GONE) and
                    // progressDialog closed here.
                    StepRunnable dismisser = new StepRunnable(activity, file, 22, false);
                    new Thread(dismisser).start();
                    task.activity.webLayout.setVisibility(8);
                    task.activity.progressDialog.dismiss();
                    return;
                }
            case 15:
                {
                    StepRunnable dismisser = (StepRunnable) source;
                    // Fewer than two recent files only adds a toast; the reset below still runs.
                    int size = ((MainActivity) dismisser.source).recentFiles.size();
                    MainActivity activity = (MainActivity) dismisser.source;
                    if (size <= 1) {
                        Toast.makeText(activity, "Please select two or more files to merge pdf", 0).show();
                    }
                    activity.fileAdapter.notifyDataSetChanged();
                    activity.recyclerView.setVisibility(0);
                    activity.moreButton.setVisibility(0);
                    activity.slideLayout.startAnimation(activity.slideOutAnimation);
                    activity.slideLayout.setVisibility(4);
                    activity.webLayout.setVisibility(4);
                    // Finalization and garbage collection are requested before the cache is
                    // cleared; these calls are requests the runtime may ignore.
                    System.runFinalization();
                    Runtime.getRuntime().gc();
                    System.gc();
                    activity.lockButton.setClickable(true);
                    try {
                        // Any exception while deleting the cache directory is swallowed so the
                        // rest of the reset still runs.
                        activity.deleteRecursively(activity.getCacheDir());
                    } catch (Exception exception) {}
                    CacheCleaner.clean();
                    activity.lockButton.setTextColor(activity.getResources().getColor(2131034955));
                    activity.rotateButton.setTextColor(activity.getResources().getColor(2131034955));
                    activity.cropButton.setTextColor(activity.getResources().getColor(2131034933));
                    activity.cropImageView.setFixedAspectRatio(false);
                    activity.overlayLayout.setVisibility(4);
                    Dialog dialog = activity.progressDialog;
                    // cancel is called only when the dialog exists and is showing.
                    if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.cancel();
                    }
                    return;
                }
            case 16:
                runMainActivityTask();
                return;
            case 17:
                {
                    MultiImageSelForHigherVersion version = (MultiImageSelForHigherVersion) source;
                    // The activity is passed to ImageGridAdapter twice, once for each constructor
                    // argument.
                    version.gridView.setAdapter(new ImageGridAdapter(version, version));
                    return;
                }
            case 18:
                {
                    PdfToImageActivity activity = (PdfToImageActivity) source;
                    // execute uses the default serial AsyncTask queue, unlike kind 7's
                    // THREAD_POOL_EXECUTOR.
                    new PdfToImageTask(activity, 0).execute(new Void[0]);
                    return;
                }
            case 19:
                {
                    PdfToImageSaveRunnable saveTask = (PdfToImageSaveRunnable) source;
                    saveTask.dialog.dismiss();
                    // Closes the save dialog and shows the saveimagpath folder in a short toast.
                    Toast.makeText(saveTask.activity, "Image is Downloaded in " + saveTask.activity.saveimagpath, 0).show();
                    return;
                }
            // Re-enables the delete button of the PdfItemViewHolder reached through the listener's
            // adapter.
            case 20:
                ((PdfItemViewHolder) ((PdfItemClickListener) source).adapter.holder).deleteButton.setClickable(true);
                return;
            case 21:
                {
                    SplashActivity activity = (SplashActivity) source;
                    // Does nothing unless isResumed is true.
                    if (activity.isResumed) {
                        // Wait while another app is in the foreground
                        try {
                            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) activity.getSystemService("activity"))
                                    .getRunningTasks(1);
                            if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName()
                                    .equals(activity.getPackageName())) {
                                return;
                            }
                        } catch (Exception exception) {}
                        // isResumed is cleared before StartActivity starts, so a later run finds
                        // it false and does not start it again. An exception from the task check
                        // is ignored and the start still happens.
                        activity.isResumed = false;
                        activity.startActivity(new Intent(activity, StartActivity.class));
                        activity.finish();
                    }
                    return;
                }
            case 22:
                {
                    PdfTaskRunnable task = (PdfTaskRunnable) source;
                    // The page grid is set up with two columns, a fixed size, a new
                    // PageListAdapter and an ItemTouchHelper on workerCallback, which makes items
                    // draggable. Kinds 23 and 25 repeat this setup.
                    task.activity.loadingDialog.dismiss();
                    GridLayoutManager manager = new GridLayoutManager(task.activity, 2);
                    SplitActivity activity = task.activity;
                    activity.pageList.setHasFixedSize(true);
                    activity.pageList.setLayoutManager(manager);
                    activity.pageListAdapter = new PageListAdapter(activity, 1);
                    activity.pageList.setAdapter(activity.pageListAdapter);
                    ReorderCallback callback = activity.workerCallback;
                    new ItemTouchHelper(callback).attachToRecyclerView(activity.pageList);
                    return;
                }
            case 23:
                {
                    PdfTaskRunnable task = (PdfTaskRunnable) source;
                    task.activity.loadingDialog.dismiss();
                    GridLayoutManager manager = new GridLayoutManager(task.activity, 2);
                    SplitActivity activity = task.activity;
                    activity.pageList.setHasFixedSize(true);
                    activity.pageList.setLayoutManager(manager);
                    activity.pageListAdapter = new PageListAdapter(activity, 1);
                    activity.pageList.setAdapter(activity.pageListAdapter);
                    ReorderCallback callback = activity.workerCallback;
                    new ItemTouchHelper(callback).attachToRecyclerView(activity.pageList);
                    // Same as kind 22, plus hiding the keyboard from whichever view has focus, if
                    // any.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService("input_method"))
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    return;
                }
            case 24:
                runSplitActivityTask();
                return;
            case 25:
                {
                    // target is the kind-26 runner, whose own target is the ButtonClickListener
                    // for SplitActivity.
                    TaskRunner inner = (TaskRunner) source;
                    SplitActivity activity = ((ButtonClickListener) inner.target).activity;
                    GridLayoutManager manager = new GridLayoutManager(activity, 2);
                    ButtonClickListener listener = (ButtonClickListener) inner.target;
                    listener.activity.pageList.setHasFixedSize(true);
                    listener.activity.pageList.setLayoutManager(manager);
                    SplitActivity host = listener.activity;
                    host.pageListAdapter = new PageListAdapter(host, 1);
                    SplitActivity host1 = listener.activity;
                    host1.pageList.setAdapter(host1.pageListAdapter);
                    ReorderCallback callback = listener.activity.workerCallback;
                    new ItemTouchHelper(callback).attachToRecyclerView(listener.activity.pageList);
                    return;
                }
            case 26:
                {
                    ButtonClickListener listener = (ButtonClickListener) source;
                    // renderedPages is emptied first so it ends with exactly pageCount bitmaps;
                    // pageCount 0 leaves it empty and still queues the grid.
                    listener.activity.renderedPages.clear();
                    SplitActivity activity;
                    // Render every page to a bitmap, then show them in the grid
                    while (true) {
                        activity = listener.activity;
                        if (pageIndex >= activity.pageCount) {
                            break;
                        }
                        // CacheCleaner.clean() runs before and after each page render.
                        CacheCleaner.clean();
                        SplitActivity pageHost = listener.activity;
                        pageHost.currentPage = null;
                        // The page opened on the last pass was closed at its end; PdfRenderer
                        // allows only one open page at a time, so openPage would throw otherwise.
                        pageHost.currentPage = pageHost.pdfRenderer.openPage(pageIndex);
                        int densityDpi = listener.activity.getResources().getDisplayMetrics().densityDpi;
                        listener.activity.currentPage.getWidth();
                        int densityDpi1 = listener.activity.getResources().getDisplayMetrics().densityDpi;
                        listener.activity.currentPage.getHeight();
                        SplitActivity bitmapHost = listener.activity;
                        bitmapHost.previewBitmap = null;
                        // The bitmap matches the page size in points, for example 595 x 842 for an
                        // A4 page; the densityDpi reads above do not change it.
                        bitmapHost.previewBitmap = Bitmap.createBitmap(bitmapHost.currentPage.getWidth(), listener.activity.currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                        SplitActivity renderHost = listener.activity;
                        // Mode 1 is RENDER_MODE_FOR_DISPLAY; a null clip and null transform fill
                        // the whole bitmap with the page.
                        renderHost.currentPage.render(renderHost.previewBitmap, null, null, 1);
                        SplitActivity listHost = listener.activity;
                        // Every page's bitmap stays in renderedPages, so memory use grows with
                        // page count; previewBitmap only points at the latest.
                        listHost.renderedPages.add(listHost.previewBitmap);
                        listener.activity.previewBitmap = null;
                        CacheCleaner.clean();
                        // Closed before pageIndex advances so the next openPage can succeed.
                        listener.activity.currentPage.close();
                        pageIndex++;
                    }
                    // The renderer is closed after queuing kind 25, which only builds the grid and
                    // never touches pdfRenderer.
                    activity.runOnUiThread(new TaskRunner(this, 25));
                    listener.activity.pdfRenderer.close();
                    return;
                }
            case 27:
                {
                    PdfTaskRunnable task = (PdfTaskRunnable) source;
                    try {
                        if (false) {
                            throw (FileNotFoundException) null;
                        }
                        // If createOutputFile throws FileNotFoundException, the dialog is closed
                        // and a long toast shown, but the write below is still tried.
                        task.activity.createOutputFile();
                    } catch (FileNotFoundException notFound) {
                        task.activity.loadingDialog.dismiss();
                        AppCompatActivity host = task.activity;
                        host.findViewById(2131296471).setClickable(true);
                        Toast.makeText(host, "Something wrong new: " + notFound.toString(), 1).show();
                        notFound.printStackTrace();
                    }
                    finished: {
                        Throwable error;
                        failed: {
                            saved: {
                                SplitActivity activity;
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // On API 29 and above the document goes to outputStream; an
                                    // IOException there closes the dialog and goes to failed.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        try {
                                            SplitActivity splitActivity = task.activity;
                                            splitActivity.pdfDocument.writeTo(splitActivity.outputStream);
                                            break saved;
                                        } catch (IOException ioError) {
                                            task.activity.loadingDialog.dismiss();
                                            task.activity.findViewById(2131296471).setClickable(true);
                                            error = ioError;
                                            break failed;
                                        }
                                    }
                                    activity = task.activity;
                                } catch (IOException ioError) {
                                    error = ioError;
                                    break failed;
                                }
                                // Below API 29 the dialog is closed and the view made clickable
                                // before the document is written to a new FileOutputStream on
                                // outputFile.
                                SplitActivity splitActivity = task.activity;
                                try {
                                    activity.loadingDialog.dismiss();
                                    splitActivity.findViewById(2131296471).setClickable(true);
                                    PdfDocument document = splitActivity.pdfDocument;
                                    File file = splitActivity.outputFile;
                                    document.writeTo(new FileOutputStream(file));
                                } catch (IOException ioError) {
                                    error = ioError;
                                    break failed;
                                }
                            }
                            boolean inBackground;
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                SplitActivity activity1 = task.activity;
                                // isAppInBackground decides whether ShareScreen is opened; in the
                                // background the result screen is skipped.
                                inBackground = activity1.isAppInBackground(activity1);
                            } catch (IOException ioError) {
                                error = ioError;
                                break failed;
                            }
                            SplitActivity activity = task.activity;
                            noRestart: {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // In the background only the dialog is dismissed, at the step
                                    // below.
                                    if (inBackground) {
                                        break noRestart;
                                    }
                                    System.runFinalization();
                                    Runtime.getRuntime().gc();
                                    System.gc();
                                } catch (IOException ioError) {
                                    error = ioError;
                                    break failed;
                                }
                                try {
                                    // Any exception from deleting the cache directory is ignored
                                    // so ShareScreen still opens.
                                    activity.deleteRecursively(activity.getCacheDir());
                                } catch (Exception exception) {}
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    Runtime.getRuntime().runFinalization();
                                    Runtime.getRuntime().gc();
                                    activity.resultLayout.setVisibility(8);
                                    // ShareScreen gets the file name, the output URI on API 29 and
                                    // above, and "mainactivity" as the sender.
                                    Intent intent = new Intent(activity, ShareScreen.class);
                                    intent.putExtra("name", activity.fileName);
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        intent.putExtra("sendingfileUri", activity.outputUri.toString());
                                    }
                                    intent.putExtra("fromactivity", "mainactivity");
                                    activity.startActivity(intent);
                                    activity.loadingDialog.dismiss();
                                } catch (IOException ioError) {
                                    error = ioError;
                                    break failed;
                                }
                            }
                            // Both the foreground and background paths end by closing the dialog
                            // and going to finished.
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                activity.loadingDialog.dismiss();
                                break finished;
                            } catch (IOException ioError) {
                                error = ioError;
                            }
                        }
                        // Error exit: the trace and a long toast with the exception text, then the
                        // same closing steps as success.
                        error.printStackTrace();
                        Toast.makeText(task.activity, "Something wrong: " + error.toString(), 1).show();
                        task.activity.loadingDialog.dismiss();
                    }
                    // The document is closed after any write, on both the success and error paths,
                    // and the dialog and view are reset once more.
                    task.activity.pdfDocument.close();
                    SplitActivity activity = task.activity;
                    activity.loadingDialog.dismiss();
                    activity.findViewById(2131296471).setClickable(true);
                    return;
                }
            // Kind 28 dismisses StartActivity's permission snackbar (dismiss event 3, manual).
            case 28:
                ((Snackbar) source).dismiss();
                return;
            // Any kind not listed above re-enables the delete button of a page item; the target
            // must be a HomePdfItemClickListener.
            default:
                ((PdfItemViewHolder) ((HomePdfItemClickListener) source).adapter.holder).deleteButton.setClickable(true);
                return;
        }
    }
}
