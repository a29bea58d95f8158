// Stand-in for the XMP library's SerializeOptions, under the obfuscated name P3.d_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package P3;

public class d_2 {

    public int b;

    public d_2() {
    }
}
