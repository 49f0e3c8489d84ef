/*
 * Click handler for a seat button on the Sam table. If the seat holds an account, it opens the
 * result popup with that account's details. If the seat is empty, it sends a no-op command or
 * shows a toast.
 */
package game.phom.table.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.model.AccountDetails;
import game.match.result.RoomState;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;

class PlayOrWaitListener2 extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        // A no-op is sent only when the room is WAITING and match info exists. Otherwise the
        // toaster shows the fixed mid-game notice. There is no try/catch here, so errors
        // propagate.
        AccountDetails accountdetails = hand.getAccount();
        if(accountdetails != null)
        {
            ResultPopupHost resultpopuphost = table.context.get(ResultPopupHost.class);
            resultpopuphost.show(table.stage);
            resultpopuphost.onUpdate(accountdetails);
        } else
        if(table.roomState == RoomState.WAITING && table.matchInfo != null)
            table.outboundCommands.sendNoop();
        else
            table.toaster.showFor("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng", 2.0F);
    }

    final SamTableScreen table;
    final ActionButton hand;

    PlayOrWaitListener2(SamTableScreen samtablescreen, ActionButton actionbutton)
    {
        super();
        table = samtablescreen;
        hand = actionbutton;
    }
}
