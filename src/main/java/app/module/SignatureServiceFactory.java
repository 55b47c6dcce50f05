/*
 * Provider that builds a SignatureService around the hasher it obtains from its delegate at each
 * get() call.
 */
package app.module;

import app.signature.SignatureHasher;
import app.signature.SignatureService;

import javax.inject.Provider;

public final class SignatureServiceFactory {
    public static Provider<SignatureService> create(DataModule module, Provider<SignatureHasher> hasher) {
        return () -> new SignatureService(hasher.get());
    }
}
