/*
 * Feeds a color picker list that mixes three row kinds, chosen by each bean's type value: a
 * custom-color header, picture rows loaded through Glide, and normal rows showing one color or a
 * vertical gradient. setDatas replaces the list, records the first selected bean and redraws
 * everything. Clicks on normal and picture rows go to ColorItemClickListener with this adapter,
 * the position and the bean, while the header uses ClickHandler. Selection changes can be pushed
 * as a Boolean payload, which only restyles the selection marks.
 */
package com.calmetor.awesome_clock_ace.adapter

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bit.flip.clock.tick.R
import com.bumptech.glide.Glide
import com.calmetor.awesome_clock_ace.widget.ColorStatusItem
import items.ColorItemClickListener
import app.listener.ColorSelectListener
import app.rewardad.ClickHandler

class MultiColorSelectAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the first bean flagged selected by the last setDatas, or -1 when none is.
     */
    var selectedPosition: Int = -1
    var colorListener: ColorSelectListener? = null

    fun setDatas(datas: List<MultiColorBean>) {
        items.clear()
        items.addAll(datas)
        // Reset first so that a list with no selected bean leaves -1 rather than the old index.
        selectedPosition = -1
        for (i in datas.indices) {
            val multiColorBean = datas[i]
            if (multiColorBean.isSelected) {
                selectedPosition = i
                break
            }
        }
        notifyDataSetChanged()
    }

    val items: ArrayList<MultiColorBean> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        if (holder is MultiColorSelectNormalViewHolder) {
            if (bean.colors.size > 1) {
                // Exactly three colors get stops at 0, 0.5 and 1, putting the middle color at half
                // height; any other count gets stops at 0 and 1.
                val positions = if (bean.colors.size == 3) {
                    floatArrayOf(0f, 0.5f, 1f)
                } else {
                    floatArrayOf(0f, 1f)
                }
                val colors = bean.colors
                val size = context.resources
                    .getDimensionPixelOffset(R.dimen.multi_color_select_item_size)
                val colorItem = holder.colorItem
                colorItem.gradientColors = colors
                if (colors.size >= 2) {
                    colorItem.gradientPositions = positions
                    // Fall back to default sizes while the view is not measured yet
                    val height = if (colorItem.measuredHeight != 0) colorItem.measuredHeight else size
                    val width = if (colorItem.measuredWidth == 0) ColorStatusItem.DEFAULT_SIZE else colorItem.measuredWidth
                    val centerX = width / 2f
                    // The gradient runs straight down the view's horizontal center, from top 0 to
                    // the height, and CLAMP holds the end colors beyond the stops.
                    val gradient = LinearGradient(
                        centerX, 0f, centerX, height.toFloat(),
                        colors, positions, Shader.TileMode.CLAMP
                    )
                    colorItem.gradient = gradient
                    colorItem.fillPaint.shader = gradient
                }
                colorItem.invalidate()
            } else {
                // A one-color bean is drawn flat; normal beans need at least one color, since
                // colors[0] is read here.
                holder.colorItem.setSelectedColor(bean.colors[0])
            }
            // The last argument picks the listener's action
            holder.itemView.setOnClickListener(
                ColorItemClickListener(
                    this,
                    position,
                    bean,
                    0
                )
            )
            // Both the selection state and the enable state follow the bean's flag, matching what
            // a Boolean payload sets later.
            holder.colorItem.isSelected = bean.isSelected
            holder.colorItem.setEnable(bean.isSelected)
        } else if (holder is MultiColorSelectHeaderViewHolder) {
            // A header with a color shows it as a flat background and clears any image; with no
            // colors it shows the default palette drawable.
            if (bean.colors.isNotEmpty()) {
                holder.centerImage.setImageResource(0)
                holder.centerImage.setBackgroundColor(bean.colors[0])
            } else {
                holder.centerImage.setImageResource(R.drawable.editor_color_pannel_default)
            }
            holder.outerBorder.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (bean.isSelected) R.color.main_color else R.color.color_5e5e5e
                )
            )
            // Unlike the other rows, the header's click handler gets no position or bean.
            holder.itemView.setOnClickListener(ClickHandler(2, this))
        } else if (holder is MultiPictureViewHolder) {
            Glide.with(
                holder.itemView.context
            )
                .load(Uri.parse(bean.picturePath))
                .into(holder.image)
            holder.itemView.setOnClickListener(
                ColorItemClickListener(
                    this,
                    position,
                    bean,
                    1
                )
            )
            // INVISIBLE keeps the highlight's space in the layout, so the row does not shift when
            // selection changes.
            holder.selectBackground.visibility = if (bean.isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read; if it is not a Boolean, the row is left as it is,
            // with no full rebind.
            when (val payload = payloads[0]) {
                is Boolean -> {
                    if (holder is MultiColorSelectNormalViewHolder) {
                        holder.colorItem.isSelected = payload
                        holder.colorItem.setEnable(payload)
                    }
                    if (holder is MultiColorSelectHeaderViewHolder) {
                        holder.outerBorder.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                if (payload) R.color.main_color else R.color.color_5e5e5e
                            )
                        )
                    }
                    if (holder is MultiPictureViewHolder) {
                        holder.selectBackground.visibility = if (payload) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        @LayoutRes val resId: Int
        // Any view type other than custom color or picture falls through to the normal row; the
        // holder choice below must use the same tests as this layout choice.
        if (viewType == MultiColorItemType.CUSTOM_COLOR.value) {
            resId = R.layout.layout_multi_color_item_header
        } else if (viewType == MultiColorItemType.PICTURE.value) {
            resId = R.layout.layout_picture_item
        } else
            resId = R.layout.layout_multi_color_item

        val itemView = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return if (viewType == MultiColorItemType.CUSTOM_COLOR.value) {
            MultiColorSelectHeaderViewHolder(itemView)
        } else if (viewType == MultiColorItemType.PICTURE.value) {
            MultiPictureViewHolder(itemView)
        } else
            MultiColorSelectNormalViewHolder(itemView)
    }
}
