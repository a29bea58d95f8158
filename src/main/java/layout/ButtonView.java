/*
 * Declares a final layout type that adds nothing to LayoutBase.
 */
package layout;

import view.LayoutBase;

public final class ButtonView extends LayoutBase {
}
