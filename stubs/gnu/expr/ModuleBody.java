// Stand-in for Kawa's gnu.expr.ModuleBody: the fall-through of a module's matchK/applyK for a
// selector that the module does not handle.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    /** Rejects the call with no argument position. */
    static final int MATCH_NONE = -983040;

    /**
     * Every matchK here refuses the call, unlike Kawa, whose defaults match by the method's
     * argument count.
     */
    public int match0(ModuleMethod proc, CallContext ctx) {
        return MATCH_NONE;
    }

    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        return MATCH_NONE;
    }

    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        return MATCH_NONE;
    }

    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        return MATCH_NONE;
    }

    /**
     * Kawa's applyK defaults pass the call to applyN; these throw instead.
     */
    public Object apply0(ModuleMethod proc) throws Throwable {
        throw unknown(proc);
    }

    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        throw unknown(proc);
    }

    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        throw unknown(proc);
    }

    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw unknown(proc);
    }

    private static IllegalStateException unknown(ModuleMethod proc) {
        return new IllegalStateException("no selector " + proc.selector + " (" + proc.name + ")");
    }
}
