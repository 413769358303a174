/*
 * Shows a horizontal strip of ten bundled frame images, and tapping one stores its index in the
 * static selectedPosition and fades it into a preview. The home button opens MRG_EditActivity with
 * that index as the "position" extra. Before that it shows a full-screen ad if one has loaded, or
 * else overlays an inflated promo view in adContainer, whose close button does the navigation.
 * onCreate binds the views, then starts the first ad request, and each ad dismissal requests a new
 * one. The load callbacks write interstitialAd and the home handler reads it, so it stays null
 * until a load succeeds and goes back to null after a failure.
 */
package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_View.MRG_HorizontalListView;
import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import unnamed.AdLoadError;
import unnamed.AdRequestParams;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdCallback;
import unnamed.FullScreenAdLoadCallback;

public class MRG_ImageGrid extends Activity
{
    /**
     * Static, so it outlives this activity within the process. It starts at 0, so pressing home
     * without tapping a frame passes the first image's index.
     */
    public static int selectedPosition = 0;
    /**
     * The array order defines the index sent to the editor, and the adapter's item count is its
     * length, ten.
     */
    public static int[] gridImages = {
            R.drawable.mrg_f1,
            R.drawable.mrg_f2,
            R.drawable.mrg_f3,
            R.drawable.mrg_f4,
            R.drawable.mrg_f5,
            R.drawable.mrg_f6,
            R.drawable.mrg_f7,
            R.drawable.mrg_f8,
            R.drawable.mrg_f9,
            R.drawable.mrg_f10};
    public TextView playNowButton;
    public TextView adBody;
    public LinearLayout adFooter;
    public FrameLayout adContainer;
    public ImageView backIcon;
    public MRG_HorizontalListView gridView;
    public ImageView previewImage;
    /**
     * Null until onAdLoaded runs, and set to null again by onAdFailedToLoad; the home handler uses
     * null to choose between the full-screen ad and the promo overlay.
     */
    public FullScreenAd interstitialAd;
    public ImageView appIcon;
    public ImageView adBanner;
    public ImageView closeAd;
    public TextView adTitle;
    public TextView adDescription;

    /**
     * These static helpers let the anonymous listeners and load callbacks read or write the outer
     * instance's fields and request a new ad.
     */
    public static FullScreenAd getInterstitialAd(MRG_ImageGrid grid) {
        return grid.interstitialAd;
    }

    public static FullScreenAd setInterstitialAd(MRG_ImageGrid grid, FullScreenAd u) {
        grid.interstitialAd = u;
        return u;
    }

    public static void reloadInterstitialAd(MRG_ImageGrid grid) {
        grid.requestInterstitialAd();
    }

    public static FrameLayout getAdContainer(MRG_ImageGrid grid) {
        return grid.adContainer;
    }

    // Overlays the promo ad on the screen; closing it opens the editor
    public void showPromoAd() {
        // Inflated with no parent and attached to adContainer only at the end of this method. The
        // child views are looked up first so that the listeners and animations below can bind to
        // them.
        View adView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.landscape_qureka_ad, null);
        closeAd = adView.findViewById(R.id.close_);
        appIcon = adView.findViewById(R.id.ic_launcher);
        adBanner = adView.findViewById(R.id.banner_);
        adTitle = adView.findViewById(R.id.text_1);
        adDescription = adView.findViewById(R.id.text_2);
        adBody = adView.findViewById(R.id.text_);
        adFooter = adView.findViewById(R.id.bottom_lay);
        playNowButton = adView.findViewById(R.id.play_now);
        Log.println(Log.ASSERT, "aaa", "bbb");
        overridePendingTransition(R.anim.zoom_enter, R.anim.fadeout);

