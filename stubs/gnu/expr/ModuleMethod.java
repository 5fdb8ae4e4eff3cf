// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, known by its selector. A call
// goes through the module's matchK, which checks and stores the arguments and sets pc, then through
// the applyK that pc picks.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final String name;

    public ModuleMethod(ModuleBody module, int selector, String name) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    public Object applyN(Object[] args) throws Throwable {
        CallContext ctx = new CallContext();
        int code = switch (args.length) {
            case 0 -> module.match0(this, ctx);
            case 1 -> module.match1(this, args[0], ctx);
            case 2 -> module.match2(this, args[0], args[1], ctx);
            case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
            default -> ModuleBody.MATCH_NONE;
        };
        if (code != 0) {
            // The low bits of a rejection give the 1-based position of the argument refused.
            int n = code & 0xffff;
            throw new WrongType(null, name, n, n > 0 ? args[n - 1] : null);
        }
        return switch (ctx.pc) {
            case 0 -> module.apply0(this);
            case 1 -> module.apply1(this, ctx.value1);
            case 2 -> module.apply2(this, ctx.value1, ctx.value2);
            default -> module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        };
    }
}
