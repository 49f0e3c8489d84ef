/*
 * Builds a ranking dialog as a group made of a spinning image, a halo that flickers between two
 * frames, an avatar with name and score labels, and a chip clock. build creates and wires every
 * actor, so it must run before update or show. show adds the group to a stage and queues a
 * DialogCloseTask after three seconds. hide cancels the pending group actions and detaches the
 * group.
 */
package game.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.assets.GameAssets;
import game.assets.GameAssets2;
import game.app.graphics.number.ChipActor;
import game.app.graphics.number.ChipFactory;
import game.config.GameConfigSource;
import game.di.ServiceLocator;
import game.loading.ActorFactory;

/**
 * Actor of this dialog contains these layers :
 * <li> Bottom layer is a rotating image.
 * <li> Middle layer is an image that alternates between two frames.
 * <li> Top layer is label, showing player name and score, with the clock to show remain time
 *  
 * */
public class RankingPanel extends Group implements GameConfigSource{

	/**
	 * Package-private so that SpinTask and the image swap tasks can change them.
	 */
	Image spinner, halo;
	private Label nameLabel;
	private Label scoreLabel;
	private AvatarWidget avatar;
	private GameAssets resources;
	private ChipActor clock;
	private ServiceLocator context;
	private ChipFactory services;
	
	public RankingPanel(ServiceLocator context, ChipFactory services){
		this.context = context;
		this.services = services;
	}
	
	public void build() {
		halo = new Image(GameAssets2.getInstance().haloRegion);
		// 1000L is only the starting value; update sets the remaining time.
		clock = services.create(1000L);
		spinner = new Image(GameAssets2.getInstance().spinnerRegion);
		spinner.setTouchable(Touchable.disabled);
		spinner.setOrigin(spinner.getWidth()/2, spinner.getHeight()/2);
		resources = context.get(GameAssets.class);
		avatar= ActorFactory.createInfoPanel(resources);
		LabelStyle nameStyle = new LabelStyle();
		nameStyle.font = resources.font15;
		nameStyle.fontColor = Color.WHITE;
		LabelStyle scoreStyle = new LabelStyle();
		scoreStyle.font = resources.font15;
		scoreStyle.fontColor = Color.YELLOW;
		
		nameLabel = new Label("player01", nameStyle);
		scoreLabel = new Label("10.000", scoreStyle);
		Table content = new Table();
		Table labels = new Table();

		labels.add(nameLabel);
		labels.row();
		labels.add(scoreLabel);
		content.add(avatar);
		content.add(labels).padLeft(15);
		
		halo.setSize(303, 227);
		spinner.setSize(312, 312);
		content.setPosition(155, 100);

		spinner.addAction(Actions.forever(Actions.run(new SpinTask(this))));
		// One cycle lasts 0.6 seconds: the primary frame appears after 0.3 seconds and the
		// alternate after another 0.3.
		halo.addAction(Actions.forever(Actions.sequence(
				Actions.delay(0.3f, Actions.run(new ImageSwapATask(this))), 
				Actions.delay(0.3f, Actions.run(new ImageSwapBTask(this))))));
		// Centres the halo on the spinner: (312 - 303) / 2 = 4.5 and (312 - 227) / 2 = 42.5.
		halo.setPosition((spinner.getWidth()-halo.getWidth())/2,(spinner.getHeight()-halo.getHeight())/2);
		
		// Adding order is drawing order, so the spinner is drawn first and the clock last.
		addActor(spinner);
		addActor(halo);
		addActor(content);
		addActor(clock);
		setSize(312, 312);
	}
	
	@Override
	public void setPosition(float x, float y){
		super.setPosition(x,y);
		if (clock!=null) clock.setPosition(100, 157);
	}
	
	public void show(Stage stage) {
		stage.addActor(this);
		addAction(Actions.delay(3f, Actions.run(new DialogCloseTask(this))));
	}
	
	public void update(String player, String score, long remainTime) {
		nameLabel.setText(player);
		scoreLabel.setText(score);
		clock.setValue(remainTime);
	}
	
	/**
	 * clearActions drops the close task that show queued, before the group leaves its parent.
	 */
	public void hide() {
		this.clearActions();
		this.remove();
	}
}
