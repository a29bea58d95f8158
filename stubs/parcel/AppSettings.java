// Stand-in for the Play services SafeParcelWriter, called by app.ads.internal.AdOptionsParcel under this
// obfuscated name; not the real library: it writes the same framing (an int header of field id and size,
// with a back-filled size for a block).
package parcel;

import android.os.Parcel;

public final class AppSettings {

    private AppSettings() {
    }

    // Opens a block: a header with an open size and a placeholder for the size; returns where the
    // block's data starts.
    public static int Q(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // A field header with its size packed in the upper half.
    public static void T(Parcel parcel, int id, int size) {
        // No extended header for sizes of 0xFFFF up, unlike SafeParcelWriter.
        parcel.writeInt((size << 16) | id);
    }

    public static void L(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = Q(parcel, id);
        parcel.writeString(value);
        S(parcel, start);
    }

    // Closes a block by writing its length into the placeholder before start.
    public static void S(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
