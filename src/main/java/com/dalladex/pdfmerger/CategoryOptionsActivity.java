/*
 * Shows a menu of single-file PDF tools, sends the user to the system document picker with a
 * request code for each tool, and on the result either hands the chosen file to another screen or
 * opens an options panel here. The unlock, watermark and lock tools copy the picked file into app
 * storage and test whether it opens without a password. They then wait for the apply button, which
 * copies the file again, gets a destination from createOutputFile, writes the result and opens it
 * in PdfViewer. op_type, pdfFileUri and fileName carry state from onActivityResult to the apply
 * handler. createOutputFile leaves outputUri and fileOutputStream for the writing methods to use.
 */
package com.dalladex.pdfmerger;

import com.itextpdf.text.pdf.PdfWriter;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.ColumnText;

import com.google.android.gms.ads.AdRequest;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;


import databinding.ActivityCategoryOptionsBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;

public class CategoryOptionsActivity extends AppCompatActivity {
    /**
     * Generated view binding, set in onCreate; every listener, the result handler and
     * onBackPressed reach the layout's views through it.
     */
    public ActivityCategoryOptionsBinding binding;
    public AdView adView;
    /**
     * Set only by createOutputFile, and read by the apply handler as the document PdfViewer opens.
     */
    public Uri outputUri;
    public Intent pendingIntent;
    /**
     * Written by the result handler, then by encryptPdf and lockPdf, and last by createOutputFile,
     * which replaces it with baseName plus ".pdf" (or a numbered variant). That last value is the
     * one sent to PdfViewer.
     */
    public String fileName;
    /**
     * The document picked most recently with RESULT_OK; the apply handler copies it again rather
     * than reusing the copy made in onActivityResult.
     */
    public Uri pdfFileUri;
    /**
     * Selects the apply action: "unlockpdf" and "addwatermark" have their own branches, and every
     * other value, "lockpdf" included, falls through to lockPdf. It starts empty and is also set
     * to "splitpdf", "extractpdf" and "addsignature" by other results.
     */
    public String op_type = "";

    /**
     * Only set below Android 10, where the output is a plain file.
     */
    public File pdfFile;
    /**
     * Opened by createOutputFile and written by the stamper in each operation; it keeps its
     * previous value if opening fails in the older-storage branch.
     */
    public FileOutputStream fileOutputStream;

