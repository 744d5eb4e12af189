/*
 * Holds one MenuModel reference, fixed when the object is built.
 */
package menu;

public class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
