/*
 * Drives the editor the way a user reaches it: AppFlow.editor taps a frame, presses Next and
 * closes the promo, then builds the editor it started. The tests check the frame shown, the
 * gallery round trip into photoImage, and what save writes and opens.
 */
package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import static com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Test
    public void opensWithThePickedFrame() throws Exception {
        // Position 2 must show the third frame resource.
        MRG_EditActivity editor = editor(2);
        assertEquals(R.drawable.mrg_f3, shadowOf(editor.frameImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPickedPhotoIsShownUnderTheFrame() throws Exception {
        MRG_EditActivity editor = editor(0);
        editor.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A 40×30 PNG in the cache dir becomes the picked content, read through the content
        // resolver by its file URI.
        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult returns the result under the pick's own request code, so the PICK_IMAGE
        // branch runs.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A width of 40 shows that the decoded bitmap is the one displayed.
        assertEquals(40, ((BitmapDrawable) editor.photoImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void saveWritesTheFramedPhotoAndOpensTheShareScreen() throws Exception {
        MRG_EditActivity editor = editor(0);
        // No photo is picked, so the saved bitmap holds only what the layout itself draws.
        editor.findViewById(R.id.save).performClick();
        Bitmap framed = MRG_EditActivity.savedImage;
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), framed.getPixel(1, 1));
        // Decoding the written file and matching its size against savedImage shows that the whole
        // bitmap reached the disk.
        Bitmap saved = BitmapFactory.decodeFile(MRG_EditActivity.savedImagePath);
        assertEquals(framed.getWidth(), saved.getWidth());
        assertEquals(framed.getHeight(), saved.getHeight());
        assertEquals(MRG_ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
