// Stand-in for the ad SDK's merged Parcelable.Creator, built by app.ads.internal.AdOptionsParcel as its
// CREATOR; not the real library: no ad parcel is ever read back, so reading one is refused.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

// Raw, so that it serves as the Creator of whichever parcel class builds it.
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every read throws, where a real Creator rebuilds the object.
        throw new UnsupportedOperationException("ad parcel " + kind + " is not read by this stand-in");
    }

    @Override
    public final Object[] newArray(int size) {
        return new Object[size];
    }
}
