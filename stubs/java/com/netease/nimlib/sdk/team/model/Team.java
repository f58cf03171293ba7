/* Stand-in for the IM SDK: team. */
package com.netease.nimlib.sdk.team.model;

/** A team the logged-in account belongs to. */
public interface Team {
    String getId();

    String getName();

    /** URL of the team's icon, empty when it has none. */
    String getIcon();
}
