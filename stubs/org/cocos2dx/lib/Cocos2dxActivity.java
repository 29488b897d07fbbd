// Stand-in for the cocos2d-x engine's activity (its GL view and the game's C++ are not part of
// this source): a plain Activity, so that AppActivity can run in its host.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
