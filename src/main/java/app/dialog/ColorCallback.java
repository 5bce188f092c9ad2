/*
 * Callback that receives a picked colour bean, or a reset.
 */
package app.dialog;

import com.calmetor.awesome_clock_ace.adapter.MultiColorBean;

public interface ColorCallback {
    void onColorPicked(MultiColorBean colorBean);

    void onReset();
}
