/*
 * Gathers the per-game config objects and a few table-wide numbers into one bean that implements
 * GameConfigSource. Callers fill it through the setters and read each part back through the
 * getters. Every nested config reference is null until its setter runs, so those getters can
 * return null. toString puts a "GameConfig:" prefix in front and joins the parts with "|". Each
 * nested object is printed through its own toString.
 */
package game.config;

import game.config.GameConfigSource;

public class GameConfig implements GameConfigSource {


    private PhomConfig phomConfig;

    private SamConfig samConfig;

    private TlmnConfig tlmnConfig;

    private BacayConfig bacayConfig;

    private LiengConfig liengConfig;

    private ThresholdConfig thresholdConfig;

    private OeConfig oeConfig;

    private MauBinhConfig mauBinhConfig;

    /**
     * Primitive, so it reads 0 until a value is set.
     */
    private int startGameCountdownSeconds;
    /**
     * Boxed, so it stays null until set, and the getter passes that null on to callers, where
     * unboxing it would throw.
     */
    private Integer transferFeePercent;

    private Integer transferFeeLimit;


    public Integer getTransferFeePercent() {
        return transferFeePercent;
    }

    public void setTransferFeePercent(Integer transferFeePercent) {
        this.transferFeePercent = transferFeePercent;
    }

    public void setTransferFeeLimit(Integer transferFeeLimit) {
        this.transferFeeLimit = transferFeeLimit;
    }

    public PhomConfig getPhomConfig() {
        return phomConfig;
    }



    public MauBinhConfig getMauBinhConfig() {
        return mauBinhConfig;
    }

    public void setMauBinhConfig(MauBinhConfig mauBinhConfig) {
        this.mauBinhConfig = mauBinhConfig;
    }

    public void setPhomConfig(PhomConfig phomConfig) {
        this.phomConfig = phomConfig;
    }

    public SamConfig getSamConfig() {
        return samConfig;
    }

    public void setSamConfig(SamConfig samConfig) {
        this.samConfig = samConfig;
    }

    public TlmnConfig getTlmnConfig() {
        return tlmnConfig;
    }

    public void setTlmnConfig(TlmnConfig tlmnConfig) {
        this.tlmnConfig = tlmnConfig;
    }

    public BacayConfig getBacayConfig() {
        return bacayConfig;
    }

    public void setBacayConfig(BacayConfig bacayConfig) {
        this.bacayConfig = bacayConfig;
    }

    public LiengConfig getLiengConfig() {
        return liengConfig;
    }

    public void setLiengConfig(LiengConfig liengConfig) {
        this.liengConfig = liengConfig;
    }


    public void setThresholdConfig(ThresholdConfig thresholdConfig) {
        this.thresholdConfig = thresholdConfig;
    }

    public OeConfig getOeConfig() {
        return oeConfig;
    }

    public void setOeConfig(OeConfig oeConfig) {
        this.oeConfig = oeConfig;
    }

    public int getStartGameCountdownSeconds() {
        return startGameCountdownSeconds;
    }

    /**
     * Takes an Integer but stores it into an int field, so passing null throws
     * NullPointerException during unboxing, while 30 is stored as 30.
     */
    public void setStartGameCountdownSeconds(Integer startGameCountdownSeconds) {
        this.startGameCountdownSeconds = startGameCountdownSeconds;
    }

    @Override
    public String toString() {

        String startGameCountdownPart = "startGameCountdownSeconds=" + startGameCountdownSeconds;
        String transferFeePart = "transferFeePercent=" + transferFeePercent;

        // TLMN game config
        String tlmnPart = "tlmnConfig=" + tlmnConfig;

        // phom game config
        String phomPart = "phomConfig=" + phomConfig;

        // sam game config
        String samPart = "samConfig=" + samConfig;

        // lieng game config
        String liengPart = "liengConfig=" + liengConfig;

        // bacay game config
        String bacayPart = "bacayConfig=" + bacayConfig;

        // mauBinh game config
        String mauBinhPart = "mauBinhConfig=" + mauBinhConfig;

        String oePart = "oeConfig=" + oeConfig;

        String myClassString = "GameConfig:";
        String separator = "|";

        // For a fresh instance the result begins
        // "GameConfig:startGameCountdownSeconds=0|transferFeePercent=null|tlmnConfig=null|phomConfig=null|…".
        // String concatenation prints a null nested config as "null" rather than throwing.
        return myClassString + startGameCountdownPart + separator + transferFeePart  + separator  + tlmnPart + separator + phomPart
                + separator + samPart + separator + liengPart + separator + bacayPart + separator + mauBinhPart + separator + oePart;
    }


}
