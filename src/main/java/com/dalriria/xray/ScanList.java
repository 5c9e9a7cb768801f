package com.dalriria.xray;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

/**
 * Lists the scan types. A row's position becomes the SCAN_TYPE extra, so the array order fixes
 * which picture each row shows.
 */
public class ScanList extends ListActivity {

        
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.scanlist);
        
        /* Build the list of scan types from the string resources. */
        Resources res = getResources();
        // Order matters: position 0 is hand and position 1 is foot. The "more" entry at position 2
        // is skipped by onListItemClick.
        String[] list = new String[] {res.getString(R.string.hand), res.getString(R.string.foot),res.getString(R.string.more)};
        
        /* Use an ArrayAdapter that fills the "label" TextView of each
         * scanrow layout with an entry of the list array. */
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.scanrow, R.id.label, list);
        setListAdapter(adapter);
        
        /* Look up the selection TextView. */
        selection = (TextView)findViewById(R.id.selection);
     // Look up the AdView as a resource.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        if(premium){
        	
        }
    }

    /* This is the essence of an event handler for an AdapterView.  The event
     * params tell you which AdapterView triggered the event, which View within
     * the AdapterView was involved, and the position and ID of the underlying
     * data object that the View represents - with those parameters you can
     * pick up all the data that you need to handle the event.
     */
    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {
    	// The third entry ("more") starts no scan
    	if(position !=2)
    	{
    		// The position is passed unchanged; XRayView shows hand2 for 0 and the foot image for
    		// any other value.
    		startScan(position);
    	}
        
    }

    private void startScan(int clicked)
    {
    	
        Intent i = new Intent(this, XRayScanner.class);
        // The key must match the one read by XRayScanner.
        i.putExtra("SCAN_TYPE", clicked);
        startActivity(i);
    }
    
    TextView selection;
    private boolean premium = false;
}
