/*
 * Builds the rules dialog for the Tài/Xỉu game: a titled ConfirmDialog whose content is one
 * wrapped label of guide text inside a vertically scrolling table. Fonts and patches are read from
 * the owning GuideDialogOpener's assets during construction, so the owner must be fully set up
 * first. The opener builds one instance and shows it again on later requests.
 */
package game.bet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.ui.hud.ConfirmDialog;
import game.loading.ActorFactory;

class GuideDialog extends ConfirmDialog {
    final GuideDialogOpener owner ;
    private final GuideDialogStyle style;

    public GuideDialog(GuideDialogOpener owner, float width, float height, GuideDialogStyle style) {
        super("HƯỚNG DẪN TÀI XỈU", style);
        this.owner = owner;
        this.style = style;
        // Insets come from the background nine-patch borders; the extra 82 on top leaves room for
        // the title, and the extra 20 on each side keeps text off the frame.
        padBottom(style.background.getBottomHeight() - 0);
        padTop(style.background.getTopHeight() + 82);
        padRight(style.background.getRightWidth() + 20);
        padLeft(style.background.getLeftWidth() + 20);


        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = owner.settings.semiboldFont;
        labelStyle.fontColor = Color.WHITE;

        final Table table = new Table();
        table.top();
        table.setBackground(owner.settings.getNotificationLinePatch());

        // The label is wrapped and left-aligned, so its 610 width decides where lines break; with
        // 5 pixels of padding on each side it fits inside the 680-wide scroll pane.
        Label tran = ActorFactory.createSmallCenteredLabel(owner.settings , guideText());

        tran.setWrap(true);
        tran.setAlignment(Align.left);

        table.add(tran).expand().fill().padLeft(5).width(610).padRight(5);

        ScrollPane scroll = new ScrollPane(table);
        // Horizontal scrolling is disabled and vertical scrolling kept, so long text moves only up
        // and down; with fading off, the scroll bar stays visible.
        scroll.setScrollingDisabled(true, false);
        scroll.setFadeScrollBars(false);

        getContentTable().top();

        // Fixed 680 by 330 viewport; any text taller than 330 scrolls.
        getContentTable().add(scroll).width(680).height(330);


    }

    /**
     * Protected so a subclass can supply other text; because the constructor calls it, an override
     * runs before the subclass's own fields are initialized. The text defines Tài as 11 points or
     * more and Xỉu as 10 or less, the same split ResultAnimationTask uses, and its example reaches
     * 195 as 200 won minus 5% of 100.
     */
    protected String guideText() {
        return " Bước 1: Chọn nút Đặt Tài hoặc Xỉu *\n Bước 2: Chọn số VÀNG muốn dự đoán\n Bước 3: Chọn nút Đồng ý để xác nhận **\n Bước 4: Theo dõi kết quả để biết Thắng hay Thua.***"
                + "\n\n(*) Tài: >= 11 điểm; Xỉu: <=10 điểm."
                + "\n(**) Cách chơi game :"
                + "\n + Tham gia d\u1ef1 \u0111o\u00e1n phi\u00ean ch\u01a1i v\u1ec1 ta\u0300i ho\u1eb7c x\u1ec9u. "
                + "\n + Khi k\u1ebft th\u00fac th\u1eddi gian l\u1ef1a ch\u1ecdn, n\u1ebfu s\u1ed1 V\u00c0NG 2 b\u00ean ch\u00eanh l\u1ec7ch, s\u00f4\u0301 ch\u00eanh l\u1ec7ch se\u0303 \u0111\u01b0\u01a1\u0323c hoa\u0300n tra\u0309 cho ng\u01b0\u01a1\u0300i ch\u01a1i (\u01b0u ti\u00ean ng\u01b0\u01a1\u0300i ch\u01a1i d\u01b0\u0323 \u0111oa\u0301n s\u01a1\u0301m h\u01a1n) "
                + "\n + Người chơi dự đoán tối thiểu là 20 VÀNG và tối đa là số dư tài khoản."
                + "\n(***) Trả thưởng khi có kết qủa:"
                + "\n + Hệ thống sẽ tính phí (5%) số VÀNG dựa trên tiền thắng"
                + "\n + Có thể bấm vào nút bên cạnh nút ? để xem lịch sử giao dịch."
                + "\nVD: khi game có 1000 VÀNG bên Tài \u2013 900 VÀNG bên Xỉu A chọn 200 VÀNG bên Xỉu, sau đó B chọn 200 VÀNG bên Xỉu --> hết giờ   "
                + "chọn cược hệ thống trả lại 200 VÀNG cho B, 100 VÀNG cho A (để tổng VÀNG 2 bên đạt 1000 VÀNG. Kết quả ra 9 - bên Xỉu --> A thắng, nhận được (100x2) - (100x5%) = 195 VÀNG.";
    }
}
