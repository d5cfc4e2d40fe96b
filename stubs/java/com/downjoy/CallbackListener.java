package com.downjoy;

import android.os.Bundle;

/** Stand-in for the Downjoy SDK's callback: each answer does nothing until it is overridden. */
public class CallbackListener {
    public void onLoginSuccess(Bundle values) {
    }

    public void onLoginError(DownjoyError error) {
    }

    public void onError(Error error) {
    }

    public void onPaymentSuccess(String orderNo) {
    }

    public void onPaymentError(DownjoyError error, String orderNo) {
    }

    public void onLogoutSuccess() {
    }

    public void onLogoutError(DownjoyError error) {
    }

    public void onMemberCenterBack() {
    }

    public void onMemberCenterError(DownjoyError error) {
    }
}
