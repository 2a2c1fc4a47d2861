/*
 * Application start-up: runs the base setup, turns AdLog off, then initializes Umeng for phone
 * devices.
 */
package org.cocos2dx.javascript;

import base.app.BaseApplication;

import app.util.AdLog;

import com.umeng.commonsdk.UMConfigure;

public class ZhiyuApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        // This flag also drives SdkManager's ad test mode and UMengGame's logging.
        AdLog.setEnabled(false);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",  //友盟id
                "Google Play", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
