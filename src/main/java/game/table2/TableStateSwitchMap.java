/*
 * Lookup tables that turn enum ordinals into case numbers for switch statements. TableState
 * constants map to 1 through 5 in declaration order, and PLAYNOW and PASSWORD map to 1 and 2. Any
 * other LoginType constant keeps 0, which matches no case.
 */
package game.table2;

import game.login.LoginType;
import game.table.state.TableState;

class TableStateSwitchMap {
   /**
    * The array is sized by the number of TableState values, so each ordinal has a slot.
    */
   static final int[] $SwitchMap$game$app$table$state$TableState = new int[TableState.values().length];
   static final int[] $SwitchMap$game$app$common$net$login$LoginType;

   static {
      // Each assignment has its own catch for NoSuchFieldError. If a constant is missing at run
      // time, only that entry stays 0 and the rest of the table still fills.
      try {
         $SwitchMap$game$app$table$state$TableState[TableState.WAITING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$game$app$table$state$TableState[TableState.STARTING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$game$app$table$state$TableState[TableState.PLAYING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$game$app$table$state$TableState[TableState.ENDED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$game$app$table$state$TableState[TableState.RESTARTING.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      // The LoginType table is built here, after the TableState entries, which leaves the other
      // LoginType slots at 0.
      $SwitchMap$game$app$common$net$login$LoginType = new int[LoginType.values().length];

      try {
         $SwitchMap$game$app$common$net$login$LoginType[LoginType.PLAYNOW.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$game$app$common$net$login$LoginType[LoginType.PASSWORD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
