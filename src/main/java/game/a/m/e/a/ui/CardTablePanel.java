package game.a.m.e.a.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActorFactory;
import game.config.SamConfig;
import game.poker.hand2.HandComparator;
import game.poker.hand2.HandSelector;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.CardHand;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.ResultPanelHost;
import game.screen.state.ScreenMetrics;
import game.table.commands.TableCommands;
import game.table.model.messages.RoundIdMessage;
import game.table.seating.PlayerInfo;
import game.table.seating.SeatPosition;
import game.table.view.widget.ResultBanner;
import game.ui.dialog.DialogManager;
import game.ui.dialog.ToastDialog;
import game.ui.result.BouncingImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents the area associated to a player on the card table.
 */
public class CardTablePanel extends BaseTablePanel {
    /**
     * Panel for the local player's own seat. It holds the card row, the drag and tap selection,
     * and the action button bar.
     */
    final TableCommands controller;
    public final ToastDialog soundPlayer;
    public final DialogManager messageBox;
    final Set<CardActor> selectedCards;
    float tableWidth;
    private float cardSpacing;
    private float tableHeight;
    final Group cardGroup;
    final Map<Card, CardActor> cardActors;
    BouncingImage hintArrow;
    private final Button confirmButton;
    private final Button cancelButton;
    final Button sendButton;
    final Button playButton;
    private final Button passButton;
    private final Button restartButton;
    private final Button quitButton;
    private final Button helpButton;
    private Table buttonBar;
    private final ScreenMetrics resources2;
    final ResultPanelHost dialogs;

    /**
     * Compares a hand with the one on the table; PlayCardsClickListener uses it before playing.
     */
    final HandComparator selection = new HandComparator();

    static Comparator<Actor> zIndexComparator = new ZIndexComparator();

    private final EventListener touchListener = new CardDragListener(this);

    /**
     * Flag for the open status of the side panel.
     */
    private boolean panelOpen = false;
    /**
     * Set by closePanel and reset by showHelpButton.
     */
    private boolean hintHidden = false;

    /**
     * Non-null only while it is this player's turn. hasSelection reads it as "may act now", not as
     * a card selection.
     */
    private byte[] state;
    /**
     * Set once a suggested hand has been selected during the current turn.
     */
    boolean hintApplied = false;
    /**
     * True once no suggested hand beats the last played cards. CardSelectListener then stops
     * applying hints until getHint resets it.
     */
    boolean autoClosed = false;

