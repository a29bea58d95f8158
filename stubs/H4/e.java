// Stand-in for BouncyCastle's setup, under the obfuscated name H4.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package H4;

public class e {

    public static int a;
}
