package app.module;

import android.content.Context;

import app.ads.AdsManager;
import app.signature.SignatureService;

import javax.inject.Provider;

public final class AdsManagerFactory {
    public static Provider<AdsManager> create(DataModule module, Provider<Context> context, Provider<SignatureService> service) {
        return () -> new AdsManager(context.get(), service.get());
    }
}
