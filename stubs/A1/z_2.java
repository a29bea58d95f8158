// Stand-in for material's edge treatment, under the obfuscated name A1.z_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package A1;

public class z_2 {
}
