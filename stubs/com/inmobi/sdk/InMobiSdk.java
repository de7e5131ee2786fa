// Stand-in for the InMobi ad SDK: no ad service is reached here, so init does nothing.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
	public static void init(Context context, String accountId) {
	}
}
