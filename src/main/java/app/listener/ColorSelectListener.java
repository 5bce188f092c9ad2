package app.listener;

import com.calmetor.awesome_clock_ace.adapter.MultiColorBean;

/**
 * Clicks in the colour list: the custom-colour header, or an entry at its position.
 */
public interface ColorSelectListener {
    void onCustomColorClick();

    void onColorSelected(MultiColorBean bean, int pos);
}
