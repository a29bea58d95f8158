// Stand-in for an interface of an R8-merged library role, under the obfuscated name U1.a_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package U1;

public interface a_2 {
}
