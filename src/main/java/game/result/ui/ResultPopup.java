/*
 * A confirm-style dialog whose header holds an avatar widget, a CardTable account entry and an
 * empty right-aligned extra table, plus win and loss count labels. setRecord fills all of them
 * from one account record and formats the counts with the engine's MoneyFormatter. ResultPopupHost
 * builds the dialog and reuses it.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.ui.hud.AvatarWidget;
import game.ui.hud.ConfirmDialog;
import game.app.core.model.AccountDetails;
import game.loading.ActorFactory;
import game.ui.account.CardTable;

class ResultPopup extends ConfirmDialog {
    private final PopupStyle style;
    final ResultPopupHost host;

    private CardTable avatar;
    private AvatarWidget scoreBar;
    private Table extraTable;

    private Label winCountLabel;
    private Label loseCountLabel;

    public ResultPopup(ResultPopupHost scoreBoard, float width, float height, PopupStyle style) {
        super("THÔNG TIN CÁ NHÂN", style);
        this.host = scoreBoard;
        this.style = style;

        // Pads past the background's border, with 15 more below, 20 on each side and 86 above.
        padBottom(style.background.getBottomHeight() + 15);
        padTop(style.background.getTopHeight() + 86f);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        // The host's PanelManager builds a 150 by 120 account entry.
        avatar = scoreBoard.fontService.newEntry(150, 120);
        scoreBar = ActorFactory.createHeaderPanel(scoreBoard.gameData);

        Table headerTable = new Table();
        headerTable.add(scoreBar)
                .left()
                .padLeft(15f)
                .padTop(-15f);

        headerTable.add(avatar).expand().left().padLeft(20);

        // Kept as a field with no content; it takes the right side of the header row.
        extraTable = new Table();
        headerTable.add(extraTable).expand().right().padRight(10);

        // Win and loss boxes, each fixed at 180 by 46.
        Table tableResult = new Table();
        tableResult.defaults().space(10f);

        Table tableWin = new Table();
        tableWin.defaults().space(10f);
        tableWin.setBackground(scoreBoard.gameData.getTabMessageNormal());
        Table tableLose = new Table();
        tableLose.defaults().space(10f);
        tableLose.setBackground(scoreBoard.gameData.getTabMessageNormal());
        // Tạo Label style cho tiêu đề
        Label.LabelStyle headerStyle = new Label.LabelStyle();
        headerStyle.fontColor = Color.WHITE;
        headerStyle.font = scoreBoard.gameData.semiboldFont;
        Label.LabelStyle headerStyle2 = new Label.LabelStyle();
        headerStyle2.fontColor = Color.YELLOW;
        headerStyle2.font = scoreBoard.gameData.semiboldFont;

        Label labelWin = new Label("Thắng", headerStyle);
        Label labelLose = new Label("Thua", headerStyle);
        winCountLabel = new Label("", headerStyle2);
        loseCountLabel = new Label("", headerStyle2);

        tableWin.add(labelWin).expand().left().padLeft(5);
        tableWin.add(winCountLabel).expand().right().padRight(5);

        // Mirrors the win box, with the count first and then the text.
        tableLose.add(loseCountLabel).expand().left().padLeft(5);
        tableLose.add(labelLose).expand().right().padRight(5);

// Table chính
        tableResult.add(tableWin).width(180).height(46).expand().left().padLeft(10);

        tableResult.add(tableLose).width(180).height(46).expand().right().padRight(10);

        getContentTable().add(headerTable).expand().fill().left().top();
        getContentTable().row();
    }


    /**
     * data must not be null, because every field is read from it without a check.
     */
    public void setRecord(AccountDetails data) {
        // The CardTable gets the whole record, while the avatar widget gets only the id and a
        // title.
        avatar.setAccountInfo(data);
        String title = data.getDisplayName();
        // Uses the display name when it is set, otherwise the username.
        title = title == null
                ? data.getUsername()
                : title;

        scoreBar.loadAvatar(data.getAvatarId(), title);
        if(data.getWinCount() != null) {
            // The count is narrowed with intValue before it is formatted; a missing count shows
            // "--".
            winCountLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(data.getWinCount().intValue()));
        } else {
            winCountLabel.setText("--");
        }
        if(data.getLossCount() != null) {
            loseCountLabel.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(data.getLossCount().intValue()));
        } else {
            loseCountLabel.setText("--");
        }
    }
}
