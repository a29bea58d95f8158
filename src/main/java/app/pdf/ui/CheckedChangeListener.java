/*
 * Reacts to a switch being toggled. Turning it on raises the keyboard, scrolls the host's scroll
 * view to the bottom and shows the saveTV view. Turning it off hides saveTV again. Option 0
 * expects a CategoryOptionsActivity host and any other option expects a MainActivity, so a
 * mismatched host throws ClassCastException.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.dalladex.pdfmerger.CategoryOptionsActivity;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.R;
import androidx.appcompat.app.AppCompatActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int option;
   public final AppCompatActivity host;

   public CheckedChangeListener(AppCompatActivity host, int option) {
      this.option = option;
      this.host = host;
   }

   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      View saveText;
      switch (this.option) {
         case 0:
            CategoryOptionsActivity categoryActivity = (CategoryOptionsActivity)this.host;
            if (isChecked) {
               categoryActivity.showSoftKeyboard(categoryActivity.binding.passwordEditText);
               // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom, where the save
               // control is made visible.
               categoryActivity.binding.scrollView.fullScroll(130);
               saveText = categoryActivity.findViewById(R.id.saveTV);
               saveText.setVisibility(View.VISIBLE);
            } else {
               saveText = categoryActivity.findViewById(R.id.saveTV);
               saveText.setVisibility(View.GONE);
            }
            break;
         default:
            MainActivity thiss = (MainActivity)this.host;
            if (isChecked) {
               thiss.showSoftKeyboard(thiss.modeSwitch);
               // On MainActivity, isProcessing follows the switch state: it is true while the
               // switch is checked and false once it is unchecked.
               thiss.isProcessing = true;
               thiss.scrollView.fullScroll(130);
               saveText = thiss.findViewById(R.id.saveTV);
               saveText.setVisibility(View.VISIBLE);
            } else {
               thiss.isProcessing = false;
               saveText = thiss.findViewById(R.id.saveTV);
               saveText.setVisibility(View.GONE);
            }
      }

   }
}
