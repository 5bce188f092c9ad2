/*
 * Listens for colour choices in a MultiColorSelectDialog. onColorSelected passes the chosen bean
 * and position to the owner's updateSelection and records it as selectedBean. onCustomColorClick
 * opens a custom-colour AlertDialog built with PickerDialogBuilder: its wheel is seeded from the
 * first pure colour, lightness and alpha sliders are added under it, confirm goes through
 * PickerButtonListener to CustomColorListener, and cancel uses DialogClickListener mode 1.
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.listener.ColorSelectListener;
import app.picker.PickerButtonListener;
import app.picker.PickerDialogBuilder;
import app.picker.renderer.WheelRenderer;
import app.picker.slider.AlphaBar;
import app.picker.slider.LightnessBar;
import app.picker.view.ColorWheelView;
import app.support.CommonUtils;
import com.bit.flip.clock.tick.R;
import com.calmetor.awesome_clock_ace.adapter.MultiColorBean;

import java.util.List;

public final class ColorPickerCallback implements ColorSelectListener{//取色回调
    public final MultiColorSelectDialog owner;

    public ColorPickerCallback(MultiColorSelectDialog owner) {
        this.owner = owner;
    }

    @Override
	public final void onCustomColorClick() {
        MultiColorSelectDialog owner = this.owner;
        List<MultiColorBean> pureColorBeans = owner.getPureColorBeans();
        int alphaCount = 0;
        Integer alphaOffset = 0;
        // The owner's pure-colour list must not be empty, or get(0) throws.
        MultiColorBean bean = pureColorBeans.get(0);//第一个颜色条目，只有单色时取其颜色
		// An entry with exactly one colour supplies it; any other count falls back to the
		// clock_text colour resource.
		int color = bean.getColors().length == 1 ? bean.getColors()[0]
                : ContextCompat.getColor(owner.getContext(), R.color.clock_text);
        Context context = owner.getContext();
        PickerDialogBuilder builder = new PickerDialogBuilder(context);
        AlertDialog.Builder alertBuilder = builder.alertBuilder;
        alertBuilder.setTitle("");
        Integer[] initialColors = builder.initialColors;
        // Slot 0 holds the starting colour; the other slots keep whatever the builder put there.
        initialColors[0] = color;
        WheelRenderer mWheelRenderer = CommonUtils.createRenderer(1);
        ColorWheelView pickerView = builder.pickerView;
        pickerView.setRenderer(mWheelRenderer);
        pickerView.setDensity(12);
        String confirm = owner.getContext().getResources().getString(R.string.confirm);
        CustomColorListener onPicked = new CustomColorListener(owner);
        alertBuilder.setPositiveButton(confirm, new PickerButtonListener(builder, onPicked));
        // Mode 1 makes the cancel button call cancel() on the dialog.
        alertBuilder.setNegativeButton(owner.getContext().getResources().getString(R.string.fql_cancel), new DialogClickListener(1));
        Context ctx = alertBuilder.getContext();
        // 起始下标：已设置颜色数量的一半
        Integer startOffset = 0;
        int count = 0;
        // Counts the leading non-null slots and takes the middle one; with only slot 0 filled,
        // count becomes 1 and the offset 1 / 2 = 0, so the wheel starts on the seeded colour.
        while (count < initialColors.length && initialColors[count] != null) {
            count++;
            startOffset = count / 2;
        }
        int offset = startOffset;
        // The wheel is given its colour list and selected index before the colour itself is
        // selected.
        pickerView.initialColors = initialColors;
        pickerView.colorSelection = offset;
        Integer startColor = initialColors[offset];
        int fallbackColor = -1;
        pickerView.selectColor(startColor == null ? -1 : startColor, true);
        pickerView.setShowBorder(true);
        ViewGroup container = builder.pickerContainer;
        // Each slider takes the full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                PickerDialogBuilder.dimensionPx(ctx, R.dimen.default_slider_height));
        (builder.lightnessSlider = new LightnessBar(ctx)).setLayoutParams(layoutParams);
        // Adding lightness before alpha places the lightness slider first in the container.
        container.addView(builder.lightnessSlider);
        pickerView.setLightnessSlider(builder.lightnessSlider);
        LightnessBar lightnessSlider = builder.lightnessSlider;
        Integer lightnessOffset = 0;
        int lightnessCount = 0;
        // The same middle-slot search is repeated so the lightness slider starts on the same
        // colour as the wheel.
        while (lightnessCount < initialColors.length && initialColors[lightnessCount] != null) {
            lightnessCount++;
            lightnessOffset = lightnessCount / 2;
        }
        lightnessSlider.setColor(lightnessOffset == null ? -1 : initialColors[lightnessOffset.intValue()].intValue());
        builder.lightnessSlider.setShowBorder(true);
        LinearLayout.LayoutParams alphaLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                PickerDialogBuilder.dimensionPx(ctx, R.dimen.default_slider_height));
        (builder.alphaSlider = new AlphaBar(ctx)).setLayoutParams(alphaLayoutParams);
        container.addView(builder.alphaSlider);
        pickerView.setAlphaSlider(builder.alphaSlider);
        AlphaBar alphaSlider = builder.alphaSlider;
        // Repeated once more for the alpha slider; alphaCount was set to 0 at the top of the
        // method.
        while (alphaCount < initialColors.length && initialColors[alphaCount] != null) {
            alphaCount++;
            alphaOffset = alphaCount / 2;
        }
        alphaSlider.setColor(alphaOffset != null ? initialColors[alphaOffset.intValue()].intValue() : fallbackColor);
        builder.alphaSlider.setShowBorder(true);
        // The dialog is created only after the wheel and both sliders are attached.
        alertBuilder.create().show();
	}
	@Override
	public final void onColorSelected(MultiColorBean bean, int pos) {
        MultiColorSelectDialog owner = this.owner;
		owner.updateSelection(bean, pos);
        // The owner updates its selection first, then the bean is stored as the current choice.
        owner.selectedBean = bean;
	}
}
