/*
 * Checks AdMatrix start-up and AdMatrixLogger under Robolectric, which creates the app's
 * MainApplication, so each test starts after its onCreate has run. The tests cover three things:
 * later initialize calls keep the first options, log lines reach logcat and the analytics tag, and
 * stack traces print only while AdMatrix is set up with the logger on.
 */
package com.caldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.caldetor.options.AdMatrixOptions;
import com.fennomex.camera.lite.UrlImageLoader;
import com.ralridex.CrossPromotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMatrixTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartHandsTheImageLoaderToCpAndKeepsTheFirstOptions() {
        // Set by MainApplication.onCreate through the CP channel, so the loader given in the
        // options reached CrossPromotion.
        assertTrue(CrossPromotion.get().getImageLoader() instanceof UrlImageLoader);
        AdMatrixOptions first = AdMatrix.getInstance().getOptions();
        AdMatrix.initialize(app, new AdMatrixOptions());
        assertSame(first, AdMatrix.getInstance().getOptions());
        // AdMatrix refuses an Activity as its context.
        assertThrows(RuntimeException.class, () -> new AdMatrix(Robolectric.buildActivity(Activity.class).get(), first));
    }

    @Test
    public void logWritesLogcatAndAnalyticsEvents() {
        AdMatrixLogger logger = AdMatrixLogger.getInstance(app);
        logger.log("load", "fail");
        assertEquals("load | fail", last(ShadowLog.getLogsForTag("AdMatrixLogger")));
        // Analytics events are read back from logcat under the FirebaseAnalytics tag.
        String event = last(ShadowLog.getLogsForTag("FirebaseAnalytics"));
        assertTrue(event, event.startsWith("load ") && event.contains("message=fail")
                && event.contains("time_long=") && event.contains("time_string="));

        // The five-argument form sends an ads event whose type, channel, name, event and id keys
        // carry the arguments.
        logger.log(Constant.INTERSTITIAL, Channel.CP.getName(), "inter_home", "click", "7");
        event = last(ShadowLog.getLogsForTag("FirebaseAnalytics"));
        assertTrue(event, event.startsWith("ads ") && event.contains("type=it") && event.contains("channel=cp")
                && event.contains("name=inter_home") && event.contains("event=click") && event.contains("id=7"));
    }

    @Test
    public void exceptionsPrintOnlyWithTheLoggerOn() throws Exception {
        PrintStream systemErr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // System.err is captured to see which exceptions print their stack trace; the finally
        // block restores it even when a call throws.
        System.setErr(new PrintStream(err, true));
        try {
            // Printed, since the options MainApplication passed have the logger on in this build.
            AdMatrixLogger.getInstance(app).log(new Exception("logger on"));
            Field instance = AdMatrix.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // Clearing the private static instance by reflection leaves AdMatrix uninitialized,
            // and then nothing prints.
            instance.set(null, null);
            AdMatrixLogger.getInstance(app).log(new Exception("not initialized"));
            // New options have isEnableLogger false, and because the instance was cleared, this
            // call takes effect.
            AdMatrix.initialize(app, new AdMatrixOptions());
            AdMatrixLogger.getInstance(app).log(new Exception("logger off"));
        } finally {
            System.setErr(systemErr);
        }
        assertTrue(err.toString().contains("logger on"));
        assertFalse(err.toString().contains("not initialized"));
        assertFalse(err.toString().contains("logger off"));
    }

    private static String last(List<ShadowLog.LogItem> items) {
        // Takes the newest entry; an empty list throws.
        return items.get(items.size() - 1).msg;
    }
}
