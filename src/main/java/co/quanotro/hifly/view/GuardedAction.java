/*
 * Wraps a Function0 and runs it on invoke, choosing the return value by mode. Modes 0 through 14,
 * and any value outside 0 to 15, run the action, discard its result and return Unit. Mode 15 alone
 * treats the action as producing a List and turns an SSLPeerUnverifiedException from it into an
 * empty list, so callers of that mode get a list rather than an exception when peer verification
 * fails.
 */
package co.quanotro.hifly.view;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuardedAction implements Function0 {
    // Fields for lambda
    public final int mode;
    public final Function0 action;

    public GuardedAction(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every numbered case except 15 behaves exactly like default, so a new mode that only
        // needs the action run gets that from the default branch.
        switch (mode) {


            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
                        
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
                            
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
                                            
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;


            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
                        
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;

            case 15:
                Object result;
                try {
                    // invoke() may throw it without declaring it; this lets the catch compile
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // The cast throws ClassCastException if the action returns a non-null value
                    // that is not a List; a null result passes the cast and is returned as null.
                    result = (List) this.action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only SSLPeerUnverifiedException is caught; any other exception from the
                    // action, including other SSLException types, propagates to the caller.
                    result = kotlin.collections.EmptyList.INSTANCE;
                }

                // In this mode the result is the action's List, null, or Kotlin's shared
                // EmptyList, never Unit.
                return result;
            default:
                this.action.invoke();
                return Unit.INSTANCE;


        }
    }
}
