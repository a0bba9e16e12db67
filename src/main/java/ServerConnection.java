import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The connection to the game server. A frame is the command byte, a two-byte length and the
 * payload; once the server's key has arrived every byte both ways is XORed with the key, each
 * direction running through the key on its own.
 */
public final class ServerConnection {
	private static ServerConnection instance;
	/** Set when an attempt timed out, so that the attempt itself reports nothing. */
	public static boolean timedOut;
	public boolean busy;
	public boolean opened;
	public SocketConnection socket;
	public DataInputStream input;
	private DataOutputStream output;
	public Thread readThread;
	public long lastTime;
	public ConnectionListener listener;
	public boolean encrypted;
	public byte[] key;
	private int readIndex;
	private int writeIndex;
	/** Bytes received, as counted by MessageReader. */
	public int bytesReceived;
	public int bytesSent;
	/** Data used so far, in KB. */
	public String dataUsed;
	private SyncVector queue = new SyncVector();

	public static ServerConnection getInstance() {
		if (instance == null)
			instance = new ServerConnection();
		return instance;
	}

	/** Connects to url on a thread of its own. */
	public final void connect(String url) {
		// Returns at once; success or failure reaches the listener later.
		new Thread(new ConnectTask(this, url)).start();
	}

	/** Queues a message for the QueueWorker, which sends it once the connection is encrypted. */
	public final void send(Message message) {
		// This only queues; nothing is written on the caller's thread.
		queue.addElement(message);
	}

	public final boolean isOpen() {
		return opened && socket != null;
	}

	public final void disconnect() {
		reset(this);
	}

	/** Closes the socket and forgets the key. */
	static void reset(ServerConnection server) {
		// With encrypted false, bytes are written unkeyed until a new key is set. Both indices
		// start again at key byte 0.
		server.opened = false;
		server.encrypted = false;
		server.key = null;
		server.readIndex = 0;
		server.writeIndex = 0;
		try {
			// A null socket throws inside the try, so reset still works on a connection that is
			// already closed.
			server.socket.close();
		} catch (Exception e) {
		}
		server.socket = null;
	}

	static void setOutput(ServerConnection server, DataOutputStream output) {
		server.output = output;
	}

	static QueueWorker getDispatcher(ServerConnection server) {
		return new QueueWorker(server);
	}

	static SyncVector getMessageQueue(ServerConnection server) {
		return server.queue;
	}

	static void setMessageQueue(ServerConnection server, SyncVector queue) {
		server.queue = queue;
	}

	/**
	 * Synchronized on the class, so frames from different threads never interleave in output.
	 */
	static synchronized void sendPacket(ServerConnection server, Message message) throws IOException {
		byte[] data = message.getData();
		// The frame is the command, the length high byte, the length low byte, then the payload,
		// all passed through the key in that order. A 300-byte payload gives the length bytes 0x01
		// and 0x2C.
		server.output.writeByte(encodeWriteByteOf(server, message.command));
		server.output.writeByte(encodeWriteByteOf(server, (byte) (data.length >> 8)));
		server.output.writeByte(encodeWriteByteOf(server, (byte) data.length));
		for (int i = 0; i < data.length; i++)
			server.output.writeByte(encodeWriteByteOf(server, data[i]));
		server.output.flush();
		// Counts the payload plus the 3 header bytes.
		server.bytesSent += data.length + 3;
	}

	/** @return value XORed with the next byte of the key's read stream. */
	static byte decodeByteOf(ServerConnection server, byte value) {
		// Call only once key is set; unlike writing, there is no pass-through.
		value ^= server.key[server.readIndex++];
		// Reading and writing keep their own index, and each wraps to key byte 0 separately.
		if (server.readIndex >= server.key.length)
			server.readIndex = 0;
		return value;
	}

	/** @return value XORed with the next byte of the key's write stream, or value while there is no key. */
	private static byte encodeWriteByteOf(ServerConnection server, byte value) {
		if (!server.encrypted)
			return value;
		value ^= server.key[server.writeIndex++];
		if (server.writeIndex >= server.key.length)
			server.writeIndex = 0;
		return value;
	}
}
