/*
 * Handles taps on the category screen's buttons. Each instance serves one button, and its option
 * is fixed at construction. Most options set the activity's op_type, store an intent in its
 * pendingIntent and start it: either a PDF picker that returns a result, or another screen. Option
 * 3 is the save button of the options dialog. It checks the output name, maps op_type to lock,
 * watermark or unlock, copies pdfFileUri to a file, runs that operation and opens ShareScreen on
 * success. All state lives on the activity, so a picker option has to set op_type before save can
 * use it.
 */
package app.pdf.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.dalladex.pdfmerger.CategoryOptionsActivity;
import com.dalladex.pdfmerger.MainActivity;
import com.dalladex.pdfmerger.MultiImageSelForHigherVersion;
import com.dalladex.pdfmerger.MultipleImageSelection.MultiImageSelectorActivity;
import com.dalladex.pdfmerger.ShareScreen;
import com.google.android.gms.internal.ads.mm;
import com.itextpdf.text.DocumentException;

import java.io.IOException;

public final class CategoryOptionsClickListener implements View.OnClickListener {
   /**
    * Chooses the branch onClick runs. Any value other than 0 to 11 falls through to the unlock
    * picker in the default branch.
    */
   public final int option;
   /**
    * op_type, pendingIntent, binding and the file fields are all read and written on this
    * activity, not on the listener, so they outlast each click.
    */
   public final CategoryOptionsActivity activity; // Retain a reference to the activity

   public CategoryOptionsClickListener(CategoryOptionsActivity activity, int option) {
      this.option = option;
      this.activity = activity;
   }

   public final void onClick(View view) {
      CategoryOptionsActivity this_ = this.activity;
      // Options 0, 1, 6, 8, 9, 10, 11 and default record op_type before opening the picker,
      // because the result handler and the save dialog (option 3) read it back later to decide
      // which operation to run.
      switch(this.option) {
      case 0:
         this_.op_type = "addsignature";

         // pendingIntent is a field on the activity and is replaced on every picker click. Only
         // the intent from the latest click is kept there.
         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // Each picker option passes its own request code (454 here, 44 for watermark, 21 for
         // split and so on), so the activity's result callback can tell which picker returned.
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 454);
         return;
      case 1:
         this_.op_type = "addwatermark";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 44);
         return;
      case 2:
         // Option 2 only closes the options dialog. It hides the keyboard and makes the layout
         // INVISIBLE, so the layout keeps its space.
         this.activity.hideSoftKeyboard(view);
         this_.binding.optionsLayout.setVisibility(View.INVISIBLE);
         return;
      case 3:
         // baseName is stored on the activity before it is validated, so an empty name still
         // replaces the earlier value before the toast returns.
         this_.baseName = mm.trimmedText(this_.binding.outputNameEditText);
         // The password is trimmed before any use. Typing "  abc " locks the PDF with "abc", and a
         // field holding only spaces counts as empty.
         String password = this_.binding.passwordEditText.getText().toString().trim();
         this.activity.hideSoftKeyboard(view);
         if (this_.baseName.length() <= 0) {
            // The duration argument 0 is Toast.LENGTH_SHORT.
            Toast fileNameToast = Toast.makeText(this_, "Please enter the file name", 0);
            fileNameToast.show();
            return;
         }

         // Only "lockpdf", "addwatermark" and "unlockpdf" map to an operation; any other
         // op_type leaves -1 and the save button does nothing past the name check.
         int operationIndex = -1;
         // A switch on a String throws NullPointerException when op_type is null, so some option
         // must have set it before save is pressed.
         switch(this_.op_type) {
         case "lockpdf":
            operationIndex = 0;
            break;
         case "addwatermark":
            operationIndex = 1;
            break;
         case "unlockpdf":
            operationIndex = 2;
         }

