/*
 * Builds a scrollable dialog that shows the rules of one game type, chosen from the game type held
 * in the cached configuration. The constructor sets up a fixed-size scroll pane around a single
 * wrapping label, and that label starts empty. updateText reads CacheConfig from the owner's game
 * service and calls one of the private rule builders, each of which returns fixed text. getWebUrl
 * maps the same game type to a rules page address. Both methods read the configuration when they
 * are called, so the text and the link follow the current game type, not the one set when the
 * dialog was built.
 */
package game.lobby.home;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.app.core.GameType;
import game.app.core.data.room.CacheConfig;
import game.loading.ActorFactory;
import game.ui.hud.ConfirmDialog;

// Dialog showing the rules of the currently selected game type
class RulesDialog extends ConfirmDialog {
	/**
	 * The same skin object is passed to the superclass constructor; its background's border sizes
	 * set the dialog padding below.
	 */
	private final SupportDialogSkin skin;
	/**
	 * The one label whose text updateText replaces; it is created with empty text, so the panel
	 * stays blank until updateText has run for a matched game type.
	 */
	private Label rulesLabel;
	/**
	 * Supplies the assets (font and panel background) used in the constructor, and the game
	 * service that both updateText and getWebUrl query for CacheConfig.
	 */
	final RulesPresenter owner;

	/**
	 * Builds the layout once; no rules text is set here, so callers must call updateText before
	 * the dialog shows anything useful.
	 */
	public RulesDialog(RulesPresenter owner, float width, float height, SupportDialogSkin skin) {
		// The Vietnamese title string and the skin go straight to ConfirmDialog.
		super("LUẬT CHƠI", skin);
		this.owner = owner;
		this.skin = skin;

		// Padding comes from the skin background's border sizes, so the content sits inside the
		// drawn frame; the bottom uses the border height alone.
		padBottom(skin.background.getBottomHeight() - 0);
		// The top adds 82 to the top border height; for example, a top border of 40 gives a top
		// padding of 122, which leaves extra space above the content.
		padTop(skin.background.getTopHeight() + 82 - 0);
		// The left and right sides each add 20 to their border widths; for example, a side border
		// of 30 gives 50 of padding on that side.
		padRight(skin.background.getRightWidth() + 20);
		padLeft(skin.background.getLeftWidth() + 20);

		Label.LabelStyle _labelStyle = new Label.LabelStyle();
		_labelStyle.font = owner.assets.font;
		_labelStyle.fontColor = Color.WHITE;

		// Anchoring the inner table to the top makes short rules text start at the top of the
		// panel instead of being centred vertically.
		Table rulesTable = new Table();
		rulesTable.top();
		// The background is set on the scrolled table, not on the pane, so it moves with the text
		// when scrolling.
		rulesTable.setBackground(owner.assets.getPanelBackground());

		// The label is created with an empty string; updateText later replaces it with one of the
		// fixed rule strings.
		rulesLabel = ActorFactory.createSmallCenteredLabel(owner.assets, "");
		// In libGDX, a wrapped label needs a width from its cell to know where to break lines; the
		// fixed 610 cell width below provides it.
		rulesLabel.setWrap(true);
		// Set after creation so every wrapped line starts at the left edge, whatever alignment the
		// factory applied.
		rulesLabel.setAlignment(Align.left);

		// The cell is 610 wide with 5 of padding on each side, 620 in total, which fits inside the
		// 680-wide pane so nothing overflows sideways; expand and fill let the label use the full
		// table height.
		rulesTable.add(rulesLabel).expand().fill().padLeft(5).width(610).padRight(5);
		// Wrapping the table in a scroll pane lets rules text taller than the visible area be
		// scrolled rather than clipped.
		ScrollPane rulesScrollPane = new ScrollPane(rulesTable);
		// The first argument disables horizontal scrolling and the second keeps vertical
		// scrolling, so the table is fitted to the pane width and only moves up and down.
		rulesScrollPane.setScrollingDisabled(true, false);
		// Keeps the scroll bar visible at all times instead of letting it fade when idle.
		rulesScrollPane.setFadeScrollBars(false);

		// Anchors the scroll pane at the top of the content area so any spare space falls below
		// it.
		getContentTable().top();
		// Fixes the visible area at 680 by 330; any text taller than 330 is reached by scrolling.
		getContentTable().add(rulesScrollPane).width(680).height(330);

	}

