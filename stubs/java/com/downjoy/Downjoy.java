package com.downjoy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the Downjoy sign-in and billing SDK, which no registry serves: there is no service
 * behind it. Each call is logged under the tag "Downjoy" with its arguments and answered as the
 * service would: login fails until an account is named with signIn, and payments stay unpaid
 * unless a test's own call of setPaid says otherwise.
 */
public class Downjoy {
    private static Downjoy instance;
    private static Bundle account;
    private static boolean paid;
    private static int orders;

    public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum, String appKey) {
        if (instance == null) {
            instance = new Downjoy();
            log("getInstance", merchantId, appId, serverSeqNum, appKey);
        }
        return instance;
    }

    /** The account that the login dialog then signs in with; a null mid signs none in. */
    public static void signIn(String mid, String username, String nickname) {
        account = null;
        if (mid != null) {
            account = new Bundle();
            account.putString("dj_mid", mid);
            account.putString("dj_username", username);
            account.putString("dj_nickname", nickname);
        }
    }

    /** For a test's own call only: whether the payment dialog is paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void log(String call, Object... args) {
        Log.d("Downjoy", call + Arrays.asList(args));
    }

    public void destroy() {
        log("destroy");
        if (instance == this) {
            instance = null;
        }
    }

    public void resume(Context context) {
        log("resume");
    }

    public void pause() {
        log("pause");
    }

    public void showDownjoyIconAfterLogined(boolean show) {
        log("showDownjoyIconAfterLogined", show);
    }

    public void setInitLocation(int location) {
        log("setInitLocation", location);
    }

    public void openLoginDialog(Context context, CallbackListener listener) {
        log("openLoginDialog");
        if (account == null) {
            listener.onLoginError(new DownjoyError(100, "no account signed in"));
        } else {
            listener.onLoginSuccess(new Bundle(account));
        }
    }

    public void openPaymentDialog(Context context, int amount, String desc, String orderId, CallbackListener listener) {
        log("openPaymentDialog", amount, desc, orderId);
        if (paid) {
            listener.onPaymentSuccess(String.valueOf(++orders));
        } else {
            listener.onPaymentError(new DownjoyError(200, "unpaid"), orderId);
        }
    }

    public void openMemberCenterDialog(Context context, CallbackListener listener) {
        log("openMemberCenterDialog");
        listener.onMemberCenterBack();
    }

    public void logout(Context context, CallbackListener listener) {
        log("logout");
        listener.onLogoutSuccess();
    }
}
