// Stand-in for the game server's account answers (no part of this product): mailbox, stats, password, gold transfer, notices.
package server;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import game.app.GameCommand;
import game.app.GameCommand2;
import game.app.core.GameType;
import game.app.proto.AnnouncementCodec;
import game.app.proto.HistoryEntry;
import game.app.proto.ScoreEntry;
import game.app.proto.ScoreListCodec;
import game.app.proto.UserInfoCodec;
import game.app.proto.message.inbox.MessageCodec;
import game.app.proto.message.inbox.MessageEntry;
import game.app.proto.message.ranking.RankingCodec;
import game.app.proto.message.ranking.RankingEntry;
import sfs2x.client.core.Frames;

/**
 * After a login: the account's mailbox ("mm"), its won and lost rounds by game ("p1") and the
 * notices ("p4"). Reading a mail ("mn", id "m") and deleting it ("me") answer its id under "i".
 * A password change ("pp": old "o", new "n") is answered with an empty "pp", or refused with a
 * message ("er"). A gold transfer ("tg": amount "$", receiver "n", reason "m") moves the amount
 * and the fee of the game config, answers the receiver's name under "n" and sends both players
 * their balance ("-1") and the receiver a mail ("mw"); a refusal carries the message under "e".
 * An admin notice ("am") goes to every logged-in player through {@link #notice(String)}.
 */
final class AccountModule implements GameModule {
    /** The transfer fee of the game config that LoginModule sends. */
    static final int FEE_PERCENT = 2;
    static final long FEE_LIMIT = 100000L;
    /** The shortest new password. */
    static final int PASSWORD_LENGTH = 6;
    /** The sessions that logged in, newest last. */
    private final List<Session> online = new CopyOnWriteArrayList<>();

    @Override
    public void install(Map<String, RequestHandler> handlers) {
        handlers.put(GameCommand.Z_MESSAGE_SEEN.getCode(), AccountModule::read);
        handlers.put(GameCommand.Z_MESSAGE_DELETE.getCode(), AccountModule::delete);
        handlers.put(GameCommand.Z_PROFILE_CHANGE_PASSWORD.getCode(), AccountModule::changePassword);
        handlers.put(GameCommand.Z_TRANSFER_GOLD.getCode(), this::transfer);
    }

    @Override
    public void loggedIn(Session session) throws IOException {
        online.add(session);
        Accounts.Account account = session.account;
        synchronized (account) {
            if (!account.welcomed) {
                account.welcomed = true;
                welcome(session.accounts(), account);
            }
        }
        sendMails(session, GameCommand2.MESSAGES, mails(account));
        sendStats(session, account);
        AnnouncementCodec notices = new AnnouncementCodec();
        notices.setTitle("Chào mừng " + account.userName + " đến với game|Số dư: " + account.gold + " Vàng");
        notices.setEntries(Arrays.asList(
                entry("Chào mừng " + account.userName, "Tài khoản " + account.userName + " (ID " + account.userId
                        + ") có " + account.gold + " Vàng và " + account.coin + " Xu."),
                entry("Chuyển khoản", "Phí chuyển vàng là " + FEE_PERCENT + "%, tối đa " + FEE_LIMIT + " Vàng.")));
        session.send(GameCommand2.PUSH_ANNOUNCEMENTS.getCode(), "m", Messages.bytes(notices, AnnouncementCodec.schema()));
    }

    /** The first mails of a new account. */
    private static void welcome(Accounts accounts, Accounts.Account account) {
        account.mails.add(mail(accounts, "Admin", "Chào mừng " + account.userName,
                "Chào mừng bạn đến với game. Tài khoản của bạn có " + account.gold + " Vàng."));
        account.mails.add(mail(accounts, "Admin", "Quà tặng",
                "Nhập mã quà tặng trong mục Quà tặng để nhận thêm Vàng."));
    }

    static MessageEntry mail(Accounts accounts, String sender, String title, String content) {
        MessageEntry mail = new MessageEntry();
        mail.setId(accounts.nextMailId());
        mail.setSenderName(sender);
        mail.setSenderId(0);
        mail.setType(1);
        mail.setCreatedAt(System.currentTimeMillis());
        mail.setRead(Boolean.FALSE);
        mail.setTitle(title);
        mail.setContent(content);
        return mail;
    }

