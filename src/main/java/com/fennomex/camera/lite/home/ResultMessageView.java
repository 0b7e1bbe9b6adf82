/*
 * A banner view that inflates a native ad layout by resource name, stays hidden, and asks the ad
 * SDK for a unified native ad when a remote config flag allows it. When an ad arrives, the view
 * fills in the title, call-to-action and icon views, adds a 16:9 media area, and wraps the content
 * layout in a UnifiedNativeAdView so the SDK can track it. On any inflation error, load failure or
 * binding exception the whole view is set to GONE. A click on the ad starts a new request, and the
 * ad that then arrives replaces the one shown, with the old ad destroyed.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elavkonfig.glob.ElavConfApp;
import com.elavkonfig.glob.ElavConfNode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ResultMessageView extends LinearLayout {
    /**
     * Display width in pixels, read once in initView. It stays 0 if the metrics lookup throws,
     * which gives the media area zero height.
     */
    private int mScreenWidth;
    public ImageView mAdIcon;
    public LinearLayout mLayoutRootAd;
    public LinearLayout mLayoutContentAd;
    public LinearLayout mLayoutMediaview;
    public TextView mNativeTitle;
    public Button mNativeCTA;
    public LinearLayout mNativeAdChoiceView;
    public AdLoader admobAdLoader;
    /**
     * The ad currently bound to the view. It is kept only so it can be destroyed when a newer ad
     * replaces it.
     */
    private UnifiedNativeAd mAdmobNativeAd;

    public ResultMessageView(Context context) {
        super(context);
        initView();
    }

    public ResultMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ResultMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            this.mScreenWidth = displayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the name resolves to no layout, inflate throws, and the catch below hides the
            // view.
            int layoutId = getResources().getIdentifier("mes_center_ad_banner_pd", "layout", getContext().getPackageName());
            inflate(getContext(), layoutId, this);
            this.mAdIcon = findViewById(getId("native_ad_ikon"));
            this.mNativeTitle = findViewById(getId("native_ad_title"));
            this.mNativeCTA = findViewById(getId("native_cta"));
            this.mNativeAdChoiceView = findViewById(getId("native_adchoice_view"));
            this.mLayoutContentAd = findViewById(getId("layout_content_ad"));
            this.mLayoutRootAd = findViewById(getId("root_ad_view"));
            this.mLayoutMediaview = findViewById(getId("native_layout_media"));
            if (mLayoutMediaview != null) {
                // Integer division happens before the multiply. For a 1080-pixel width, 1080 / 16
                // = 67 and 67 * 9 = 603 pixels high.
                mLayoutMediaview.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (this.mScreenWidth / 16) * 9));
                mLayoutMediaview.requestLayout();
            }
            // The view stays hidden until an ad binds successfully, so a missing ad leaves no
            // empty space.
            setVisibility(GONE);

            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    private void loadAd() {

        // The flag defaults to true when the config has no value. If it is false, no loader is
        // built and the view stays GONE.
        ElavConfNode configNode = ElavConfApp.get().getNode1();
        String adId = "ca-app-pub-0000000000000000/0000000000";
        boolean isLive = configNode.getBool("gad_nt_result_live", true);
        if (isLive) {
            admobAdLoader = new AdLoader.Builder(getContext(), adId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd admobNativeAd) {
                    try {

                        // The view is made visible before binding starts. Any exception during
                        // binding hides it again in the catch below.
                        setVisibility(VISIBLE);
                        mLayoutRootAd.setVisibility(VISIBLE);
                        // Clearing the root and the ad choices container removes the wrapper from
                        // an earlier ad, so repeated loads never stack up views.
                        mLayoutRootAd.removeAllViews();
                        mNativeAdChoiceView.removeAllViews();
                        // The replaced ad is destroyed so it holds no resources.
                        if (mAdmobNativeAd != null) {
                            mAdmobNativeAd.destroy();
                        }
                        mAdmobNativeAd = admobNativeAd;
                        mNativeTitle.setText(admobNativeAd.getHeadline());
                        mNativeCTA.setText(admobNativeAd.getCallToAction());
                        // The wrapper registers the existing title, CTA, icon and media views with
                        // the SDK. The SDK reports impressions and clicks through these registered
                        // views.
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(getContext());
                        adView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        NativeAd.Image icon = admobNativeAd.getIcon();
                        // If the ad has no icon, the icon view keeps whatever drawable it already
                        // showed.
                        if (icon != null && icon.getDrawable() != null) {
                            mAdIcon.setImageDrawable(icon.getDrawable());
                        }

                        if (mLayoutMediaview != null) {
                            mLayoutMediaview.removeAllViews();
                            MediaView mediaView = new MediaView(getContext());
                            mLayoutMediaview.addView(mediaView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            adView.setMediaView(mediaView);
                        }
                        adView.setHeadlineView(mNativeTitle);
                        adView.setCallToActionView(mNativeCTA);
                        adView.setIconView(mAdIcon);
                        // setNativeAd is called after all asset views are registered, so the SDK
                        // knows every view when the ad is attached.
                        adView.setNativeAd(admobNativeAd);
                        // A view can have only one parent. The content layout sits in the inflated
                        // layout the first time and in the previous wrapper on later loads. It
                        // must be detached before addView, or addView throws
                        // IllegalStateException.
                        ViewParent parent = mLayoutContentAd.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(mLayoutContentAd);
                        }
                        adView.addView(mLayoutContentAd);
                        mLayoutRootAd.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("HomeMessageView", "Message: " + e.getMessage());
                        setVisibility(GONE);
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed request hides the whole view. A later click-triggered reload can
                    // still show an ad if one was already visible.
                    Log.i("HomeMessageView", "Message: " + errorCode);
                    setVisibility(GONE);
                }

                @Override
                public void onAdClicked() {
                    // Each click requests a new ad. When it arrives, the loaded listener above
                    // swaps it in and destroys the old one.
                    admobAdLoader.loadAd(new AdRequest.Builder().build());
                }
            }).build();
            // The first request is made from the constructor through initView, so every new
            // instance starts loading at once.
            admobAdLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    private int getId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
