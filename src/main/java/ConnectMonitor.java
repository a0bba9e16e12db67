/** Gives up on a connection attempt that is still busy after a while. */
final class ConnectMonitor implements Runnable {
	/** How long an attempt may take, in ms. */
	private static final long TIMEOUT = 15000L;

	public final void run() {
		try {
			// An interrupt only cuts the wait short; the busy check still runs.
			Thread.sleep(TIMEOUT);
		} catch (InterruptedException e) {
		}
		ServerConnection server = ServerConnection.getInstance();
		// Only an attempt still busy after the wait is cancelled; timedOut tells that attempt to
		// report nothing itself.
		if (server.busy) {
			ServerConnection.timedOut = true;
			server.disconnect();
			if (server.listener != null)
				server.listener.onConnectFailed();
		}
	}
}
