/*
 * Callback interface that receives either a single text or three texts.
 */
package game.net.callback2;

public interface TextListener {

    void onText(String text);

    void onTextDetail(String firstText, String secondText, String thirdText);
}
