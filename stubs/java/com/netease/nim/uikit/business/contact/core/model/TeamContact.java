/* Stand-in for the chat UI kit: a team as a contact. */
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nimlib.sdk.team.model.Team;

/** A team shown as a contact. */
public class TeamContact {
    private final Team team;

    public TeamContact(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
