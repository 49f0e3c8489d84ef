package game.app.core.session.profile;

public class PlayerProfile {
}
