/*
 * Receives WeChat SDK callbacks when the app is launched by an intent, turns the response code
 * into a share result for the social plugin, and then closes. onCreate builds the API object and
 * passes it the launching intent, with this activity as handler for the resulting callback.
 */
package org.alvevik.cardgame.dj.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.plugin.SocialWeixin;
import org.cocos2dx.plugin.SocialWrapper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	/**
	 * Holds the most recently created instance; it is set in onCreate and never cleared here.
	 */
	private static WXEntryActivity me = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        me = this;
        
        api = WXAPIFactory.createWXAPI(this, SocialWeixin.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }
    
    public static WXEntryActivity getInstance(){
    	return me;
    }
    
    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    	 
    	 Log.d("onResp", "onResp..................................................");
    	
    	// Forward the share outcome to the plugin: 0 success, 1 failure, 2 cancelled
    	switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
        	SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 0, "Success");
        	break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        	SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 2, "Cancel");
        	break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        	SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 1, "Denied");
        	break;
        // Every code other than the three handled above is reported as failure with the message
        // "Error".
        default:
        	SocialWrapper.onShareResult(SocialWeixin.GetInstance(), 1, "Error");
        	break;
        }
    	
    	// Closes the activity after the result is forwarded, whichever branch ran.
    	finish();
    }
    

}
