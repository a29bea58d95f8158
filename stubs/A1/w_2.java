// Stand-in for material's shape appearance model, under the obfuscated name A1.w_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package A1;

public class w_2 {

    public w_2(D1.e topLeft, D1.e topRight, D1.e bottomRight, D1.e bottomLeft, A1.x_2 first, A1.z_2 second, A1.d_2 third) {
    }
}
