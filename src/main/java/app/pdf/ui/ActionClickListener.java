package app.pdf.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import A1.k_2;
import com.dalladex.pdfmerger.HighLightActivity;
import com.dalladex.pdfmerger.PdfFillersActivity;
import com.dalladex.pdfmerger.R;
import g.g_2;
import o1.c_2;
import gallery.f_2;
import s0.f0_2;

/**
 * The mode decides the type of both target and view: 0 selects a highlight layout, 1 asks before
 * saving a filled PDF, otherwise it toggles a gallery controller.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;
    public final Object view;

    public ActionClickListener(Object target, int mode, Object view) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            TouchHandler handler = (TouchHandler) target;

            View eraser = ((HighLightActivity) handler.owner).eraserButton;
            if (eraser != null) {
                // Clears the highlight on the previously selected button before the new one is
                // marked.
                eraser.setBackgroundResource(0);
            }

            // Guncel tıklanan butonu bul
            ImageButton button = (ImageButton) view;
            // The clicked button's parent is the selected layout; its first child becomes the new
            // eraserButton.
            RelativeLayout selectedLayout = (RelativeLayout) button.getParent();

            HighLightActivity activity = (HighLightActivity) handler.owner;
            activity.firstLayout = selectedLayout;

            activity.eraserButton = (ImageButton) activity.firstLayout.getChildAt(0);

            activity.eraserButton.setBackgroundResource(R.drawable.border);

            // Layout indexi
            Integer layoutIndex = (Integer) selectedLayout.getTag();

            activity.imageContainer.getChildCount();

            // seekbar progressini layout'un yüksekliğine eşitle
            activity.brushSeekBar.setProgress(activity.firstLayout.getHeight());
        } else if (mode == 1) {

            PdfFillersActivity activity = (PdfFillersActivity) target;

            int red = activity.getResources().getColor(R.color.colorRed);

            ImageButton button = (ImageButton) view;
            button.setColorFilter(red);

            int red2 = activity.getResources().getColor(R.color.colorRed);
            activity.sizeLabel.setTextColor(red2);

            // Dialog listeners: code 0 on "Yes", code 1 on "No".
            k_2 dialogBuilder = new k_2(activity);
            g_2 params = (g_2) dialogBuilder.g_3;
            params.d = "Please Wait";
            params.f = "Do you want to save the image ?";

            DialogClickListener yesListener = new DialogClickListener(activity, 0);

            params.g = "Yes";
            params.h = yesListener;

            DialogClickListener noListener = new DialogClickListener(activity, 1);

            params.i = "No";
            params.j = noListener;
            dialogBuilder.h().show();
        } else {
            f_2 adapter = (f_2) target;

            c_2 controller = adapter.h;

            f0_2 provider = (f0_2) view;
            int state = provider.b();

            // V runs only when c0.e is set and state is 0; U runs in every other case.
            if (!controller.c0.e || state != 0) {
                controller.U();
            } else {
                controller.V();
            }
        }
    }

}
