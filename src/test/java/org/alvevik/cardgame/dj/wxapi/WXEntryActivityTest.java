/*
 * Creates WXEntryActivity once for each WeChat error code, with the code carried in the intent's
 * WXAPIFactory.EXTRA_ERR_CODE. Each round checks the share result logged under "game" and that the
 * activity finishes during create. Codes 0, -2 and -4 give 0 Success, 2 Cancel and 1 Denied, and
 * -1, which BaseResp.ErrCode does not name, gives 1 Error.
 */
package org.alvevik.cardgame.dj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.plugin.SocialWeixin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void shareResultGoesToThePluginAndTheScreenCloses() {
        int[] replies = {0, -2, -4, -1};
        String[] results = {"0, Success", "2, Cancel", "1, Denied", "1, Error"};
        for (int i = 0; i < replies.length; i++) {
            // Cleared each round so that get(0) is this activity's line and not the previous
            // round's.
            ShadowLog.clear();
            Intent reply = new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, replies[i]);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).create().get();
            assertEquals("onShareResult[" + SocialWeixin.GetInstance() + ", " + results[i] + "]",
                    ShadowLog.getLogsForTag("game").get(0).msg);
            assertTrue(entry.isFinishing());
        }
    }
}
