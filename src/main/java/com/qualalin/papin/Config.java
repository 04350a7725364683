/*
 * Billing constants that BaseActivity passes to the processor: a license key, a merchant id and
 * two product ids.
 */
package com.qualalin.papin;

public class Config {
  public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
  public static final String MERCHANT_ID = null;
  public static final String PRODUCT_ID_IAP = "iap.roblox.1";
  public static final String PRODUCT_ID_IAP_2 = "iap.roblox.2";
}
