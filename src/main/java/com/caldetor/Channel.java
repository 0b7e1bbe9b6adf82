/*
 * Lists the supported ad networks and maps each one to the fully qualified names of its
 * implementation classes for each ad format, so callers can load those classes by reflection.
 * fromString turns a configured text such as "GAD" or "gad" into a constant. Each getter looks the
 * constant up in its per-format map and returns an empty string when that network has no class for
 * the format, so callers must treat "" as unsupported rather than expect null.
 */
package com.caldetor;

import java.util.HashMap;
import java.util.Map;

public enum Channel {
    FAN("fan"), GAD("gad"), DFP("dfp"), CP("cp");

    private String name;

    Channel(String name) {
        this.name = name;
    }

    /**
     * Matching ignores case; text that matches no name, null included, throws
     * IllegalArgumentException instead of returning null.
     */
    public static Channel fromString(String text) {
        for (Channel channel : Channel.values()) {
            if (channel.getName().equalsIgnoreCase(text)) {
                return channel;
            }
        }
        throw new IllegalArgumentException("No constant with text " + text + " found!");
    }

    /**
     * Enum constants are created before these static maps, so the constructor must not read them;
     * they are read only from the getters.
     */
    private static final Map<Channel, String> interstitialClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_AD_MATRIX);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_AD_MATRIX);
            put(Channel.DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_AD_MATRIX);
            put(Channel.CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_AD_MATRIX);
        }
    };

    private static final Map<Channel, String> interstitialOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_OPTIONS);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_OPTIONS);
            put(Channel.DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_OPTIONS);
            put(Channel.CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_OPTIONS);
        }
    };

    /**
     * Only FAN and GAD have banner classes, so DFP.getBannerClassName() and
     * CP.getBannerClassName() both return "".
     */
    private static final Map<Channel, String> bannerClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_AD_MATRIX);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_AD_MATRIX);
        }
    };

    private static final Map<Channel, String> bannerOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_OPTIONS);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_OPTIONS);
        }
    };

    private static final Map<Channel, String> nativeClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MATRIX);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MATRIX);
            put(Channel.DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MATRIX);
            put(Channel.CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MATRIX);
        }
    };

    private static final Map<Channel, String> nativeOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_OPTIONS);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_OPTIONS);
            put(Channel.DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_OPTIONS);
            put(Channel.CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_OPTIONS);
        }
    };

    /**
     * Native-manager formats exist only for FAN and GAD; the other two channels get "".
     */
    private static final Map<Channel, String> nativeManagerClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_AD_MATRIX);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_AD_MATRIX);
        }
    };

    private static final Map<Channel, String> nativeManagerOptionsClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_OPTIONS);
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_OPTIONS);
        }
    };

    /**
     * Both appwall maps are empty, so the appwall getters return "" for every channel.
     */
    private static final Map<Channel, String> appwallClassNameMap = new HashMap<Channel, String>() {};

    private static final Map<Channel, String> appwallOptionsClassNameMap = new HashMap<Channel, String>() {};

    /**
     * Ad mappers exist for all four channels.
     */
    private static final Map<Channel, String> adMapperClassNameMap = new HashMap<Channel, String>() {
        {
            put(Channel.GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MAPPER);
            put(Channel.FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MAPPER);
            put(Channel.DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MAPPER);
            put(Channel.CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MAPPER);
        }
    };

    public String getName() {
        return name;
    }

    public String getInterstitialClassName() {
        // containsKey guards the lookup so a missing channel yields "" rather than null; for
        // example GAD gives the AdMob interstitial class name and any unmapped channel gives "".
        return interstitialClassNameMap.containsKey(this) ? interstitialClassNameMap.get(this) : "";
    }

    public String getInterstitialOptionsClassName() {
        return interstitialOptionsClassNameMap.containsKey(this) ? interstitialOptionsClassNameMap.get(this) : "";
    }

    public String getBannerClassName() {
        return bannerClassNameMap.containsKey(this) ? bannerClassNameMap.get(this) : "";
    }

    public String getBannerOptionsClassName() {
        return bannerOptionsClassNameMap.containsKey(this) ? bannerOptionsClassNameMap.get(this) : "";
    }

    public String getNativeClassName() {
        return nativeClassNameMap.containsKey(this) ? nativeClassNameMap.get(this) : "";
    }

    public String getNativeOptionsClassName() {
        return nativeOptionsClassNameMap.containsKey(this) ? nativeOptionsClassNameMap.get(this) : "";
    }

    public String getNativeManagerClassName() {
        return nativeManagerClassNameMap.containsKey(this) ? nativeManagerClassNameMap.get(this) : "";
    }

    public String getNativeManagerOptionsClassName() {
        return nativeManagerOptionsClassNameMap.containsKey(this) ? nativeManagerOptionsClassNameMap.get(this) : "";
    }

    public String getAppwallClassName() {
        return appwallClassNameMap.containsKey(this) ? appwallClassNameMap.get(this) : "";
    }

    public String getAppwallOptionClassName() {
        return appwallOptionsClassNameMap.containsKey(this) ? appwallOptionsClassNameMap.get(this) : "";
    }

    public String getAdMapperClassName() {
        return adMapperClassNameMap.containsKey(this) ? adMapperClassNameMap.get(this) : "";
    }
}
