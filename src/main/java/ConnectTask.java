/*
 * Opens the socket connection to the server on its own thread and wires it into ServerConnection.
 * It resets the timeout flag, starts a ConnectMonitor, opens the socket and its streams, then
 * starts the dispatcher thread and a MessageReader thread. It records the connect time and sends a
 * message with command -27, whose reply MessageReader treats as the key. On failure it waits
 * briefly and reports to the listener unless the timeout flag has been set.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {
	private ServerConnection server;
	private final String url;

	ConnectTask(ServerConnection server, String url) {
		this.server = server;
		this.url = url;
	}

	public final void run() {
		// Cleared before the monitor thread starts so a flag left from an earlier attempt does not
		// end this one.
		ServerConnection.timedOut = false;
		new Thread(new ConnectMonitor()).start();
		server.busy = true;
		Thread.currentThread().setPriority(1);
		// Set before the socket opens; MessageReader checks opened when its loop ends to decide
		// whether to report and reset.
		server.opened = true;

		try {
			server.socket = (SocketConnection) Connector.open(url);
			ServerConnection.setOutput(server, server.socket.openDataOutputStream());
			server.input = server.socket.openDataInputStream();

			new Thread(ServerConnection.getDispatcher(server)).start();
			server.readThread = new Thread(new MessageReader(server));
			server.readThread.start();

			// MessageReader compares against this time: a loss more than 500 ms later counts as a
			// lost connection, an earlier one as a failed connect.
			server.lastTime = System.currentTimeMillis();
			ServerConnection.sendPacket(server, new Message((byte) -27));
			server.busy = false;

			System.out.println("Connect ok");
		} catch (Exception e) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException ie) {
			}

			// If the timeout flag was set before or during the pause, the failure is not reported
			// here.
			if (ServerConnection.timedOut)
				return;

			if (server.listener != null) {
				server.disconnect();
				server.listener.onConnectFailed();
			}
		}
	}
}
