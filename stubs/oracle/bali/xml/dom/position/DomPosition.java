/*
 * Stand-in for the XML framework's position in a DOM, which views are handed to build their context
 * menus. The host stand-in shows no context menus in XML views, so no position is ever made.
 */
package oracle.bali.xml.dom.position;

public final class DomPosition {
    private DomPosition() {
    }
}
