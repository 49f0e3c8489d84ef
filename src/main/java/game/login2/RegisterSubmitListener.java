/*
 * Handles the register button. A username equal to one of the /sw/ commands is handled first and
 * returns without registering. Otherwise the fields are checked in a fixed order (username,
 * password presence, password length, phone presence, phone length, phone digits); the first
 * failure shows a toast and stops, and register is called only when all pass.
 */
package game.login2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.app.EngineHolder;
import game.net.config.ServerConfig;
import game.app.core.platform.PlatformService;
import game.ui.dialog.LoadingSpinner;
import game.ui.dialog.ToastDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RegisterSubmitListener extends ClickListener {
    final RegisterDialog dialog;
    final RegisterCallback callback;

    RegisterSubmitListener(RegisterDialog dialog, RegisterCallback callback) {
    	this.dialog = dialog;
    	this.callback = callback;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Hidden commands typed into the username field switch or show the server configuration.
		if(dialog.usernameField.getText()!=null && !dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")) {
			// Commands match ignoring case; /sw/test, /sw/server and /sw/local each select a
			// server, show the spinner, reconnect and close the dialog, while /sw/config only
			// displays name@address.
			if (dialog.usernameField.getText().equalsIgnoreCase("/sw/test")) {
				ServerConfig.selectSecondaryServer();
				EngineHolder.getEngine().get(LoadingSpinner.class).show(5);
				EngineHolder.getEngine().get(PlatformService.class).reconnect();
				EngineHolder.getEngine().get(ToastDialog.class).show("Chuyển server test done!");
				dialog.remove();
				return;
			} else if (dialog.usernameField.getText().equalsIgnoreCase("/sw/config")) {
				EngineHolder.getEngine().get(ToastDialog.class).show(EngineHolder.getEngine().get(PlatformService.class).getConfig().getServerName()
						+ "@" + EngineHolder.getEngine().get(PlatformService.class).getConfig().getServerAddress());
				return;
			} else if (dialog.usernameField.getText().equalsIgnoreCase("/sw/server")) {
				ServerConfig.selectPrimaryServer();
				EngineHolder.getEngine().get(LoadingSpinner.class).show(5);
				EngineHolder.getEngine().get(PlatformService.class).reconnect();
				EngineHolder.getEngine().get(ToastDialog.class).show("Chuyển server production done!");
				dialog.remove();
				return;
			}  else if (dialog.usernameField.getText().equalsIgnoreCase("/sw/local")) {
				ServerConfig.selectDefaultServer();
				EngineHolder.getEngine().get(LoadingSpinner.class).show(5);
				EngineHolder.getEngine().get(PlatformService.class).reconnect();
				EngineHolder.getEngine().get(ToastDialog.class).show("Chuyển server local done!");
				dialog.remove();
				return;
			}
		}
		// A field still showing its hint counts as empty; the hint comparison ignores case.
		if(dialog.usernameField.getText().equalsIgnoreCase("")|| dialog.usernameField.getText().equalsIgnoreCase("Tên tài khoản")){
			EngineHolder.getEngine().get(ToastDialog.class).showFor("Vui lòng nhập tên tài khoản", 2f);
		}else{
			if(dialog.passwordField.getText().equalsIgnoreCase("")|| dialog.passwordField.getText().equalsIgnoreCase("Mật khẩu")){
				EngineHolder.getEngine().get(ToastDialog.class).showFor("Vui lòng nhập mật khẩu", 2f);
			}else{
				// A password of 6 or more characters passes; length 5 is refused here.
				if(dialog.passwordField.getText().length()<6) {
					EngineHolder.getEngine().get(ToastDialog.class).show("Mật khẩu phải lớn hơn 6 kí tự");
				}else{
					if(dialog.phoneField.getText().equalsIgnoreCase("")|| dialog.phoneField.getText().equalsIgnoreCase("Số điện thoại")){
						EngineHolder.getEngine().get(ToastDialog.class).showFor("Vui lòng nhập số điện thoại", 2f);
					}else{
						// Length is checked before content, so "12345" gets the length message
						// while the 10-character "09123abcde" goes on to the pattern.
						if(dialog.phoneField.getText().length()<10 || dialog.phoneField.getText().length()>11){
							EngineHolder.getEngine().get(ToastDialog.class).show("Số điện thoại phải đủ 10 đến 11 chữ số");
						}else{
							// The pattern repeats the 10–11 bound and also requires digits only,
							// so "09123abcde" fails here.
							Pattern p = Pattern.compile("^[0-9]{10,11}$");
							Matcher m = p.matcher(dialog.phoneField.getText());
							boolean match = m.matches();
							if(!match)
								EngineHolder.getEngine().get(ToastDialog.class).show("Số điện thoại không đúng định dạng");
							else {
								// The texts are passed as typed, with no trimming, and this
								// listener does not close the dialog after registering.
								callback.register(dialog.usernameField.getText(),dialog.passwordField.getText(),dialog.phoneField.getText());
							}
						}
					}
				}
			}
		}
	}
}