    public CardTablePanel(ScreenMetrics resources, TableCommands controller, ResultPanelHost dialogs,
                          Button confirmButton,
                          Button cancelButton,
                          Button playButton,
                          Button passButton,
                          Button sendButton,
                          Button restartButton,
                          Button quitButton,
                          Button helpButton,
                          SamConfig theme,
                          ActionButton actionButton, MessageBubble messageBubble,
                          FloatingTextLayer floatingLayer,
                          CardActorFactory cardFactory,
                          ActionHandler infoHandler,
                          CardHand handView,
                          BouncingImage arrow,
                          Actor sidePanel,
                          Actor overlay,
                          Actor badge,
                          ResultBanner popup,
                          ToastDialog soundPlayer, DialogManager messageBox) {
        super(resources, theme, actionButton, messageBubble, floatingLayer, cardFactory, infoHandler, handView,
                sidePanel, overlay, badge, popup, SeatPosition.MAIN);
        this.resources2 = resources;
        this.dialogs = dialogs;
        this.controller = controller;
        this.soundPlayer = soundPlayer;
        this.messageBox = messageBox;
        // Identity-free set view over a HashMap. It holds each selected card actor once.
        selectedCards = Collections.newSetFromMap(new HashMap<>());
        this.addActor(badge);
        badge.toBack();
        // Init state.
        badge.setVisible(false);

        // Compute the table width and card spacing based on the aspect ratio.
        tableWidth = resources2.getAspectRatio() * 480;
        cardSpacing = (tableWidth - 130 - 10) / 10;
        tableHeight = 480;

        // Position bottom left.
        owner.setPosition(5, 5);
        // Position the panel next to the action button.
        sidePanel.setPosition(owner.getX() + actionButton.getWidth() + 10,
                owner.getY() + actionButton.getHeight() - 10);
        // Init all cards.
        cardGroup = new Group();
        cardActors = new HashMap<Card, CardActor>(10);
        // Position the overlay above the seat view.
        overlay.setPosition(owner.getX() + 80, owner.getY() + getHeight() + 95);
        hintArrow = arrow;
        panel.setAlignment(Alignment.TOP_LEFT);
        panel.setAnchor(actionButton.getX() + actionButton.getWidth() + 10,
                actionButton.getHeight() + 40);
        this.confirmButton = confirmButton;
        confirmButton.setSize(80, 30);
        this.cancelButton = cancelButton;
        cancelButton.setSize(80, 30);
        cancelButton.setPosition(75, 2);
        this.sendButton = sendButton;
        sendButton.setSize(100, 30);
        sendButton.setPosition(75, 2);
        this.playButton = playButton;
        playButton.setSize(80, 30);
        // The play button is centred on the table but never overlaps the send button. The send
        // button ends at x 175, so playButton x is at least 190.
        playButton.setPosition(Math.max(sendButton.getX() + sendButton.getWidth() + 15, (tableWidth - playButton.getWidth()) / 2), 2);
        // The confirm button shares the play button's slot because the two are never in the bar at
        // the same time.
        confirmButton.setPosition(Math.max(sendButton.getX() + sendButton.getWidth() + 15, (tableWidth - playButton.getWidth()) / 2), 2);
        this.passButton = passButton;
        passButton.setSize(100, 30);
        passButton.setPosition(tableWidth - passButton.getWidth() - 10, 2);
        this.restartButton = restartButton;
        restartButton.setPosition(75, 2);

        this.quitButton = quitButton;
        quitButton.setPosition(75, 2);
        this.helpButton = helpButton;
        helpButton.setPosition(75, 2);
        // Position the popup on the panel with the seat view.
        popup.setPosition(
                owner.getX(),
                owner.getY() + 10);
        // Register click listener for info button.
        owner.addListener(new InfoClickListener(this, actionButton));
        // Listener for confirm button.
        confirmButton.addListener(new ReportClickListener(this, messageBox));
        // Listener for cancel button.
        cancelButton.addListener(new ClearClickListener(this));
        // Listener for play button.
        playButton.addListener(new PlayCardsClickListener(this, soundPlayer));
        // Listener for pass button.
        passButton.addListener(new DiscardClickListener(this));
        // Listener for send button.
        sendButton.addListener(new ShowInfoClickListener(this));
        // Listener for restart button.
        restartButton.addListener(new SkipClickListener(this));
        // Listener for quit button.
        quitButton.addListener(new EndTurnListener(this));
        // Listener for help button.
        helpButton.addListener(new ShowHandListener(this));
        // Ensure that the tip overlay is ignoring clicks.
        overlay.setTouchable(Touchable.disabled);
        // Set button states
        sendButton.setDisabled(true);
        // Play and pass stay disabled until onResult finds that it is this player's turn.
        playButton.setDisabled(true);
        passButton.setDisabled(true);
        // Init button bar.
        buttonBar = new Table();
        // The bar sits to the right of and above the seat view, 150 narrower than the table.
        buttonBar.setSize(tableWidth - 150, 80);
        buttonBar.setPosition(owner.getWidth() + 10, owner.getHeight() + 15);
        // Add cards group and button bar.
        this.addActor(cardGroup);
        this.addActor(this.buttonBar);
    }

    /**
     * Only writes the flag; no actor is shown or hidden here.
     */
    public void setLocked(boolean value) {
        panelOpen = value;
    }

