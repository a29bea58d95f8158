/*
 * Input filter that rejects a typed question mark by returning an empty replacement; returning
 * null keeps the input unchanged. Both kinds behave the same.
 */
package app.pdf.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class CharacterFilter implements InputFilter {

    public final int kind;

    public CharacterFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        switch (kind) {
            default:
                // The whole inserted text is tested as a substring of "?", so pasted text such as
                // a? is not blocked.
                if (source != null && "?".contains("" + source)) {
                    return "";
                }
                return null;
            case 0:
                if (source != null && "?".contains("" + source)) {
                    return "";
                }
                return null;
        }
    }
}
