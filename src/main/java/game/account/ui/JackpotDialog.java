/*
 * Two-tab dialog built on ConfirmDialog. One tab shows winners in a GameHistoryTable; the other
 * shows a rules view. The constructor builds both views once. A shared body table is cleared and
 * refilled by showWinners and showRules. The rules scroll pane holds a wrapped info label and a
 * link strip that starts hidden. showJackpot fills a separate list table with one WinnerItem per
 * JackpotEntry and wires each click to put that entry's content, and any link, into the info label
 * and link strip. Tab highlighting works by swapping tab backgrounds and changing the font color
 * on each label's style.
 */
package game.account.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.data.entity.JackpotEntry;
import game.app.core.model.JackpotInfo;
import game.app.core.session.jar.WinnerRecord;
import game.assets.GameAssets;
import game.assets.TextureManager;
import game.ui.hud.ConfirmDialog;
import game.ui.dialog.ActionHandler;
import game.loading.ActorFactory;
import game.topup.ui.GameHistoryTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays a dialog featuring progressive jackpot information in two tabs:
 * the winners list and the jackpot rules.
 */
class JackpotDialog extends ConfirmDialog {

    /**
     * Supplies the padding borders, fonts, entry backgrounds and the scrollbar image that the
     * constructor and showJackpot read.
     */
    private final JackpotSkin skin;

    private final Table listTable;
    private final ScrollPane listPane;
    /**
     * Shared by the built-in rules text and the content of whichever jackpot entry is selected.
     * Each writer overwrites the other.
     */
    final Label infoLabel;
    final Label linkLabel;
    /**
     * Hidden until showJackpot selects an entry that has a link.
     */
    final Table linkTable;
    
    /**
     * Last JackpotInfo given to showJackpot; a null argument is stored as an empty JackpotInfo
     * instead.
     */
    private JackpotInfo inMatch;
    /**
     * Created once in the constructor. showWinners re-adds it to the body table on every switch.
     */
    private GameHistoryTable winnerList;
    private Table rulesTab;
    private Table winnersTab;
    private Label winnersLabel;
    private Label rulesLabel;
	/**
	 * Plain Group around the rules pane, so the pane keeps the explicit size and offsets set by
	 * hand instead of being laid out by a table.
	 */
	private Group rulesGroup;
	private Table bodyTable;
	/**
	 * Listener currently attached to linkLabel. It is kept so it can be removed before a new one
	 * is added.
	 */
	private ClickListener linkListener;

    public JackpotDialog(float width, float height, JackpotSkin buttonImageFactory) {
        super("HŨ GAME BÀI", buttonImageFactory);
        skin = buttonImageFactory;
        
        // Padding is the nine-patch border of skin.background plus fixed margins: 82 extra on top,
        // 20 on each side and nothing below.
        padBottom(skin.background.getBottomHeight()-0);
        padTop(skin.background.getTopHeight()+82);
        padRight(skin.background.getRightWidth() + 20);
        padLeft(skin.background.getLeftWidth() + 20);
        
        // list of the jackpot entries
        listTable = new Table();
        listTable.defaults().top();
        listTable.align(Align.top);
        Table rulesTable = new Table();
        rulesTable.setBackground(skin.background4);

        
        listPane = new ScrollPane(listTable);
        listPane.setWidth(132);
        listPane.setHeight(285);

        ScrollPane rulesPane = new ScrollPane(rulesTable);
        // Horizontal scrolling is off and vertical scrolling is on, so the wrapped text only
        // scrolls up and down.
        rulesPane.setScrollingDisabled(true, false);
        rulesPane.setWidth(648);
        rulesPane.setHeight(285);
        
        LabelStyle fontColor = new LabelStyle(skin.font, Color.WHITE);
        infoLabel = new Label("", fontColor);
        infoLabel.setWrap(true);
        infoLabel.setAlignment(Align.topLeft);
        
		linkLabel = ActorFactory.createPurpleLabel(EngineHolder.getEngine().get(GameAssets.class), "");
        linkTable = new Table();
		// Gold frame nine-patch with a 2-pixel stretchable border on every side, drawn behind the
		// link text.
		linkTable.setBackground(new NinePatchDrawable(new NinePatch(TextureManager.getOrCreate().goldFrames, 2, 2, 2, 2)));
		linkTable.add(linkLabel);
        
        
        // A wrapping Label needs a width from its cell. The fixed 640 is what lets infoLabel break
        // its lines.
        rulesTable.add(infoLabel).padLeft(10).width(640).padTop(5).padRight(10).left();
        rulesTable.align(Align.top);
        rulesTable.row();
        rulesTable.add(linkTable).expand().padBottom(10);;
        // Starts hidden; showJackpot shows it only for entries whose link is non-null.
        linkTable.setVisible(false);
        rulesPane.setX(0);
        skin.scrollbarImage.setHeight(315);
        skin.scrollbarImage.setWidth(9);
        skin.scrollbarImage.setX(rulesPane.getX());
        
    	winnerList = new GameHistoryTable(EngineHolder.getEngine().get(GameAssets.class));
        
    	
    	rulesGroup = new Group();
    	rulesGroup.addActor(rulesPane);
        listPane.setY(30);
        rulesPane.setY(30);
        
        skin.scrollbarImage.toFront();

        // buildTabs must run before showWinners, because showWinners changes the tab tables and
        // labels that buildTabs creates.
        Table header = buildTabs();
        bodyTable = new Table();
        Table content = new Table();
        
		content.defaults().top();
		content.add(header).top().padTop(5);
		
		content.row();
		content.add(bodyTable).expand().fill().top().padTop(10);
		
        getContentTable().add(content).expand().fill();
        
        // Opens on the winners tab, matching the active and normal backgrounds that buildTabs set
        // at first.
        showWinners();
    }

