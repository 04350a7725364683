/*
 * Shows a full-screen splash image for 1200 ms, then routes the user onward. If checkPayIAP
 * reports either product id as bought, the next screen is DownloadAPKMOD; otherwise it is the
 * MainAward paywall. initView builds the view tree in code from an asset image, and a Handler
 * posted in onCreate finishes this activity and calls nextActivity.
 */
package com.qualalin.papin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

import com.ixnetec.robloxmodskin.modmenufreeskinbyroblox.DownloadAPKMOD;

public class SplashActivity extends BaseActivity {

	Context mContext;
	LinearLayout screenMain;
	ImageView bgSplash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(this);
		// Created on the main thread in onCreate, so run() executes there after the delay. The
		// splash finishes before moving on, so the back key cannot return to it.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
				nextActivity();
			}
		}, 1200);
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		try {

			/*--------root view-----*/
			screenMain = new LinearLayout(context);
			ViewGroup.LayoutParams paramsRoot = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			screenMain.setLayoutParams(paramsRoot);
			/*--------ImageView bg-----*/
			bgSplash = new ImageView(context);
			LinearLayout.LayoutParams paramsbgSplash = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			bgSplash.setLayoutParams(paramsbgSplash);
			InputStream isbgSplash = getAssets().open("customer/ui/splash/splash6.png");
			Drawable drawbgSplash = Drawable.createFromStream(isbgSplash, null);
			// The stream is closed right after decoding, because the Drawable is already built
			// from it.
			isbgSplash.close();
			bgSplash.setBackground(drawbgSplash);
			screenMain.addView(bgSplash);

			setContentView(screenMain);
		} catch (Exception e) {
		}
	}

	private void nextActivity() {
		try {
			// Same two-product check as MainAward.close, so a user who has paid skips the paywall.
			if (checkPayIAP("iap.roblox.1") || checkPayIAP("iap.roblox.2")) {
				finish();
				Intent intent = new Intent(SplashActivity.this,
						DownloadAPKMOD.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			} else {
				finish();
				Intent intent = new Intent(SplashActivity.this, MainAward.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		} catch (Exception e) {
		}
	}
}
