import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;

/** The access check of the auto chat, against the access server named by the JAD property Access-URL. */
public final class AccessVerifier {

	/** Only the server's yes (HTTP 200) turns the auto chat on; anything else refuses. */
	public final void verify() {
		boolean granted = false;
		try {
			// Any failure to open or read, a missing Access-URL included, ends in the catch and
			// leaves granted false.
			HttpConnection connection = (HttpConnection) Connector.open(GameMidlet.instance.getAppProperty("Access-URL"));
			granted = connection.getResponseCode() == HttpConnection.HTTP_OK;
			connection.close();
		} catch (Exception e) {
		}
		if (granted) {
			AutoChat.bl = true;
			new Thread(AutoChat.create()).start();
		}
		// The canvas comes back whether or not access was granted, and the result is shown over
		// it.
		Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
		MessageBox.show(granted ? Strings.accessGrantedText : Strings.accessRefusedText, null, 60);
	}
}
