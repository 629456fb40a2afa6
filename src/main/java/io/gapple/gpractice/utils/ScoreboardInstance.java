/*
 * Builds a sidebar scoreboard whose lines are fake players named by unique colour-code strings.
 * Each fake player sits alone in a team, and the team's prefix and suffix hold the visible text.
 * setScore creates a line's team once and afterwards only rewrites its text. update writes scores
 * for lines added since the last call and shows the board to a player, so new lines appear only
 * after update.
 */
package io.gapple.gpractice.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardInstance {

	/**
	 * Keyed by sidebar position; entries stay after removeScore, so a line that is set again
	 * reuses its fake player.
	 */
	private HashMap<Integer, OfflinePlayer> fakePlayers;
	private Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
	private Objective obj;
	private HashMap<Integer, Team> teams = new HashMap<>();
	/**
	 * Positions whose score has not yet been written to the objective.
	 */
	private ArrayList<Integer> newPos = new ArrayList<>();

	public ScoreboardInstance(String title) {
		obj = sb.registerNewObjective(title, "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		fakePlayers = new HashMap<>();
	}

	public Scoreboard getScoreboard() {
		return sb;
	}

	public void setScore(Integer position, String name) {
		String color;
		OfflinePlayer pl;
		Team team;
		if (!teams.containsKey(position)) {
			color = getValidOfflinePlayerName(position);
			if (!fakePlayers.containsKey(position)) {
				fakePlayers.put(position, new FakeOfflinePlayer(color));
			}
			pl = fakePlayers.get(position);
			// The colour string serves as both the team name and the fake player's name.
			team = sb.registerNewTeam(color);
			teams.put(position, team);
			team.addPlayer(pl);
			newPos.add(position);
		} else
			team = teams.get(position);
		// The prefix holds the first 16 characters. The suffix holds characters 16 to 29, led by
		// the prefix's last colour codes so the colour carries on, and is cut to 16 characters. A
		// 40-character text in one colour shows 30; more codes carried over leave fewer.
		team.setPrefix(name.substring(0, name.length() > 16 ? 16 : name.length()));
		String suffix = name.length() > 16
				? ChatColor.getLastColors(name.substring(0, 16))
						+ name.substring(16, name.length() > 30 ? 30 : name.length())
				: "";
		team.setSuffix(suffix.substring(0, suffix.length() > 16 ? 16 : suffix.length()));
	}

	public void setTitle(String title) {
		obj.setDisplayName(title);
	}

	public void update(List<Player> players) {
		for (Player pl : players)
			update(pl);
	}

	public void update(Player player) {
		// Each score equals its position, so higher positions show higher in the sidebar.
		newPos.forEach(i -> obj.getScore(fakePlayers.get(i)).setScore(i));
		newPos.clear();
		player.setScoreboard(sb);
	}

	/**
	 * Clears each slot's score and unregisters its team; the fake player is kept for reuse.
	 */
	public void removeScore(int... slots) {
		for (int slot : slots) {
			OfflinePlayer fakePlayer = fakePlayers.get(slot);
			if (fakePlayer != null)
				if (sb.getScores(fakePlayer) != null)
					sb.resetScores(fakePlayer);

			Team team = teams.get(slot);
			if (team != null) {
				team.removePlayer(fakePlayers.get(slot));
				team.unregister();
			}
			teams.remove(slot);
		}
	}

	private String getValidOfflinePlayerName(Integer position) {

		// Maps a position to a colour-code name: |position| % 21 picks the code, and each further
		// 21 repeats it once more. For example, 5 gives the code once, 26 gives it twice, and -5
		// gives the code, a space and the code again.
		int adjustedPosition = Math.abs(position) % 21;

		String color = ChatColor.values()[adjustedPosition].toString();

		// A separator keeps negative positions from colliding with positive ones.
		StringBuilder name = position >= 0 ? new StringBuilder(color) : new StringBuilder(color + " " + color);

		int nextIterations = Math.abs(position) / 21;

		if (nextIterations > 0) {
			// While score is high enough to require multiple iterations, use additional
			// colors
			for (int i = 0; i < nextIterations; i++)
				name.append(color);
		}

		return name.toString();
	}

	/**
	 * An OfflinePlayer that carries only a name, for use as a scoreboard entry; every other method
	 * returns null, false or 0, or does nothing.
	 */
	public class FakeOfflinePlayer implements OfflinePlayer {

		private final String name;

		public FakeOfflinePlayer(String name) {
			this.name = name;
		}

		public Location getBedSpawnLocation() {
			return null;
		}

		public long getFirstPlayed() {
			return 0;
		}

		public long getLastPlayed() {
			return 0;
		}

		public String getName() {
			return name;
		}

		public Player getPlayer() {
			return null;
		}

		public UUID getUniqueId() {
			return null;
		}

		public boolean hasPlayedBefore() {
			return false;
		}

		public boolean isBanned() {
			return false;
		}

		public boolean isOnline() {
			return false;
		}

		public boolean isOp() {
			return false;
		}

		public boolean isWhitelisted() {
			return false;
		}

		public Map<String, Object> serialize() {
			return null;
		}

		public void setBanned(boolean arg0) {

		}

		public void setOp(boolean arg0) {

		}

		public void setWhitelisted(boolean arg0) {

		}
	}
}
