// Stand-in for the non-AdMob native ad of a list row (the SDK is not served here): it holds no ad.
package b6;

import com.app.data.model.BaseNativeAdModel;

public final class FallbackAdModel extends BaseNativeAdModel {
}
