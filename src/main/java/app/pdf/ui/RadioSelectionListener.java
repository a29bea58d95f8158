/*
 * Responds to radio selections on the split screen by showing or hiding input views and storing an
 * option string on SplitActivity. Mode 0 sets splitOption to one or two; any other mode sets
 * splitMode to one, two, three or four and rewrites the help text, and PdfTaskRunnable later turns
 * splitMode into a split method. Matching is on each button's visible label, so a label that
 * changes in the layout is no longer recognised.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalladex.pdfmerger.SplitActivity;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final SplitActivity activity;

    public RadioSelectionListener(SplitActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SplitActivity splitActivity = this.activity;
        switch (mode) {
            case 0:
                // findViewById returns null when no button has that id, e.g. checkedId -1 after
                // the group is cleared, and the update is then skipped.
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton != null) {
                    String selectedText = radioButton.getText().toString();
                    // A label matching neither case leaves splitOption and the views unchanged.
                    switch (selectedText) {
                        case "Extract all Pages":
                            splitActivity.extraLayout.setVisibility(View.GONE);
                            splitActivity.titleText.setVisibility(View.VISIBLE);
                            splitActivity.splitOption = "one";
                            break;
                        case "Enter page numbers":
                            splitActivity.extraLayout.setVisibility(View.VISIBLE);
                            splitActivity.titleText.setVisibility(View.GONE);
                            splitActivity.splitOption = "two";
                            break;
                    }
                }
                break;

            default:
                String selectedText;
                RadioButton radioButton1 = group.findViewById(checkedId);
                if (radioButton1 != null) {
                    selectedText = radioButton1.getText().toString();
                    selectedText.getClass();
                    // Labels not listed leave splitMode at its previous value, so the earlier
                    // split choice still applies.
                    switch (selectedText) {
                        case "Number of Pages":
                            // Count-based options show the single number box and hide the range
                            // inputs; one then leads to splitEveryNPages in PdfTaskRunnable.
                            splitActivity.inputLayout.setVisibility(View.GONE);
                            splitActivity.pageNumberInput.setVisibility(View.VISIBLE);
                            splitActivity.splitMode = "one";
                            splitActivity.infoText.setText("Enter the number of pages.It will split number of pages you entered in the box according to the pdf files(e.g If a file contains 10 and you entered number is 2 then 10/2 = 5 files will be generated and each file will contain 2 pages)");
                            break;

                        case "Number of files":
                            splitActivity.inputLayout.setVisibility(View.GONE);
                            splitActivity.pageNumberInput.setVisibility(View.VISIBLE);
                            // two leads to splitIntoEqualParts.
                            splitActivity.splitMode = "two";
                            splitActivity.infoText.setText("Enter a number of files . It will split the number of file you entered in the box(e.g If pdf file contains 30 pages and you entered number is 3 then 30/3 = 10 i.e, 3 files will be generated and each file will contain 10 pages)");
                            break;

                        case "Specific Range":
                            splitActivity.inputLayout.setVisibility(View.VISIBLE);
                            splitActivity.pageNumberInput.setVisibility(View.GONE);
                            // three leads to index 3 and splitIntoRanges, while four below leads
                            // to index 2 and splitWithRangeInput, so the strings are not in index
                            // order.
                            splitActivity.splitMode = "three";
                            splitActivity.infoText.setText("Enter the specific page range in the boxes(e.g If a pdf file contains total 30 pages and page range is from 5 to 10,the total 3 pdf files will be generated,i.e, 1 to 4 in one pdf file,5 to 10 in another pdf file and 11 t0 30 in another pdf file will be generated)");
                            break;

                        case "Custom Range":
                            // Both range options show the range boxes and hide the single number
                            // box.
                            splitActivity.inputLayout.setVisibility(View.VISIBLE);
                            splitActivity.pageNumberInput.setVisibility(View.GONE);
                            splitActivity.splitMode = "four";
                            splitActivity.infoText.setText("Enter the custom range in the boxes(e.g If a pdf file contains total 30 pages and page range is 3 to 10,then a pdf file of 3 to 10 pages is generated)");
                            break;
                    }
                }
        }
    }
}
