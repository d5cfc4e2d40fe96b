package org.galbera.game;

import android.util.Log;

import java.util.Arrays;

import org.galbera.platform.AccessPlatform;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game library "game" (C++, not part of this project): a Robolectric
 * shadow that takes AccessPlatform's natives and logs each call with its arguments under the tag
 * "game", in the order they come.
 */
@Implements(AccessPlatform.class)
public class GameLibrary {
    private static void log(String call, Object... args) {
        Log.d("game", call + Arrays.asList(args));
    }

    @Implementation
    public void PlatformLogin_CallBack(String userID, int resultCode) {
        log("PlatformLogin_CallBack", userID, resultCode);
    }

    @Implementation
    public void PlatformPay_CallBack(String orderID) {
        log("PlatformPay_CallBack", orderID);
    }

    @Implementation
    public void PlatformLogout_CallBack() {
        log("PlatformLogout_CallBack");
    }

    @Implementation
    public void SetAccountName(String accountName) {
        log("SetAccountName", accountName);
    }

    @Implementation
    public void SetNickName(String nickName) {
        log("SetNickName", nickName);
    }

    @Implementation
    public void SetSid(String sid) {
        log("SetSid", sid);
    }

    @Implementation
    public void SetLoginType(String loginType) {
        log("SetLoginType", loginType);
    }

    @Implementation
    public void SetPayWayId(int payWayID) {
        log("SetPayWayId", payWayID);
    }

    @Implementation
    public void SetPayPrice(float price) {
        log("SetPayPrice", price);
    }

    @Implementation
    public void PlatformSpecificCallback(int caseID) {
        log("PlatformSpecificCallback", caseID);
    }
}
