// Stand-in for an androidx.activity class with a static step run on an instance: only that step.
package androidx.activity;

public class StepHolder {
    // How many times the step has run on this instance.
    public int steps;

    public static void runStep(StepHolder instance) {
        instance.steps++;
    }
}
