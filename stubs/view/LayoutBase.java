// Stand-in for the library view base class that layout.ButtonView and layout.TextView2 extend (no member of it
// is used, and no layout names those two); not the real library.
package view;

public class LayoutBase {
}
