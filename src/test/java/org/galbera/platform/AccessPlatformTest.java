/*
 * Robolectric tests of the static AccessPlatform calls the native game makes: login, payment, user
 * centre, the special case and logout. Each test runs against a launched game activity. It drives
 * Downjoy by naming an account or marking payments paid, then compares the calls logged under
 * "Downjoy" and, for the natives, under "game".
 */
package org.galbera.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.alvevik.cardgame.dj.cardgameTest.log;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.List;

import com.downjoy.Downjoy;

import org.alvevik.cardgame.dj.cardgame;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccessPlatformTest {
    private ActivityController<cardgame> controller;

    @Before
    public void start() {
        // Downjoy keeps the account and the paid flag in static fields, so they are reset here;
        // otherwise one test's sign-in or payment would carry into the next.
        Downjoy.signIn(null, null, null);
        Downjoy.setPaid(false);
        controller = Robolectric.buildActivity(cardgame.class).setup();
        // Drops the launch lines so that each test sees only its own calls.
        ShadowLog.clear();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    @Test
    public void loginHandsTheAccountToNative() {
        Downjoy.signIn("42", "ann", "Annie");
        AccessPlatform.PlatformLogin("role", "1");
        // The account reaches the natives in this order: the name, the nickname, then the mid as
        // the sid. After these comes the callback, which gets an empty user ID and code 5.
        assertEquals("[SetAccountName[ann], SetNickName[Annie], SetSid[42], PlatformLogin_CallBack[, 5]]",
                log("game").toString());
    }

    @Test
    public void loginErrorOnlyAlerts() {
        AccessPlatform.PlatformLogin("role", "1");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // With no account signed in, the error is shown in an alert as "onLoginError:", the code,
        // "|" and the message, and nothing reaches the natives.
        assertEquals("onLoginError:100|no account signed in", shadowOf(alert).getMessage().toString());
        assertEquals(0, log("game").size());
    }

    @Test
    public void paymentChargesTheGivenAmountsAndReportsWhenPaid() {
        // The server ID set here comes back as the order ID's suffix, after 32 lowercase hex
        // digits and a dash, as in "...-9".
        AccessPlatform.PlatformSetServerID("9");
        Downjoy.setPaid(true);
        AccessPlatform.PlatformPay(68);
        List<String> game = log("game");
        assertEquals("[SetPayPrice[68.0], SetPayWayId[0]]", game.subList(0, 2).toString());
        assertTrue(game.get(2), game.get(2).matches("PlatformPay_CallBack\\[[0-9a-f]{32}-9]"));
        assertTrue(log("Downjoy").get(0).startsWith("openPaymentDialog[68, "));

        ShadowLog.clear();
        // An amount of 7 is not charged as given: the dialog opens for 6 and SetPayPrice gets 6.0.
        // The 68 above, by contrast, went through unchanged.
        AccessPlatform.PlatformPay(7);
        assertTrue(log("Downjoy").get(0).startsWith("openPaymentDialog[6, "));
        assertEquals("SetPayPrice[6.0]", log("game").get(0));

        ShadowLog.clear();
        Downjoy.setPaid(false);
        // An unpaid payment makes no native call at all.
        AccessPlatform.PlatformPay(128);
        assertEquals(0, log("game").size());
    }

    @Test
    public void userCentreOpens() {
        AccessPlatform.PlatformUserCenter();
        assertEquals("[openMemberCenterDialog[]]", log("Downjoy").toString());
    }

    @Test
    public void specialCaseOneLogsOutAndReleases() {
        // Case 2 leaves the SDK alone. Case 1 logs out, then destroys, and leaves
        // PlatFormOperation.downjoy null.
        AccessPlatform.PlatformSpecialCase(2);
        assertEquals(0, log("Downjoy").size());
        AccessPlatform.PlatformSpecialCase(1);
        assertEquals("[logout[], destroy[]]", log("Downjoy").toString());
        assertNull(PlatFormOperation.downjoy);
    }

    @Test
    public void logoutReachesTheSdkAndNative() {
        Downjoy.signIn("42", "ann", "Annie");
        // Logs in first so that the logout starts from a signed-in state.
        AccessPlatform.PlatformLogin("role", "1");
        ShadowLog.clear();
        AccessPlatform.PlatformLogout();
        assertEquals("[logout[]]", log("Downjoy").toString());
        assertEquals("[PlatformLogout_CallBack[]]", log("game").toString());
        // Unlike the special case, logout keeps the SDK instance.
        assertTrue(PlatFormOperation.downjoy != null);
    }
}
