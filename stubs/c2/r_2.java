// Stand-in for the ad SDK's client singletons, under the obfuscated name c2.r_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package c2;

public class r_2 {

    public static c2.r_2 d;
    public adconfig.AdConfig.Flags c;
}
