package game.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.app.GameDriver;
import server.Accounts;

/**
 * The register form's checks, typed and clicked as a player does: the user name, a password of
 * six characters or more, a phone number of 10 to 11 digits; nothing reaches the server until
 * they pass, and then the new account is logged in on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFormTest {

    @AfterClass
    public static void stop() {
        GameDriver.stopShared();
    }

    @Test
    public void eachCheckStopsTheFormUntilTheDataPassesThenTheAccountIsMade() throws Exception {
        // There is no @Before; the one test gets the shared driver itself.
        GameDriver game = GameDriver.shared(RegisterFormTest.class);
        game.click(game.withListener("game.login2.ShowSecondPanelClickListener"));
        submitShows(game, "Vui lòng nhập tên tài khoản");
        game.type("Tên tài khoản", "minh01");
        submitShows(game, "Vui lòng nhập mật khẩu");
        // Five characters are refused; "123456", six, gets past this check.
        game.type("Mật khẩu", "12345");
        submitShows(game, "Mật khẩu phải lớn hơn 6 kí tự");
        game.type("Mật khẩu", "123456");
        submitShows(game, "Vui lòng nhập số điện thoại");
        // Nine digits fail the length check; next, ten characters with letters pass the length but
        // fail the format.
        game.type("Số điện thoại", "091234567");
        submitShows(game, "Số điện thoại phải đủ 10 đến 11 chữ số");
        game.type("Số điện thoại", "09123456ab");
        submitShows(game, "Số điện thoại không đúng định dạng");
        assertEquals("nothing was sent", 0, game.server.sessions().size());

        game.type("Số điện thoại", "0912345678");
        game.click(game.withListener("game.login2.RegisterSubmitListener"));
        // No separate login follows: submitting the form alone leads to the home screen.
        game.home();
        Accounts.Account account = game.server.accounts().find("minh01");
        assertNotNull(account);
        assertEquals("0912345678", account.phone);
        // The new account becomes the session's account.
        assertEquals(account, game.session().account);
    }

    private static void submitShows(GameDriver game, String message) {
        game.forgetTexts();
        game.click(game.withListener("game.login2.RegisterSubmitListener"));
        game.waitForText(message);
    }
}
