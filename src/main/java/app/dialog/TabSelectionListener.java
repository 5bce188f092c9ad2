/*
 * Switches the colour list in MultiColorSelectDialog when a tab is selected, giving the same
 * colour adapter the pure, gradient or picture beans. Unselect and reselect do nothing, so tapping
 * the current tab again does not reload its list.
 */
package app.dialog;

import com.google.android.material.tabs.TabLayout;
import com.calmetor.awesome_clock_ace.adapter.MultiColorSelectAdapter;

import java.util.List;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {//tab片选择监听器
    public final MultiColorSelectDialog owner;

    public TabSelectionListener(MultiColorSelectDialog owner) {
        this.owner = owner;
    }

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
        MultiColorSelectDialog owner = this.owner;
        MultiColorSelectAdapter adapter;
        List list;
        // Position 0 shows pure colours and 1 shows gradients; any other position, or a null tab,
        // shows pictures.
        if (tab != null && tab.getPosition() == 0) {
            adapter = owner.getColorAdapter();
            list = owner.getPureColorBeans();
        } else if (tab != null && tab.getPosition() == 1) {
            adapter = owner.getColorAdapter();
            list = owner.getGradientBeans();
        } else {
            adapter = owner.getColorAdapter();
            list = owner.getPictureBeans();
        }
        adapter.setDatas(list);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
