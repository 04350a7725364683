/*
 * Tests the MainAward paywall against PlayStoreStandIn, which records each buy request in asked
 * and reports only the products a test registered with own(). Buy requests come from the trial
 * button and from the two buttons of the ContinueDialog that the close button and back open.
 * Closing that dialog keeps the paywall when nothing is owned and moves to DownloadAPKMOD when a
 * product is owned.
 */
package com.qualalin.papin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.PlayStoreStandIn;
import com.ixnetec.robloxmodskin.modmenufreeskinbyroblox.DownloadAPKMOD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainAwardTest {
  PlayStoreStandIn store;

  /**
   * A new store is installed before every test, so owned products and recorded requests never
   * carry over between tests.
   */
  @Before
  public void bindStore() {
    store = PlayStoreStandIn.install();
  }

  private MainAward paywall() {
    MainAward paywall = Robolectric.buildActivity(MainAward.class).setup().get();
    // Idling runs the queued main-thread work, so billing binding and purchase restore are done
    // before any click. Any own() call must therefore come before this.
    ShadowLooper.idleMainLooper();
    return paywall;
  }

  private ContinueDialog shownDialog() {
    // Returns the most recently shown dialog; the cast fails if that dialog is not a
    // ContinueDialog.
    ContinueDialog dialog = (ContinueDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  private static void click(ContinueDialog dialog, String field) {
    ReflectionHelpers.<View>getField(dialog, field).performClick();
  }

  @Test
  public void trialButtonAsksForTheProductAndShowsTheStoreError() {
    paywall().btn_sub.performClick();
    assertEquals("[inapp:" + Config.PRODUCT_ID_IAP + "]", store.asked.toString());
    // The store answers every buy request with billing unavailable, which the paywall reports as
    // the "Buy Error" toast.
    assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void closeButtonAndBackOpenTheContinueDialog() {
    MainAward paywall = paywall();
    paywall.btnClose.performClick();
    shownDialog().dismiss();
    paywall.onBackPressed();
    shownDialog();
    assertFalse(paywall.isFinishing());
  }

  @Test
  public void dialogButtonsAskForBothProducts() {
    paywall().onBackPressed();
    click(shownDialog(), "ln_btn1");
    click(shownDialog(), "ln_btn2");
    assertEquals("[inapp:" + Config.PRODUCT_ID_IAP + ", inapp:" + Config.PRODUCT_ID_IAP_2 + "]",
        store.asked.toString());
  }

  @Test
  public void dialogCloseWithNothingOwnedKeepsThePaywall() {
    MainAward paywall = paywall();
    paywall.onBackPressed();
    ContinueDialog dialog = shownDialog();
    click(dialog, "btnClose");
    assertFalse(dialog.isShowing());
    assertEquals("You need to purchase to use Roblox Mod!", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(paywall).getNextStartedActivity());
    assertFalse(paywall.isFinishing());
  }

  @Test
  public void dialogCloseWithAProductOwnedOpensTheDownload() {
    // Ownership is registered before the paywall binds, so the restored purchases include this
    // product.
    store.own("inapp", Config.PRODUCT_ID_IAP);
    MainAward paywall = paywall();
    paywall.onBackPressed();
    click(shownDialog(), "btnClose");
    assertTrue(paywall.isFinishing());
    assertEquals(DownloadAPKMOD.class.getName(),
        shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void unsignedPurchaseResultIsABuyError() {
    MainAward paywall = paywall();
    Intent result = new Intent()
        .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + Config.PRODUCT_ID_IAP + "\"}")
        .putExtra("INAPP_DATA_SIGNATURE", "unsigned");
    // 32459: the library's purchase request code
    shadowOf(paywall).callOnActivityResult(32459, Activity.RESULT_OK, result);
    assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    // A result carrying the signature "unsigned" is not counted as a purchase, so the product
    // stays unowned.
    assertFalse(paywall.checkPayIAP(Config.PRODUCT_ID_IAP));
  }

  @Test
  public void subscriptionsGoThroughTheStore() {
    store.own("subs", "sub.owned");
    MainAward paywall = paywall();
    paywall.paymentSUB("sub.new");
    assertEquals("[subs:sub.new]", store.asked.toString());
    // Only subscriptions the store reported when the paywall bound count as owned. sub.new was
    // requested but never granted.
    assertTrue(paywall.checkPaySUB("sub.owned"));
    assertFalse(paywall.checkPaySUB("sub.new"));
  }
}
