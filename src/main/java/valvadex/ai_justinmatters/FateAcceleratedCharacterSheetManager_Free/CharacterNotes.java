/*
 * Lets a player keep free-form character notes in a TinyDB under NOTES_TAG. On Initialize the
 * stored notes fill a multi-line text box. Save stores the box and closes the screen, Discard only
 * closes it, Hide Keyboard dismisses the soft keyboard, and two buttons append stunt templates.
 * $define builds the screen in a fixed order: it binds handlers by "component$event" name, queues
 * components with their property thunks, creates the components by reflection, registers the
 * events, then runs the queued thunks. Events come back through dispatchEvent, which checks the
 * component, looks up its handler and turns any failure into a log line and a toast.
 */
package valvadex.ai_justinmatters.FateAcceleratedCharacterSheetManager_Free;

import android.util.Log;
import android.widget.Toast;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.TinyDB;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The CharacterNotes screen. Its procedures, property thunks and event handlers are ModuleMethods
 * of its frame, which routes each selector back to a member here.
 */
public class CharacterNotes extends Form {
    /**
     * Binds the form itself in the form environment, and is the container key of every queued
     * component, so $define must bind it before it constructs any component.
     */
    static final Symbol FORM_NAME = Symbol.valueOf("CharacterNotes");
    /** The TinyDB tag under which the notes are kept. */
    static final String NOTES_TAG = "CharacterNotes";
    /** The running form, which the static property thunks work on. */
    public static CharacterNotes CharacterNotes;

    /**
     * Every ModuleMethod here is built on this frame, so it must be declared above the
     * ModuleMethod fields: field initializers run in textual order, and moving it below would give
     * those methods a null module.
     */
    final CharacterNotes$frame frame = new CharacterNotes$frame();
    /**
     * The names double as error text and as keys. WrongType messages quote them, as in "argument 1
     * (Player) to lookup-in-form-environment", and $define binds each handler under its name and
     * splits that name on "$" into component and event, so renaming a handler unbinds its event.
     */
    public final ModuleMethod android$Mnlog$Mnform = method(1, "android-log-form"),
            add$Mnto$Mnform$Mnenvironment = method(2, "add-to-form-environment"),
            lookup$Mnin$Mnform$Mnenvironment = method(3, "lookup-in-form-environment"),
            is$Mnbound$Mnin$Mnform$Mnenvironment = method(5, "is-bound-in-form-environment"),
            add$Mnto$Mnglobal$Mnvar$Mnenvironment = method(6, "add-to-global-var-environment"),
            add$Mnto$Mnevents = method(7, "add-to-events"),
            add$Mnto$Mncomponents = method(8, "add-to-components"),
            add$Mnto$Mnglobal$Mnvars = method(9, "add-to-global-vars"),
            add$Mnto$Mnform$Mndo$Mnafter$Mncreation = method(10, "add-to-form-do-after-creation"),
            send$Mnerror = method(11, "send-error"),
            process$Mnexception = method(12, "process-exception"),
            dispatchEvent = method(13, "dispatchEvent"),
            lookup$Mnhandler = method(14, "lookup-handler"),
            $define = method(16, "$define"),
            CharacterNotes$Initialize = method(18, "CharacterNotes$Initialize"),
            SaveCNB$Click = method(23, "SaveCNB$Click"),
            DiscardCNB$Click = method(26, "DiscardCNB$Click"),
            HideKeyboardCNB$Click = method(29, "HideKeyboardCNB$Click"),
            BonusCNB$Click = method(34, "BonusCNB$Click"),
            FeatCNB$Click = method(37, "FeatCNB$Click");
    /** The property thunks lambda2..lambda17, by number. */
    public final ModuleMethod[] lambdas = new ModuleMethod[18];

