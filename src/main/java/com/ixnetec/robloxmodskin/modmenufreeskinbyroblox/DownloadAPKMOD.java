package com.ixnetec.robloxmodskin.modmenufreeskinbyroblox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DownloadAPKMOD extends Activity {
	
	RelativeLayout rootView;
	
	ImageView image_media;
	
	ImageView download_mod;
	
	String path = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(this);
	}
	
	
	/**
	 * Left empty so back presses do nothing and the activity stays on screen.
	 */
	@Override
    public void onBackPressed() {
	}
	
	private void initView(Context context) {
		try {
			rootView = new RelativeLayout(context);
			RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rootView.setBackgroundColor(Color.parseColor("#ffffff"));
			rootView.setLayoutParams(paramsRoot);
			
			image_media = new ImageView(context);
			RelativeLayout.LayoutParams paramsimage_media = new RelativeLayout.LayoutParams(size(450), size(150));
			paramsimage_media.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			image_media.setLayoutParams(paramsimage_media);
			Drawable drawbanner_image_media = Drawable.createFromStream(getAssets().open("mediafire.png"), null);
			image_media.setBackground(drawbanner_image_media);
			// This id must match the BELOW rule on the download button, which is how the button
			// finds the banner.
			image_media.setId(11);
			rootView.addView(image_media);
			
			download_mod = new ImageView(context);
			RelativeLayout.LayoutParams paramsdownload_mod = new RelativeLayout.LayoutParams(size(180), size(40));
			paramsdownload_mod.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			// The button stays horizontally centred and sits below the banner, offset by a 25 dp
			// top margin.
			paramsdownload_mod.addRule(RelativeLayout.BELOW, 11);
			paramsdownload_mod.setMargins(0, size(25), 0, 0);
			download_mod.setLayoutParams(paramsdownload_mod);
			Drawable drawbanner_download_mod = Drawable.createFromStream(getAssets().open("download_mod.png"), null);
			download_mod.setBackground(drawbanner_download_mod);
			download_mod.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View p1) {
					    openURL();
					}
			});
			rootView.addView(download_mod);
			
			// Runs only if both assets loaded; any earlier exception skips it and leaves no
			// content view.
			setContentView(rootView);
		} catch (Exception e) {}
	}
	
	private void openURL() {
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/file/mod.apk"));
			// If no app can handle the link, the exception is caught and the tap does nothing.
			startActivity(browserIntent);
		} catch (Exception e) {}
	}
	
	/**
	 * Converts dp to whole pixels. At density 2.0, size(450) gives 900 px.
	 */
	private int size(int dp) {
		Resources r = getResources();
		float px = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP, 
		dp,
		r.getDisplayMetrics()
		);
		return Math.round(px);
	}
}
