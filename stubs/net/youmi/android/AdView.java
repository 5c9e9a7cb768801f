// Stand-in for the banner of the Youmi ad SDK, which no registry serves: a plain, empty view; it
// loads and shows no ads.
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
