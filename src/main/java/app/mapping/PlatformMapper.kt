/*
 * Each branch matches one contract singleton by equality and returns its paired mode, six pairs in
 * all. The size contracts map to the size kinds, and the numbered bases map to the like-numbered
 * modes.
 */
package app.mapping

import app.db.expand.Size6
import app.db.sizes.Size4
import app.db2.Mode
import app.db2.ModeFive
import app.db2.ModeSeven
import app.db2.ModeThree
import app.db2.ModeTwo
import app.db2.Size4Kind
import app.db2.Size6Kind
import app.jobs.ExpandBaseContract
import app.jobs.ExpandBaseThree
import app.jobs.ExpandBaseTwo
import flow.ExpandBaseSeven

// Maps each contract object to its mode
fun resolveKind(e: ExpandBaseContract): Mode {
    return when (e) {
        Size6 -> Size6Kind
        Size4 -> Size4Kind
        ExpandBaseTwo -> ModeTwo
        ExpandBaseThree -> ModeThree
        ExpandBaseFive -> ModeFive
        ExpandBaseSeven -> ModeSeven
    }
}
