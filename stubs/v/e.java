// Stand-in for an enum ordinal helper, under the obfuscated name v.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package v;

public class e {

    public static int c(int value) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