    /**
     * Holds FORM_NAME to the form, each component name to its component, and each
     * "component$event" name to its handler; dispatchEvent and lookupHandler read only this map.
     */
    final HashMap<Symbol, Object> form$Mnenvironment = new HashMap<>();
    /**
     * Filled only by the global-var pass of $define; $define queues no global vars on this screen.
     */
    final HashMap<Symbol, Object> global$Mnvar$Mnenvironment = new HashMap<>();
    /**
     * Each entry is {componentName, eventName}; $define casts both to String when it registers
     * them.
     */
    final ArrayList<Object[]> events$Mnto$Mnregister = new ArrayList<>();
    /**
     * Each entry is {container Symbol, runtime class simple name, component Symbol, property thunk
     * or FALSE}. Both component passes of $define walk the entries in this order.
     */
    final ArrayList<Object[]> components$Mnto$Mncreate = new ArrayList<>();
    final ArrayList<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
    final ArrayList<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();

    /**
     * $define sets these fields reflectively with getField, which finds only public fields, so
     * each must stay public and be named exactly like its component Symbol.
     */
    public TextBox NotesCNTB;
    public Button SaveCNB;
    public Button DiscardCNB;
    public Button HideKeyboardCNB;
    public Label StuntsCNL;
    public Button BonusCNB;
    public Button FeatCNB;
    public TinyDB NotesCNDB;

    public CharacterNotes() {
        frame.$main = this;
        // The static property thunks go through this field, so a later instance replaces it and
        // the thunks then act on the newest form.
        CharacterNotes = this;
        // Selectors for lambda2..lambda17 in order. For example, i=0 stores selector 15 at
        // lambdas[2], and i=15 stores selector 36 at lambdas[17], the last slot of the 18. Slots 0
        // and 1 stay null.
        int[] selectors = {15, 17, 19, 20, 21, 22, 24, 25, 27, 28, 30, 31, 32, 33, 35, 36};
        for (int i = 0; i < selectors.length; i++) {
            lambdas[i + 2] = method(selectors[i], "lambda" + (i + 2));
        }
    }

    private ModuleMethod method(int selector, String name) {
        return new ModuleMethod(frame, selector, name);
    }

    public void androidLogForm(Object message) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.i("CharacterNotes", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        // put replaces any earlier binding for the same Symbol, which lets a handler be rebound
        // after $define.
        form$Mnenvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        // An unbound name gives Boolean.FALSE, not null, which is what lookupHandler and
        // dispatchEvent test against.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // getOrDefault falls back only when the key is absent; a name bound to null still returns
        // null.
        return form$Mnenvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        // Counts a name as bound even when it is bound to null or FALSE.
        return form$Mnenvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        global$Mnvar$Mnenvironment.put(name, object);
    }

    public void addToEvents(Object component, Object event) {
        // Stored as given; a non-String argument fails only later, at the String cast in $define.
        events$Mnto$Mnregister.add(new Object[] {component, event});
    }

    public void addToComponents(Object container, Object component, Object name, Object thunk) {
        // container and name must be Symbols, and component a class simple name from the runtime
        // package. A thunk that is not a ModuleMethod, such as FALSE, is skipped by the property
        // pass.
        components$Mnto$Mncreate.add(new Object[] {container, component, name, thunk});
    }

