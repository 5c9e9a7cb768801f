/*
 * Shows the about screen with an icon in the title bar and a Youmi banner ad layered along the
 * bottom, and brackets each visible period of the activity with a Flurry session opened in onStart
 * and closed in onStop.
 */
package com.dalriria.xray;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class About extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Window w = getWindow();
		// The left-icon feature has to be requested before setContentView, because requesting a
		// window feature after content is set throws; the icon drawable itself can only be
		// assigned afterwards.
		w.requestFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.about);
		//youmi
		showAds();
		w.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
	}

	@Override
	public void onStart()
	{
	    super.onStart();
	    // Flurry
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop()
	{
	   super.onStop();
	   // Flurry
	   FlurryAgent.onEndSession(this);
	}
	
	public void showAds()
    {
        Toast.makeText(this, "如果喜欢我们的产品，请点击广告!", Toast.LENGTH_LONG).show();
        // 初始化，请调用AdManager中的init函数
        AdManager.init(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET",30, false);

        // 定义广告容器
        AdView adView = new AdView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER;
        // addContentView adds the ad on top of the inflated layout instead of replacing it; full
        // width with bottom gravity makes it a strip along the bottom edge.
        addContentView(adView, params);
    }
}
