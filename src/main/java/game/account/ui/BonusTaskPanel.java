/*
 * Builds a scrollable list of reward tasks from the daily bonus held by the given profile, with
 * one fixed-height row per task and divider images between rows. Each row's button gets its own
 * listener. The like, share and rate callbacks send a request, dim their button and set the
 * matching package-private flag here, so a later rebuild() keeps that button dimmed even before
 * the bonus data reports the claim. The giftcode, check-in and rate rows appear only when the
 * bonus and session data allow them. rebuild() can be called again at any time; it discards and
 * recreates every row.
 */
package game.account.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.AssetLibrary;
import game.assets.GameAssets;
import game.ui.dialog.InputField;
import game.app.core.session.PlayerSession;
import game.app.core.session.model.BonusInfo;
import game.app.core.session.profile.PlayerProfile;
import game.app.core.session.model.RoomInfo;

public class BonusTaskPanel extends Table {

	private Table listTable;
	private GameAssets assets;
	/**
	 * Claim status of the current daily bonus, refreshed by each rebuild that finds a bonus; null
	 * disables the like, share and rate buttons.
	 */
	private BonusInfo claimStatus;
	private PlayerProfile event;
	/**
	 * Set to true by the like, share and rate callbacks and not reset anywhere in this class, so
	 * they outlive rebuilds and keep those buttons disabled even while claimStatus still reports
	 * them unclaimed.
	 */
	boolean rateRewarded,likeRewarded,shareRewarded;
	public BonusTaskPanel(GameAssets assets,PlayerProfile event){
		this.assets = assets;
		this.event = event;
		listTable = new Table();
		listTable.top();
		top();
		// Only the scroll pane is added to this table; all rows go into listTable, which rebuild()
		// empties and refills, and top() on both keeps a short list pinned to the top.
		add(new ScrollPane(listTable)).expand().fill().top();
		rebuild();
	}

