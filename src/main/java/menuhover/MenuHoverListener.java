/*
 * Two callbacks, each given a menu and an entry, to schedule and to cancel removal.
 */
package menuhover;

import menu.MenuEntry;
import menu.MenuModel;

public interface MenuHoverListener {
    void scheduleRemoval(MenuModel menu, MenuEntry item);

    void cancelRemoval(MenuModel menu, MenuEntry item);
}