         Toast toast;
         Intent shareIntent;
         String pdfPath;
         switch(operationIndex) {
         case 0:
            // Lock requires a non-empty trimmed password.
            if (password.length() > 0) {
               // The copy reads pdfFileUri from the activity, so a PDF must already have been
               // chosen. The copy is made only after the password check passes.
               pdfPath = this_.copyUriToFile(this_.pdfFileUri, "PdfMerger");

               // A failed lock is only logged, and the share screen does not open.
               try {
                  this_.lockPdf(pdfPath, password);
               } catch (DocumentException | IOException e) {
                  e.printStackTrace();
                  return;
               }

               // All three operations open ShareScreen with the same "fromactivity" and "name"
               // extras. fileName comes from the activity.
               shareIntent = new Intent(this_, ShareScreen.class);
               shareIntent.putExtra("fromactivity", "mainactivity");
               shareIntent.putExtra("name", this_.fileName);
               // On API 29 and above the result is also handed over as the activity's outputUri
               // string. Below that, ShareScreen gets only the name.
               if (Build.VERSION.SDK_INT >= 29) {
                  shareIntent.putExtra("sendingfileUri", this_.outputUri.toString());
               }

               this_.startActivity(shareIntent);
               // Lock hides the dialog with INVISIBLE after starting the share screen. Watermark
               // and unlock use GONE, which also frees the layout's space.
               this_.binding.optionsLayout.setVisibility(View.INVISIBLE);
               return;
            }

            toast = Toast.makeText(this_, "Please enter valid password", 0);
            toast.show();
            return;
         case 1:
            // The watermark text is read and stored on the activity first because addWaterMark
            // takes only the path and reads the text from it.
            this_.waterMarkText = mm.trimmedText(this_.binding.watermarkEditText);
            if (this_.waterMarkText.length() <= 0) {
               toast = Toast.makeText(this_, "Please enter text to add watermark", 0);
               toast.show();
               return;
            }

            // The copy happens only after the watermark text check, so pressing save with empty
            // text leaves no file behind.
            pdfPath = this_.copyUriToFile(this_.pdfFileUri, "PdfMerger");

            try {
               this_.addWaterMark(pdfPath);
               // The dialog is hidden and the share screen opens only when the watermark succeeds.
               this_.binding.optionsLayout.setVisibility(View.GONE);
            } catch (DocumentException | IOException e) {
               e.printStackTrace();
               return;
            }

            shareIntent = new Intent(this_, ShareScreen.class);
            shareIntent.putExtra("fromactivity", "mainactivity");
            shareIntent.putExtra("name", this_.fileName);
            if (Build.VERSION.SDK_INT >= 29) {
               shareIntent.putExtra("sendingfileUri", this_.outputUri.toString());
            }

            // Watermark and unlock add "viewpdf" = "text" to the share intent, and lock does not.
            shareIntent.putExtra("viewpdf", "text");
            this_.startActivity(shareIntent);
            return;
         case 2:
            // The password field is checked again here, but only pdfPath is passed to the next
            // call.
            if (this_.binding.passwordEditText.getText().toString().trim().length() <= 0) {
               toast = Toast.makeText(this_, "Enter password", 0);
               toast.show();
               return;
            }

            pdfPath = this_.copyUriToFile(this_.pdfFileUri, "PdfMerger");

            try {
               // For unlock, any DocumentException or IOException is reported as a wrong password and
               // stops before the share screen opens.
               this_.encryptPdf(pdfPath);
            } catch (DocumentException | IOException e) {
               toast = Toast.makeText(this_, "Incorrect password", 0);
               toast.show();
               e.printStackTrace();
               return;
            }

            shareIntent = new Intent(this_, ShareScreen.class);
            shareIntent.putExtra("fromactivity", "mainactivity");
            shareIntent.putExtra("name", this_.fileName);
            if (Build.VERSION.SDK_INT >= 29) {
               shareIntent.putExtra("sendingfileUri", this_.outputUri.toString());
            }

            shareIntent.putExtra("viewpdf", "text");
            this_.startActivity(shareIntent);
            this_.binding.optionsLayout.setVisibility(View.GONE);
            return;
         default:
            return;
         }
      case 4:
         // Option 4 runs the superclass back handling and then finishes the activity.
         CategoryOptionsActivity.invokeSuperOnBackPressed(this_);
         this_.finish();
         return;
      case 5:
         this_.op_type = "pdfmerger";

         // Merge does not use a picker. It opens MainActivity with op_type in "categorytype", and
         // REORDER_TO_FRONT brings an existing MainActivity in the task forward instead of
         // creating another.
         this_.pendingIntent = new Intent(this.activity, MainActivity.class);
         this_.pendingIntent.putExtra("categorytype", this_.op_type);
         this_.pendingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
         this_.startActivity(this_.pendingIntent);
         return;
      case 6:
         this_.op_type = "splitpdf";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 21);
         return;
      case 7:
         this_.op_type = "imagetopdf";

         // Below API 29 the older multi-image selector is used. From 29 on,
         // MultiImageSelForHigherVersion is used. Either one gets "getActivity" = "main" and is
         // started without a request code.
         if (Build.VERSION.SDK_INT < 29) {
            this_.pendingIntent = new Intent(this.activity, MultiImageSelectorActivity.class);
         } else {
            this_.pendingIntent = new Intent(this.activity, MultiImageSelForHigherVersion.class);
         }

         this_.pendingIntent.putExtra("getActivity", "main");
         this_.startActivity(this_.pendingIntent);
         return;
      case 8:
         this_.op_type = "extractpdf";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 19);
         return;
      case 9:
         this_.op_type = "pdftoimage";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 211);
         return;
      case 10:
         this_.op_type = "reorderpdf";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 23);
         return;
      case 11:
         this_.op_type = "lockpdf";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 445);
         return;
      default:
         this_.op_type = "unlockpdf";

         this_.pendingIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
         this_.pendingIntent.addCategory("android.intent.category.OPENABLE");
         this_.pendingIntent.setType("application/pdf");
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         this_.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this_.startActivityForResult(Intent.createChooser(this_.pendingIntent, "Choose File to Upload.."), 45);
      }
   }
}
