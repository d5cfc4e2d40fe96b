package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Stand-in for the Cocos2d-x plugin wrapper: it keeps the context and the game view it is given. */
public class PluginWrapper {
    public static Context context;
    public static GLSurfaceView glSurfaceView;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
    }
}
