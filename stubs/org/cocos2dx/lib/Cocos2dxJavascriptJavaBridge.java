// Stand-in for the Cocos2d-x engine, a host that is not rebuilt here: there is no JavaScript engine, so a script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("JsBridge", script);
    }
}
