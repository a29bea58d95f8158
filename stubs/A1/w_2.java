// Stand-in for material's shape appearance model, under the obfuscated name A1.w_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package A1;

public class w_2 {

    public w_2(com.google.android.material.shape.CornerSize topLeft, com.google.android.material.shape.CornerSize topRight, com.google.android.material.shape.CornerSize bottomRight, com.google.android.material.shape.CornerSize bottomLeft, com.google.android.material.shape.CornerTreatment first, com.google.android.material.shape.EdgeTreatment second, A1.d_2 third) {
    }
}
