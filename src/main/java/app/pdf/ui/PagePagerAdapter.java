/*
 * Feeds a ViewPager with one full-size ImageView per Bitmap in the given list. Each page's view is
 * created when the pager asks for it and removed when it is destroyed. The view doubles as the
 * page key. The list is kept by reference, not copied, so the pager shows whatever the caller's
 * list holds.
 */
package app.pdf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

public final class PagePagerAdapter extends PagerAdapter {

    /**
     * Every element must be a Bitmap, because instantiateItem casts it.
     */
    public final ArrayList pages;
    public final LayoutInflater inflater;

    public PagePagerAdapter(Context context, ArrayList pages) {
        this.pages = pages;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity check is enough.
        return view == object;
    }

    // Each page is one image filling the pager, so a capture of the pager shows the page as rendered.
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView pageImage = new ImageView(container.getContext());
        pageImage.setImageBitmap((Bitmap) pages.get(position));
        // -1 is MATCH_PARENT for both width and height, so the image fills the pager page.
        container.addView(pageImage, new ViewGroup.LayoutParams(-1, -1));
        return pageImage;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view. Its bitmap stays in the list so the page can be shown again.
        container.removeView((View) object);
    }

}
