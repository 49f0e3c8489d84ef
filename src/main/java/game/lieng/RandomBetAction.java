package game.lieng;

import game.app.common.MoneyFormatter;
import game.app.core.model.UserProfile;

import java.util.Random;

class RandomBetAction implements Runnable {

    final LiengTable table;

    RandomBetAction(final LiengTable paramIncomingLien) {
        table = paramIncomingLien;
    }

    @Override
    public void run() {
        // Every part is null-checked first, because the label, the profile or its jar may not
        // exist yet.
        if (table.cardInfo != null && table.registry.get(UserProfile.class) != null
                && table.registry.get(UserProfile.class).getJar() != null) {
            // Adds between 100 and 10000 to the current jar; for example, 5000 drawn on a
            // 20000 jar shows 25000.
            final int randNum = table.randomInRange(100, 10000, new Random())
                    + table.registry.get(UserProfile.class).getJar();
            table.cardInfo.setDisplayName(table.injector.get(MoneyFormatter.class).format(randNum));
            table.user.setJar(Integer.valueOf(randNum));
            // Writes the updated user back to the registry, so later lookups see the new balance.
            this.table.registry.put(UserProfile.class, this.table.user);
        }
    }

}
