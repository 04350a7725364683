/*
 * Builds a paywall screen entirely in code and sends the user onward once a purchase is found.
 * onCreate records the display height in pixels. initView then uses that height to pick the bottom
 * panel height and the info margins, and assembles a RelativeLayout tree: a banner, four text
 * rows, a trial button, a price note and a close button. The close button and the back key both
 * open ContinueDialog, whose Listener callbacks come back here. close() checks two product ids
 * through checkPayIAP and either opens DownloadAPKMOD or shows a toast. buyM and buyY hand off to
 * the inherited iAPFreeClick and iAPSubClick.
 */
package com.qualalin.papin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ixnetec.robloxmodskin.modmenufreeskinbyroblox.DownloadAPKMOD;

public class MainAward extends BaseActivity implements
		ContinueDialog.Listener {
	/**
	 * Asset folder prefix, joined with file names such as btn_trial.png when initView loads
	 * drawables.
	 */
	String pathPay = "customer/ui/payment/";
	String des = "3 days free, then $19.99/year,you may \nunsubscribe at anytime.";
	Context mContext;
	RelativeLayout rootView, rlbtnFREE, rlbtnSUB,
			rl_infor, rl_bottom;
	LinearLayout lnFree3DayTrue, lnFree3DayFail, lnsubTrue, lnsubFail,
			ln_banner;
	LinearLayout lnInfo1, lnInfo2, lnInfo3, lnInfo4;
	TextView txtdes;
	ImageView btnClose, btnContinue, btnFreeview, btn_free, btn_sub;
	ContinueDialog dialogContinue;
	/**
	 * Screen height in pixels, set in onCreate. Values above 2000 switch initView to the taller
	 * bottom panel and the larger info margins.
	 */
	int height = 0;
	/**
	 * Bottom panel height in dp, either 310 or 280 depending on height, converted to pixels
	 * through Utils.dpToPx.
	 */
	int sizebottom = 0;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContext must be set before initView, because size() converts through it.
		mContext = this;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Read before initView so that the height > 2000 branches see the real display height.
		height = displaymetrics.heightPixels;
		initView(mContext);

	}

	/**
	 * Shorthand for dp-to-pixel conversion against mContext. It uses the same formula as
	 * Utils.dpToPx, so both give equal results for the same context.
	 */
	public int size(int dp) {
		return convertDpToPixel(mContext, dp);
	}

	/**
	 * Scales dp by densityDpi / 160 with integer division, so fractions are dropped: at 420 dpi,
	 * 35 dp gives 14700 / 160 = 91 px. If reading the resources throws, the input dp is returned
	 * unchanged.
	 */
	public int convertDpToPixel(Context context, int dp) {
		int px = dp;
		try {
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			px = metrics.densityDpi * dp / 160;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return px;
	}

	@SuppressLint("ResourceAsColor")
	private void initView(Context contextPay) {
		// Any exception, such as an asset that fails to open, skips every later step including
		// setContentView, so the activity is left without this layout.
		try {
			@SuppressWarnings("deprecation")
			Typeface typebold = Typeface.createFromAsset(getAssets(),
					"customer/ui/font/rubik_bold.ttf");
			@SuppressWarnings("deprecation")
			Typeface type = Typeface.createFromAsset(getAssets(),
					"customer/ui/font/rubik_light.ttf");

			rootView = new RelativeLayout(contextPay);
			LayoutParams paramsRoot = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			rootView.setBackgroundColor(Color.parseColor("#ffffff"));
			rootView.setLayoutParams(paramsRoot);

			rl_bottom = new RelativeLayout(contextPay);
			// Example: a display 2340 pixels tall takes 310 dp, which at 440 dpi becomes 440 * 310
			// / 160 = 852 px (852.5 truncated).
			if (height > 2000) {
				sizebottom = 310;
			} else {
				sizebottom = 280;
			}
			LayoutParams param_rl_bottom = new LayoutParams(
					LayoutParams.MATCH_PARENT, Utils.dpToPx(contextPay, sizebottom));
			param_rl_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			rl_bottom.setLayoutParams(param_rl_bottom);
			rl_bottom.setBackgroundColor(Color.parseColor("#ffffffff"));
			// Id 30 is what rl_infor refers to when it positions itself ABOVE this panel.
			rl_bottom.setId(30);
			rootView.addView(rl_bottom);

			rlbtnSUB = new RelativeLayout(contextPay);
			LayoutParams param_rlbtnSUB = new LayoutParams(
					LayoutParams.MATCH_PARENT, size(140));
			// The 60 dp bottom margin keeps the button area clear of txtdes, which sits 35 dp
			// above the bottom of the panel.
			param_rlbtnSUB.setMargins(0, size(10), 0, size(60));
			param_rlbtnSUB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlbtnSUB.setLayoutParams(param_rlbtnSUB);
			rlbtnSUB.setId(112);
			rl_bottom.addView(rlbtnSUB);

			btn_sub = new ImageView(contextPay);
			// With no placement rule, the button sits at the top of its 140 dp container and spans
			// its width less 16 dp on each side.
			LayoutParams param_btn_sub = new LayoutParams(
					LayoutParams.MATCH_PARENT, size(52));
			param_btn_sub.setMargins(size(16), 0, size(16), 0);
			btn_sub.setLayoutParams(param_btn_sub);
			Drawable draw_btn_sub = Drawable.createFromStream(getAssets().open(
					pathPay + "btn_trial.png"), null);
			btn_sub.setBackground(draw_btn_sub);
			// The trial button takes the same purchase path as the dialog's buyM callback.
			btn_sub.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					iAPFreeClick();
				}
			});
			rlbtnSUB.addView(btn_sub);

			txtdes = new TextView(contextPay);
			// Fixed box of 274 x 28 dp. des contains a line break, so both lines at 10 sp are
			// centered inside this 28 dp height.
			LayoutParams param_txtdes = new LayoutParams(Utils.dpToPx(
					contextPay, 274), Utils.dpToPx(contextPay, 28));
			param_txtdes.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			param_txtdes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			param_txtdes.setMargins(size(16), 0, 0, size(35));
			txtdes.setLayoutParams(param_txtdes);
			txtdes.setGravity(Gravity.CENTER);
			txtdes.setText(des);
			txtdes.setTextColor(Color.parseColor("#ff929292"));
			txtdes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			rl_bottom.addView(txtdes);

			ln_banner = new LinearLayout(contextPay);
			LayoutParams params_ln_banner = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params_ln_banner.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			// Id 202 is given to rl_infor further down. RelativeLayout resolves rule ids at layout
			// time, so the banner fills the space from the top down to the info block.
			params_ln_banner.addRule(RelativeLayout.ABOVE, 202);
			ln_banner.setLayoutParams(params_ln_banner);
			Drawable bg_ln_banner = Drawable.createFromStream(getAssets().open(
					pathPay + "banner.png"), null);
			ln_banner.setBackground(bg_ln_banner);
			rootView.addView(ln_banner);

			rl_infor = new RelativeLayout(contextPay);
			rl_infor.setId(202);
			LayoutParams paramrl_infor = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Stacks the info block directly over the bottom panel (id 30).
			paramrl_infor.addRule(RelativeLayout.ABOVE, 30);
			if (height > 2000) {
				paramrl_infor.setMargins(0, size(15), 0, size(20));
			} else {
				paramrl_infor.setMargins(0, size(5), 0, size(5));
			}
			rl_infor.setLayoutParams(paramrl_infor);
			rootView.addView(rl_infor);

			lnInfo1 = new LinearLayout(contextPay);
			// Rows use ids 221 to 224. Each later row is placed BELOW the previous id, and the
			// first sits at the top, giving four stacked 35 dp rows, so rl_infor wraps to about
			// 140 dp plus its margins.
			lnInfo1.setId(221);
			LayoutParams paramrl_lnInfo1 = new LayoutParams(
					LayoutParams.MATCH_PARENT, size(35));

			lnInfo1.setLayoutParams(paramrl_lnInfo1);
			lnInfo1.setOrientation(LinearLayout.HORIZONTAL);
			rl_infor.addView(lnInfo1);
			LinearLayout lntextIf1 = new LinearLayout(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lntextIf1.setLayoutParams(paramrl_lnInfo1_lntextIf1);
			lntextIf1.setOrientation(LinearLayout.VERTICAL);
			lnInfo1.addView(lntextIf1);
			TextView txt_if_1 = new TextView(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			paramrl_lnInfo1_txt_if_1.setMargins(0, 0, 0, 0);
			txt_if_1.setLayoutParams(paramrl_lnInfo1_txt_if_1);
			txt_if_1.setText("Unlock all game for FREE!");
			txt_if_1.setGravity(Gravity.CENTER);
			txt_if_1.setTypeface(typebold);
			txt_if_1.setTextColor(Color.parseColor("#0066ff"));
			txt_if_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			lntextIf1.addView(txt_if_1);

			lnInfo2 = new LinearLayout(contextPay);
			lnInfo2.setId(222);
			LayoutParams paramrl_lnInfo2 = new LayoutParams(
					LayoutParams.MATCH_PARENT, size(35));
			paramrl_lnInfo2.addRule(RelativeLayout.BELOW, 221);
			lnInfo2.setLayoutParams(paramrl_lnInfo2);
			lnInfo2.setOrientation(LinearLayout.HORIZONTAL);
			rl_infor.addView(lnInfo2);
			LinearLayout lntextIf2 = new LinearLayout(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo2_lntextIf2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lntextIf2.setLayoutParams(paramrl_lnInfo2_lntextIf2);
			lntextIf2.setOrientation(LinearLayout.VERTICAL);
			lnInfo2.addView(lntextIf2);
			TextView txt_if_2 = new TextView(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo2_txt_if_2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			paramrl_lnInfo2_txt_if_2.setMargins(size(8), 0, 0, 0);
			txt_if_2.setLayoutParams(paramrl_lnInfo2_txt_if_2);
			txt_if_2.setText("Meet the future of you");
			txt_if_2.setGravity(Gravity.CENTER);
			txt_if_2.setTypeface(type);
			txt_if_2.setTextColor(Color.parseColor("#1D2877"));
			txt_if_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			lntextIf2.addView(txt_if_2);

			lnInfo3 = new LinearLayout(contextPay);
			lnInfo3.setId(223);
			LayoutParams paramrl_lnInfo3 = new LayoutParams(
					LayoutParams.MATCH_PARENT, size(35));
			paramrl_lnInfo3.addRule(RelativeLayout.BELOW, 222);
			lnInfo3.setLayoutParams(paramrl_lnInfo3);
			lnInfo3.setOrientation(LinearLayout.HORIZONTAL);
			rl_infor.addView(lnInfo3);
			LinearLayout lntextIf3 = new LinearLayout(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo3_lntextIf3 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lntextIf3.setLayoutParams(paramrl_lnInfo3_lntextIf3);
			lntextIf3.setOrientation(LinearLayout.VERTICAL);
			lnInfo3.addView(lntextIf3);
			TextView txt_if_3 = new TextView(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo3_txt_if_3 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			paramrl_lnInfo3_txt_if_3.setMargins(size(8), 0, 0, 0);
			txt_if_3.setLayoutParams(paramrl_lnInfo3_txt_if_3);
			txt_if_3.setText("Find the animal that looks most like you");
			txt_if_3.setGravity(Gravity.CENTER);
			txt_if_3.setTypeface(type);
			txt_if_3.setTextColor(Color.parseColor("#1D2877"));
			txt_if_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			lntextIf3.addView(txt_if_3);

			lnInfo4 = new LinearLayout(contextPay);
			lnInfo4.setId(224);
			LayoutParams paramrl_lnInfo4 = new LayoutParams(
					LayoutParams.MATCH_PARENT, size(35));
			paramrl_lnInfo4.addRule(RelativeLayout.BELOW, 223);
			lnInfo4.setLayoutParams(paramrl_lnInfo4);
			lnInfo4.setOrientation(LinearLayout.HORIZONTAL);
			rl_infor.addView(lnInfo4);
			LinearLayout lntextIf4 = new LinearLayout(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo4_lntextIf4 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			lntextIf4.setLayoutParams(paramrl_lnInfo4_lntextIf4);
			lntextIf4.setOrientation(LinearLayout.VERTICAL);
			lnInfo4.addView(lntextIf4);
			TextView txt_if_4 = new TextView(contextPay);
			LinearLayout.LayoutParams paramrl_lnInfo4_txt_if_4 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			paramrl_lnInfo4_txt_if_4.setMargins(size(8), 0, 0, 0);
			txt_if_4.setLayoutParams(paramrl_lnInfo4_txt_if_4);
			txt_if_4.setText("See your beauty score and detail");
			txt_if_4.setGravity(Gravity.CENTER);
			txt_if_4.setTextColor(Color.parseColor("#1D2877"));
			txt_if_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			txt_if_4.setTypeface(type);
			lntextIf4.addView(txt_if_4);

			btnClose = new ImageView(contextPay);
			LayoutParams param_btnClose = new LayoutParams(
					Utils.dpToPx(contextPay, 30), Utils.dpToPx(contextPay, 30));
			param_btnClose.setMargins(Utils.dpToPx(contextPay, 10),
					Utils.dpToPx(contextPay, 10), 0, 0);
			btnClose.setLayoutParams(param_btnClose);
			Drawable drawbtnCancel = Drawable.createFromStream(getAssets()
					.open(pathPay + "btnCancel.png"), null);
			btnClose.setBackground(drawbtnCancel);
			btnClose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					exitPay();
				}
			});
			// Added last so it draws over the banner in the top-left corner.
			rootView.addView(btnClose);

			setContentView(rootView);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a new ContinueDialog on each call and registers this activity as its listener, so
	 * close, buyM and buyY come back here. Touching outside the dialog does not dismiss it.
	 */
	private void showDialog() {
		dialogContinue = new ContinueDialog(this);
		dialogContinue.setCanceledOnTouchOutside(false);
		dialogContinue.setListener(this);
		// A transparent window background lets only the dialog's own content show, without the
		// default window backdrop.
		dialogContinue.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialogContinue.getWindow().getAttributes().windowAnimations = android.R.anim.cycle_interpolator;
		dialogContinue.show();
	}

	/**
	 * The close button and the back key share this path, so leaving the screen always goes through
	 * the dialog.
	 */
	protected void exitPay() {
		showDialog();
	}

	/**
	 * super is not called, so the back key never closes this activity directly.
	 */
	@Override
	public void onBackPressed() {
		showDialog();
	}

	@Override
	public void close() {
		// Either of the two product ids counts as paid.
		if (checkPayIAP("iap.roblox.1") || checkPayIAP("iap.roblox.2")) {
			// The activity finishes before starting DownloadAPKMOD, so the user is not returned
			// here, and the new screen opens without a transition animation.
			finish();
			Intent intent = new Intent(MainAward.this, DownloadAPKMOD.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		} else {
			showToastMsg("You need to purchase to use Roblox Mod!");
		}
	}

	@Override
	public void buyM() {
		iAPFreeClick();

	}

	@Override
	public void buyY() {
		iAPSubClick();

	}

}
