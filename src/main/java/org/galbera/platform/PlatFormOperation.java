/*
 * Drives the Downjoy SDK for login, payment, member center, logout and teardown, holding one
 * static SDK object that PlatFormInit creates. Each operation opens an SDK dialog and returns at
 * once. Results arrive later in CallbackListener methods, which copy values into AccessPlatform's
 * static fields and report them through AccessPlatform's native methods. Payment state sits in
 * static fields that the success callback reads when it fires. Once PlatformDestory or special
 * case 1 has cleared the SDK object, PlatFormInit must run again before login, payment, member
 * center or logout.
 */
package org.galbera.platform;

import android.os.Bundle;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;
import com.downjoy.util.Util;

import org.alvevik.cardgame.dj.cardgame;

public class PlatFormOperation { 
   //商户号（必填）
   static String merchantId = "YOUR_MERCHANT_ID"; 
   //游戏的应用代码（必填）
   static String appId = "YOUR_APP_ID";
   //当前游戏所在服务器的编号（必填）
   static String serverSeqNum = "1";
   //商户申请注册的应用秘钥（必填）
  static String appKey = "YOUR_APP_KEY";
    
   public static Downjoy downjoy;
    
    public static void PlatFormInit(){
    	AccessPlatform mAccessPlatForm = new AccessPlatform();
    	  // The login type is set on the native side before the SDK object exists;
    	  // cardgame.getInstance must already return the activity here.
    	  mAccessPlatForm.SetLoginType("downjoy");
    	  downjoy = Downjoy.getInstance(cardgame.getInstance(), merchantId, appId, serverSeqNum, appKey);
    }
    
    public static void PlatformLogin(){
      	
 	  downjoy.showDownjoyIconAfterLogined(true);
       downjoy.setInitLocation(7);
 	  downjoy.openLoginDialog(cardgame.getInstance(),new CallbackListener() {
       	
            @Override
            public void onLoginSuccess(Bundle values) {
                // The bundle values are first stored in AccessPlatform's static fields, then the
                // same values are passed to native code ahead of the login result call.
                String mid = values.getString("dj_mid");
                String username = values.getString("dj_username");
                String nickname = values.getString("dj_nickname");
                AccessPlatform.login_name = username;
                AccessPlatform.nick_name = nickname;
                AccessPlatform.sid = mid;
                  
                AccessPlatform mAccessPlatForm = new AccessPlatform();
                mAccessPlatForm.SetAccountName(AccessPlatform.login_name);
                mAccessPlatForm.SetNickName(AccessPlatform.nick_name);
                mAccessPlatForm.SetSid(AccessPlatform.sid);
                mAccessPlatForm.PlatformLogin_CallBack("",5);
            }
            
            @Override
            public void onLoginError(DownjoyError error) {
                // A failure only shows an alert to the player, and no native callback is made.
                int errorCode = error.getMErrorCode();
                String errorMsg = error.getMErrorMessage();
                Util.alert(cardgame.getInstance(), "onLoginError:" + errorCode + "|" + errorMsg);
            }
            
            @Override
            public void onError(java.lang.Error error) {
                String errorMsg = error.getMessage();
                Util.alert(cardgame.getInstance(), "onError:" + errorMsg);
            }
        });
 		 
     }
    
    static int orderamount;
    static String orderid;
    /** 充值流程  **/
     public static void PlatformPay(int amount){
 		
    	 // Only these six amounts are accepted; any other value, such as 50, becomes 6 before the
    	 // order is opened.
    	 if(amount==6||amount==30||amount==68||amount==128||amount==328||amount==648)
    	 {
    		 orderamount = amount;
    	 }
    	 else
    	 {
    		 orderamount=6;
    	 }
    	 // The order id is 32 hex digits, a hyphen and the server id; if PlatformSetServerID was
    	 // never called, the text "null" is appended instead.
    	 orderid = AccessPlatform.getUUID()+"-"+AccessPlatform.m_ServerID;
    	 String paymentDesc="三国VS战国"+orderamount+"元道具";
    	 
    	 downjoy.openPaymentDialog(cardgame.getInstance(), orderamount, paymentDesc, orderid, new CallbackListener() {
             
             @Override
             public void onPaymentSuccess(String orderNo) {
         	      AccessPlatform mAccessPlatForm = new AccessPlatform();
                  // The static fields are read when the callback fires, so they hold the values
                  // from the most recent PlatformPay call.
                  mAccessPlatForm.SetPayPrice(orderamount);
                  int pay_type = 0;
                  mAccessPlatForm.SetPayWayId(pay_type);
                  mAccessPlatForm.PlatformPay_CallBack(orderid);
             }
             // A payment error ends silently, with no native callback.
             @Override
             public void onPaymentError(DownjoyError error, String orderNo) {
             }
             @Override public void onError(java.lang.Error error) {
             }
         });
 	
 	
     }
 	
     public static void PlatformDestory(){
 		
     	
    	 // Null-guarded and cleared afterwards, so a second call does nothing.
    	 if(downjoy != null) {
    		 downjoy.destroy();
    		 downjoy=null;
    	 }
    	 
     }
     
     public static void PlatformSpecialCase(int caseID){
  		// Only case 1 acts: it starts a logout and then destroys the SDK object at once, without
  		// waiting for the logout result.
  		if ( caseID == 1 )
  		{
  			downjoy.logout(cardgame.getInstance(), new CallbackListener() {
      	        @Override
    	        public void onLogoutSuccess() {
    	        }
    	        @Override
    	        public void onLogoutError(DownjoyError error) {
    	        }
    	        @Override
    	        public void onError(java.lang.Error  error) {
    	       
    	        }
    	    }); 
  			if(downjoy != null) {
  	    		 downjoy.destroy();
  	    		 downjoy=null;
  	    	 }
  		}
  	}

     
     public void PlatformUserCenter()
     {
    	 downjoy.openMemberCenterDialog(cardgame.getInstance(), new CallbackListener() {
             @Override
             public void onMemberCenterBack() { 
                 super.onMemberCenterBack();
             }
             @Override
             public void onMemberCenterError(DownjoyError error) { 
             }
             @Override
             public void onError(java.lang.Error error) {
             }
         });
     }
     
     /**
      * Only success is handled, and it tells native code through PlatformLogout_CallBack.
      */
     public void PlatformLogout(){
    	 downjoy.logout(cardgame.getInstance(), new CallbackListener() {
    	        @Override
    	        public void onLogoutSuccess() {
    	        	AccessPlatform mAccessPlatForm = new AccessPlatform();
    	        	mAccessPlatForm.PlatformLogout_CallBack();
    	        }
    	 });
     }

}