    @Override
    public void applyState(PlayerInfo player) {
        setSlotIndex(player.getSeatId());
        // Player cards.
        dealCards(player.getCards());
        // Avatar data also serves as the turn marker read by hasSelection.
        state = player.getAvatarData();
    }

    public void showRound(int ownedRoundId, Collection<Card> onRoundCards) {
        setSlotIndex(ownedRoundId);
        // Create the card actors and position them.
        addCardActors(onRoundCards);
    }

    @Override
    public void consumesBack() {
        layoutBadge();
        // Show the badge above the seat view.
        badge.setVisible(true);
    }

    private void layoutBadge() {
        // Place the badge centered above the seat view.
        badge.setSize(16, 16);
        badge.setPosition(
                owner.getX() + (owner.getWidth() - badge.getWidth()) / 2,
                owner.getY() + owner.getHeight() + badge.getHeight() - 5);
    }

    /**
     * Cards start stacked in the table centre and slide to their row slot. Each card is delayed
     * 0.05 s more than the one before, so the deal fans out left to right.
     */
    private void addCardActors(Collection<Card> onRoundCards) {
        // Hide the change arrows before adding card actors (dealing cards).
        hintArrow.setVisible(false);
        // Hide the info panel as well.
        sidePanel.setVisible(false);
        int index = 0;
        for (Card card : onRoundCards) {
            // Transform into actor.
            CardActor actor = cardSource.createCardActor(card);
            // Add a little X animation.
            actor.addAction(Actions.delay(0.05f * (index++), Actions.sequence(Actions.moveTo(
                            cardOffset(cardGroup.getChildren().size),
                            0,
                            0.35f))));
            // Add a listener for dragging cards.
            actor.addListener(touchListener);
            // Must add the selection listener too.
            actor.addListener(new CardSelectListener(this));
            // Position at middle of the bar.
            actor.setPosition(tableWidth / 2 - 22, tableHeight / 2);
            cardGroup.addActor(actor);
            // Track in the map by card
            cardActors.put(card, actor);
        }
    }

    /**
     * Before the first turn only confirm and cancel are offered.
     */
    @Override
    public void dealCards(Collection<Card> onRoundCards) {
        // Init button bar for the first time.
        buttonBar.clear();
        // At this point only the confirm and cancel buttons are present.
        buttonBar.add(confirmButton)
                .size(140, 46).expand().left();
        buttonBar.add(cancelButton)
                .size(140, 46).right().padRight(30);
        // Enable the report and cancel button.
        confirmButton.setDisabled(false);
        cancelButton.setDisabled(false);
        // Create the card actors and position them, with animation.
        addCardActors(onRoundCards);
    }

    // X position for the next card added to the group.
    private float computeSpacing() {
        if (cardSpacing > 70) {
            cardSpacing = 70;
        }

        return 100 + cardSpacing * cardGroup.getChildren().size;
    }

    float cardOffset(int offset) {
        if (cardSpacing > 70) {
            cardSpacing = 70;
        }

        return 100 + cardSpacing * offset;
    }

    @Override
    public void removeCards(Collection<Card> cards) {
        // Cards not present in the group are ignored. Their map entries are still removed.
        List<CardActor> toRemove = new ArrayList<CardActor>(cards.size());
        // Find the actors in the group.
        for (Actor actor : cardGroup.getChildren()) {
            CardActor cardActor = (CardActor) actor;
            if (cards.contains(cardActor.getCard())) {
                toRemove.add(cardActor);
            }
        }
        // Remove the card mappings.
        for (Card card : cards) {
            cardActors.remove(card);
        }
        // Remove actors.
        for (CardActor cardActor : toRemove) {
            cardActor.remove();
            // Listeners and scale are reset because the actors are handed to the hand view for
            // reuse.
            cardActor.setScale(1.0f);
            // Remove listeners as well.
            cardActor.getListeners().clear();
        }
        // Clear selected cards as well.
        selectedCards.removeAll(toRemove);
        clearSelection();

        // Move the removed cards to the hand view.
        handView.dealCards(toRemove);

        // After removal the remaining cards are respread across the width, at most 70 apart. Each
        // one moves to the slot matching its z-index. The loop is skipped when no cards remain, so
        // it never divides by zero.
        for (Actor actor : cardGroup.getChildren()) {
            cardSpacing = (tableWidth - 130 - 10) / cardGroup.getChildren().size;
            if (cardSpacing >= 70) {
                cardSpacing = 70;
            }
            actor.addAction(Actions.moveTo(
                    100 + cardSpacing * actor.getZIndex(),
                    0,
                    0.3f));
        }
        // Reset the hint state and the action buttons.
        if (hasSelection()) {
            hintApplied = false;
            passButton.setDisabled(true);
            playButton.setDisabled(true);
            sendButton.setDisabled(true);
        }
        // Also hide the arrow.
        hintArrow.setVisible(false);
    }

