// Stand-in for Glide's ModelLoader, under the obfuscated name E1.t_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public interface t_2 {
}
