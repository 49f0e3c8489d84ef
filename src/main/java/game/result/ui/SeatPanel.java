/*
 * Base for a seat view that ties together an ActionButton holding the account, a message bubble,
 * an anchor actor and a FloatingTextLayer for money changes. slotIndex -1 means no seat. The title
 * and display text come from the button's account first, then from the profile in detail.
 */
package game.result.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.app.core.model.AccountDetails;
import game.app.core.model.BetAmount;
import game.app.core.player.PlayerData;
import game.app.core.model.UserProfile;

public abstract class SeatPanel extends Group {
    private boolean selected;

    protected int slotIndex = -1;

    public final ActionButton owner;

    public final FloatingTextLayer effects;

    protected final MessageBubble panel;
    protected final Actor anchor;

    public UserProfile detail;

    /**
     * The arguments map as panel to owner, board to panel, avatar to anchor and chat to effects;
     * the message bubble starts hidden.
     */
    public SeatPanel(ActionButton panel, MessageBubble board, Actor avatar, FloatingTextLayer chat) {
        this.owner = panel;
        this.panel = board;
        this.panel.setVisible(false);
        this.effects = chat;
        this.anchor = avatar;
    }

    public void showResult(PlayerData moneyChange, boolean resultEmote) {
        // The balance is updated from the result's gold, chips and timestamp before any bubble is
        // added.
        owner.getAccount().updateBalance(new BetAmount(
                moneyChange.getGold(),
                moneyChange.getChips(),
                moneyChange.getTimestamp()
        ));

        if (moneyChange.getMoneyChange() != null) {
            // resultEmote is passed as the bubble's negative flag, so when it is true the bubble
            // stays in the layer after fading until reset.
            effects.addBubble(moneyChange.getMoneyChange(), resultEmote);
            // Raises the layer above sibling actors so the bubble draws on top.
            effects.toFront();
        }
    }

    public void hideResult(PlayerData moneyChange, boolean resultEmote) {
        if (moneyChange.getMoneyChange() != null) {
            // The flag is always false here, so this bubble is removed once its animation ends.
            effects.addBubble(moneyChange.getMoneyChange(), false);
            effects.toFront();
        }
    }

    public ActionButton getOwner() {
        return owner;
    }

    public boolean hasRecord() {
        // A record needs both an account and a seat index.
        return owner.getAccount() != null && slotIndex != -1;
    }

    /**
     * Synchronized on this panel; it clears the button's selection but leaves this panel's
     * selected flag as it is.
     */
    public synchronized void setRecord(AccountDetails record) {
        owner.setAccount(record);
        owner.setSelected(false);
    }

    public synchronized void setDetail(UserProfile detail) {
        this.detail = detail;
        owner.setSelected(false);
    }

    public AccountDetails getRecord() {
        return owner.getAccount();
    }

    public void setMessage(String text) {
        panel.showMessage(text);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        owner.setSelected(selected);
    }

    public void setOwnerVisible(boolean visible) {
        owner.setDetailsVisible(visible);
    }

    public void reset() {
        // Only the anchor is hidden; the button and its selection are untouched.
        anchor.setVisible(false);
        selected = false;
        effects.clearBubbles();
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setSlotIndex(int index) {
        this.slotIndex = index;
    }

    public String getTitle() {
        AccountDetails account = owner.getAccount();
        if (account != null) {
            // Uses the display name when it is set, otherwise the username.
            return account.getDisplayName() != null ? account.getDisplayName() : account.getUsername();
        } else if (detail != null) {
            return detail.getDisplayName();
        } else {
            return null;
        }
    }

    /**
     * Follows the same lookup as getTitle.
     */
    public String getDisplayText() {
        AccountDetails account = owner.getAccount();
        if (account != null) {
            return account.getDisplayName() != null ? account.getDisplayName() : account.getUsername();
        } else if (detail != null) {
            return detail.getDisplayName();
        } else {
            return null;
        }
    }
}
