// Stand-in for the Discord desktop client's IPC endpoint (Unix socket discord-ipc-0); not the real Discord.
package discord;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.EOFException;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on {@code <dir>/discord-ipc-0}, answers the handshake with READY and records every
 * SET_ACTIVITY it receives. Speaks Discord's framing: int32 LE op, int32 LE length, UTF-8 JSON.
 */
public class DiscordIpcStandIn implements AutoCloseable {

    private static final int OP_HANDSHAKE = 0;
    private static final int OP_FRAME = 1;
    private static final int OP_CLOSE = 2;
    private static final int MAX_PAYLOAD = 16 * 1024 * 1024;
    private static final String[] DIR_ENV_VARS = {"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"};

    private final Path socketPath;
    private final List<JsonObject> activities = Collections.synchronizedList(new ArrayList<>());
    private final Set<SocketChannel> connections = ConcurrentHashMap.newKeySet();
    private ServerSocketChannel server;
    private Thread acceptThread;
    private volatile boolean running;

    /**
     * @param directory Directory the socket file {@code discord-ipc-0} is created in
     */
    public DiscordIpcStandIn(Path directory) {
        this.socketPath = directory.resolve("discord-ipc-0");
    }

    /**
     * Runs the stand-in until the process is killed.
     *
     * @param args Optional socket directory; defaults to the first set of XDG_RUNTIME_DIR, TMPDIR, TMP, TEMP, else /tmp
     */
    public static void main(String[] args) throws Exception {
        Path dir = args.length > 0 ? Path.of(args[0]) : defaultDirectory();
        DiscordIpcStandIn standIn = new DiscordIpcStandIn(dir).start();
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::close));
        System.out.println("[discord stand-in] listening on " + standIn.getSocketPath());
        Thread.currentThread().join();
    }

    /**
     * Binds the socket (replacing a stale socket file) and starts accepting on a background thread.
     *
     * @return This stand-in
     * @throws IOException If binding fails or a live endpoint already answers on the socket
     */
    public synchronized DiscordIpcStandIn start() throws IOException {
        if (running) return this;
        UnixDomainSocketAddress address = UnixDomainSocketAddress.of(socketPath);
        if (Files.exists(socketPath)) {
            // Only delete a socket nobody answers on, so a running Discord is never cut off.
            if (isAnswering(address)) throw new IOException("Something already listens on " + socketPath);
            Files.delete(socketPath);
        }
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(address);
        running = true;
        acceptThread = new Thread(this::acceptLoop, "discord-stand-in-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return this;
    }

    /**
     * Stops accepting, closes open connections and deletes the socket file.
     */
    @Override
    public synchronized void close() {
        if (!running) return;
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        for (SocketChannel connection : connections) {
            closeQuietly(connection);
        }
        try {
            acceptThread.join(1000);
            Files.deleteIfExists(socketPath);
        } catch (IOException | InterruptedException ignored) {
            // Best effort.
        }
    }

    public Path getSocketPath() {
        return socketPath;
    }

    /**
     * @return The activity of the most recent SET_ACTIVITY, or null if it cleared the activity or none arrived yet
     */
    public JsonObject getLastActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : copy(activities.get(activities.size() - 1));
        }
    }

    /**
     * @return Number of SET_ACTIVITY commands received, including ones that cleared the activity
     */
    public int getActivityCount() {
        return activities.size();
    }

    private void acceptLoop() {
        while (running) {
            try {
                SocketChannel connection = server.accept();
                connections.add(connection);
                Thread handler = new Thread(() -> handle(connection), "discord-stand-in-connection");
                handler.setDaemon(true);
                handler.start();
            } catch (IOException e) {
                if (running) System.err.println("[discord stand-in] accept failed: " + e);
            }
        }
    }

    private void handle(SocketChannel connection) {
        try (connection) {
            while (running) {
                ByteBuffer header = readFully(connection, 8).order(ByteOrder.LITTLE_ENDIAN);
                int op = header.getInt();
                int length = header.getInt();
                if (length < 0 || length > MAX_PAYLOAD) throw new IOException("Bad frame length " + length);
                String json = new String(readFully(connection, length).array(), StandardCharsets.UTF_8);
                JsonElement parsed = json.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(json);
                JsonObject payload = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();

                // Real Discord checks the handshake's client_id and version. Here any handshake,
                // even an empty payload, gets READY, whose data holds only v.
                if (op == OP_HANDSHAKE) {
                    JsonObject data = new JsonObject();
                    data.addProperty("v", 1);
                    JsonObject ready = new JsonObject();
                    ready.addProperty("cmd", "DISPATCH");
                    ready.addProperty("evt", "READY");
                    ready.add("data", data);
                    writeFrame(connection, OP_FRAME, ready);
                } else if (op == OP_FRAME) {
                    answerCommand(connection, payload);
                } else if (op == OP_CLOSE) {
                    return;
                }
            }
        } catch (EOFException ignored) {
            // Client went away without CLOSE.
        } catch (Exception e) {
            if (running) System.err.println("[discord stand-in] connection failed: " + e);
        } finally {
            connections.remove(connection);
        }
    }

    private void answerCommand(SocketChannel connection, JsonObject command) throws IOException {
        JsonElement cmd = command.get("cmd");
        JsonElement nonce = command.has("nonce") ? command.get("nonce") : JsonNull.INSTANCE;
        JsonObject reply = new JsonObject();

        if (cmd != null && cmd.isJsonPrimitive() && "SET_ACTIVITY".equals(cmd.getAsString())) {
            JsonElement args = command.get("args");
            JsonElement activity = args != null && args.isJsonObject() ? args.getAsJsonObject().get("activity") : null;
            JsonObject recorded = activity != null && activity.isJsonObject() ? activity.getAsJsonObject() : null;

            System.out.println("[discord stand-in] activity: " + (recorded == null ? "null" : recorded.toString()));
            // Recorded before replying, so a client that has read the reply sees it counted.
            activities.add(recorded == null ? null : copy(recorded));

            reply.addProperty("cmd", "SET_ACTIVITY");
            reply.add("data", recorded == null ? JsonNull.INSTANCE : recorded);
            reply.add("evt", JsonNull.INSTANCE);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("code", 4000);
            error.addProperty("message", "Command not supported by the stand-in");
            reply.add("cmd", cmd == null ? JsonNull.INSTANCE : cmd);
            reply.add("data", error);
            reply.addProperty("evt", "ERROR");
        }
        reply.add("nonce", nonce);
        writeFrame(connection, OP_FRAME, reply);
    }

    private static boolean isAnswering(UnixDomainSocketAddress address) {
        try (SocketChannel probe = SocketChannel.open(StandardProtocolFamily.UNIX)) {
            probe.connect(address);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static Path defaultDirectory() {
        for (String name : DIR_ENV_VARS) {
            String value = System.getenv(name);
            if (value != null && !value.isEmpty()) return Path.of(value);
        }
        return Path.of("/tmp");
    }

    private static void writeFrame(SocketChannel channel, int op, JsonObject payload) throws IOException {
        byte[] bytes = payload.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(8 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(op).putInt(bytes.length).put(bytes).flip();
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
    }

    private static ByteBuffer readFully(SocketChannel channel, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) throw new EOFException();
        }
        return buffer.flip();
    }

    private static JsonObject copy(JsonObject object) {
        return object == null ? null : object.deepCopy();
    }

    private static void closeQuietly(SocketChannel channel) {
        try {
            channel.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
