/*
 * Static bridge between the game and the platform SDK: calls in are forwarded to
 * PlatFormOperation, and results go back out through native methods called on throwaway instances
 * of this class. Login results and the role, server and token values are kept in public static
 * fields that later steps read; for example, the server id becomes part of every order id.
 * PlatformInit must run before the other calls, since it creates the SDK object and binds the
 * plugin wrapper to the activity and its GL view.
 */
package org.galbera.platform;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.alvevik.cardgame.dj.cardgame;

public class AccessPlatform {
	public static String login_name;
	public static String nick_name;
	public static String sid;
	public static String m_ServerID;
	public static String m_RoleID;
	public static String m_accessToken;
	/**
	 * 平台初始化：初始化SDK并绑定插件的GL视图
	 */
	public static void PlatformInit(){
		PlatFormOperation.PlatFormInit();
	    PluginWrapper.init(cardgame.getInstance());
	    PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
	}
	public static void PlatformLogin(String roleid, String serverid){
		
		PlatFormOperation.PlatformLogin();	
		//调用SDK登陆
	}
	
	public static void PlatformPay(int id){
		//调用SDK支付
		PlatFormOperation.PlatformPay(id);
	}
	
	public static void PlatformDestory(){
		PlatFormOperation.PlatformDestory();

	}
	
	public static void PlatformSpecialCase(int caseID){
		PlatFormOperation.PlatformSpecialCase(caseID);
	}

	/**
	 * PlatformUserCenter and PlatformLogout are instance methods on PlatFormOperation, so a fresh
	 * object is made for each call; the SDK object it uses is static.
	 */
	public static void PlatformUserCenter()
	{
		PlatFormOperation op=new PlatFormOperation();
		op.PlatformUserCenter();
	}
	public static void PlatformLogout()
	{
		PlatFormOperation op=new PlatFormOperation();
		op.PlatformLogout();
	}
	public static void PlatformSetRoleID(String roleID)
	{
		m_RoleID = roleID;
	}
	public static void PlatformSetServerID(String serverID)
	{
		m_ServerID = serverID;
	}
	public static void PlatformSetAccessToken(String accessToken)
	{
		m_accessToken = accessToken;
	}	
	
	
	public native void PlatformLogin_CallBack(String userID, int resultCode);
	public native void PlatformPay_CallBack(String orderID);
	public native void PlatformLogout_CallBack();
	public native void SetAccountName(String accountName);
    public native void  SetNickName(String nickName);
    public native void  SetSid(String sid);
    public native void  SetLoginType(String loginType);
    public native void  SetPayWayId(int payWayID);
    public native void SetPayPrice(float price);
    public native void PlatformSpecificCallback(int caseID);
	/**
	 * Removes the four hyphens from the standard 36-character UUID text by joining the 8-4-4-4-12
	 * hex groups end to end, giving 32 hex digits.
	 */
	public static String getUUID(){
		UUID uuid = UUID.randomUUID();
		String temp =uuid.toString();
		temp = temp.substring(0, 8)+
			temp.substring(9, 13)+
			temp.substring(14, 18)+
			temp.substring(19,23)+
			temp.substring(24);
        return temp;
    }
}
