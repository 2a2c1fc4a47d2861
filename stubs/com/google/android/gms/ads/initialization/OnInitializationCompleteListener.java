// Stand-in for Google Mobile Ads (no ad service here): hears that initialisation has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
