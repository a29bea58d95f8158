/*
 * Routes every click on the main PDF screen through one listener, whose action id, fixed at
 * construction, picks a branch of the switch in onClick. Each branch reads and changes public
 * fields of the shared MainActivity. The web-search branches drive its WebView and progress
 * dialog. The file-list branches keep recentFiles, selectedFiles and itemList in step and refresh
 * the adapter. The PDF branches choose their work by currentMode, write output through the
 * activity's helpers and then open ShareScreen with the output name and, on Android 10 and later,
 * its content Uri. Slow steps go to TaskRunner, SaveTask or a Handler delay, which receive this
 * listener, and any unmatched id closes the slide menu.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;

import app.ads.internal.NativeWebViewClient;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.R;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.mm;
import storage.TempFileStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Both fields are final, so an instance does exactly one thing for its whole life. The instance is
 * handed to the web clients, TaskRunner and SaveTask built here, which is how those helpers reach
 * the activity.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int action;                      // one of the MainClickListener.* constants
    /**
     * Every branch reads and mutates this activity's views and fields directly, so the branches
     * share state with each other and with whatever else the activity runs.
     */
    public final MainActivity activity;

    public MainClickListener(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        MainActivity a = this.activity;
        // Only one branch runs per click; each ends in break, so no case falls through into the
        // next.
        switch (this.action) {
            case MainClickListener.ACTION_BING_SEARCH:
                // The page is blanked first so the last result does not stay on screen while the
                // network is checked. A plain WebViewClient is installed next so any navigation
                // stays inside the WebView even when the device is offline and the branch stops at
                // the toast.
                a.webView.loadUrl("about:blank");
                a.webView.setVisibility(View.VISIBLE);
                a.webView.setWebViewClient(new WebViewClient());

                boolean isInternetAvailable1 = a.isNetworkConnected();
                if (isInternetAvailable1) {
                    // The dialog is stored on the activity rather than in a local, so code outside
                    // this method can reach it. The NativeWebViewClient built next gets this
                    // listener and mode 2; the three fixed-site branches differ only in that mode
                    // (2, 3, 4) and the start page.
                    a.progressDialog = ProgressDialog.show(a, "Please Wait", "Loading...");
                    a.webView.setWebViewClient(new NativeWebViewClient(this, 2));

                    a.webView.getSettings().setJavaScriptEnabled(true);
                    a.webView.loadUrl("https://www.bing.com");
                } else {
                    Toast.makeText(a, "Something went wrong,Please check the internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same steps as the branch above, with client mode 3 and another start page.
            case MainClickListener.ACTION_YAHOO_SEARCH:
                a.webView.loadUrl("about:blank");
                a.webView.setVisibility(View.VISIBLE);
                a.webView.setWebViewClient(new WebViewClient());
                boolean isInternetAvailable2 = a.isNetworkConnected();
                if (isInternetAvailable2) {
                    a.progressDialog = ProgressDialog.show(a, "Please Wait", "Loading...");
                    a.webView.setWebViewClient(new NativeWebViewClient(this, 3));

                    a.webView.getSettings().setJavaScriptEnabled(true);
                    a.webView.loadUrl("https://in.search.yahoo.com/?fr2=inr");
                } else {
                    Toast.makeText(a, "Something went wrong,Please check the internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same steps again, with client mode 4 and another start page.
            case MainClickListener.ACTION_ASK_SEARCH:
                a.webView.loadUrl("about:blank");
                a.webView.setVisibility(View.VISIBLE);
                a.webView.setWebViewClient(new WebViewClient());
                boolean isInternetAvailable3 = a.isNetworkConnected();
                if (isInternetAvailable3) {
                    a.progressDialog = ProgressDialog.show(a, "Please Wait", "Loading...");
                    a.webView.setWebViewClient(new NativeWebViewClient(this, 4));
                    a.webView.getSettings().setJavaScriptEnabled(true);
                    a.webView.loadUrl("https://www.ask.com");
                } else {
                    Toast.makeText(a, "Something went wrong,Please check the internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            // The mode 5 client set here remains only when the search text is empty. For non-empty
            // text it is replaced by a plain client and then by a SearchFallbackWebClient before
            // anything loads.
            case MainClickListener.ACTION_GO_SEARCH:
                a.hideSoftKeyboard(v);
                a.webView.loadUrl("about:blank");

                a.webView.setWebViewClient(new NativeWebViewClient(this, 5));
                a.webView.getSettings().setJavaScriptEnabled(true);
                String searchString = mm.trimmedText(a.searchEdit);
                // An empty field, after trimming by the helper, gives a toast and loads nothing.
                if (searchString.length() > 0) {
                    a.webView.setVisibility(View.VISIBLE);
                    a.webView.setWebViewClient(new WebViewClient());
                    boolean isInternetAvailable = a.isNetworkConnected();
                    if (isInternetAvailable) {
                        a.progressDialog = ProgressDialog.show(a, "Please Wait", "Loading...");
                        String linkSubSting = "";
                        try {
                            linkSubSting = searchString.substring(0, 6);
                        } catch (Exception e) {
                            // shorter than six characters, so not a link
                        }
                        if (linkSubSting.equals("https:")) {
                            // SearchFallbackWebClient receives the typed text and a mode: 0 when
                            // the text was loaded as an address, 1 when it was sent as a query.
                            a.webView.setWebViewClient(new SearchFallbackWebClient(this, searchString, 0));
                            a.webView.getSettings().setJavaScriptEnabled(true);
                            a.webView.loadUrl(searchString);
                        } else {
                            a.webView.setWebViewClient(new SearchFallbackWebClient(this, searchString, 1));
                            a.webView.getSettings().setJavaScriptEnabled(true);
                            // Text not starting with "https:" is appended as the q parameter of
                            // the search address.
                            String securedSearch = "https://www.google.com/search?q=" + searchString;
                            a.webView.loadUrl(securedSearch);
                        }

                    } else {
                        Toast.makeText(a, "Something went wrong,Please check the internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(a, "Please enter the text that your searching for", Toast.LENGTH_SHORT).show();
                }
                break;
            // recentFiles, the stored temporary files and both parallel lists are all emptied
            // before the adapter is notified, so the refresh draws an empty list.
            case MainClickListener.ACTION_CLEAR_FILE_LIST:

                a.recentFiles.clear();
                TempFileStore.getInstance().clear(a.getApplicationContext());
                a.itemList.clear();
                a.selectedFiles.clear();
                a.fileAdapter.notifyDataSetChanged();
                // Shows the empty state: the toolbar and share button appear, and the list and
                // more button are hidden. The delete branch below uses the same four calls.
                if (a.recentFiles.size() == 0) {
                    a.toolbarLayout.setVisibility(View.VISIBLE);
                    a.recyclerView.setVisibility(View.INVISIBLE);
                    a.moreButton.setVisibility(View.INVISIBLE);
                    a.shareButton.setVisibility(View.VISIBLE);
                }
                a.filesLayout.setVisibility(View.INVISIBLE);
                break;
            case MainClickListener.ACTION_CANCEL_FILES_LIST:
                a.filesLayout.setVisibility(View.INVISIBLE);
                break;
            // A merge needs at least two files. The overlay opens with a suggested name built from
            // a random number in 0 to 999. The switch, the processing flag and the password field
            // are reset together, and the password layout is hidden.
            case MainClickListener.ACTION_MERGE_FILE_NAME:
                if (a.recentFiles.size() >= 2) {
                    a.overlayLayout.setVisibility(View.VISIBLE);
                    String randomName = mm.numberedName("PdfMerger", new Random().nextInt(1000));
                    a.fileNameEdit.setText(randomName);
                    // isProcessing is what DO_PDF_PROCESS reads to decide whether a password is
                    // required. Clearing it together with the switch starts the form in the
                    // unlocked state.
                    a.isProcessing = false;
                    a.modeSwitch.setChecked(false);
                    a.unlockPasswordEdit.setText("");
                    a.findViewById(R.id.password_layout).setVisibility(View.GONE);
                    a.scrollView.fullScroll(ScrollView.FOCUS_UP);

                } else {
                    Toast.makeText(a, "Please add atleast two pdf files to merge", Toast.LENGTH_SHORT).show();
                }
                break;
            case MainClickListener.ACTION_CROP:
                // Crop frees the crop frame's aspect ratio, while rotate fixes it. The two buttons
                // swap the highlight colour so the active one is marked.
                a.cropImageView.setFixedAspectRatio(false);
                a.rotateButton.setTextColor(a.getResources().getColor(R.color.button_click_bg));
                a.cropButton.setTextColor(a.getResources().getColor(R.color.myPrimaryDarkColor));
                break;
            case MainClickListener.ACTION_ROTATE:
                a.cropImageView.setFixedAspectRatio(true);
                a.rotateButton.setTextColor(a.getResources().getColor(R.color.myPrimaryDarkColor));
                a.cropButton.setTextColor(a.getResources().getColor(R.color.button_click_bg));
                break;
            case MainClickListener.ACTION_CROP_CANCEL:
                a.cancelButton.setTextColor(a.getResources().getColor(R.color.myPrimaryDarkColor));

                // The Handler is created on the UI thread, where onClick runs. The cancel button
                // is recoloured first, and TaskRunner job 12 runs 300 ms later on that thread, so
                // the colour change is drawn before the job starts.
                Handler cancelButtonHandler = new Handler();
                cancelButtonHandler.postDelayed(new TaskRunner(this, 12), 300);
                break;
            case MainClickListener.ACTION_EXIT:
                a.finish();
                break;
            case MainClickListener.ACTION_CROP_SAVE:
                // The lock button is made unclickable while the background job runs, which blocks
                // a second save from starting.
                a.lockButton.setClickable(false);
                a.hideSoftKeyboard(v);

                a.progressDialog = ProgressDialog.show(a, "Please wait", "Image is processing ");
                a.lockButton.setTextColor(a.getResources().getColor(R.color.myPrimaryDarkColor));
                // The cropped bitmap is taken here on the UI thread and kept in pageBitmap before
                // the thread starts. The unlocked image-to-PDF branch of DO_PDF_PROCESS also draws
                // pageBitmap.
                a.pageBitmap = a.cropImageView.getCroppedImage();

                // TaskRunner job 13 runs on a new plain thread, not through a Handler, so it does
                // not block the UI thread.
                Thread imageTopdfThread = new Thread(new TaskRunner(this, 13));
                imageTopdfThread.start();

                break;
            case MainClickListener.ACTION_CANCEL_PDF_PROCESS:
                // Closes the PDF overlay without doing any work and restores the lock button's
                // normal colour.
                a.hideSoftKeyboard(v);
                a.overlayLayout.setVisibility(View.INVISIBLE);
                a.lockButton.setTextColor(a.getResources().getColor(R.color.button_click_bg));
                break;
            case MainClickListener.ACTION_DO_PDF_PROCESS:
                // The file name is stored in baseName before it is checked, and the password is
                // read and trimmed once here for all modes. An empty name stops every mode at the
                // toast below.
                a.baseName = mm.trimmedText(a.fileNameEdit);
                String userPassword = a.unlockPasswordEdit.getText().toString().trim();
                a.hideSoftKeyboard(v);

                if (a.baseName.length() > 0) {

                    // currentMode picks the work. A value other than these five strings matches no
                    // case and does nothing.
                    switch (a.currentMode) {
                        case "imagetopdf":
                            // isProcessing set means the output must be locked. An empty password
                            // then stops here; it only closes any open dialog, and the overlay
                            // stays up.
                            if (a.isProcessing) {
                                int count = mm.textLength(a.unlockPasswordEdit);
                                if (count <= 0) {
                                    Toast.makeText(a, "Please enter the password", Toast.LENGTH_SHORT).show();
                                    if (a.progressDialog != null && a.progressDialog.isShowing()) {
                                        a.progressDialog.dismiss();
                                        a.progressDialog = null;
                                    }
                                    break;
                                }
                                a.cropLayout.setVisibility(View.INVISIBLE);
                                // createPdfFromImage runs before imageFile's path is read. That
                                // path and the trimmed password then go to lockPdf, and outputName
                                // and outputUri are read only after the lock succeeds.
                                a.createPdfFromImage();
                                if (a.progressDialog != null && a.progressDialog.isShowing()) {
                                    a.progressDialog.dismiss();
                                    a.progressDialog = null;
                                }
                                a.hideSoftKeyboard(v);
                                String filePath = a.imageFile.getPath();
                                try {
                                    // If locking fails the error is only logged and the share
                                    // screen does not open.
                                    a.lockPdf(filePath, userPassword);
                                } catch (IOException | DocumentException e) {
                                    e.printStackTrace();
                                    break;
                                }
                                Intent shareIntent1 = new Intent(a, ShareScreen.class);
                                shareIntent1.putExtra("fromactivity", "mainactivity");
                                shareIntent1.putExtra("name", a.outputName);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // For Android 10+ send content Uri
                                    shareIntent1.putExtra("sendingfileUri", a.outputUri.toString());
                                }

                                a.startActivity(shareIntent1);
                                a.overlayLayout.setVisibility(View.INVISIBLE);
                                break;
                            } else {
                                // This is the unlocked path. It builds a one-page PDF in memory
                                // whose page is 598 by 842 points, close to A4 portrait. The
                                // bitmap goes through scaleBitmap with that same size before it is
                                // drawn.
                                a.cropLayout.setVisibility(View.INVISIBLE);
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                a.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                PdfDocument mypdfDocument = new PdfDocument();

                                a.pageBitmap = a.scaleBitmap(a.pageBitmap, 598, 842);
                                PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(598, 842, 1).create();
                                PdfDocument.Page myPage = mypdfDocument.startPage(myPageInfo);

                                Canvas canvas = myPage.getCanvas();
                                Paint paint = new Paint();
                                // The page is painted white first, so any area the bitmap does not
                                // cover shows white.
                                paint.setColor(Color.parseColor("#ffffff"));
                                canvas.drawPaint(paint);
                                a.pageBitmap = Bitmap.createScaledBitmap(a.pageBitmap, a.pageBitmap.getWidth(), a.pageBitmap.getHeight(), true);
                                paint.setColor(Color.BLUE);
                                // The bitmap is centred. For example, a 500 by 700 bitmap on the
                                // 598 by 842 page gives x = (598 - 500) / 2 = 49 and y = (842 -
                                // 700) / 2 = 71; integer division drops any half point.
                                int coordinateX = (canvas.getWidth() - a.pageBitmap.getWidth()) / 2;
                                int coordinateY = (canvas.getHeight() - a.pageBitmap.getHeight()) / 2;
                                canvas.drawBitmap(a.pageBitmap, coordinateX, coordinateY, null);

                                // The page must be finished before writeTo, or the document cannot
                                // be written.
                                mypdfDocument.finishPage(myPage);

                                try {
                                    // createNamedOutputFile prepares the destination before
                                    // anything is written. On Android 10 and later the bytes go to
                                    // a.outputStream; on older versions they go to a.outputFile. A
                                    // FileNotFoundException here is only logged.
                                    a.createNamedOutputFile();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    try {
                                        mypdfDocument.writeTo(a.outputStream);
                                    } catch (IOException e) {
                                        a.progressDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                } else {
                                    // try-with-resources closes the file stream even when writeTo
                                    // throws.
                                    try (FileOutputStream fileOut = new FileOutputStream(a.outputFile)) {
                                        mypdfDocument.writeTo(fileOut);
                                    } catch (IOException e) {
                                        a.progressDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                }

                                // close releases the in-memory document once it is written; it
                                // cannot be used after this.
                                mypdfDocument.close();

                                if (a.progressDialog != null && a.progressDialog.isShowing()) {
                                    a.progressDialog.dismiss();
                                    a.progressDialog = null;
                                }

                                a.hideSoftKeyboard(v);

                                // The share screen opens only when isOtherAppOnTop reports false.
                                // Otherwise the PDF is still written, but the overlay stays
                                // visible.
                                if (!a.isOtherAppOnTop(a)) {

                                    Intent shareIntent2 = new Intent(a, ShareScreen.class);
                                    shareIntent2.putExtra("name", a.outputName);
                                    shareIntent2.putExtra("fromactivity", "mainactivity");

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        shareIntent2.putExtra("sendingfileUri", a.outputUri.toString());
                                    }
                                    a.startActivity(shareIntent2);
                                    a.overlayLayout.setVisibility(View.INVISIBLE);
                                }
                            }
                            break;
                        case "setwatermark":
                            // The watermark text is stored on the activity as pageTitle, and an
                            // empty text stops at the toast. The source is first copied into the
                            // cache, and that path and the activity are passed to the static
                            // rotatePdfPages call.
                            a.pageTitle = mm.trimmedText(a.pageEdit);
                            if (a.pageTitle.length() > 0) {
                                String tempPath2 = a.copyUriToCache(a.sourceUri);
                                try {
                                    // Errors are only logged, and the share screen opens only
                                    // when the call succeeded.
                                    MainActivity.rotatePdfPages(a, tempPath2);
                                    a.overlayLayout.setVisibility(View.GONE);
                                } catch (IOException | DocumentException e) {
                                    e.printStackTrace();
                                    break;
                                }

                                Intent shareIntentText = new Intent(a, ShareScreen.class);
                                shareIntentText.putExtra("fromactivity", "mainactivity");
                                shareIntentText.putExtra("name", a.outputName);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    // For Android 10+ send content Uri
                                    shareIntentText.putExtra("sendingfileUri", a.outputUri.toString());
                                }
                                // The "viewpdf" extra is added for the watermark and unlock
                                // results only; the lock and image-to-PDF results open ShareScreen
                                // without it.
                                shareIntentText.putExtra("viewpdf", "text");

                                a.startActivity(shareIntentText);
                            } else {
                                Toast.makeText(a, "Please enter text to add watermark", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "lockpdf":
                            // The password field must be non-empty. A cache copy of sourceUri is
                            // then locked with the trimmed userPassword. On failure the error is
                            // logged, the inner switch is left, and no screen opens.
                            if (a.unlockPasswordEdit.getText().length() > 0) {
                                String tempPathLock = a.copyUriToCache(a.sourceUri);
                                try {
                                    a.lockPdf(tempPathLock, userPassword);
                                } catch (IOException | DocumentException e) {
                                    e.printStackTrace();
                                    break;
                                }

                                Intent shareIntent3 = new Intent(a, ShareScreen.class);
                                shareIntent3.putExtra("fromactivity", "mainactivity");
                                shareIntent3.putExtra("name", a.outputName);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    shareIntent3.putExtra("sendingfileUri", a.outputUri.toString());
                                }
                                a.startActivity(shareIntent3);
                                a.overlayLayout.setVisibility(View.INVISIBLE);
                            } else {
                                Toast.makeText(a, "Please enter valid password", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "unlockpdf":
                            // The unlock branch needs a non-empty password field. decryptPdf
                            // receives only the cache path, and any IOException or
                            // DocumentException from it is shown to the user as an incorrect
                            // password.
                            int count1 = mm.textLength(a.unlockPasswordEdit);
                            if (count1 <= 0) {
                                Toast.makeText(a, "Enter password", Toast.LENGTH_SHORT).show();
                            } else {
                                String tempPathUnlock = a.copyUriToCache(a.sourceUri);
                                try {
                                    a.decryptPdf(tempPathUnlock);
                                } catch (IOException | DocumentException e) {
                                    Toast.makeText(a, "Incorrect password", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                    break;
                                }
                                Intent shareIntentUnlock = new Intent(a, ShareScreen.class);
                                shareIntentUnlock.putExtra("fromactivity", "mainactivity");
                                shareIntentUnlock.putExtra("name", a.outputName);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    shareIntentUnlock.putExtra("sendingfileUri", a.outputUri.toString());
                                }
                                shareIntentUnlock.putExtra("viewpdf", "text");
                                a.startActivity(shareIntentUnlock);
                                a.overlayLayout.setVisibility(View.GONE);

                            }
                            break;
                        case "mergepdf":
                            // Merging always runs on a new thread through SaveTask, and the dialog
                            // is shown on the UI thread before the thread starts. Mode 0 is used
                            // when isProcessing is set and a password is present; mode 1 is used
                            // when isProcessing is clear. With isProcessing set and an empty
                            // password, nothing starts.
                            if (a.isProcessing) {
                                int count = mm.textLength(a.unlockPasswordEdit);
                                if (count > 0) {
                                    a.progressDialog = ProgressDialog.show(a, "Please wait", "merging files");
                                    Thread mergeThread1 = new Thread(new SaveTask(this, v, 0));
                                    mergeThread1.start();
                                } else {
                                    Toast.makeText(a, "Please enter the password", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                a.progressDialog = ProgressDialog.show(a, "Please wait", "merging files");
                                Thread mergeThread2 = new Thread(new SaveTask(this, v, 1));
                                mergeThread2.start();
                            }
                            break;
                    }
                } else {
                    Toast.makeText(a, "Please enter the file name", Toast.LENGTH_SHORT).show();
                }
                break;
            case MainClickListener.ACTION_HIDE_OPTIONS:
                a.optionsLayout.setVisibility(View.INVISIBLE);
                break;
            case MainClickListener.ACTION_DO_DELETE_FILE:
                // The same selectedIndex is removed from recentFiles, selectedFiles and itemList,
                // so the three lists stay in step for the adapter.
                a.optionsLayout.setVisibility(View.INVISIBLE);

                a.recentFiles.remove(a.selectedIndex);
                a.selectedFiles.remove(a.selectedIndex);
                a.itemList.remove(a.selectedIndex);
                a.fileAdapter.notifyDataSetChanged();
                if (a.recentFiles.size() == 0) {
                    a.toolbarLayout.setVisibility(View.VISIBLE);
                    a.recyclerView.setVisibility(View.INVISIBLE);
                    a.moreButton.setVisibility(View.INVISIBLE);
                    a.shareButton.setVisibility(View.VISIBLE);
                }
                break;
            case MainClickListener.ACTION_OPEN_MENU:
                // Slides the menu in and sets the mode to mergepdf. The password field and layout
                // are cleared so an earlier mode's password does not carry over.
                if (!a.isOtherAppOnTop(a)) {
                    a.slideLayout.startAnimation(a.slideInAnimation);
                    a.slideLayout.setVisibility(View.VISIBLE);
                    a.currentMode = "mergepdf";
                    a.progressLayout.setVisibility(View.VISIBLE);
                    a.unlockPasswordEdit.setText("");
                    a.findViewById(R.id.password_layout).setVisibility(View.GONE);
                }
                break;
            case MainClickListener.ACTION_OPEN_EXTRACT_PAGES_PICKER:
                if (!a.isOtherAppOnTop(a)) {
                    Intent mainExtractIntent;
                    // Opens the system document picker limited to openable PDF files. The result
                    // comes back through extractPickerLauncher.
                    mainExtractIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    mainExtractIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    mainExtractIntent.setType("application/pdf");
                    mainExtractIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mainExtractIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mainExtractIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    a.extractPickerLauncher.launch(mainExtractIntent);
                }
                break;
            case MainClickListener.ACTION_HOME:
                // Browsing state is wiped before the home layout returns. This covers the
                // process-wide CookieManager's cookies, the cache including disk files, form data,
                // history and SSL choices. Each step runs only when isOtherAppOnTop reports false.
                if (!a.isOtherAppOnTop(a)) {
                    a.webView.clearView();
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    a.webView.clearCache(true);
                    a.webView.clearFormData();
                    a.webView.clearHistory();
                    a.webView.clearSslPreferences();
                    a.webView.setVisibility(View.INVISIBLE);
                    a.mainLayout.setVisibility(View.VISIBLE);
                    a.homeLayout.setVisibility(View.VISIBLE);
                    a.splitButton.setVisibility(View.INVISIBLE);
                    a.searchEdit.setText("");
                    a.showSoftKeyboard(v);

                    a.webLayout.setVisibility(View.VISIBLE);
                    a.webContainerLayout.setVisibility(View.GONE);
                }
                break;
            case MainClickListener.ACTION_SINGLE_GALLERY:
                // operation is set before the isOtherAppOnTop check, so it changes even when the
                // gallery does not open. The picked image comes back through galleryLauncher.
                a.operation = "merge";
                if (!a.isOtherAppOnTop(a)) {
                    Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    a.galleryLauncher.launch(imageIntent);
                }
                break;
            case MainClickListener.ACTION_CAMERA1:
                a.operation = "merge";
                if (!a.isOtherAppOnTop(a)) {
                    // The camera route depends on the API level: 20 to 28 use openCamera1, the
                    // others openCamera.
                    int sdk = a.sdkVersion;
                    if (sdk <= 19) {
                        // isOtherAppOnTop is checked again inside each version branch, after the
                        // outer check already passed.
                        if (!a.isOtherAppOnTop(a)) {
                            a.openCamera(v);
                        }
                    } else if (sdk > 19 && sdk <= 28) {
                        if (!a.isOtherAppOnTop(a)) {
                            a.openCamera1(v);
                        }
                    } else {
                        if (!a.isOtherAppOnTop(a)) {
                            a.openCamera(v);
                        }
                    }
                }
                break;
            case MainClickListener.ACTION_PASTE_SEARCH:
                v.getContext();
                // Copies the current clipboard text into the search field, replacing what was
                // there.
                ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
                a.searchEdit.setText(clipboard.getText());
                break;
            case MainClickListener.ACTION_OK_HINT:
                // Closes the hint layout and hides the keyboard.
                a.hintLayout.setVisibility(View.GONE);
                a.hideSoftKeyboard(v);
                break;
            case MainClickListener.ACTION_CHECK_PASSWORD:
                // The source is copied into the cache in every mode, including the
                // encrypted-reorder mode, where nothing else happens.
                String currentPath = a.copyUriToCache(a.sourceUri);

                if (a.currentMode.equals("reorderpdf_encrypted")) {
                    //no decrypt here.
                } else {
                    try {
                        String passwordSt = a.passwordEdit.getText().toString().trim();
                        byte[] passwordBytes = passwordSt.getBytes();
                        // Opening the file with iText's PdfReader and the password bytes both
                        // tests the password and yields the page count. A wrong password raises an
                        // IOException, and the catch leaves the hint layout on screen. The bytes
                        // come from the platform's default charset.
                        PdfReader pdfDocument = new PdfReader(currentPath, passwordBytes);
                        a.totalPages = pdfDocument.getNumberOfPages();
                        a.pageCountText.setText("Total number of pages in pdf file is " + a.totalPages);
                        a.hintLayout.setVisibility(View.GONE);
                        a.warningLayout.setVisibility(View.VISIBLE);
                        a.hideSoftKeyboard(v);
                    } catch (IOException e) {
                        Toast toast = Toast.makeText(a, "please try to enter valid password", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 200);
                        toast.show();
                        e.printStackTrace();
                    }

                }
                break;
            case MainClickListener.ACTION_SHARE_FILE:
                // ok_btn is disabled to block repeated taps while the dialog is up. With a
                // non-empty file name, TaskRunner job 16 runs one second later on the UI thread.
                // Otherwise the button is enabled again and the dialog closed at once.
                a.findViewById(R.id.ok_btn).setClickable(false);
                a.hideSoftKeyboard(v);
                a.progressDialog = ProgressDialog.show(a, "Please Wait", "Pdf file is spliting");

                Handler shareHandler = new Handler();

                int filenameCount = mm.textLength(a.nameEdit);
                if (filenameCount > 0) {
                    shareHandler.postDelayed(new TaskRunner(this, 16), 1000);
                } else {
                    a.findViewById(R.id.ok_btn).setClickable(true);
                    a.progressDialog.dismiss();
                    Toast.makeText(a, "Please enter the file name", Toast.LENGTH_SHORT).show();
                }
                break;
            case MainClickListener.ACTION_START_PRINT:
                // The dialog is shown before the network check, so the offline path must dismiss
                // it itself. On the connected path it is left open when printPdf is called.
                a.progressDialog = ProgressDialog.show(a, "Please Wait", "Loading");
                boolean isIternetAvailable = a.isNetworkConnected();
                if (isIternetAvailable) {
                    a.printPdf();
                } else {
                    a.progressDialog.dismiss();
                    Toast.makeText(a, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case MainClickListener.ACTION_CAMERA_IMAGE:
                // The camera route depends on sdkVersion. Up to 19, the camera runs with no output
                // Uri. From 20 to 28, a file named by the current time in the external storage
                // root is wrapped by the FileProvider. Later versions use createTempImageFile.
                // Every route launches through pdfPickerLauncher and sets operation to
                // "imagetopdf" first.
                a.operation = "imagetopdf";
                a.modeSwitch.setChecked(false);
                if (!a.isOtherAppOnTop(a)) {
                    int sdk2 = a.sdkVersion;
                    if (sdk2 <= 19) {
                        if (!a.isOtherAppOnTop(a)) {
                            Intent captureintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            a.pdfPickerLauncher.launch(captureintent);
                        }
                    } else if (sdk2 > 19 && sdk2 <= 28) {
                        if (!a.isOtherAppOnTop(a)) {
                            Intent imageTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                            File mediaStorageDir = null;
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "photoedit/Image/" + File.separator + timeStamp + ".jpeg");

                            }

                            File tempFileImage = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpeg");
                            // mediaStorageDir only decides whether to continue. When external
                            // storage is not mounted it stays null, and the branch exits without
                            // launching the camera or setting cameraUri.
                            if (mediaStorageDir == null) {
                                break;
                            }
                            // A file Uri handed to the camera throws from Android 7, so the
                            // photo goes out through the FileProvider as on Android 10+.
                            a.cameraUri = FileProvider.getUriForFile(a, "com.dalladex.pdfmerger.provider", tempFileImage);
                            imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, a.cameraUri);
                            a.pdfPickerLauncher.launch(imageTakeIntent);
                        }
                    } else {
                        if (!a.isOtherAppOnTop(a)) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity returns null when no app can take the picture; then
                            // nothing is launched and cameraUri is not changed.
                            if (takePictureIntent.resolveActivity(a.getPackageManager()) != null) {
                                a.cameraFile = null;
                                try {
                                    a.cameraFile = a.createTempImageFile();
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                }
                                File photoFile = a.cameraFile;
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    Uri photoURI = FileProvider.getUriForFile(a,
                                            "com.dalladex.pdfmerger.provider",
                                            photoFile);
                                    a.cameraUri = photoURI;
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    a.pdfPickerLauncher.launch(takePictureIntent);
                                }
                            }
                        }
                    }
                }
                break;
            case MainClickListener.ACTION_ALBUM_IMAGE:
                // The gallery pick here goes through splitPickerLauncher rather than
                // galleryLauncher, and operation is "imagetopdf".
                a.modeSwitch.setChecked(false);
                a.operation = "imagetopdf";
                if (!a.isOtherAppOnTop(a)) {
                    Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    a.splitPickerLauncher.launch(imageIntent);
                }
                break;
            // Handles every id not listed above, including any value outside 0 to 27.
            default:
                // closes the slide menu
                a.slideLayout.startAnimation(a.slideOutAnimation);
                a.slideLayout.setVisibility(View.INVISIBLE);
                break;
        }

    }

    // --- action ids ---------------------------------------------------------------------------
    public static final int ACTION_BING_SEARCH = 0;
    /**
     * The ids run from 0 to 27 with no gaps and each has its own case above; any other value falls
     * to the default branch.
     */
    public static final int ACTION_YAHOO_SEARCH = 1;
    public static final int ACTION_ASK_SEARCH = 2;
    public static final int ACTION_GO_SEARCH = 3;
    public static final int ACTION_CLEAR_FILE_LIST = 4;
    public static final int ACTION_CANCEL_FILES_LIST = 5;
    public static final int ACTION_MERGE_FILE_NAME = 6;
    public static final int ACTION_CROP = 7;
    public static final int ACTION_ROTATE = 8;
    public static final int ACTION_CROP_CANCEL = 9;
    public static final int ACTION_EXIT = 10;
    public static final int ACTION_CROP_SAVE = 11;
    public static final int ACTION_CANCEL_PDF_PROCESS = 12;
    public static final int ACTION_DO_PDF_PROCESS = 13;
    public static final int ACTION_HIDE_OPTIONS = 14;
    public static final int ACTION_DO_DELETE_FILE = 15;
    public static final int ACTION_OPEN_MENU = 16;
    public static final int ACTION_OPEN_EXTRACT_PAGES_PICKER = 17;
    public static final int ACTION_HOME = 18;
    public static final int ACTION_SINGLE_GALLERY = 19;
    public static final int ACTION_CAMERA1 = 20;
    public static final int ACTION_PASTE_SEARCH = 21;
    public static final int ACTION_OK_HINT = 22;
    public static final int ACTION_CHECK_PASSWORD = 23;
    public static final int ACTION_SHARE_FILE = 24;
    public static final int ACTION_START_PRINT = 25;
    public static final int ACTION_CAMERA_IMAGE = 26;
    public static final int ACTION_ALBUM_IMAGE = 27;

}