    @Override
    public void onResult(RoundIdMessage content) {
        // Close report dialog if it was opened.
        messageBox.dismiss();
        // Clean up the button.
        if (confirmButton.hasParent()) {
            buttonBar.removeActor(confirmButton);
            buttonBar.removeActor(cancelButton);
        }
        if (!sendButton.hasParent()) {
            buttonBar.clear();
            buttonBar.add(passButton)
                    .width(120).height(46).expand().left();
            buttonBar.add(playButton)
                    .width(120).height(46).padRight(3);
            buttonBar.add(sendButton)
                    .width(120).height(46).right().padRight(3);
        }
        // Only the seat whose slot matches the round id may act.
        if (content.getRoundId() == slotIndex) {
            // That means we can take action.
            overlay.addAction(Actions.delay(2.0f, Actions.run(new HideTipTask(this))));
            state = new byte[1];
            // Show turn indicator.
            showHighlight(theme.getSecondValue());
            sendButton.setDisabled(true);
            passButton.setDisabled(false);

            // Without previous cards on the table this player leads, so passing is not allowed.
            List<Card> hint = null;
            List<Card> keep = new ArrayList<Card>();
            if (handView.getLastCardIds() != null) {
                hint = HandSelector.findBestHand(
                        new ArrayList<Card>(cardActors.keySet()),
                        new ArrayList<Card>(handView.getLastCardIds()),
                        keep);
                // No hand can beat the last cards. The arrow points at pass, and autoClosed stops
                // automatic hints.
                if (hint != null && hint.size() > 0) {
                    if (selectedCards.size() > 0) {
                        hintArrow.setPosition(tableWidth - 67 - 186, 150);
                        hintArrow.setVisible(true);
                        playButton.setDisabled(false);

                    }
                } else {
                    hintArrow.setPosition(owner.getWidth() + 57, 150);
                    hintArrow.setVisible(true);
                    autoClosed = true;
                }
            } else { // No last cards: passing is disabled.
                passButton.setDisabled(true);
                if (selectedCards.size() > 0) {
                    playButton.setDisabled(false);
                    hintArrow.setPosition(tableWidth - 67 - 186, 150);
                    hintArrow.setVisible(true);
                }
            }
            // Re-marks the turn as active after the hint logic; hasSelection depends on it being
            // non-null.
            state = new byte[1];
        } else { // Otherwise disable the action buttons.
            sendButton.setDisabled(true);
            playButton.setDisabled(true);
            passButton.setDisabled(true);
            // Clearing the marker makes hasSelection false outside this player's turn.
            state = null;
        }
    }

    @Override
    public void getHint() {
        // Show the tip overlay.
        overlay.setVisible(true);
        overlay.toFront();
        // Disable the auto selected mode.
        autoClosed = false;
        // Remove selection.
        clearSelection();
    }

    @Override
    public void onTimeout() {
        overlay.addAction(Actions.delay(2.0f, Actions.run(new HideTipDelayedTask(this))));
        // Hide arrow.
        hintArrow.setVisible(false);
    }

