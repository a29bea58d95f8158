// Stand-in for Lottie's keyframe, under the obfuscated name j1.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package j1;

public class a_2 {

    public final boolean c() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
}
