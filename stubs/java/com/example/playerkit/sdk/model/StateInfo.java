// Stand-in for the video player SDK's state report (not served): a player state and its cause code.
package com.example.playerkit.sdk.model;

public class StateInfo {
    private final String state;
    private final int causeCode;

    public StateInfo(String state, int causeCode) {
        this.state = state;
        this.causeCode = causeCode;
    }

    /** 0 for a change the app asked for; a negative code names the fault behind it. */
    public int getCauseCode() {
        return causeCode;
    }

    @Override
    public String toString() {
        return state + "(" + causeCode + ")";
    }
}
