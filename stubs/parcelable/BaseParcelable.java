// Stand-in for the Play services SafeParcelable base class that app.ads.internal.AdOptionsParcel extends;
// not the real library.
package parcelable;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
