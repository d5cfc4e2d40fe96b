package org.cocos2dx.plugin;

/** Stand-in for the Cocos2d-x WeChat share plugin: its app id, a placeholder, and its one instance. */
public class SocialWeixin {
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final SocialWeixin instance = new SocialWeixin();

    public static SocialWeixin GetInstance() {
        return instance;
    }
}
