// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): only the root layout
// that the game's view and the SDK's banners go into.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the engine's activity, this loads no native library and adds no GL view.
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
