/*
 * An Activity base class that plugs an in-app billing processor into its lifecycle. onCreate
 * builds the processor from the Config keys. The check and payment helpers delegate to it, and
 * onActivityResult passes purchase results to it first. The billing handler sets isPurchased when
 * a purchase completes and shows a toast on billing errors.
 */
package com.qualalin.papin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity {
  protected Activity mActivity;
  private BillingProcessor bp;
  /**
   * Reset to false on every onCreate and set true only by onProductPurchased. It is not reloaded
   * from the processor's stored purchases.
   */
  protected boolean isPurchased = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.mActivity = this;
    isPurchased = false;
    // Must run before any helper or onActivityResult, since they all dereference bp.
    initBilling();
  }

  private void initBilling() {
    bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The processor returns true when the result belongs to its purchase flow. Only other results
    // reach the default handling.
    if (!bp.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void showToastMsg(final String msg) {
    // Posting to the UI thread lets the billing callbacks and other callers show a toast from any
    // thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  public boolean checkPayIAP(String idIAP) {
    return bp.isPurchased(idIAP);
  }

  public boolean checkPaySUB(String idSUB) {
    return bp.isSubscribed(idSUB);
  }

  public void paymentIAP(String idIAP) {
    bp.purchase(this.mActivity, idIAP);
  }

  public void paymentSUB(String idSUB) {
    bp.subscribe(this.mActivity, idSUB);
  }

  /**
   * A field initializer runs before onCreate, so the handler already exists when initBilling
   * passes it to the processor.
   */
  BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
      try {
        isPurchased = true;
      } catch (Exception ex) {

      }
    }

    public void onPurchaseHistoryRestored() {

    }

    public void onBillingError(int errorCode, @Nullable Throwable error) {
      showToastMsg("Buy Error");
    }

    public void onBillingInitialized() {

    }
  };

  /**
   * Overloads Object.getClass by name. When the fully qualified name cannot be loaded, it prints
   * the stack trace and returns null.
   */
  public Class<?> getClass(String className) {
    Class<?> classType = null;

    try {
      classType = Class.forName(className);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return classType;
  }

  public void iAPFreeClick() {
    this.paymentIAP(Config.PRODUCT_ID_IAP);
  }

  /**
   * Goes through paymentIAP, so the second product id is bought with purchase, not subscribe.
   */
  public void iAPSubClick() {
    this.paymentIAP(Config.PRODUCT_ID_IAP_2);
  }

}