        // The icon, the banner and the footer all open the same external page through an
        // ACTION_VIEW intent when isNetworkAvailable is true; otherwise they show a short toast
        // and leave the overlay in place.
        appIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    Uri parse = Uri.parse("https://591.live.qureka.com");
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(String.valueOf(parse)));
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
            }
        });

        adBanner.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    Uri parse = Uri.parse("https://591.live.qureka.com");
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(String.valueOf(parse)));
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Closing removes the overlay and opens the editor with the current selectedPosition.
        // finish() then takes the grid off the back stack, so Back from the editor does not return
        // here.
        closeAd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getAdContainer(MRG_ImageGrid.this).removeView(adView);
                Intent intent = new Intent(MRG_ImageGrid.this, MRG_EditActivity.class);
                intent.putExtra("position", selectedPosition);
                startActivity(intent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                finish();


            }
        });

        adFooter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (isNetworkAvailable()) {
                    Uri parse = Uri.parse("https://591.live.qureka.com");
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(String.valueOf(parse)));
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Staggered entrance effects on the overlay's parts. The title's repeat(1) adds one extra
        // run, and the description and body share the shorter 900 ms bounce.
        YoYo.with(Techniques.FadeInLeft)
                .duration(2000)
                .playOn(adBanner);

        YoYo.with(Techniques.Swing)
                .duration(3000)
                .playOn(appIcon);

        YoYo.with(Techniques.FadeIn)
                .duration(2000)
                .repeat(1)
                .playOn(adTitle);

        YoYo.with(Techniques.Bounce)
                .duration(2000)
                .playOn(playNowButton);


        YoYo.with(Techniques.BounceInUp)
                .duration(900)
                .playOn(adDescription);

        YoYo.with(Techniques.BounceInUp)
                .duration(900)
                .playOn(adBody);

        // Added last, so the overlay is drawn above the views already in frame_view.
        adContainer.addView(adView);
    }

    /**
     * getItem and getItemId return placeholders, so the click listener works only from the
     * position it receives. getView inflates a new row on each call and has Glide load the
     * drawable id at that position into the row's image view.
     */
    public class ImageAdapter extends BaseAdapter {
        public Context context;
        public int[] imageIds;
        public LayoutInflater inflater;

        public ImageAdapter(Context context, int[] imageIds) {
            this.context = context;
            this.imageIds = imageIds;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return imageIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mrg_adaptercustom, null);
            Glide.with(context).load(imageIds[position]).into((ImageView) view.findViewById(R.id.android_gridview_image));
            return view;
        }
    }

    public final void setupViews() {
        gridView = findViewById(R.id.grid_view);
        backIcon = findViewById(R.id.ic_back);
        // The adapter receives the application context, which it uses both for inflating rows and
        // for Glide.
        gridView.setAdapter(new ImageAdapter(getApplicationContext(), gridImages));
        previewImage = findViewById(R.id.pre_img);
        ((ImageView) findViewById(R.id.home)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {

                    // If an ad has loaded, it is shown and given a dismissal callback. On
                    // dismissal the callback requests the next ad, then opens the editor with
                    // selectedPosition and finishes this screen.
                    if (getInterstitialAd(MRG_ImageGrid.this) != null) {

                        getInterstitialAd(MRG_ImageGrid.this).show(MRG_ImageGrid.this);
                        getInterstitialAd(MRG_ImageGrid.this).setFullScreenAdCallback(new FullScreenAdCallback() {
                            public void onAdDismissed() {

                                super.onAdDismissed();
                                reloadInterstitialAd(MRG_ImageGrid.this);
                                Intent intent = new Intent(MRG_ImageGrid.this, MRG_EditActivity.class);
                                intent.putExtra("position", selectedPosition);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            }
                        });

                    } else {
                        // With no loaded ad, the promo overlay stands in, and its close button
                        // performs the same navigation.
                        showPromoAd();
                    }

                } catch (Exception e) {
                    // Any exception thrown while showing the ad is caught here; only a toast
                    // appears and the user stays on the grid.
                    Toast.makeText(getApplicationContext(), "Interstitial_AD", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        // Stores the tapped index and fades it into the preview. For example, tapping the third
        // item sets selectedPosition to 2 and the preview to mrg_f3.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                Animation fadeInAnimation = AnimationUtils.loadAnimation(MRG_ImageGrid.this, R.anim.fade_in);
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

                    // The same image is set at start, repeat and end, so the preview shows the new
                    // frame whichever callback fires first.
                    public void onAnimationStart(Animation animation) {
                        previewImage.setImageResource(gridImages[position]);
                    }

                    public void onAnimationRepeat(Animation animation) {
                        previewImage.setImageResource(gridImages[position]);
                    }

                    public void onAnimationEnd(Animation animation) {
                        previewImage.setImageResource(gridImages[position]);
                    }
                });
                previewImage.startAnimation(fadeInAnimation);
            }
        });
    }

    /**
     * Returns false when there is no active network, and true while a connection is still being
     * established as well as once it is connected.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The ad unit id comes from a string resource. Whatever the outcome, the callback overwrites
     * interstitialAd, so a failed reload also drops the previous ad.
     */
    public final void requestInterstitialAd() {
        FullScreenAd.load(this, getString(R.string.admob_interstitial_full_screen), new AdRequestParams.Builder().build(), new FullScreenAdLoadCallback() {
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                setInterstitialAd(MRG_ImageGrid.this, null);
            }

            public void onAdLoaded(FullScreenAd interstitialAd) {
                setInterstitialAd(MRG_ImageGrid.this, interstitialAd);
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    /**
     * Back closes the grid. Nothing is saved, but selectedPosition keeps its value because it is
     * static.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * requestWindowFeature must come before setContentView. adContainer is bound from the inflated
     * layout before setupViews wires up the home button that may later add the promo overlay to
     * it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mrg_activity_image_grid);
        adContainer = findViewById(R.id.frame_view);
        setupViews();
        // Runs only once the views and listeners exist. The first ad loads in the background, so
        // an early home tap can still find interstitialAd null.
        requestInterstitialAd();

    }
}
