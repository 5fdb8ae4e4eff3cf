// Stand-in for Kawa's gnu.mapping.CallContext (Kawa's ModuleMethod is not served by any registry
// here): the arguments a matchN stored and the pc that picks the applyN.
package gnu.mapping;

public class CallContext {
    public Object value1, value2, value3, value4;
    public Object proc;
    public int pc;
}
