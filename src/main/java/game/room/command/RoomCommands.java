package game.room.command;

import game.app.core.cards.Card;

import java.util.Collection;

/** Lệnh gửi từ client lên server trong phòng. */

public interface RoomCommands {

    /** Yêu cầu bắt đầu ván chơi. */
    void startGame();

    /** Gửi xếp bài xong. */
    void sendDone(Collection<Card> cards);
    /** Gửi huỷ xếp bài. */
    void sendUndone();
    /** Gửi báo Mậu binh. */
    void sendAnnounce(Collection<Card> cards);
    /** Gửi báo sẵn sàng. */
    void sendReady();
    /** Gửi huỷ sẵn sàng. */
    void sendUnready();
    /** Gửi yêu cầu tiếp tục. */
    void sendContinue();

}
