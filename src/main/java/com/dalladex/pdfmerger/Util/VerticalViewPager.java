package com.dalladex.pdfmerger.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * ViewPager that pages up and down: each page is slid back across its own width and down by its
 * position, and touches reach ViewPager with x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    // Listeners in this list hear every page change. Callers add to it directly and create it on
    // the first add.
    public List<OnPageChangeListener> pageChangeListeners;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The true argument makes ViewPager draw pages in reverse order.
        setPageTransformer(true, (page, position) -> {
            // This cancels ViewPager's own horizontal slide. A page at position 1 sits one width
            // to the right, and minus one width brings it back.
            page.setTranslationX(page.getWidth() * -position);
            // The page then moves down one height per position: position -1 is one screen above, 1
            // one screen below.
            page.setTranslationY(position * page.getHeight());
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Every callback is forwarded to pageChangeListeners in list order; a null list means no
        // one hears it.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener listener : pageChangeListeners) {
                        listener.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListeners != null) {
                    for (OnPageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }

    // Maps a vertical drag onto the horizontal one ViewPager understands, scaled to the view size.
    public final MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // On a 1080 × 1920 view, a touch at (0, 480) becomes (480 / 1920 × 1080, 0) = (270, 0).
        // Before layout a zero width or height makes the coordinates infinite or NaN.
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        // The event is changed in place, so callers see the swap on their own object.
        return event;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The children get the event back with its own coordinates.
        swapXY(event);
        return intercepted;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
