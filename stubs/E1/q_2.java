// Stand-in for Glide's model cache, under the obfuscated name E1.q_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package E1;

public class q_2 {

    public q_2(int kind, long size) {
    }
}
