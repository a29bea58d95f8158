// Stand-in for androidx.activity's host interface, under the obfuscated name d.i_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package d;

public interface i_2 {
}