	/**
	 * Clearing first makes repeated calls replace rows rather than append them; with no profile or
	 * no daily bonus the list stays empty and claimStatus keeps its previous value.
	 */
	public void rebuild() {
		listTable.clear();
		
		if(event == null)
			return;
		
		
		RoomInfo reward = event.getDailyBonus();
		if(reward == null)
			return;

		claimStatus = reward.getBonusInfo();
		LabelStyle style = new LabelStyle();
		style.fontColor = Color.WHITE;
		style.font = assets.semiboldFont;
		LabelStyle yellowStyle = new LabelStyle();
		yellowStyle.fontColor = Color.YELLOW;
		yellowStyle.font = assets.font18;
		// The formatter comes from the engine's registry and is used only for the reward amounts
		// below.
		MoneyFormatter moneyformatter = EngineHolder.getEngine().get(MoneyFormatter.class);
		Table Giftcode = new Table();
		Label labelGift = new Label("1. Nhập Giftcode:", style);
		labelGift.setAlignment(Align.left);
		final TextField inputField = new InputField(EngineHolder.getEngine(), "Mã nhận thưởng", "Mã nhận thưởng", assets.inputFieldStyle);
		inputField.setAlignment(Align.left);
		ImageButtonStyle giftButtonStyle = new ImageButtonStyle();
		giftButtonStyle.up = new TextureRegionDrawable(AssetLibrary.getInstance().giftIcon);
		ImageButton actionButton = new ImageButton(giftButtonStyle);
		// The listener holds the field itself, so it reads whatever text is typed at click time.
		actionButton.addListener(new GiftCodeClickListener(this,inputField));
		Giftcode.add(labelGift).left().padLeft(15);
		Giftcode.add(inputField).left().padLeft(15).size(230,46);
		Giftcode.add(actionButton).size(92,32).expand().right().padRight(15f);
		
		//row2
		
		int stt =1;
		// Numbering moves to 2 when the giftcode row is shown as item 1, so the like, share,
		// check-in and rate labels get 2, 3, 4 and 5 with no giftcode used, and 1, 2, 3 and 4
		// otherwise.
		if(reward.getGiftcodeUsed() == null){
			stt = 2 ;
		}
		Table like = new Table();
		Label labelLike = new Label(stt+". Like Fanpage",style);
		labelLike.setAlignment(Align.left);
		// A null like reward leaves the text after the prefix empty; otherwise the formatted
		// amount is followed by a fixed suffix.
		Label moneyLike = new Label("Thưởng: "+((reward.getLikeReward()!=null)?(moneyformatter.format(reward.getLikeReward())+" Vàng"):""),yellowStyle);
		moneyLike.setAlignment(Align.left);
		like.add(labelLike);
		ImageButtonStyle likeButtonStyle = new ImageButtonStyle();
		likeButtonStyle.up = new TextureRegionDrawable(AssetLibrary.getInstance().likeIcon);
		ImageButton likebtn = new ImageButton(likeButtonStyle);
		likebtn.addListener(new FanpageLikeClickListener(this,likebtn));
		like.add(labelLike).expand().left().padLeft(15f).padTop(-15f);
		like.add(likebtn).size(92,32).expand().right().padRight(15).padTop(25f);
		like.row();
		like.add(moneyLike).expand().colspan(2).left().padLeft(15f).padTop(-15f);
		stt++;
		
		//row3
		Table share = new Table();
		Label labelShare = new Label(stt+". Chia sẻ Game trên Facebook",style);
		labelShare.setAlignment(Align.left);
		// Unlike the like and rate labels, a null share reward shows 0 instead of nothing.
		Label moneyShare = new Label("Thưởng: "+((reward.getShareReward()!=null)?(moneyformatter.format(reward.getShareReward())+" Vàng"):"0"),yellowStyle);
		moneyShare.setAlignment(Align.left);
		share.add(labelShare).expand().left().padLeft(15f).padTop(-15f);
		ImageButtonStyle shareButtonStyle = new ImageButtonStyle();
		shareButtonStyle.up = new TextureRegionDrawable(AssetLibrary.getInstance().shareIcon);
		ImageButton sharebtn = new ImageButton(shareButtonStyle);
		// The listener receives the bonus object, so the share link, title and description come
		// from this rebuild's data.
		sharebtn.addListener(new ShareFacebookClickListener(this,sharebtn,reward));
		share.add(sharebtn).size(92,32).expand().right().padRight(15f).padTop(25f);
		share.row();
		share.add(moneyShare).expand().colspan(2).left().padLeft(15f).padTop(-15f);
		stt++;

		//row4
		Table checkIn = new Table();
		// stt advances here and for the rate label whether or not those rows are added, so each
		// label's number depends only on whether the giftcode row is shown.
		Label labelCheckin = new Label((stt++)+". Điểm danh nhận vàng hàng ngày.",style);
		labelCheckin.setAlignment(Align.left);
		checkIn.add(labelCheckin).expand().left().padLeft(15f).padTop(0f);
		// The check-in button reuses the giftcode button's style and is not touched by the
		// claimStatus handling below.
		Button checkInbtn = new ImageButton(giftButtonStyle);
		checkInbtn.addListener(new CheckinClickListener(this));
		checkIn.add(checkInbtn).size(92,32).expand().right().padRight(15f).padTop(25f);
		
		//row5
		Table rate = new Table();
		Label labelRate = new Label((stt++)+". Bình chọn 5 Sao trên store nhé",style);
		labelRate.setAlignment(Align.left);
		Label moneyRate = new Label("Thưởng: "+((reward.getRateReward()!=null)?(moneyformatter.format(reward.getRateReward())+" Vàng"):""),yellowStyle);
		moneyRate.setAlignment(Align.left);
		rate.add(labelRate).expand().left().padLeft(15f).padTop(-15f);
		ImageButtonStyle rateButtonStyle = new ImageButtonStyle();
		rateButtonStyle.up = new TextureRegionDrawable(AssetLibrary.getInstance().rateIcon);
		Button ratebtn = new Button(rateButtonStyle);
		ratebtn.addListener(new RateStoreClickListener(this,ratebtn));
		rate.add(ratebtn).size(92,32).expand().right().padRight(15f).padTop(25f);
		rate.row();
		rate.add(moneyRate).expand().colspan(2).left().padLeft(15f).padTop(-15f);
		
		// The giftcode row and its divider are added only while no giftcode has been used,
		// matching the numbering chosen above.
		if(reward.getGiftcodeUsed() == null){
			listTable.add(Giftcode).expandX().fillX().height(80f).padTop(0f);
			listTable.row();
			listTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2f);
			listTable.row();
		}
			
