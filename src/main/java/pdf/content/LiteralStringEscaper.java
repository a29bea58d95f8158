/*
 * Writes byte arrays as PDF literal strings: wrapped in parentheses, with parentheses and
 * backslash preceded by a backslash, and backspace, tab, line feed, form feed and carriage return
 * replaced by two-byte backslash escapes held in the static arrays.
 */
package pdf.content;

import base.TextEncoding;

public abstract class LiteralStringEscaper {
    public static final byte[] cr = TextEncoding.getBytes("\\r");
    public static final byte[] lf = TextEncoding.getBytes("\\n");
    public static final byte[] tb = TextEncoding.getBytes("\\t");
    public static final byte[] bs = TextEncoding.getBytes("\\b");
    public static final byte[] ff = TextEncoding.getBytes("\\f");

    public static void writeEscaped(byte[] array, ByteBuilder writer) {
        writer.appendByte('(');
        // Example: bytes a ( b and a line feed become (a\(b\n). All other bytes pass through
        // unchanged.
        for (int i = 0; i < array.length; i++)
            switch (array[i]) {
                case '(':
                case ')':
                case '\\':
                    writer.appendByte('\\');
                    writer.appendByte(array[i]);
                    break;
                case 0x08:
                    writer.appendBytes(bs);
                    break;
                case 0x09:
                    writer.appendBytes(tb);
                    break;
                case 0x0A:
                    writer.appendBytes(lf);
                    break;
                case 0x0c:
                    writer.appendBytes(ff);
                    break;
                case 0x0d:
                    writer.appendBytes(cr);
                    break;
                default:
                    writer.appendByte(array[i]);
                    break;
            }
        writer.appendByte(')');
    }

    /**
     * Returns a new array holding the escaped form with its enclosing parentheses.
     */
    public static byte[] escape(byte[] value) {
        ByteBuilder st = new ByteBuilder();
        LiteralStringEscaper.writeEscaped(value, st);
        return st.toByteArray();
    }
}
