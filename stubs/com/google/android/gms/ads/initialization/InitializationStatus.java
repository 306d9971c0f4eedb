// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the initialization status.
package com.google.android.gms.ads.initialization;

/**
 * Empty class here, unlike the SDK, where InitializationStatus is an interface reporting each
 * adapter's status.
 */
public class InitializationStatus {
}
