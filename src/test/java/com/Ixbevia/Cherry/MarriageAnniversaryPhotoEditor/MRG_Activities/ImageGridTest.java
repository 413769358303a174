/*
 * Tests the frame chooser that the manifest's launcher intent opens. They cover its ten items, the
 * preview of a tapped frame, and what Next does with and without an ad. They also cover the promo
 * links, which depend on connectivity, and back. FullScreenAd.load only ever posts a failure, so
 * interstitialAd stays null unless a test assigns one.
 */
package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import static com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FullScreenAd;

@RunWith(RobolectricTestRunner.class)
public class ImageGridTest {

    @Test
    public void launcherOpensTheTenFrames() throws Exception {
        MRG_ImageGrid grid = (MRG_ImageGrid) launch();
        assertEquals(10, grid.gridView.getAdapter().getCount());
        assertTrue(grid.gridView.getChildCount() > 0);
        ImageView first = grid.gridView.getChildAt(0).findViewById(R.id.android_gridview_image);
        // Frame images load off the main thread, so the test alternates a real sleep with idling
        // the main looper, for at most 50 rounds.
        for (int i = 0; i < 50 && first.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertNotNull("Glide loads the frame", first.getDrawable());
    }

    @Test
    public void tappingAFrameShowsItInThePreview() throws Exception {
        MRG_ImageGrid grid = pick(3);
        // Idling runs the work posted by the tap before the static selection and the preview are
        // read.
        idle(1000);
        assertEquals(3, MRG_ImageGrid.selectedPosition);
        assertEquals(R.drawable.mrg_f4, shadowOf(grid.previewImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextWithALoadedAdOpensTheEditorOnDismissal() throws Exception {
        MRG_ImageGrid grid = pick(5);
        // A FullScreenAd made by hand acts as a loaded ad; its show posts onAdDismissed, which
        // idle(100) then runs.
        grid.interstitialAd = new FullScreenAd();
        grid.findViewById(R.id.home).performClick();
        idle(100);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(MRG_EditActivity.class.getName(), next.getComponent().getClassName());
        // The frame position travels to the editor as the "position" extra.
        assertEquals(5, next.getIntExtra("position", -1));
        assertTrue(grid.isFinishing());
        assertNull("the reload failed, so the promo comes next", grid.interstitialAd);
    }

    @Test
    public void nextWithNoAdShowsThePromoWhoseCloseOpensTheEditor() throws Exception {
        MRG_ImageGrid grid = pick(3);
        // No ad was assigned and every load fails, so Next has to take the promo path.
        assertNull(grid.interstitialAd);
        grid.findViewById(R.id.home).performClick();
        // The promo is the last child of frame_view, and the play_now view identifies it.
        View promo = overlay(grid);
        assertNotNull(promo.findViewById(R.id.play_now));
        grid.closeAd.performClick();
        // Close detaches the promo before the editor starts.
        assertNull(promo.getParent());
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(MRG_EditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("position", -1));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void promoLinksOpenOnlyWhenOnline() throws Exception {
        MRG_ImageGrid grid = pick(0);
        grid.findViewById(R.id.home).performClick();
        grid.adBanner.performClick();
        // On the default active network a banner tap starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(grid).getNextStartedActivity().getAction());
        // Clearing the active network makes the footer start nothing and show the no-connection
        // toast instead.
        offline();
        grid.adFooter.performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() throws Exception {
        MRG_ImageGrid grid = (MRG_ImageGrid) launch();
        grid.backIcon.performClick();
        assertTrue(grid.isFinishing());
        // A second launch is needed because the first activity is already finishing.
        MRG_ImageGrid again = (MRG_ImageGrid) launch();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
