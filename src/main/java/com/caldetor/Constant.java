/*
 * Shared string constants: short codes for each ad format, the Firebase event name used for ad
 * events, and the fully qualified names of channel classes that Channel and AdMatrix load by
 * reflection. The class-name strings are never checked by the compiler, so moving or renaming a
 * channel class without updating its string here makes the lookup fail only at run time, where the
 * callers catch and print the error.
 */
package com.caldetor;

public class Constant {
    /**
     * Short codes for ad formats; NativeAd builds its UTM medium with the same "nt" prefix, as
     * "nt_" followed by the placement.
     */
    public static final String NATIVE = "nt";
    public static final String NATIVE_MANAGER = "nm";
    public static final String INTERSTITIAL = "it";
    public static final String BANNER = "bn";
    public static final String APPWALL = "aw";
    /**
     * Event name AdMatrixLogger passes to Firebase for every ad event logged with type, channel,
     * name, event and id.
     */
    public static final String ADS = "ads";

    /**
     * Interstitial ad classes, one per channel, read through Channel.getInterstitialClassName.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_AD_MATRIX = "com.caldetor.channel.fan.FANInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_AD_MATRIX = "com.caldetor.channel.admob.AdMobInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_AD_MATRIX = "com.caldetor.channel.doubleclickforpublisher.DfpInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_AD_MATRIX = "com.caldetor.channel.cp.CpInterstitialAdMatrix";

    /**
     * Matching options classes for the interstitial formats above.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_OPTIONS = "com.caldetor.channel.fan.FANInterstitialOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_OPTIONS = "com.caldetor.channel.admob.AdMobInterstitialOptions";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_OPTIONS = "com.caldetor.channel.doubleclickforpublisher.DfpInterstitialOptions";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_OPTIONS = "com.caldetor.channel.cp.CpInterstitialOptions";

    /**
     * Banner classes exist only for the FAN and AdMob channels, so only those two have entries.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_AD_MATRIX = "com.caldetor.channel.fan.FANBannerAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_AD_MATRIX = "com.caldetor.channel.admob.AdMobBannerAdMatrix";

    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_OPTIONS = "com.caldetor.channel.fan.FANBannerOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_OPTIONS = "com.caldetor.channel.admob.AdMobBannerOptions";

    /**
     * Native ad classes for all four channels, with their options classes below.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MATRIX = "com.caldetor.channel.fan.FANNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MATRIX = "com.caldetor.channel.admob.AdMobNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MATRIX = "com.caldetor.channel.doubleclickforpublisher.DfpNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MATRIX = "com.caldetor.channel.cp.CpNativeAdMatrix";

    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_OPTIONS = "com.caldetor.channel.fan.FANNativeOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_OPTIONS = "com.caldetor.channel.admob.AdMobNativeOptions";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_OPTIONS = "com.caldetor.channel.doubleclickforpublisher.DfpNativeOptions";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_OPTIONS = "com.caldetor.channel.cp.CpNativeOptions";

    /**
     * Native-manager classes and their options, again only for FAN and AdMob.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_AD_MATRIX = "com.caldetor.channel.fan.FANNativeManagerAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_AD_MATRIX = "com.caldetor.channel.admob.AdMobNativeManagerAdMatrix";

    public static final String COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_OPTIONS = "com.caldetor.channel.fan.FANNativeManagerOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_OPTIONS = "com.caldetor.channel.admob.AdMobNativeManagerOptions";

    /**
     * Native ad mapper classes, read through Channel.getAdMapperClassName.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MAPPER = "com.caldetor.channel.fan.FANNativeAdMapper";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MAPPER = "com.caldetor.channel.admob.AdMobNativeAdMapper";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MAPPER = "com.caldetor.channel.doubleclickforpublisher.DfpNativeAdMapper";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MAPPER = "com.caldetor.channel.cp.CpNativeAdMapper";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_CONFIGURATION = "com.caldetor.channel.admob.AdMobConfiguration";
    /**
     * Read by AdMatrix.initCpSdk, which calls this class's static initSdk method.
     */
    public static final String COM_ADMATRIX_CHANNEL_CP_CPCONFIGURATION = "com.caldetor.channel.cp.CpConfiguration";
    /**
     * Parameter type of that initSdk call; it lives in a different package from the channel
     * classes.
     */
    public static final String COM_ADMATRIX_CHANNEL_CP_IMAGELOADER = "com.ralridex.ImageLoader";
}
