package com.Ixbevia.Cherry.MarriageAnniversaryPhotoEditor.MRG_Activities;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command (not part of the test run): the app as its launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity started = AppFlow.launch();
        System.out.println("The launcher intent started " + started.getComponentName().getClassName()
                + ": the frame chooser is up, showing " + ((MRG_ImageGrid) started).gridView.getAdapter().getCount() + " frames");
    }
}
