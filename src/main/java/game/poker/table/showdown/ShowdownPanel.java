/*
 * Lays out a player's cards as three rows (the left, middle and right piles) and drives the
 * screens around them: a compact hand view, an arranging view whose cards carry click and gesture
 * listeners, and a reveal that highlights one pile at a time. arrangeCards and updateHand build
 * card actors from Card values, layoutCards repositions the actors already kept in allCards, and
 * scoreHands, evaluateHand and previewHand turn the piles into hand labels through HandEvaluator
 * and HandClassifier. One buttonTable shows a single button at a time and switches among confirm,
 * unready, skip, show and next as the round advances. Results go out through RoomCommands:
 * sendAnnounce for a classified hand and sendDone for the final card order.
 */
package game.poker.table.showdown;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import game.assets.AnalyticsTracker;
import game.assets.SoundManager;
import game.assets.TextureManager;
import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActor2;
import game.core.graphics.card.CardActorFactory;
import game.config.MauBinhConfig;
import game.poker.hand.HandClassifier;
import game.poker.hand.HandEvaluation;
import game.poker.hand.HandEvaluator;
import game.poker.hand.HandRank;
import game.poker.hand.HandType;
import game.poker.hand.RunChecker;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;
import game.room.command.RoomCommands;
import game.room.model.Side;
import game.screen.state.ScreenMetrics;
import game.ui.board.ChiBadge;
import game.ui.board.ChiIconColumn;
import game.ui.board.ChiPanel;
import game.ui.board.HandTypeIcon;
import game.ui.board.ResultBadge;
import game.ui.dialog.DialogManager;
import game.ui.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShowdownPanel extends BasePanel {

   private Image background;
   /**
    * Panel width, set in the constructor to 480 times the screen aspect ratio; the button table,
    * message panel and card start point are measured from it.
    */
   private float width;
   private float height;
   /**
    * Parent of every card actor; clearing it takes all cards off the stage, and each layout pass
    * refills it.
    */
   final Group cardGroup;
   private final Map<Card, CardActor> cardViews;
   private final Button confirmButton;
   private final Button discardButton;
   private final Button skipButton;
   final Button showButton;
   private final Button nextButton;
   Table buttonTable;
   ChiIconColumn infoPanel;
   private ChiPanel rankPanel;
   private ChiBadge messagePanel;
   private Group overlay;
   final ResultPanelHost controller;
   final RoomCommands roundHandler;
   HandTypeIcon handView;
   public final ToastDialog session;
   public final DialogManager state;
   private boolean expanded = false;
   /**
    * Set by markPending and cleared by onConfirm.
    */
   private boolean pending = false;
   boolean locked = false;
   /**
    * Set by getHint, reset by hideOverlays and read through isFinished.
    */
   private boolean finished = false;
   /**
    * All three piles are rebuilt on every layout pass, so they always match the latest arrangement
    * rather than accumulating actors.
    */
   List<Actor> leftPile = new ArrayList<>();
   List<Actor> middlePile = new ArrayList<>();
   List<Actor> rightPile = new ArrayList<>();
   /**
    * Hand order of the card actors. layoutCards splits it into piles by position, swapCards
    * reorders it, and submitCards sends it.
    */
   List<Actor> allCards = new ArrayList<>();
   /**
    * The card picked by a first tap in the arranging view; a tap on another card swaps the two.
    */
   Actor pickedCard;
   boolean showing;
   boolean dealt;
   HandEvaluator evaluator = new HandEvaluator();
   /**
    * One shared instance, attached to every card in the arranging view.
    */
   final ActorGestureListener gestureListener = new CardGestureListener(this);
   /**
    * Last collection given to arrangeCards or updateHand; resetToHand, consumesBack and onDeal
    * reuse it.
    */
   private Collection<Card> cards;

   public ShowdownPanel(ScreenMetrics metrics,RoomCommands roomCommands,ResultPanelHost panelHost,Button showButton,Button nextButton,Button confirmButton,Button discardButton,Button skipButton,MauBinhConfig config, ActionButton actionButton, MessageBubble bubble, FloatingTextLayer floatingText, CardActorFactory cardFactory, ActionHandler actionHandler, Actor firstActor, Actor secondActor, Actor thirdActor, Actor fourthActor, Actor fifthActor, HandTypeIcon handView, ResultBadge resultBadge, ChiIconColumn infoPanel, ChiPanel rankPanel, ChiBadge messagePanel, Group overlay, ToastDialog session, DialogManager state, Image background) {
      super(metrics, config, actionButton, bubble, floatingText, cardFactory, actionHandler, firstActor, secondActor, thirdActor, fourthActor, fifthActor, handView, resultBadge, Side.MAIN);
      this.controller = panelHost;
      this.roundHandler = roomCommands;
      this.handView = handView;
      this.session = session;
      this.state = state;
      this.background = background;
      // The second panel sits behind the other children and stays hidden until showResult displays
      // it.
      this.addActor(this.secondPanel);
      this.secondPanel.toBack();
      this.secondPanel.setVisible(false);
      this.width = 480.0F;
      this.height = 480.0F;
      // With a 16:9 aspect ratio this gives 480 × 1.777… ≈ 853 units wide, while the height stays
      // 480.
      this.width = this.width * metrics.getAspectRatio();
      this.background.setSize(this.width, this.height);
      this.background.setPosition(0.0F, 0.0F);
      this.background.setVisible(false);
      // The background is added before the card group and the button table, so scene2d draws them
      // over it.
      this.addActor(background);
      this.owner.setPosition(200.0F, 5.0F);
      this.effects.setPosition(this.owner.getX() - this.effects.getWidth() - 40.0F, this.owner.getY() );
      this.leftPanel.setPosition(this.owner.getX() + actionButton.getWidth() + 10.0F, this.owner.getY() + actionButton.getHeight() - 10.0F);
      this.cardGroup = new Group();
      this.cardViews = new HashMap<>(10);
      this.messageBubble.setAlignment(Alignment.TOP_LEFT);
      this.messageBubble.setAnchor(actionButton.getX() + actionButton.getWidth() + 10.0F, actionButton.getHeight() + 40.0F);
      this.confirmButton = confirmButton;
      // All three buttons share one spot because buttonTable never holds more than one of them at
      // a time.
      this.confirmButton.setPosition(75.0F, 2.0F);
      this.discardButton = discardButton;
      this.discardButton.setPosition(75.0F, 2.0F);
      this.skipButton = skipButton;
      this.skipButton.setPosition(75.0F, 2.0F);
      this.secondPanel.setPosition(this.owner.getX(), this.owner.getY() + 10.0F + this.owner.getHeight());
      this.secondPanel.setScale(0.7F);
      this.handView.setPosition(actionButton.getX() + 278.0F, actionButton.getY() + 175.0F);
      this.resultBadge.setPosition(this.owner.getX(), this.owner.getY() + 10.0F);
      this.owner.addListener(new PanelTouchListener(this, actionButton));
      this.showButton = showButton;
      this.showButton.addListener(new ShowButtonListener(this));
      this.nextButton = nextButton;
      this.nextButton.addListener(new NextButtonListener(this));
      this.confirmButton.addListener(new ConfirmButtonListener(this));
      this.discardButton.addListener(new DiscardButtonListener(this));
      this.skipButton.addListener(new SkipButtonListener(this));
      this.buttonTable = new Table();
      this.buttonTable.setSize(200.0F, 60.0F);
      // Right-aligned: on an 853-wide panel the table starts at x 703.
      this.buttonTable.setPosition(this.width - 150.0F, 10.0F);
      this.infoPanel = infoPanel;
      this.rankPanel = rankPanel;
      this.messagePanel = messagePanel;
      this.overlay = overlay;
      this.handView.toFront();
      messagePanel.setPosition(this.width - 190.0F, 0.0F);
      messagePanel.setVisible(false);
      this.addActor(messagePanel);
      rankPanel.setSize(150.0F, 100.0F);
      rankPanel.setPosition(13.0F, 10.0F);
      rankPanel.setVisible(false);
      this.addActor(rankPanel);
      infoPanel.setPosition(220.0F, 120.0F);
      infoPanel.setVisible(false);
      this.addActor(infoPanel);
      this.addActor(this.cardGroup);
      this.addActor(this.buttonTable);
   }

   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }

   /**
    * Stores the slot index first, then builds fresh card actors for the arranging view.
    */
   public void showCards(int mode, Collection<Card> cards) {
      this.setSlotIndex(mode);
      this.arrangeCards(cards);
   }

   /**
    * Repositions the actors already in allCards without creating new ones. Mode 2 (arranging) uses
    * 63-unit spacing from x 200, with rows at y 0, 77 and 154. Any other mode uses 40-unit spacing
    * from x 242, with rows at y 0, 43 and 86.
    */
   public void layoutCards(int mode) {
      int spacing = 40;
      int startX;
      if (mode == 2) {
         this.background.setVisible(true);
         spacing = 63;
         startX = 200;
      } else {
         startX = 242;
      }

      this.leftPile.clear();
      this.middlePile.clear();
      this.rightPile.clear();
      // Each actor is removed here and added back in the loop, in allCards order.
      this.cardGroup.clear();
      int rowY = 0;
      int row = 0;
      int column = 0;

      // The first five cards form the left pile, the next five the middle pile, the rest the right pile.
      for (Actor card : this.allCards) {
         // A null entry is skipped without advancing column, so it leaves no gap in its row.
         if (card != null) {
            // After five cards in row 0 or row 1 a new row starts. When row 1 becomes row 2, the
            // next check moves it straight to row 3, so row 2 never holds cards. Row 3 takes every
            // remaining card with no limit: for example, the eleventh card (column 5 in row 1)
            // becomes the first card of the right pile.
            if (column > 4 && (row == 0 || row == 1)) {
               ++row;
               rowY = 43;
               if (mode == 2) {
                  rowY = 77;
                  column = 0;
               } else {
                  column = 0;
               }
            }

            if (row == 2) {
               ++row;
               rowY = 86;
               if (mode == 2) {
                  rowY = 154;
                  column = 0;
               } else {
                  column = 0;
               }
            }

            if (row == 0) {
               this.leftPile.add(card);
            } else if (row == 1) {
               this.middlePile.add(card);
            } else if (row == 3) {
               this.rightPile.add(card);
            }

            ++column;
            // Column is already incremented, so in mode 1 the first card lands at x 282 and the
            // fifth at 442. In mode 2, column 3 gives 63 × 3 + 200 = 389. The move starts after
            // 0.1 s and takes 0.35 s.
            card.addAction(Actions.delay(0.1F, Actions.sequence(Actions.moveTo((float)(spacing * column + startX), (float)rowY, 0.35F))));
            card.setScale(0.7F);
            this.cardGroup.addActor(card);
            // Old listeners are always dropped, so in mode 1 the cards take no input. Only mode 2
            // reattaches the click and drag listeners.
            card.clearListeners();
            if (mode == 2) {
               // This overrides the 0.7 scale set above, so arranging-view cards draw larger.
               card.setScale(0.8F);
               card.addListener(new CardClickListener(this));
               card.addListener(this.gestureListener);
            }
         }
      }

      // Raising right, then middle, then left leaves the left pile on top wherever compact rows
      // overlap, with the middle above the right.
      if (mode == 1) {
         for (Actor value : this.rightPile) {
            value.toFront();
         }

         for (Actor value : this.middlePile) {
            value.toFront();
         }

         for (Actor value : this.leftPile) {
            value.toFront();
         }
      } else if (mode == 2) {
         // Rescores after every arranging layout, including the one that each swap triggers.
         this.scoreHands();
      }

      this.cardGroup.toFront();
   }

   /**
    * Creates new card actors for the arranging view and animates them from the panel centre into
    * three rows. It then rebuilds allCards from the group and schedules ShowdownRunnable.
    */
   private void arrangeCards(Collection<Card> cards) {
      byte index = 0;
      // The background shows and the left panel hides even when the input is null or empty and the
      // method returns with no cards.
      this.background.setVisible(true);
      this.leftPanel.setVisible(false);
      this.leftPile.clear();
      this.middlePile.clear();
      this.rightPile.clear();
      this.cardGroup.clear();
      if (cards == null || cards.size() == 0) {
         return;
      }

      this.cards = cards;
      int rowY = 0;
      int row = 0;
      int column = 0;

      CardActor cardActor;
      // The loop's update clause runs after each body, so every new actor gets a CardDragListener.
      // A later layoutCards call strips it with clearListeners.
      for(Iterator<Card> iterator = cards.iterator(); iterator.hasNext(); cardActor.addListener(new CardDragListener(this))) {
         Card card = iterator.next();
         cardActor = this.chooser.createCardActor(card);
         // Same row rule as layoutCards, with the arranging-view geometry fixed here.
         if (column > 4 && (row == 0 || row == 1)) {
            ++row;
            rowY = 77;
            column = 0;
         }

         if (row == 2) {
            ++row;
            rowY = 154;
            column = 0;
         }

         if (row == 0) {
            this.leftPile.add(cardActor);
         } else if (row == 1) {
            this.middlePile.add(cardActor);
         } else if (row == 3) {
            this.rightPile.add(cardActor);
         }

         ++column;
         cardActor.addAction(Actions.delay(0.5F, Actions.sequence(Actions.moveTo((float)(63 * column + 200), (float)rowY, 0.35F))));
         // Actions only run when the stage acts, so this position applies first: the card starts
         // at (width/2 − 22, height/2) and slides to its slot after 0.5 s.
         cardActor.setPosition(this.width / 2.0F - 22.0F, this.height / 2.0F);
         cardActor.setScale(0.8F);
         this.cardGroup.addActor(cardActor);
      }

      // A libGDX Array's backing items array can be longer than its child count, with null slots
      // at the end; the null check below skips them.
      Actor[] children = this.cardGroup.getChildren().items;
      int length = children.length;
      this.allCards.clear();

      for(int i = index; i < length; ++i) {
         Actor child = children[i];
         if (child != null) {
            // allCards is rebuilt from the group on each arrange, so layoutCards and submitCards
            // see only the actors of the latest arrange.
            this.allCards.add(child);
         }
      }

      // 1.3 s is longer than the 0.5 s delay plus the 0.35 s move, so ShowdownRunnable runs after
      // every card has settled.
      this.cardGroup.addAction(Actions.delay(1.3000001F, Actions.run(new ShowdownRunnable(this, cards))));
      this.cardGroup.toFront();
   }

   @Override
   public void updateSelection(Collection<Card> cards) {
      this.arrangeCards(cards);
   }

   /**
    * Classifies the whole collection as one hand. A non-null type is displayed and the cards are
    * announced to the room; null means nothing is shown or sent.
    */
   private HandType evaluateHand(Collection<Card> cards) {
      HandType handType = HandClassifier.classify((List) cards);
      if (handType != null) {
         this.showResult(handType);
         this.roundHandler.sendAnnounce(cards);
      }

      return handType;
   }

   /**
    * Classifies like evaluateHand but sends nothing to the room. Null or empty input returns null
    * before HandClassifier is called.
    */
   private HandType previewHand(Collection<Card> cards) {
      HandType handType;
      if (cards != null && cards.size() != 0) {
         handType = HandClassifier.classify((List) cards);
         if (handType != null) {
            this.showResult(handType);
         }
      } else {
         handType = null;
      }

      return handType;
   }

   /**
    * Shows the special hand type above the owner and shows the second panel just above the owner's
    * top edge.
    */
   private void showResult(HandType handType) {
      this.handView.showSpecial(handType);
      this.handView.setVisible(true);
      this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
      this.secondPanel.setPosition(this.owner.getX() - 5.0F, this.owner.getY() + this.owner.getHeight() + 5.0F);
      this.secondPanel.setVisible(true);
   }

   /**
    * Exchanges two cards' places in the hand order, then lays the three hands out again in the
    * arranging view, which evaluates them.
    */
   void swapCards(Actor one, Actor other) {
      Collections.swap(this.allCards, this.allCards.indexOf(one), this.allCards.indexOf(other));
      this.layoutCards(2);
   }

   /**
    * Evaluates each pile on its own; every pile actor must be a CardActor2 or the cast throws. If
    * RunChecker reports the three evaluations out of sequence, showBinhLung is displayed over the
    * arranging view; otherwise the hand view hides.
    */
   final void scoreHands() {
      ArrayList<Card> hand = new ArrayList<>();
      for (Actor value : this.leftPile) {
         hand.add(((CardActor2) value).getCard());
      }

      HandEvaluation leftEvaluation = this.evaluator.evaluate(hand);
      hand = new ArrayList<>();

      for (Actor value : this.middlePile) {
         hand.add(((CardActor2) value).getCard());
      }

      HandEvaluation middleEvaluation = this.evaluator.evaluate(hand);
      hand = new ArrayList<>();

      for (Actor actor : this.rightPile) {
         hand.add(((CardActor2) actor).getCard());
      }

      HandEvaluation rightEvaluation = this.evaluator.evaluate(hand);
      // Labels go in right, middle, left order, the reverse of the evaluation order above.
      this.rankPanel.setChiTexts(this.handView.handTypeLabel(rightEvaluation.getType()), this.handView.handTypeLabel(middleEvaluation.getType()), this.handView.handTypeLabel(leftEvaluation.getType()));
      this.rankPanel.setVisible(true);
      if (RunChecker.isNotSequential(leftEvaluation, middleEvaluation, rightEvaluation)) {
         this.handView.showBinhLung();
         this.handView.setVisible(true);
         this.handView.setPosition(this.owner.getX() + 285.0F, this.owner.getY() + 175.0F);
      } else {
         this.handView.setVisible(false);
      }

   }

   /**
    * Rebuilds actors in the compact geometry of layoutCards mode 1, but places them at once with
    * no animation and no listeners. allCards is left untouched, so layoutCards and submitCards
    * keep using the actors from the last arrangeCards.
    */
   @Override
   public void updateHand(Collection<Card> cards) {
      this.cards = cards;
      this.cardGroup.clear();
      this.leftPile.clear();
      this.middlePile.clear();
      this.rightPile.clear();
      byte rowY = 0;
      int row = 0;
      int column = 0;

      CardActor cardActor;
      // The update clause adds each actor to the group after its slot is computed.
      for(Iterator<Card> iterator = cards.iterator(); iterator.hasNext(); this.cardGroup.addActor(cardActor)) {
         Card card = iterator.next();
         cardActor = this.chooser.createCardActor(card);
         if (column > 4 && (row == 0 || row == 1)) {
            ++row;
            rowY = 43;
            column = 0;
         }

         if (row == 2) {
            ++row;
            rowY = 86;
            column = 0;
         }

         if (row == 0) {
            this.leftPile.add(cardActor);
         } else if (row == 1) {
            this.middlePile.add(cardActor);
         } else if (row == 3) {
            this.rightPile.add(cardActor);
         }

         ++column;
         // Same x as mode 1 of layoutCards: the first card at 40 + 242 = 282.
         cardActor.setPosition((float)(40 * column + 242), (float)rowY);
         cardActor.setScale(0.8F);
      }

      // Same stacking as the compact layout: the left pile ends up on top.
      for (Actor value : this.rightPile) {
         value.toFront();
      }

      for (Actor value : this.middlePile) {
         value.toFront();
      }

      for (Actor value : this.leftPile) {
         value.toFront();
      }

   }

   /**
    * Returns the panel to an empty state between rounds: no cards, piles or buttons, with finished
    * and locked cleared and every overlay hidden.
    */
   @Override
   public void hideOverlays() {
      super.hideOverlays();
      this.cardGroup.clear();
      this.background.setVisible(false);
      this.cardViews.clear();
      this.buttonTable.clear();
      this.locked = false;
      this.leftPile.clear();
      this.middlePile.clear();
      this.rightPile.clear();
      this.finished = false;
      this.allCards.clear();
      this.infoPanel.setVisible(false);
      this.rankPanel.setVisible(false);
      this.handView.setVisible(false);
      this.resultBadge.setVisible(false);
      this.secondPanel.setVisible(false);
      this.messagePanel.setVisible(false);
   }

   /**
    * Each button method clears buttonTable first, so buttons never stack in it.
    */
   public void showConfirmButton() {
      this.buttonTable.clear();
      this.expanded = false;
      this.buttonTable.add(this.confirmButton).size(140.0F, 46.0F).expand().right().padBottom(20.0F).padRight(75.0F);
   }

   /**
    * Puts the unready button where the ready button stood, once the player is marked ready.
    */
   public void showUnreadyButton() {
      this.buttonTable.clear();
      this.buttonTable.add(this.discardButton).size(140.0F, 46.0F).expand().right().padBottom(20.0F).padRight(75.0F);
   }

   /**
    * Returns the existing actors to the compact layout, which also strips their listeners.
    */
   @Override
   public void onCancel() {
      this.buttonTable.clear();
      this.messagePanel.setVisible(false);
      this.handView.setVisible(false);
      this.layoutCards(1);
   }

   /**
    * The skip button takes the place of whatever button was shown, and the pending state ends.
    */
   @Override
   public void onConfirm() {
      this.buttonTable.clear();
      this.pending = false;
      this.buttonTable.add(this.skipButton).size(140.0F, 46.0F).expand().right().padBottom(20.0F).padRight(75.0F);
   }

   @Override
   public void onUpdate() {
      this.expanded = true;
      this.owner.setSelected(this.expanded);
      this.leftPanel.setVisible(true);
      this.leftPanel.toFront();
      // Clears only when exactly one child is present, such as the confirm button added by
      // setActive.
      if (this.buttonTable.getChildren().size == 1) {
         this.buttonTable.clear();
      }

   }

   /**
    * Hides all buttons until onConfirm adds the skip button.
    */
   public void markPending() {
      this.pending = true;
      this.buttonTable.clear();
   }

   public void clearButtons() {
      this.buttonTable.clear();
   }

   @Override
   public void setActive(boolean showConfirm) {
      this.owner.setSelected(false);
      this.leftPanel.setVisible(false);
      this.buttonTable.clear();
      this.expanded = false;
      if (showConfirm) {
         // Bottom-aligned with smaller padding than the placement used by showConfirmButton.
         this.buttonTable.add(this.confirmButton).size(140.0F, 46.0F).expand().right().bottom().padTop(10.0F).padRight(10.0F);
      }

   }

   public boolean isFinished() {
      return this.finished;
   }

   /**
    * Ends arranging: marks the panel finished and returns to the compact layout through
    * resetToHand. It then replaces any previewed result with showBack and offers the next button.
    */
   @Override
   public void getHint() {
      this.finished = true;
      this.background.setVisible(false);
      this.buttonTable.clear();
      this.handView.setVisible(false);
      // resetToHand runs before showBack because it hides handView and may show a preview; in the
      // other order, the preview would replace the back.
      this.resetToHand();
      this.handView.showBack();
      this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
      this.handView.setVisible(true);
      this.buttonTable.add(this.nextButton).size(140.0F, 46.0F).expand().left();
   }

   /**
    * Sends the order of allCards, which swaps have rearranged, skipping null entries and any actor
    * that is not a CardActor2.
    */
   public void submitCards() {
      ArrayList<Card> hand = new ArrayList<>(this.allCards.size());
      Iterator<Actor> iterator = this.allCards.iterator();

      // The inner loop skips null actors. The only way out is an exhausted iterator, which sends
      // the hand and returns.
      while(true) {
         Actor actor;
         do {
            if (!iterator.hasNext()) {
               this.roundHandler.sendDone(hand);
               return;
            }

            actor = iterator.next();
         } while(actor == null);

         if (actor instanceof CardActor2) {
            hand.add(((CardActor2)actor).getCard());
         }
      }
   }

   /**
    * Back to the compact layout with a local preview that announces nothing. handView is
    * repositioned only when the preview finds a type.
    */
   public void resetToHand() {
      this.background.setVisible(false);
      this.infoPanel.setVisible(false);
      this.rankPanel.setVisible(false);
      this.handView.setVisible(false);
      this.owner.setVisible(true);
      this.buttonTable.clear();
      this.layoutCards(1);
      HandType preview = this.previewHand(this.cards);
      if (preview != null) {
         this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
      }

   }

   /**
    * Finishes like getHint and then classifies and announces the stored cards, so a special hand
    * replaces the back shown by getHint.
    */
   @Override
   public void consumesBack() {
      this.getHint();
      this.evaluateHand(this.cards);
      this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
   }

   /**
    * Enters the arranging view: the owner hides, and layoutCards(2) attaches card listeners and
    * scores the piles.
    */
   @Override
   public void refresh() {
      this.infoPanel.setVisible(true);
      this.rankPanel.setVisible(true);
      this.owner.setVisible(false);
      this.layoutCards(2);
      this.buttonTable.clear();
      this.buttonTable.add(this.showButton).size(140.0F, 46.0F).expand().left();
   }

   /**
    * Announces the stored cards and plays mauBinhSound through AnalyticsTracker.
    */
   @Override
   public void onDeal() {
      this.evaluateHand(this.cards);
      AnalyticsTracker.getInstance().play(SoundManager.getInstance().mauBinhSound);
      this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
   }

   @Override
   public void onStart() {
      AnalyticsTracker.getInstance().play(SoundManager.getInstance().binhLungSound);
      this.handView.showBinhLung();
      this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
      this.handView.setVisible(true);
   }

   /**
    * First reveal step: the left pile is raised and evaluated while the middle and right piles are
    * covered with the hoverCard overlay.
    */
   @Override
   public void onFinish() {
      this.messagePanel.showFirstChi();
      this.messagePanel.setVisible(true);
      ArrayList<Card> hand = new ArrayList<>();

      for (Actor value : this.leftPile) {
         value.toFront();
         hand.add(((CardActor2) value).getCard());
      }

      for (Actor value : this.middlePile) {
         ((CardActor2) value).setOverlay(TextureManager.getOrCreate().hoverCard);
      }

      for (Actor value : this.rightPile) {
         ((CardActor2) value).setOverlay(TextureManager.getOrCreate().hoverCard);
      }

      HandEvaluation evaluation = this.evaluator.evaluate(hand);
      this.handView.showHandType(evaluation.getType());
      // The label sits beside the left pile, whose compact row is at y 0.
      this.handView.setPosition(this.owner.getX() + 150.0F, this.owner.getY() + 10.0F);
      this.handView.setVisible(true);
      this.handView.toFront();
   }

   /**
    * Second reveal step: the middle pile loses its overlay and is raised, and the other two piles
    * are covered.
    */
   @Override
   public void onTurnEnd() {
      this.messagePanel.showSecondChi();
      this.messagePanel.setVisible(true);
      ArrayList<Card> hand = new ArrayList<>();

      for (Actor value : this.middlePile) {
         value.toFront();
         ((CardActor2) value).setOverlay(null);
         hand.add(((CardActor2) value).getCard());
      }

      for (Actor actor : this.leftPile) {
         ((CardActor2) actor).setOverlay(TextureManager.getOrCreate().hoverCard);
      }

      for (Actor value : this.rightPile) {
         ((CardActor2) value).setOverlay(TextureManager.getOrCreate().hoverCard);
      }

      HandEvaluation evaluation = this.evaluator.evaluate(hand);
      // A full house, straight flush or four of a kind in the middle pile gets showChiBonus; any
      // other rank gets a plain label.
      if (evaluation.getType() != HandRank.FULL_HOUSE && evaluation.getType() != HandRank.STRAIGHT_FLUSH && evaluation.getType() != HandRank.FOUR_OF_A_KIND) {
         this.handView.showHandType(evaluation.getType());
      } else {
         this.handView.showChiBonus(evaluation.getType());
      }

      this.handView.setPosition(this.owner.getX() + 147.0F, this.owner.getY() + 52.0F);
      this.handView.setVisible(true);
      this.handView.toFront();
   }

   /**
    * Third reveal step: the right pile loses its overlay and is raised and evaluated, and the
    * other two piles are covered.
    */
   @Override
   public void onRoundStart() {
      this.messagePanel.showThirdChi();
      this.messagePanel.setVisible(true);
      ArrayList<Card> hand = new ArrayList<>();

      for (Actor value : this.rightPile) {
         value.toFront();
         ((CardActor2) value).setOverlay(null);
         hand.add(((CardActor2) value).getCard());
      }

      for (Actor actor : this.middlePile) {
         ((CardActor2) actor).setOverlay(TextureManager.getOrCreate().hoverCard);
      }

      for (Actor value : this.leftPile) {
         ((CardActor2) value).setOverlay(TextureManager.getOrCreate().hoverCard);
      }

      HandEvaluation evaluation = this.evaluator.evaluate(hand);
      this.handView.showHandType(evaluation.getType());
      // Higher than the earlier steps, next to the right pile's compact row at y 86.
      this.handView.setPosition(this.owner.getX() + 107.0F, this.owner.getY() + 92.0F);
      this.handView.setVisible(true);
      this.handView.toFront();
   }

   @Override
   public void onRoundEnd() {
      this.handView.showSapCa3Chi();
      this.handView.setPosition(this.owner.getX() + 95.0F, this.owner.getY() + 165.0F);
      this.handView.setVisible(true);
   }

   @Override
   public void onClick() {
   }

   /**
    * Shows the third-pile message again without touching the cards or the overlays.
    */
   @Override
   public void onReset() {
      this.messagePanel.showThirdChi();
      this.messagePanel.setVisible(true);
   }
}
