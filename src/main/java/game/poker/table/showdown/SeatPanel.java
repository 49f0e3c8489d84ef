/*
 * Shows one seat of the table: first a stack of thirteen dealt card backs, then the player's cards
 * face down in rows of five, five and the rest, then staged reveals with a label naming a row's or
 * the whole hand's type. The constructor and layoutPanel place the inherited widgets (owner,
 * messageBubble, secondPanel, leftPanel, resultBadge, effects) by Side. updateHand builds card
 * actors through one of four layout methods that differ only in their origin point. Those methods
 * fill firstRow, secondRow and thirdRow, which onDeal, onFinish, onTurnEnd and onRoundStart then
 * read, so updateHand must have run with cards before any of them. hideOverlays empties the rows,
 * the card group and the stored collection, and re-runs the base layout.
 */
package game.poker.table.showdown;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.assets.TextureManager;
import game.app.core.cards.Card;
import game.core.graphics.card.CardActor;
import game.core.graphics.card.CardActor2;
import game.core.graphics.card.CardActorFactory;
import game.config.MauBinhConfig;
import game.poker.hand.HandClassifier;
import game.poker.hand.HandEvaluation;
import game.poker.hand.HandEvaluator;
import game.poker.hand.HandRank;
import game.poker.hand.HandType;
import game.poker.hand2.CardComparator;
import game.result.ui.ActionButton;
import game.result.ui.ActionHandler;
import game.result.ui.Alignment;
import game.result.ui.FloatingTextLayer;
import game.result.ui.MessageBubble;
import game.result.ui.NoHitRegion;
import game.room.model.Side;
import game.screen.state.ScreenMetrics;
import game.ui.board.HandTypeIcon;
import game.ui.board.PlayerSeat;
import game.ui.board.ResultBadge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SeatPanel  extends BasePanel{
	private final ScreenMetrics screen;  
	private final Side position;
	private final PlayerSeat cardBackStack;
	private final TextureRegion cardBack;
	private final Group cardGroup;
	private static final CardComparator cardOrder = new CardComparator();
	/**
	 * Holds the caller's collection by reference, not a copy; onCancel rebuilds from it and
	 * showResultBadge casts it to List, so callers must pass a List.
	 */
	private Collection<Card> cards; 
	private final HandTypeIcon overlayPanel;

	/**
	 * True from onUpdate until the next setActive call.
	 */
	boolean active;
	/**
	 * The row lists are filled by the layout methods and emptied in hideOverlays and before each
	 * new layout in updateHand.
	 */
	private List<Actor>  firstRow= new ArrayList<>();;
	private List<Actor>  secondRow= new ArrayList<>() ;
	private List<Actor>  thirdRow= new ArrayList<>() ;
	/**
	 * One evaluator per panel, reused by onFinish, onTurnEnd and onRoundStart to rate a single row
	 * each.
	 */
	private  HandEvaluator handEvaluator=new HandEvaluator();;
	
	public SeatPanel(ScreenMetrics screen,
			 Side position, PlayerSeat cardBackStack,
			MauBinhConfig array, ActionButton actionButton, MessageBubble real,
			FloatingTextLayer f, CardActorFactory cardActorFactory,
			ActionHandler actionHandler, Actor bottom, Actor top,
			Actor left, Actor right, Actor noHitRegion,
			HandTypeIcon res, ResultBadge resultBadge, TextureRegion cardBack) {
		super(screen, array, actionButton,real,f, cardActorFactory, actionHandler,bottom, top, left, right,
			noHitRegion,res,resultBadge,position);
		this.screen = screen;
	    this.position = position; 
	    this.cardBackStack = cardBackStack;
	    this.cardBack= cardBack;	
	    this.overlayPanel = res;
		// Children are added in this order, and cardGroup is then sent to the back so dealt cards
		// draw beneath the stack, the second panel and everything the base class added.
		addActor(cardBackStack);
		addActor(secondPanel);
		// secondPanel is drawn at 70% size and stays hidden until onDeal shows it.
		secondPanel.setScale(0.7f);
		secondPanel.setVisible(false);
		cardGroup= new Group();
		addActor(cardGroup);
		cardGroup.toBack();
		layoutPanel();	
		// layoutPanel has already run, so for every side but RIGHT the badge and res positions set
		// here replace the ones it gave; for example TOP's resultBadge moves from owner.x+30 to 20
		// units above actionButton.
		if(position!=Side.RIGHT){
			resultBadge.setPosition(actionButton.getX(), actionButton.getY()+20);	
			res.setPosition(actionButton.getX(), actionButton.getY()+20);
			effects.setPosition(owner.getX(),owner.getY());
			
		} 
				// firstPanel ignores touches and is raised, then the message bubble is raised
				// after it, so the bubble ends up drawn above firstPanel.
				firstPanel.setTouchable(Touchable.disabled);
				firstPanel.toFront();
				real.toFront(); 
			} 

	 
	   	@Override
		public void consumesBack() {
		}	
		/**
		 * Works in a logical frame 480 units high and aspectRatio*480 wide; with a 16:9 ratio w is
		 * about 853.3, so every side's setSlot puts the stack's slot at about (404.7, 240), the
		 * screen centre shifted 22 left. Only RIGHT places effects and overlayPanel here.
		 */
		private void layoutPanel() {
	    	final float w = screen.getAspectRatio() * 480f; 
			final float h = 480;
			switch (position) {
			case TOP:
			    owner.setPosition((w - owner.getWidth()) / 2f, h - owner.getHeight() - 13);
			    cardBackStack.setSlot(w / 2f - 22, h / 2f);
			    cardBackStack.placeAt(owner.getX()+ owner.getWidth()+5, owner.getY()+53);
			    messageBubble.setAlignment(Alignment.TOP_LEFT);
				messageBubble.setAnchor(owner.getX()+ owner.getWidth()+4, owner.getY()+ owner.getHeight()/2-10);
				secondPanel.setPosition(owner.getX()- 5, owner.getY()-secondPanel.getHeight()+5);
		        resultBadge.setPosition(owner.getX() + 30,owner.getY());
		        leftPanel.setPosition(owner.getX()+owner.getWidth(),owner.getY());
				break;
	
			case LEFT:
				owner.setPosition(5, (h - owner.getHeight()) / 2f);
				cardBackStack.setSlot(w / 2f - 22, h / 2f);
				cardBackStack.placeAt(owner.getX()+5, owner.getY()+ owner.getHeight()+60);

				messageBubble.setAlignment(Alignment.TOP_LEFT);
				messageBubble.setAnchor(owner.getX(), owner.getY()+ owner.getHeight()+40);	
				secondPanel.setPosition(owner.getX()+owner.getWidth()+2,  owner.getY());
		        leftPanel.setPosition(owner.getX()+20, owner.getY()+owner.getHeight());
		        
				break;
	 
			case RIGHT:
				owner.setPosition(w - owner.getWidth() - 5, (h - owner.getHeight()) / 2f);
				cardBackStack.setSlot(w / 2f - 22, h / 2f);
				cardBackStack.placeAt(owner.getX()-75 ,owner.getY()-55);
				messageBubble.setAlignment(Alignment.TOP_RIGHT);
				messageBubble.setAnchor(owner.getX()+ owner.getWidth(), owner.getY()+ owner.getHeight()+45);
				
				
				effects.setPosition(owner.getX()-effects.getWidth()-40,owner.getY());
				overlayPanel.setPosition(owner.getX()- overlayPanel.getWidth()-10, owner.getY()+20);
			    resultBadge.setPosition(owner.getX()-resultBadge.getWidth()-10, owner.getY()+20);
				secondPanel.setPosition(owner.getX()-owner.getWidth()-3, owner.getY());
	            leftPanel.setPosition(owner.getX()-owner.getWidth()+15,owner.getY()+owner.getHeight());
				
		        break;
	 
			case BOTTOM:
			    owner.setPosition((w - owner.getWidth()) / 2f - 30, 4);
			    cardBackStack.setSlot(w / 2f - 22, h / 2f);
			    cardBackStack.placeAt(owner.getX()+ owner.getWidth()+2, owner.getY()+ 55);
				messageBubble.setAlignment(Alignment.TOP_RIGHT);
				messageBubble.setAnchor(owner.getX()+ owner.getWidth()/2, owner.getY()+owner.getHeight()-10);
			    // BOTTOM offsets secondPanel and leftPanel from this panel's own getHeight(), not
			    // owner's, so they move with this group's size.
			    secondPanel.setPosition(owner.getX()+80,	owner.getY()+ getHeight()+50);
				leftPanel.setPosition(owner.getX()+80, owner.getY()+getHeight()+50);

			    break;
	
			}  
			// Applied after the switch so every side gets it; card actors later go into cardGroup,
			// which sits at the back, so they never cover leftPanel.
			leftPanel.setTouchable(Touchable.disabled);
			leftPanel.toFront();
		}
	  
		@Override
		public void updateSelection(Collection<Card> cards) {
			// The stack is reset before fresh backs are dealt, and leftPanel is hidden while the
			// deal shows.
			cardBackStack.reset();
			leftPanel.setVisible(false);
			dealCardBacks(cards); ;
		}	
		 
		protected void dealCardBacks(Collection<Card> cards) {
			cardBackStack.setVisible(true);
			int counter=0;
			// Always deals exactly 13 backs, each a NoHitRegion made from cardBack, regardless of
			// the collection; the badge is then set to 0.
			while(counter<13) {
				cardBackStack.dealCard(new NoHitRegion(cardBack));
				counter++;
			}
			cardBackStack.setBadge(0);
		}
		
		@Override
		public void updateHand(Collection<Card> cards) {
			// The reference is stored before the empty check, so an empty collection still
			// replaces the stored one while the existing rows and cardGroup stay as they were.
			this.cards=cards;
			cardBackStack.setVisible(false);
		 	List<Card> c= new ArrayList(cards); 
		  	Collections.sort(c,cardOrder); 
		  	if(!cards.isEmpty()) {
		  	  // Without this clear each call would append a second set of actors to the rows, and
		  	  // the reveal callbacks would act on stale ones.
		  	  firstRow.clear();
		  	  secondRow.clear();
		  	  thirdRow.clear();
			  // Every layout places cards in the collection's own iteration order.
			  switch (position) {
			  case TOP:
				  layoutTop(cards,28);
				  break;
			  case LEFT:
				  layoutLeft(cards,28);
				  break;
			  case RIGHT:
				  layoutRight(cards,28);	
				  break;
			  case BOTTOM:
				layoutBottom(cards,28); 
				  break;
			  }
		  	} 
		}

		private void layoutBottom(Collection<Card> cards, int padding) {
			float x = owner.getX() + 50;
			float y = owner.getY();
			int row=0;
			int column=0;
			int group = 0;
			leftPanel.setVisible(false);
			cardGroup.clear();

			// the first two rows take five cards each, the rest go to the third row
			for(Card card: cards) {
				// chooser must return CardActor2 instances, because each actor is cast to
				// CardActor2 for setOverlay; any other type throws ClassCastException.
				CardActor com= chooser.createCardActor(card);
				// With 13 cards, cards 1 to 5 stay in group 0 at row 0; the sixth finds column 5 >
				// 4, moves to group 1 at row 35 and restarts; the eleventh moves group 1 to 2, and
				// the check below at once bumps it to 3 at row 70. Group 3 never advances, so
				// every card past the tenth lands in thirdRow.
				if (column > 4 && (group==0 || group==1)) {
					group++;
					row=35;
					column = 0;
				}
				if(group ==2) {
					group++;
					row=70;
					column = 0;
				}
				if(group ==0) {
					firstRow.add(com);
				}
				else if(group==1) {
					secondRow.add(com);

				}
				else if(group==3) {
					thirdRow.add(com);
				}
				column = column+1;
				// Column is incremented before positioning, so the first card of each row sits 35
				// units right of x; with five cards a row spans x+35 to x+175.
				com.setPosition(35*column+x, row+y);
				// Cards are drawn at 60% size and covered with the card-back overlay, so faces
				// stay hidden until a reveal callback sets the overlay to null.
				com.setScale(.6f);
				((CardActor2)com).setOverlay(cardBack);
				cardGroup.addActor(com);	
			}
			// Raising the third row, then the second, then the first leaves firstRow on top of the
			// other rows within cardGroup.
			for(Actor actor:thirdRow) {
				actor.toFront();	
			}
			for(Actor actor:secondRow) {
				actor.toFront();	
			}
			for(Actor actor:firstRow) {
				actor.toFront();
			}		
		} 

		/**
		 * Same grouping and stacking as layoutBottom; only the origin differs, 50 right of owner
		 * and 23 below it.
		 */
		private void layoutTop(Collection<Card> cards, int padding) { 
			float x = owner.getX() + 50;
			float y = owner.getY()-23;
			int column = 0;
			int row=0;
			int group = 0;
			leftPanel.setVisible(false);
			cardGroup.clear();
			for (Card card : cards) {
				CardActor com = chooser.createCardActor(card);
				if (column > 4 && (group==0 || group==1)) {
					group++;
					row=35;
					column = 0;
				}
				if(group ==2) {
					group++;
					row=70;
					column = 0;
				}
				if(group ==0) {
					firstRow.add(com);
				}
				else if(group==1) {
					secondRow.add(com);
				}
				else if(group==3) {
					thirdRow.add(com);
				}
				column = column+1;
				com.setPosition(35*column+x, row+y);
				((CardActor2)com).setOverlay(cardBack);
				com.setScale(.6f);
				cardGroup.addActor(com);
			}
			for(Actor actor:thirdRow) {
				actor.toFront();	
			}
			for(Actor actor:secondRow) {
				actor.toFront();	
			}
			for(Actor actor:firstRow) {
				actor.toFront();
			}		
		}
		
		/**
		 * Same grouping as layoutBottom, with the origin 147 units left of owner and 141 below it.
		 */
		private void layoutRight(Collection<Card> cards, int padding) {
			float x = owner.getX() - 147;
			float y = owner.getY() -141;
			int row =0;
			int column = 0;
			int group =0;
			leftPanel.setVisible(false);;
			cardGroup.clear();
		    for (Card card : cards) {
		    	CardActor com = chooser.createCardActor(card); 
				if (column > 4 && (group==0 || group==1)) {
					group++;
					row=35;
					column = 0;
				}
				if(group ==2) {
					group++;
					row=70;
					column = 0;
				}
				if(group ==0) {
					firstRow.add(com);
				}
				else if(group==1) {
					secondRow.add(com);
				}
				else if(group==3) {
					thirdRow.add(com);
				}
				column = column+1;
				com.setPosition(35*column+x, row+y);
				((CardActor2)com).setOverlay(cardBack);
				com.setScale(.6f);
				cardGroup.addActor(com);
			}
			for(Actor actor:thirdRow) {
				actor.toFront();	
			}
			for(Actor actor:secondRow) {
				actor.toFront();	
			}
			for(Actor actor:firstRow) {
				actor.toFront();
			}		
		}
		
		/**
		 * Same grouping as layoutBottom, with the origin 40 units left of owner and 3 above its
		 * top edge.
		 */
		private void layoutLeft(Collection<Card> cards, int padding) {
			float x = owner.getX() -40;
			float y = owner.getY()+owner.getHeight()+3;
			int column = 0;
			int row=0;
			int group = 0;
			leftPanel.setVisible(false);;
			cardGroup.clear();
			for (Card card : cards) {
				CardActor com = chooser.createCardActor(card);
				if (column > 4 && (group==0 || group==1)) {
					group++;
					row=35;
					column = 0;
				}
				if(group ==2) {
					group++;
					row=70;
					column = 0;
				}
				if(group ==0) {
					firstRow.add(com);
				}
				else if(group==1) {
					secondRow.add(com);

				}
				else if(group==3) {
					thirdRow.add(com);
				}
				column = column+1;
				com.setPosition(35*column+x, row+y);
				((CardActor2)com).setOverlay(cardBack);
				com.setScale(.6f);
				cardGroup.addActor(com);
			}
			for(Actor actor:thirdRow) {
				actor.toFront();	
			}
			for(Actor actor:secondRow) {
				actor.toFront();	
			}
			for(Actor actor:firstRow) {
				actor.toFront();
			}
		}

		@Override
		public void hideOverlays() {
			super.hideOverlays();
			// The rows are cleared here as well. The card
			// collection itself is also cleared, and because updateHand keeps the caller's
			// reference, that caller's collection is emptied too.
			firstRow.clear();	 
			secondRow.clear();
			thirdRow.clear();
			if(cards!=null) {
				cards.clear();	
			}
			cardGroup.clear();  
			cardBackStack.setVisible(false);
			// Re-running the base layout returns the side's widgets to their starting spots,
			// overlayPanel included for RIGHT, after reveal callbacks moved them. Since the stored
			// collection is now empty, onCancel, onStart and onRoundEnd skip their rebuild until
			// updateHand gets new cards.
			layoutPanel();
			leftPanel.setVisible(false);
			resultBadge.setVisible(false);
			secondPanel.setVisible(false);  
			firstPanel.setVisible(false);
		}
		@Override
		public void onClick() {

		}

		@Override
		public void onUpdate() {
			// Marks this seat as selected and shows leftPanel above its siblings; setActive undoes
			// all of it.
			owner.setSelected(true);    
			leftPanel.setVisible(true);
			leftPanel.toFront();
			active=true;
		} 

		@Override
		public void onCancel() {
			System.out.println("card"+cards);
			// With null or empty cards nothing changes, and overlayPanel keeps its current state.
			if(cards!=null && cards.size()>0) {
				// updateHand makes new actors, clears cardGroup and refills the rows; the loops
				// then strip every overlay so all cards show face up.
				updateHand(cards);
				for(Actor actor:thirdRow) {
					actor.toFront();	
					((CardActor2)actor).setOverlay(null);

				}
				for(Actor actor:secondRow) {
					actor.toFront();	
					((CardActor2)actor).setOverlay(null);
				}
				for(Actor actor:firstRow) {
					actor.toFront();
					((CardActor2)actor).setOverlay(null);
				}	  
				overlayPanel.setVisible(false);
			}
		}

		@Override
		public void onConfirm() { 

		}

		@Override
		public void setActive(boolean active) {
			// Undoes onUpdate for either argument: owner is deselected, leftPanel hidden and
			// active set to false.
			owner.setSelected(false);
			leftPanel.setVisible(false);
			this.active= false;
		}

		@Override
		public void getHint() {
			// Sets the stack badge to 1; refresh puts it back to 0, the value dealCardBacks
			// leaves.
			cardBackStack.setBadge(1);
		}

		@Override
		public void refresh() {
			cardBackStack.setBadge(0);
		}

		@Override
		public void onDeal() {
			secondPanel.setVisible(true);
			// Labels the whole hand, then lifts overlays from all three rows without rebuilding,
			// so the actors from the last updateHand stay in place.
			showResultBadge(cards);
			for(Actor actor:thirdRow) {
				((CardActor2)actor).setOverlay(null);
			}
			for(Actor actor:firstRow) {
				((CardActor2)actor).setOverlay(null);
			}
			for(Actor actor:secondRow) {
				((CardActor2)actor).setOverlay(null);
			}
		 	
		}

		private void showResultBadge(Collection<Card> cards) {
			// The cast requires the stored cards to be a List; any other Collection throws
			// ClassCastException. A null classification leaves overlayPanel as it was.
			HandType classify = HandClassifier.classify((List<Card>) cards);
			if(classify!=null) {
			 	overlayPanel.showSpecial(classify);
			 	if(position ==Side.TOP) {
					// These per-side offsets are the same ones onStart and onRoundEnd use for
					// their labels.
					overlayPanel.setPosition(owner.getX() + 105,owner.getY()-25);
				}
				else if (position ==Side.LEFT) {
					overlayPanel.setPosition(owner.getX()+40,owner.getY()+owner.getHeight()+6);
				}
				else if(position ==Side.RIGHT) {
					overlayPanel.setPosition(owner.getX()-80,owner.getY()-15);
				}
				else if(position == Side.BOTTOM) {
					overlayPanel.setPosition(owner.getX() + 80, owner.getY() - owner.getHeight()+195);
				}
			    overlayPanel.setVisible(true);
			}
		}
		 
		@Override
		public void onStart() {
			// onCancel runs first, so the rows are rebuilt and shown face up before showBinhLung
			// fills the label.
			onCancel();
			overlayPanel.showBinhLung(); 
			if(position ==Side.TOP) {
				overlayPanel.setPosition(owner.getX() + 105,owner.getY()-25);
			}
			else if (position ==Side.LEFT) {
				overlayPanel.setPosition(owner.getX()+40,owner.getY()+owner.getHeight()+6);
			}
			else if(position ==Side.RIGHT) {
				overlayPanel.setPosition(owner.getX()-80,owner.getY()-15);
			}
			else if(position == Side.BOTTOM) { 
				overlayPanel.setPosition(owner.getX() + 80, owner.getY() - owner.getHeight()+195);
			}
		    overlayPanel.setVisible(true); 
			for(Actor actor:thirdRow) {
				((CardActor2)actor).setOverlay(null);	
			}
			for(Actor actor:firstRow) {
				((CardActor2)actor).setOverlay(null);
			} 
			for(Actor actor:secondRow) {
				((CardActor2)actor).setOverlay(null);
			}    
		} 
		
		@Override
		public void onFinish() {
			List<Card> c= new ArrayList<>();
			// Reveals and collects only firstRow, which the layouts fill with the first five cards
			// in iteration order; the other rows keep whatever overlay they had.
			for(Actor actor:firstRow) {
				actor.toFront();	
				((CardActor2)actor).setOverlay(null);
				c.add(((CardActor2)actor).getCard());
			}
			// The evaluated type of those first-row cards is what the label shows.
			HandEvaluation evaluate = handEvaluator.evaluate(c);
			overlayPanel.showHandType(evaluate.getType()); 
		 	if(position ==Side.TOP) {
				overlayPanel.setPosition(owner.getX() + 135,owner.getY()-20);
			}
			else if (position ==Side.LEFT) {
				overlayPanel.setPosition(owner.getX()+40,owner.getY()+owner.getHeight()+6);
			}
			else if(position ==Side.RIGHT) {
				overlayPanel.setPosition(owner.getX()-85,owner.getY()-135);
			}
			else if(position == Side.BOTTOM) {
				overlayPanel.setPosition(owner.getX() + 85, owner.getY() - owner.getHeight()+115);
			}
		    overlayPanel.setVisible(true);
		    overlayPanel.toFront();
		}

		@Override
		public void onTurnEnd() {
			List<Card> c= new ArrayList<>();
			// Reveals secondRow and collects its cards for evaluation, raising each actor above
			// its neighbours.
			for(Actor actor:secondRow) {
				actor.toFront();
				c.add(((CardActor2)actor).getCard());
				((CardActor2)actor).setOverlay(null);

			 }
			// firstRow is covered with the hoverCard texture from TextureManager, so only the row
			// being rated shows plainly.
			for(Actor actor:firstRow) {
				((CardActor2)actor).setOverlay(TextureManager.getOrCreate().hoverCard);
			}
			HandEvaluation evaluate = handEvaluator.evaluate(c);
			// Full house, straight flush and four of a kind go through showChiBonus; every other
			// type uses showHandType. Per-side offsets are set higher than onFinish's, for example
			// 34 units on TOP, so the label sits by the second row.
			if(evaluate.getType()==HandRank.FULL_HOUSE || evaluate.getType()==HandRank.STRAIGHT_FLUSH 
					|| evaluate.getType()==HandRank.FOUR_OF_A_KIND) {
				overlayPanel.showChiBonus(evaluate.getType());
			}
			else { 		
				overlayPanel.showHandType(evaluate.getType());
			}
		 	if(position ==Side.TOP) {
				overlayPanel.setPosition(owner.getX() + 135,owner.getY()+14);
			}
			else if (position ==Side.LEFT) {
				overlayPanel.setPosition(owner.getX()+40,owner.getY()+owner.getHeight()+40);
			}
			else if(position ==Side.RIGHT) {
				overlayPanel.setPosition(owner.getX()-85,owner.getY()-95);
			}
			else if(position == Side.BOTTOM) {
				overlayPanel.setPosition(owner.getX() + 85, owner.getY() - owner.getHeight()+155);
			}  
		    overlayPanel.setVisible(true); 
		    overlayPanel.toFront();
		}

		@Override
		public void onRoundStart() {
			List<Card> c= new ArrayList<>();
			// Reveals thirdRow, which holds cards 11 onward, three of a 13-card hand, and collects
			// them for evaluation.
			for(Actor actor:thirdRow) {
				actor.toFront();
				c.add(((CardActor2)actor).getCard());
				((CardActor2)actor).setOverlay(null);
			}
			// Both earlier rows are covered with hoverCard, leaving only the third row uncovered.
			for(Actor actor:firstRow) {
				((CardActor2)actor).setOverlay(TextureManager.getOrCreate().hoverCard);
			}
			for(Actor actor:secondRow) {
				((CardActor2)actor).setOverlay(TextureManager.getOrCreate().hoverCard);
			}
			HandEvaluation evaluate = handEvaluator.evaluate(c);
			// Unlike onTurnEnd there is no bonus branch; the type always goes to showHandType.
			overlayPanel.showHandType(evaluate.getType()); 
		 	if(position ==Side.TOP) {
				overlayPanel.setPosition(owner.getX() + 96,owner.getY()+50);
			}
			else if (position ==Side.LEFT) {
				overlayPanel.setPosition(owner.getX()+15,owner.getY()+owner.getHeight()+76);
			}
			else if(position ==Side.RIGHT) {
				overlayPanel.setPosition(owner.getX()-105,owner.getY()-67);
			}
			else if(position == Side.BOTTOM) {
				overlayPanel.setPosition(owner.getX() + 105, owner.getY() - owner.getHeight()+195);
			} 
		    overlayPanel.setVisible(true);
		    overlayPanel.toFront();
		}

		@Override
		public void onReset() {
			
		}

		@Override
		public void onRoundEnd() {
			// Like onStart, the hand is rebuilt face up first, then the label is filled by
			// showSapCa3Chi and placed at the same per-side spot.
			onCancel();
			overlayPanel.showSapCa3Chi();
			if(position ==Side.TOP) {
				overlayPanel.setPosition(owner.getX() + 105,owner.getY()-25);
			}
			else if (position ==Side.LEFT) {
				overlayPanel.setPosition(owner.getX()+40,owner.getY()+owner.getHeight()+6);
			}
			else if(position ==Side.RIGHT) {
				overlayPanel.setPosition(owner.getX()-80,owner.getY()-15);
			}
			else if(position == Side.BOTTOM) {
				overlayPanel.setPosition(owner.getX() + 80, owner.getY() - owner.getHeight()+195);
			}
		    overlayPanel.setVisible(true);
		}
	 		
	}
