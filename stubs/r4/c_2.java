// Stand-in for BouncyCastle's CMS encapsulated content, under the obfuscated name r4.c_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package r4;

public class c_2 {

    public D4.a_2 g;
    public r4.c_2.Octets h;
    public interface Octets {
        byte[] t();
    }
}
