/*
 * Shows the edited image and lets the user send the saved file to a specific app or through the
 * system chooser. onCreate sets the layout and wires the buttons through initViews. It also shows
 * or hides a block depending on connectivity, and starts loading a full-screen ad and a banner.
 * The home button shows the full-screen ad if one has loaded, then opens MRG_ImageGrid; otherwise
 * it lays a promo overlay over frame_view. Both the system back key and the on-screen back arrow
 * open a rating dialog, whose buttons rate the app, go home or finish. mInterstitialAd is shared
 * between the load callback and the home click, and the banner view follows the activity's resume,
 * pause and destroy calls.
 */
package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.varunest.sparkbutton.SparkButton;

import java.io.File;

import unnamed.FallbackBanner;
import unnamed.BannerAdListener;
import unnamed.AdRequestParams;
import unnamed.BannerAdSize;
import unnamed.FullScreenAdCallback;
import unnamed.BannerAdView;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;
import unnamed.AdLoadError;

/**
 * One onClick serves the home, back and four share buttons, picking the action by view id.
 */
public class MRG_ShareActivity extends Activity implements View.OnClickListener {
    public ImageView shareimageview;
    public FrameLayout frame_view;
    public ImageView ivInstagram;
    public ImageView ivFacebook;
    public ImageView ivHome;
    public ImageView ivBack;
    public ImageView ivShareMore;
    public ImageView ivWhatsapp;

    public RelativeLayout linerdata;
    public LinearLayout linearLayout;


    /**
     * Assigned only in showPromoOverlay; each call points these fields at the views of the newest
     * overlay.
     */
    public ImageView close_,ic_launcher,banner_;

    public TextView text1,text2,play_now,text_;
    public LinearLayout bottom_lay;
    /**
     * Created in onCreate; the lifecycle methods check it for null before calling it.
     */
    public BannerAdView bannerAdView;


    /**
     * Must run after setContentView, since every lookup searches the activity's content layout.
     * The preview uses the bitmap MRG_EditActivity.savedImage, while sharing uses the file path
     * savedImagePath, so both must be set by the editor.
     */
    public final void initViews() {
        ivBack = (ImageView) findViewById(R.id.ic_back);
        ivBack.setOnClickListener(this);
        shareimageview = (ImageView) findViewById(R.id.shareimageview);
        shareimageview.setImageBitmap(MRG_EditActivity.savedImage);
        ivHome = (ImageView) findViewById(R.id.home);
        ivHome.setOnClickListener(this);
        ivWhatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        ivWhatsapp.setOnClickListener(this);
        ivInstagram = (ImageView) findViewById(R.id.iv_instagram);
        ivInstagram.setOnClickListener(this);
        ivFacebook = (ImageView) findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(this);
        ivShareMore = (ImageView) findViewById(R.id.iv_Share_More);
        ivShareMore.setOnClickListener(this);

    }



