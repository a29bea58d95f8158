// Stand-in for Lottie's keyframes animation, under the obfuscated name Z0.m_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package Z0;

public class m_2 extends Z0.e {

    public m_2(java.util.List keyframes) {
    }
}
