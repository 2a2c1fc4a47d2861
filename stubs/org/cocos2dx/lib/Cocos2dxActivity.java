// Stand-in for the Cocos2d-x engine, a host that is not rebuilt here: the game's activity; the GL view is not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
