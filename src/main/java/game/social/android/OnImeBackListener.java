package game.social.android;

/**
 * Told when the keyboard's back key closes the native text input.
 */
interface OnImeBackListener {
	/**
	 * Gets the input's text as it was when back was released.
	 */
	void onEditTextBack(BackAwareEditText editText, String text);
}
