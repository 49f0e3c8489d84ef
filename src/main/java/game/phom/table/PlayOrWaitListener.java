/*
 * Click handler for a seat button on the Phom table. If the seat holds an account, it opens the
 * result popup with that account's details. If the seat is empty, it sends a no-op command or
 * shows a notice, depending on the table state.
 */
package game.phom.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.core.model.AccountDetails;
import game.phom.model.state.GameState;
import game.result.ui.ActionButton;
import game.result.ui.ResultPopupHost;

class PlayOrWaitListener extends ClickListener
{

    public void clicked(InputEvent event, float x, float y)
    {
        try
        {
            // A non-null account means the seat is taken. With no account, the no-op is sent only
            // while the game is WAITING and the toast dialog exists. Every other case puts the
            // fixed mid-game notice on the play board.
            AccountDetails accountdetails = hand.getAccount();
            if(accountdetails != null)
            {
                ResultPopupHost resultpopuphost = table.context.get(ResultPopupHost.class);
                resultpopuphost.show(table.stage);
                resultpopuphost.onUpdate(accountdetails);
            } else
            if(table.gameState == GameState.WAITING && table.toastDialog != null)
                table.outboundCommands.sendNoop();
            else
                table.playBoard.setMessage("Bàn đang chơi.Chờ game kết thúc để mời bạn chơi cùng");
        }
        catch(Exception exception)
        {
            // Any exception from the lookups or calls is printed and swallowed, so the click
            // handler never throws.
            exception.printStackTrace();
        }
    }

    final PhomTableScreen table;
    final ActionButton hand;

    PlayOrWaitListener(PhomTableScreen phomtablescreen, ActionButton actionbutton)
    {
        super();
        table = phomtablescreen;
        hand = actionbutton;
    }
}
