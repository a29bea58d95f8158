/*
 * Reacts to radio choices in two option groups of the main activity: mode 0 serves the split group
 * and any other mode the extract group. Each handler reads the checked button's label text,
 * compares it with fixed strings, shows one input layout and hides the other, and stores a mode
 * word in the activity's splitMode or extractMode.
 */
package app.pdf.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalladex.pdfmerger.MainActivity;

public final class SplitOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final MainActivity mainActivity;

    public SplitOptionListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.mainActivity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (mode) {
            case 0 -> onSplitOptionChecked(radioGroup, checkedId);
            default -> onExtractOptionChecked(radioGroup, checkedId);
        };
    }

    private void onSplitOptionChecked(RadioGroup group, int checkedId) {
        // A null lookup result leaves the layouts and mode fields unchanged.
        TextView view = (RadioButton) group.findViewById(checkedId);
        if (view != null) {
            String label = view.getText().toString();
            // Matching is on the visible label text, so renaming or translating a button makes its
            // choice fall into the empty default.
            switch (label) {
                case "Number of Pages" -> {
                    // 8 is GONE and 0 is VISIBLE: the single number box is shown and the range
                    // boxes hidden.
                    mainActivity.rangeLayout.setVisibility(8);
                    mainActivity.numberLayout.setVisibility(0);
                    mainActivity.splitMode = "one";
                    mainActivity.splitHint.setText("Enter the number of pages.It will split number of pages you entered in the box according to the pdf files(e.g If a file contains 10 and you entered number is 2 then 10/2 = 5 files will be generated and each file will contain 2 pages)");
                }
                case "Number of files" -> {
                    mainActivity.rangeLayout.setVisibility(8);
                    mainActivity.numberLayout.setVisibility(0);
                    mainActivity.splitMode = "two";
                    mainActivity.splitHint.setText("Enter a number of files . It will split the number of file you entered in the box(e.g If pdf file contains 30 pages and you entered number is 3 then 30/3 = 10 i.e, 3 files will be generated and each file will contain 10 pages)");
                }
                // Both range choices show the range boxes and hide the number box instead.
                case "Specific Range" -> {
                    mainActivity.rangeLayout.setVisibility(0);
                    mainActivity.numberLayout.setVisibility(8);
                    mainActivity.splitMode = "three";
                    mainActivity.splitHint.setText("Enter the specific page range in the boxes(e.g If a pdf file contains total 30 pages and page range is from 5 to 10,the total 3 pdf files will be generated,i.e, 1 to 4 in one pdf file,5 to 10 in another pdf file and 11 t0 30 in another pdf file will be generated)");
                }
                case "Custom Range" -> {
                    mainActivity.rangeLayout.setVisibility(0);
                    mainActivity.numberLayout.setVisibility(8);
                    mainActivity.splitMode = "four";
                    mainActivity.splitHint.setText("Enter the custom range in the boxes(e.g If a pdf file contains total 30 pages and page range is 3 to 10,then a pdf file of 3 to 10 pages is generated)");
                }
                // An unmatched label leaves the layouts, splitMode and the hint as they were.
                default -> {
                }
            }
        }
    }

    private void onExtractOptionChecked(RadioGroup group, int checkedId) {
        TextView view = (RadioButton) group.findViewById(checkedId);
        if (view != null) {
            String label = view.getText().toString();
            // A label other than the two known ones changes nothing.
            if (!label.equals("Extract all Pages")) {
                if (label.equals("Enter page numbers")) {
                    mainActivity.pageNumbersLayout.setVisibility(0);
                    mainActivity.extractAllInfo.setVisibility(8);
                    // extractMode "two" goes with the page-number input and "one" with the
                    // extract-all info.
                    mainActivity.extractMode = "two";
                }
            } else {
                mainActivity.pageNumbersLayout.setVisibility(8);
                mainActivity.extractAllInfo.setVisibility(0);
                mainActivity.extractMode = "one";
            }
        }
    }
}
