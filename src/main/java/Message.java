import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** A message of the game protocol: a command byte and its payload. */
public final class Message {
	public byte command;
	private byte[] data;
	private ByteArrayOutputStream buffer;
	private DataOutputStream writer;
	private DataInputStream reader;

	/** A message to send; its payload is written through writer(). */
	public Message(byte command) {
		// Until writer() is first used, this empty payload is what gets sent.
		this(command, new byte[0]);
	}

	/** A message as read, with its payload. */
	public Message(byte command, byte[] data) {
		this.command = command;
		this.data = data;
	}

	public final DataOutputStream writer() {
		if (writer == null)
			writer = new DataOutputStream(buffer = new ByteArrayOutputStream());
		return writer;
	}

	/** @return The one stream that reads this message's payload. */
	public final DataInputStream reader() {
		if (reader == null)
			reader = new DataInputStream(new ByteArrayInputStream(getData()));
		return reader;
	}

	final byte[] getData() {
		// Returns all the bytes written so far.
		return buffer == null ? data : buffer.toByteArray();
	}
}
