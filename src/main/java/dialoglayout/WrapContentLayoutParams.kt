package dialoglayout

import dialogbuilder.LayoutParams
import dialogbuilder.Size

class WrapContentLayoutParams(override val width: Size) : LayoutParams
