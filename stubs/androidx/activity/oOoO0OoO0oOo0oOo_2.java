// Stand-in for an androidx.activity class with a static step run on an instance: only that step.
package androidx.activity;

public class oOoO0OoO0oOo0oOo_2 {
    // How many times the step has run on this instance.
    public int steps;

    public static void oOoOoOoOoOoOoO0o(oOoO0OoO0oOo0oOo_2 instance) {
        instance.steps++;
    }
}
