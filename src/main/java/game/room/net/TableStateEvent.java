/*
 * Snapshot of a table sent as one event: the table state, plus hand, discards, slots, phase,
 * winners, losers and counters. Only the state is required and fixed at construction. The other
 * parts are filled by setters after the event is built, so a receiver can see null for any part
 * that was not set. toString gives a fixed label and does not show the contents.
 */
package game.room.net;

import game.app.core.Discard;
import game.app.core.cards.Card;
import game.app.core.player.PlayerData;
import game.room.model2.PlayerState;
import game.table.state.TableCounters;
import game.table.state.TableState;

import java.util.Collection;
import java.util.List;

public class TableStateEvent extends TableEvent {
   private List<PlayerData> hand;
   private List<PlayerData> discards;
   private List<PlayerState> slots;
   private Discard phase;
   private Collection<Card> winners;
   private TableCounters counters;
   private Collection<Card> losers;
   /**
    * This is the one field that cannot change, so getState always returns the state passed to the
    * constructor.
    */
   private final TableState state;

   public TableCounters getCounters() {
      return this.counters;
   }

   public void setCounters(TableCounters counters) {
      this.counters = counters;
   }

   /**
    * Only the state is set here; a caller must use the setters for every other part it wants the
    * receiver to see.
    */
   public TableStateEvent(TableState state) {
      this.state = state;
   }

   public Collection<Card> getWinners() {
      return this.winners;
   }

   public void setWinners(Collection<Card> winners) {
      this.winners = winners;
   }

   public List<PlayerState> getSlots() {
      return this.slots;
   }

   public void setSlots(List<PlayerState> slots) {
      this.slots = slots;
   }

   public Discard getPhase() {
      return this.phase;
   }

   public void setPhase(Discard phase) {
      this.phase = phase;
   }

   public void setHand(List<PlayerData> hand) {
      this.hand = hand;
   }

   public TableState getState() {
      return this.state;
   }

   public List<PlayerData> getHand() {
      return this.hand;
   }

   public Collection<Card> getLosers() {
      return this.losers;
   }

   public void setLosers(Collection<Card> losers) {
      this.losers = losers;
   }

   public List<PlayerData> getDiscards() {
      return this.discards;
   }

   public void setDiscards(List<PlayerData> discards) {
      this.discards = discards;
   }

   @Override
   public String toString() {
      return "TLMNTableStateEvent";
   }
}
