package app.pdf.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.mm;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs MainActivity's split on the UI thread: kind 0 opens the source with the typed password,
 * any other kind without one. splitMode cuts the pages as SplitActivity does: "one" every N pages,
 * "two" into N files (the last one takes the rest), "three" before / within / after a range,
 * "four" the range alone. The caller closes the progress dialog afterwards.
 */
public final class UiThreadRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public UiThreadRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each entry is one output file, as a page range such as "1-4".
        ArrayList parts = activity.pageOrderList;
        String path = activity.copyUriToCache(activity.sourceUri);
        try {
            // A wrong password throws an IOException here, which ends in the password toast.
            PdfReader reader = kind == 0 ? new PdfReader(path, mm.trimmedText(activity.passwordEdit).getBytes()) : new PdfReader(path);
            int total = reader.getNumberOfPages();
            // Only the page count is needed here, because each part reopens the file when it is
            // written.
            reader.close();
            if (activity.splitMode.equals("one") || activity.splitMode.equals("two")) {
                // Blank or non-numeric text throws NumberFormatException, which the "enter the
                // number" toast handles.
                int number = Integer.parseInt(mm.trimmedText(activity.numberEdit));
                if (number <= 0) {
                    Toast.makeText(activity, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (number > total) {
                    Toast.makeText(activity, "Pdf file does not contain " + number + " pages", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "one": runs of number pages; "two": number files of total / number pages each,
                // the last of which also takes the pages left over.
                int size = activity.splitMode.equals("one") ? number : total / number;
                int start = 1;
                while (start <= total) {
                    // Example with total 10 and number 3: "one" gives 1-3, 4-6, 7-9, 10-10, and
                    // "two" (size 3) gives 1-3, 4-6, 7-10. The "two" test counts entries already
                    // in parts, so parts must start empty.
                    int end = activity.splitMode.equals("two") && parts.size() == number - 1 ? total : Math.min(start + size - 1, total);
                    parts.add(start + "-" + end);
                    start = end + 1;
                }
            } else {
                int from = Integer.parseInt(mm.trimmedText(activity.fromPageEdit));
                int to = Integer.parseInt(mm.trimmedText(activity.toPageEdit));
                // from must be strictly below to, so a one-page range is refused.
                if (from >= to) {
                    Toast.makeText(activity, "From number should be less than to number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (from <= 0 || to > total) {
                    Toast.makeText(activity, "Please enter the valid number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example with total 10, from 3 and to 5: "three" gives 1-2, 3-5, 6-10, while
                // "four" gives only 3-5.
                if (activity.splitMode.equals("three") && from > 1) {
                    parts.add(1 + "-" + (from - 1));
                }
                parts.add(from + "-" + to);
                if (activity.splitMode.equals("three") && to < total) {
                    parts.add((to + 1) + "-" + total);
                }
            }
            // position picks the name suffix, so part i is saved as <name>_<i + 1>.
            for (int position = 0; position < parts.size(); position++) {
                if (kind == 0) {
                    activity.writePageToFileEncrypted(position, path, (String) parts.get(position));
                } else {
                    activity.writePageToFile(position, path, (String) parts.get(position));
                }
            }
            Intent intent = new Intent(activity, ShareScreen.class);
            intent.putExtra("name", activity.outputName);
            // A MediaStore Uri exists only from API 29, and it belongs to the last part written.
            if (Build.VERSION.SDK_INT >= 29) {
                intent.putExtra("sendingfileUri", activity.outputUri.toString());
            }
            intent.putExtra("mPdfString", activity.outputPaths);
            intent.putExtra("fromactivity", "MainActivity");
            intent.putExtra("viewpdf", "text");
            activity.startActivity(intent);
            activity.encryptedLayout.setVisibility(View.GONE);
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Please enter the number to split", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "please try to enter valid password", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (DocumentException e) {
            Toast.makeText(activity, "protection is failed 1:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
