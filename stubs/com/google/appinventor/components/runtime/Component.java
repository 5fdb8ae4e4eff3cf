// Stand-in for App Inventor's runtime Component (the runtime is not served by any registry here):
// what a form's events come from.
package com.google.appinventor.components.runtime;

public interface Component {
}
