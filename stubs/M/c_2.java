// Stand-in for an R8-merged builder role, under the obfuscated name M.c_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package M;

public interface c_2 {

    Object k();
}
