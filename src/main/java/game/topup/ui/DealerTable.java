/*
 * A table that lists dealers under a fixed five-column header, with the rows inside a vertically
 * scrolling pane. The constructor builds the header and an empty row list inside container, then
 * places container into itself through addTo. setItems stores a list and calls refresh, which
 * rebuilds every row from scratch. Each row shows name, account, phone and address labels, an icon
 * wired to ComingSoonListener and a transfer button wired to TransferListener with that row's
 * entry, on alternating backgrounds.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.core.session.profile.ItemEntry;
import game.app.common.MoneyFormatter;
import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.ui.hud.Sizeable;

import java.util.List;

public class DealerTable extends Table implements Sizeable {

    /**
     * Package-visible asset holder; refresh reads its fonts and images again on each rebuild.
     */
    GameAssets resources;
    private MoneyFormatter wallet;

    private Table itemList;
    private Table container;
    /**
     * Last list passed to setItems; while it is null the row list stays empty.
     */
    private List<ItemEntry> items;

    public void setItems(List<ItemEntry> items) {
        this.items = items;
        refresh();
    }

    public DealerTable(GameAssets resources) {

        this.resources = resources;
        this.wallet = EngineHolder.getEngine().get(MoneyFormatter.class);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = resources.semiboldFont;
        labelStyle.fontColor = Color.WHITE;

        Table header = new Table();
        header.setBackground(
                new NinePatchDrawable(new NinePatch(resources.headerTileAlt, 8, 8, 8, 8)));

        Label agentLabel = new Label("Đại lý", labelStyle);
        agentLabel.setAlignment(Align.center);
        Label accountLabel = new Label("Tài khoản", labelStyle);
        accountLabel.setAlignment(Align.center);

        header.add(agentLabel).expand().fill().width(70);
        header.add(accountLabel).expand().fill().width(70);

        Label phone = new Label("SDT", labelStyle);
        phone.setAlignment(Align.center);
        header.add(phone).expand().fill().width(70);

        Label address = new Label("Địa chỉ", labelStyle);
        address.setAlignment(Align.center);
        header.add(address).expand().fill().width(70);

        Label facebook = new Label("Facebook", labelStyle);
        facebook.setAlignment(Align.center);
        header.add(facebook).expand().fill().width(70);

        itemList = new Table();
        itemList.top();
        ScrollPane scroll = new ScrollPane(itemList);
        // Only vertical scrolling is allowed, so rows keep the pane width, and the scroll bars
        // stay visible.
        scroll.setScrollingDisabled(true, false);
        scroll.setFadeScrollBars(false);

        container = new Table();
        container.top();
        // The header keeps a fixed height of 47, and the scroll pane takes all remaining space
        // below it.
        container.add(header).height(47).expandX().fillX().top();
        container.row();
        container.add(scroll).expand().fill().top();

        // Runs last, once container is complete. addTo clears this table first, so any earlier
        // children are dropped.
        addTo(this);

    }

    private void refresh() {

        // Clearing first means a second setItems call replaces the rows instead of appending to
        // them.
        this.itemList.clear();
        this.itemList.top();

        // A null list stops here and leaves only the header; an empty list gets past this check
        // but builds no rows.
        if (items == null) {
            return;
        }

        // Built once per refresh and shared by every label in every row.
        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = this.resources.font15;
        labelStyle1.fontColor = Color.WHITE;

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = this.resources.font15;
        labelStyle2.fontColor = Color.YELLOW;

        int count = 0;
        for (ItemEntry item : items) {

            Table row = new Table();
            Label agentLabel = new Label(item.getName(), labelStyle1);
            Label accountLabel = new Label(item.getAccount(), labelStyle1);
            Label phone = new Label(item.getPhone(), labelStyle1);
            Label address = new Label(item.getAddress(), labelStyle1);
            Image facebook = new Image(this.resources.facebookDailyIcon);
            Image transfer = new Image(this.resources.transferButton);
            facebook.addListener(new ComingSoonListener(this));
            transfer.addListener(new TransferListener(this, item));

            agentLabel.setAlignment(Align.center);
            accountLabel.setAlignment(Align.center);
            phone.setAlignment(Align.center);
            accountLabel.setAlignment(Align.center);
            address.setAlignment(Align.center);

            row.add(agentLabel).expand().fill().width(70);
            row.add(accountLabel).expand().fill().width(70);
            row.add(phone).expand().fill().width(70);
            row.add(address).expand().fill().width(50);
            row.add(facebook).size(28, 28);
            row.add(transfer).padLeft(10).size(80, 42);

            // Each row is 58 high and stretches across the list width; rows stack from the top
            // because itemList is top-aligned.
            this.itemList.add(row).height(58).expandX().fillX().top();
            // alternate row backgrounds
            if (count % 2 == 0) {
                row.setBackground(new TextureRegionDrawable(AssetLibrary.getInstance().rowEvenBackground));
            } else {
                row.setBackground(new TextureRegionDrawable(AssetLibrary.getInstance().rowOddBackground));
            }
            count++;
            // Ends the table row so the next entry starts on a new line.
            this.itemList.row();
        }
    }

    @Override
    public void addTo(Table table) {
        table.clear();
        table.add(container).expand().fill().top();
    }
}
