package app.function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A function of no arguments run for its effect. */
public interface Action extends Function0<Unit> {
}
