/*
 * Shows the instructions screen, which stays open until the gotit view is tapped and finish()
 * returns to the launching activity, with a Flurry session spanning onStart to onStop.
 */
package com.dalriria.xray;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;


public class Howto extends Activity implements View.OnClickListener{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howto);
        View gotit=findViewById(R.id.gotit);
        gotit.setOnClickListener(this);
        // Look up the AdView as a resource.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        if(premium){
        	
        }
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
      // Only gotit is registered with this listener, so a single case covers every click this
      // handler receives.
      switch (v.getId()) {
      case R.id.gotit:
    	  finish();
      }
    }

    @Override
	public void onStop()
	{
	   super.onStop();
	   // Flurry
	   FlurryAgent.onEndSession(this);
	}

	private boolean premium = false;
	
}
