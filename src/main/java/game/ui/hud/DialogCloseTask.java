/*
 * Runnable that calls hide on the given RankingPanel when it runs.
 */
package game.ui.hud;

class DialogCloseTask implements Runnable {
    final RankingPanel yesLabel;

    DialogCloseTask(RankingPanel rankingPanel) {
        yesLabel = rankingPanel;
    }

    @Override
    public void run() {
        yesLabel.hide();
    }
}