		// The like and share rows are always added; each optional row below adds its divider
		// before itself, so no divider trails the list.
		listTable.add(like).expandX().fillX().height(80f).padTop(0f);
		
		listTable.row();
		listTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2f);
		listTable.row();
		
		listTable.add(share).expandX().fillX().height(80f).padTop(0f);
		listTable.row();
		
		// check-in row only when the session profile has a daily gift
		if (EngineHolder.getEngine().get(PlayerSession.class).get(PlayerProfile.class).getDailyGift() != null) {
			listTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2f);
			listTable.row();
			listTable.add(checkIn).expandX().fillX().height(80f).padTop(0f);
			listTable.row();
		}

		// The rate row is kept only while the bonus reports no rate use; its button is still
		// configured below even when the row is absent.
		if(reward.getRateUsed() == null){
			listTable.add(new Image(assets.lineHorizontal)).expandX().fillX().height(2f);
			listTable.row();
			listTable.add(rate).expandX().fillX().height(80f).padTop(0f);
		}
		
		
		// Without claim status all three reward buttons are dimmed to 0.3 alpha and made
		// untouchable; Touchable.disabled stops touches from reaching the added click listeners,
		// which setDisabled alone does not do.
		if(claimStatus == null){
			likebtn.setDisabled(true);
			sharebtn.setDisabled(true);
			ratebtn.setDisabled(true);
			ratebtn.setTouchable(Touchable.disabled);
			likebtn.setTouchable(Touchable.disabled);
			sharebtn.setTouchable(Touchable.disabled);
			
			sharebtn.addAction(Actions.alpha(0.3f));
			likebtn.addAction(Actions.alpha(0.3f));
			ratebtn.addAction(Actions.alpha(0.3f));
			
		}else{
			likebtn.setDisabled(false);
			sharebtn.setDisabled(false);
			ratebtn.setDisabled(false);
			ratebtn.setTouchable(Touchable.enabled);
			likebtn.setTouchable(Touchable.enabled);
			sharebtn.setTouchable(Touchable.enabled);
			
			sharebtn.addAction(Actions.alpha(1f));
			likebtn.addAction(Actions.alpha(1f));
			ratebtn.addAction(Actions.alpha(1f));
		}
		
		// With claim status each button is judged again: a true claim flag or the matching local
		// flag dims and disables it, and anything else, including a null flag, enables it,
		// overriding the blanket enable just above.
		if(claimStatus != null){
			// The null check must come first, because comparing a null Boolean with true unboxes
			// it and throws.
			if((claimStatus.getLikeClaimed() != null && claimStatus.getLikeClaimed() == true) || likeRewarded){
				// Both alpha actions added to a button in one rebuild run on its next act in the
				// order they were added, so this later one decides the final opacity.
				likebtn.addAction(Actions.alpha(0.3f));
				likebtn.setTouchable(Touchable.disabled);
				likebtn.setDisabled(true);
			}else{
				likebtn.addAction(Actions.alpha(1));
				likebtn.setTouchable(Touchable.enabled);
				likebtn.setDisabled(false);
			}
			
			if((claimStatus.getShareClaimed() != null && claimStatus.getShareClaimed() == true) || shareRewarded){
				sharebtn.addAction(Actions.alpha(0.3f));
				sharebtn.setTouchable(Touchable.disabled);
				sharebtn.setDisabled(true);
			}else{
				sharebtn.addAction(Actions.alpha(1));
				sharebtn.setTouchable(Touchable.enabled);
				sharebtn.setDisabled(false);
			}
			
			if((claimStatus.getRateClaimed() != null && claimStatus.getRateClaimed() == true) || rateRewarded){
				ratebtn.addAction(Actions.alpha(0.3f));
				ratebtn.setTouchable(Touchable.disabled);
				ratebtn.setDisabled(true);
			}else{
				ratebtn.addAction(Actions.alpha(1));
				ratebtn.setTouchable(Touchable.enabled);
				ratebtn.setDisabled(false);
			}
		}
	}
}
