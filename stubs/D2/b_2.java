// Stand-in for Lottie's network cache provider, under the obfuscated name D2.b_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package D2;

public class b_2 {

    public android.content.Context g;
}
