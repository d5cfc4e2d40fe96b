package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's factory, with no WeChat behind it: the API it makes reads the
 * reply's error code from the intent's EXTRA_ERR_CODE and hands it to the handler's onResp.
 */
public class WXAPIFactory {
    public static final String EXTRA_ERR_CODE = "wx_err_code";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                // This stub only ever calls onResp, whereas the WeChat SDK's handleIntent also
                // passes requests from WeChat to onReq.
                handler.onResp(resp);
                return true;
            }
        };
    }
}
