/*
 * Hosts the cocos2d-x game as an Android activity and lets the game show a web page on top of it,
 * open a link in an outside app, and drive the platform SDK through the activity's lifecycle.
 * onCreate stores the activity in a static singleton. The static entry points OpenUrlInGame,
 * CloseUrlInGame and openURL, and the platform classes, all reach the activity through
 * getInstance, so none of them may be called before onCreate has run. A shown page lives in a
 * WebView inside a vertical LinearLayout inside a full-screen FrameLayout. openWebView builds that
 * chain on the UI thread, and removeWebView or removeWebView2 takes it down, leaving both fields
 * null when no page is shown.
 */
package org.alvevik.cardgame.dj;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.downjoy.Downjoy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.galbera.platform.AccessPlatform;

public class cardgame extends Cocos2dxActivity {

	static{
		// The library is loaded when the class is first loaded, so native methods such as those
		// declared in AccessPlatform can resolve before the activity starts.
		System.loadLibrary("game");
	}

    private FrameLayout m_webLayout;
    private LinearLayout m_topLayout;
    private WebView m_webView;
    static int orderamount;
    static String orderid;

    //商户号（必填）
    static String merchantId = "YOUR_MERCHANT_ID"; 
    //游戏的应用代码（必填）
    static String appId = "YOUR_APP_ID";
    //当前游戏所在服务器的编号（必填）
    static String serverSeqNum = "1";
    //商户申请注册的应用秘钥（必填）
   static String appKey = "YOUR_APP_KEY";
   
   
    public static Downjoy downjoy;

    /**
     * Whatever message it receives, the handler tears the page down through removeWebView2 on the
     * handler's looper thread.
     */
    class MyHandler extends Handler
    {    	
    	@Override
        public void handleMessage(Message msg)  
        {
            removeWebView2();
        }
    }
    MyHandler mHandler = null;
    
    private static cardgame me = null;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken right after super.onCreate so removeWebView can hand focus back to this view when
        // the page closes; it may be null if nothing has focus yet, which removeWebView checks.
        mGameView = this.getCurrentFocus();
        // Must be set before AccessPlatform.PlatformInit and Downjoy.getInstance below, since both
        // fetch the activity through getInstance.
        me = this;

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//网页视图的容器
		m_webLayout = new FrameLayout(this);
        // The web layer covers the whole game view.
        this.addContentView(m_webLayout,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        
		AccessPlatform.PlatformInit();
		audio = (AudioManager)getSystemService(AUDIO_SERVICE);
		// This SDK object serves onResume and onPause; PlatFormOperation creates and keeps its own
		// for login, payment and destroy.
		downjoy = Downjoy.getInstance(cardgame.getInstance(), merchantId, appId, serverSeqNum, appKey);
	} 
	
    public static cardgame getInstance(){
    	return me;
    }
    
    public static void OpenUrlInGame(String url,int l, int t, int r, int b)
    {	
    	getInstance().openWebView(url,l,t,r,b);
    }

    public static void CloseUrlInGame()
    {	
    	getInstance().removeWebView();
    }
	
	/**
	 * The margins are pixel insets from each edge of the container. A page that is still open is
	 * removed first, so the fields always hold the one on screen.
	 */
	public void openWebView(final String url,final int left, final int top, final int right, final int bottom) {
        // View changes must happen on the UI thread, so the work is posted there and callers may
        // be on any thread.
        runOnUiThread(new Runnable() {
            public void run() {    
            	removeWebView2();
            	m_webView = new WebView(cardgame.getInstance());
            	
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	            // The margins shrink the full-size view inward; for example, left 20 and right 20
	            // on a 480-pixel-wide container leave a 440-pixel-wide page.
	            lp1.setMargins(left,top,right,bottom);
            	
            	m_webView.setLayoutParams(lp1);
                m_webView.getSettings().setJavaScriptEnabled(false);
                // Wide viewport together with overview mode zooms the page out to fit the view's
                // width.
                m_webView.getSettings().setUseWideViewPort(true);
                m_webView.getSettings().setLoadWithOverviewMode(true);
                // Passing true also deletes cached files on disk, so each opening fetches the page
                // afresh.
                m_webView.clearCache(true);
                m_webView.loadUrl(url);
                m_webView.requestFocus();
                m_webView.setWebViewClient(new WebViewClient(){
                		// Returning true keeps navigation inside this view: ordinary links are
                		// loaded here, while tel: links are neither loaded nor handed to any other
                		// app.
                		@Override
                		public boolean shouldOverrideUrlLoading(WebView view, String url) {
                			// 电话链接不在网页内打开
                			if (url.indexOf("tel:") < 0) {
                				view.loadUrl(url);
                			}
	                		return true;
	                	}
                });
                m_topLayout = new LinearLayout(cardgame.getInstance());
                m_topLayout .setOrientation(LinearLayout.VERTICAL);
                m_topLayout .addView(m_webView);
                m_webLayout.addView(m_topLayout );
            }

        });
    }
    
    public void removeWebView(){
        // Same teardown as removeWebView2, but posted to the UI thread, and it ends by giving
        // focus back to the game view so key input reaches the game again.
        runOnUiThread(new Runnable() {
            public void run() {
                // Each step is null-guarded, so when no page is open this only refocuses the game
                // view.
                if (m_topLayout != null && m_webView != null) {
                    m_topLayout.removeView(m_webView);
                    m_webView.destroy();
                    m_webView = null;
                }
                if (m_topLayout != null && m_webLayout != null) {
                    m_webLayout.removeView(m_topLayout);
                    m_topLayout.destroyDrawingCache();
                    m_topLayout=null;
                }
                
                
                if(mGameView != null)
                {
                	mGameView .requestFocus();
                }                         
            }

        });
    }

    
    /**
     * Runs directly on the calling thread, so it must be called on the UI thread, as openWebView
     * does from inside its posted runnable.
     */
    public void removeWebView2(){
                if (m_topLayout != null && m_webView != null) {
                    m_topLayout.removeView(m_webView);
                    m_webView.destroy();
                    m_webView = null;
                }
                if (m_topLayout != null && m_webLayout != null) {
                    m_webLayout.removeView(m_topLayout);
                    m_topLayout.destroyDrawingCache();
                    m_topLayout=null;
                }
                mHandler= null;
              }
    
    AudioManager audio = null;
    View mGameView = null;
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Volume keys are consumed here and change the music stream, showing the volume bar and
		// playing a sound; every other key goes to the base activity's handler.
		boolean result = true;
		
		switch(keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		
		return result;
	}

	 @Override
	 protected void onResume() {
       super.onResume();
       // Guarded because downjoy is only assigned at the end of onCreate; resume passes the SDK
       // this activity.
       if(downjoy != null) {
           downjoy.resume(cardgame.getInstance());
       }
   }

   @Override
   protected void onPause() {
       super.onPause();
       if (downjoy != null) {
           downjoy.pause();
       }
   }


	
	/**
	 * Asks the system for any app that can view the URI; startActivity throws
	 * ActivityNotFoundException if none can, and me must already be set by onCreate.
	 */
	public static void openURL(String url)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);	
		i.setData(Uri.parse(url));
		me.startActivity(i);
	}
	
	protected void onDestroy()
	{
	 System.out.println("============onDestroy=============");
	 // Platform teardown runs before super.onDestroy, while the activity still exists.
	 AccessPlatform.PlatformDestory();

 	 super.onDestroy();
	}
}
