package com.obbeza.enhanced.lib.presence;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.obbeza.enhanced.lib.presence.entities.RichPresence;
import com.obbeza.enhanced.lib.presence.entities.pipe.PipeStatus;
import com.obbeza.enhanced.lib.presence.exceptions.NoDiscordClientException;

import java.io.EOFException;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.UUID;

/**
 * Minimal client for the Discord desktop client's local IPC, used to set the rich presence.
 * Unix domain sockets only ({@code discord-ipc-0} .. {@code discord-ipc-9} in the first of
 * {@code XDG_RUNTIME_DIR}, {@code TMPDIR}, {@code TMP}, {@code TEMP} that is set, else {@code /tmp});
 * Windows named pipes are not supported. Calls block until Discord answers.
 */
public class IPCClient implements AutoCloseable {

    /**
     * These are the opcodes of the frame header. Replies with any other opcode are skipped while
     * waiting, and during connect they count as a rejected handshake.
     */
    private static final int OP_HANDSHAKE = 0;
    private static final int OP_FRAME = 1;
    private static final int OP_CLOSE = 2;
    /**
     * This is the upper bound, 16 MiB, on a reply's length field. It is checked before the buffer
     * is allocated.
     */
    private static final int MAX_PAYLOAD = 16 * 1024 * 1024;
    /**
     * The variables are checked in this order, and the first one with a non-empty value wins.
     */
    private static final String[] DIR_ENV_VARS = {"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"};

    private final String clientId;
    /**
     * volatile so that getStatus, which is not synchronized, sees the value last written by the
     * synchronized methods.
     */
    private volatile PipeStatus status = PipeStatus.UNINITIALIZED;
    /**
     * Set only on a successful handshake. It is cleared when a send fails and on close.
     */
    private SocketChannel channel;

    public IPCClient(String clientId) {
        Objects.requireNonNull(clientId, "clientId");
        if (clientId.isBlank()) throw new IllegalArgumentException("clientId is blank");
        this.clientId = clientId;
    }

    /**
     * Opens the first Discord socket that accepts the handshake and waits for its READY event.
     * Does nothing when already connected; may be called again after a disconnect or close.
     *
     * @throws NoDiscordClientException If no socket answers or every handshake fails (status is then DISCONNECTED)
     */
    public synchronized void connect() throws NoDiscordClientException {
        if (status == PipeStatus.CONNECTED) return;
        status = PipeStatus.CONNECTING;

        Path dir = socketDirectory();
        for (int i = 0; i < 10; i++) {
            Path socket = dir.resolve("discord-ipc-" + i);
            // A missing socket is skipped. One that exists but fails to connect or rejects the
            // handshake moves the scan to the next index.
            if (!Files.exists(socket)) continue;

            SocketChannel candidate = null;
            try {
                candidate = SocketChannel.open(StandardProtocolFamily.UNIX);
                candidate.connect(UnixDomainSocketAddress.of(socket));

                JsonObject handshake = new JsonObject();
                handshake.addProperty("v", 1);
                handshake.addProperty("client_id", clientId);
                writeFrame(candidate, OP_HANDSHAKE, handshake);

                Frame reply = readFrame(candidate);
                // Any other reply counts as a rejection, including a payload without a string evt.
                if (reply.op == OP_FRAME && "READY".equals(getString(reply.payload, "evt"))) {
                    channel = candidate;
                    status = PipeStatus.CONNECTED;
                    return;
                }
                // Discord answers a rejected handshake (e.g. an unknown client id) with CLOSE.
                closeQuietly(candidate);
            } catch (IOException | RuntimeException e) {
                // RuntimeException also covers JsonParseException from a garbled reply, so one bad
                // socket does not stop the scan.
                closeQuietly(candidate);
            }
        }
        // Reached when none of indices 0 to 9 completed a handshake, including when no socket
        // exists.
        status = PipeStatus.DISCONNECTED;
        throw new NoDiscordClientException();
    }

