// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads) that pdf.content.StreamDecoder takes as
// its starting state; not the real library: no member of it is used.
package com.google.android.gms.internal.ads;

public class v8 {
}
