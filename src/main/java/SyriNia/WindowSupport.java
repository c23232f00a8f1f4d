package SyriNia;

/**
 * Window helpers for frames of other packages.
 */
public class WindowSupport {

    /**
     * Focuses the frame's default component, as the frame does itself when it is shown.
     */
    public static void update(MaximizableFrame frame) {
        frame.focusDefault(null);
    }
}
