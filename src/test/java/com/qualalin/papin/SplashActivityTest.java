/*
 * Checks where SplashActivity goes after its delay: with nothing owned it opens MainAward, and
 * with an owned in-app product it opens DownloadAPKMOD.
 */
package com.qualalin.papin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.PlayStoreStandIn;
import com.ixnetec.robloxmodskin.modmenufreeskinbyroblox.DownloadAPKMOD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  PlayStoreStandIn store;

  @Before
  public void bindStore() {
    store = PlayStoreStandIn.install();
  }

  private Intent afterSplash() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Advances the simulated main-thread clock by 1200 ms so the splash's delayed step runs. The
    // helper then requires the splash to have finished before reading its next intent.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    assertTrue(splash.isFinishing());
    return shadowOf(splash).getNextStartedActivity();
  }

  @Test
  public void nothingOwnedOpensThePaywall() {
    assertEquals(MainAward.class.getName(), afterSplash().getComponent().getClassName());
  }

  @Test
  public void anOwnedProductOpensTheDownload() {
    // Owning only the second product is enough to skip the paywall.
    store.own("inapp", Config.PRODUCT_ID_IAP_2);
    assertEquals(DownloadAPKMOD.class.getName(), afterSplash().getComponent().getClassName());
  }
}
