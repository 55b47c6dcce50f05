/*
 * Provider that builds a new M3uService with its no-argument constructor on each get().
 */
package app.module;

import app.billing.M3uService;
import app.signature.SignatureService;

import javax.inject.Provider;

public final class M3uServiceFactory {
    public static Provider<M3uService> create(DataModule module, Provider<SignatureService> service) {
        return () -> new M3uService();
    }
}
