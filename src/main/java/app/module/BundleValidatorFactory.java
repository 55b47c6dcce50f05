/*
 * Provider that builds a new BundleValidator from the context and the signature service; neither
 * delegate is asked for a value until get() runs.
 */
package app.module;

import android.content.Context;

import app.ads.BundleValidator;
import app.signature.SignatureService;

import javax.inject.Provider;

public final class BundleValidatorFactory {
    public static Provider<BundleValidator> create(DataModule module, Provider<Context> context, Provider<SignatureService> service) {
        return () -> new BundleValidator(context.get(), service.get());
    }
}