	/**
	 * Builds the two clickable tab tables side by side, each 148x40 with a 20-pixel gap, and wires
	 * them to showWinners and showRules.
	 */
	private Table buildTabs() {
		Table tabWrapper = new Table();
		
		winnersTab = new Table();
		winnersTab.setTouchable(Touchable.enabled);
		winnersTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageActive());
		rulesTab = new Table();
		rulesTab.setTouchable(Touchable.enabled);
		rulesTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageNormal());
		winnersLabel = ActorFactory.createCenteredLabel(EngineHolder.getEngine().get(GameAssets.class), "Vinh danh");
		rulesLabel = ActorFactory.createCenteredLabel(EngineHolder.getEngine().get(GameAssets.class), "Thể lệ");
		// The labels ignore touches, so clicks on the text reach the tab table's ClickListener.
		winnersLabel.setTouchable(Touchable.disabled);
		rulesLabel.setTouchable(Touchable.disabled);
		// The rules label starts gray to match its inactive tab background.
		rulesLabel.getStyle().fontColor = Color.GRAY;
		// A negative top pad lifts the label within its tab background.
		winnersTab.add(winnersLabel).padTop(-8);
		winnersTab.setTouchable(Touchable.enabled);
		winnersTab.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showWinners();
			}
		});

		rulesTab.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showRules();
			}
		});
		rulesTab.add(rulesLabel).padTop(-8);
		tabWrapper.add(winnersTab).size(148, 40);
		tabWrapper.add(rulesTab).size(148, 40).padLeft(20);
		return tabWrapper;
	}

	/**
	 * Highlights the rules tab. If an ActionHandler is registered, it hands a fixed URL, a title
	 * and a 682x444 size to that handler and leaves the body table as it was. Otherwise it shows
	 * the built-in rules text inside the dialog.
	 */
	final void showRules() {
		this.rulesTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageActive());
		this.winnersTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageNormal());
		this.rulesLabel.getStyle().fontColor = Color.WHITE;
		this.winnersLabel.getStyle().fontColor = Color.GRAY;
		if (EngineHolder.getEngine().get(ActionHandler.class) != null) {
			EngineHolder.getEngine().get(ActionHandler.class).handle("http://wap.cardgame.example/nohu.html", "QUY ĐỊNH NỔ HŨ", 682, 444);
		} else {
			// Clears the winners list out of the body before the rules group goes in.
			bodyTable.clear();
			rulesGroup.setY(-14);
			rulesGroup.setX(-7);
			// Added with addActor instead of add, so it gets no table cell and the manual -7, -14
			// offset holds.
			bodyTable.addActor(rulesGroup);
			// Replaces any entry content that showJackpot put in the shared label.
			infoLabel.setText(getRulesText());
		}
	}
	
	/**
	 * Fixed rules text, used only when no ActionHandler is registered.
	 */
	private String getRulesText() {
		return "Hũ vàng:\n"+
                "Chào mừng sự kiện cổng game bài trực tuyến Z7 chính thức ra mắt với bàn dân thiện hạ.\n"+
                "500 anh em cùng nhau đập hũ vàng ring tài lộc lên tới hàng chục triệu Xu. Nhanh tay nào anh em\n"+
                "Thể lệ:\n"+
                "- Đối với game TLMN và TLMN Đếm lá\n"+
                "Với game TLMN hoặc TLMN đếm lá sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Tứ quý\n"+
                "- Đối với game Liêng\n"+
                "Với game Liêng sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Sáp\n"+
                "- Đối với game Ba Cây\n"+
                "Với game Ba cây sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Sáp 9\n"+
                "- Đối với game Sâm Lốc\n"+
                "Với game Sâm Lốc sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài Sảnh rồ\n"+
                "- Đối với game Mậu Binh\n"+
                "Với game Mậu Binh sẽ nhận được % tương ứng của hũ theo từng mệnh giá bàn chơi nếu đạt được bộ bài mậu binh Rồng Cuốn Tỉ lệ ăn hũ\n"+
                "Bàn:\n"+
                "100 : ăn 0.0255 hũ và\n"+
                "500: ăn 0.005 hũ và\n"+
                "1000: ăn 0.075% hũ và\n"+
                "2000: ăn 0.1% hũ và\n"+
                "5000: ăn 1% hũ và\n"+
                "10000: ăn 10% hũ và\n"+
                ">50000: ăn 20% hũ và\n";
    }

	/**
	 * Reverses the tab highlight and puts the winners table back into a fixed 680x270 cell of the
	 * body.
	 */
	final void showWinners() {
		this.rulesTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageNormal());
		this.winnersTab.setBackground(EngineHolder.getEngine().get(GameAssets.class).getTabMessageActive());
		this.winnersLabel.getStyle().fontColor = Color.WHITE;
		this.rulesLabel.getStyle().fontColor = Color.GRAY;
		// Removes whatever the body held before, including the rules group.
		bodyTable.clear();
		bodyTable.add(winnerList).expand().fill().width(680).height(270);
	}

    // Replaces the previous link listener so only the selected entry's link is opened.
    void setLinkListener(ClickListener listener) {
        // On the first call there is no earlier listener, so nothing is removed.
        if (linkListener != null) {
            linkLabel.removeListener(linkListener);
        }
        linkListener = listener;
        linkLabel.addListener(listener);
    }

    /**
     * Sets the latest winners and switches to the winners tab.
     */
    public void updateWinners(List<WinnerRecord> winners) {
        // The items are set first, then the view switches tabs, so the new rows are visible even
        // if the rules tab was open.
        winnerList.setItems(winners);
        showWinners();
    }

    /**
     * Rebuilds the entry list from items. It selects the first entry and shows its content and
     * link, using the same steps as a click.
     */
    public void showJackpot(JackpotInfo items) {
        if (items == null) {
            items = new JackpotInfo();
        }

        // Drops the previous entries, along with the click listeners and map that belonged to
        // them.
        listTable.clearChildren();

        LabelStyle labStyle = new LabelStyle();
        labStyle.font = skin.boldFont;
        labStyle.fontColor = Color.WHITE;
        List<JackpotEntry> records = items.getEntries();
        // Lets each click handler find its own JackpotEntry from the WinnerItem that was clicked.
        Map<WinnerItem, JackpotEntry> itemMap = new HashMap<WinnerItem, JackpotEntry>(records != null ? records.size() : 0);
        WinnerItem firstItem = null;
        // With a null or empty entry list, the list stays empty and infoLabel, linkLabel and
        // linkTable keep what they showed before.
        if (records != null && records.size() > 0) {
            for (JackpotEntry item : records) {
                WinnerItem winnerView = new WinnerItem(item.getTitle(), labStyle, skin.selectedBackground, skin.normalBackground);
                // Remembers the first view so it can be selected after the loop.
                if (firstItem == null) {
                    firstItem = winnerView;
                }
                // Each entry is a 119x58 row with 2.5 pixels above it.
                listTable.add(winnerView).expandX().fillX().width(119).height(58).padTop(2.5f).top();
                itemMap.put(winnerView, item);
                winnerView.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        JackpotEntry info = itemMap.get(winnerView);
                        // Clears every highlight before setting the clicked one, so exactly one
                        // row is selected.
                        for (WinnerItem winView : itemMap.keySet()) {
                            winView.setSelected(false);
                        }
                        infoLabel.setText(info.getContent());
                        if (info.getLink() != null) {
                            linkLabel.setText(info.getLink());
                            // Replaces the link listener, so the link opens the URL of the entry
                            // clicked last and not an earlier one.
                            setLinkListener(new ClickListener() {
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    Gdx.net.openURI(info.getLink());
                                }
                            });
                            linkTable.setVisible(true);
                        } else {
                            linkTable.setVisible(false);
                        }
                        winnerView.setSelected(true);
                    }
                });
                listTable.row();
            }
            // firstItem is non-null here, because the loop ran at least once over a non-empty
            // list.
            firstItem.setSelected(true);
            infoLabel.setText(records.get(0).getContent());
            if (records.get(0).getLink() != null) {
                linkTable.setVisible(true);
                linkLabel.setText(records.get(0).getLink());
                setLinkListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Re-reads entry 0 when clicked, from the records list captured when
                        // showJackpot ran.
                        Gdx.net.openURI(records.get(0).getLink());
                    }
                });
            } else {
                linkTable.setVisible(false);
            }
        }
        inMatch = items;
    }
}
