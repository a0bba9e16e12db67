/*
 * Reads framed messages from the server stream on its own thread and hands each one to the
 * connection's listener. Each frame is a command byte and a length, two bytes normally or four
 * after a -32 prefix, followed by the payload; once a key has arrived every byte passes through
 * decodeByteOf. Command -27 carries that key and is handled here instead of being passed on. While
 * reading, it adds to the traffic counters and updates the dataUsed text. When the loop ends it
 * reports either a lost connection or a failed connect, depending on how long ago lastTime was
 * set.
 */
import java.io.IOException;

final class MessageReader implements Runnable {
	private ServerConnection server;

	MessageReader(ServerConnection server) {
		this.server = server;
	}

	public final void run() {

		try {
			while (server.isOpen()) {
				byte command = server.input.readByte();
				if (server.encrypted) {
					command = ServerConnection.decodeByteOf(server, command);
				}
				int length;

				// -32 marks a long frame: the real command byte follows and then a four-byte
				// big-endian length.
				if (command == -32) {
					command = server.input.readByte();
					if (server.encrypted) {
						command = ServerConnection.decodeByteOf(server, command);
					}

					length = (ServerConnection.decodeByteOf(server, server.input.readByte()) & 255) << 24
							| (ServerConnection.decodeByteOf(server, server.input.readByte()) & 255) << 16 | (ServerConnection.decodeByteOf(server, server.input.readByte()) & 255) << 8
							| ServerConnection.decodeByteOf(server, server.input.readByte()) & 255;

				} else if (server.encrypted) {
					byte highByte = server.input.readByte();
					byte lowByte = server.input.readByte();
					length = (ServerConnection.decodeByteOf(server, highByte) & 255) << 8
							| ServerConnection.decodeByteOf(server, lowByte) & 255;
				} else {
					length = server.input.readUnsignedShort();
				}
				if (length < 0) {
					throw new IOException("Invalid message length");
				}
				// Starts with at most 1024 bytes and grows only as data arrives; for a length of
				// 3000 the buffer goes 1024, then 2048, then 3000.
				byte[] payload = new byte[length < 1024 ? length : 1024];
				int offset = 0;
				int bytesRead = 0;

				// read may return fewer bytes than asked, so this loops until the full length has
				// arrived or the stream reports -1.
				while (bytesRead != -1) {
					if (offset >= length)
						break;
					if (offset == payload.length) {
						payload = grow(payload, length);
					}
					if ((bytesRead = server.input.read(payload, offset, payload.length - offset)) > 0) {
						offset += bytesRead;
						// The first chunk of each message also counts 5 extra bytes toward
						// bytesReceived.
						server.bytesReceived += bytesRead + (offset == bytesRead ? 5 : 0);
						int totalBytes = ServerConnection.getInstance().bytesReceived + ServerConnection.getInstance().bytesSent;
						int kb = totalBytes / 1024;
						int decimal = totalBytes % 1024;
						// One decimal digit from the remainder: 2560 bytes gives 2 and 512, 512 /
						// 102 is 5, so the text is "2.5".
						decimal /= 102;
						server.dataUsed = kb + "." + decimal;
					}
				}
				// The stream ended before the whole payload arrived.
				if (offset < length) {
					throw new IOException("Connection closed");
				}

				if (server.encrypted) {
					for (int i = 0; i < payload.length; i++) {
						payload[i] = ServerConnection.decodeByteOf(server, payload[i]);
					}

				}
				Message message = new Message(command, payload);
				try {

					if (message.command == -27) {
						readKey(message);
					} else {
						// An exception thrown by the listener is printed and the read loop keeps
						// going.
						server.listener.onMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		if (server.opened) {
			if (server.listener != null) {
				// A drop more than 500 ms after lastTime is reported as a lost connection, an
				// earlier one as a failed connect.
				if (System.currentTimeMillis() - server.lastTime > 500L) {
					Constants.controller.onConnectionLost();
				} else {
					server.listener.onConnectFailed();
				}
			}
			if (server.socket != null)
				ServerConnection.reset(server);
		}
	}

	/**
	 * Doubles the buffer but never past limit; a size that overflows to negative is also capped at
	 * limit.
	 */
	private static byte[] grow(byte[] buffer, int limit) {
		int size = buffer.length * 2;
		if (size > limit || size < 0) {
			size = limit;
		}
		byte[] larger = new byte[size];
		System.arraycopy(buffer, 0, larger, 0, buffer.length);
		return larger;
	}

	private void readKey(Message message) throws IOException {
		// The payload begins with the key length, followed by that many key bytes.
		byte length = message.reader().readByte();
		server.key = new byte[length];
		// Example for the chaining below: bytes 1, 2, 3 become 1, 3, 0, since 2^1 = 3 and 3^3 = 0.
		for (int i = 0; i < length; i++) {
			server.key[i] = message.reader().readByte();
		}
		// each key byte is chained by XOR with the one before it
		for (int i = 0; i < server.key.length - 1; i++) {
			server.key[i + 1] = (byte) (server.key[i + 1] ^ server.key[i]);
		}
		// From here on, MessageReader passes every header and payload byte through decodeByteOf.
		server.encrypted = true;

	}
}
