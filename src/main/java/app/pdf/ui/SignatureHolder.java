package app.pdf.ui;

import com.dalladex.pdfmerger.DigitalSignature;

import callback.SignatureCallback;

/**
 * Holds the signature screen so callback code can reach it.
 */
public final class SignatureHolder implements SignatureCallback {
    public final DigitalSignature signature;

    public SignatureHolder(DigitalSignature signature) {
        this.signature = signature;
    }
}
