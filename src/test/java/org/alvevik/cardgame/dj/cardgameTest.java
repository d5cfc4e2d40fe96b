/*
 * Robolectric tests of the game activity, each run against a fresh activity that start launches
 * from the app's launcher intent and stop destroys. They check what launch sets up, and that pages
 * opened through GameUrl go into the web layer, the second child of the content frame, and leave
 * it again on close. They also check that outside links start a view intent, that volume keys step
 * the music stream, that lifecycle calls reach Downjoy in order, and where crash logs are written.
 * Checks on the SDK and on the natives read their logged calls through log, which
 * AccessPlatformTest also uses.
 */
package org.alvevik.cardgame.dj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.downjoy.Downjoy;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.galbera.platform.AccessPlatform;
import org.galbera.platform.GameUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class cardgameTest {
    /**
     * Kept so that tests can drive later lifecycle steps and so that stop destroys the same
     * activity.
     */
    private ActivityController<cardgame> controller;
    private cardgame game;

    @Before
    public void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.alvevik.cardgame.dj");
        controller = Robolectric.buildActivity(cardgame.class, launcher).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        // lifecycleReachesTheSdk destroys the activity itself, so a second destroy is skipped
        // here.
        if (!game.isDestroyed()) {
            controller.destroy();
        }
    }

    /**
     * Returns only the messages logged under exactly this tag, in the order they were logged. A
     * test can then compare the whole sequence as one string, such as "[pause[], resume[]]".
     */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private FrameLayout webLayer() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Cocos2dxActivity sets the game view as the content, so it is child 0, and the layer the
        // game adds for pages is child 1. Every page test reaches that layer through here.
        return (FrameLayout) content.getChildAt(1);
    }

    @Test
    public void launcherStartsTheGameAndThePlatform() {
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // -1 is MATCH_PARENT, so the web layer covers the whole screen in both directions.
        assertEquals(-1, webLayer().getLayoutParams().width);
        assertEquals(-1, webLayer().getLayoutParams().height);
        // Launch makes exactly one native call, which chooses the login type.
        assertEquals("[SetLoginType[downjoy]]", log("game").toString());
        assertTrue(log("Downjoy").get(0).startsWith("getInstance["));
        assertSame(game, PluginWrapper.context);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), PluginWrapper.glSurfaceView);
        // Downjoy.getInstance builds an instance only while none exists, so calling it with nulls
        // returns the one made at launch. The check therefore shows that cardgame.downjoy holds
        // that same object.
        assertSame(Downjoy.getInstance(null, null, null, null, null), cardgame.downjoy);
        assertNotNull(game.audio);
    }

    @Test
    public void pageOpensWithMarginsAndKeepsLinksInside() {
        // The four numbers are the page's left, top, right and bottom margins inside a vertical
        // LinearLayout, in the order the check below reads them.
        GameUrl.OpenUrlInGame("http://example.org/a", 1, 2, 3, 4);
        LinearLayout layout = (LinearLayout) webLayer().getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
        WebView page = (WebView) layout.getChildAt(0);
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams) page.getLayoutParams();
        assertEquals("1 2 3 4", margins.leftMargin + " " + margins.topMargin + " " + margins.rightMargin + " " + margins.bottomMargin);
        assertEquals("http://example.org/a", shadowOf(page).getLastLoadedUrl());

        // An http link followed from the page is claimed (true) and loaded into the same WebView.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://example.org/b"));
        assertEquals("http://example.org/b", shadowOf(page).getLastLoadedUrl());
        // A tel: link is also claimed (true) but is not loaded, so the last URL stays the http one
        // from before.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:123"));
        assertEquals("http://example.org/b", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void closingRemovesThePageAndGivesFocusBack() {
        // Closing when no page is open is allowed and leaves the layer empty.
        GameUrl.CloseUrlInGame();
        assertEquals(0, webLayer().getChildCount());

        GameUrl.OpenUrlInGame("http://example.org/a", 0, 0, 0, 0);
        WebView page = (WebView) ((ViewGroup) webLayer().getChildAt(0)).getChildAt(0);
        GameUrl.CloseUrlInGame();
        assertEquals(0, webLayer().getChildCount());
        assertTrue(shadowOf(page).wasDestroyCalled());
        // After the close, the game view holds focus again.
        assertTrue(Cocos2dxGLSurfaceView.getInstance().hasFocus());

        // The activity's own static OpenUrlInGame and its removeWebView2 open and close pages in
        // the same layer that GameUrl uses.
        cardgame.OpenUrlInGame("http://example.org/a", 0, 0, 0, 0);
        game.removeWebView2();
        assertEquals(0, webLayer().getChildCount());
    }

    @Test
    public void outsideLinkStartsAView() {
        GameUrl.openURL("http://example.org/");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.org/", started.getDataString());
    }

    @Test
    public void volumeKeysMoveTheMusicStream() {
        AudioManager audio = (AudioManager) game.getSystemService(AudioManager.class);
        // Starting from 5, one up gives 6 and two downs give 4, so each key press moves the music
        // stream by exactly one step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Volume keys are passed with a null event, so the handler must decide from the key code
        // alone.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null));
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Any other key returns false, and the volume stays where it was.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Clears the launch-time lines so that only this test's calls are compared.
        ShadowLog.clear();
        controller.pause().resume();
        // stop adds no Downjoy line, and the expected list holds only one destroy. So
        // PlatformDestory, called after the activity's own destroy, must log nothing more.
        controller.pause().stop().destroy();
        AccessPlatform.PlatformDestory();
        assertEquals("[pause[], resume[], pause[], destroy[]]", log("Downjoy").toString());
    }

    @Test
    public void crashLogIsWrittenWhenStorageIsMounted() throws Exception {
        File dir = new File("/mnt/sdcard/sgsdp/");
        // The writes below expect MEDIA_MOUNTED; the unmounted case is checked at the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // The written file's name is "crash-", then digits and dashes, then ".log". Its text
            // holds a stack trace that passes through GameUrl.onNativeCrashed.
            GameUrl.onNativeCrashed();
            File[] written = dir.listFiles();
            assertEquals(1, written.length);
            assertTrue(written[0].getName().matches("crash-[-0-9]+\\.log"));
            assertTrue(new String(Files.readAllBytes(written[0].toPath())).contains("GameUrl.onNativeCrashed"));
            written[0].delete();

            // saveCatchInfo2File returns the bare name of the file it created under the directory,
            // and that file holds exactly the text it was given.
            String name = GameUrl.saveCatchInfo2File("trace");
            assertEquals("trace", new String(Files.readAllBytes(new File(dir, name).toPath())));
            new File(dir, name).delete();
            dir.delete();

            // A plain file sitting where the directory should be makes the save return null
            // instead of a name.
            assertTrue(dir.createNewFile());
            assertNull(GameUrl.saveCatchInfo2File("trace"));
            dir.delete();

            // With storage unmounted, the save still returns a name, but the directory is never
            // created.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            assertNotNull(GameUrl.saveCatchInfo2File("trace"));
            assertFalse(dir.exists());
        } finally {
            dir.delete();
            dir.getParentFile().delete();
        }
    }
}
