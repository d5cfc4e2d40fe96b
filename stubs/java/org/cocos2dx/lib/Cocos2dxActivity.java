package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: it puts the game view
 * on the screen and gives it focus, with no renderer, since there is no engine to draw.
 */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView gameView = new Cocos2dxGLSurfaceView(this);
        // Cocos2d-x puts its game view and a text field inside a FrameLayout. Here the game view
        // alone is the content, so it is child 0 of the content frame.
        setContentView(gameView);
        gameView.requestFocus();
    }
}
