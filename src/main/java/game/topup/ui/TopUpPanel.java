/*
 * Builds a top-up screen from a header showing the gold balance, a column of tabs and a content
 * area that each show* method clears and refills. The constructor reads the player's payment
 * configuration from the session, builds the tabs, picks the first tab whose configuration has
 * entries, then lays everything out through addTo. Tabs and the footer appear only when their
 * configuration is non-empty. The mega card view fills bonusByAmount and creates the dialog that
 * showAmountPicker and showCarrierPicker reuse, so those pickers depend on showMegaCard having run
 * first. Clicks go to small listener classes that each receive this panel.
 */
package game.topup.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.core.session.PlayerSession;
import game.app.core.session.payment.CardItem;
import game.app.core.session.payment.CarrierConfig;
import game.app.core.session.payment.CarrierPackGroup;
import game.app.core.session.payment.GoldConfig;
import game.app.core.session.payment.GoldPack;
import game.app.core.session.payment.MegaCardConfig;
import game.app.core.session.payment.MegaCardDenomination;
import game.app.core.session.payment.PlayerItem;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.payment.TableInfo;
import game.app.core.platform.PlatformService;
import game.app.core.model.UserProfile;
import game.http.upload.UploadSession;
import game.app.EngineHolder;
import game.app.Strings;
import game.assets.GameAssets;
import game.assets.GameAssets2;
import game.app.common.MoneyFormatter;
import game.di.ServiceLocator;
import game.account.ui.PresenterHelper;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.InputField;
import game.ui.dialog.ToastDialog;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;
import game.ui.hud.Sizeable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopUpPanel extends Table implements Sizeable {

    /**
     * Label inside the carrier selector of the recharge form; buildRechargeForm replaces it on
     * every call.
     */
    Label carrierLabel;
    /**
     * Card type the current recharge form was built for; showMegaCard sets it to MEGACARD.
     */
    CardType selectedCarrier;
    Label cardLabel;
    /**
     * Popup shared by both pickers; it is created only in buildRechargeForm, so it stays null
     * until the mega card view has been built.
     */
    Dialog dialog;
    /**
     * Created in buildHeader, so each addTo call replaces it with an empty label until
     * updateBalance runs again.
     */
    private Label balanceLabel;
    private Label megaCardLabel;
    private Label telcoLabel;
    private Label goldLabel;
    private Table goldTab;
    private Table megaCardTab;

    private Table telcoTab;
    /**
     * Maps each mega card amount to its bonus quantity; buildMegaCardList adds to it on every
     * rebuild without clearing it, so a repeated amount overwrites its earlier bonus.
     */
    private Map<Integer, Integer> bonusByAmount = new HashMap<>();
    private MoneyFormatter moneyFormatter;
    OutboundCommands commands;
    UserProfile transaction;

    private PlayerProfile paymentConfig;
    ServiceLocator injector;
    private PresenterHelper rechargeHelper;

    private GameAssets skin;
    private Stage stage;

    /**
     * Right-hand area that each show* method clears and rebuilds, while the tabs column beside it
     * is built once in the constructor.
     */
    private Table contentTable;
    private Table tabsTable;

    /**
     * Order matters here: the tab tables and labels must exist before any show* method restyles
     * them, and stage must be set before addTo builds the header from its size.
     */
    public TopUpPanel(ServiceLocator injector, GameAssets skin) {
        // This formatter comes from the global engine, while updateBalance and showAmountPicker
        // look one up at call time instead.
        moneyFormatter = EngineHolder.getEngine().get(MoneyFormatter.class);
        commands = injector.get(OutboundCommands.class);
        PlayerSession session = injector.get(PlayerSession.class);
        transaction = session.get(UserProfile.class);

        paymentConfig = session.get(PlayerProfile.class);
        this.injector = injector;
        this.rechargeHelper = new PresenterHelper(injector);

        this.skin = skin;
        stage = injector.get(Stage.class);
        contentTable = new Table();
        tabsTable = new Table();
        Table tabs = buildTabs();
        tabsTable.defaults().top();
        tabsTable.add(tabs).expand().fill().top();

        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();
        TableInfo tableInfo = paymentConfig.getTableInfo();
        CarrierConfig carrierConfig = paymentConfig.getCarrierConfig();
        GoldConfig goldConfig = paymentConfig.getGoldConfig();
        // Initial tab priority: mega card denominations, then table players or carrier groups
        // (both open the telco tab), then gold packs; with none of them, the content area stays
        // empty.
        if (megaCardConfig != null && megaCardConfig.getDenominations() != null && megaCardConfig.getDenominations().size() > 0) {
            showMegaCard();
        } else if (tableInfo != null && tableInfo.getPlayers() != null && tableInfo.getPlayers().size() > 0) {
            showTelcoCard();
        } else if (carrierConfig != null && carrierConfig.getGroups() != null && carrierConfig.getGroups().size() > 0) {
            showTelcoCard();
        } else if (goldConfig != null && goldConfig.getPacks() != null && goldConfig.getPacks().size() > 0) {
            showGoldCard();
        }
        // Lays the header, tabs and content into this panel itself.
        addTo(this);
    }

    /**
     * Re-selects the mega card tab when denominations exist and otherwise falls back to gold;
     * unlike the constructor it never opens the telco tab, and it picks gold even when there are
     * no packs.
     */
    public void refresh() {
        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();
        if (megaCardConfig != null && megaCardConfig.getDenominations() != null && megaCardConfig.getDenominations().size() > 0) {
            showMegaCard();
        } else {
            showGoldCard();
        }
    }


    /**
     * Builds the left tab column; every tab gets a click listener, but only tabs whose
     * configuration has entries are added, each at 106 by 63.
     */
    private Table buildTabs() {
        Table table = new Table();
        table.defaults().top();
        megaCardTab = new Table();
        // Mega card starts highlighted here; the show* call in the constructor then sets the tab
        // that is really active.
        megaCardTab.setBackground(skin.getTabExchangeActive());
        goldTab = new Table();
        goldTab.setBackground(skin.getTabExchangeNormal());
        telcoTab = new Table();
        telcoTab.setBackground(skin.getTabExchangeNormal());

        megaCardLabel = ActorFactory.createCenteredLabel(skin, Strings.getMegaCardTitle());
        telcoLabel = ActorFactory.createCenteredLabel(skin, Strings.getTelcoTitle());
        goldLabel = ActorFactory.createCenteredLabel(skin, "Thẻ Visa");

        telcoLabel.getStyle().fontColor = Color.GRAY;
        goldLabel.getStyle().fontColor = Color.GRAY;

        megaCardTab.add(megaCardLabel);
        megaCardTab.setTouchable(Touchable.enabled);
        megaCardTab.addListener(new MegaCardTabListener(this));
        goldTab.addListener(new ParentActionListener(this));
        telcoTab.addListener(new ParentActionListener2(this));

        goldTab.add(goldLabel);
        goldTab.setTouchable(Touchable.enabled);
        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();
        if (megaCardConfig != null && megaCardConfig.getDenominations() != null && megaCardConfig.getDenominations().size() > 0) {
            table.add(megaCardTab).size(106, 63).top();
            table.row();
        }

        GoldConfig goldConfig = paymentConfig.getGoldConfig();
        if (goldConfig != null && goldConfig.getPacks() != null && goldConfig.getPacks().size() > 0) {
            table.add(goldTab).size(106, 63).top().padTop(5);
            table.row();
        }
        TableInfo tableInfo = paymentConfig.getTableInfo();
        CarrierConfig carrierConfig = paymentConfig.getCarrierConfig();
        telcoTab.add(telcoLabel);
        telcoTab.setTouchable(Touchable.enabled);
        if (tableInfo != null && tableInfo.getPlayers() != null && tableInfo.getPlayers().size() > 0) {
            // The telco tab is added once even when both table players and carrier groups exist,
            // and only this cell expands, so it takes the leftover height below the other tabs.
            table.add(telcoTab).size(106, 63).expand().top().padTop(5);
            table.row();
        } else if (carrierConfig != null && carrierConfig.getGroups() != null && carrierConfig.getGroups().size() > 0) {
            table.add(telcoTab).size(106, 63).expand().top().padTop(5);
            table.row();
        }

        return table;
    }

    /**
     * Highlights the mega card tab, then rebuilds the content as the denomination list beside a
     * fresh recharge form; building the form also replaces dialog, carrierLabel and cardLabel.
     */
    public void showMegaCard() {
        megaCardTab.setBackground(skin.getTabExchangeActive());
        goldTab.setBackground(skin.getTabExchangeNormal());
        telcoTab.setBackground(skin.getTabExchangeNormal());
        megaCardLabel.getStyle().fontColor = Color.WHITE;
        telcoLabel.getStyle().fontColor = Color.GRAY;
        goldLabel.getStyle().fontColor = Color.GRAY;

        contentTable.clear();
        contentTable.defaults().top();
        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();
        // Without denominations the content area is left empty after clearing.
        if (megaCardConfig != null && megaCardConfig.getDenominations() != null && megaCardConfig.getDenominations().size() > 0) {
            contentTable.add(buildMegaCardList()).expand().fill().padLeft(15).padTop(5);
            contentTable.add(buildRechargeForm(CardType.MEGACARD)).expand().left().padLeft(15).top().padTop(5);
        }
    }
    public void showGoldCard() {
        goldTab.setBackground(skin.getTabExchangeActive());
        megaCardTab.setBackground(skin.getTabExchangeNormal());
        telcoTab.setBackground(skin.getTabExchangeNormal());
        goldLabel.getStyle().fontColor = Color.WHITE;
        telcoLabel.getStyle().fontColor = Color.GRAY;
        megaCardLabel.getStyle().fontColor = Color.GRAY;

        contentTable.clear();
        contentTable.defaults().pad(5);
        // Gold content is shown even when the config has no packs, in which case buildGoldCards
        // returns an empty table; the negative pads pull the scroll pane 25 left and 20 up.
        contentTable.add(new ScrollPane(buildGoldCards())).expand().fill().left().top().padLeft(-25).padTop(-20);


    }

    public void showTelcoCard() {
        goldTab.setBackground(skin.getTabExchangeNormal());
        megaCardTab.setBackground(skin.getTabExchangeNormal());
        telcoTab.setBackground(skin.getTabExchangeActive());
        telcoLabel.getStyle().fontColor = Color.WHITE;
        megaCardLabel.getStyle().fontColor = Color.GRAY;
        goldLabel.getStyle().fontColor = Color.GRAY;

        contentTable.clear();
        contentTable.top();
        contentTable.defaults().pad(5);

        TableInfo tableInfo = paymentConfig.getTableInfo();
        CarrierConfig carrierConfig = paymentConfig.getCarrierConfig();
        // Carrier cards are shown only when groups exist and the injected UploadSession is present
        // and done; otherwise table players are used, and with neither the area stays empty.
        if (carrierConfig != null && carrierConfig.getGroups() != null && carrierConfig.getGroups().size() > 0
                && injector.get(UploadSession.class) != null && injector.get(UploadSession.class).isDone()) {
            contentTable.add(new ScrollPane(buildCarrierCards())).fill().left().padLeft(-25).top().expand().padTop(-20);
        } else if (tableInfo != null && tableInfo.getPlayers() != null && tableInfo.getPlayers().size() > 0) {
            contentTable.add(new ScrollPane(buildTelcoCards())).fill().left().top().padLeft(-25).expand().padTop(-20);
        }
    }

    private Table buildTelcoCards() {
        Table table = new Table();
        table.defaults().space(30).top().left();
        TableInfo tableInfo = paymentConfig.getTableInfo();
        if (tableInfo != null && tableInfo.getPlayers() != null && tableInfo.getPlayers().size() > 0) {
            for (PlayerItem item : tableInfo.getPlayers()) {
                // Each item name needs at least two characters, since its second character is read
                // below.
                String code = item.getName();
                // Every card shares the config title as its table id.
                String tableId = tableInfo.getTitle();
                int amount = 0;
                DenominationCard card = null;
                // The second character of the item code picks the card frame and amount.
                if (code.charAt(1) == '6') {
                    card = new DenominationCard(
                            GameAssets2.getInstance().cardBack, skin.goldFrames.get(1), skin.coinTop,
                            skin.semiboldFont, skin.font18);
                    amount = 10000;
                }
                if (code.charAt(1) == '7') {
                    card = new DenominationCard(
                            GameAssets2.getInstance().cardBack, skin.goldFrames.get(2), skin.coinTop,
                            skin.semiboldFont, skin.font18);
                    amount = 15000;
                }
                // A name whose second character is neither '6' nor '7' adds no card; a '6' gives
                // frame 1 with 10000 and a '7' gives frame 2 with 15000.
                if (card == null) {
                    continue;
                }
                card.update(amount, item.getId(), "1");
                table.add(card).size(129, 164).top();
                // Each card's listener receives the panel, the shared title and its own item.
                card.addListener(new SendSmsListener(this, tableId, item));

            }
        }
        return table;
    }

    private Table buildCarrierCards() {
        Table table = new Table();
        table.defaults().space(30).top().left();
        CarrierConfig carrierConfig = paymentConfig.getCarrierConfig();
        // The SIM operator name is matched case-insensitively against the three carrier names; any
        // other operator leaves cardType null, so no group matches and the returned table is
        // empty.
        String carrier = injector.get(PlatformService.class).getSim().getOperator();
        CardType cardType = null;
        if (Strings.getViettelName().equalsIgnoreCase(carrier)) {
            cardType = CardType.VIETTEL;
        } else if (Strings.getMobilePhoneName().equalsIgnoreCase(carrier)) {
            cardType = CardType.MOBILEPHONE;
        } else if (Strings.getVinaphoneName().equalsIgnoreCase(carrier)) {
            cardType = CardType.VINAPHONE;
        }

        if (carrierConfig != null && carrierConfig.getGroups() != null && carrierConfig.getGroups().size() > 0) {
            String id = carrierConfig.getTitle();
            for (CarrierPackGroup group : carrierConfig.getGroups()) {
                // Only groups offered for the device's carrier are shown.
                List<CardItem> cards = null;
                if (group.getCarrierIds() != null && cardType != null) {
                    for (Integer carrierId : group.getCarrierIds()) {
                        // The first matching carrier id selects this group's cards and stops the
                        // search.
                        if (carrierId == cardType.getValue()) {
                            cards = group.getCards();
                            break;
                        }
                    }
                }

                // The frame index restarts at 0 for every group, so goldFrames needs at least as
                // many frames as the largest matching group has cards.
                int index = 0;

                if (cards != null && cards.size() > 0) {
                    for (CardItem item : cards) {
                        String code = item.getName();
                        DenominationCard card = new DenominationCard(
                                GameAssets2.getInstance().cardBack, skin.goldFrames.get(index), skin.coinTop,
                                skin.semiboldFont, skin.font18);
                        card.update(item.getValue(), item.getPrice(), "1");
                        table.add(card).size(129, 164).top();
                        // Every card's listener receives the item name and the config title.
                        card.addListener(new SendSmsTextListener(this, code, id));
                        index++;
                    }
                }
            }
        }

        return table;
    }

    /**
     * Builds a fixed header over a scrolling list with one row per denomination: the formatted
     * amount, an optional bonus badge and the formatted quantity, each row 26 high and followed by
     * a 2-pixel separator.
     */
    private Table buildMegaCardList() {

        Table table = new Table();

        Table headerRow = new Table();
        headerRow.setBackground(new TextureRegionDrawable(skin.headerTile));
        headerRow.add(ActorFactory.createCenteredLabel(skin, Strings.getAmountHint())).expand().fill().width(100);
        Image image = new Image(skin.coinTop);
        image.setSize(skin.coinTop.getRegionWidth(), skin.coinTop.getRegionHeight());
        Table valueHeader = new Table();
        valueHeader.add(ActorFactory.createCenteredLabel(skin, Strings.getBonusHeader()));
        valueHeader.add(image).padLeft(5).padTop(-1);

        headerRow.add(valueHeader).expand().fill().width(220);


        Table list = new Table();
        list.top();

        table.add(headerRow).expandX().fillX().height(45).top();
        ScrollPane panel = new ScrollPane(list);
        table.row();
        table.add(panel).expand().fill().top();

        LabelStyle style1 = new LabelStyle();
        style1.font = skin.font15;
        style1.fontColor = Color.WHITE;

        LabelStyle style2 = new LabelStyle();
        style2.font = skin.semiboldFont;
        style2.fontColor = Color.YELLOW;

        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();

        if (megaCardConfig != null) {
            List<MegaCardDenomination> denominations = megaCardConfig.getDenominations();

            if (denominations != null && denominations.size() > 0) {
                for (MegaCardDenomination d : denominations) {
                    Table row = new Table();
                    Label label1 = new Label(moneyFormatter.format(d.getAmount()), style1);
                    Label label2 = new Label(moneyFormatter.format(d.getQuantity()), style2);
                    // Recorded so showAmountPicker can later offer these amounts.
                    bonusByAmount.put(d.getAmount(), d.getQuantity());
                    label1.setAlignment(Align.left);
                    label2.setAlignment(Align.left);
                    row.add(label1).expand().fill().width(120).padLeft(20);

                    Table table2 = new Table();
                    Table table1 = new Table();
                    table1.setBackground(new TextureRegionDrawable(GameAssets2.getInstance().bonusBadge));

                    // Integer percentage of quantity over amount, which needs a nonzero amount;
                    // amount 10000 with quantity 12000 gives 120, shown as +20%, while 10000 with
                    // 10000 gives 100 and no badge.
                    int percent = d.getQuantity() * 100 / d.getAmount();

                    if (percent > 100) {
                        table1.add(ActorFactory.createSmallCenteredLabel(skin, "+" + (percent - 100) + "%"));
                        row.add(table1).width(46).expand();

                        table2.add(label2).expand().left();
                        row.add(table2).expand().fill().width(120).center().padLeft(0);

                    } else {
                        // An empty 46-wide cell takes the badge's place so the quantity column
                        // lines up with badged rows.
                        row.add().width(46).expand();
                        table2.add(label2).expand().left();
                        row.add(table2).expand().fill().width(120).center().padLeft(0);
                    }

                    list.add(row).height(26).expandX().fillX().top();
                    list.row();
                    list.add(new Image(skin.lineHorizontal)).expandX().fillX().height(2);
                    list.row();
                }
            }
        }

        return table;
    }

    /**
     * Adds one 148 by 156 info box per gold pack, framed by the goldFrames entry at the pack's
     * position, so that list needs at least as many frames as there are packs.
     */
    private Table buildGoldCards() {
        Table table = new Table();
        table.defaults().space(30);
        GoldConfig goldConfig = paymentConfig.getGoldConfig();
        if (goldConfig != null && goldConfig.getPacks() != null) {
            int index = 0;
            for (GoldPack d : goldConfig.getPacks()) {
                InfoBox infoBox = new InfoBox(d.getName(),
                        GameAssets2.getInstance().cardBack, skin.goldFrames.get(index), skin.getHeavyFont());
                infoBox.setLine2(d.getRank(), "VND");
                infoBox.setLine1(d.getImage(), "VÀNG");
                table.add(infoBox).size(148, 156);
                // Each box's listener receives the panel and its own pack.
                infoBox.addListener(new CardRequestListener(this, d));

                index++;
            }
        }
        return table;
    }

    /**
     * Single yellow note row, which addTo adds only when mega card denominations exist.
     */
    private Table buildFooter() {
        Table table = new Table();
        table.add(ActorFactory.createYellowLabel(skin, Strings.getFooterNote())).expand().left().padLeft(3);
        return table;
    }


    /**
     * Builds the top bar: back button, title and a coin box holding a fresh empty balanceLabel,
     * over a background taken from a bottom-bar image sized to the stage.
     */
    private Table buildHeader() {
        Image backImage = ActorFactory.createBottomBar(skin, stage.getWidth(), stage.getHeight());
        Image backButtonImage = ActorFactory.createStyledImage(skin.backButton);
        backButtonImage.addListener(new OpenPanelListener(this));

        Table coin = new Table();
        coin.setBackground(new TextureRegionDrawable(skin.coinBackground));
        LabelStyle style4 = new LabelStyle(skin.semiboldFont, Color.YELLOW);
        balanceLabel = new Label("", style4);
        coin.add(balanceLabel).expandX().fillX().center().padLeft(45);

        Table table = new Table();
        table.setBackground(backImage.getDrawable());
        table.add(backButtonImage).padLeft(10);
        table.add(ActorFactory.createLabel(skin, "NẠP VÀNG")).padLeft(10);
        table.add(coin).expand();

        return table;
    }

    /**
     * Clears the target and rebuilds the header, the tabs-plus-content row and the optional footer
     * into it; tabsTable and contentTable are reused, so their current contents carry over.
     */
    @Override
    public void addTo(Table table) {
        Table table0 = new Table();
        table.clear();
        table.top();

        // Tabs fill the left column at full height; content takes the rest with 35 pixels of left
        // padding.
        table0.add(tabsTable).expandY().fillY().top().left();
        table0.add(contentTable).expand().fill().top().padLeft(35);

        // The header is rebuilt on each call, which also replaces balanceLabel.
        table.add(buildHeader()).height(68).left();
        table.row();
        table.add(table0).expand().fill().padTop(40);

        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();
        if (megaCardConfig != null && megaCardConfig.getDenominations() != null && megaCardConfig.getDenominations().size() > 0) {
            table.row();
            table.add(buildFooter()).bottom().padBottom(25).center().expand();
        }


        // Sizes the target to its preferred size once all rows are in.
        table.pack();
    }

    /**
     * Writes the given profile's gold, formatted, into the header label; it relies on addTo having
     * built the header.
     */
    public void updateBalance(UserProfile transaction) {
        balanceLabel.setText("" + injector.get(MoneyFormatter.class).format(transaction.getGold()));
    }

    // Orders the keys by their ascending values.
    public LinkedHashMap<Integer, Integer> sortByValue(Map<Integer, Integer> unsortMap) {
        // Keys and values are copied into new lists, so the input map is not changed.
        List<Integer> keys = new ArrayList<>(unsortMap.keySet());
        List<Integer> values = new ArrayList<>(unsortMap.values());
        Collections.sort(values);
        Collections.sort(keys);

        LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<Integer, Integer>();

        // For each value in ascending order, the smallest remaining key with that value is taken
        // and removed, so equal values keep their keys in ascending order; for example
        // {20000=22000, 5000=6000, 10000=12000} yields keys 5000, 10000, 20000.
        for (Integer val : values) {
            Iterator<Integer> keyIt = keys.iterator();

            while (keyIt.hasNext()) {
                Integer key = keyIt.next();
                if (unsortMap.get(key).equals(val)) {
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }

        return sortedMap;

    }

    /**
     * Refills the shared dialog with one tappable row per mega card amount and shows it toward the
     * right of the stage.
     */
    public void showAmountPicker() {
        // All three dialog sections are cleared because the carrier picker fills the same dialog.
        dialog.getTitleTable().clear();
        dialog.getContentTable().clear();
        dialog.getButtonTable().clear();

        Table buttonList = new Table();
        buttonList.defaults().space(10);
        int index = 0;
        // Rows follow ascending bonus quantity, not ascending amount.
        Set<Integer> amounts = sortByValue(bonusByAmount).keySet();
        for (Integer amount : amounts) {

            Label amountLabel = ActorFactory.createSmallCenteredLabel(skin, EngineHolder.getEngine().get(MoneyFormatter.class).format(amount));
            Table button = new Table();
            button.add(amountLabel);
            // The label ignores touches so clicks reach the row table that carries the listener.
            amountLabel.setTouchable(Touchable.disabled);
            button.setTouchable(Touchable.enabled);
            amountLabel.setAlignment(Align.center);
            // Every row but the last is 25 high and followed by a separator; with three amounts,
            // indices 0 and 1 get 25 and a line, and index 2 gets 20 and none.
            if (index != (bonusByAmount.size() - 1))
                buttonList.add(button).expandX().fillX().height(25);
            else
                buttonList.add(button).expandX().fillX().height(20);
            buttonList.row();
            if (index != (bonusByAmount.size() - 1)) {
                Image image = new Image(skin.lineHorizontal);
                buttonList.add(image).expandX().fillX().height(2);
                buttonList.row();
            }
            amountLabel.setTouchable(Touchable.disabled);
            button.setTouchable(Touchable.enabled);
            button.addListener(new AmountSelectListener(this, amount));

            index++;
        }
        dialog.getContentTable().add(buttonList).padBottom(10);
        dialog.pack();

        dialog.show(injector.get(Stage.class));

        // Placed after show, 105 pixels right of the stage center and 10 above the bottom, then
        // narrowed by 70 from its preferred width.
        dialog.setPosition(injector.get(Stage.class).getWidth() / 2 + 105, 10);

        dialog.setWidth(dialog.getPrefWidth() - 70);
        dialog.setHeight(dialog.getPrefHeight());
        dialog.toFront();
    }

    /**
     * Shows the three carrier choices in the shared dialog when a mega card config exists;
     * otherwise it shows a two-second toast and leaves the dialog cleared.
     */
    public void showCarrierPicker() {
        dialog.getTitleTable().clear();
        dialog.getContentTable().clear();
        dialog.getButtonTable().clear();

        Table buttonList = new Table();
        buttonList.defaults().space(10);

        Label viettelLabel = ActorFactory.createSmallCenteredLabel(skin, Strings.getViettelName());
        viettelLabel.setAlignment(Align.center);
        Table button1 = new Table();
        button1.add(viettelLabel);
        viettelLabel.setTouchable(Touchable.disabled);
        button1.setTouchable(Touchable.enabled);


        MegaCardConfig megaCardConfig = paymentConfig.getMegaCardConfig();
        Label mobileLabel = ActorFactory.createSmallCenteredLabel(skin, Strings.getMobilePhoneName());
        mobileLabel.setAlignment(Align.center);
        Table button2 = new Table();
        button2.add(mobileLabel);
        mobileLabel.setTouchable(Touchable.disabled);
        button2.setTouchable(Touchable.enabled);

        Label vinaLabel = ActorFactory.createSmallCenteredLabel(skin, Strings.getVinaphoneName());
        vinaLabel.setAlignment(Align.center);
        Table button3 = new Table();
        button3.add(vinaLabel);
        vinaLabel.setTouchable(Touchable.disabled);
        button3.setTouchable(Touchable.enabled);

        if (megaCardConfig != null) {
            buttonList.add(button1).expand().fill().height(40).width(100);
            buttonList.row();
            buttonList.add(new Image(skin.lineHorizontal)).expandX().fillX().height(2);
            buttonList.row();
            buttonList.add(button2).expand().fill().height(38).width(100);
            buttonList.row();
            buttonList.add(new Image(skin.lineHorizontal)).expandX().fillX().height(2);
            buttonList.row();
            buttonList.add(button3).expand().fill().height(30).width(100);

            dialog.getContentTable().add(buttonList).padBottom(10);
            dialog.pack();

            dialog.show(injector.get(Stage.class));

            // Same placement as the amount picker, but 110 above the bottom and narrowed by 60.
            dialog.setPosition(injector.get(Stage.class).getWidth() / 2 + 105, 110);
            dialog.setWidth(dialog.getPrefWidth() - 60);
            dialog.setHeight(dialog.getPrefHeight());
            dialog.toFront();

        } else {
            injector.get(ToastDialog.class).showFor("Hệ thống đang bảo trì.", 2.0f);
        }

        // Listeners are attached whether or not the picker was shown, since the buttons are built
        // before the config check.
        button2.addListener(new MobilePhoneSelectListener(this));
        button3.addListener(new VinaphoneSelectListener(this));
        button1.addListener(new ViettelSelectListener(this));
    }

    /**
     * Builds the vertical form of carrier selector, denomination selector, card code and serial
     * fields and a confirm button, all 258 wide; it also records cardType in selectedCarrier and
     * replaces dialog with a new ConfirmDialog.
     */
    private Table buildRechargeForm(CardType cardType) {
        Table table = new Table();
        selectedCarrier = cardType;
        // style1 and style2 refer to the same skin style, so a color change from any field's focus
        // listener shows on all fields using it.
        TextFieldStyle style1 = skin.inputFieldStyle;
        TextFieldStyle style2 = skin.inputFieldStyle;

        Table carrier = new Table();
        carrier.setTouchable(Touchable.enabled);
        carrier.setBackground(new TextureRegionDrawable(skin.networkSelectIcon));
        carrierLabel = ActorFactory.createSmallCenteredLabel(skin, "");
        cardLabel = ActorFactory.createSmallCenteredLabel(skin, "");
        // Only the three carrier types name a carrier; MEGACARD and any other type show the
        // default prompt.
        if (cardType == CardType.VIETTEL) {
            carrierLabel.setText(Strings.getViettelName());
        } else if (cardType == CardType.VINAPHONE) {
            carrierLabel.setText(Strings.getVinaphoneName());
        } else if (cardType == CardType.MOBILEPHONE) {
            carrierLabel.setText(Strings.getMobilePhoneName());
        } else {
            carrierLabel.setText("Chọn nhà mạng");
        }
        carrier.add(carrierLabel).expand().left().padLeft(20).padBottom(7);
        carrier.addListener(new ParentActionListener3(this));

        Table card = new Table();
        card.setTouchable(Touchable.enabled);
        card.setBackground(new TextureRegionDrawable(skin.networkSelectIcon));
        card.add(cardLabel).expand().left().padLeft(20).padBottom(7);
        card.addListener(new ParentActionListener4(this));
        cardLabel.setText(Strings.getDenominationHint());

        DialogStyle dialogStyle = new DialogStyle();
        dialogStyle.titleFont = skin.titleFont;
        // Nine-patch with 8-pixel borders so the popup background stretches without distorting its
        // corners.
        dialogStyle.background = new NinePatchDrawable(new NinePatch(skin.messageBackground, 8, 8, 8, 8));
        dialogStyle.backdrop = skin.getTransparentPatch();
        dialogStyle.avatarPadding = new Padding(0, 5, 0, 2);
        dialogStyle.avatar = skin.getCloseIconDrawable();
        dialogStyle.avatarMargin = new Padding(0, 5, 0, 0);
        dialog = new ConfirmDialog(Strings.getPopupTitle(), dialogStyle);

        TextField textField1 = new InputField(injector, Strings.getCardCodeHint(), Strings.getCardCodeHint(), style1);
        textField1.addListener(new CardCodeFocusListener(this, style1, textField1));

        TextField textField2 = new InputField(injector, Strings.getSerialHint(), Strings.getSerialHint(), style2);
        textField2.addListener(new SerialFocusListener(this, style1, textField2));

        TextField textField3 = new InputField(injector, "Mệnh giá", "Mệnh giá", style2);
        textField3.addListener(new PlaceholderFocusListener(this, style1, textField3));

        table.add(carrier).size(258, 53);
        table.row();
        table.add(card).size(258, 53);
        table.row();
        table.add(textField1).size(258, 53).padTop(5);
        table.row();
        table.add(textField2).size(258, 53).padTop(5);
        table.row();

        Button button = ButtonFactory.createButton(Strings.getConfirmButton(), skin.getTertiaryButtonStyle());
        // The submit listener receives the card code and serial fields.
        button.addListener(new CardSubmitListener(this, textField1, textField2));

        table.add(button).height(46).width(258).padTop(20);


        return table;
    }


}
