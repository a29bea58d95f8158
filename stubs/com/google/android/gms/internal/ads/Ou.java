// Stand-in for an ad SDK internal (com.google.android.gms.internal.ads, obfuscated name Ou) that only
// dead ad code reaches (the native-ad bridge NativeWebViewClient kind 1 casts its target to); not the real library.
package com.google.android.gms.internal.ads;

public abstract class Ou extends Lu {
}
