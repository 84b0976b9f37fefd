/* Stand-in for the IDE's menu constants: the sections of a menu, in order of their weight. */
package oracle.ide.controller;

public final class MenuConstants {
    public static final float SECTION_BUILD_CTXT_MENU = 20.0f;

    private MenuConstants() {
    }
}
