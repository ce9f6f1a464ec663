/*
 * Picks a Mode singleton by its position in a fixed nine-element list.
 */
package app.location7;

import kotlin.collections.CollectionsKt;

import app.db2.Mode;
import app.db2.ModeFive;
import app.db2.ModeOne;
import app.db2.ModeSeven;
import app.db2.ModeThree;
import app.db2.ModeTwo;
import app.db2.ModeZero;
import app.db2.Size4Kind;
import app.db2.Size6Kind;
import app.db2.Size8Kind;

public final class ConnectionConverter {
    public static Mode select(int index) {
        // listOf keeps array order, so index 0 gives ModeZero, 4 gives Size4Kind and 8 gives
        // Size8Kind. An index outside 0..8 throws IndexOutOfBoundsException.
        return (Mode) CollectionsKt.listOf(new Mode[] { ModeZero.INSTANCE,
                ModeOne.INSTANCE, ModeTwo.INSTANCE, ModeThree.INSTANCE,
                Size4Kind.INSTANCE, ModeFive.INSTANCE,
                Size6Kind.INSTANCE, ModeSeven.INSTANCE, Size8Kind.INSTANCE }).get(index);
    }
}
