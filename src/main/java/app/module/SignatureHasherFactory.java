/*
 * Provider that makes a new SignatureHasher, which takes no dependencies, on every get().
 */
package app.module;

import app.signature.SignatureHasher;

import javax.inject.Provider;

public final class SignatureHasherFactory {
    public static Provider<SignatureHasher> create(DataModule module) {
        return () -> new SignatureHasher();
    }
}
