// Stand-in for the Minecraft server API (Bukkit): objectives with their scores, and teams, by entry name.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Scoreboard {
    final Map<String, Objective> objectives = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.put(name, objective);
        return objective;
    }

    /**
     * A name that a team already has is refused.
     */
    public Team registerNewTeam(String name) {
        if (teams.containsKey(name))
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    public Set<Score> getScores(OfflinePlayer entry) {
        Set<Score> scores = new HashSet<>();
        for (Objective objective : objectives.values()) {
            if (objective.scores.containsKey(entry.getName()))
                scores.add(objective.getScore(entry));
        }
        return scores;
    }

    public void resetScores(OfflinePlayer entry) {
        for (Objective objective : objectives.values())
            objective.scores.remove(entry.getName());
    }

    /**
     * Host side: the sidebar as a client shows it, highest score first; each line is its team's
     * prefix, the entry and the team's suffix.
     */
    public List<String> getSidebarLines() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives.values()) {
            if (objective.slot != DisplaySlot.SIDEBAR)
                continue;
            List<String> entries = new ArrayList<>(objective.scores.keySet());
            entries.sort((a, b) -> objective.scores.get(b) - objective.scores.get(a));
            for (String entry : entries) {
                String line = entry;
                for (Team team : teams.values()) {
                    if (team.entries.contains(entry))
                        line = team.prefix + entry + team.suffix;
                }
                lines.add(line);
            }
        }
        return lines;
    }
}
