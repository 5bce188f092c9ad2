/*
 * Holds IMMUTABLE_FLAG, chosen once from the device's API level when the class loads.
 */
package app.widget;

import android.app.PendingIntent;
import android.os.Build;

public final class CompatFlags {   //API 23 及以上为 PendingIntent 不可变 flag，否则为 0
    /**
     * 0 sets no bit, so OR-ing it into other PendingIntent flags leaves them unchanged.
     */
    public static final int IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_IMMUTABLE : 0x00000000;
}
