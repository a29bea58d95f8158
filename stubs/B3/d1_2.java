// Stand-in for iText 5's PdfReader, under the obfuscated name B3.d1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class d1_2 {

    public B3.p0_2 h;
    public B3.p0_2 g;
    public boolean j;
    public boolean s;
    public boolean l;
    public char m;
    public B3.d1_2.Tokens a;
    public java.util.ArrayList e_2;
    public static B3.M0_2[] F;

    public static B3.Q0_2 r(B3.Q0_2 object, B3.Q0_2 parent) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static B3.Q0_2 s(B3.Q0_2 object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static B3.Q0_2 q(B3.Q0_2 object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static void z(B3.Q0_2 object) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static byte[] v(B3.V_2 stream) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public static byte[] t(B3.V_2 stream) {
        throw new UnsupportedOperationException("not part of this stand-in");
    }

    public final void P() {
        throw new UnsupportedOperationException("not part of this stand-in");
    }
    public interface Tokens {
        void d();
    }
}
