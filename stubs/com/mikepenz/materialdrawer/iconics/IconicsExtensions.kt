// Stand-in for com.mikepenz:materialdrawer-iconics (IconicsExtensions.kt, IconicsImageHolder.kt),
// which no registry serves: the settable `iconicsIcon` extension that gives a drawer item an
// iconics icon. Only what the app calls.
package com.mikepenz.materialdrawer.iconics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.model.interfaces.Iconable

class IconicsImageHolder(val iicon: IIcon) : ImageHolder() {
    override fun decideIcon(ctx: Context, iconColor: ColorStateList, tint: Boolean, paddingDp: Int): Drawable? =
        IconicsDrawable(ctx, iicon)

    override fun applyTo(imageView: ImageView, tag: String?): Boolean {
        imageView.setImageDrawable(IconicsDrawable(imageView.context, iicon))
        return true
    }
}

var Iconable.iconicsIcon: IIcon?
    get() = (icon as? IconicsImageHolder)?.iicon
    set(value) {
        icon = value?.let { IconicsImageHolder(it) }
    }
