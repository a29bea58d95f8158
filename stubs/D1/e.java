// Stand-in for material's corner size, under the obfuscated name D1.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package D1;

public class e {
}
