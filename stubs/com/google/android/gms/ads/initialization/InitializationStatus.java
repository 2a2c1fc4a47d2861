// Stand-in for Google Mobile Ads (no ad service here): the status that initialisation reports.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