    private static List<MessageEntry> mails(Accounts.Account account) {
        synchronized (account) {
            return new ArrayList<>(account.mails);
        }
    }

    /** The mailbox ("mm") or new mails ("mw"). */
    static void sendMails(Session session, GameCommand2 cmd, List<MessageEntry> mails) throws IOException {
        MessageCodec codec = new MessageCodec();
        codec.setEntries(mails);
        session.send(cmd.getCode(), "m", Messages.bytes(codec, codec.schema()));
    }

    /** A mail to that account, and at once to its sessions that are logged in. */
    void deliver(Accounts accounts, Accounts.Account account, String sender, String title, String content) {
        MessageEntry mail = mail(accounts, sender, title, content);
        synchronized (account) {
            account.mails.add(mail);
        }
        for (Session session : sessionsOf(account)) {
            try {
                sendMails(session, GameCommand2.MESSAGE_NEW, Arrays.asList(mail));
            } catch (IOException e) {
                // that client has gone
            }
        }
    }

    /** Won and lost rounds of each game type. */
    static void sendStats(Session session, Accounts.Account account) throws IOException {
        List<ScoreEntry> scores = new ArrayList<>();
        synchronized (account) {
            for (GameType type : GameType.values()) {
                int[] result = account.results.getOrDefault(type.getId(), new int[2]);
                ScoreEntry score = new ScoreEntry();
                // score: the game type, max score: the lost rounds
                score.setScore(type.getId());
                score.setWins(result[0]);
                score.setMaxScore(result[1]);
                score.setUserId(account.userId);
                scores.add(score);
            }
        }
        ScoreListCodec stats = new ScoreListCodec();
        stats.setScores(scores);
        session.send(GameCommand2.PUSH_USER_STATS.getCode(), "m", Messages.bytes(stats, stats.schema()));
    }

    private static HistoryEntry entry(String title, String content) {
        HistoryEntry entry = new HistoryEntry();
        entry.setTitle(title);
        entry.setContent(content);
        entry.setCreatedAt(System.currentTimeMillis());
        return entry;
    }

    static void read(Session session, Frames.Frame request) throws IOException {
        Integer id = request.params == null ? null : request.params.getInt("m");
        MessageEntry mail = find(session.account, id);
        if (mail == null) {
            error(session, "Thư không tồn tại");
            return;
        }
        synchronized (session.account) {
            mail.setRead(Boolean.TRUE);
        }
        ISFSObject answer = new SFSObject();
        answer.putInt("i", id.intValue());
        session.send(GameCommand2.MESSAGE_SEEN.getCode(), answer);
    }

    static void delete(Session session, Frames.Frame request) throws IOException {
        Integer id = request.params == null ? null : request.params.getInt("m");
        MessageEntry mail = find(session.account, id);
        if (mail == null) {
            error(session, "Thư không tồn tại");
            return;
        }
        synchronized (session.account) {
            session.account.mails.remove(mail);
        }
        ISFSObject answer = new SFSObject();
        answer.putInt("i", id.intValue());
        session.send(GameCommand2.MESSAGE_DELETE.getCode(), answer);
    }

    private static MessageEntry find(Accounts.Account account, Integer id) {
        if (account == null || id == null) {
            return null;
        }
        synchronized (account) {
            for (MessageEntry mail : account.mails) {
                if (id.equals(mail.getId())) {
                    return mail;
                }
            }
        }
        return null;
    }

    static void changePassword(Session session, Frames.Frame request) throws IOException {
        Accounts.Account account = session.account;
        String old = request.params == null ? null : request.params.getUtfString("o");
        String changed = request.params == null ? null : request.params.getUtfString("n");
        if (account == null || account.password == null) {
            error(session, "Tài khoản chơi ngay không có mật khẩu");
        } else if (!account.password.equals(old)) {
            error(session, "Mật khẩu cũ không đúng");
        } else if (changed == null || changed.trim().length() < PASSWORD_LENGTH || changed.contains(" ")) {
            error(session, "Mật khẩu mới phải có ít nhất " + PASSWORD_LENGTH + " ký tự, không có dấu cách");
        } else {
            synchronized (account) {
                account.password = changed;
            }
            session.send(GameCommand2.PROFILE_CHANGE_PASSWORD.getCode(), new SFSObject());
        }
    }

