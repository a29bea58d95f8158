// Stand-in for iText 5's Logger, under the obfuscated name A3.c_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package A3;

public class c_2 {
}
