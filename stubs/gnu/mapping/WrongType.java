// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type, named by the procedure
// and the argument's 1-based position (0 when no case takes the call at all).
package gnu.mapping;

public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procname, int n, Object argValue) {
        super(n > 0 ? "argument " + n + " (" + argValue + ") to " + procname + " has the wrong type"
                : procname + " does not take these arguments", cause);
    }
}
