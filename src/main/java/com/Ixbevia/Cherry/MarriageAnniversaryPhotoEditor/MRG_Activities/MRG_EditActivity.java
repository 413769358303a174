/*
 * Lets the user put a photo from the gallery under a chosen frame and save the two as one PNG.
 * onCreate loads the layout, then initViews shows the frame and routes the three buttons to
 * onClick. The gallery result is decoded into photoImage. Saving draws the layout into the static
 * savedImage and savedImagePath before MRG_ShareActivity starts, because that screen reads them.
 */
package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MRG_EditActivity extends Activity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    public static final int PICK_IMAGE = 1;
    /** The saved image's path, shared by MRG_ShareActivity through the FileProvider. */
    public static String savedImagePath;
    /** The framed photo that MRG_ShareActivity shows. */
    public static Bitmap savedImage;
    /**
     * Holds both image views, so its laid-out size and its drawing define the saved image.
     */
    public FrameLayout frameLayout;
    public ImageView photoImage;
    public ImageView frameImage;

    public final void initViews() {
        frameLayout = findViewById(R.id.frame_layout);
        photoImage = findViewById(R.id.photo_img);
        frameImage = findViewById(R.id.frame_img);
        // The "position" extra indexes gridImages and must lie inside it; a missing extra gives
        // the first frame, and position 2 gives mrg_f3.
        frameImage.setImageResource(MRG_ImageGrid.gridImages[getIntent().getIntExtra("position", 0)]);
        findViewById(R.id.ic_back).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery:
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, PICK_IMAGE);
                break;
            case R.id.save:
                saveImage();
                break;
            case R.id.ic_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null result or another request code leaves the current photo as it
        // is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // An unopenable URI throws an IOException and shows the toast; an undecodable stream
            // decodes to null, which leaves photoImage with no bitmap.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photoImage.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                Toast.makeText(this, "Photo can't be opened", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // The photo and the frame above it are drawn into savedImage, which is written as a PNG under
    // the FileProvider's files path.
    public void saveImage() {
        // The layout must already be measured, since a zero width or height makes createBitmap
        // throw.
        savedImage = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(savedImage));
        // The file name is fixed, so each save overwrites the previous one.
        File file = new File(getFilesDir(), "MRG_Frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            savedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image can't be saved", Toast.LENGTH_SHORT).show();
            // On a failed write the share screen is not opened and the path keeps its old value,
            // though savedImage has already been replaced.
            return;
        }
        // The path is set only after a successful write, before the share screen that reads it
        // starts.
        savedImagePath = file.getAbsolutePath();
        startActivity(new Intent(this, MRG_ShareActivity.class));
        // The transition applies to the start just made, so it must follow startActivity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mrg_activity_edit);
        // The views exist only after setContentView, so initViews must come second.
        initViews();
    }
}
