package me.prilenex.easypeace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plugin through the stand-in server, as typed lines. The plugin keeps its users in
 * static maps, so each test has players of its own.
 */
class peaceTest {

	/**
	 * A relative path, so it resolves against the working directory; firstStart deletes it before
	 * every test.
	 */
	static final Path folder = Path.of("plugins/EasyPeace");
	static final String notOnline = "§8» §cThat player is not online!";

	StandInServer server;

	@BeforeEach
	void firstStart() throws Exception {
		// Sorting the walk in reverse order puts each child before its parent, so files go before
		// their folders; File.delete cannot remove a folder that is not empty.
		if (Files.exists(folder)) {
			try (Stream<Path> files = Files.walk(folder)) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// A fresh plugin instance then writes its default files into the emptied folder.
		restart();
	}

	/**
	 * Only the files on disk and the plugin's static maps survive this; the old server and its
	 * online players are dropped.
	 */
	void restart() throws ReflectiveOperationException {
		server = new StandInServer();
		server.start();
	}

	/**
	 * StandInServer.run clears its buffer first, so the list holds only what this one line
	 * printed.
	 */
	List<String> run(String line) {
		return server.run(line);
	}

	/**
	 * b accepting a's request puts each name on the other's list, as acceptAnswers checks in both
	 * files.
	 */
	void makePeace(String a, String b) {
		run(a + " /peace request " + b);
		run(b + " /peace accept");
	}

	static String read(String file) throws IOException {
		return Files.readString(folder.resolve(file), StandardCharsets.UTF_8);
	}

	/**
	 * The file is named by the player's UUID, so the player must still be online here.
	 */
	String playerFile(String name) throws IOException {
		return read("players/" + server.online.get(name).getUniqueId() + ".yml");
	}

	@Test
	void enableWritesDefaultsAndRegistersPlayersAlreadyOnline() throws Exception {
		// Early joins before start, when no listener can be registered yet, so the list reply
		// proves that enabling picked up players already online.
		server = new StandInServer();
		server.run("join Early");
		server.start();
		assertTrue(read("messages.yml").contains("noPeace: '&8» &cYou have no peace!'"));
		assertEquals("disabled_worlds:\n- noPeaceWorld\n", read("config.yml"));
		assertEquals(List.of("[Early] §8» §cYou have no peace!"), run("Early /peace list"));
	}

	@Test
	void joinWritesAnEmptyListAndQuitGoesOffline() throws Exception {
		run("join Jo");
		run("join Quinn");
		assertEquals("peace: []\n", playerFile("Jo"));
		run("quit Quinn");
		assertEquals(List.of("[Jo] " + notOnline), run("Jo /peace request Quinn"));
	}

	@Test
	void helpLinesWithoutOrWithUnknownSubCommand() {
		run("join Helga");
		List<String> help = run("Helga /peace");
		assertEquals(5, help.size());
		assertEquals("[Helga] []----- §7EasyPeace §f-----[]", help.get(0));
		assertEquals(help, run("Helga /peace nonsense"));
	}

	@Test
	void requestAnswers() {
		run("join Rita");
		run("join Robert");
		run("join Ralf");
		// The executor returned false, so PluginCommand.execute sent the usage line from
		// plugin.yml.
		assertEquals(List.of("[Rita] /peace request <name>"), run("Rita /peace request"));
		assertEquals(List.of("[Rita] " + notOnline), run("Rita /peace anfrage Nobody"));
		// The lower-case name still resolves to Rita, since the player lookup ignores case.
		assertEquals(List.of("[Rita] §8» §cYou cant have peace with yourself!"), run("Rita /peace create rita"));
		assertEquals(List.of("[Robert] §8» §bYou have received a peace request by §6Rita§b! Type /peace accept to accept.",
				"[Rita] §8» §bYou have send the player §6Robert §ba peace request!"), run("Rita /peace erstellen rob"));
		assertEquals(List.of("[Rita] §8» §cYou have already send that player a request!"), run("Rita /peace request Robert"));
		// Ralf asks Rita and Rita accepts, even though her own request to Robert is still pending.
		makePeace("Ralf", "Rita");
		assertEquals(List.of("[Rita] §8» §cYou already have peace with that player!"), run("Rita /peace request Ralf"));
	}

	@Test
	void acceptAnswers() throws Exception {
		run("join Anna");
		run("join Arno");
		assertEquals(List.of("[Anna] §8» §cYou have no request!"), run("Anna /peace accept"));
		run("Arno /peace request Anna");
		assertEquals(List.of("[Arno] §8» §6Anna §baccepted your peace request!",
				"[Anna] §8» §bYou accepted the peace request by §6Arno"), run("Anna /peace annehmen"));
		assertEquals("peace:\n- Anna\n", playerFile("Arno"));
		assertEquals("peace:\n- Arno\n", playerFile("Anna"));
		// Accepting used up the request, so a second accept finds none.
		assertEquals(List.of("[Anna] §8» §cYou have no request!"), run("Anna /peace accept"));
		run("join Axel");
		run("Axel /peace request Anna");
		// Axel's request to Anna stays stored after he quits, which is what gives the
		// inviter-offline reply.
		run("quit Axel");
		assertEquals(List.of("[Anna] §8» §cYour peace inviter isnt anymore online!"), run("Anna /peace accept"));
	}

	@Test
	void removeAnswers() throws Exception {
		run("join Rosa");
		run("join Rudi");
		run("join Rene");
		makePeace("Rosa", "Rudi");
		assertEquals(List.of("[Rosa] /peace remove <name>"), run("Rosa /peace remove"));
		assertEquals(List.of("[Rosa] " + notOnline), run("Rosa /peace remove Nobody"));
		assertEquals(List.of("[Rosa] §8» §cYou have no peace with that player!"), run("Rosa /peace remove Rene"));
		assertEquals(List.of("[Rudi] §8» §bThe player §6Rosa §bhas removed peace!", "[Rosa] §8» §bThe peace has been removed!"),
				run("Rosa /peace entfernen Rudi"));
		assertEquals("peace: []\n", playerFile("Rosa"));
		assertEquals("peace: []\n", playerFile("Rudi"));
		// With the peace removed, the hit is no longer cancelled.
		assertEquals(List.of("Rudi hit Rosa: damaged"), run("hit Rudi Rosa"));
	}

	@Test
	void listWithNoneAndSeveral() {
		run("join Lena");
		run("join Lars");
		run("join Luka");
		assertEquals(List.of("[Lena] §8» §cYou have no peace!"), run("Lena /peace list"));
		makePeace("Lars", "Lena");
		makePeace("Luka", "Lena");
		// Names are listed in the order the peace was made, joined by "§7, §f".
		assertEquals(List.of("[Lena] §bPeace-List§7: §fLars§7, §fLuka"), run("Lena /peace liste"));
	}

	@Test
	void reloadNeedsThePermissionAndReadsHandEdits() throws Exception {
		run("join Olga");
		run("join Otto");
		makePeace("Olga", "Otto");
		// The edit uses an upper-case &A, which translates to §a, and &x, which is not a colour
		// code and stays as typed; the result is checked on the last line.
		Files.writeString(folder.resolve("messages.yml"),
				read("messages.yml").replace("&cYou are having peace with %target!", "&AFriends: &x%target&r!"));
		Files.writeString(folder.resolve("config.yml"), "disabled_worlds:\n- world\n");
		// Olga is not an op, so reload prints nothing and reads nothing: the next hit still uses
		// the old message and the old world list.
		assertEquals(List.of(), run("Olga /peace reload"));
		assertEquals(List.of("[Olga] §cYou are having peace with Otto!", "Olga hit Otto: cancelled"), run("hit Olga Otto"));
		run("op Olga");
		// Every player joined in "world", which the edited config now disables, so the next hit
		// goes through despite the peace.
		assertEquals(List.of("[Olga] §6[EasyPeace] §bPlugin has been reloaded."), run("Olga /peace reload"));
		assertEquals(List.of("Otto hit Olga: damaged"), run("hit Otto Olga"));
		Files.writeString(folder.resolve("config.yml"), "disabled_worlds: []\n");
		run("Olga /peace reload");
		assertEquals(List.of("[Otto] §aFriends: &xOlga§r!", "Otto hit Olga: cancelled"), run("hit Otto Olga"));
	}

	@Test
	void infoAuthorDev() {
		run("join Ida");
		for (String word : new String[] {"info", "author", "dev"}) {
			assertEquals(List.of("[Ida] §bEasyPeace by §6Kestrow"), run("Ida /peace " + word));
		}
	}

	@Test
	void hitsAreCancelledOnlyAtPeaceOutsideDisabledWorlds() {
		run("join Hans");
		run("join Hugo");
		// noPeaceWorld is the disabled world written by default.
		run("join Hilde noPeaceWorld");
		assertEquals(List.of("Hans hit Hugo: damaged"), run("hit Hans Hugo"));
		makePeace("Hans", "Hugo");
		makePeace("Hans", "Hilde");
		assertEquals(List.of("[Hans] §cYou are having peace with Hugo!", "Hans hit Hugo: cancelled"), run("hit Hans Hugo"));
		// Together with the next line this shows the hitter's world decides: Hans hits from
		// "world" and is stopped, Hilde hits from noPeaceWorld and is not.
		assertEquals(List.of("[Hans] §cYou are having peace with Hilde!", "Hans hit Hilde: cancelled"), run("hit Hans Hilde"));
		assertEquals(List.of("Hilde hit Hans: damaged"), run("hit Hilde Hans"));
	}

	@Test
	void friedenAliasAndConsole() {
		run("join Fritz");
		assertEquals(List.of("[Fritz] §8» §cYou have no peace!"), run("Fritz /frieden list"));
		// A line with no player name is sent by the console, and list gives it no reply.
		assertEquals(List.of(), run("/peace list"));
		// "pax" is neither the command nor one of its aliases.
		assertEquals(List.of("Unknown command"), run("Fritz /pax list"));
	}

	@Test
	void peaceOutlastsQuitRejoinAndRestartWhichKeepsConfigEdits() throws Exception {
		run("join Paula");
		run("join Peter");
		makePeace("Paula", "Peter");
		run("quit Paula");
		run("join Paula");
		assertEquals(List.of("[Paula] §bPeace-List§7: §fPeter"), run("Paula /peace list"));
		run("quit Paula");
		run("quit Peter");
		// Edited while the server is down, so the restart must keep it rather than rewrite the
		// defaults.
		Files.writeString(folder.resolve("config.yml"), "disabled_worlds:\n- arena\n");
		restart();
		assertEquals("disabled_worlds:\n- arena\n", read("config.yml"));
		run("join Paula arena");
		run("join Peter arena");
		assertEquals(List.of("[Peter] §bPeace-List§7: §fPaula"), run("Peter /peace list"));
		// Both are in the now-disabled arena, so the peace loaded from disk does not cancel the
		// hit.
		assertEquals(List.of("Peter hit Paula: damaged"), run("hit Peter Paula"));
	}
}
