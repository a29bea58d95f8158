// Stand-in for Glide's end-of-stream exception, under the obfuscated name H1.l_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package H1;

public class l_2 extends java.io.IOException {

    public l_2() {
    }
}
