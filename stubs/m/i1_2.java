// Stand-in for a seven-part holder, under the obfuscated name m.i1_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package m;

public class i1_2 {

    public Object a, b, c, d, e, f, g;
}