    /**
     * The first run comes 500 ms after the call, and each run then posts itself again 2000 ms
     * later, so the stars replay while the dialog shows and this activity is not destroyed.
     */
    public final void animateStars(final Dialog dialog) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check is the only thing that ends the chain: the first run after the dialog
                // closes or the activity is destroyed returns without posting again.
                if (!dialog.isShowing() || isDestroyed()) {
                    return;
                }
                animateStarButtons(dialog);
                // Posting this same Runnable keeps a single chain per animateStars call, which
                // showExitDialog makes once for each dialog it builds.
                handler.postDelayed(this, 2000);
            }
        }, 500);
    }


    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network at all.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Null until a load succeeds and set back to null on failure; the home click reads it to
     * choose between the ad and the promo overlay.
     */
    public FullScreenAd mInterstitialAd;

    /**
     * The result arrives later in the callback, not on return. This runs in onCreate and again
     * after each ad is dismissed.
     */
    public final void loadInterstitialAd() {
        AdRequestParams adRequest = new AdRequestParams.Builder().build();

        FullScreenAd.load(this, getString(R.string.admob_interstitial_full_screen), adRequest,
                new FullScreenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Clearing the field on failure makes the home button fall back to the
                        // promo overlay.
                        mInterstitialAd = null;

                    }

                    @Override
                    public void onAdLoaded(FullScreenAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }


    /**
     * The five stars are looked up by id in the dialog's content, so mrg_dialog_rate must already
     * be set. They are disabled so taps do not toggle them, then all five replay together.
     */
    public void animateStarButtons(Dialog dialog) {
        ((SparkButton) dialog.findViewById(R.id.star_button1)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button2)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button3)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button4)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button5)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button1)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button2)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button3)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button4)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button5)).playAnimation();
    }

    /**
     * The store app link is tried first; if no app handles it, the web page is opened instead.
     * Offline, only a toast is shown and nothing starts. The rate button passes this activity, so
     * both links use the same package name.
     */
    @SuppressLint("WrongConstant")
    public void rateApp(Activity activity) {

        if (isNetworkAvailable()) {
            String appPackageName = getPackageName();

            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName));
            // These flags open the store page as a separate document task instead of on top of
            // this screen's task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);


            try {
                activity.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));


            }
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }


    public void showExitDialog() {
        // The translucent theme, together with the full-screen size and the semi-transparent black
        // background set below, dims the whole screen behind the dialog.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        // FEATURE_NO_TITLE has to be requested before setContentView
        // below, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double height = (double) displayMetrics.heightPixels;
        double width = (double) displayMetrics.widthPixels;
        // Not cancelable, so neither back nor an outside tap closes it; only the three text
        // buttons leave the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.black_trans);
        // The factor 1.0 keeps the full size: for example, a 1080×2340 display gives a 1080×2340
        // window.
        window.setLayout((int) (width * 1.0d), (int) (height * 1.0d));
        dialog.setContentView(R.layout.mrg_dialog_rate);
        // Called after setContentView, because each run looks up the star buttons in the dialog's
        // content; the first run comes 500 ms later.
        animateStars(dialog);

        TextView close = (TextView) dialog.findViewById(R.id.remindlater);

        TextView gobk=(TextView) dialog.findViewById(R.id.gobk);
        ((TextView) dialog.findViewById(R.id.rate)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog closes whether or not rateApp found a network, and this screen stays
                // open.
                rateApp(MRG_ShareActivity.this);
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The dialog is closed before going home so it is not left attached to the
                // finishing activity.
                dialog.cancel();

                // CLEAR_TASK with NEW_TASK empties the current task, so back from the grid cannot
                // return to this screen.
                Intent homeIntent = new Intent(getApplicationContext(), MRG_ImageGrid.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("ToHome", true);
                startActivity(homeIntent);
                finish();

            }
        });
        gobk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the dialog, then finishes this screen and returns to the previous
                // one in the back stack.
                dialog.dismiss();
                finish();

            }
        });

        dialog.show();
    }
    /**
     * super is not called, so back never finishes the activity directly; the dialog's buttons
     * decide.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {

        // The share intent is built on every click, including home and back, so
        // MRG_EditActivity.savedImagePath must name an existing file under this app's ".provider" authority
        // before any button on this screen is used.
        Uri bmpUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(MRG_EditActivity.savedImagePath));
        // This intent is shared by the three app buttons. setPackage limits it to one package, so
        // if that app is missing, startActivity throws and the catch shows a toast.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The text reads "<app name> Created By : <package name>".
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Created By : " + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        switch (view.getId()) {
            case R.id.home:
                // With an ad loaded, navigation waits until the ad is dismissed; the activity
                // stays open until then.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                    mInterstitialAd.setFullScreenAdCallback(new FullScreenAdCallback() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            Log.println(Log.ASSERT, "load_int", "load_int");
                            // A new ad load starts before navigating, since the shown ad object
                            // cannot be shown again.
                            loadInterstitialAd();
                            Intent homeIntent = new Intent(MRG_ShareActivity.this, MRG_ImageGrid.class);
                            // The same way home is used in the dialog and in the overlay: the frame
                            // chooser opens in a fresh task with every other activity cleared,
                            // and "ToHome" is passed as true.
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            homeIntent.putExtra("ToHome", true);
                            startActivity(homeIntent);
                            finish();
                        }
                    });

                } else {
                    // Reached while the ad is still loading or after it failed, because both leave
                    // mInterstitialAd null.
                    showPromoOverlay();
                }

                break;
            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Share_More:
                // No package is set here, so the chooser lists every app that accepts an image
                // send; this text reads "Create By" rather than "Created By".
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            // The on-screen back arrow behaves like the system back key.
            case R.id.ic_back:
                showExitDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because the lookups there depend on it.
        setContentView(R.layout.mrg_activity_share);
        initViews();
        linerdata = (RelativeLayout) findViewById(R.id.linerdata);
        // Connectivity is checked only once, at creation; the block's visibility does not change
        // later.
        if (isNetworkAvailable()) {
            linerdata.setVisibility(View.VISIBLE);
        } else {
            linerdata.setVisibility(View.GONE);
        }
        // Started here so an ad may be ready by the time home is pressed.
        loadInterstitialAd();
        frame_view = (FrameLayout) findViewById(R.id.frame_view);
        linearLayout=(LinearLayout)findViewById(R.id.banner_container);

        // The banner is built in code and added to banner_container; its size and ad unit must be
        // set before loadAd.
        bannerAdView = new BannerAdView(this);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerAdView.setLayoutParams(adParams);
        bannerAdView.setAdSize(BannerAdSize.STANDARD);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_ad_unit_id));

        linearLayout.addView(bannerAdView);

        // Create an ad request.
        AdRequestParams adRequest = new AdRequestParams.Builder().build();

        // Start loading the ad in the background.
        bannerAdView.loadAd(adRequest);


        // Only the failure callback does any work: it passes the same container to
        // FallbackBanner.show, so the replacement appears where the banner would have been.
        bannerAdView.setAdListener(new BannerAdListener() {
            @Override
            public void j() {
            }

            @Override
            public void onAdFailedToLoad(AdLoadError adError) {
                // Fall back to another banner when the ad fails to load
                FallbackBanner.show(MRG_ShareActivity.this,linearLayout);
            }


            @Override
            public void q() {
            }

            @Override
            public void r() {
            }

            @Override
            public void y() {
            }
        });
    }

    @Override
    public void onResume() {
        // The banner is resumed after super and paused before super, so it runs only while the
        // activity is in the foreground.
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (bannerAdView != null) {
            // The banner is released before super.onDestroy, while the activity is still valid.
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
    }

    /**
     * Each call inflates a new overlay and stacks it on frame_view. Three targets open the same
     * web address when online and show a toast when offline; the close button removes the overlay
     * and goes home.
     */
    public void showPromoOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with no parent, so it gets no layout params. FrameLayout.addView
        // then gives it the defaults, which match the parent in both directions, so the overlay
        // fills frame_view.
        View promoView = inflater.inflate(R.layout.activity_qureca_ad, null);
        close_=(ImageView)promoView.findViewById(R.id.close_);
        ic_launcher=(ImageView)promoView.findViewById(R.id.ic_launcher);
        banner_=(ImageView)promoView.findViewById(R.id.banner_);
        text1=(TextView)promoView.findViewById(R.id.text_1);
        text2=(TextView)promoView.findViewById(R.id.text_2);
        text_=(TextView)promoView.findViewById(R.id.text_);
        bottom_lay=(LinearLayout)promoView.findViewById(R.id.bottom_lay);
        play_now=(TextView) promoView.findViewById(R.id.play_now);
        Log.println(Log.ASSERT, "aaa", "bbb");
        overridePendingTransition(R.anim.zoom_enter, R.anim.fadeout);

        ic_launcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // The same address is opened by ic_launcher, banner_ and bottom_lay; a change
                    // must be made in all three handlers.
                    Uri uri = Uri.parse("https://591.live.qureka.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(uri)));
                    startActivity(intent);
                } else {
                    Toast.makeText(MRG_ShareActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
            }

        });
        banner_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (isNetworkAvailable()) {
                    Uri uri = Uri.parse("https://591.live.qureka.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(uri)));
                    startActivity(intent);
                } else {
                    Toast.makeText(MRG_ShareActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Going home clears the task, so after the overlay is closed this screen cannot be reached
        // again with back.
        close_.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The overlay is removed before going home, so it does not remain in the layout of
                // the finishing instance.
                frame_view.removeView(promoView);
                Intent homeIntent = new Intent(MRG_ShareActivity.this, MRG_ImageGrid.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeIntent.putExtra("ToHome", true);
                startActivity(homeIntent);
                finish();
            }
        });

        bottom_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    Uri uri = Uri.parse("https://591.live.qureka.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(uri)));
                    startActivity(intent);
                } else {
                    Toast.makeText(MRG_ShareActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }
            }
        });
        //animation
        YoYo.with(Techniques.FadeInLeft)
                .duration(2000)
                .playOn(banner_);
        YoYo.with(Techniques.Swing)
                .duration(3000)
                .playOn(ic_launcher);

        // repeat(1) runs the fade once more, so text1 animates for about 4000 ms in total.
        YoYo.with(Techniques.FadeIn)
                .duration(2000)
                .repeat(1)
                .playOn(text1);

        YoYo.with(Techniques.Bounce)
                .duration(2000)
                .playOn(play_now);
        YoYo.with(Techniques.BounceInUp)
                .duration(900)
                .playOn(text2);

        // The animations start before promoView is attached to frame_view.
        YoYo.with(Techniques.BounceInUp)
                .duration(900)
                .playOn(text_);

        // Add the promo view to the frame container
        frame_view.addView(promoView);

    }


}
