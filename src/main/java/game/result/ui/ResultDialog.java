/*
 * A confirm-style dialog with an avatar and a detail panel in its header, plus win and loss count
 * labels that setRecord fills. ResultPanelHost builds it from a DialogStyle and supplies the
 * assets and panel factory that the layout code reads.
 */
package game.result.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.ui.hud.AvatarWidget;
import game.ui.hud.ConfirmDialog;
import game.app.core.model.AccountDetails;
import game.loading.ActorFactory;
import game.ui.account.DetailTable;

class ResultDialog extends ConfirmDialog {
    private final DialogStyle style;
    final ResultPanelHost host;

    private AvatarWidget avatar;

    private Label winCountLabel;
    private Label loseCountLabel;

    public ResultDialog(ResultPanelHost scoreBoard, float width, float height, DialogStyle style) {
        super("THÔNG TIN CÁ NHÂN", style);
        this.host = scoreBoard;
        this.style = style;

        // Each side pads past the background's border, with 15 more below, 20 on each side and 86
        // above the content.
        padBottom(style.background.getBottomHeight() + 15);
        padTop(style.background.getTopHeight() + 86f);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        // The host's PanelManager builds a 150 by 150 detail panel.
        DetailTable resultLabel = scoreBoard.fontService.getSecondDetailPanel(150, 150);
        avatar = ActorFactory.createHeaderPanel(scoreBoard.gameData);

        Table headerTable = new Table();
        // The negative top pad lifts the avatar 15 pixels within its row.
        headerTable.add(avatar)
                .left()
                .padLeft(15f)
                .padTop(-15f);
        headerTable.add(resultLabel).expand().left().padLeft(20);

        // Holds the win and loss boxes side by side, each fixed at 180 by 46.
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

        // The loss box mirrors the win box, with the count on the left and the text on the right.
        tableLose.add(loseCountLabel).expand().left().padLeft(5);
        tableLose.add(labelLose).expand().right().padRight(5);

// Table chính
        tableResult.add(tableWin).width(180).height(46).expand().left().padLeft(10);

        tableResult.add(tableLose).width(180).height(46).expand().right().padRight(10);

        getContentTable().add(headerTable).expand().fill().left().top();
        getContentTable().row();
    }


    /**
     * A null record leaves every label and the avatar unchanged; a missing count shows "--".
     */
    public void setRecord(AccountDetails data) {
        if(data != null) {
            if(data != null && data.getWinCount() != null) {
                // Appending to an empty string prints the count as it is, so 1234 becomes "1234",
                // without the MoneyFormatter step that ResultPopup applies.
                winCountLabel.setText(data.getWinCount() + "");
            } else {
                winCountLabel.setText("--");
            }

            if(data != null && data.getLossCount() != null) {
                loseCountLabel.setText(data.getLossCount() + "");
            } else {
                loseCountLabel.setText("--");
            }

            String title = data.getDisplayName();
            // Falls back to the username when no display name is set.
            title = title == null
                    ? data.getUsername()
                    : title;

            avatar.loadAvatar(data.getAvatarId(), title);
        }
    }
}
