/*
 * Acts as the home screen, routing five buttons through one click handler that starts the scan
 * list, calibration, instructions or about screen, or opens a store page. The scan, calibrate,
 * howto and about clicks each log a Flurry event first. On first launch it opens the instructions
 * once, guarded by a flag in the activity's private preferences. The premium and amazon flags hide
 * the more button or relabel it and change where it links, and showAds adds a Youmi banner and
 * enables Kuguo push messages during creation.
 */
package com.dalriria.xray;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.kuguo.ad.KuguoAdsManager;

import net.youmi.android.AdManager;

public class Main extends Activity implements View.OnClickListener{
    private boolean premium = false;
    private boolean amazon = false;
    
    /**
     * Holds whichever navigation intent was built last; each click builds a new one rather than
     * reusing it.
     */
    public Intent i;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        showAds();
        // Look up the AdView as a resource.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // Scan button
        View scan=findViewById(R.id.scan_button);
        scan.setOnClickListener(this);
        // Calibrate button
        View calibrate=findViewById(R.id.calibrate_button);
        calibrate.setOnClickListener(this);
        // How-to button
        View howto=findViewById(R.id.howto_button);
        howto.setOnClickListener(this);
        //more button  
        Button more=(Button) findViewById(R.id.more_button);
        more.setOnClickListener(this);
        //about
        View about=findViewById(R.id.about_button);
        about.setOnClickListener(this);
        // Show the instructions on first launch
        boolean first = getPreferences(MODE_PRIVATE).getBoolean("FIRST", true);
        // The read defaults to true when the key is absent, so only the first creation sees true.
        if(first)
        {
            // The flag is written false before Howto starts, and commit writes it synchronously,
            // so the instructions are not shown again on a later creation.
            getPreferences(MODE_PRIVATE).edit().putBoolean("FIRST",false).commit();
            i = new Intent(this, Howto.class);
            startActivity(i);
        }
        // GONE removes the button from the layout, not just from view, so it takes no space and
        // can never be clicked.
        if(premium){
        	more.setVisibility(View.GONE);
        }
        if(amazon){
        	more.setText("Go Ad-Free!");
        }
        
        
      
    }
    
    public void showAds()
    {
        Toast.makeText(this, "如果喜欢我们的产品，请点击广告!", Toast.LENGTH_LONG).show();
		KuguoAdsManager.getInstance().receivePushMessage(this, true);
        AdManager.init(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET",30, false);

        // 定义广告容器
        net.youmi.android.AdView adView = new net.youmi.android.AdView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER;
        // The Youmi view is added over the main layout at the bottom, separate from the AdView
        // looked up from the layout.
        addContentView(adView, params);
    }
    
    @Override
	public void onStart()
	{
	    super.onStart();
	    // Flurry
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
    
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
      case R.id.scan_button:
        // Scan the XRays
        FlurryAgent.onEvent("Scan Button");
        i = new Intent(this, ScanList.class);
        startActivity(i);
        break;
      case R.id.calibrate_button:
        // Calibrate angle
        FlurryAgent.onEvent("Calibrate Button");
        i = new Intent(this, Calibrate.class);
        startActivity(i);
        break;
      case R.id.howto_button:
        // Instructions
        FlurryAgent.onEvent("Howto Button");
        i = new Intent(this, Howto.class);
        startActivity(i);
        break;
      case R.id.more_button: 
        // The market scheme is opened by whatever app handles it; with amazon set, a web store URL
        // is used instead.
        String appPname = "market://search?q=pub:Example Publisher";
        if(amazon){
        	 appPname = "http://www.amazon.com/gp/mas/dl/android?p=com.example.xraypremium";
        }
        Intent showUpdate = new Intent(Intent.ACTION_VIEW);
         showUpdate.setData(Uri.parse(appPname));   
         // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
         startActivity(showUpdate);
 	     break;
 	     
      case R.id.about_button:   
       FlurryAgent.onEvent("About Button");
       Intent iabout = new Intent(this, About.class);
       startActivity(iabout);
       break;
      }
      
      

    }
    
    @Override
	public void onStop()
	{
	   super.onStop();
	   // Flurry
	   FlurryAgent.onEndSession(this);
	}
}
