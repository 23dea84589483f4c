package a.b.f.e.a;

import android.content.Context;

import app.flash.notify.util.FlashUtils;

public class q {

	/** The stored do-not-disturb switch. */
	public static boolean i(Context context) {
		return FlashUtils.isSwitchOn(context, "DND_MODE_DO_NOT_DISTURB_ON");
	}
}
