/*
 * Shows a scrollable, top-aligned stack of mail rows, one per ChatMessage, each with the sender
 * avatar and name, the content, the time, a read or new marker and a delete icon. setMails
 * rebuilds every row from the given list after sorting it in place. Row taps go to
 * MailItemClickListener and delete-icon taps go to MailDeleteClickListener, which edits the same
 * list and calls setMails again.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.ui.hud.AvatarWidget;
import game.app.core.data.model.ChatMessage;
import game.loading.ActorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MailListTable extends Table
{
    /**
     * Inner table holding one row per mail; it sits inside the scroll pane and is the only part
     * that changes.
     */
    private Table rows;
    private GameAssets context;
    
    public MailListTable(final GameAssets context) {
        this.context = context;
        this.rows = new Table();
        this.top();
        this.rows.top();
        // The scroll pane is this table's only cell and fills it.
        this.add(new ScrollPane(this.rows)).expand().fill().top();
    }
    
    public void setMails(final List<ChatMessage> list) {
        // Clearing first means a null or empty list leaves an empty pane.
        this.rows.clear();
        if (list == null || list.size() <= 0) {
            return;
        }
        // The sort reorders the caller's list, which the delete listener later edits.
        Collections.sort(list, ChatMessage.comparator);
        final List list2 = new ArrayList();
        list2.clear();
        for (final ChatMessage mail : list) {
            final AvatarWidget infoPanel = ActorFactory.createInfoPanel(this.context);
            infoPanel.resetAvatar();
            String senderName = mail.getSenderName();
            // The avatar loads only when both the avatar and the sender name are present;
            // otherwise the avatar reset just above stays in place.
            if (mail.getSenderAvatar() != null && senderName != null) {
                infoPanel.loadAvatar(mail.getSenderAvatar(), senderName);
            }
            final Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.font = this.context.font18;
            labelStyle.fontColor = Color.YELLOW;
            final Label.LabelStyle labelStyle2 = new Label.LabelStyle();
            labelStyle2.font = this.context.font18;
            labelStyle2.fontColor = Color.WHITE;
            final Label.LabelStyle labelStyle3 = new Label.LabelStyle();
            labelStyle3.font = this.context.font18;
            labelStyle3.fontColor = Color.GRAY;
            final Label label = new Label("", labelStyle2);
            final Label label2 = new Label("", labelStyle);
            label2.setWrap(true);
            // Name precedence: a non-empty display name replaces the sender name, and a true
            // system flag replaces both with fixed system text. For example, sender "an", an empty
            // display name and a system flag set shows the system text.
            if (mail.getSenderDisplayName() != null && !mail.getSenderDisplayName().isEmpty()) {
                senderName = mail.getSenderDisplayName();
            }
            if (senderName != null) {
                label2.setText(senderName);
            }
            // The flag is a boxed Boolean, so it is checked for null before unboxing; null counts
            // as not from the system.
            if (mail.isFromSystem() != null && mail.isFromSystem()) {
                label2.setText("Hệ thống");
            }
            String username = "";
            if (mail.getContent() != null) {
                username = mail.getContent();
            }
            label.setText(username);
            Label label3;
            // Content longer than one character is shown with its first letter upper-cased, and
            // shorter or absent content is shown unchanged.
            if (username != "" && username.length() > 1) {
                label3 = new Label(capitalize(username), labelStyle2);
            }
            else {
                label3 = new Label(username, labelStyle2);
            }
            label3.setWrap(true);
            // The boxed timestamp is read as epoch milliseconds and shown as day-month-year
            // hours:minutes.
            final Label label4 = new Label(EngineHolder.getEngine().get(MoneyFormatter.class).formatDate(new Date(mail.getTimestamp().longValue()), "dd-MM-yyyy HH:mm"), labelStyle3);
            final Table table = new Table();
            table.add(infoPanel).left().padLeft(20.0f).padTop(3.0f);
            final Image image = new Image();
            // A null read flag counts as unread and shows the new icon.
            if (mail.isRead() != null && mail.isRead()) {
                image.setDrawable(new TextureRegionDrawable(this.context.seenIcon));
            }
            else {
                image.setDrawable(new TextureRegionDrawable(this.context.newIcon));
            }
            final Table table2 = new Table();
            table2.add(label2).expandX().left().padLeft(5.0f).padTop(5.0f);
            table2.add(image).size(63.0f, 21.0f).padLeft(35.0f).padTop(25.0f);
            table2.row();
            table2.add(label3).expandX().left().padLeft(5.0f).colspan(2).padTop(-3.0f);
            table2.row();
            table2.add(label4).left().colspan(2).padLeft(5.0f).padBottom(10.0f);
            table2.setTouchable(Touchable.enabled);
            table.add(table2).expand().fill().left().padLeft(20.0f);
            // The text block ends up not touchable, so touches over it hit the row table and reach
            // its item listener.
            table2.setTouchable(Touchable.disabled);
            final Image image2 = ActorFactory.createStyledImage(this.context.deleteIcon);
            final Table table3 = new Table();
            table3.defaults().space(8.0f);
            table3.add(image2);
            table.setTouchable(Touchable.enabled);
            table.addListener(new MailItemClickListener(this, mail));
            // The delete listener gets the original list, not a copy, so it can remove the mail
            // and rebuild from it.
            image2.addListener(new MailDeleteClickListener(this, mail, image2, list));
            // Touches on the delete icon stay on the icon and do not reach the row listener.
            image2.addListener(new InputListener() {
                @Override
                public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                    event.stop();
                    // Returning false leaves the touch with the ClickListener added earlier on the
                    // icon, which returned true for this touch down.
                    return false;
                }
            });
            table.add(table3).expand().right().padRight(30.0f);
            table.setTouchable(Touchable.enabled);
            list2.add(table);
            table.setBackground(this.context.getNotificationLinePatch());
            // Each row is 90 pixels high and stretched to the pane width.
            this.rows.add(table).expandX().fillX().height(90.0f);
            this.rows.row();
        }
    }
    
    /**
     * Upper-cases only the first character, for example "hello" becomes "Hello"; the string must
     * have at least one character.
     */
    public static String capitalize(final String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
