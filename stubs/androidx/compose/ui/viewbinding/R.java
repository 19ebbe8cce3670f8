// Stand-in for Compose ui-viewbinding's resources (androidx.compose.ui:ui-viewbinding, not
// served): the view tag under which AndroidViewBinding keeps a view's binding. The id lies
// outside the app's (0x7f) and the framework's (0x01) resource ranges, as View.setTag needs.
package androidx.compose.ui.viewbinding;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int binding_reference = 0x7e0f0001;

        private id() {
        }
    }
}
