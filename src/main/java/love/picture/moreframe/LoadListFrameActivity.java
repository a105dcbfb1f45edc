/*
 * Shows one frame list page in a ViewPager under a single tab, with a back button and an ad banner
 * at the bottom. onCreate sets up a fullscreen window, initializes StartApp from the stored
 * config, inflates the layout and may show the StartApp slider. It then calls initAdview, which
 * adds either an Admob or a StartApp banner to layout_container. The pager gets a one-entry page
 * list built from APIUtils.FILTER_NEW, and selectTabPager keeps the tab's footer underline in step
 * with the selected page, whether the change comes from a tab click or a swipe. initTabPager must
 * run before any selectTabPager call, because it is what assigns footerNew.
 */
package love.picture.moreframe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;

import love.picture.adapter.AdapterFramePage;
import love.picture.frames.prirovia.R;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemAdmob;
import prirovia.picture.frames.Utils.APIUtils;
import prirovia.picture.frames.Utils.MethodTNT;

public class LoadListFrameActivity extends FragmentActivity {
    Context mContext;
    AdView adView;
    Banner adViewStartAppBanner;
    StartAppAd startAppAd;

    Button btnBack, btnSearch;
    View footerNew, footerHot, footerVote, footerVip;
    RelativeLayout layoutTabHot, layoutTabNew, layoutTabVote, layoutTabVip;
    TextView txtTabHot, txtTabNew, txtTabVote, txtTabVip;

    String menuItemId, menuItemName, linkPhoto;
    ViewPager viewPager;
    AdapterFramePage adapterAvatar;
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws an exception if
        // they are requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        mContext = this;

        // StartApp is initialized before the layout is inflated, using the developer id and app id
        // from the stored StartApp config; initAdview may initialize it again when it chooses the
        // StartApp banner.
        ItemAdStartApp startApp = MethodTNT.getStartAppConfig(getBaseContext());
        StartAppSDK.init(this, startApp.getAdDevId(), startApp.getAdId());
        StartAppAd.init(this, startApp.getAdDevId(), startApp.getAdId());

        // The layout must be set before initAdview and initTabPager, because both look up views
        // such as layout_container and the tab views by id.
        setContentView(R.layout.activity_more_frame);
        if(MethodTNT.getStartAppConfig(getBaseContext()).getAdSlider()){
            StartAppAd.showSlider(this);
        }
        initAdview();

        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadListFrameActivity.this.overridePendingTransition(R.anim.activity_back_slide_in, R.anim.activity_back_slide_out);
                finish();
            }
        });

        //init pager with a single "new" page
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The list has one entry, so the pager has exactly one page, index 0, which matches the
        // only case that selectTabPager handles.
        ArrayList<String> listPages = new ArrayList<String>(1);
        listPages.add(APIUtils.FILTER_NEW);
        // Runs before the first selectTabPager call so that footerNew is already assigned.
        initTabPager();
        // The menu id, menu name and photo link fields are passed to the adapter as they stand.
        adapterAvatar = new AdapterFramePage(getSupportFragmentManager(), listPages, menuItemId, menuItemName, linkPhoto);
        viewPager.setAdapter(adapterAvatar);
        // With a single page, a limit of 1 keeps no extra pages alive; it only takes effect if
        // more entries are added to listPages.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // false because the pager has already moved to this page, so only the footer needs
                // updating.
                selectTabPager(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on page 0 with its footer shown.
        selectTabPager(0, true);
    }


    /**
     * Looks up the single New tab and hides its footer underline. A click on the tab selects page
     * 0 through selectTabPager.
     */
    public void initTabPager() {
        layoutTabNew = (RelativeLayout) findViewById(R.id.tab_new);
        txtTabNew = (TextView) findViewById(R.id.txt_tab_new);
        footerNew = findViewById(R.id.view_tab_new_footer);
        footerNew.setVisibility(View.INVISIBLE);

        layoutTabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabPager(0, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-back animation is set after super.onBackPressed, so the closing transition
        // uses these animations instead of the default one.
        this.overridePendingTransition(R.anim.activity_back_slide_in, R.anim.activity_back_slide_out);
        finish();
    }


    /**
     * Admob takes precedence: when its use flag is set, only the Admob banner is considered, and
     * the StartApp config is read only when Admob is off. Each provider adds a banner only when
     * both its use flag and its banner flag are true, so if either flag is false no ad view is
     * added.
     */
    public void initAdview() {
        ItemAdmob itemAdmob = MethodTNT.getAdmobConfig(LoadListFrameActivity.this);
        Log.d("advertise", "Use Admob = " + itemAdmob.getAdUse() + itemAdmob.getAdId());
        if (itemAdmob.getAdUse()) {
            if (itemAdmob.getAdBanner()) {
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(itemAdmob.getAdId());
                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Anchors the banner at the bottom of layout_container and centers it
                // horizontally.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adView.setLayoutParams(params);
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_container);
                relativeLayout.addView(adView);
                // Create an ad request, registering this device as a test device.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(MethodTNT.getDeviceID(this))
                        .build();
                // Start loading the ad in the background.
                adView.loadAd(adRequest);
            }
        } else {
            ItemAdStartApp itemAdStartApp = MethodTNT.getStartAppConfig(LoadListFrameActivity.this);
            Log.d("advertise", "Use start App = " + itemAdStartApp.getAdUse() + itemAdStartApp.getAdId());
            if (itemAdStartApp.getAdUse()) {
                if (itemAdStartApp.getAdBanner()) {
                    StartAppAd.init(this, itemAdStartApp.getAdDevId(), itemAdStartApp.getAdId());
                    StartAppSDK.init(this, itemAdStartApp.getAdDevId(), itemAdStartApp.getAdId());
                    adViewStartAppBanner = new Banner(this);
                    // Unlike the Admob banner, the StartApp banner spans the full width and is
                    // only anchored at the bottom.
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adViewStartAppBanner.setLayoutParams(bannerParameters);
                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_container);
                    layout.addView(adViewStartAppBanner, bannerParameters);
                    adViewStartAppBanner.showBanner();
                }
            }
        }
    }

    /**
     * Hides the footer first and then shows it only for a known position, so any position other
     * than 0 leaves the footer hidden. For example, a tab click passes (0, true): footerNew
     * becomes VISIBLE and the pager is set to item 0. A swipe passes (position, false), so the
     * pager is not moved a second time.
     */
    public void selectTabPager(int position, boolean doClickViewPager) {
        footerNew.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                footerNew.setVisibility(View.VISIBLE);
                break;
        }
        if (doClickViewPager)
            viewPager.setCurrentItem(position);
    }
}
