/*
 * Hand categories that HandClassifier returns, in the order it tests them.
 */
package game.table.scoring;

public enum HandType {

    Sap,
    Lieng,
    Anh,
    Diem;
}
