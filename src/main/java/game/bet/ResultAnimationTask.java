/*
 * Runnable that applies one DiceResult to the SicBo panel. It resets the dice table, shows the
 * dice faces and their total, marks the winning side, and fills the result panel with winnings,
 * refunds and the new balance. Every step writes directly to scene2d actors held by the panel it
 * was given.
 */
package game.bet;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.app.EngineHolder;
import game.app.common.MoneyFormatter;
import game.assets.TextureManager;
import game.net.message.DiceResult;

class ResultAnimationTask implements Runnable {
    final SicBoPanel screen;
    final DiceResult result;

    ResultAnimationTask(SicBoPanel screen, DiceResult result) {
        this.screen = screen;
        this.result = result;
    }

    @Override
    public void run() {
        screen.diceShadow.setVisible(false);
        // Stops any running dice-table animation and undoes its rotation before placing it again.
        screen.diceTable.clearActions();
        screen.diceTable.setRotation(0);
        // Centres the dice horizontally, shifted 3 pixels left, and places them vertically at half
        // of the main window's top edge minus the dice height, plus 97; with a 1280-wide stage and
        // a 100-wide dice image, x is 587.
        screen.diceTable.setPosition((screen.getStage().getWidth() - screen.diceImage.getWidth()) / 2 - 3, (screen.mainWindow.getY() + screen.mainWindow.getHeight() - screen.diceImage.getHeight()) / 2 + 97);
        screen.diceImage.setVisible(false);

        if (result.getDice() != null) {
            screen.diceImage.setVisible(false);
            int[] dices = SicBoPanel.splitDice(result.getDice());

            // Sum of the split faces: 3, 4 and 5 give 12, which is above 10 and takes the Tài
            // branch.
            int total = 0;
            for (int dice : dices) {
                total += dice;
            }
            screen.totalPointsLabel.setText(String.valueOf(total));
            screen.pointsBadge.setVisible(true);
            screen.pointsBadge.toFront();
            // A total of 10 or less is Xỉu, recorded as "1" in resultCode; anything higher is Tài,
            // recorded as "0".
            if (total <= 10) {
                screen.resultIconRow.add(new Image(TextureManager.getOrCreate().xiuIcon)).size(17, 18).padLeft(-20).padTop(0);
                if (screen.resultCode != null) {
                    screen.resultCode = screen.resultCode + "1";
                }
                // The winning side's indicator blinks indefinitely, fading out for 0.2 seconds and
                // back in for 0.2 seconds, a 0.4-second cycle; nothing here stops it.
                screen.rightIndicator.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(.2f), Actions.fadeIn(.2f))));
            } else {
                screen.resultCode = screen.resultCode + "0";
                screen.resultIconRow.add(new Image(TextureManager.getOrCreate().taiIcon)).size(17, 18).padLeft(-20).padTop(0);
                screen.leftIndicator.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(.2f), Actions.fadeIn(.2f))));
            }
            for (int i = 0; i < dices.length; i++) {
                // Each die gets a small random tilt between -10 and 10 degrees from the panel's
                // random source.
                int rotation = screen.randomInt(-10, 10, screen.random);
                // Face value n selects playerIcons index n-1, so faces start at 1, and diceImages
                // must hold one image per die.
                screen.diceImages.get(i).setDrawable(new TextureRegionDrawable(TextureManager.getOrCreate().playerIcons.get(dices[i] - 1)));
                screen.diceImages.get(i).setRotation((float) rotation);
            }
        }
        // Refunds for both sides are summed into one figure; here only a Xỉu refund makes the
        // result panel visible, and the final check covers the rest.
        long totalReturn = 0;
        if (result.getReturnTai() != null) {
            totalReturn += result.getReturnTai();
        }
        if (result.getReturnXiu() != null) {
            screen.resultPanel.setVisible(true);
            totalReturn += result.getReturnXiu();
        }
        // Each win adds a chip bubble and counts toward one combined total.
        long totalWin = 0;
        if (result.getWinTai() != null) {
            screen.resultPanel.setVisible(true);
            screen.chipPile.addBubble(result.getWinTai(), false);
            totalWin += result.getWinTai();
        }
        if (result.getWinXiu() != null) {
            screen.resultPanel.setVisible(true);
            screen.chipPile.addBubble(result.getWinXiu(), false);
            totalWin += result.getWinXiu();
        }
        String resultText = "";
        // The text gets a "Thắng" line only for a positive win total and a "Hoàn" line only for a
        // positive refund; a 195 win and a 100 refund give two lines, each formatted by
        // MoneyFormatter.
        if (totalWin > 0) {
            resultText = resultText + "Thắng: " + EngineHolder.getEngine().get(MoneyFormatter.class).format(totalWin) + "\n";

        }
        if (totalReturn > 0) {
            resultText = resultText + "Hoàn: " + EngineHolder.getEngine().get(MoneyFormatter.class).format(totalReturn);
        }
        screen.resultTitleLabel.setText(resultText);
        // Resized to its preferred size after the text changes so the panel fits the new lines.
        screen.resultPanel.setSize(screen.resultPanel.getPrefWidth(), screen.resultPanel.getPrefHeight());
        if (result.getBalance() != null) {
            // The balance goes to potLabel and also reveals resultBox.
            screen.potLabel.setText("" + EngineHolder.getEngine().get(MoneyFormatter.class).format(result.getBalance()));
            screen.resultBox.setVisible(true);
        }
        // Shows the panel whenever any text was written, covering cases above that did not set
        // visibility, such as a refund only on Tài.
        if (!screen.resultTitleLabel.getText().toString().equalsIgnoreCase("")) {
            screen.resultPanel.setVisible(true);
        }
    }
}
