/*
 * Carries request option values exposed through the RequestOptions getters and turns byte chunks
 * into output in one of two modes. Unfiltered, each chunk goes through the BlockTransform held in
 * sourceSet into a new array of the same length. Filtered, chunks are first gathered into a fixed
 * header buffer. Once it fills, an AdRequestConfig built from entries and that buffer becomes the
 * state and handles the rest of that chunk and every later one.
 */
package pdf.content;

import app.support.AdRequestConfig;
import com.google.android.gms.internal.ads.v8;
import options.RequestOptions;
import transform.BlockTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StreamDecoder
        implements RequestOptions {
    public Object sourceSet;
    public boolean filtered;
    public int bufferPos;
    public Object state;
    public boolean ready;
    public Object customValues;
    public Object entries;

    public StreamDecoder() {
    }

    /**
     * The second argument sets filtered and the last sets ready; size seeds bufferPos.
     */
    public StreamDecoder(
            HashSet sourceSet,
            boolean ready,
            int size,
            v8 context,
            List filters,
            boolean flag) {
        this.sourceSet = sourceSet;
        filtered = ready;
        bufferPos = size;
        state = context;
        this.ready = flag;
        entries = new ArrayList<>();
        customValues = new HashMap();
        if (filters != null) {
            // entries of the form custom:<name>:<true|false> become flags
            for (String filter : (List<String>) filters) {
                if (filter.startsWith("custom:")) {
                    String[] split = filter.split(":", 3);
                    if (split.length != 3)
                        continue;
                    if ("true".equals(split[2]))
                        ((HashMap) customValues).put(
                                split[1], Boolean.TRUE);
                    else if ("false".equals(split[2]))
                        ((HashMap) customValues).put(
                                split[1], Boolean.FALSE);
                } else
                    ((ArrayList) entries).add(filter);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isFiltered() {
        return filtered;
    }

    @Override
    public Set getSourceSet() {
        return (Set) sourceSet;
    }

    @Override
    public int getSize() {
        return bufferPos;
    }

    /**
     * start acts as the count of input bytes taken from data beginning at index 0.
     */
    public byte[] decodeChunk(int start, byte[] data) {
        if (filtered) {
            if (ready)
                return ((AdRequestConfig) state).process(data, 0,
                        start);
            else {
                // fill the header buffer first, then switch to the stream state
                byte[] buffer = (byte[]) customValues;
                int ps = bufferPos;
                // Example: buffer length 16, bufferPos 10, start 20 copies 6 bytes, fills the
                // buffer, and passes the remaining 14 from offset 6 to the new processor.
                int m = Math.min(buffer.length - ps, start);
                System.arraycopy(data, 0, buffer, ps, m);
                start -= m;
                ps += m;
                bufferPos = ps;
                if (ps == buffer.length) {
                    AdRequestConfig cp = new AdRequestConfig(
                            false, (byte[]) entries,
                            buffer);
                    state = cp;
                    ready = true;
                    if (start > 0)
                        return cp.process(data, m, start);
                }
                // Returns null while the header is still incomplete, or when the chunk exactly
                // completes it.
                return null;
            }
        } else {
            byte[] decoded = new byte[start];
            ((BlockTransform) sourceSet)
                    .transform(0, start, data, decoded);
            return decoded;
        }
    }
}
