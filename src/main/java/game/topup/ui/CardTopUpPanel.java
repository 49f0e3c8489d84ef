/*
 * Builds the card top-up screen: a header with a back button and gold balance, a tab column on the
 * left, and a content area whose contents the show methods swap. Each show method clears
 * contentArea, switches one tab to the active background with a white label, and greys the other
 * labels. Most of them add content only when the player's currency record has denominations. The
 * network tab builds a price list from those denominations, which fills amountPrices, and a form
 * whose network and amount boxes open choices in the shared popupDialog. ConfirmPurchaseListener
 * and SubmitPurchaseRunnable later read amountLabel, networkLabel, amountPrices and
 * selectedNetwork from this panel, so those fields are the state the form and its listeners share.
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

import game.app.EngineHolder;
import game.app.Strings;
import game.app.common.MoneyFormatter;
import game.assets.GameAssets;
import game.assets.GameAssets2;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;
import game.ui.hud.Padding;
import game.ui.hud.Sizeable;
import game.ui.dialog.DialogManager;
import game.ui.dialog.InputField;
import game.di.ServiceLocator;
import game.app.core.session.PlayerSession;
import game.app.core.session.profile.CurrencyRecord;
import game.app.core.session.profile.ItemEntry;
import game.app.core.session.payment.MegaCardConfig;
import game.app.core.session.payment.MegaCardDenomination;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.model.UserProfile;
import game.loading.ActorFactory;
import game.loading.ButtonFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardTopUpPanel extends Table implements Sizeable {

    /**
     * Package-visible so ConfirmPurchaseListener can open its confirmation through this panel's
     * services; stage and priceFormatter below are read there too.
     */
    DialogManager dialogHelper;
    Stage stage;
    MoneyFormatter priceFormatter;
    OutboundCommands topUpService;
    private PlayerSession session;

    private GameAssets assets;
    ServiceLocator serviceLocator;
    /**
     * One popup shared by the network and amount choices. Only buildTopUpForm creates it, and each
     * show method clears its title, content and button tables before refilling, so it holds one
     * list at a time.
     */
    Dialog popupDialog;
    /**
     * The show methods swap these backgrounds between the active and normal drawables to mark the
     * current tab.
     */
    private Table firstTab;
    private Table secondTab;
    private Table thirdTab;
    private Table historyTab;
    /**
     * contentArea is the right-hand area the show methods clear and refill; tabArea holds the tab
     * column beside it, and addTo places both.
     */
    private Table contentArea;
    private Table tabArea;
    private Label firstTabLabel;
    private Label secondTabLabel;
    private Label labelAgent;
    private Label labelHistory;
    /**
     * Created only in buildHeader. The constructor reaches that through addTo, so any constructed
     * panel has it.
     */
    private Label balanceLabel;
    /**
     * These hold the chosen network name and the formatted amount. The listeners read their text
     * and treat an empty text or a placeholder as no choice.
     */
    Label networkLabel;
    Label amountLabel;

    private DealerTable dealerTable;
    private TransactionHistoryTable transactionHistory;

    /**
     * Replaced by each buildTopUpForm call, so it always refers to the field in the latest form.
     */
    TextField cardField;

    /**
     * Maps each denomination amount to its quantity, which ConfirmPurchaseListener uses as the
     * gold price. buildAmountList fills it and nothing here clears it, so a rebuild overwrites
     * entries that have the same amount.
     */
    Map<Integer,Integer> amountPrices;

    /**
     * The network sent with the request; buildTopUpForm sets it to the type it was given.
     */
    CardType selectedNetwork;


    public CardTopUpPanel(
            ServiceLocator serviceLocator,
            GameAssets assets,
            TransactionHistoryTable transactionHistory) {
        amountPrices = new HashMap<>();

        this.serviceLocator = serviceLocator;
        this.transactionHistory = transactionHistory;
        // Each service is fetched once from the locator here and kept for the panel's lifetime.
        this.dialogHelper = serviceLocator.get(DialogManager.class);
        this.stage = serviceLocator.get(Stage.class);
        this.priceFormatter = serviceLocator.get(MoneyFormatter.class);
        this.topUpService = serviceLocator.get(OutboundCommands.class);
        this.assets = assets;
        this.session = serviceLocator.get(PlayerSession.class);

        this.dealerTable = new DealerTable(assets);
        this.contentArea = new Table();
        this.tabArea = new Table();

        // buildTabs must run before showNetworkTab, because it creates the tab tables and labels
        // that every show method restyles.
        Table tabTable = buildTabs();
        tabArea.defaults().top();
        tabArea.add(tabTable).expand().fill().top();

        //DEFAULT
       PlayerProfile playerProfile = session.get(PlayerProfile.class);
       // session must already hold a PlayerProfile, since it is used without a null check. If the
       // currency record has no denominations, no tab is shown and contentArea stays empty.
       CurrencyRecord currencyRecord = playerProfile.getCurrencyRecord();
       if (currencyRecord != null && currencyRecord.getDenominations() != null && currencyRecord.getDenominations().size() > 0) {
           showNetworkTab();
       }
        // Lays the panel out last, after contentArea has its first contents; addTo clears this
        // table before adding anything.
        addTo(this);
    }

    private Table buildTabs() {
        Table tabTable = new Table();

         // firstTab starts active and the others start normal, which matches the network tab the
         // constructor opens by default.
         firstTab = new Table();
         firstTab.setBackground(assets.getTabExchangeActive());
         secondTab = new Table();
         secondTab.setBackground(assets.getTabExchangeNormal());
         thirdTab = new Table();
         thirdTab.setBackground(assets.getTabExchangeNormal());
         historyTab = new Table();
         historyTab.setBackground(assets.getTabExchangeNormal());

        firstTabLabel = ActorFactory.createCenteredLabel(assets, Strings.topUpTabTitle());
        secondTabLabel = ActorFactory.createCenteredLabel(assets, "");
         labelAgent = ActorFactory.createCenteredLabel(assets, "Đại lý");
         labelHistory = ActorFactory.createCenteredLabel(assets, "Lịch sử");
        // fontColor is set on each label's style object, so any other label that shares the same
        // style object changes colour with it.
        secondTabLabel.getStyle().fontColor = Color.GRAY;
        labelAgent.getStyle().fontColor = Color.GRAY;
        labelHistory.getStyle().fontColor = Color.GRAY;

        firstTab.add(firstTabLabel);
        // A Table passes touches only to its children by default, so enabled is needed for clicks
        // on the tab's own background to reach its listener.
        firstTab.setTouchable(Touchable.enabled);
        firstTab.addListener(new NetworkTabListener(this));

        secondTab.add(secondTabLabel);
        secondTab.setTouchable(Touchable.enabled);
        secondTab.addListener(new CloseListener(this));

        thirdTab.setTouchable(Touchable.enabled);
        thirdTab.addListener(new BackListener(this));

        historyTab.addListener(new ConfirmListener(this));
        historyTab.add(labelHistory);
        historyTab.setTouchable(Touchable.enabled);

        tabTable.defaults().top();
        // The column holds firstTab at the top, then historyTab in an expanded cell aligned to the
        // top, so it sits 5 px below; each tab cell is 106 by 63.
        tabTable.add(firstTab).size(106, 63).top();
        tabTable.row();
        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        if (playerProfile.getDealerRecord() != null) {
        }
        tabTable.add(historyTab).size(106, 63).expand().top().padTop(5);

        return tabTable;
    }

    /**
     * Builds a two-by-three grid of six AmountBox entries, each 162 by 150 with 20 px spacing.
     * Every title and amount is fixed in the code; none comes from the profile.
     */
    private Table buildPackageGrid() {
        Table grid = new Table();
        grid.defaults().space(20);
        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        MegaCardConfig megaCardConfig = playerProfile.getMegaCardConfig();
        if (megaCardConfig != null && megaCardConfig.getDenominations() != null && megaCardConfig.getDenominations().size() > 0) {
        }

        AmountBox box1 = new AmountBox("",
                GameAssets2.getInstance().frame,
                GameAssets2.getInstance().title,
                assets.font15);

        AmountBox box2 = new AmountBox("",
                GameAssets2.getInstance().frame,
                GameAssets2.getInstance().title,
                assets.font15);
        AmountBox box3 = new AmountBox("",
                GameAssets2.getInstance().frame,
                GameAssets2.getInstance().title,
                assets.font15);


        AmountBox box4 = new AmountBox("",
                GameAssets2.getInstance().frame,
                GameAssets2.getInstance().title,
                assets.font15);


        AmountBox box5 = new AmountBox("",
                GameAssets2.getInstance().frame,
                GameAssets2.getInstance().title,
                assets.font15);


        AmountBox box6 = new AmountBox("",
                GameAssets2.getInstance().frame,
                GameAssets2.getInstance().title,
                assets.font15);

        // Amounts are written as sums; for example 32000000 + 200000 gives 32200000 for the first
        // box.
        box1.setAmount( 32000000 + 200000);
        box1.setTitle("Iphone 7 Plus 128Gb");
        box2.setAmount( 21000000 + 900000);
        box2.setTitle("Iphone 7 32Gb");
        box3.setAmount(13000000 + 100000);
        box3.setTitle("S7 Edge 32Gb");
        box4.setAmount( 12000000 + 700000);
        box4.setTitle("Ipad mini 4 64Gb");
        box5.setAmount(16000000 + 100000);
        box5.setTitle("Galaxy Tab S2 9.7");
        box6.setAmount( 69000000 + 0);
        box6.setTitle("Mac Pro 15.4 inch");

        // Each box gets its own RequestListener, holding this panel and that box.
        attachListener(box1);
        attachListener(box2);
        attachListener(box3);
        attachListener(box4);
        attachListener(box5);
        attachListener(box6);

        grid.add(box1).size(162, 150);
        grid.add(box2).size(162, 150);
        grid.add(box3).size(162, 150);
        // Breaks after the third box, so boxes four to six form the second row.
        grid.row();
        grid.add(box4).size(162, 150);
        grid.add(box5).size(162, 150);
        grid.add(box6).size(162, 150);
        return grid;
    }

    private void attachListener(AmountBox box) {
        box.addListener(new RequestListener(this, box));
    }

    /**
     * Activates historyTab and shows the transaction history table, but only when the currency
     * record has denominations; otherwise contentArea is left empty.
     */
    public void showInfoTab() {
        contentArea.clear();
        historyTab.setBackground(assets.getTabExchangeActive());
        firstTab.setBackground(assets.getTabExchangeNormal());
        thirdTab.setBackground(assets.getTabExchangeNormal());
        secondTab.setBackground(assets.getTabExchangeNormal());

        labelHistory.getStyle().fontColor = Color.WHITE;
        labelAgent.getStyle().fontColor = Color.GRAY;
        firstTabLabel.getStyle().fontColor = Color.GRAY;
        secondTabLabel.getStyle().fontColor = Color.GRAY;

        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        CurrencyRecord currencyRecord = playerProfile.getCurrencyRecord();
        if (currencyRecord != null && currencyRecord.getDenominations() != null && currencyRecord.getDenominations().size() > 0) {
            contentArea.add(transactionHistory).expand().fill().top().center().padRight(15).padTop(5).padBottom(15);
        }
    }

    /**
     * Activates thirdTab with labelAgent and fills contentArea with dealerTable. Both branches
     * style the tabs the same way and differ only in where the dealer items come from and in
     * whether denominations are checked.
     */
    public void showHistoryTab() {
        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        if (playerProfile.getDealerRecord()!=null) {
            contentArea.clear();
            firstTab.setBackground(assets.getTabExchangeNormal());
            thirdTab.setBackground(assets.getTabExchangeActive());
            historyTab.setBackground(assets.getTabExchangeNormal());

            labelAgent.getStyle().fontColor = Color.WHITE;
            firstTabLabel.getStyle().fontColor = Color.GRAY;
            secondTabLabel.getStyle().fontColor = Color.GRAY;
            labelHistory.getStyle().fontColor = Color.GRAY;

            CurrencyRecord currencyRecord = playerProfile.getCurrencyRecord();
            // With a dealer record, dealerTable is shown only when denominations exist, and its
            // items come from the record on a fresh session lookup.
            if (currencyRecord != null && currencyRecord.getDenominations() != null && currencyRecord.getDenominations().size() > 0) {
                contentArea.add(dealerTable).expand().fill().top().padRight(15).padTop(5).padBottom(15);
                if (session.get(PlayerProfile.class).getDealerRecord() != null) {
                    dealerTable.setItems(session.get(PlayerProfile.class).getDealerRecord().getItems());
                }
            }
        } else {
            contentArea.clear();
            firstTab.setBackground(assets.getTabExchangeNormal());
            thirdTab.setBackground(assets.getTabExchangeActive());
            historyTab.setBackground(assets.getTabExchangeNormal());

            labelAgent.getStyle().fontColor = Color.WHITE;
            firstTabLabel.getStyle().fontColor = Color.GRAY;
            secondTabLabel.getStyle().fontColor = Color.GRAY;
            labelHistory.getStyle().fontColor = Color.GRAY;

            // dealerTable is added here whatever the currency record holds.
            contentArea.add(dealerTable).expand().fill().top().padRight(15).padTop(5).padBottom(15);
            // No dealer record: show a sample dealer entry
            List<ItemEntry> items = new ArrayList<>();
            ItemEntry dealerInfo = new ItemEntry();
            dealerInfo.setAddress("Ha noi");
            dealerInfo.setUsername("demo_agent");
            dealerInfo.setPassword("changeme");
            dealerInfo.setPhone("0900000000");
            dealerInfo.setName("DemoAgent");
            items.add(dealerInfo);
            dealerTable.setItems(items);
        }
    }

    /**
     * The default tab, which the constructor opens once the profile has denominations.
     */
    public void showNetworkTab() {
        contentArea.clear();

        historyTab.setBackground(assets.getTabExchangeNormal());
        firstTab.setBackground(assets.getTabExchangeActive());
        secondTab.setBackground(assets.getTabExchangeNormal());
        thirdTab.setBackground(assets.getTabExchangeNormal());

        firstTabLabel.getStyle().fontColor = Color.WHITE;
        secondTabLabel.getStyle().fontColor = Color.GRAY;
        labelAgent.getStyle().fontColor = Color.GRAY;
        labelHistory.getStyle().fontColor = Color.GRAY;


        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        CurrencyRecord currencyRecord = playerProfile.getCurrencyRecord();
        if (currencyRecord != null && currencyRecord.getDenominations() != null && currencyRecord.getDenominations().size() > 0) {
            // Building the list refills amountPrices. The form is always built for VIETTEL, and
            // each visit creates a new popupDialog, networkLabel, amountLabel and cardField, so
            // the choices start over at the placeholders.
            contentArea.add(buildAmountList()).expand().fill().padLeft(15).padTop(5);
            contentArea.add(buildTopUpForm(CardType.VIETTEL)).expand().left().padLeft(15).top().padTop(5);
        }
    }

    /**
     * Activates secondTab and shows the fixed package grid when the currency record has
     * denominations.
     */
    public void showPackageTab() {
        contentArea.clear();

        historyTab.setBackground(assets.getTabExchangeNormal());
        firstTab.setBackground(assets.getTabExchangeNormal());
        secondTab.setBackground(assets.getTabExchangeActive());
        thirdTab.setBackground(assets.getTabExchangeNormal());

        secondTabLabel.getStyle().fontColor = Color.WHITE;
        firstTabLabel.getStyle().fontColor = Color.GRAY;
        labelAgent.getStyle().fontColor = Color.GRAY;
        labelHistory.getStyle().fontColor = Color.GRAY;

        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        CurrencyRecord currencyRecord = playerProfile.getCurrencyRecord();
        if (currencyRecord != null && currencyRecord.getDenominations() != null && currencyRecord.getDenominations().size() > 0) {
            contentArea.add(buildPackageGrid()).expand().left().padLeft(15).top().padTop(5);
        }
    }

    /**
     * Builds a header row and a scrolling list with one row per denomination. Each row shows the
     * amount, an optional discount badge and the quantity, followed by a 2 px separator.
     */
    private Table buildAmountList() {
        Table result = new Table();

        Table header = new Table();
        header.setBackground(new TextureRegionDrawable(assets.headerTile));
        header.add(ActorFactory.createCenteredLabel(assets, Strings.getTelcoTitle())).expand().fill().width(100);

        Table amountTab = new Table();
        Image coinTop = new Image(assets.coinTop);
        // The coin image is sized to its texture region, so it draws at its native pixel size
        // beside the hint label.
        coinTop.setSize(assets.coinTop.getRegionWidth(), assets.coinTop.getRegionHeight());
        amountTab.add(ActorFactory.createCenteredLabel(assets, Strings.getAmountHint()));
        amountTab.add(coinTop).padLeft(5).padTop(-1);
        header.add(amountTab).expand().fill().width(220);

        Table itemBox = new Table();
        // Aligns content to the top, so rows stack from the top when the list is shorter than the
        // scroll area.
        itemBox.top();
        result.add(header).expandX().fillX().height(45).top();
        ScrollPane itemsScroller = new ScrollPane(itemBox);

        result.row();
        result.add(itemsScroller).expand().fill().top();

        LabelStyle networkItemStyle = new LabelStyle();
        networkItemStyle.font = assets.font15;
        networkItemStyle.fontColor = Color.WHITE;

        LabelStyle amountStyle = new LabelStyle();
        amountStyle.font = assets.semiboldFont;
        amountStyle.fontColor = Color.YELLOW;

        PlayerProfile playerProfile = session.get(PlayerProfile.class);
        CurrencyRecord currencyRecord = playerProfile.getCurrencyRecord();

        if (currencyRecord != null && currencyRecord.getDenominations() != null && currencyRecord.getDenominations().size() > 0) {
            List<MegaCardDenomination> denominations = currencyRecord.getDenominations();
            if (denominations != null && denominations.size() > 0) {
                // Holds the highest rate seen so far, because a lower rate is replaced by it
                // below; 0 means there is no earlier row to compare against.
                float previousPercent = 0;
                for (MegaCardDenomination denomination : denominations) {
                    Table item = new Table();

                    // Keyed by amount, so when two denominations share an amount only the later
                    // quantity is kept.
                    amountPrices.put(denomination.getAmount(), denomination.getQuantity());
                    Label networkItem = new Label(priceFormatter.format(denomination.getAmount()), networkItemStyle);
                    Label amountItem = new Label(priceFormatter.format(denomination.getQuantity()), amountStyle);

                    networkItem.setAlignment(Align.left);
                    amountItem.setAlignment(Align.left);
                    item.add(networkItem).expand().fill().width(120).padLeft(20);

                    Table priceNormal = new Table();
                    Table percentStatus = new Table();
                    percentStatus.setBackground(new TextureRegionDrawable(GameAssets2.getInstance().percentBar));
                    // A rate below the previous row's is shown as a discount against it
                    float percent = denomination.getQuantity() * 100 / denomination.getAmount();
                    float percentRemain = 0;
                    // Example: with rates 120 then 110, the second row gets percentRemain 10 and
                    // shows -10%, and it keeps 120 as the rate the next row is compared against.
                    if (previousPercent != 0 && percent < previousPercent) {
                        percentRemain = previousPercent - percent;
                        percent = previousPercent;
                    }
                    if (percentRemain > 0) {
                        percentStatus.add(ActorFactory.createSmallCenteredLabel(assets,"-"+(int)percentRemain + "%"));
                        item.add(percentStatus).width(46).expand();
                        priceNormal.add(amountItem).expand().left();
                        item.add(priceNormal).expand().fill().width(120).center().padLeft(0);
                    } else {
                        // An empty 46 px cell keeps the quantity column lined up with rows that
                        // carry a badge.
                        item.add().width(46).expand();
                        priceNormal.add(amountItem).expand().left();
                        item.add(priceNormal).expand().fill().width(120).center().padLeft(0);
                    }
                    // Each row is 32 px tall and stretches across the full list width.
                    itemBox.add(item).height(32).expandX().fillX().top();
                    itemBox.row();
                    itemBox.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2);
                    itemBox.row();
                    previousPercent = percent;
                }
            }
        }
        return result;
    }

    /**
     * Refills the shared popupDialog with three choices, Viettel, mobile phone and Vinaphone,
     * separated by lines. popupDialog must already exist, and only buildTopUpForm creates it.
     */
    public void showNetworkDialog() {
        popupDialog.getTitleTable().clear();
        popupDialog.getContentTable().clear();
        popupDialog.getButtonTable().clear();

        Table list = new Table();
        list.defaults().space(10);
        Label title = ActorFactory.createSmallCenteredLabel(assets, Strings.getViettelName());
        title.setAlignment(Align.center);
        Table widgetContainer = new Table();
        widgetContainer.add(title);
        // With the label untouchable, hits on its text fall through to the container, whose
        // listener then receives the click.
        title.setTouchable(Touchable.disabled);
        widgetContainer.setTouchable(Touchable.enabled);
        list.add(widgetContainer).expand().fill().height(40).width(100);
        list.row();

        Image seperator1 = new Image(assets.lineHorizontal);
        list.add(seperator1).expandX().fillX().height(2);
        list.row();

        Label title2 = ActorFactory.createSmallCenteredLabel(assets, Strings.getMobilePhoneName());
        title2.setAlignment(Align.center);
        Table widgetContainer2 = new Table();
        widgetContainer2.add(title2);
        title2.setTouchable(Touchable.disabled);
        widgetContainer2.setTouchable(Touchable.enabled);
        list.add(widgetContainer2).expand().fill().height(38).width(100);
        list.row();

        Image seperator2 = new Image(assets.lineHorizontal);
        list.add(seperator2).expandX().fillX().height(2);
        list.row();

        Label title3 = ActorFactory.createSmallCenteredLabel(assets, Strings.getVinaphoneName());
        title3.setAlignment(Align.center);
        Table widgetContainer3 = new Table();
        widgetContainer3.add(title3);
        title3.setTouchable(Touchable.disabled);
        widgetContainer3.setTouchable(Touchable.enabled);
        list.add(widgetContainer3).expand().fill().height(30).width(100);


        // Each container gets its own listener holding this panel, so a choice can act on the
        // panel's form.
        widgetContainer2.addListener(new MobilePhoneListener(this));
        widgetContainer3.addListener(new VinaphoneListener(this));
        widgetContainer.addListener(new ViettelListener(this));

        popupDialog.getContentTable().add(list).padBottom(10);
        // pack sizes the dialog to its new content. Position and size are set after show so they
        // replace any placement show applies: x sits 105 px right of the stage centre, y is 110,
        // and the width is 60 px below the preferred width.
        popupDialog.pack();
        popupDialog.show(serviceLocator.get(Stage.class));
        popupDialog.setPosition(serviceLocator.get(Stage.class).getWidth()/2 + 105, 110);
        popupDialog.setWidth(popupDialog.getPrefWidth() - 60);
        popupDialog.setHeight(popupDialog.getPrefHeight());
        popupDialog.toFront();
    }

    // Orders the entries by ascending value
    public LinkedHashMap<Integer, Integer> sortAmountsByPrice(Map<Integer, Integer> unsortedMap) {
        // Takes the sorted values in turn and pairs each with the first remaining key, in
        // ascending key order, that maps to it. For example, {10000=12000, 20000=11000} yields
        // 20000=11000 and then 10000=12000. The nested loops make this quadratic in the map size.
        List<Integer> keys = new ArrayList(unsortedMap.keySet());
        List<Integer> values = new ArrayList(unsortedMap.values());
        Collections.sort(values);
        Collections.sort(keys);

        LinkedHashMap<Integer, Integer> sortedMap =
                new LinkedHashMap<Integer, Integer>();

        Iterator<Integer> valueIt = values.iterator();
        while (valueIt.hasNext()) {
            Integer val = valueIt.next();
            Iterator<Integer> keyIt = keys.iterator();

            while (keyIt.hasNext()) {
                Integer key = keyIt.next();

                if (unsortedMap.get(key).equals(val)) {
                    // Removing the matched key stops a repeated value from pairing with the same
                    // key twice, so every key appears exactly once in the result.
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }
        return sortedMap;
    }

    /**
     * Lists one clickable row per amount in amountPrices, ordered by ascending price. Each row's
     * AmountListener carries that amount; an empty map gives an empty list.
     */
    public void showAmountDialog() {
        popupDialog.getTitleTable().clear();
        popupDialog.getContentTable().clear();
        popupDialog.getButtonTable().clear();

        Table list = new Table();
        list.defaults().space(10);

        // i counts the rows. The sorted map has as many entries as amountPrices, so i reaches size
        // - 1 exactly on the final row.
        int i = 0;
        for (Integer amount : sortAmountsByPrice(amountPrices).keySet()) {
            Label amountTitle = ActorFactory.createSmallCenteredLabel(assets, EngineHolder.getEngine().get(MoneyFormatter.class).format(amount.intValue()));
            Table widgetContainer = new Table();
            widgetContainer.add(amountTitle);
            amountTitle.setTouchable(Touchable.disabled);
            widgetContainer.setTouchable(Touchable.enabled);
            amountTitle.setAlignment(Align.center);
            // The final row is 15 px tall instead of 25 and gets no separator below it.
            if (i != (amountPrices.size() - 1)) {
                list.add(widgetContainer).expandX().fillX().height(25);
            } else {
                list.add(widgetContainer).expandX().fillX().height(15);
            }
            list.row();

            if (i != (amountPrices.size() - 1)) {
                Image separator = new Image(assets.lineHorizontal);
                list.add(separator).expandX().fillX().height(2);
                list.row();
            }

            widgetContainer.addListener(new AmountListener(this, amount));
            i++;
        }

        popupDialog.getContentTable().add(list).padBottom(10);
        popupDialog.pack();
        popupDialog.show(serviceLocator.get(Stage.class));
        // Placed after show, like the network list, but lower at y 3 and 70 px narrower than its
        // preferred width.
        popupDialog.setPosition(serviceLocator.get(Stage.class).getWidth()/2 + 105, 3);
        popupDialog.setWidth(popupDialog.getPrefWidth() - 70);
        popupDialog.setHeight(popupDialog.getPrefHeight());
        popupDialog.toFront();
    }

    /**
     * Builds the vertical form: a network box, an amount box, a read-only card field and the
     * submit button, each 258 px wide.
     */
    private Table buildTopUpForm(CardType type) {

        Table form = new Table();

        // Records the network for SubmitPurchaseRunnable before any choice is made.
        this.selectedNetwork = type;

        TextFieldStyle cardFieldStyle = new TextFieldStyle(assets.inputFieldStyle);
        cardFieldStyle.font = assets.font18;
        cardFieldStyle.fontColor = Color.WHITE;

        Table networkBox = new Table();
        networkBox.setTouchable(Touchable.enabled);
        networkBox.setBackground(new TextureRegionDrawable(assets.networkSelectIcon));
        networkLabel = ActorFactory.createSmallCenteredLabel(assets, "");
        amountLabel = ActorFactory.createSmallCenteredLabel(assets, "");

        // Sets the label from the type, but it is overwritten with the placeholder further down.
        if (type == CardType.VIETTEL) {
            networkLabel.setText(Strings.getViettelName());
        } else if (type == CardType.VINAPHONE) {
            networkLabel.setText(Strings.getVinaphoneName());
        } else if (type == CardType.MOBILEPHONE) {
            networkLabel.setText(Strings.getMobilePhoneName());
        }
        networkBox.add(networkLabel).expand().left().padLeft(20).padBottom(7);
        // Clicking either box opens its choice list in popupDialog.
        networkBox.addListener(new NetworkDialogListener(this));

        Table priceBox = new Table();
        priceBox.setTouchable(Touchable.enabled);
        priceBox.setBackground(new TextureRegionDrawable(assets.networkSelectIcon));
        priceBox.add(amountLabel).expand().left().padLeft(20).padBottom(7);
        priceBox.addListener(new AmountDialogListener(this));

        DialogStyle confirmDialogStyle = new DialogStyle();
        confirmDialogStyle.titleFont = assets.titleFont;
        // The nine-patch keeps 8 px borders fixed on every side and stretches only the middle, so
        // the dialog background scales without distorting its edges.
        confirmDialogStyle.background = new NinePatchDrawable(new NinePatch(assets.messageBackground, 8, 8, 8, 8));
        confirmDialogStyle.titleBackground = assets.getTransparentPatch();
        confirmDialogStyle.titlePadding = new Padding(0, 5, 0, 2);
        confirmDialogStyle.avatar = assets.getCloseIconDrawable();
        confirmDialogStyle.avatarPadding = new Padding(0, 5, 0, 0);

        // popupDialog is created here, which is why the two dialog methods can run only after a
        // form exists.
        popupDialog = new ConfirmDialog(Strings.getPopupTitle(), confirmDialogStyle);

        cardField = new InputField(serviceLocator, Strings.getAmountHint() + ": ", Strings.getAmountHint() + ": ", cardFieldStyle);
        // Disabled and untouchable, so the field only displays its text and never takes input.
        cardField.setDisabled(true);
        cardField.setTouchable(Touchable.disabled);
        cardField.setAlignment(Align.left);

        // Every freshly built form starts with both placeholders, which ConfirmPurchaseListener
        // treats as nothing chosen.
        networkLabel.setText(Strings.networkPlaceholder());
        amountLabel.setText(Strings.amountPlaceholder());

        form.add(networkBox).size(258, 53);
        form.row();
        form.add(priceBox).size(258, 53).padTop(10);
        form.row();
        form.add(cardField).size(258, 53).padTop(10);
        form.row();

        Button submitButton = ButtonFactory.createButton(Strings.topUpTabTitle(), assets.getPrimaryButtonStyle());
        // Submitting goes through ConfirmPurchaseListener, which checks the choices and the
        // balance before any request is sent.
        submitButton.addListener(new ConfirmPurchaseListener(this));
        form.add(submitButton).height(46).width(258).padTop(20);

        return form;
    }

    /**
     * Builds the top bar with the back button, title, gold balance box and an animated button; the
     * balance label starts empty until showBalance sets it.
     */
    private Table buildHeader() {
        Image barDrawable = ActorFactory.createBottomBar(assets, stage.getWidth(), stage.getHeight());
        Image backButton = ActorFactory.createStyledImage(assets.backButton);
        backButton.addListener(new SupportClickListener(this));

        Table balance = new Table();
        balance.setBackground(new TextureRegionDrawable(assets.coinBackground));

        balanceLabel = new Label("", new LabelStyle(assets.semiboldFont, Color.YELLOW));
        balance.add(balanceLabel).expandX().fillX().center().padLeft(45);

        Image showCardBtn = ActorFactory.createFrameAnimatedImage(assets);
        showCardBtn.addListener(new ShowCardListener(this));

        Table header = new Table();
        header.setBackground(barDrawable.getDrawable());
        header.add(backButton).padLeft(10);
        header.add(ActorFactory.createLabel(assets, "ĐỔI THƯỞNG")).padLeft(10);
        header.add(balance).expand();
        header.add(showCardBtn).expand().padRight(10);

        return header;
    }

    /**
     * Clears the container and lays it out as a 68 px header above a row holding the tab column
     * and the content area. The constructor calls it with this panel, and each call creates a new
     * header and balanceLabel.
     */
    @Override
    public void addTo(Table container) {
        Table mainContent = new Table();
        container.clear();
        container.top();

        mainContent.add(tabArea).expandY().fillY().top().left();
        mainContent.add(contentArea).expand().fill().top().padLeft(35);

        container.add(buildHeader()).height(68).left();
        container.row();
        container.add(mainContent).expand().fill().padTop(40);
    }

    /**
     * Formats the profile's gold through MoneyFormatter; a null profile leaves the current text
     * unchanged.
     */
    public void showBalance(UserProfile profile) {
        if (profile != null) {
            this.balanceLabel.setText("" + serviceLocator.get(MoneyFormatter.class).format(profile.getGold()));
        }
    }

}
