/*
 * Sets up the game's activity and passes its lifecycle on to static helpers. On create the splash
 * image, SdkManager, UMengGame and FirebaseManage are set up in that order. Resume and pause reach
 * SdkManager and then UMengGame. On destroy SdkManager is told before the activity's own teardown.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashImg.init(this);
        SdkManager.init(this, this);
        UMengGame.init(this);
        FirebaseManage.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
        UMengGame.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
        UMengGame.onPause();
    }

    @Override
    protected void onDestroy() {
        // SdkManager's cleanup runs before super.onDestroy, so the activity is not yet destroyed
        // when it does.
        SdkManager.onDestroy();
        super.onDestroy();
    }
}
