/*
 * Builds the game activity from the launch intent that the package manager resolves for the app's
 * own package, and lets the main looper run its queued work. It then prints the started component,
 * whether FLAG_KEEP_SCREEN_ON is set on the window, and each direct child of the content frame
 * with its layout size and focus. Last come the log lines tagged "game" or "Downjoy". Nothing is
 * asserted; the output is for a reader to inspect.
 */
package org.alvevik.cardgame.dj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the game from the manifest's launcher, as Android would, and shows what came up. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.alvevik.cardgame.dj");
        // setup() drives create, start, post-create, resume and making visible in that order, as a
        // real launch would.
        cardgame game = Robolectric.buildActivity(cardgame.class, launcher).setup().get();
        // Runs the work that start-up posted to the main thread, so its views and log lines exist
        // before anything is printed.
        shadowOf(game.getMainLooper()).idle();
        System.out.println("started: " + game.getComponentName().flattenToShortString());
        System.out.println("screen kept on: " + ((game.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0));
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // Sizes print as the raw layout constants, so a view that fills its parent shows as
            // -1x-1 and one sized to its content as -2x-2.
            System.out.println("view: " + view.getClass().getName() + " " + view.getLayoutParams().width
                    + "x" + view.getLayoutParams().height + (view.hasFocus() ? " focused" : ""));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Lines under any other tag, the framework's own included, are skipped.
            if (item.tag.equals("game") || item.tag.equals("Downjoy")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
