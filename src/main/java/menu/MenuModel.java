/*
 * An empty class that declares no fields, constructors or methods.
 */
package menu;

public class MenuModel {
}
