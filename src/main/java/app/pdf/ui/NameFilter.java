/*
 * Input filter that drops typed text found in a character set on SplitActivity: mode 0 checks
 * symbolChars, any other mode checks allowedSymbols.
 */
package app.pdf.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalladex.pdfmerger.SplitActivity;

public final class NameFilter implements InputFilter {
    public final int mode;
    public final SplitActivity activity;

    public NameFilter(SplitActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String symbolChars;
        StringBuilder sb;
        switch (mode) {
            case 0:
                if (source != null) {
                    symbolChars = activity.symbolChars;
                    sb = new StringBuilder("");
                    sb.append(source);
                    // The inserted chunk is tested as one substring, so a single typed character
                    // is dropped if the set contains it, while a pasted run passes unless that
                    // exact run appears.
                    if (symbolChars.contains(sb.toString())) {
                        return "";
                    }
                }
                break;

            default:

                if (source != null) {
                    symbolChars = activity.allowedSymbols;
                    sb = new StringBuilder("");
                    sb.append(source);
                    if (symbolChars.contains(sb.toString())) {
                        return "";
                    }
                }
        }
        // Returning null keeps the input as typed; the empty string above drops it.
        return null;
    }
}
