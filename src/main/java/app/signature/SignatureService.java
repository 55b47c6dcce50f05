package app.signature;

import android.content.Context;

/**
 * Gives the app's signature hash (SHA-1 of its signing certificate) to the clients that send it
 * with their requests.
 */
public final class SignatureService {
    private final SignatureHasher hasher;

    public SignatureService(SignatureHasher hasher) {
        this.hasher = hasher;
    }

    // Null when the certificate can't be read.
    public final String getSignature(Context context) {
        return hasher.getSignatureHash(context);
    }
}