    // Name of the output file without extension
    public String baseName;
    /**
     * Read from the watermark box just before addWaterMark runs; four spaces are appended to it
     * when the phrase is built.
     */
    public String waterMarkText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_options);

        adView = findViewById(R.id.ca_adView);
        AdRequest.Builder adRequestConfig = new AdRequest.Builder();
        AdRequest adRequest = adRequestConfig.build();
        adView.loadAd(adRequest);

        // Two tools open PdfToImageActivity directly with a layout key. The rest go through
        // pickFileFromDownloads with a request code that onActivityResult switches on: 211 photo
        // conversion, 23 reorder, 44 watermark, 454 signature, 445 lock, 45 unlock.
        binding.multiPdfToImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent new_pdff = new Intent(com.dalladex.pdfmerger.CategoryOptionsActivity.this, com.dalladex.pdfmerger.PdfToImageActivity.class);
                new_pdff.putExtra("typelayout","multi_pdftoimg");
                startActivity(new_pdff);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the default back handling directly, so this button leaves the screen even
                // while the options panel is showing, unlike the overridden onBackPressed.
                CategoryOptionsActivity.super.onBackPressed();
            }
        });
        binding.cropPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent new_pdff = new Intent(com.dalladex.pdfmerger.CategoryOptionsActivity.this, com.dalladex.pdfmerger.PdfToImageActivity.class);
                new_pdff.putExtra("typelayout","pdfcrop");
                startActivity(new_pdff);
            }
        });
        binding.pdfToPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(211);
            }
        });
        // The rotate-left and rotate-right buttons use request codes 21 and 19, which
        // onActivityResult forwards to MainActivity instead of rotating anything here.
        binding.rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(21);
            }
        });
        binding.reorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(23);
            }
        });
        binding.rotateRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(19);
            }
        });

        binding.watermarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(44);
            }
        });
        binding.signatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(454);
            }
        });

        binding.lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(445);
            }
        });
        binding.unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFileFromDownloads(45);
            }
        });

        binding.passwordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also clears the typed password, so hiding the field does not leave a
                // password behind.
                if(isChecked){
                    binding.passwordLayout.setVisibility(View.VISIBLE);
                }
                else{
                    binding.passwordLayout.setVisibility(View.GONE);
                    binding.passwordEditText.setText("");
                }
            }
        });
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(binding.watermarkLayout);
                // The trimmed output name becomes baseName, which createOutputFile uses for the
                // output file; an empty box gives a file named just ".pdf".
                baseName = binding.outputNameEditText.getText().toString().trim();

                try {
                    // Copies the picked document into the app's PdfMerger folder again,
                    // overwriting the copy made when it was picked; the writers read that path.
                    String filePath = copyUriToFile(pdfFileUri, "PdfMerger");
                    if (op_type.equals("unlockpdf")) {
                        // The unlock action runs encryptPdf, which opens the file with the typed
                        // password and writes it back out.
                        encryptPdf(filePath);
                    } else if (op_type.equals("addwatermark")) {
                        waterMarkText = binding.watermarkEditText.getText().toString();
                        addWaterMark(filePath);
                    } else {
                        lockPdf(filePath, binding.passwordEditText.getText().toString().trim());
                    }
                    // Reached only when the operation threw no IOException or DocumentException;
                    // those are only printed, so a failure leaves the user on this screen with no
                    // message.
                    Intent i = new Intent(CategoryOptionsActivity.this, com.dalladex.pdfmerger.PdfViewer.class);
                    // outputUri is the MediaStore entry on Android 10 and later, the written file
                    // before that.
                    Log.e("TAG", "onClick: " + outputUri.toString());
                    i.putExtra("datauri", outputUri.toString());
                    i.putExtra("name", fileName);
                    // NO_HISTORY keeps the viewer off the back stack once the user moves away from
                    // it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(i);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking runs the checkbox listener only if the box was checked, which hides
                // the password field and clears it. The next line shows the field again either
                // way, so after reset it is visible and the box unchecked.
                binding.passwordCheckBox.setChecked(false);
                binding.passwordLayout.setVisibility(View.VISIBLE);
                hideSoftKeyboard(binding.watermarkLayout);

            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (adView!=null)
            adView.destroy();
        // Removes the layout's children after the ad is destroyed; the finalization and gc calls
        // that follow are only requests the runtime may ignore.
        final RelativeLayout parent = findViewById(R.id.layout);
        parent.removeAllViews();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onActivityResult(int requestcode, int resultcode , Intent intent) {
        super.onActivityResult(requestcode,resultcode,intent);
        // The password box is cleared on every result, a cancelled pick included, before the
        // request code is looked at.
        binding.passwordEditText.setText("");
        if (resultcode == RESULT_OK){
            pdfFileUri = intent.getData();
            switch (requestcode){
                // Unlock: the options panel opens, then a trial open with no password decides. If
                // it succeeds the file needs no unlocking and the panel is hidden again. Any
                // IOException, not only a password error, takes the catch path, which shows the
                // password option and suggests a name such as "report_unlock" for "report.pdf".
                case 45:
                    binding.watermarkLayout.setVisibility(View.GONE);
                    binding.optionsLayout.setVisibility(View.VISIBLE);
                    pdfFileUri = intent.getData();
                    op_type= "unlockpdf";
                    String unlockPath = copyUriToFile(pdfFileUri, "PdfMerger");
                    try {
                        new PdfReader(String.valueOf(unlockPath),null);
                        binding.optionsLayout.setVisibility(View.GONE);
                        Toast.makeText(this, "There is no password for pdf file", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        fileName =unlockPath.substring(unlockPath.lastIndexOf("/") + 1);
                        fileName=removeExtension(fileName)+"_"+"unlock";
                        binding.outputNameEditText.setText(fileName);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_FORCED raises the keyboard so the suggested output name can be
                        // edited straight away.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        binding.protectionLayout.setVisibility(View.GONE);
                        findViewById(R.id.password_option_layout).setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    break;
                // Watermark: the panel is set up first, then the no-password open must succeed. An
                // encrypted or unreadable file hides the panel and asks the user to unlock it
                // first; a readable "report.pdf" suggests "report_WaterMark".
                case 44:
                    binding.protectionLayout.setVisibility(View.GONE);
                    binding.passwordLayout.setVisibility(View.GONE);
                    binding.watermarkLayout.setVisibility(View.VISIBLE);
                    pdfFileUri = intent.getData();
                    op_type= "addwatermark";
                    binding.watermarkEditText.setText("");
                    binding.optionsLayout.setVisibility(View.VISIBLE);
                    String watermarkPath = copyUriToFile(pdfFileUri, "PdfMerger");
                    try {
                        new PdfReader(String.valueOf(watermarkPath),null);

                        fileName =watermarkPath.substring(watermarkPath.lastIndexOf("/") + 1);
                        fileName=removeExtension(fileName)+"_"+"WaterMark";
                        binding.outputNameEditText.setText(fileName);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } catch (IOException e) {
                        binding.optionsLayout.setVisibility(View.GONE);
                        Toast.makeText(this, "Pdf file is encrpted,Please unlock file", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
                // Lock follows the watermark pattern: only a file that opens without a password is
                // offered for locking, with "_lock" appended to the suggested name.
                case 445:
                    binding.watermarkLayout.setVisibility(View.GONE);
                    op_type= "lockpdf";
                    pdfFileUri = intent.getData();
                    binding.optionsLayout.setVisibility(View.VISIBLE);
                    binding.protectionLayout.setVisibility(View.GONE);
                    binding.passwordLayout.setVisibility(View.VISIBLE);
                    String lockPath = copyUriToFile(pdfFileUri, "PdfMerger");
                    try {
                        new PdfReader(String.valueOf(lockPath),null);

                        fileName =lockPath.substring(lockPath.lastIndexOf("/") + 1);
                        fileName=removeExtension(fileName)+"_"+"lock";
                        binding.outputNameEditText.setText(fileName);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    } catch (IOException e) {
                        binding.optionsLayout.setVisibility(View.GONE);
                        Toast.makeText(this, "Pdf file is already encrypted", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
                case 23:
                    // Reorder: the copy is only test-opened here; SplitActivity receives its path
                    // and does the reordering. The launch is skipped when another app's task is on
                    // top.
                    String fileP= copyUriToFile(pdfFileUri, "PdfMerger");
                    File file = new File(fileP);
                    try {
                        new PdfReader(String.valueOf(file),null);
                        if(!isOtherAppInForeground(this)){

                            Intent rpdf = new Intent(this, SplitActivity.class);
                            rpdf.putExtra("valtype","reorderpdf");
                            rpdf.putExtra("getpdffilePath",fileP);
                            // REORDER_TO_FRONT brings an already running SplitActivity forward
                            // instead of starting a second one.
                            rpdf.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(rpdf);
                        }

                    } catch (IOException e) {
                        Toast.makeText(this, "Pdf file is password encrypted", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    break;
                case 21:
                    // Split and extract send the picked Uri itself, not a copy, to MainActivity,
                    // with op_type naming the tool.
                    Intent left_pdff = new Intent(this, MainActivity.class);
                    // Request 21 is the split tool and 19 the extract tool, as on the home screen.
                    op_type = "splitpdf";
                    left_pdff.putExtra("categorytype",op_type);
                    left_pdff.putExtra("datauri",pdfFileUri.toString());
                    left_pdff.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(left_pdff);
                    break;
                case 19:
                    Intent right_pdff = new Intent(this, MainActivity.class);
                    op_type = "extractpdf";
                    right_pdff.putExtra("categorytype",op_type);
                    right_pdff.putExtra("datauri",pdfFileUri.toString());
                    right_pdff.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(right_pdff);
                    break;
                case 454:
                    // Signature: an unreadable or password-protected file stops here with a
                    // message, through the break inside the catch. Otherwise DigitalSignature gets
                    // the copied path. If launching throws, the default back handling closes this
                    // screen and the error toast is still shown.
                    pdfFileUri = intent.getData();
                    op_type="addsignature";
                    String signaturePath = copyUriToFile(pdfFileUri, "PdfMerger");
                    File filex = new File(signaturePath);
                    try {
                        new PdfReader(String.valueOf(filex),null);
                    } catch (IOException e) {
                        Toast.makeText(this, "Pdf file is encrpted,Please unlock file", Toast.LENGTH_SHORT).show();
                        break;

                    }
                    try{
                        if(!isOtherAppInForeground(this)){
                            Intent sign_pdff = new Intent(this, DigitalSignature.class);
                            sign_pdff.putExtra("getfilepath",signaturePath);
                            startActivity(sign_pdff);
                        }
                    }    catch (Exception e){
                        super.onBackPressed();
                        Toast.makeText(this, "error:"+e, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;

                case 211:

                    // Photo conversion copies into a "Pdf Merger" folder, with a space, so these
                    // copies sit apart from the "PdfMerger" copies the other tools make.
                    String fileMImg = copyUriToFile(intent.getData(), "Pdf Merger");
                    Intent left_pdf = new Intent(this, PdfToImageActivity.class);
                    left_pdf.putExtra("getFileName",fileMImg);
                    left_pdf.putExtra("typelayout","photoconverter");
                    left_pdf.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(left_pdf);
                    break;

            }
        }
    }

    // Copies the picked document into the app's files directory and returns its path
    public final String copyUriToFile(final Uri uri, String folderName) {

        // The cursor is read at its first row only; a provider that returns no rows leaves the
        // name read at an invalid position.
        Cursor returnCursor =
                getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);

        // Only the display name column is used. Taking getName() of it drops any directory part
        // the provider put in the name, so "a/b/report.pdf" becomes "report.pdf"; a null name
        // becomes the file name "null" through String.valueOf.
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();

        String returnName = new File(String.valueOf(returnCursor.getString(nameIndex))).getName();
        returnCursor.close();
        File file;
        File baseDir;
        // An empty folder name copies straight into the files directory. Otherwise one subfolder
        // is made there, so "PdfMerger" gives files/PdfMerger/report.pdf; mkdir makes only that
        // one level.
        if (!folderName.equals("")){
            File path = new File(getFilesDir() + "/" + folderName);
            if (!path.exists())
                path.mkdir();
            baseDir = path;
            file = new File(getFilesDir() + "/" + folderName + "/" + returnName);
        }
        else{
            baseDir = getFilesDir();
            file = new File(getFilesDir() + "/" + returnName);
        }
        try {
            // The canonical target must still lie inside the chosen folder; a name that resolves
            // elsewhere throws before any stream is opened.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + returnName);
            }
            InputStream inputStream = getContentResolver().openInputStream(uri);
            // An existing file of the same name is truncated and overwritten, so picking the same
            // document twice reuses one copy.
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            final byte[] buffers = new byte[1024];
            // Copies 1 KB at a time until read returns -1 at the end of the stream.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return file.getPath();
    }

    // True when the top task belongs to another application
    public final boolean isOtherAppInForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for one task, the most recent. If its top activity's package differs from this
            // app's, another app is in front. An empty list or any exception, such as a null top
            // activity, counts as not in front.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The reader is opened with the typed password before createOutputFile runs, so a wrong
     * password throws before any output entry is made. The stamper then rewrites the document with
     * no encryption settings of its own. The name built from filePath is replaced by
     * createOutputFile.
     */
    public final void encryptPdf(String filePath) throws IOException, DocumentException {
        fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        fileName = removeExtension(fileName) +"_"+ "DecryptPdf.pdf";
        String Pdfpassword = binding.passwordEditText.getText().toString().trim();
        PdfReader reader = new PdfReader(filePath, Pdfpassword.getBytes());
        createOutputFile();
        PdfStamper stamper = new PdfStamper(reader, fileOutputStream);
        stamper.close();
    }

    /**
     * Creates the output, then stamps each page (numbered from 1) with the watermark phrase
     * centred on it in the over-content layer. Closes the stamper, then the reader, then the
     * stream.
     */
    public final void addWaterMark(String filePath) throws IOException, DocumentException {
        PdfReader reader;
        int pageCount = 0;

        createOutputFile();
        reader = new PdfReader(new FileInputStream(filePath),null);
        pageCount = reader.getNumberOfPages();

        PdfStamper stamper = new PdfStamper(reader, fileOutputStream);
        Font frontFont = new Font();

        Phrase frontWatermark = new Phrase(waterMarkText + "    ", frontFont);

        for (int i = 1; i <= pageCount; i++) {
            Rectangle pageRectangle = reader.getPageSizeWithRotation(i);
            // The centre of the page as shown (its rotation applied), e.g. (306, 396) on a
            // 612 x 792 page; the text is centred on it.
            float centerX = (pageRectangle.getLeft() + pageRectangle.getRight()) / 2;
            float centerY = (pageRectangle.getBottom() + pageRectangle.getTop()) / 2;

            PdfContentByte over = stamper.getOverContent(i);

            // saveState and restoreState bracket each page's drawing so any graphics-state change
            // stays within that page.
            over.saveState();

            // 1 is Element.ALIGN_CENTER; the last argument is the text's angle in degrees.
            ColumnText.showTextAligned(over, 1, frontWatermark, centerX, centerY, 1);
            over.restoreState();

        }

        // A failure while closing the stamper is printed, not thrown, so the reader and stream
        // below are still closed.
        try {
            stamper.close();
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }
        reader.close();
        fileOutputStream.close();
    }

    /**
     * Encrypts with AES-128 using the trimmed password as both user and owner password. Grants
     * printing as the only permission and leaves the metadata unencrypted. Unlike encryptPdf, the
     * output is created before the source is read.
     */
    public final void lockPdf(String filePath,String password) throws IOException, DocumentException {

        fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        fileName = removeExtension(fileName)+"_" + "lock.pdf";


        createOutputFile();
        File f = new File(filePath);
        PdfReader reader = new PdfReader(new FileInputStream(f),null);
        PdfStamper stamper = new PdfStamper(reader, fileOutputStream);
        stamper.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);
        stamper.close();
        fileOutputStream.close();
        reader.close();

    }

    // Drops the four-character ".pdf" extension
    public final String removeExtension(String name) {
        // Cuts the last four characters whatever they are: "scan.pdf" gives "scan", and a name
        // shorter than four characters throws StringIndexOutOfBoundsException.
        return name.substring(0, name.length() - 4);
    }

    /**
     * Picks the output destination, sets fileName and outputUri, and opens fileOutputStream on it;
     * each of the three writers calls it before building its PdfStamper.
     */
    public final void createOutputFile() {
        // Android 10 and later insert a MediaStore row under Documents/PdfMerger and write through
        // the resolver. Older versions write a file under external storage directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            fileName = baseName + ".pdf";
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + File.separator + "PdfMerger");

            outputUri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
            try {
                // If the insert yields null, requireNonNull throws NullPointerException, which the
                // FileNotFoundException catch does not stop.
                fileOutputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(outputUri));
                Objects.requireNonNull(fileOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


        } else{
            File permissionsNeeded = new File(Environment.getExternalStorageDirectory()
                    + "/PdfMerger/");
            if (!permissionsNeeded.exists()) {
                permissionsNeeded.mkdirs();
            }
            fileName = baseName + ".pdf";
            pdfFile = new File(permissionsNeeded, fileName);
            // A taken name gets a random suffix from 0 to 19, as in "report(7).pdf". That name is
            // not checked again, so an existing file with it would be overwritten.
            if (pdfFile.exists()) {
                Random random = new Random();
                int newNum = random.nextInt(20);
                fileName = baseName + "(" + newNum + ")" + ".pdf";
                pdfFile = new File(permissionsNeeded, fileName);
            }
            try{
                // An open failure is swallowed, leaving fileOutputStream as it was, while
                // outputUri below still points at pdfFile.
                fileOutputStream = new FileOutputStream(pdfFile);
            }catch ( Exception e){

            }
            outputUri = Uri.fromFile(pdfFile);

        }
    }
    public void showSoftKeyboard(View view) {
        // The keyboard is only requested when the view accepts focus; SHOW_IMPLICIT lets the
        // system decline.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window holding the view; the 0 flag sets no extra hide
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    // Lets a listener leave the screen through the default back handling that onBackPressed hides.
    public static void invokeSuperOnBackPressed(CategoryOptionsActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override public final void onBackPressed(){
            // The first back press only hides the options panel, making it INVISIBLE so it keeps
            // its space; a second press leaves the screen.
            if (binding.optionsLayout.getVisibility() == View.VISIBLE)
                binding.optionsLayout.setVisibility(View.INVISIBLE);
            else{
                super.onBackPressed();
            }
    }
    public void pickFileFromDownloads(int requestCode) {

        // Opens the system picker for PDFs; the result arrives in onActivityResult under the same
        // request code.
        @SuppressLint("IntentReset") Intent intenta = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Only the split and extract requests limit the picker to openable documents.
        if (requestCode == 19 || requestCode == 21)
            intenta.addCategory(Intent.CATEGORY_OPENABLE);
        intenta.setType("application/pdf");
        startActivityForResult(intenta, requestCode);
    }

}
