/*
 * Builds a two-tab inbox dialog. One tab shows a MailListTable of chat messages. The other shows
 * two scroll panes side by side: rows of jackpot entries on the left, and the selected entry's
 * text and optional link on the right. setInbox fills the left list and selects the first entry.
 * Row clicks go to MessageItemListener, which writes into the package-visible bodyLabel, linkLabel
 * and linkTable, and link clicks go to FirstLinkListener or LinkListener, installed through
 * setLinkListener. The tab listeners call showNotifications or showMessages, which swap the
 * content area's child and the tab backgrounds.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.ui.hud.ConfirmDialog;
import game.app.data.entity.JackpotEntry;
import game.app.core.model.JackpotInfo;
import game.app.core.data.model.ChatMessage;
import game.loading.ActorFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class InboxPanel extends ConfirmDialog {
    private JackpotInfo inbox;
    private Table notificationTab;
    private Table messageTab;
    private Label notificationLabel;
    private Label messageLabel;
    private final InboxPanelStyle panelStyle;
    private final Table listTable;
    private final ScrollPane listScrollPane;
    final Label bodyLabel;
    final Label linkLabel;
    final Table linkTable;
    private MailListTable listView;
    private Group tabContent;
    private Table contentArea;
    private ClickListener linkClickListener;

    public InboxPanel(float width, float height, InboxPanelStyle style) {
        super("H\u1ed8P TH\u01af", style);
        this.panelStyle = style;
        // Padding follows the background's border sizes, with 82 extra on top and 20 extra on each
        // side; the bottom uses the border height alone.
        this.padBottom(style.background.getBottomHeight() - 0.0F);
        this.padTop(style.background.getTopHeight() + 82.0F);
        this.padRight(style.background.getRightWidth() + 20.0F);
        this.padLeft(style.background.getLeftWidth() + 20.0F);
        this.listTable = new Table();
        this.listTable.defaults().top();
        this.listTable.align(Align.top);
        Table detailTable = new Table();
        detailTable.setBackground(style.contentBackground);
        // The list pane is 132 wide and the detail pane 513 wide; the detail pane's x is set to
        // the list width below, so the two sit side by side across 645.
        this.listScrollPane = new ScrollPane(this.listTable);
        this.listScrollPane.setWidth(132.0F);
        this.listScrollPane.setHeight(285.0F);
        ScrollPane detailScrollPane = new ScrollPane(detailTable);
        // Horizontal scrolling is off, so long text wraps and scrolls only vertically.
        detailScrollPane.setScrollingDisabled(true, false);
        detailScrollPane.setWidth(513.0F);
        detailScrollPane.setHeight(285.0F);
        Label.LabelStyle bodyStyle = new Label.LabelStyle(style.contentFont, Color.WHITE);
        this.bodyLabel = new Label("", bodyStyle);
        this.bodyLabel.setWrap(true);
        this.bodyLabel.setAlignment(Align.top | Align.left);
        this.linkLabel = ActorFactory.createPurpleLabel(EngineHolder.getEngine().get(GameAssets.class), "");
        this.linkTable = new Table();
        this.linkTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().link, 2, 2, 2, 2)));
        this.linkTable.add(this.linkLabel);
        detailTable.add(this.bodyLabel).padLeft(10.0F).width(502.0F).padTop(5.0F).padRight(10.0F).left();
        detailTable.align(Align.top);
        detailTable.row();
        detailTable.add(this.linkTable).expand().padBottom(10.0F);
        // The link area starts hidden and is shown only when the selected entry has a link.
        this.linkTable.setVisible(false);
        detailScrollPane.setX(this.listScrollPane.getWidth());
        style.closeIcon.setHeight(315.0F);
        style.closeIcon.setWidth(9.0F);
        style.closeIcon.setX(detailScrollPane.getX());
        this.listView = new MailListTable(EngineHolder.getEngine().get(GameAssets.class));
        this.tabContent = new Group();
        this.tabContent.addActor(detailScrollPane);
        // Both panes are 285 high and share y = 30, so their tops line up.
        this.listScrollPane.setY(30.0F);
        detailScrollPane.setY(30.0F);
        this.tabContent.addActor(this.listScrollPane);
        style.closeIcon.toFront();
        // buildTabs must run before showMessages, because showMessages uses the tab tables and
        // labels that buildTabs creates.
        Table tabs = this.buildTabs();
        this.contentArea = new Table();
        Table layout = new Table();
        layout.defaults().top();
        layout.add(tabs).top().padTop(5.0F);
        layout.row();
        layout.add(this.contentArea).expand().fill().top().padTop(10.0F);
        this.getContentTable().add(layout).expand().fill();
        this.showMessages();
    }

    /**
     * Highlights the notification tab, greys the message label, and places the pane group, which
     * is positioned by coordinates and offset by (-7, -14), into the content area in place of
     * whatever was there.
     */
    final void showNotifications() {
        this.notificationTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageActive());
        this.messageTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageNormal());
        // The color is written into each label's style object, so anything else using that same
        // object changes with it.
        this.notificationLabel.getStyle().fontColor = Color.WHITE;
        this.messageLabel.getStyle().fontColor = Color.GRAY;
        this.contentArea.clear();
        this.tabContent.setY(-14.0F);
        this.tabContent.setX(-7.0F);
        this.contentArea.addActor(this.tabContent);
    }

    final void showMessages() {
        this.messageTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageActive());
        this.notificationTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageNormal());
        this.messageLabel.getStyle().fontColor = Color.WHITE;
        this.notificationLabel.getStyle().fontColor = Color.GRAY;
        // clear removes the previous tab's actor, so only one tab's content is attached at a time.
        this.contentArea.clear();
        this.contentArea.add(this.listView).expand().fill().width(680.0F).height(270.0F);
    }

    private Table buildTabs() {
        Table tabs = new Table();
        this.notificationTab = new Table();
        this.notificationTab.setTouchable(Touchable.enabled);
        this.notificationTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageNormal());
        this.messageTab = new Table();
        this.messageTab.setTouchable(Touchable.enabled);
        // The message tab starts with the active background, matching the tab the constructor
        // shows first.
        this.messageTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageActive());
        this.notificationLabel = ActorFactory.createCenteredLabel(EngineHolder.getEngine().get(GameAssets.class), "Th\u00f4ng b\u00e1o");
        // The labels ignore touch, so clicks reach the tab table and its listener.
        this.notificationLabel.setTouchable(Touchable.disabled);
        this.messageLabel = ActorFactory.createCenteredLabel(EngineHolder.getEngine().get(GameAssets.class), "Tin nh\u1eafn");
        this.messageLabel.setTouchable(Touchable.disabled);
        this.notificationLabel.getStyle().fontColor = Color.GRAY;
        this.notificationTab.add(this.notificationLabel).padTop(-8.0F);
        this.notificationTab.setTouchable(Touchable.enabled);
        this.notificationTab.addListener(new NotificationTabListener(this));
        this.messageTab.addListener(new MessageTabListener(this));
        this.messageTab.add(this.messageLabel).padTop(-8.0F);
        tabs.add(this.notificationTab).size(148.0F, 40.0F);
        tabs.add(this.messageTab).size(148.0F, 40.0F).padLeft(20.0F);
        return tabs;
    }

    public void setItems(List<ChatMessage> items) {
        this.listView.setMails(items);
    }

    // Swaps the link label's click handler so only the shown message's link is opened
    void setLinkListener(ClickListener listener) {
        // On the first call there is no listener to remove; later calls detach the previous one
        // before attaching the new one.
        if (this.linkClickListener != null) {
            this.linkLabel.removeListener(this.linkClickListener);
        }
        this.linkClickListener = listener;
        this.linkLabel.addListener(listener);
    }

    public void setInbox(JackpotInfo inbox) {
        // A null inbox is treated as an empty one: the list is cleared, and the body and link keep
        // their previous content.
        if (inbox == null) {
            inbox = new JackpotInfo();
        }

        this.listTable.clearChildren();
        Label.LabelStyle rowStyle = new Label.LabelStyle();
        rowStyle.font = this.panelStyle.bodyFont;
        rowStyle.fontColor = Color.WHITE;
        List<JackpotEntry> entries = inbox.getEntries();
        // The map is sized for the entry list; a null entry list gives an empty map.
        Map rowEntries = new HashMap<>(entries == null ? 0 : entries.size());
        MessageRow firstRow = null;
        if (entries != null && entries.size() > 0) {
            for (JackpotEntry entry : entries) {
                MessageRow row = new MessageRow(entry.getTitle(), rowStyle, this.panelStyle.notificationTabBackground, this.panelStyle.messageTabBackground);
                if (firstRow == null) {
                    firstRow = row;
                }

                // Each row is 119 wide and 58 high with 2.5 above it; three entries take 3 × 60.5
                // = 181.5, which fits within the 285 pane.
                this.listTable.add(row).expandX().fillX().width(119.0F).height(58.0F).padTop(2.5F).top();
                rowEntries.put(row, entry);
                // Every row's listener shares the same map, so a click can deselect all rows of
                // this fill before selecting its own.
                row.addListener(new MessageItemListener(this, rowEntries, row));
                this.listTable.row();
            }

            // firstRow is non-null here because the list had at least one entry.
            firstRow.setSelected(true);
            this.bodyLabel.setText(entries.get(0).getContent());
            if (entries.get(0).getLink() != null) {
                this.linkTable.setVisible(true);
                this.linkLabel.setText(entries.get(0).getLink());
                // The first entry's link click goes through FirstLinkListener, which reads element
                // 0 of this same list.
                this.setLinkListener(new FirstLinkListener(this, entries));
            } else {
                this.linkTable.setVisible(false);
            }
        }

        this.inbox = inbox;
    }
}
