/*
 * Produces a lowercase hex SHA-1 fingerprint of this app's first signing certificate.
 * getSignatureHash reads the signers from the package manager, choosing the API by platform
 * release. hashSignature then digests the chosen certificate's bytes. Each step returns null
 * instead of throwing when its work fails.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.SdkChecks;

public final class SignatureHasher {

    @Inject
    public SignatureHasher() {
    }

    // Hash of the first signing certificate of this app, or null when it cannot be read.
    @Nullable
    public final String getSignatureHash(@NotNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        try {
            Signature[] apkContentsSigners;
            // Where isAtLeastP holds, signers come from signingInfo requested with
            // GET_SIGNING_CERTIFICATES; otherwise from the signatures array requested with
            // GET_SIGNATURES.
            if (SdkChecks.INSTANCE.isAtLeastP()) {
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if ((packageInfo == null ? null : packageInfo.signingInfo) == null) {
                    return null;
                }
                apkContentsSigners = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), PackageManager.GET_SIGNATURES);
                if ((packageInfo == null ? null : packageInfo.signatures) == null) {
                    return null;
                }
                apkContentsSigners = packageInfo.signatures;
            }
            // Only the first signer is hashed; a null or empty array yields null.
            return apkContentsSigners != null && !(apkContentsSigners.length == 0) ? hashSignature(apkContentsSigners[0]) : null;
        } catch (Exception e) {
            // Covers a package lookup failure and any other error; the stack trace is printed and
            // the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public final String hashSignature(Signature signature) {
        byte[] bytes = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] digestBytes = messageDigest.digest(bytes);
            // SHA-1 yields 20 bytes, encoded as 40 lowercase hex characters, two per byte, e.g.
            // byte 0x0f becomes "0f".
            return BaseEncoding.base16().lowerCase().encode(digestBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
