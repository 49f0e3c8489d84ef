/*
 * Handles a click on one inbox row. It looks up the row's entry in the map shared by all rows,
 * deselects every row, shows the entry's content and link in the panel, then selects the clicked
 * row.
 */
package game.account.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.data.entity.JackpotEntry;

import java.util.Map;
import java.util.Set;

class MessageItemListener extends ClickListener {
    final InboxPanel panel;
    final Map itemMap;
    final MessageRow itemRow;

    MessageItemListener(InboxPanel panel, Map itemMap, MessageRow itemRow) {
        this.panel = panel;
        this.itemMap = itemMap;
        this.itemRow = itemRow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        JackpotEntry entry = (JackpotEntry) this.itemMap.get(this.itemRow);
        for (MessageRow row : (Set<MessageRow>) this.itemMap.keySet()) {
            row.setSelected(false);
        }

        this.panel.bodyLabel.setText(entry.getContent());
        if (entry.getLink() != null) {
            this.panel.linkLabel.setText(entry.getLink());
            // Replacing the listener leaves a single handler on the link label, bound to this
            // entry.
            this.panel.setLinkListener(new LinkListener(this, entry));
            this.panel.linkTable.setVisible(true);
        } else {
            this.panel.linkTable.setVisible(false);
        }

        // Selecting comes last because the loop above also deselected this row.
        this.itemRow.setSelected(true);
    }
}
