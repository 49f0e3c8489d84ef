/*
 * Holds two int arrays indexed by enum ordinal that turn RoomState and LoginType constants into
 * small case numbers. WAITING through RESTARTING map to 1 through 5 and PLAYNOW and PASSWORD to 1
 * and 2; any other constant stays 0.
 */
package game.table;

import game.login.LoginType;
import game.room.model.RoomState;

// Ordinal lookup tables for switches over RoomState and LoginType
class StateSwitchMap {
    static final int[] $SwitchMap$game$app$table$model$RoomState = new int[RoomState.values().length];
    static final int[] $SwitchMap$game$app$core$protocol$login$LoginType;

    static {
        // Each entry sits in its own try block, so a constant absent from the enum at run time
        // raises NoSuchFieldError, which is caught: that entry is skipped and the class still
        // loads.
        try {
            $SwitchMap$game$app$table$model$RoomState[RoomState.WAITING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$app$table$model$RoomState[RoomState.STARTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$app$table$model$RoomState[RoomState.PLAYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$app$table$model$RoomState[RoomState.ENDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$app$table$model$RoomState[RoomState.RESTARTING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The LoginType array is created in the static block, sized to that enum's constant count,
        // before its entries are set.
        $SwitchMap$game$app$core$protocol$login$LoginType = new int[LoginType.values().length];
        try {
            $SwitchMap$game$app$core$protocol$login$LoginType[LoginType.PLAYNOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$app$core$protocol$login$LoginType[LoginType.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
