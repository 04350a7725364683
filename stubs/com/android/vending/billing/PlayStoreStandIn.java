// Stand-in for the Play Store's in-app billing service, which these machines lack. It is not
// the store: it sells nothing, answers every buy request with "billing unavailable", and owns
// a product only when a test's own call to own() says so. Compiled with the tests.
package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.anjlab.android.iab.v3.Constants;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayStoreStandIn extends IInAppBillingService.Stub {
  /** What the app asked to buy, as "type:productId". */
  public final List<String> asked = new ArrayList<>();
  private final Map<String, List<String>> owned = new HashMap<>();

  /** Binds a new stand-in where the billing library looks for the Play Store. */
  public static PlayStoreStandIn install() {
    PlayStoreStandIn store = new PlayStoreStandIn();
    Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
        .setPackage("com.android.vending");
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        bind, new ComponentName("com.android.vending", PlayStoreStandIn.class.getName()), store);
    // the library restores owned purchases in an AsyncTask once bound: run it in place
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    return store;
  }

  public void own(String type, String productId) {
    owned.computeIfAbsent(type, t -> new ArrayList<>()).add(productId);
  }

  @Override
  public int isBillingSupported(int apiVersion, String packageName, String type) {
    return Constants.BILLING_RESPONSE_RESULT_OK;
  }

  @Override
  public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type,
      String developerPayload) {
    asked.add(type + ":" + productId);
    Bundle answer = new Bundle();
    answer.putInt(Constants.RESPONSE_CODE, Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
    return answer;
  }

  @Override
  public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String productId,
      String type, String developerPayload, Bundle extraParams) {
    return getBuyIntent(apiVersion, packageName, productId, type, developerPayload);
  }

  @Override
  public Bundle getPurchases(int apiVersion, String packageName, String type,
      String continuationToken) {
    ArrayList<String> purchases = new ArrayList<>();
    for (String productId : owned.getOrDefault(type, new ArrayList<>())) {
      purchases.add("{\"productId\":" + JSONObject.quote(productId) + "}");
    }
    Bundle answer = new Bundle();
    answer.putInt(Constants.RESPONSE_CODE, Constants.BILLING_RESPONSE_RESULT_OK);
    // No INAPP_DATA_SIGNATURE_LIST is sent, unlike the Play Store, which returns a signature for
    // each purchase.
    answer.putStringArrayList(Constants.INAPP_PURCHASE_DATA_LIST, purchases);
    return answer;
  }

  @Override
  public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
    // Returns null, unlike the Play Store, which always answers with a bundle carrying a response
    // code.
    return null;
  }

  @Override
  public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
    return Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
  }

  @Override
  public int stub(int apiVersion, String packageName, String type) {
    return Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
  }

  @Override
  public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName,
      List<String> oldProductIds, String productId, String type, String developerPayload) {
    return null;
  }

  @Override
  public Bundle getPurchaseHistory(int apiVersion, String packageName, String type,
      String continuationToken, Bundle extraParams) {
    return null;
  }

  @Override
  public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type,
      Bundle extraParams) {
    return Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
  }
}
