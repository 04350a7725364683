/*
 * Checks that tapping the DownloadAPKMOD screen's download image starts a view intent for the
 * fixed APK address, and that pressing back afterwards leaves the screen open.
 */
package com.qualalin.papin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.ixnetec.robloxmodskin.modmenufreeskinbyroblox.DownloadAPKMOD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DownloadAPKMODTest {
  @Test
  public void downloadOpensTheModUrlAndBackStays() {
    DownloadAPKMOD screen = Robolectric.buildActivity(DownloadAPKMOD.class).setup().get();
    // download_mod is read by reflection, so renaming that field in DownloadAPKMOD breaks this
    // test only when it runs, not when it compiles.
    ImageView download = ReflectionHelpers.getField(screen, "download_mod");
    download.performClick();
    Intent browser = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("https://downloads.example/file/mod.apk", browser.getDataString());
    screen.onBackPressed();
    assertFalse(screen.isFinishing());
  }
}
