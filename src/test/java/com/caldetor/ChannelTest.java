/*
 * Checks Channel's name lookup and its adapter class names, with no Android runtime needed.
 */
package com.caldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ChannelTest {
    @Test
    public void fromStringMatchesAnyCaseAndThrowsOnUnknownText() {
        assertEquals(Channel.GAD, Channel.fromString("GAD"));
        // Lower case matches too.
        assertEquals(Channel.CP, Channel.fromString("cp"));
        // fail throws AssertionError, which the catch below does not swallow, so a lookup that
        // returns makes the test fail.
        for (String text : new String[] {"admob", null}) {
            try {
                Channel.fromString(text);
                fail("no channel for " + text);
            } catch (IllegalArgumentException expected) {
                // unknown text throws
            }
        }
    }

    @Test
    public void formatsWithoutAnAdapterGiveEmptyName() {
        assertEquals(Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MATRIX, Channel.CP.getNativeClassName());
        assertEquals(Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_AD_MATRIX, Channel.GAD.getBannerClassName());
        // A channel without an adapter for a format gives an empty name, not null.
        assertEquals("", Channel.CP.getBannerClassName());
        assertEquals("", Channel.DFP.getNativeManagerClassName());
        assertEquals("", Channel.GAD.getAppwallClassName());
    }
}
