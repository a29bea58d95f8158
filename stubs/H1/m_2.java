// Stand-in for Glide's image header reader, under the obfuscated name H1.m_2 that the dead roles R8 merged
// into app.fonts.TaggedHolder use; not the real library: only the members that code names, none doing the library's work.

package H1;

public interface m_2 {

    short g() throws java.io.IOException;

    int h() throws java.io.IOException;

    long f(long count) throws java.io.IOException;

    int l(int count, byte[] buffer) throws java.io.IOException;
}
