/*
 * Change listener that shows its option's Sizeable in the menu's content table, marks the changed
 * button selected and sets the other buttons back to normal.
 */
package game.ui.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class OptionSelectListener extends ChangeListener{
	
	final OptionMenu menu;
	final Sizeable action;
	
	OptionSelectListener(OptionMenu menu, Sizeable action){
		this.menu = menu;
		this.action = action;
	}
	
	@Override
	public void changed(ChangeEvent event, Actor actor) {

		action.addTo(menu.content);
		
		TextButton selected = (TextButton) event.getTarget();
		TextButtonStyle style = new TextButtonStyle();
		style.up = menu.selectedBackground ;
		style.font = menu.font;
		style.fontColor = menu.fontColor;
		selected.setStyle(style);
		
		for (TextButton button:menu.buttons){
			// Compares by label text, so another button with the same text keeps its old style.
			if (!button.getText().toString().equals(selected.getText().toString())){
				TextButtonStyle style2 = new TextButtonStyle();
				style2.up = menu.normalBackground ;
				style2.font = menu.font;
				style2.fontColor = menu.fontColor;
				button.setStyle(style2);
			}
		}
		
		// Only the content table is repacked; the new cell size set below reaches the buttons at
		// the menu's next pack.
		menu.content.pack();
		
		float width = menu.maxButtonWidth, height = menu.totalHeight ;
		menu.setWidth(width);
		menu.setHeight(height);
	}
}
