// Stand-in for the app's backend, which can't be had: the registry of API commands.
package shopserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Every command the server knows, by its c= name. Each area keeps its commands in its own class
 * with a static register(Map); a new area adds one line here.
 */
final class Commands {
    private Commands() {
    }

    static Map<String, Command> registry() {
        Map<String, Command> map = new HashMap<>();
        StartCommands.register(map);
        AccountCommands.register(map);
        OrderCommands.register(map);
        BuyCommands.register(map);
        MeCommands.register(map);
        PromoCommands.register(map);
        BrowseCommands.register(map);
        MerchantCommands.register(map);
        LocalCommands.register(map);
        return map;
    }
}
