/*
 * Looks up each of the tools screen's views by id once, in the constructor, and keeps it in a
 * public final field, so screen code reads its views straight from this object. Nothing is ever
 * bound, so every binding hook below does nothing and reports no pending work.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalladex.pdfmerger.R;

/**
 * The views of the tools screen (layout activity_category_options, root tagged
 * "layout/activity_category_options_0"), as the data binding compiler would have generated them:
 * each field is the view whose id has the field's name. The layout has no binding expressions, so
 * there is nothing to execute.
 */
public class ActivityCategoryOptionsBinding extends ViewDataBinding {
    public final View backButton;
    public final View multiPdfToImageButton;
    public final View cropPdfButton;
    public final View pdfToPhotoButton;
    public final View rotateLeftButton;
    public final View rotateRightButton;
    public final View reorderButton;
    public final View watermarkButton;
    public final View signatureButton;
    public final View lockButton;
    public final View unlockButton;
    public final CheckBox passwordCheckBox;
    public final View passwordLayout;
    public final EditText passwordEditText;
    public final View watermarkLayout;
    public final EditText watermarkEditText;
    public final EditText outputNameEditText;
    public final View optionsLayout;
    public final View protectionLayout;
    public final View applyButton;
    public final View resetButton;
    public final ScrollView scrollView;

    public ActivityCategoryOptionsBinding(View root) {
        // A null component and a local field count of zero: this binding needs no binding adapters
        // and watches no observable objects.
        super((DataBindingComponent) null, root, 0);
        // findViewById returns null when the id is missing from the inflated layout, so such a
        // field stays null rather than failing here.
        backButton = root.findViewById(R.id.backButton);
        multiPdfToImageButton = root.findViewById(R.id.multiPdfToImageButton);
        cropPdfButton = root.findViewById(R.id.cropPdfButton);
        pdfToPhotoButton = root.findViewById(R.id.pdfToPhotoButton);
        rotateLeftButton = root.findViewById(R.id.rotateLeftButton);
        rotateRightButton = root.findViewById(R.id.rotateRightButton);
        reorderButton = root.findViewById(R.id.reorderButton);
        watermarkButton = root.findViewById(R.id.watermarkButton);
        signatureButton = root.findViewById(R.id.signatureButton);
        lockButton = root.findViewById(R.id.lockButton);
        unlockButton = root.findViewById(R.id.unlockButton);
        // The typed fields take findViewById's generic result, so a view of another class under
        // this id fails with a ClassCastException while the binding is built.
        passwordCheckBox = root.findViewById(R.id.passwordCheckBox);
        passwordLayout = root.findViewById(R.id.passwordLayout);
        passwordEditText = root.findViewById(R.id.passwordEditText);
        watermarkLayout = root.findViewById(R.id.watermarkLayout);
        watermarkEditText = root.findViewById(R.id.watermarkEditText);
        outputNameEditText = root.findViewById(R.id.outputNameEditText);
        optionsLayout = root.findViewById(R.id.optionsLayout);
        protectionLayout = root.findViewById(R.id.protectionLayout);
        applyButton = root.findViewById(R.id.applyButton);
        resetButton = root.findViewById(R.id.resetButton);
        scrollView = root.findViewById(R.id.scrollView);
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final boolean hasPendingBindings() {
        // Always false, since no dirty state is kept and there is never work to flush.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // False tells the caller the variable id is unknown, because this binding accepts no
        // variables at all.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 above), so a change notification never
        // leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
    }
}