    public void addToGlobalVars(Object var, Object thunk) {
        // var must be a Symbol and thunk a zero-argument ModuleMethod, or the casts in $define
        // throw.
        global$Mnvars$Mnto$Mncreate.add(new Object[] {var, thunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Each queued thunk is cast to ModuleMethod and run with no arguments after every other
        // step of $define.
        form$Mndo$Mnafter$Mncreation.add(thunk);
    }

    public void sendError(Object message) {
        Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
    }

    public void processException(Object ex) {
        // A non-Throwable argument throws ClassCastException here. A null message is logged and
        // toasted as "null"; IllegalStateException("lost") toasts "lost".
        String message = ((Throwable) ex).getMessage();
        androidLogForm(message);
        sendError(message);
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // The component must be the very object bound under componentName. For example, passing
        // the form with "SaveCNB" compares the form against the SaveCNB button, gives false, and
        // runs nothing.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
            return false;
        }
        // An unbound pair such as "CharacterNotes" and "Click" yields FALSE, which is not a
        // ModuleMethod.
        Object handler = lookupHandler(componentName, eventName);
        if (!(handler instanceof ModuleMethod)) {
            return false;
        }
        try {
            ((ModuleMethod) handler).applyN(args);
            return true;
        } catch (Throwable e) {
            processException(e);
            return false;
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // For example, "SaveCNB" and "Click" give the Symbol "SaveCNB$Click", the name $define
        // bound the handler under.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    @Override
    public void $define() {
        // Must come first: the component pass below looks FORM_NAME up as every component's
        // container.
        addToFormEnvironment(FORM_NAME, this);
        for (ModuleMethod handler : new ModuleMethod[] {CharacterNotes$Initialize, SaveCNB$Click, DiscardCNB$Click,
                HideKeyboardCNB$Click, BonusCNB$Click, FeatCNB$Click}) {
            addToFormEnvironment(Symbol.valueOf(handler.name), handler);
            // The "$" is escaped because split takes a regex. For example, "SaveCNB$Click" splits
            // into ["SaveCNB", "Click"] and "CharacterNotes$Initialize" into ["CharacterNotes",
            // "Initialize"].
            String[] names = handler.name.split("\\$");
            addToEvents(names[0], names[1]);
        }
        // lambdas[3] sets the title. As an after-creation thunk it runs last, after every
        // component's properties.
        addToFormDoAfterCreation(lambdas[3]);
        // Each component gets its odd-numbered, field-based thunk, since the fields are set before
        // the property pass. The order of these calls is the order of creation.
        addToComponents(FORM_NAME, "TextBox", Symbol.valueOf("NotesCNTB"), lambdas[5]);
        addToComponents(FORM_NAME, "Button", Symbol.valueOf("SaveCNB"), lambdas[7]);
        addToComponents(FORM_NAME, "Button", Symbol.valueOf("DiscardCNB"), lambdas[9]);
        addToComponents(FORM_NAME, "Button", Symbol.valueOf("HideKeyboardCNB"), lambdas[11]);
        addToComponents(FORM_NAME, "Label", Symbol.valueOf("StuntsCNL"), lambdas[13]);
        addToComponents(FORM_NAME, "Button", Symbol.valueOf("BonusCNB"), lambdas[15]);
        addToComponents(FORM_NAME, "Button", Symbol.valueOf("FeatCNB"), lambdas[17]);
        // TinyDB has no property thunk; FALSE makes the property pass skip it.
        addToComponents(FORM_NAME, "TinyDB", Symbol.valueOf("NotesCNDB"), Boolean.FALSE);
        try {
            for (Object[] c : components$Mnto$Mncreate) {
                // For example, "TextBox" loads com.google.appinventor.components.runtime.TextBox
                // and calls its Form constructor with the form that c[0] names.
                Object component = Class.forName("com.google.appinventor.components.runtime." + c[1])
                        .getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) c[0]));
                addToFormEnvironment((Symbol) c[2], component);
                // A missing or non-public field throws here, and the catch below then skips every
                // later step of $define.
                getClass().getField(c[2].toString()).set(this, component);
            }
            // Events are registered only after every component exists.
            for (Object[] event : events$Mnto$Mnregister) {
                EventDispatcher.registerEventForDelegation(this, (String) event[0], (String) event[1]);
            }
            for (Object[] var : global$Mnvars$Mnto$Mncreate) {
                addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN(new Object[0]));
            }
            // A second pass, so that every component and field exists before any property thunk
            // runs.
            for (Object[] c : components$Mnto$Mncreate) {
                if (c[3] instanceof ModuleMethod) {
                    ((ModuleMethod) c[3]).applyN(new Object[0]);
                }
            }
            for (Object thunk : form$Mndo$Mnafter$Mncreation) {
                ((ModuleMethod) thunk).applyN(new Object[0]);
            }
        } catch (Throwable e) {
            // A failure leaves the screen part-built: the steps after the failing one do not run,
            // and the message is logged and toasted.
            processException(e);
        }
    }

    // Twin property thunks: the first of each pair is the companion's, which finds its component by
    // name in the form environment; the second is the compiled app's, which uses the field.

    static Object lambda2() {
        ((Form) CharacterNotes.lookupInFormEnvironment(FORM_NAME)).Title("Character Notes");
        return Values.empty;
    }

    static Object lambda3() {
        // Sets the title through the field. It is queued as the after-creation thunk.
        CharacterNotes.Title("Character Notes");
        return Values.empty;
    }

    static Object lambda4() {
        ((TextBox) CharacterNotes.lookupInFormEnvironment(Symbol.valueOf("NotesCNTB"))).MultiLine(true);
        return Values.empty;
    }

    static Object lambda5() {
        // Reads the field, so it needs $define to have set NotesCNTB first; a null field throws
        // NullPointerException.
        CharacterNotes.NotesCNTB.MultiLine(true);
        return Values.empty;
    }

    static Object lambda6() {
        return caption("SaveCNB", "Save");
    }

    static Object lambda7() {
        CharacterNotes.SaveCNB.Text("Save");
        return Values.empty;
    }

    static Object lambda8() {
        return caption("DiscardCNB", "Discard");
    }

    static Object lambda9() {
        CharacterNotes.DiscardCNB.Text("Discard");
        return Values.empty;
    }

    static Object lambda10() {
        return caption("HideKeyboardCNB", "Hide Keyboard");
    }

    static Object lambda11() {
        CharacterNotes.HideKeyboardCNB.Text("Hide Keyboard");
        return Values.empty;
    }

    static Object lambda12() {
        ((Label) CharacterNotes.lookupInFormEnvironment(Symbol.valueOf("StuntsCNL"))).Text("Add a stunt template:");
        return Values.empty;
    }

    static Object lambda13() {
        CharacterNotes.StuntsCNL.Text("Add a stunt template:");
        return Values.empty;
    }

    static Object lambda14() {
        return caption("BonusCNB", "Bonus Stunt");
    }

    static Object lambda15() {
        CharacterNotes.BonusCNB.Text("Bonus Stunt");
        return Values.empty;
    }

    static Object lambda16() {
        return caption("FeatCNB", "Feat Stunt");
    }

    static Object lambda17() {
        CharacterNotes.FeatCNB.Text("Feat Stunt");
        return Values.empty;
    }

    private static Object caption(String button, String text) {
        ((Button) CharacterNotes.lookupInFormEnvironment(Symbol.valueOf(button))).Text(text);
        return Values.empty;
    }

    public Object CharacterNotes$Initialize() {
        // The default "" covers a first opening with nothing stored, so the box starts empty.
        NotesCNTB.Text(String.valueOf(NotesCNDB.GetValue(NOTES_TAG, "")));
        return Values.empty;
    }

    public Object SaveCNB$Click() {
        // Stores the current text before finish, so a later opening's Initialize loads it.
        NotesCNDB.StoreValue(NOTES_TAG, NotesCNTB.Text());
        finish();
        return Values.empty;
    }

    public Object DiscardCNB$Click() {
        // Stores nothing, so any notes saved earlier stay as they were.
        finish();
        return Values.empty;
    }

    public Object HideKeyboardCNB$Click() {
        NotesCNTB.HideKeyboard();
        return Values.empty;
    }

    public Object BonusCNB$Click() {
        NotesCNTB.Text(NotesCNTB.Text() + "\nBecause I <what makes me good at it>, I get +2 when I <approach>"
                + " <action> when <circumstance>.");
        return Values.empty;
    }

    public Object FeatCNB$Click() {
        // Appends on a new line the same way as BonusCNB$Click, with the once-per-session
        // template.
        NotesCNTB.Text(NotesCNTB.Text() + "\nBecause I <what makes me special>, once per game session I can"
                + " <do something remarkable>.");
        return Values.empty;
    }
}
