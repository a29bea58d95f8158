// Stand-in for iText 5's stamper page map, under the obfuscated name B3.M_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class M_2 {
}
