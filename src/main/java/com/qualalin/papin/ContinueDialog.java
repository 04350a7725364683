/*
 * Builds a purchase popup entirely in code: a fixed-size panel with asset images, a description
 * and two tappable option rows, and a close icon below the panel. Taps are forwarded to an
 * optional Listener. The first row calls buyM, the second calls buyY, and the close icon dismisses
 * the dialog and then calls close. The back key is ignored, so the close icon or code calling
 * dismiss are the ways this code closes it. Every size is a fixed dp value passed through
 * Utils.dpToPx.
 */
package com.qualalin.papin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog {
    // UI ============================================================================================
    private LinearLayout rootView;
    /**
     * A 334 by 454 dp panel that holds the text and both option rows stacked top to bottom.
     */
    private LinearLayout popupBuy;
    private LinearLayout ln_btn1;
    private LinearLayout ln_btn2;
    private TextView txtDes;
    private ImageView btnClose;
    // Params ========================================================================================
    private Context mContext;
    /**
     * Prefix prepended to each asset file name opened in initViewDialog.
     */
    private String path = "";
    private String des = "Roblox MOD menu \nRoblox Hack,Unlock full Roblox";
    /**
     * Package-private and may stay null. Each click handler checks it before calling.
     */
    Listener listener;

    public ContinueDialog(Context context) {
        // The whole view tree is built in the constructor, so the dialog can be shown right after
        // construction.
        super(context, android.R.style.Theme_Dialog);
        mContext = context;
        initViewDialog(mContext);
    }

    /**
     * Can be set at any time before a tap, because the click handlers read the field when clicked,
     * not when they are built.
     */
    public void setListener(Listener listen) {
        listener = listen;
    }

    private void initViewDialog(Context c) {
        // Opening assets can throw IOException. Any exception here is caught and ignored, and if
        // it happens before setContentView, the dialog gets no content.
        try {

            // The root fills the window and centers its children vertically, so the panel and the
            // close icon sit as one stack in the middle.
            rootView = new LinearLayout(c);
            LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(paramsRoot);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(c);
            LinearLayout.LayoutParams params_popupBuy = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 334),
                    Utils.dpToPx(c, 454));
            popupBuy.setLayoutParams(params_popupBuy);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            // Decoded straight from the APK assets, not from resources, so a file missing under
            // this name throws and ends the build.
            final Drawable bg_popupBuy = Drawable
                    .createFromStream(
                            c.getAssets().open(path+ "popupwindow_buy_ad_bg.png"), null);
            popupBuy.setBackground(bg_popupBuy);
            rootView.addView(popupBuy);

            txtDes = new TextView(c);
            LinearLayout.LayoutParams params_txtDes = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 297),
                    Utils.dpToPx(c, 90));
            // The 215 dp top margin leaves the top of the panel to the background image. Then 215
            // + 90 text + 60 + 60 rows = 425 of the panel's 454 dp are used.
            params_txtDes.setMargins(0, Utils.dpToPx(c, 215),0,0);
            params_txtDes.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(params_txtDes);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.parseColor("#ff000000"));
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            popupBuy.addView(txtDes);

            ln_btn1 = new LinearLayout(c);
            LinearLayout.LayoutParams params_ln_btn1 = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 246),
                    Utils.dpToPx(c, 60));
            params_ln_btn1.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn1.setLayoutParams(params_ln_btn1);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            final Drawable bg_ln_btn1 = Drawable
                    .createFromStream(
                            c.getAssets().open(path+ "popupwindow_buy_ad_free_day_bg.png"), null);
            ln_btn1.setBackground(bg_ln_btn1);
            // The first row forwards to buyM and does not dismiss, so the listener decides whether
            // the dialog stays up.
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.buyM();
                    }
                }
            });
            popupBuy.addView(ln_btn1);

            TextView txtTryForFree = new TextView(c);
            LinearLayout.LayoutParams params_txtTryForFree = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 146),
                    Utils.dpToPx(c, 28));
            params_txtTryForFree.gravity = Gravity.CENTER_HORIZONTAL;
            // A 5 dp margin, the 28 dp label and the 14 dp subtitle take 47 of the row's 60 dp
            // height.
            params_txtTryForFree.setMargins(0, Utils.dpToPx(c, 5),0,0);
            txtTryForFree.setLayoutParams(params_txtTryForFree);
            txtTryForFree.setGravity(Gravity.CENTER);
            txtTryForFree.setText("TRY FOR FREE");
            txtTryForFree.setTextColor(Color.parseColor("#ffffffff"));
            txtTryForFree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn1.addView(txtTryForFree);

            TextView txt3dayfree = new TextView(c);
            LinearLayout.LayoutParams params_txt3dayfree = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 53),
                    Utils.dpToPx(c, 14));
            params_txt3dayfree.gravity = Gravity.CENTER_HORIZONTAL;
            txt3dayfree.setLayoutParams(params_txt3dayfree);
            txt3dayfree.setGravity(Gravity.CENTER);
            txt3dayfree.setText("3 days free");
            txt3dayfree.setTextColor(Color.parseColor("#ffffffff"));
            txt3dayfree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ln_btn1.addView(txt3dayfree);

            ln_btn2 = new LinearLayout(c);
            LinearLayout.LayoutParams params_ln_btn2 = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 246),
                    Utils.dpToPx(c, 60));
            params_ln_btn2.gravity = Gravity.CENTER_HORIZONTAL;
            ln_btn2.setLayoutParams(params_ln_btn2);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            final Drawable bg_ln_btn2 = Drawable
                    .createFromStream(
                            c.getAssets().open(path+ "popupwindow_buy_ad_month.png"), null);
            ln_btn2.setBackground(bg_ln_btn2);
            // The second row forwards to buyY, also without dismissing.
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.buyY();
                    }
                }
            });
            popupBuy.addView(ln_btn2);

            TextView txtOneMonth = new TextView(c);
            LinearLayout.LayoutParams params_txtOneMonth = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 165),
                    Utils.dpToPx(c, 28));
            params_txtOneMonth.gravity = Gravity.CENTER_HORIZONTAL;
            // The 8 dp margin plus the 28 dp label fill 36 of this row's 60 dp.
            params_txtOneMonth.setMargins(0, Utils.dpToPx(c, 8),0,0);
            txtOneMonth.setLayoutParams(params_txtOneMonth);
            txtOneMonth.setGravity(Gravity.CENTER);
            txtOneMonth.setText("1 MONTH $14.99");
            txtOneMonth.setTextColor(Color.parseColor("#ffffffff"));
            txtOneMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ln_btn2.addView(txtOneMonth);

            // Added to rootView, not popupBuy, so it sits 11 dp below the panel instead of inside
            // it.
            btnClose = new ImageView(c);
            LinearLayout.LayoutParams params_btnClose = new LinearLayout.LayoutParams(
                    Utils.dpToPx(c, 30),
                    Utils.dpToPx(c, 30));
            params_btnClose.setMargins(0, Utils.dpToPx(c, 11),0,0);
            btnClose.setLayoutParams(params_btnClose);
            final Drawable bg_btnClose = Drawable
                    .createFromStream(
                            c.getAssets().open(path+ "award_close.png"), null);
            btnClose.setBackground(bg_btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissed before the callback, so close runs with the dialog already hidden.
                    dismiss();
                    if(listener != null) {
                        listener.close();
                    }
                }
            });
            rootView.addView(btnClose);

            // Installed only after every view has been built and attached.
            setContentView(rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Empty override: the back key neither dismisses nor cancels the dialog, and close is not
     * called.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called from view click handlers, so each callback runs on the UI thread.
     */
    public interface Listener {
        void buyM();
        void buyY();
        void close();
    }
}