    void transfer(Session session, Frames.Frame request) throws IOException {
        Accounts.Account sender = session.account;
        Integer amount = request.params == null ? null : request.params.getInt("$");
        String name = request.params == null ? null : request.params.getUtfString("n");
        Accounts.Account receiver = session.accounts().find(name);
        long fee = amount == null ? 0L : Math.min(FEE_LIMIT, amount.longValue() * FEE_PERCENT / 100L);
        String refusal = null;
        if (receiver == null) {
            refusal = "Tài khoản " + name + " không tồn tại";
        } else if (receiver == sender) {
            refusal = "Không thể chuyển vàng cho chính mình";
        } else if (amount == null || amount.intValue() <= 0) {
            refusal = "Số vàng chuyển phải lớn hơn 0";
        } else {
            synchronized (sender) {
                if (sender.gold < amount.longValue() + fee) {
                    refusal = "Số vàng không đủ: bạn có " + sender.gold + " Vàng, cần " + (amount.longValue() + fee)
                            + " Vàng (phí " + fee + ")";
                } else {
                    sender.gold -= amount.longValue() + fee;
                }
            }
        }
        if (refusal != null) {
            UserInfoCodec error = new UserInfoCodec();
            error.setName(refusal);
            ISFSObject answer = new SFSObject();
            answer.putByteArray("e", Messages.bytes(error, error.schema()));
            session.send(GameCommand2.TRANSFER.getCode(), answer);
            return;
        }
        synchronized (receiver) {
            receiver.gold += amount.longValue();
        }
        ISFSObject answer = new SFSObject();
        answer.putUtfString("n", receiver.userName);
        session.send(GameCommand2.TRANSFER.getCode(), answer);
        sendBalance(session, sender);
        for (Session other : sessionsOf(receiver)) {
            try {
                sendBalance(other, receiver);
            } catch (IOException e) {
                // that client has gone
            }
        }
        String reason = request.params.getUtfString("m");
        deliver(session.accounts(), receiver, sender.userName, "Nhận vàng",
                sender.userName + " đã chuyển cho bạn " + amount + " Vàng" + (reason != null ? ": " + reason : ""));
    }

    /** The logged-in sessions of that account. */
    private List<Session> sessionsOf(Accounts.Account account) {
        List<Session> sessions = new ArrayList<>();
        for (Session session : online) {
            if (session.account == account) {
                sessions.add(session);
            }
        }
        return sessions;
    }

    /**
     * The account's gold and coin ("-1": user id as the rank, coin, gold, the time of the balance
     * as the xp), then the richest players.
     */
    static void sendBalance(Session session, Accounts.Account account) throws IOException {
        sendBalance(session, account, account.userId);
    }

    /** The balance naming the player by ref, where a table names its players otherwise. */
    static void sendBalance(Session session, Accounts.Account account, int ref) throws IOException {
        RankingEntry balance = new RankingEntry();
        synchronized (account) {
            balance.setRank(ref);
            balance.setCoins(account.coin);
            balance.setGold(account.gold);
        }
        balance.setXp(System.currentTimeMillis());
        balance.setLevel(0);
        RankingCodec codec = new RankingCodec();
        codec.setEntries(Arrays.asList(balance));
        session.send(GameCommand2.LEADERBOARD_GOLD.getCode(), "m", Messages.bytes(codec, codec.schema()));
        // the richest players as they stand now
        ShopModule.sendTopPlayers(session);
    }

    /** A message that the client shows as a toast ("er"). */
    static void error(Session session, String message) throws IOException {
        error(session, message, null);
    }

    /** A message with its level; level 2 is the client's not-enough-gold dialog. */
    static void error(Session session, String message, Integer level) throws IOException {
        UserInfoCodec error = new UserInfoCodec();
        error.setName(message);
        error.setLevel(level);
        session.send(GameCommand2.ERROR.getCode(), "m", Messages.bytes(error, error.schema()));
    }

    /** Sends the admin notice ("am") to every player logged in now; returns how many got it. */
    int notice(String text) {
        UserInfoCodec notice = new UserInfoCodec();
        notice.setName(text);
        byte[] payload = Messages.bytes(notice, notice.schema());
        int sent = 0;
        for (Session session : online) {
            try {
                session.send(GameCommand2.ADMIN_MESSAGE.getCode(), "m", payload);
                sent++;
            } catch (IOException e) {
                online.remove(session);
            }
        }
        return sent;
    }
}
