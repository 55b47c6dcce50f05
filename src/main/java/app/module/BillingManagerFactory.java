package app.module;

import app.billing.BillingManager;
import app.signature.SignatureService;

import javax.inject.Provider;

public final class BillingManagerFactory {
    public static Provider<BillingManager> create(DataModule module, Provider<SignatureService> service) {
        return () -> new BillingManager();
    }
}
