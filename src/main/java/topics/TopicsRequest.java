/*
 * Carries the options for one topics request: a fixed SDK name and whether the call should be
 * recorded as an observation.
 */
package topics;

import kotlin.jvm.internal.Intrinsics;

/** Request for the Topics API. */
public final class TopicsRequest {

    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public TopicsRequest(boolean shouldRecordObservation) {
        // Every request gets the same SDK name and only the flag comes from the caller, so two
        // requests are equal exactly when their flags match.
        adsSdkName = "com.google.android.gms.ads";
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicsRequest)) {
            return false;
        }
        return Intrinsics.areEqual(adsSdkName, ((TopicsRequest) o).adsSdkName)
            && shouldRecordObservation == ((TopicsRequest) o).shouldRecordObservation;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return 31 * adsSdkName.hashCode() + (shouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName + ", shouldRecordObservation=" + shouldRecordObservation;
    }
}
