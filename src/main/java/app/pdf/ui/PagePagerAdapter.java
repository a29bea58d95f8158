package app.pdf.ui;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

import E0.a_2;

/**
 * Keeps the page bitmaps for the pager; the list is the one passed in, not a copy.
 */
public final class PagePagerAdapter extends a_2 {

    public final ArrayList pages;
    public final LayoutInflater inflater;

    public PagePagerAdapter(Context context, ArrayList pages) {
        this.pages = pages;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
