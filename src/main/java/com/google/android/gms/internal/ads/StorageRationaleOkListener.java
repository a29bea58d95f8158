package com.google.android.gms.internal.ads;

import android.content.DialogInterface;

import image.picker.SignatureController;

/**
 * The app's own listener (the package name is the shrinker's choice): the positive button of the
 * picker's storage rationale asks for the permission, whose answer comes back as request 110.
 */
public final class StorageRationaleOkListener implements DialogInterface.OnClickListener {

    public final SignatureController fragment;

    public StorageRationaleOkListener(SignatureController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request goes through the fragment, not its activity, so the fragment's own
        // onRequestPermissionsResult receives code 110. Both places must use the same number.
        fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 110);
    }
}
