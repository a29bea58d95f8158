/*
 * Keeps DigitalSignature.selectedPosition equal to the page the ViewPager last reported as
 * selected. Scroll progress and scroll-state changes are ignored, so the field changes only when
 * the pager reports a newly selected page.
 */
package app.pdf.ui;

import com.dalladex.pdfmerger.DigitalSignature;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class SignatureHolder implements OnPageChangeListener {
    public final DigitalSignature signature;

    public SignatureHolder(DigitalSignature signature) {
        this.signature = signature;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // The page shown is the one a placed signature is stamped on (SignatureClickListener 7).
    @Override
    public final void onPageSelected(int position) {
        signature.selectedPosition = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
