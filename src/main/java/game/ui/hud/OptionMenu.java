/*
 * Lays out styled text buttons beside a divider and a content table, and shows the chosen button's
 * Sizeable in the content area. addButton records each button with its Sizeable and pack rebuilds
 * the layout. selectOption or an OptionSelectListener marks one button selected. The width and
 * height setters store the size given to every button cell, and that size only takes effect at the
 * next pack.
 */
package game.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class OptionMenu extends Table{

	Table content;
	/**
	 * Parallel arrays: the button at index i selects the Sizeable at the same index.
	 */
	Array<TextButton> buttons;
	Array<Sizeable> onSelect;
	Color fontColor;
	BitmapFont font;
	Drawable selectedBackground, normalBackground;
	int capacity = 2;
	int alignment;
	int padding ;
	float maxButtonWidth = 0, totalHeight = 0;
	float contentWidth, contentHeight; 
	
	/** Divider image placed between the buttons and the content. */
	private Image divider;
	
	public OptionMenu(int capacity, Drawable selectedBackground, Drawable normalBackground, Image divider, BitmapFont font, Color fontColor){
		this.capacity = capacity;		
		this.divider = divider;
		buttons = new Array<TextButton>(capacity);
		onSelect = new Array<Sizeable>(capacity);
		content  = new Table();
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
		this.font = font;
		this.fontColor = fontColor;
	}
	
	public void addButton(String option, Image selectedIcon, final Sizeable sizeable, boolean attachListener){
		TextButtonStyle style = new TextButtonStyle();
		style.up = normalBackground;
		style.font = font;
		style.fontColor = fontColor;
		TextButton menuButton = new TextButton(option, style );
		menuButton.align(Align.left);
		// Places the icon 15 pixels from the left and centres it vertically: a 50-high button with
		// a 20-high icon puts it at y 15.
		selectedIcon.setPosition(15, (menuButton.getHeight() - selectedIcon.getHeight())/2);
		menuButton.addActor(selectedIcon);
		// Without the listener, the option can only be chosen through selectOption.
		if (attachListener) menuButton.addListener(new OptionSelectListener(this, sizeable));
		buttons.add(menuButton);
		onSelect.add(sizeable);
		
		maxButtonWidth = Math.max(maxButtonWidth, sizeable.getWidth());
		// Uses button 0's height for every option: a 40-high button with Sizeables 100 and 150
		// high gives 190.
		totalHeight = Math.max(totalHeight, sizeable.getHeight() + buttons.get(0).getHeight());
		
	}
	
	/**
	 * pos must be a valid index. The method repacks first, then marks that button selected without
	 * restyling the others, and resets the cell size used by the next pack.
	 */
	public void selectOption(int pos){
		pack();
		TextButton button = buttons.get(pos);
		TextButtonStyle style = new TextButtonStyle();
		style.up = selectedBackground ;
		style.font = font;
		style.fontColor = fontColor;
		button.setStyle(style);
		onSelect.get(pos).addTo(content);
		content.pack();
		
		float width = maxButtonWidth, height = totalHeight ;
		setWidth(width);
		setHeight(height);
	}
	
	@Override
	public void setSize(float width, float height){
		contentWidth = width; 
		contentHeight = height;
	}
	@Override
	public void setWidth(float width){
		contentWidth = width;
	}
	@Override
	public void setHeight(float height){
		contentHeight = height;
	}
	
	public void setAlignment(int align){
		this.alignment = align;
	}
	
	public void setPadding(int padding){
		this.padding = padding;
	}
	
	/**
	 * Rebuilds from scratch. Center puts all buttons in one row, left and right put one per row,
	 * and any other alignment leaves the buttons out. setSize is overridden, so sizes set inside
	 * super.pack land in the cell size, which ends at 600 by 600.
	 */
	@Override
	public void pack() {
		this.clear();
		
		top();
		Table menuButtons = new Table();
		menuButtons.defaults().padLeft(padding).padRight(padding).padTop(padding-1);
		for (TextButton btn:buttons) {
			if(alignment == Align.center) {
				menuButtons.add(btn).size(contentWidth, contentHeight).expand().center();
			} else if(alignment == Align.right) {
				menuButtons.add(btn).size(contentWidth, contentHeight).expand().right();
				menuButtons.row();
			} else if(alignment == Align.left){
				menuButtons.add(btn).size(contentWidth, contentHeight).expand().left();
				menuButtons.row();
			}
		}
		if(alignment == Align.center) {
                        add(menuButtons).center().top();
			row();
		} else if(alignment == Align.right) {
                        add(menuButtons).right().top();
		} else if(alignment == Align.left) {
                        add(menuButtons).left().top();
		}
		
		add(divider).expandY().fillY().width(9);
		add(content).expand().fill().padLeft(-5).padRight(-3);
		menuButtons.toFront();
		
		
		super.pack();
		setWidth(600);
		setHeight(600);
	}
	
}
