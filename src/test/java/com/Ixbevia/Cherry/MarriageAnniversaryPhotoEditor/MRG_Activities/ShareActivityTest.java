/*
 * Tests the share screen as AppFlow.share opens it: the editor at frame 1 presses save, so
 * savedImage and savedImagePath are set. The tests cover the shown image, the link area, the
 * banner fallback, shares sent to one app through the FileProvider, the chooser, the way home
 * through the ad or the promo, and the rating dialog on back.
 */
package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import static com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;
import com.varunest.sparkbutton.SparkButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import unnamed.FullScreenAd;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedImageTheLinksOnlineAndTheFallbackBanner() throws Exception {
        MRG_ShareActivity share = share();
        // assertSame requires the very bitmap that the editor kept, not a copy decoded from the
        // file.
        assertSame(MRG_EditActivity.savedImage, ((BitmapDrawable) share.shareimageview.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, share.linerdata.getVisibility());
        // The banner's load always reports a failure, so a second child holding the "Ad" text
        // follows the banner view.
        assertSame(share.bannerAdView, share.linearLayout.getChildAt(0));
        assertEquals("Ad", ((TextView) share.linearLayout.getChildAt(1)).getText().toString());
        offline();
        // Connectivity is read when a screen is built, so the fresh share screen built offline
        // hides linerdata.
        assertEquals(View.GONE, share().linerdata.getVisibility());
    }

    @Test
    public void appSharesArePinnedToTheAppWithTheSavedImage() throws Exception {
        MRG_ShareActivity share = share();
        share.ivWhatsapp.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text ends with the app's package name.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(share.getPackageName()));
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the package name plus ".provider" as authority, and reading it back
        // yields an image as wide as the saved one.
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(MRG_EditActivity.savedImage.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }

        // Only installed apps that take images can receive the share.
        IntentFilter takesImages = new IntentFilter(Intent.ACTION_SEND);
        takesImages.addDataType("image/*");
        // install also turns on checking of started intents against installed apps; from then on,
        // only a package installed with a matching filter receives the share.
        install("com.instagram.android", takesImages);
        share.ivInstagram.performClick();
        assertEquals("com.instagram.android", shadowOf(share).getNextStartedActivity().getPackage());
        share.ivWhatsapp.performClick();
        // The other package has no install, so its send starts nothing and a toast appears
        // instead.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMoreOffersAChooserWithTheImage() throws Exception {
        MRG_ShareActivity share = share();
        share.ivShareMore.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(new java.io.File(MRG_EditActivity.savedImagePath).getName()));
    }

    private static void assertWentHome(MRG_ShareActivity share) {
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MRG_ImageGrid.class.getName(), home.getComponent().getClassName());
        // The flags are compared exactly, so no other flag may be set on the home intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(home.getBooleanExtra("ToHome", false));
        assertTrue(share.isFinishing());
    }

    @Test
    public void homeOpensTheFrameChooserAfterTheAdOrThePromo() throws Exception {
        MRG_ShareActivity share = share();
        // Every ad load fails, so Home first shows the promo.
        assertNull(share.mInterstitialAd);
        share.ivHome.performClick();
        View promo = overlay(share);
        assertNotNull(promo.findViewById(R.id.play_now));
        share.close_.performClick();
        assertNull(promo.getParent());
        assertWentHome(share);

        MRG_ShareActivity withAd = share();
        // The hand-made ad posts its dismissal on show, and the idle that follows runs it before
        // the check.
        withAd.mInterstitialAd = new FullScreenAd();
        withAd.ivHome.performClick();
        idle(100);
        assertWentHome(withAd);
        assertNull("the reload failed, so the promo comes next", withAd.mInterstitialAd);
    }

    @Test
    public void backAsksForARating() throws Exception {
        MRG_ShareActivity share = share();
        // Back opens a rating dialog that cannot be cancelled.
        share.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // After 2.6 s the fifth star is lit and disabled, so it cannot be tapped.
        idle(2600);
        SparkButton star = dialog.findViewById(R.id.star_button5);
        assertFalse(star.isEnabled());
        assertTrue(star.isActivated());
        dialog.findViewById(R.id.rate).performClick();
        // Rate closes the dialog, so when the star is reset, the 4 s idle that follows must leave
        // it unlit.
        star.setActivated(false);
        idle(4000);
        assertFalse("the stars stop with the dialog", star.isActivated());
        // Until install turns on checking, the store intent is recorded even with no app to take
        // it.
        assertEquals("market://details?id=" + share.getPackageName(), shadowOf(share).getNextStartedActivity().getDataString());
        // With no store app the store's web page opens.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        // Turning on checking makes the market URI fail to resolve, so the http page of the store
        // opens instead.
        install("browser", web);
        share.ivBack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + share.getPackageName(), shadowOf(share).getNextStartedActivity().getDataString());

        offline();
        // Offline, Rate starts nothing and shows the no-connection toast.
        share.ivBack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Remind-later leads home just like the promo close.
        ShadowDialog.getLatestDialog().findViewById(R.id.remindlater).performClick();
        assertWentHome(share);

        MRG_ShareActivity again = share();
        again.onBackPressed();
        // gobk only finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.gobk).performClick();
        assertTrue(again.isFinishing());
    }
}
