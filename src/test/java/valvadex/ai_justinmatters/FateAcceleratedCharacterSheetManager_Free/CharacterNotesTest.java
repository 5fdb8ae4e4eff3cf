/*
 * Robolectric tests open CharacterNotes as the app's launcher activity and check loading, saving,
 * discarding, keyboard hiding, stunt templates, event routing, error reporting and calls through
 * ModuleMethod. They find widgets by position in the form's content layout and buttons by caption.
 * Because TinyDB persists, a second open() within one test sees what an earlier Save stored.
 */
package valvadex.ai_justinmatters.FateAcceleratedCharacterSheetManager_Free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CharacterNotesTest {
    /** Opens the screen as the launcher does. */
    @SuppressWarnings("unchecked")
    private static CharacterNotes open() throws Exception {
        // Resolves the package's launch intent and loads its activity class. setup() then creates,
        // starts and resumes it, and the cast fails unless the launcher activity is
        // CharacterNotes.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return (CharacterNotes) Robolectric.buildActivity(activity, launch).setup().get();
    }

    private static ViewGroup screen(CharacterNotes form) {
        // The first child of the content frame is the layout the form set as its content view.
        return (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static EditText notes(CharacterNotes form) {
        // Child 0 is the text box because NotesCNTB is the first component queued in $define.
        return (EditText) screen(form).getChildAt(0);
    }

    private static void click(CharacterNotes form, String caption) {
        for (int i = 0; i < screen(form).getChildCount(); i++) {
            View view = screen(form).getChildAt(i);
            // Takes the first Button whose text equals the caption exactly.
            if (view instanceof android.widget.Button && ((TextView) view).getText().toString().equals(caption)) {
                view.performClick();
                return;
            }
        }
        // Reached only when no Button has the caption.
        throw new AssertionError("no button " + caption);
    }

    @Test
    public void opensEmptyFromLauncher() throws Exception {
        CharacterNotes form = open();
        // The title comes from the after-creation thunk lambdas[3].
        assertEquals("Character Notes", form.getTitle().toString());
        // Empty because Initialize falls back to "" when no notes have been stored.
        assertEquals("", notes(form).getText().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void saveKeepsNotesAndCloses() throws Exception {
        CharacterNotes form = open();
        notes(form).setText("Aspect: Reckless pilot");
        click(form, "Save");
        assertTrue(form.isFinishing());
        // A fresh instance loads the saved text through Initialize.
        assertEquals("Aspect: Reckless pilot", notes(open()).getText().toString());
    }

    @Test
    public void discardClosesWithoutStoring() throws Exception {
        CharacterNotes form = open();
        notes(form).setText("kept");
        click(form, "Save");
        form = open();
        notes(form).setText("thrown away");
        // First "kept" is saved, then "thrown away" is typed and discarded, so reopening must show
        // "kept".
        click(form, "Discard");
        assertTrue(form.isFinishing());
        assertEquals("kept", notes(open()).getText().toString());
    }

    @Test
    public void hideKeyboardHidesIt() throws Exception {
        CharacterNotes form = open();
        InputMethodManager keyboard = form.getSystemService(InputMethodManager.class);
        // Marks the soft keyboard shown for the box so the click has something to hide.
        keyboard.showSoftInput(notes(form), 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        click(form, "Hide Keyboard");
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void bonusAddsTemplateOnNewLine() throws Exception {
        // Each fragment appears only in its own button's template.
        assertAddsTemplateOnNewLine("Bonus Stunt", ", I get +2 when I ");
    }

    @Test
    public void featAddsTemplateOnNewLine() throws Exception {
        assertAddsTemplateOnNewLine("Feat Stunt", ", once per game session I can ");
    }

    private static void assertAddsTemplateOnNewLine(String caption, String template) throws Exception {
        CharacterNotes form = open();
        notes(form).setText("Notes");
        click(form, caption);
        String[] lines = notes(form).getText().toString().split("\n");
        assertEquals("Notes", lines[0]);
        assertTrue(lines[1], lines[1].startsWith("Because I ") && lines[1].contains(template));
    }

    @Test
    public void eventRunsOnlyTheHandlerBoundToThatComponent() throws Exception {
        CharacterNotes form = open();
        // The form is not what SaveCNB names, and no CharacterNotes$Click is bound.
        assertFalse(form.dispatchEvent(form, "SaveCNB", "Click", new Object[0]));
        assertFalse(form.dispatchEvent(form, "CharacterNotes", "Click", new Object[0]));
        // Neither refused call ran SaveCNB$Click, so the screen is still open.
        assertFalse(form.isFinishing());
        // The bound button with its name runs SaveCNB$Click, which closes the screen.
        assertTrue(form.dispatchEvent(form.SaveCNB, "SaveCNB", "Click", new Object[0]));
        assertTrue(form.isFinishing());
    }

    @Test
    public void handlerThatThrowsIsReportedAndScreenStays() throws Exception {
        CharacterNotes form = open();
        // A procedure that takes arguments, bound as a Click handler, throws when the click calls it.
        form.addToFormEnvironment(Symbol.valueOf("BonusCNB$Click"), form.send$Mnerror);
        click(form, "Bonus Stunt");
        assertEquals("send-error does not take these arguments", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void proceduresAnswerThroughModuleMethod() throws Throwable {
        CharacterNotes form = open();
        Symbol name = Symbol.valueOf("Player");
        // With one argument the lookup defaults to FALSE; the next call passes "none" as an
        // explicit default.
        assertEquals(Boolean.FALSE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name}));
        assertEquals(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name}));
        assertEquals("none", form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name, "none"}));
        assertEquals(Values.empty, form.add$Mnto$Mnform$Mnenvironment.applyN(new Object[] {name, "Ann"}));
        assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name}));
        assertEquals("Ann", form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name, "none"}));
        // lookup-handler returns the very ModuleMethod $define bound under "SaveCNB$Click".
        assertEquals(form.SaveCNB$Click, form.lookup$Mnhandler.applyN(new Object[] {"SaveCNB", "Click"}));

        form.process$Mnexception.applyN(new Object[] {new IllegalStateException("lost")});
        assertEquals("lost", ShadowToast.getTextOfLatestToast());

        form.setTitle("changed");
        // lambdas[2] finds the form by name and restores the title over "changed".
        form.lambdas[2].applyN(new Object[0]);
        assertEquals("Character Notes", form.getTitle().toString());
        // Every thunk, run again on a built screen, answers Values.empty.
        for (int i = 2; i <= 17; i++) {
            assertEquals(Values.empty, form.lambdas[i].applyN(new Object[0]));
        }

        // dispatchEvent through ModuleMethod takes four arguments, the last being the Object[] of
        // event arguments, and answers a boxed TRUE.
        assertEquals(Boolean.TRUE, form.dispatchEvent.applyN(new Object[] {form.DiscardCNB, "DiscardCNB", "Click", new Object[0]}));
        assertTrue(form.isFinishing());
    }

    @Test
    public void wrongArgumentTypeIsRefusedByPosition() throws Exception {
        CharacterNotes form = open();
        // A String where a Symbol is expected is refused as argument 1.
        WrongType notSymbol = assertThrows(WrongType.class, () -> form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {"Player"}));
        assertTrue(notSymbol.getMessage(), notSymbol.getMessage().startsWith("argument 1 (Player) to lookup-in-form-environment "));
        // "x" in place of the Object[] of event arguments is refused as argument 4.
        WrongType notArray = assertThrows(WrongType.class, () -> form.dispatchEvent.applyN(new Object[] {form, "CharacterNotes", "Initialize", "x"}));
        assertTrue(notArray.getMessage(), notArray.getMessage().startsWith("argument 4 (x) to dispatchEvent "));
    }
}
