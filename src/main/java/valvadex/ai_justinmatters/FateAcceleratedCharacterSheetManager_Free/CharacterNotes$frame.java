/*
 * Connects the gnu.expr procedure machinery to the CharacterNotes form, so that numbered
 * ModuleMethod selectors reach form methods and event handlers. Each call runs in two steps: a
 * matchN method checks the argument count and types for a selector and stores the arguments in the
 * CallContext, and the applyN method with the same count casts them and calls the form. Most
 * selectors forward to the form instance held in $main, while several zero-argument selectors call
 * static lambdas on CharacterNotes that do not use it. Results from void methods come back as
 * Values.empty, boolean results come back as boxed Boolean, and any selector not handled here goes
 * to ModuleBody.
 */
package valvadex.ai_justinmatters.FateAcceleratedCharacterSheetManager_Free;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class CharacterNotes$frame extends ModuleBody {
    /**
     * Form instance that every non-static selector is forwarded to; it is read on each apply call,
     * so it must be assigned before such a selector runs, or the dereference throws
     * NullPointerException.
     */
    CharacterNotes $main;

    /**
     * Handles one-argument selectors by switching on the selector number; selectors whose form
     * method returns nothing give back Values.empty so the caller still receives an Object.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                this.$main.androidLogForm(arg1);
                return Values.empty;
            // Selector 3 also appears in apply2, so the number of arguments decides whether the
            // one-parameter or the two-parameter lookupInFormEnvironment overload runs.
            case 3:
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    // WrongType carries the procedure name and the argument position, here 1, so
                    // the error names the failing argument rather than surfacing a bare
                    // ClassCastException.
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                return this.$main.lookupInFormEnvironment(symbol);
            case 5:
                Symbol symbol2;
                try {
                    symbol2 = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                }
                // The primitive result is boxed into the shared Boolean constants because apply
                // methods must return an Object.
                return this.$main.isBoundInFormEnvironment(symbol2) ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                this.$main.addToFormDoAfterCreation(arg1);
                return Values.empty;
            case 11:
                this.$main.sendError(arg1);
                return Values.empty;
            case 12:
                // match1 admits selector 12 only when the argument is a Throwable, and here the
                // argument is handed on uncast.
                this.$main.processException(arg1);
                return Values.empty;
            // Any selector without a case here, including numbers valid only for another arity, is
            // left to ModuleBody to resolve or reject.
            default:
                return super.apply1(moduleMethod, arg1);
        }
    }

    /**
     * Checks a one-argument call without running it: on success it stores the argument, the method
     * and an argument count of 1 in the context and returns 0; on a type mismatch it returns a
     * negative code.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        switch (moduleMethod.selector) {
            // Selectors 1, 10 and 11 take any object, so they are always accepted.
            case 1:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
                if (arg1 instanceof Symbol) {
                    callContext.value1 = arg1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                // A non-Symbol first argument is rejected with a negative code and without
                // consulting the superclass, so no other handler is tried for this selector.
                return -786431;
            case 5:
                if (arg1 instanceof Symbol) {
                    callContext.value1 = arg1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
            case 10:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 11:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                // Only a Throwable passes for selector 12; for example, a String argument returns
                // the negative code and apply1 is never reached.
                if (arg1 instanceof Throwable) {
                    callContext.value1 = arg1;
                    callContext.proc = moduleMethod;
                    callContext.pc = 1;
                    return 0;
                }
                return -786431;
        }
        // Reached only for selectors with no case above, since every listed case returns on its
        // own.
        return super.match1(moduleMethod, arg1, callContext);
    }

    /**
     * Handles two-argument selectors; only the first argument is ever cast, and the second goes to
     * the form method as a plain Object.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
        switch (moduleMethod.selector) {
            case 2:
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
                this.$main.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            case 3:
                Symbol symbol2;
                try {
                    symbol2 = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                // Same selector as the one-argument lookup in apply1, here with the extra argument
                // passed to the two-parameter overload.
                return this.$main.lookupInFormEnvironment(symbol2, arg2);
            case 6:
                Symbol symbol3;
                try {
                    symbol3 = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
                this.$main.addToGlobalVarEnvironment(symbol3, arg2);
                return Values.empty;
            case 7:
                // Selectors 7 and 9 do no casting at all, so both arguments reach the form
                // unchecked.
                this.$main.addToEvents(arg1, arg2);
                return Values.empty;
            case 9:
                this.$main.addToGlobalVars(arg1, arg2);
                return Values.empty;
            case 14:
                // Unlike the other two-argument cases, the form method's result is returned to the
                // caller unchanged.
                return this.$main.lookupHandler(arg1, arg2);
            default:
                return super.apply2(moduleMethod, arg1, arg2);
        }
    }

    /**
     * Mirrors apply2: selectors 2, 3 and 6 require a Symbol first argument, while 7, 9 and 14
     * accept any pair; the count stored is 2.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 2:
                if (arg1 instanceof Symbol) {
                    callContext.value1 = arg1;
                    callContext.value2 = arg2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 3:
                if (arg1 instanceof Symbol) {
                    callContext.value1 = arg1;
                    callContext.value2 = arg2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 6:
                if (arg1 instanceof Symbol) {
                    callContext.value1 = arg1;
                    callContext.value2 = arg2;
                    callContext.proc = moduleMethod;
                    callContext.pc = 2;
                    return 0;
                }
                return -786431;
            case 7:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 9:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 14:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
        }
        return super.match2(moduleMethod, arg1, arg2, callContext);
    }

    /**
     * Handles four-argument selectors: 8 forwards its arguments unchanged, and 13 casts each
     * argument to the type dispatchEvent declares before calling it.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (moduleMethod.selector) {
            case 8:
                this.$main.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 13:
                // The casts run in argument order, so the first bad argument is reported; for
                // example a Component followed by an Integer raises WrongType naming position 2,
                // and the later arguments are not examined.
                Component component;
                try {
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
                String componentName;
                try {
                    componentName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String) arg3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                }
                // The boolean result of dispatchEvent is boxed so the caller gets Boolean.TRUE or
                // Boolean.FALSE.
                return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            default:
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Matches four-argument calls; selector 8 accepts anything and stores all four values with a
     * count of 4.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 8:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // The checks are nested, so each argument is tested only after the previous one
            // passed, and the negative code returned depends on which position failed.
            case 13:
                if (arg1 instanceof Component) {
                    callContext.value1 = arg1;
                    if (arg2 instanceof String) {
                        callContext.value2 = arg2;
                        if (arg3 instanceof String) {
                            callContext.value3 = arg3;
                            if (arg4 instanceof Object[]) {
                                callContext.value4 = arg4;
                                callContext.proc = moduleMethod;
                                callContext.pc = 4;
                                return 0;
                            }
                            // Returning early leaves the values already stored, here the first
                            // three, in the context, so a rejected match can leave part of the
                            // fields filled.
                            return -786428;
                        }
                        // With a Component, a String and then an Integer, execution ends here
                        // after value1 and value2 have been written.
                        return -786429;
                    }
                    return -786430;
                }
                return -786431;
        }
        return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
    }

    /**
     * Handles selectors 15 to 37, which take no arguments; 16 runs the form's $define and 18 its
     * Initialize method, the Click cases reach button handlers on the form instance, and the
     * remaining numbers return the values of static lambdas.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 15:
                // Static lambdas do not touch $main, so these selectors work even before the form
                // instance is assigned.
                return CharacterNotes.lambda2();
            case 16:
                this.$main.$define();
                return Values.empty;
            case 17:
                return CharacterNotes.lambda3();
            case 18:
                // Selector 18 returns the result of the form's Initialize method directly, as do
                // the Click handler selectors below.
                return this.$main.CharacterNotes$Initialize();
            case 19:
                return CharacterNotes.lambda4();
            case 20:
                return CharacterNotes.lambda5();
            case 21:
                return CharacterNotes.lambda6();
            case 22:
                return CharacterNotes.lambda7();
            case 23:
                return this.$main.SaveCNB$Click();
            case 24:
                return CharacterNotes.lambda8();
            case 25:
                return CharacterNotes.lambda9();
            case 26:
                return this.$main.DiscardCNB$Click();
            case 27:
                return CharacterNotes.lambda10();
            case 28:
                return CharacterNotes.lambda11();
            case 29:
                return this.$main.HideKeyboardCNB$Click();
            case 30:
                return CharacterNotes.lambda12();
            case 31:
                return CharacterNotes.lambda13();
            case 32:
                return CharacterNotes.lambda14();
            case 33:
                return CharacterNotes.lambda15();
            case 34:
                return this.$main.BonusCNB$Click();
            case 35:
                return CharacterNotes.lambda16();
            case 36:
                return CharacterNotes.lambda17();
            case 37:
                return this.$main.FeatCNB$Click();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * There are no arguments to check, so every selector from 15 to 37 is accepted by recording
     * only the method and a count of 0 and returning 0.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 15:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 16:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 17:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 20:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 21:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 22:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 24:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 25:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 26:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 27:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 28:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 29:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 30:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 31:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 32:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 33:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 34:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 35:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 36:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 37:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            // Selectors outside 15 to 37 go to the superclass, which decides whether a
            // zero-argument call is allowed for them.
            default:
                return super.match0(moduleMethod, callContext);
        }
    }
}
