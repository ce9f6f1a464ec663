// Stand-in for FontAwesomeBrand of com.mikepenz:fontawesome-typeface (the brands font), which the
// served 5.9.0.0-kotlin lacks: only the icons the app uses, drawn with the served FontAwesome font.
package com.mikepenz.iconics.typeface.library.fontawesome

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

object FontAwesomeBrand {
    enum class Icon(private val regular: FontAwesome.Icon) : IIcon {
        fab_twitter(FontAwesome.Icon.faw_twitter),
        fab_telegram(FontAwesome.Icon.faw_telegram);

        override val character: Char get() = regular.character
        override val typeface: ITypeface get() = FontAwesome
    }
}
