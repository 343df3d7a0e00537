// Stand-in for mmupnp's Argument (net.mm2d.mmupnp, not served here): an action argument from the
// SCPD, with its related state variable.
package net.mm2d.upnp;

public final class Argument {
    private final String name;
    private final boolean inputDirection;
    private final StateVariable relatedStateVariable;

    Argument(String name, boolean inputDirection, StateVariable relatedStateVariable) {
        this.name = name;
        this.inputDirection = inputDirection;
        this.relatedStateVariable = relatedStateVariable;
    }

    public String getName() {
        return name;
    }

    public boolean isInputDirection() {
        return inputDirection;
    }

    public StateVariable getRelatedStateVariable() {
        return relatedStateVariable;
    }
}