    @Override
    public void arrangeCards(Collection<Card> cards) {
        // Rebuilds the card row without drag or tap listeners, so these cards cannot be moved or
        // selected.
        cardGroup.clear();
        // Iterate over a copy of the cards.
        for (Card card : new ArrayList<>(cards)) {
            // Transform into actor.
            CardActor actor = cardSource.createCardActor(card);
            // Position at origin
            actor.setPosition(computeSpacing(), 0);
            // Only works with index of cards.
            cardGroup.addActor(actor);
        }
        // Ensure that the card group is at the back.
        cardGroup.toBack();
    }

    @Override
    public void hideAll() {
        super.hideAll();
        badge.setVisible(false);
        // Reset card spacing
        cardSpacing = (tableWidth - 130 - 10) / 10;
        cardGroup.clear();
        hintApplied = false;
        cardActors.clear();
        selectedCards.clear();
        buttonBar.removeActor(confirmButton);
        buttonBar.removeActor(cancelButton);
        buttonBar.removeActor(sendButton);
        buttonBar.removeActor(playButton);
        buttonBar.removeActor(passButton);
        autoClosed = false;
        state = null;
    }

    final void clearSelection() {
        for (CardActor selected : selectedCards) {
            selected.setY(0);
        }
        selectedCards.clear();
    }

    /**
     * True only during this player's turn; see state.
     */
    final boolean hasSelection() {
        return state != null;
    }

    /**
     * Removes the confirm and cancel button.
     */
    @Override
    public void hideButtons() {
        // Clean up the button bar.
        buttonBar.removeActor(confirmButton);
        buttonBar.removeActor(cancelButton);
    }

    public void showRestartButton() {
        buttonBar.clear();
        // Close the panel.
        panelOpen = false;
        // Add restart button on the bottom right, aligned right.
        buttonBar.add(restartButton).size(140, 46).expand().right()
                .bottom().padTop(10).padRight(10);
        // Move the arrow to positing where this button is.
        hintArrow.setPosition(tableWidth - 135, 130);
        hintArrow.setVisible(true);
    }

    @Override
    public void showHelpButton() {
        buttonBar.clear();
        hintHidden = false;
        // Add help button on the bottom right, aligned right.
        buttonBar.add(helpButton).size(140, 46).expand().right()
                .bottom().padTop(10).padRight(10);
    }

    @Override
    public void openPanel() {
        panelOpen = true;
        sidePanel.setVisible(true);
        sidePanel.toFront();
        owner.setSelected(panelOpen);
        // Clear the button when the panel is open.
        if (buttonBar.getChildren().size == 1) {
            buttonBar.clear();
        }
    }

    public void closePanel() {
        hintHidden = true;
        hintArrow.setVisible(false);
        buttonBar.clear();
    }

    public void clearButtons() {
        buttonBar.clear();
    }

    /**
     * Puts the unready button ("Bỏ Sẵn sàng") where the ready button stood, once the server
     * confirms the player's ready.
     */
    public void showQuitButton() {
        buttonBar.clear();
        buttonBar.add(quitButton).size(140, 46).expand().right()
                .bottom().padTop(10).padRight(10);
    }

    @Override
    public void setExpanded(boolean expanded) {
        owner.setSelected(false);
        sidePanel.setVisible(false);
        buttonBar.clear();
        panelOpen = false;
        if (expanded) {
            // Show the arrow.
            hintArrow.setPosition(tableWidth - 180, 130);
            hintArrow.setVisible(true);
            // Add restart button on the bottom right, aligned right.
            buttonBar.add(restartButton).size(140, 46).expand().right()
                    .bottom().padTop(10).padRight(10);
        }
    }

    /**
     * Shown as the player's message in the speech bubble.
     */
    @Override public void showHint() {
        panel.showMessage("Báo 1 cây");
    }

    /**
     * The own cards are laid out one by one, so their count needs no extra mark.
     */
    @Override
    public void setCardsLeft(int count) {
    }


}
