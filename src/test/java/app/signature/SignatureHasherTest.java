/*
 * Checks SignatureHasher against a package installed in Robolectric's package manager. With
 * signing info holding two signatures, the result must be the lowercase hex SHA-1 of the first
 * signature's bytes. Without signing info, the result must be null.
 */
package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignatureHasherTest {

    // SHA-1("abc"), lowercase hex without separators.
    private static final String SHA1_ABC = "a9993e364706816aba3e25717850c26c9cd0d89d";

    @Test
    public void hashesTheFirstSigningCertificate() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = context.getPackageName();
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        // Two signatures are set so the expected hash shows that only the first one, the bytes of
        // "abc", is hashed.
        shadowOf(signingInfo).setSignatures(new Signature[]{
                new Signature("abc".getBytes(StandardCharsets.US_ASCII)), new Signature(new byte[]{1})});
        info.signingInfo = signingInfo;
        // Installing the package under the app's own name makes this PackageInfo the one found for
        // the context.
        shadowOf(context.getPackageManager()).installPackage(info);

        assertEquals(SHA1_ABC, new SignatureHasher().getSignatureHash(context));
    }

    @Test
    public void noSigningInfoGivesNull() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = context.getPackageName();
        // signingInfo is left null here.
        shadowOf(context.getPackageManager()).installPackage(info);

        assertNull(new SignatureHasher().getSignatureHash(context));
    }
}
