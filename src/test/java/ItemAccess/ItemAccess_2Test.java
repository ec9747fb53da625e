package ItemAccess;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.Test;
import standin.Server;

public class ItemAccess_2Test {
    private static final Path CONFIG = Path.of("target/ItemAccess/config.yml");
    private static final String USAGE = "/ia <add|remove|help|reload>\n";

    /**
     * A grant such as Steve=itemaccess.add gives that player only the listed nodes, while lines
     * starting with / come from a console sender that has every node.
     */
    private static String run(String input, String... grants) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            String[] args = new String[grants.length + 1];
            args[0] = "target/classes";
            System.arraycopy(grants, 0, args, 1, grants.length);
            Server.main(args);
        } finally {
            System.setOut(stdout);
        }
        // Drops each section sign and the code character after it, so a message sent as RED +
        // "text" compares as "text".
        return out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
    }

    @Test
    public void enableLogsAndDisableSavesConfig() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage().replaceAll("\u00a7.", ""));
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The plug-in's named logger forwards its records to the root logger's handlers, so its
        // enable and disable messages reach the list.
        Logger.getLogger("").addHandler(handler);
        // With no file the config text is empty, so the saved file holds the empty string checked
        // below.
        Files.deleteIfExists(CONFIG);
        try {
            run("");
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
        assertEquals(List.of("ItemAccess Enabled!", "ItemAccess Disabled!"), logged);
        assertEquals("", Files.readString(CONFIG));
    }

    @Test
    public void addAndRemoveCheckPlayerThenPermission() throws Exception {
        // Each player holds one node, so each is allowed one subcommand and refused the other, and
        // console lines get the player-only message; every refusal is followed by the usage line,
        // meaning onCommand returned false there.
        assertEquals("[Steve] [ItemAccess] itemaccess.add has not been implemented!\n"
                + "[Alex] [ItemAccess] itemaccess.remove has not been implemented!\n"
                + "[Alex] [ItemAccess] You do not have the permissions!\n[Alex] " + USAGE
                + "[Steve] [ItemAccess] You do not have the permissions!\n[Steve] " + USAGE
                + "[ItemAccess] Please become a player!\n" + USAGE
                + "[ItemAccess] Please become a player!\n" + USAGE,
                run("Steve /ia add\nAlex /ia remove\nAlex /ia add\nSteve /ia remove\n/ia add\n/ia remove\n",
                        "Steve=itemaccess.add", "Alex=itemaccess.remove"));
    }

    @Test
    public void helpListsTheSubcommands() throws Exception {
        assertEquals("[Steve] [ItemAccess] /ia add - Adds permission to object\n"
                + "[Steve] [ItemAccess] /ia remove - Removes permission from object\n"
                + "[Steve] [ItemAccess] /ia help - Shows this message\n"
                + "[Steve] [ItemAccess] /ia reload - Reloads ItemAccess\n",
                run("Steve /ia help\n", "Steve=itemaccess.help"));
    }

    @Test
    public void reloadKeepsTheConfig() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "items: []\n");
        assertEquals("[ItemAccess] Config reloaded!\n[ItemAccess] Config Saved!\n",
                run("Steve /ia reload\n", "Steve=itemaccess.reload"));
        assertEquals("items: []\n", Files.readString(CONFIG));
    }

    @Test
    public void otherArgumentsGetTheUsage() throws Exception {
        // A missing subcommand, an extra argument after help and an unknown subcommand each fall
        // through to the plugin.yml usage.
        assertEquals(USAGE + USAGE + USAGE, run("/ia\n/ia help me\n/ia give\n"));
    }
}
