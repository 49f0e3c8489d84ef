/*
 * Stacks up to three hand groups in rows at one screen edge and animates each group to its row.
 * Every add or update sorts the children widest first, then gives them rows and draw order
 * according to the edge. setEdge must therefore be called before the first add or update, because
 * a switch on a null enum throws NullPointerException. Rows sit 0, 0.75 and 1.5 times rowSpacing
 * above this group's y.
 */
package game.hud.overlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.core.graphics.card.CardActor;
import game.room.model.Side;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardLayout extends Group {

	/**
	 * Shared by every layout; while both stay 0 the rows overlap and groups jump into place
	 * without animation.
	 */
	public static float rowSpacing = 0f, moveDuration = 0f;

	private float maxX;
	private Side edge;

	private final static Comparator<HandGroup> ascWidth = new WidthAscComparator();
	private final static Comparator<HandGroup> descWidth = new WidthDescComparator();

	public void setMaxX(float maxX) {
		this.maxX = maxX;
	}

	public void setEdge(Side edge) {
		this.edge = edge;
	}

	public void addCards(HandGroup... handGroups) {
		if (getChildren().size + handGroups.length > 3) {
		}

		for (HandGroup g : handGroups)
			this.addActor(g);
		layoutCards();
	}

	/**
	 * Only groups whose slot equals i get the new cards, but every group is placed again
	 * afterwards, since a width change can change the sort order.
	 */
	public void updateCards(int i, CardActor... actors) {
		for (Actor hg : this.getChildren()) {
			HandGroup handGroup = (HandGroup) hg;
			if (handGroup.getSlot() == i) {
				handGroup.layoutCards(actors);
			}
		}
		layoutCards();
	}

	public void clearCards() {
		clear();
	}

	private void layoutCards() {
		switch (this.edge) {
		case TOP:
			layoutTop();
			break;
		case BOTTOM:
			layoutBottom();
			break;
		case LEFT:
			layoutLeft();
			break;
		case RIGHT:
			layoutRight();
		}
	}

	private void layoutTop() {
		// The list is widest first, so with three groups the widest takes the bottom row and is
		// drawn behind the other two.
		List<HandGroup> list = sortedCards(1);
		switch (list.size()) {
		case 1:
			list.get(0).moveCards(getX(), middleY(), moveDuration);
			return;
		case 2:
			list.get(0).moveCards(getX(), bottomY(), moveDuration);
			list.get(1).moveCards(getX(), middleY(), moveDuration);
			list.get(1).toFront();
			return;
		case 3:
			// With three rows every group shifts 40 units left of x.
			list.get(0).moveCards(getX() - 40, bottomY(), moveDuration);
			list.get(1).moveCards(getX() - 40, middleY(), moveDuration);
			list.get(2).moveCards(getX() - 40, topY(), moveDuration);
			list.get(0).toBack();
			list.get(1).toFront();
			list.get(2).toFront();
			return;
		default:
			return;
		}
	}

	private void layoutBottom() {
		List<HandGroup> list = sortedCards(1);
		switch (list.size()) {
		case 1:
			list.get(0).moveCards(getX(), bottomY(), moveDuration);
			return;
		case 2:
			list.get(0).moveCards(getX(), bottomY(), moveDuration);
			list.get(1).moveCards(getX(), middleY(), moveDuration);
			list.get(1).toFront();
			return;
		case 3:
			// Here the widest group takes the middle row and the second widest the bottom row,
			// pushed behind the rest.
			list.get(0).moveCards(getX() - 40, middleY(), moveDuration);
			list.get(1).moveCards(getX() - 40, bottomY(), moveDuration);
			list.get(2).moveCards(getX() - 40, topY(), moveDuration);
			list.get(0).toFront();
			list.get(1).toBack();
			list.get(2).toFront();
			return;
		default:
			return;
		}
	}

	private void layoutLeft() {
		List<HandGroup> list = sortedCards(1);
		switch (list.size()) {
		case 1:
			list.get(0).moveCards(getX(), bottomY(), moveDuration);
			return;
		case 2:
			// If the widest group would pass maxX, e.g. x 20 plus width 300 against maxX 280, it
			// drops to the bottom row and the narrower one goes above it.
			if (list.get(0).getWidth() + this.getX() > this.maxX) {
				list.get(0).moveCards(getX(), bottomY(), moveDuration);
				list.get(1).moveCards(getX(), middleY(), moveDuration);
			} else {
				list.get(0).moveCards(getX(), middleY(), moveDuration);
				list.get(1).moveCards(getX(), bottomY(), moveDuration);
			}
			list.get(1).toFront();
			return;
		case 3:
			list.get(0).moveCards(getX(), bottomY(), moveDuration);
			list.get(1).moveCards(getX(), middleY(), moveDuration);
			list.get(2).moveCards(getX(), topY(), moveDuration);
			list.get(1).toFront();
			list.get(2).toFront();
			return;
		default:
			return;
		}
	}

	private void layoutRight() {
		List<HandGroup> list = sortedCards(1);
		switch (list.size()) {
		case 1:
			// Right-edge groups end at x rather than start there: x 500 and width 120 place the
			// group at 380.
			list.get(0).moveCards(getX() - list.get(0).getWidth(), bottomY(),
					moveDuration);
			return;
		case 2:
			list.get(0).moveCards(getX() - list.get(0).getWidth(), bottomY(),
					moveDuration);
			list.get(1).moveCards(getX() - list.get(1).getWidth(), middleY(),
					moveDuration);
			list.get(0).toBack();
			return;
		case 3:
			list.get(0).moveCards(getX() - list.get(0).getWidth(), bottomY(),
					moveDuration);
			list.get(1).moveCards(getX() - list.get(1).getWidth(), middleY(),
					moveDuration);
			list.get(2).moveCards(getX() - list.get(2).getWidth(), topY(),
					moveDuration);
			list.get(1).toFront();
			list.get(2).toFront();
			return;
		default:
			return;
		}
	}

	private float bottomY() {
		return getY();
	}

	private float middleY() {
		// With rowSpacing 40 the middle row sits 30 above y and the top row 60 above it.
		return getY() + 3.f * rowSpacing / 4.f;
	}

	private float topY() {
		return getY() + 2 * 3.f * rowSpacing / 4.f;
	}

	// type 0 sorts by ascending width, anything else by descending width
	private List<HandGroup> sortedCards(int type) {
		// Every child is cast to HandGroup, so any other actor added here throws
		// ClassCastException.
		List<HandGroup> list = new ArrayList<HandGroup>(this.getChildren().size);
		for (Actor actor : this.getChildren()) {
			HandGroup handGroup = (HandGroup) actor;
			list.add(handGroup);
		}

		if (type == 0)
			Collections.sort(list, ascWidth);
		else
			Collections.sort(list, descWidth);

		return list;
	}
	
}
