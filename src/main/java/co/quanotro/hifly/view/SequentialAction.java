/*
 * Runs one or two stored actions in a fixed order, with classId selecting the mode. Ids 0, 1 and
 * any id other than 2 run the first action and then the second, while id 2 runs exactly one of
 * them.
 */
package co.quanotro.hifly.view;

public final class SequentialAction implements O9.a_2 {
    public final int classId;
    public final O9.a_2 $firstAction;
    public final O9.a_2 $secondAction;

    public SequentialAction(O9.a_2 firstAction, O9.a_2 secondAction, int classId) {
        this.classId = classId;
        this.$firstAction = firstAction;
        this.$secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // Outside case 2, both actions must be non-null, because each is invoked without a check.
        return switch (id) {
            case 0 -> {
                this.$firstAction.invoke();
                this.$secondAction.invoke();
                yield B9.y.INSTANCE;
            }
            case 1 -> {
                this.$firstAction.invoke();
                this.$secondAction.invoke();
                yield B9.y.INSTANCE;
            }
            case 2 -> {
                // Falls back to the second action when no first action is set
                O9.a_2 action = this.$firstAction;
                if (action == null) {
                    action = this.$secondAction;
                }
                // For id 2, at least one of the two actions must be non-null.
                action.invoke();
                yield B9.y.INSTANCE;
            }
            default -> {
                this.$firstAction.invoke();
                this.$secondAction.invoke();
                yield B9.y.INSTANCE;
            }
        };
    }
}
