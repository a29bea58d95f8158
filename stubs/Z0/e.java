// Stand-in for Lottie's keyframe animation, under the obfuscated name Z0.e that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package Z0;

public class e {
}