    /**
     * Sets the activity shown on the user's profile and waits for Discord's reply.
     * Does nothing unless connected; an I/O failure closes the socket and marks the client DISCONNECTED.
     *
     * @param presence The activity to show, or null to clear it
     */
    public synchronized void sendRichPresence(RichPresence presence) {
        if (status != PipeStatus.CONNECTED) return;

        // A fresh nonce per command lets its reply be picked out from other frames.
        String nonce = UUID.randomUUID().toString();
        JsonObject args = new JsonObject();
        args.addProperty("pid", ProcessHandle.current().pid());
        args.add("activity", presence == null ? JsonNull.INSTANCE : presence.toJson());

        JsonObject command = new JsonObject();
        command.addProperty("cmd", "SET_ACTIVITY");
        command.add("args", args);
        command.addProperty("nonce", nonce);

        try {
            writeFrame(channel, OP_FRAME, command);
            // Skip unrelated frames until the reply carrying our nonce arrives.
            while (true) {
                Frame reply = readFrame(channel);
                // A CLOSE would otherwise leave the loop waiting for a reply that never comes, so
                // it is treated as an I/O failure.
                if (reply.op == OP_CLOSE) throw new IOException("Discord closed the connection");
                if (reply.op == OP_FRAME && nonce.equals(getString(reply.payload, "nonce"))) break;
            }
        } catch (IOException | JsonParseException e) {
            // After a failure the stream position is unknown, so the session is dropped and
            // connect must be called again.
            closeQuietly(channel);
            channel = null;
            status = PipeStatus.DISCONNECTED;
        }
    }

    public PipeStatus getStatus() {
        return status;
    }

    /**
     * Sends CLOSE if connected, then closes the socket; the status becomes CLOSED.
     */
    @Override
    public synchronized void close() {
        if (channel != null) {
            // CLOSE is written only on a live session. A failed write still falls through to
            // closing the socket.
            if (status == PipeStatus.CONNECTED) {
                try {
                    writeFrame(channel, OP_CLOSE, new JsonObject());
                } catch (IOException ignored) {
                    // Closing anyway.
                }
            }
            closeQuietly(channel);
            channel = null;
        }
        // The status is CLOSED even when nothing was open. connect can still reopen afterwards,
        // because it only returns early on CONNECTED.
        status = PipeStatus.CLOSED;
    }

    private static Path socketDirectory() {
        for (String name : DIR_ENV_VARS) {
            String value = System.getenv(name);
            // Empty values are skipped just like unset ones.
            if (value != null && !value.isEmpty()) return Path.of(value);
        }
        return Path.of("/tmp");
    }

    private static void writeFrame(SocketChannel channel, int op, JsonObject payload) throws IOException {
        byte[] bytes = payload.toString().getBytes(StandardCharsets.UTF_8);
        // The 8-byte header holds the opcode and then the payload length, both as little-endian
        // 32-bit ints. For example, a 20-byte payload gives a 28-byte frame.
        ByteBuffer buffer = ByteBuffer.allocate(8 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(op).putInt(bytes.length).put(bytes).flip();
        // A single write may send only part of the buffer.
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
    }

    private static Frame readFrame(SocketChannel channel) throws IOException {
        ByteBuffer header = readFully(channel, 8).order(ByteOrder.LITTLE_ENDIAN);
        int op = header.getInt();
        int length = header.getInt();
        // Rejects negative lengths and anything over MAX_PAYLOAD before allocating.
        if (length < 0 || length > MAX_PAYLOAD) throw new IOException("Bad frame length " + length);

        String json = new String(readFully(channel, length).array(), StandardCharsets.UTF_8);
        // An empty body and any non-object JSON both become an empty object, so callers can look
        // up keys without null checks.
        JsonElement payload = json.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(json);
        return new Frame(op, payload.isJsonObject() ? payload.getAsJsonObject() : new JsonObject());
    }

    private static ByteBuffer readFully(SocketChannel channel, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        while (buffer.hasRemaining()) {
            // Reads block until length bytes arrive. A result of -1 means Discord closed the
            // socket in the middle of a frame.
            if (channel.read(buffer) < 0) throw new EOFException("Discord closed the connection");
        }
        return buffer.flip();
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Returns null for a missing key, a JSON null, an object or an array.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static void closeQuietly(SocketChannel channel) {
        if (channel == null) return;
        try {
            channel.close();
        } catch (IOException ignored) {
            // Nothing left to release.
        }
    }

    private record Frame(int op, JsonObject payload) {
    }
}
