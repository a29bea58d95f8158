// Stand-in for an R8-merged provider role, under the obfuscated name A1.p that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package A1;

public class p {

    public Object g;

    public p(int kind, boolean flag) {
    }
}
