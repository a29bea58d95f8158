// Stand-in for Lottie's FileExtension, under the obfuscated name app.fonts.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package app.fonts;

public class b_2 {

    public String f;
}
