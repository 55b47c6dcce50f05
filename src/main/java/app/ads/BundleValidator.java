package app.ads;

import android.content.Context;

import com.app.base.entity.AppResult;
import com.app.data.model.BundleModel;

import app.signature.SignatureService;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import remote.ApplicationConfig;

/**
 * Checks a server bundle's URL at its content server: the server answers with the bundle, its api
 * key, sha1 and version code.
 */
public final class BundleValidator {
    private final Context context;
    private final SignatureService signatureService;

    public BundleValidator(Context context, SignatureService signatureService) {
        this.context = context;
        this.signatureService = signatureService;
    }

    public final Flow<AppResult<BundleModel>> validate(String url) {
        return FlowKt.asFlow(() -> ApplicationConfig.request("GET",
                ApplicationConfig.base(url) + "api/bundle", new Object[0], null,
                signatureService.getSignature(context), BundleModel.class));
    }
}
