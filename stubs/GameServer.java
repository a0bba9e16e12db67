/*
 * Stand-in for the game server, which is not part of this project. It listens on loopback,
 * answers the client's -27 with a fresh random key, then reads and writes frames XORed with that
 * key as the client does (command, two-byte length, payload; a payload over 1024 bytes goes in a
 * -32 frame with a four-byte length), and relays each chat (command 44, a UTF text) to every
 * connected client as the sender's name and the text.
 * Run: java stubs/GameServer.java <port>
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Vector;

public class GameServer implements Runnable {
	static final byte KEY = -27;
	static final byte LONG_FRAME = -32;
	static final byte CHAT = 44;
	static final Vector<GameServer> clients = new Vector<GameServer>();

	private final Socket socket;
	private final String name;
	private DataInputStream in;
	private DataOutputStream out;
	private byte[] key;
	private int readIndex;
	private int writeIndex;

	GameServer(Socket socket, String name) {
		this.socket = socket;
		this.name = name;
	}

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("GameServer listening on port " + server.getLocalPort());
		for (int n = 1;; n++)
			new Thread(new GameServer(server.accept(), "player" + n)).start();
	}

	public void run() {
		try {
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				byte command = read();
				int length = (read() & 255) << 8 | read() & 255;
				byte[] payload = new byte[length];
				for (int i = 0; i < length; i++)
					payload[i] = read();
				if (command == KEY)
					sendKey();
				else if (command == CHAT)
					relay(new DataInputStream(new ByteArrayInputStream(payload)).readUTF());
			}
		} catch (IOException e) {
		}
		clients.removeElement(this);
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	/** Sends the key plain, each byte XORed with the one before it as the client undoes it. */
	private synchronized void sendKey() throws IOException {
		SecureRandom random = new SecureRandom();
		byte[] fresh = new byte[8 + random.nextInt(8)];
		random.nextBytes(fresh);
		byte[] payload = new byte[fresh.length + 1];
		payload[0] = (byte) fresh.length;
		for (int i = 0; i < fresh.length; i++)
			payload[i + 1] = (byte) (i == 0 ? fresh[0] : fresh[i] ^ fresh[i - 1]);
		out.writeByte(KEY);
		out.writeShort(payload.length);
		out.write(payload);
		out.flush();
		key = fresh;
		clients.addElement(this);
	}

	private void relay(String text) throws IOException {
		System.out.println(name + ": " + text);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(buffer);
		data.writeUTF(name);
		data.writeUTF(text);
		byte[] payload = buffer.toByteArray();
		for (GameServer client : clients.toArray(new GameServer[0]))
			client.send(CHAT, payload);
	}

	private synchronized void send(byte command, byte[] payload) throws IOException {
		if (payload.length > 1024) {
			write(LONG_FRAME);
			write(command);
			for (int shift = 24; shift >= 0; shift -= 8)
				write((byte) (payload.length >> shift));
		} else {
			write(command);
			write((byte) (payload.length >> 8));
			write((byte) payload.length);
		}
		for (int i = 0; i < payload.length; i++)
			write(payload[i]);
		out.flush();
	}

	private byte read() throws IOException {
		byte value = in.readByte();
		if (key == null)
			return value;
		value ^= key[readIndex];
		readIndex = (readIndex + 1) % key.length;
		return value;
	}

	private void write(byte value) throws IOException {
		out.writeByte(value ^ key[writeIndex]);
		writeIndex = (writeIndex + 1) % key.length;
	}
}
