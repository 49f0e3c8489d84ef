/*
 * Builds the gold-transfer popup from two columns. The form column holds balance, recipient,
 * confirmation, amount, fee and reason, and the other holds the rules text, a note and a button
 * that opens the inbox's agent tab. The confirm button hands this form to ConfirmTransferListener,
 * which reads the four input fields directly. Each frame, act recomputes the displayed fee from
 * the amount field and the configured fee percent.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import game.app.EngineHolder;
import game.assets.GameAssets;
import game.app.common.MoneyFormatter;
import game.config.GameConfig;
import game.app.core.session.PlayerSession;
import game.loading.ButtonFactory;
import game.protocol.base.outgoing.OutboundCommands;
import game.ui.dialog.InputField;
import game.ui.hud.ConfirmDialog;
import game.ui.hud.DialogStyle;

public class TransferForm extends ConfirmDialog {
    @Override
    public void act(float delta) {
        super.act(delta);
        if (feeValue != null && amountField != null) {
            // 5 is the fallback when the config gives no percent. The value is re-read every
            // frame, so a config change reaches the fee at once.
            int feePercent = 5;
            try {
                if (EngineHolder.getEngine().get(PlayerSession.class).get(GameConfig.class).getTransferFeePercent() != null) {
                    feePercent = EngineHolder.getEngine().get(PlayerSession.class).get(GameConfig.class).getTransferFeePercent();
                }
                // While the field holds its placeholder or other non-numeric text, parseInt throws
                // and the catch leaves the fee label at its last value, which is empty at first.
                int amount = Integer.parseInt(amountField.getText());
                // Integer arithmetic truncates: 1000 at 5% gives 50, and 30 at 5% gives 150 / 100
                // = 1.
                int fee = amount * feePercent / 100;
                feeValue.setText(EngineHolder.getEngine().get(MoneyFormatter.class).format(fee));
            } catch (Exception e) {
                // ignore formatting errors
            }
        }
    }

    /**
     * Writes the same strings that ConfirmTransferListener treats as empty, so a reset form fails
     * validation until every field is edited.
     */
    public void resetPlaceholders() {
        accountField.setText("Tài khoản nhận vàng");
        confirmAccountField.setText("Nhập lại tài khoản");
        amountField.setText("Số vàng tặng");
        reasonField.setText("Lý do");
    }

    private final Label balanceCaption;
    private final Label feeCaption;
    private final Label balanceValue;
    private final Label feeValue;
    private final Label rulesLabel;
    private final Label noteLabel;

    /**
     * These fields are package-visible so that ConfirmTransferListener can read them.
     */
    final InputField accountField;
    final InputField confirmAccountField;
    final InputField amountField;
    final InputField reasonField;

    private TextButton transferButton;
    private TextButton agentButton;

    public TransferForm(String title, DialogStyle style, GameAssets assets,
			OutboundCommands transferService) {
        super(title, style);

        padBottom(style.background.getBottomHeight() - 0f);
        padTop(style.background.getTopHeight() + 82);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);

        Table content = new Table();
        Label.LabelStyle captionStyle = new Label.LabelStyle(assets.font18, Color.WHITE);
        Label.LabelStyle valueStyle = new Label.LabelStyle(assets.font18, Color.YELLOW);

        balanceCaption = new Label("Số dư vàng: ", captionStyle);
        feeCaption = new Label("Phí giao dịch: ", captionStyle);
        balanceValue = new Label("", valueStyle);
        feeValue = new Label("", valueStyle);

        // The percent is read once here, so the rules text keeps the construction-time value even
        // if act later uses a newer one.
        int feePercentRule = 5;
        if (EngineHolder.getEngine().get(PlayerSession.class).get(GameConfig.class).getTransferFeePercent() != null) {
            feePercentRule = EngineHolder.getEngine()
                    .get(PlayerSession.class)
                    .get(GameConfig.class)
                    .getTransferFeePercent();
        }
        rulesLabel = new Label("Quy định chuyển khoản:\n" +
                "- Gía trị giao dịch tối thiểu 200.000 vàng.\n" +
                "- Phí giao dịch " + feePercentRule + "%\n" +
                "- Không giới hạn giá trị giao dịch tối đa về số lần giao dịch.", captionStyle);
        rulesLabel.setWrap(true);
        noteLabel = new Label("Chú ý: Các giao dịch nhầm tên tài khoản được tính là hợp lệ và không hoàn trả, " +
                "vui lòng kiểm tra lại tên tài khoản trước khi giao dịch.", valueStyle);
        noteLabel.setWrap(true);

        accountField = new InputField(EngineHolder.getEngine(), "Tài khoản nhận vàng", "Tài khoản nhận vàng", assets.getInputFieldStyle());
        confirmAccountField = new InputField(EngineHolder.getEngine(), "Nhập lại tài khoản", "Nhập lại tài khoản", assets.getInputFieldStyle());
        amountField = new InputField(EngineHolder.getEngine(), "Số vàng tặng", "Số vàng tặng", assets.getInputFieldStyle());
        reasonField = new InputField(EngineHolder.getEngine(), "Lý do", "Lý do", assets.getInputFieldStyle());

        transferButton = ButtonFactory.createButton("Chuyển khoản", assets.getPrimaryButtonStyle());
        transferButton.addListener(new ConfirmTransferListener(this, transferService));

        // Every cell in the form column gets 10 of top padding unless the cell sets its own.
        content.defaults().padTop(10f);

        Table balanceRow = new Table();
        balanceRow.add(balanceCaption).right();
        balanceRow.add(balanceValue).expand().left().padLeft(3f);
        content.add(balanceRow).expandX().fillX().left().padLeft(20f);
        content.row();

        content.add(accountField).width(240f).height(42f).expand().fillX();
        content.row();
        content.add(confirmAccountField).width(240f).height(42f);
        content.row();
        content.add(amountField).width(240f).height(42f);
        content.row();

        Table feeRow = new Table();
        feeRow.add(feeCaption).right();
        feeRow.add(feeValue).expand().left().padLeft(3f);
        content.add(feeRow).expandX().fillX().left().padLeft(20f);
        content.row();
        content.add(reasonField).width(240f).height(42f);
        content.row();
        content.add(transferButton).width(150f).height(46f).expand().padBottom(15f);

        agentButton = ButtonFactory.createButton("Xem đại lý", assets.getSecondaryButtonStyle());
        agentButton.addListener(new OpenAgentListener(this));

        Table infoTable = new Table();
        infoTable.defaults().padTop(10f);
        infoTable.add(rulesLabel).expandX().fillX();
        infoTable.row();
        infoTable.add(noteLabel).expandX().fillX();
        infoTable.row();
        infoTable.add(agentButton).width(150f).height(46f).expand().padTop(35f);

        // The form column keeps its natural width on the left, while the info column takes the
        // remaining space.
        getContentTable().add(content).left().padLeft(20f);
        getContentTable().add(infoTable).expand().fill().padLeft(15f);
    }

    /**
     * Fills both account fields with the same text so the match check in ConfirmTransferListener
     * passes. A later resetPlaceholders overwrites them.
     */
    public void setAccountName(String name) {
        accountField.setText(name);
        confirmAccountField.setText(name);
    }
}