	/**
	 * Picks the rules page address with chained comparisons in the order PHOM, TLMN, SAM, TLDL,
	 * BACAY, MAU_BINH, LIENG, OE. The first match wins, and any other value, including null, falls
	 * through to the site root. OE maps to the xocdia page, which matches updateText showing
	 * getXocDiaRules for OE.
	 */
	final String getWebUrl() {
		// The configuration is fetched on every call, so the address follows the game type current
		// at that moment.
		CacheConfig c = owner.gameService.get(CacheConfig.class);
		return c.getGameType() == GameType.PHOM ? "http://wap.rules-site.example/phom.html"
				: c.getGameType() == GameType.TLMN ? "http://wap.rules-site.example/tlmn.html"
						: c.getGameType() == GameType.SAM ? "http://wap.rules-site.example/sam.html"
								: c.getGameType() == GameType.TLDL ? "http://wap.rules-site.example/tldl.html"
										: c.getGameType() == GameType.BACAY ? "http://wap.rules-site.example/bacay.html"
												: c.getGameType() == GameType.MAU_BINH ? "http://wap.rules-site.example/mb.html"
														: c.getGameType() == GameType.LIENG ? "http://wap.rules-site.example/lieng.html"
																: c.getGameType() == GameType.OE ? "http://wap.rules-site.example/xocdia.html" : "http://wap.rules-site.example";
	}

