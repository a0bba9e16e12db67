import java.io.IOException;

/**
 * Background thread that drains the connection's packet queue
 * while the connection is open. Bound to a single ServerConnection.
 */
final class QueueWorker implements Runnable {
	// Owning connection (flags and packet queue).
	final ServerConnection owner;

	/** Construct the worker and give the connection a fresh packet queue. */
	public QueueWorker(ServerConnection server) {
		this.owner = server;
		// Each worker installs a new queue, so packets left in a previous queue are no longer
		// drained.
		ServerConnection.setMessageQueue(server, new SyncVector());
	}

	public final void run() {
		while (this.owner.opened) {
			try {
				{
					// Packets are only sent while the connection is encrypted; until then they
					// stay queued.
					if (this.owner.encrypted) {
						// Send every queued packet in order.
						for (; ServerConnection.getMessageQueue(this.owner).size() > 0;) {
							GameState.onPacketSend();
							// Reading the head before removing it keeps packets in the order they
							// were queued.
							Message p = (Message) ServerConnection.getMessageQueue(this.owner).elementAt(0);
							ServerConnection.getMessageQueue(this.owner).removeElementAt(0);
							ServerConnection.sendPacket(this.owner, p);
						}
					}
					try {
						// The 10 ms pause keeps the loop from spinning. A cleared opened flag is
						// only seen between passes.
						Thread.sleep(10L);
					} catch (InterruptedException e) {
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
