package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The app's own small helpers that the shrinker pulled out of many screens into one class
 * (they are not ad code; the package name is the shrinker's choice).
 */
public final class mm {

    // Length of an input's text; callers use it as "something was typed".
    public static int textLength(EditText editText) {
        // Blanks are counted, so an input holding only spaces has a nonzero length. trimmedText
        // gives an empty string for it.
        return editText.getText().toString().length();
    }

    // The text typed into an input, without surrounding blanks (as the screens' own reads do).
    public static String trimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    // Ends a message with the exception that broke the work.
    public static String appendException(Exception exception, StringBuilder message) {
        // The caller's builder is changed: it still holds the exception text after the call.
        return message.append(exception).toString();
    }

    // A file name made of a prefix and a number, e.g. PdfMerger123.
    public static String numberedName(String prefix, int number) {
        return prefix + number;
    }

    // A path under the root of the shared external storage.
    public static String externalStoragePath(StringBuilder builder, String path) {
        // The path is appended as given. Without a leading separator it is glued onto the storage
        // root's own folder name.
        return builder.append(Environment.getExternalStorageDirectory()).append(path).toString();
    }

    // Tints an icon with a colour resource (the signature screen's toolbar), as tintIcon does.
    public static void tintSignatureIcon(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    // Colours a label with a colour resource (the signature screen's toolbar), as colorLabel does.
    public static void colorSignatureLabel(Context context, int colorRes, TextView view) {
        colorLabel(context, colorRes, view);
    }

    // Tints an icon with a colour resource.
    public static void tintIcon(Context context, int colorRes, ImageView view) {
        // Resources.getColor(int) looks the colour up as a plain resource, without the theme.
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    // Colours a label with a colour resource.
    public static void colorLabel(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
