// Stand-in for the AdMob banner of the Google ads SDK, which no registry serves: a plain, empty
// view that a layout can hold; it loads and shows no ads.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
