/*
 * Holds nine fixed ad-option values and writes them into a Parcel so they can cross component or
 * process boundaries. Instances cannot change once built. The seven-argument constructor fills
 * label with null and index with -1. writeToParcel writes every value in declaration order under
 * field numbers 2 to 10, inside one block opened by AppSettings.Q and closed by AppSettings.S.
 */
package app.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.AppSettings;

public final class AdOptionsParcel extends parcelable.BaseParcelable {
    /**
     * Android looks up this static field by name when rebuilding instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AdOptionsParcel> CREATOR = new creators.ParcelCreator(17);

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public final String label;

    public final boolean tertiaryFlag;

    public final float ratio;

    public final int index;

    public final boolean extraFlag;

    public final boolean overrideFlag;

    public final boolean fallbackFlag;

    public AdOptionsParcel(boolean primaryFlag, boolean secondaryFlag, String label, boolean tertiaryFlag, float ratio, int index, boolean extraFlag, boolean overrideFlag, boolean fallbackFlag) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.label = label;
        this.tertiaryFlag = tertiaryFlag;
        this.ratio = ratio;
        this.index = index;
        this.extraFlag = extraFlag;
        this.overrideFlag = overrideFlag;
        this.fallbackFlag = fallbackFlag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by Q is handed to S at the end, so any new field write has to sit
        // between these two calls and use an unused number.
        int headerPosition = AppSettings.Q(parcel, 20293);
        AppSettings.T(parcel, 2, 4);
        // Booleans are written as int 1 or 0, and each is preceded by a T call with its field
        // number and 4.
        parcel.writeInt(this.primaryFlag ? 1 : 0);
        AppSettings.T(parcel, 3, 4);
        parcel.writeInt(this.secondaryFlag ? 1 : 0);
        // label can be null here when the short constructor built the object.
        AppSettings.L(parcel, 4, this.label);
        AppSettings.T(parcel, 5, 4);
        parcel.writeInt(this.tertiaryFlag ? 1 : 0);
        AppSettings.T(parcel, 6, 4);
        parcel.writeFloat(this.ratio);
        AppSettings.T(parcel, 7, 4);
        parcel.writeInt(this.index);
        AppSettings.T(parcel, 8, 4);
        parcel.writeInt(this.extraFlag ? 1 : 0);
        AppSettings.T(parcel, 9, 4);
        parcel.writeInt(this.overrideFlag ? 1 : 0);
        AppSettings.T(parcel, 10, 4);
        parcel.writeInt(this.fallbackFlag ? 1 : 0);
        AppSettings.S(parcel, headerPosition);
    }

    public AdOptionsParcel(boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag, float ratio, boolean extraFlag, boolean overrideFlag, boolean fallbackFlag) {
        this(primaryFlag, secondaryFlag, null, tertiaryFlag, ratio, -1, extraFlag, overrideFlag, fallbackFlag);
    }
}
