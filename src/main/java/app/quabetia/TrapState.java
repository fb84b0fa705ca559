package app.quabetia;

/**
 * The tracker test steps one snare tile through OPEN, FULL, EMPTY and TRANSITION.
 */
public enum TrapState {
    OPEN,
    FULL,
    EMPTY,
    TRANSITION
}
