// Stand-in for Lottie's animatable value, under the obfuscated name X2.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package X2;

public interface a_2 {

    Z0.e b();

    java.util.List o();

    boolean q();
}
