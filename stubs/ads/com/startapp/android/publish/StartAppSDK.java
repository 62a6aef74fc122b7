// Stand-in for StartApp's ad SDK, which no registry here serves: it shows no ad and reaches no network.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId) {
	}
}
