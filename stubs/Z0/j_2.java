// Stand-in for Lottie's single-keyframe animation, under the obfuscated name Z0.j_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package Z0;

public class j_2 extends Z0.e {

    public j_2(int kind, java.util.List keyframes) {
    }
}
