// Stand-in for Glide's lazy headers, under the obfuscated name E1.w_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public class w_2 {

    public java.util.Map a;
}
