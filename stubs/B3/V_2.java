// Stand-in for iText 5's PRStream, under the obfuscated name B3.V_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package B3;

public class V_2 extends B3.j1_2 {
}
