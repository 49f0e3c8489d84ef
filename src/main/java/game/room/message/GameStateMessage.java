/*
 * Carries the state of one game round: the players' arrangements, pot lists named maubinh,
 * binhlung and chiAt, card groups for each chi and for sapHo, and a single sapLang entry. It is a
 * plain holder with getters and setters and no checks, so each field stays null until it is set.
 * toString joins every field, in declaration order, into one bracketed line separated by '|' for
 * logging.
 */
package game.room.message;

import game.room.model.CardGroup;
import game.room.model.PlayerPosition;
import game.room.model.PotInfo;

import java.util.List;

/** Thông tin trạng thái ván chơi. */

public class GameStateMessage extends BaseMessage {

    private List<PlayerPosition> players;
    /**
     * maubinh and binhlung are lists of PotInfo; sapLang below is a single PotInfo, not a list.
     */
    private List<PotInfo> maubinh, binhlung;
    /**
     * Four lists of CardGroup: one for each chi, plus sapHo.
     */
    private List<CardGroup> chi1, chi2, chi3, sapHo;
    private PotInfo sapLang;
    private List<PotInfo> chiAt;

    public List<PlayerPosition> getPlayers() {
        return players;
    }
    public void setPlayers(List<PlayerPosition> players) {
        this.players = players;
    }
    public List<PotInfo> getMaubinh() {
        return maubinh;
    }
    public void setMaubinh(List<PotInfo> maubinh) {
        this.maubinh = maubinh;
    }
    public List<PotInfo> getBinhlung() {
        return binhlung;
    }
    public void setBinhlung(List<PotInfo> binhlung) {
        this.binhlung = binhlung;
    }
    public List<CardGroup> getChi1() {
        return chi1;
    }
    public void setChi1(List<CardGroup> chi1) {
        this.chi1 = chi1;
    }
    public List<CardGroup> getChi2() {
        return chi2;
    }
    public void setChi2(List<CardGroup> chi2) {
        this.chi2 = chi2;
    }
    public List<CardGroup> getChi3() {
        return chi3;
    }
    public void setChi3(List<CardGroup> chi3) {
        this.chi3 = chi3;
    }
    public List<CardGroup> getSapHo() {
        return sapHo;
    }
    public void setSapHo(List<CardGroup> sapHo) {
        this.sapHo = sapHo;
    }
    public PotInfo getSapLang() {
        return sapLang;
    }
    public void setSapLang(PotInfo sapLang) {
        this.sapLang = sapLang;
    }
    public List<PotInfo> getChiAt() {
        return chiAt;
    }
    public void setChiAt(List<PotInfo> chiAt) {
        this.chiAt = chiAt;
    }

    /**
     * Each field is printed through string concatenation, so a null field shows as "null"; sapHo
     * has no space after its colon.
     */
    @Override
    public String toString() {
        return "[players: " + players +
                "| maubinh: " + maubinh +
                "| binhlung: " + binhlung +
                "| chi1: " + chi1 +
                "| chi2: " + chi2 +
                "| chi3: " + chi3 +
                "| sapHo:" + sapHo +
                "| sapLang: " + sapLang +
                "| chiAt: " + chiAt +
                "]";
    }
}