	/**
	 * Sets the label text using the same type order as getWebUrl. If the game type matches none of
	 * the eight constants, or is null, no branch runs and the label keeps its previous text, which
	 * is empty on the first call.
	 */
	final void updateText() {
		// The configuration is looked up fresh each time, so calling updateText again after the
		// game type changes swaps the text.
		CacheConfig c = owner.gameService.get(CacheConfig.class);
		// The methods are not all named after their constants: TLDL uses getTienLenRules and OE
		// uses getXocDiaRules, so editing one game's text means following this mapping, not the
		// constant name.
		if (c.getGameType() == GameType.PHOM) {
			rulesLabel.setText(getPhomRules());
		} else {
			if (c.getGameType() == GameType.TLMN) {
				rulesLabel.setText(getTlmnRules());
			} else {
				if (c.getGameType() == GameType.SAM) {
					rulesLabel.setText(getSamRules());
				} else {
					if (c.getGameType() == GameType.TLDL) {
						rulesLabel.setText(getTienLenRules());
					} else {
						if (c.getGameType() == GameType.BACAY) {
							rulesLabel.setText(getBaCayRules());
						} else {
							if (c.getGameType() == GameType.MAU_BINH) {
								rulesLabel.setText(getMauBinhRules());
							} else {
								if (c.getGameType() == GameType.LIENG) {
									rulesLabel.setText(getLiengRules());
								} else {
									// OE is the last type checked; with no final else, any other
									// type leaves the label text unchanged.
									if (c.getGameType() == GameType.OE) {
										rulesLabel.setText(getXocDiaRules());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the fixed rules text for GameType.OE. Each newline in it is a hard line break in the
	 * label, and longer lines wrap at the 610-pixel cell width.
	 */
	private String getXocDiaRules() {
		String rules = "Luật chơi xóc đĩa: \n"
				+ "Xóc đĩa được chơi bằng 4 nút có 2 mặt có 2 màu đỏ và trắng. Người chơi cược vào kết quả của 4 nút sau khi xóc. Kết quả thắng thua dựa vào màu sắc của 4 nút này.\n"
				+ "- Bàn chơi xóc đĩa có tối đa 9 người chơi, người chơi có thể vào chơi đặt cược và các của đại và cửa tiểu với tỉ lệ ăn khác nhau.\n"
				+ "- Để có thể làm cái người chơi cần có tối thiểu 500 lần tiền cược để làm cái. Người chơi cái có thể Bán cửa, cân cửa tùy ý.\n"
				+ "- Sau khi nhà cái mở bát nếu kết quả về trùng với cửa đã đặt thì người chơi được ăn cược tương ứng với mỗi ô cược đó, nếu không sẽ bị mất tiền ở các ô cược đó.";
		// Returns the same literal on every call; nothing here depends on configuration or player
		// state.
		return rules;
	}

	/**
	 * Returns the fixed rules text for GameType.TLMN; double newlines leave a blank line between
	 * sections in the label.
	 */
	private String getTlmnRules() {
		String rules = "LUẬT CHƠI GAME TLMN\n"
				+ "* Bộ bài:\n"
				+ "- Gồm 52 lá\n"
				+ "- Độ lớn các lá bài được sắp xếp theo thứ tự: 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. Trong đó nhỏ nhất là 3, lớn nhất là 2\n"
				+ "- Độ lớn các chất được sắp xếp theo thứ tự: Bích ♠ < Chuồn ♣ < Cơ ♥ < Rô ♦\n"
				+ "- Số người chơi tối thiểu là 2, tối đa là 4 người. Người chơi cần tối thiểu 6 lần tiền cược để vào chơi\n"
				+ "- Mỗi người được chia 13 lá, lượt đánh tính ngược chiều kim đồng hồ\n"
				+ "- Lượt dánh đầu tiên được server chọn ngẫu nhiên, ván tiếp theo người nào thắng được đánh trước\n\n"
				+ "* Thuật ngữ:\n"
				+ "- Đôi: Bộ 2 lá bài cùng số\n"
				+ "- Sám cô: Bộ 3 lá bài cùng số\n"
				+ "- Sảnh: bộ gồm 3 lá bài liên tiếp không phân biệt chất. Độ dài tối thiểu 1 sảnh là 3, tối đa là 13 (sảnh rồng). Không có sảnh: KA2, A23, 234\n"
				+ "- Rác:Là các lá bài đơn lẻ trong nằm trong bộ nào\n"
				+ "- Tứ quý: Bộ gồm 4 lá cùng số\n"
				+ "- Đôi thông: 3 đôi trở lên có thứ tự liên tiếp\n"
				+ "- Đút mù: Người chơi đánh 3♠ cuối cùng\n"
				+ "- Thối cóng: Người chơi đến cuối ván vẫn không đánh ra được lá bài nào\n\n"
				+ "* Quy định chặt:\n"
				+ "- 3 đôi thông: chặt được 2, 3 đôi thông nhỏ hơn\n"
				+ "- Tứ quý: chặt được 1 hoặc đôi 2, 3 đôi thông, tứ quý nhỏ hơn\n"
				+ "- 4 đôi thông: chặt 1 hoặc đôi 2, tứ quý, 3 đôi thông, 4 đôi thông nhỏ hơn\n"
				+ "- 5 đôi thông: chặt 4 đôi thông, 6 đôi bất kỳ, 5 đôi thông nhỏ hơn\n"
				+ "- Tứ quý 2: chặt 5 đôi thông\n\n"
				+ "* Thắng trắng:\n"
				+ "-Là trường hợp người chơi thắng ngày sau khi chia bài nếu có: sảnh rồng, 5 đôi thông, tứ quý 2, 6 đôi bất kỳ\n"
				+ "- Thứ tự ưu tiên: sảnh rồng > tứ quý 2 > 5 đôi thông > 6 đôi bất kỳ\n\n"
				+ "* Tính điểm thắng thua\n"
				+ "- TH có 2 người chơi:\n"
				+ "> Về nhất: Ăn tất cả tiền cược\n"
				+ "> Về bét mất 3 x tiền cược + lá bài thối\n"
				+ "- TH có 3 người chơi: \n"
				+ "> Về nhất: Ăn tất cả tiền cược\n"
				+ "> Về nhì mất 2 x tiền cược\n"
				+ "> Về bét mất 3 x tiền cược + lá bài thối\n"
				+ "- TH có 4 người chơi:\n"
				+ "> Về nhất: Ăn tất cả tiền cược\n"
				+ "> Về nhì mất 1 x tiền cược\n"
				+ "> Về ba mất 2 x tiền cược\n"
				+ "> Về bét mất 3 x tiền cược + lá bài thối\n"
				+ "- Chặt 2 đen: 1 x tiền cược\n"
				+ "- Chặt 2 đỏ: 2 x tiền cược\n"
				+ "- Chặt đôi 2: 3 x tiền cược\n"
				+ "- Chặt tứ quý: 2 x tiền cược \n"
				+ "- Đút mù: 2 x tiền cược\n"
				+ "- Trường hợp chặt đè chồng liên tiếp: Người mất tiền là người chặt áp chót và số tiền bị mất = 2 x tiền cược, người chặt cuối cùng sẽ được thưởng bằng số tiền người ápchót mất\n"
				+ "- Thối 2 đen mất 1 x tiền cược\n"
				+ "- Thối 2 đỏ mất 2 x tiền cược\n"
				+ "- Thối 3 đôi thông mất 2 x tiền cược\n"
				+ "- Thối 4 đôi thông mất 2 x tiền cược \n"
				+ "- Thắng trắng: 8 x tiền cược\n"
				+ "- Thua trắng mất 8 x tiền cược\n"
				+ "- Thua cóng mất 4 x tiền cược\n";
		// The text ends with a newline, so the label ends with an empty line below the last rule.
		return rules;
	}
	/**
	 * Returns the fixed rules text for GameType.TLDL; it is grouped into sections separated by
	 * blank lines, in the same way as the TLMN text.
	 */
	private String getTienLenRules() {
		String rules = "LUẬT CHƠI GAME TIẾN LÊN ĐẾM LÁ\n"
				+ "Bộ bài\n"
				+ "Game Tiến lên miền Nam đếm lá sử dụng cả bộ bài tú lơ khơ gồm 52 lá.\n"
				+ "- Độ lớn các là bài được sắp xếp theo thứ tự 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. Trong đó nhỏ nhất là 3 và lớn nhất là 2.\n"
				+ "- Độ lớn được sắp xếp như sau: Bích ♠ < Chuồn ♣ < Rô ♦ < Cơ ♥.\n"
				+ "- Số lượng người chơi: 2- 4 người\n\n"
				+ "Cách game Tiến Lên Đếm Lá:\n"
				+ "- Cần số vàng tối thiểu gấp 20 lần tiền cược để vào bàn\n"
				+ "- Người có 3 ♠ sẽ được ưu tiên đánh trước.\n"
				+ "- Lượt bài theo thứ tự ngược chiều kim đồng hồ.\n\n"
				+ "Luật thưởng/phạt trong game\n"
				+ "- Thối 2 đỏ: Phạt 4 lần cược\n"
				+ "- Thối 2 đen: Phạt 2 lần tiền cược\n"
				+ "- Thối 3 đôi thông: Phạt 2 lần tiền cược\n"
				+ "- Thối 4 đôi thông: Phạt 2 lần tiền cược\n"
				+ "- Thối tứ quý: Phạt 4 lần tiền cược\n"
				+ "- Cóng: Phạt 26 lá x tiền cược + phạt lá bài thối (nếu có)\n"
				+ "- Chặt 2 đen hoặc đôi 2 đen: Thưởng 2 lần tiền cược\n"
				+ "- Chặt 2 đỏ hoặc đôi 2 đỏ: Thưởng 4 lần tiền cược\n"
				+ "- 4 đôi thông chặt tứ quý: Thưởng 4 lần tiền cược\n\n"
				+ "Các trường hợp thắng trắng\n"
				+ "Độ mạnh của độ bài thắng tráng: Sảnh rồng > Tứ quý > 5 đôi thông > 6 đôi bất kỳ\n"
				+ "- Sảnh rồng: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
				+ "- Tứ quý 2: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
				+ "- 5 đôi thông: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n"
				+ "- 6 đôi bất kỳ: 26 lá x tiền cược x (số người chơi -1) + tiền phạt lá bài thối (nếu có)\n\n"
				+ "Các thuật ngữ trong game:\n"
				+ "- Đôi: Bộ gồm 2 lá có cùng 1 số\n"
				+ "- Sám cô: Bộ gồm 3 lá có cùng 1 số\n"
				+ "- Sảnh: Bộ gồm 3 quân bài liên tiếp trở lên không phân biệt chất\n"
				+ "- Tứ quý: Bộ gồm 4 lá bài có cùng số, có thể chặn được 2\n"
				+ "- 3 Đôi thông: 3 đôi có thứ tự liên tiếp nhau\n"
				+ "- 4 Đôi thông: 4 đôi có thứ tự liên tiếp nhau\n"
				+ "- 5 Đôi thông: 5 đôi có thứ tự liên tiếp nhau\n"
				+ "- Sảnh rồng: Bộ 12 lá liên tục từ 3 đến Át không tính nước (chất) bài\n"
				+ "- Đút mù: Người chơi đánh 3♠ cuối cùng\n"
				+ "- Thối: khi người thắng cuộc kết thúc ván, người khác còn lại lá 2, tứ quý hoặc đôi thông trên tay.\n"
				+ "- Cóng:Người chơi đến cuối ván vẫn không đánh ra được lá bài này.\n"
				+ "- Tới trắng: Là trường hợp khi người chơi có một trong những bộ bài đặc biệt : Sảnh rồng, Tứ quý 2, 5 đôi thông, 6 đôi bất kỳ.";

		// Unlike the TLMN text, this one has no trailing newline, so the last line sits right at
		// the bottom of the label.
		return rules;
	}
	/**
	 * Returns the fixed rules text for GameType.PHOM; the payment list is built inside one
	 * literal, with each item starting on a new line that begins with a plus sign.
	 */
	private String getPhomRules() {
		String rules = "Luật chơi Phỏm:\n"
				+ " Phỏm hay còn gọi là Tá lả là trò chơi sử dụng bộ bài 52 lá. Số người chơi 1 bàn là từ 2-> 4 người chơi. Người chơi cần có tối thiểu 5 lần tiền bàn để vào bàn chơiPhỏm.\n"
				+ "- Mỗi người chơi được chia 9 lá bài, người đánh đầu tiên được chia 10 lá. Người đánh đầu là người nhất ở ván trước đó, nếu không có thì sẽ chọn ngẫu nhiên.\n"
				+ "- Ván bài kết thúc khi có 1 người chơi ù, hoặc nếu không ai ù thì sẽ kết thúc sau 4 vòng đánh. Khi kết thúc ván người chơi sẽ phải hạ toàn bộ phỏm trên tay, ngườinào còn tổng số điểm những lá bài rác trên tay nhỏ nhất sẽ là người chiến thắng.\n"
				+ "Các thuật ngữ trong game:\n"
				+ "- Phỏm: là bộ 3 quân bài trở lên có cùng chất và số liên tiếp ( phỏm dọc) hoặc bộ 3 quân bài khác chất nhưng cùng số ( phỏm ngang). Phỏm cũng chia thành phỏm ăn  (do ăn được mà có), phỏm tươi (lên bài có luôn), phỏm bốc (bốc lên tạo thành phỏm). Phỏm tươi và phỏm bốc gọi chung là phỏm tự nhiên.\n"
				+ "- Móm: kết thúc ván người chơi không hạ được phỏm nào gọi là móm\n"
				+ "- Ù: khi tất cả 9 lá bài đều có phỏm, không còn bài rác.\n"
				+ "- Ăn chốt: ăn bài người chơi trước ở lượt đánh cuối.\n"
				+ "- Đền: Trong lượt đánh cuối nếu người chơi Ăn chốt của người ngồi trước thì bất kì người chơi nào sau lượt đánh của người đó ù thì người chơi vừa ăn chốt sẽ bị đền.Người ăn chốt sau sẽ phải đền thay người ăn chốt trước. Lưu ý: Người chơi cũng bị tính là đền nếu bị ăn 3 lá bài. Người bị đền sẽ đền tiền thay cho tất cả người chơikhác.\n"
				+ "- Tái: sau khi hạ bài, nếu trong bàn có người ăn, sẽ được tới lượt.\n"
				+ "- Gửi: ở lượt cuối, nếu bài rác có thể kết nạp vào phỏm của người chơi khác đã hạ thì bạn có thể gửi bài rác đó đi.\n"
				+ "- Ù khan: Là bộ bài sau khi chia không có cạ nào, tính như ù thường.\n"
				+ "- Quy định tính tiền, phạt tiền: \n+ Ăn 1 lá phạt 1 lần tiền bàn\n+ Về nhì: phạt 1 lần tiền bàn\n+ Về ba: phạt 2 lần tiền bàn\n+ Về bét: phạt 3 lần tiền bàn\n+ Móm: phạt 4 lần tiền bàn\n+ Ù: 5 lần tiền bàn\n+ Ù đền: phat 5 x tiền bàn x (số người -1)";

		// The label shows this string as it is, so changes to wording or layout belong in the
		// literal above.
		return rules;
	}
	/**
	 * Returns the fixed rules text for GameType.SAM. A few words there are written with Unicode
	 * escapes for the combining acute and grave accents after the base letter, so those spots hold
	 * decomposed characters, unlike the precomposed letters in the rest of the text.
	 */
	private String getSamRules() {
		String rules = "Luật chơi game Sâm lốc:\n"
				+ "- Mỗi bàn có từ 2 - 4 người chơi, người chơi cần tối thiểu 20 lần tiền bàn để vào chơi Sâm.\n"
				+ "- Mỗi người chơi được chia 10 lá bài, ván đầu tiên người đánh trước sẽ được server chọn ngẫu nhiên, từ ván tiếp theo trở đi người thắng sẽ là người được quyền đánhtrước.\n"
				+ "- Thứ hạng các quân bài: 2 > A > K > Q > J > 10 > 9 > 8 > 7 > 6 > 5 > 4\n"
				+ "- Rác: là những lá bài riêng lẻ không kết hợp với lá bài khác \n"
				+ "- Bộ đôi: là bộ 2 quân bài có cùng số, VD: 3 3, 4 4\n"
				+ "- Bộ ba: là bộ 3 quân bài cùng số, VD: 3 3 3\n"
				+ "- Bộ tứ quý: là bộ 4 quân bài cùng số, VD: 6 6 6 6\n"
				+ "- Bộ sảnh: là 1 bộ 3 hoặc nhiều hơn 3 quân bài có số liên tiếp.\n"
				+ "-- Người về nhất là người thắng cuộc, các người chơi còn lại bị xử thua. Số tiền người thắng bằng tổng số bài trên tay những người chơi còn lại nhân với số tiền cược.\n"
				+ "- Các trường hợp phạt tiền: \n"
				+ "+ Cóng: 20 lần tiền cược\n"
				+ "+ Phạt sâm: 20 lần tiền cược\n"
				+ "+ Chặt tứ quý: 10 lần tiền cược\n"
				+ "+ Thối 2: Nếu để 2 cuối và về nhâ\u0301t: đê\u0300n cho mỗi người chơi 10 lần tiền cược\n"
				+ "           Nếu để 2 cuô\u0301i và có người về nhất: đền 10 lần tiền cược cho người về nhất.\n"
				+ "+ Tứ quý chặt 2: phạt 10 lần tiền cược\n"
				+ "+ Ăn sâm: 20 lần tiền cược mỗi người chơi trong bàn\n"
				+ "- Khi 1 nhà báo (chỉ  còn 1 cây) thì người bên trái sẽ  phải có  trách nhiệm giữ  chân (đánh quân to nhất). Nhà báo về mà người bên trái không đánh quân to nhất sẽ bịđền toàn bộ số tiền những còn lại phải mất cho người về nhất.\n"
				+ "- Báo sâm: Trong trường hợp một người chơi thấy bài có thể ăn cóng cả làng thì  có thể báo sâm để đánh trước. Nếu thành công người chơi sẽ thắng số tiền của tất cảngười chơi trong bàn, mỗi người chơi thua số tiền là 2 x 10 x cược (kể cả người chơi không có cái vẫn xin làng được.)\n"
				+ "Tuy nhiên trong trường hợp người chơi đã xin làng, đánh bài mà bị bất kỳ 1 người chơi nào trong bàn chặt dù chỉ 1 lượt, ván chơi sẽ dừng ngay lập tức và người xin làngsẽ phải trả số tiền bằng  “20 x cược x Số người chơi” cho người chặn.\n"
				+ "- Tới trắng: là trường hợp đặc biệt người chơi thắng ngay sau ấn nút báo sâm, tới trắng được ăn 20 lần tiền cược mỗi nhà.\n"
				+ " Các bộ bài tới trắng \n"
				+ " + Sảnh rồng: 10 lá liên tiếp \n"
				+ " + Tứ quý 2\n + 5 Đôi \n + 10 lá đồng màu \n"
				+ "Thứ tự ưu tiên: Sảnh rồng > Tứ Quý 2 > Đồng hoa > 5 Đôi. ";

		// The leading spaces on the continuation line above stay in the string, so that line
		// appears indented under its bullet.
		return rules;

	}
	/**
	 * Returns the fixed rules text for GameType.BACAY; sub-points begin with a space before the
	 * plus sign, so they appear slightly indented under their main line.
	 */
	private String getBaCayRules() {
		String rules = "Luật game 3 cây:\n"
				+ "- Bộ bài chơi game này là bài tây, có 36 cây bao gồm bộ tứ Át, và các bộ tứ từ 2 đến 9.\n"
				+ "- Số lượng người chơi giới hạn từ 2 người đến 5 người chơi. Người chơi cần có tối thiểu 5 lần tiền bàn để vào chơi. Nếu làm chương sẽ cần tối thiểu 20 lần tiền bàn.\n"
				+ "- Khi bắt đầu chơi ở một bàn mới thì tiến hành bốc bài thi chương. Nếu đang chơi người cầm chương thoát khỏi bàn thì những người còn lại cũng tiến hành thi chương.Nếu trong bàn không có ai đủ điều kiện làm chương thì sẽ phải đợi người chơi đủ điều kiện làm chương vào bàn.\n"
				+ "- Khi bắt đầu chơi người chơi trong bàn có thể chọn góp gà hoặc không\n"
				+ "+ Số tiền góp gà gấp 5 lần số tiền bàn\n"
				+ "+ Nếu bàn có 2 người chơi mà chỉ có 1 người góp gà thì sẽ không được tính\n"
				+ "+ Nếu trong bàn có nhiều người góp gà thi ai thắng sẽ ăn gà\n"
				+ "- Mỗi người được chia 3 quân bài sau đó cộng điểm với nhau. Nếu tổng điểm lớn hơn 10, sẽ chỉ tính hàng đơn vị (20 điểm tính là 10).\n"
				+ "- Bài có điểm lớn hơn sẽ là bài lớn hơn.\n"
				+ " + Trường hợp bằng điểm nhau, xác định chất lớn nhất có trong bài theo thứ tự Rô, Cơ, Tép, Bích\n"
				+ " + Trường hợp hai bài có cùng chất, so sánh hai lá bài có chất đó, bài có lá lớn hơn sẽ lớn hơn (Lá Át là lá lớn nhất)\n"
				+ "- Người chơi chỉ so bài với người làm chương, nếu lớn hơn Chương sẽ thắng bằng tiền cược, nhỏ hơn sẽ thua bằng tiền cược.\n"
				+ "- Đổi Chương (cướp chương): Hết ván, người được 10 điểm và đủ điều kiện làm chương sẽ trở thành Chương (Nếu nhiều người được 10, chọn người có bài lớn nhất)\n"
				+ " + Người chơi không làm Chương được quyền đặt tiền cược, tiền cược giới hạn từ 1 đến 20 lần tiền cược của bàn.";

		// Like the other rule builders, this returns one literal that updateText passes directly
		// to setText.
		return rules;
	}
	/**
	 * Returns the fixed rules text for GameType.LIENG; sub-items use a plus sign, some with a
	 * leading space and some without, and the label shows that spacing exactly as written.
	 */
	private String getLiengRules() {
		String rules = "Luật chơi Liêng:\n"
				+ "- Bộ bài trong Liêng đủ 52 lá, mỗi người chơi được chia 3 lá. Có thể chơi từ 2 đến 5 người. Người chơi cần tối thiểu 10 lần tiền bàn để vào chơi liêng.\n"
				+ "- Người chơi theo chiều kim đồng hồ. Người chơi đầu tiên là chủ bàn hoặc người thắng trước đó\n"
				+ "- Các thuật ngữ trong Liêng:\n"
				+ " + Sáp: Ba còn bài có số giống nhau. Nếu 2 người cùng được sáp sẽ so sánh giá trị quân theo thứ tự 2 < 3 < … < K < A (Bộ sáp Át là bộ to nhất)\n"
				+ " + Liêng: 3 quân liên tiếp nhau không cần cùng chất (Chấp nhận cả bộ A, 2, 3 và Q, K, A). Nếu cùng là liêng cũng so sánh giá trị quân bài lớn nhất như sáp. (Lưu ý bộA, 2, 3 là bộ nhỏ nhất. Bộ Q, K, A là bộ lớn nhất). Hai bộ liêng cùng giá trị coi như bằng nhau (Không so sánh chất).\n"
				+ " + Ảnh: Nếu bộ bài không phải là Sáp hoặc Liêng, nhưng tất cả 3 quân đều là đầu người (J, Q, K) thì gọi là Ảnh. Hai bộ Ảnh có giá trị bằng nhau.\n"
				+ " + Tính điểm: Không phải các bộ đặc biệt trên, người chơi sẽ cộng giá trị các quân trong bài để tính điểm. (A: 1 điểm; 10, J, Q, K tính là 0 điểm). Điểm của bài chỉtính hàng đơn vị trong trường hợp điểm lớn hơn 9.\n"
				+ "- Bài sẽ so sánh như sau: Sáp > Liêng > Ảnh > 9 > 8 > … > 0\n"
				+ "- Cách chơi Liêng:\n"
				+ " + Mỗi bàn sẽ có một số tiền cược,mỗi người được chia 3 lá. Người đánh đầu tiên là chủ bàn hoặc người thắng trước đó\n"
				+ " + Mỗi người chơi sẽ có thời gian để tố, theo hoặc bỏ bài. Hết thời gian cho phép mà không làm gì, hệ thống sẽ tự động bỏ bài.\n"
				+ "- Các lựa chọn của người chơi :\n"
				+ "+ Úp bài: bỏ ván chơi hiện tại (trong trường hợp bài yếu). Người úp bỏ chỉ mất tiền đã cược trong những lượt trước\n"
				+ "+ Theo: tiếp tục chơi, nếu như có người tố trước thì phải bỏ thêm tiền cược vào bằng với tiền người trước đã tố.\n"
				+ " + Tố: Bao gồm “Theo” và bỏ thêm tiền cược vào (số tiền bỏ thêm giới hạn từ 1 đến 20 lần tiền cược của bàn).\n"
				+ " + Tố tất: Bỏ hết tiền của mình vào tẩy (nếu cảm thấy bài của mình mạnh và cơ hội thắng rất cao).\n"
				+ "- Kết thúc ván bài:\n"
				+ "+ Ván bài kết thúc khi chỉ còn một người không úp bỏ, hoặc không ai trên bàn tố thêm tiền nữa. Nếu không có ai tố thêm thì tất cả người chơi đó sẽ hạ bài ra để sođiểm.\n"
				+ "+ Nếu chỉ còn một người theo bài, người này sẽ là người thắng cuối cùng\n"
				+ "+ Nếu có hơn một người vẫn còn chơi, sẽ tiến hành so bài những người này để tìm người thắng cuộc\n"
				+ "+ Trường hợp đặc biệt nếu trong quá trình chơi người chơi tố hết tiền hoặc không đủ tiền nên “không theo đủ số tiền người trước tố” được, thì người chơi này vẫn đượcso bài. Nếu người này nhất sẽ chỉ được lấy tiền tính đến vòng mà người đó theo (chính xác là nếu thắng thì thắng bằng với số tiền mình đã vào tẩy), số tiền còn lạisẽ tiếp tục so bài những người còn lại";

		// Because the pane only scrolls vertically, this long text wraps at the fixed width and
		// grows downward.
		return rules;
	}
	/**
	 * Returns the fixed rules text for GameType.MAU_BINH. Several source lines join two literals
	 * with a plus sign, so a new line in the label happens only where a newline appears inside a
	 * literal, not where a source line ends.
	 */
	private String getMauBinhRules() {
		String rules = "LUẬT CHƠI GAME MẬU BINH\n\n" + "Bộ bài\n"
				+ "Game Mậu Binh đếm lá sử dụng cả bộ bài tú lơ khơ gồm 52 lá.\n"
				+ "- Độ lớn các là bài được sắp xếp theo thứ tự 3, 4, 5, 6, 7, 8, 9, 10, J, Q, K, A, 2. Trong đó nhỏ nhất là 2 và lớn nhất là A\n"
				+ "- Số lượng người chơi: 2- 4 người\n\n" + "Cách chơi game Mậu Binh\n"
				+ "- Cần số vàng tối thiểu gấp 20 lần tiền cược để vào bàn.\n"
				+ "- Người chơi sẽ chia 13 lá bài thành 3 phần theo thứ tự mạnh dần về cuối chi đầu< chi giữa < chi cuối .Nếu không sắp xếp bài theo thứ tự này thì bài sẽ được là “binhlủng”. \n\n"
				+ "Các tính thưởng/phạt các trường hợp đặc biệt:\n" + "- Thùng phá sảnh chi 1: Ăn 5 chi/1 chi/ 1 nhà\n"
				+ "- Thùng phá sảnh chi 2: Ăn 10 chi/1 chi/ 1 nhà\n" + "- Tứ quý chi 1: Ăn 4 chi/1 chi/ 1 nhà\n"
				+ "- Tứ quý chi 2: Ăn 8 chi/1 chi/ 1 nhà\n" + "- Cù lũ chi 2 Ăn: 2 chi/1 chi/1 nhà\n"
				+ "- Xám chi chi 3: Ăn 3 chi/1 chi/1 nhà\n" + "- Binh lủng : phạt 6 lần tiền cược.\n"
				+ "- Sập cả 3 chi: phạt 3 chi / 1 chi / 1 nhà\n\n"
				+ "Cách tính thưởng trường hợp trắng trắng:\n" + "Rồng cuốn: Ăn 26 chi / 1 chi / 1 nhà\n"
				+ "Sảnh rồng: Ăn 13 chi / 1 chi / 1 nhà\n" + "Đồng hoa: Ăn 13 chi / 1 chi / 1 nhà\n"
				+ "12 cây đồng màu: Ăn 8 chi / 1 chi / 1 nhà\n" + "5 đôi và 1 Xám: Ăn 6 chi / 1 chi / 1 nhà\n"
				+ "Lục phé bôn: Ăn 3 chi / 1 chi / 1 nhà\n" + "3 cái sảnh: Ăn 3 chi / 1 chi / 1 nhà\n"
				+ "3 cái thùng: Ăn 3 chi / 1 chi / 1 nhà\n\n" + "Các thuật ngữ trong game:\n"
				+ "+ Chi 3: gồm 3 lá bài. Có 3 loại và theo thứ tự giảm dần như sau:\n" + "- Xám chi : 3 lá bài cùng giá trị.\n"
				+ "- Dách (đôi) : 2 trong 3 lá bài có cùng giá trị.\n" + "- Mậu thầu : cả 3 lá bài đều khác nhau.\n\n"
				+ "+ Chi 1 và chi 2: gồm 5 lá. Có 9 loại và theo thứ tự giảm dần sau:\n" + "- Thùng phá sảnh: 5 lá bài tạo thành 1 dãy liên tiếp và cùng nước bài\n" + "- Tứ quí: 4 lá bài cùng giá trị và 1 lá giá trị khác.\n" + "- Cù lũ: 3 trong 5 lá bài cùng giá trị và 2 lá bài còn lại cũng cùng giá trị với nhau.\n"
				+ "- Thùng: 5 lá bài cùng 1 nước bài(cơ,rô,chuồn,bích).\n"
				+ "- Sảnh: 5 lá bài hình thành 1 dãy liên tiếp,không cùng nước bài.\n" + "- Xám chi: 3 trong 5 lá bài cùng giá trị và 2 lá bài còn lại khác nhau.\n" + "-Thú: có 2 đôi khác nhau và 1 lá không cùng giá trị với 2 đôi.\n" + "- Dách: có 1 đôi và 3 lá bài còn lại khác nhau.\n" + "- Mậu thầu (rác): cả 5 lá bài có giá trị khác nhau.\n\n"
				+ "+ Bộ bài thắng trắng:\n" + "- Rồng cuốn: 13 lá đồng chất tạo thành 1 sảnh liên tục\n"
				+ "- Sảnh rồng: 13 lá bài không đồng chất tạo thành 1 sảnh liên tục\n" + "- Đồng hoa: 13 đen hoặc 13 đỏ\n"
				+ "- 12 cây đồng màu: 12 đen và 1 đỏ (hoặc 12 đỏ va` 1 đen)\n" + "- Lục phế bôn: 6 đôi và 1 lá bài thêm\n"
				+ "- 3 cái sảnh: cả 3 chi đều là sảnh\n" + "- 3 cái thùng: cả 3 chi đều là thùng";

		// Returned as a single string, so the whole of it lands in the one rules label.
		return rules;
	}
}
