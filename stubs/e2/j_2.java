// Stand-in for the ad SDK's overlay, under the obfuscated name e2.j_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package e2;

public class j_2 {

    public String g;
    public Object h;
    public boolean f;

    public final void c(String event, java.util.HashMap params) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
