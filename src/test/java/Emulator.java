import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Starts the real MIDlet in the headless emulator, once a JVM, and the stand-ins from stubs/. */
final class Emulator {
	static final int GAME_PORT = 19130;
	static final int ACCESS_PORT = 19131;

	static synchronized void start() {
		// The MIDlet starts once per JVM, and later calls only wait. With "--rms memory" every JVM
		// starts with no record stores.
		if (GameMidlet.instance == null)
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "GameMidlet", "--propertiesjad", "game.jad" });
		waitFor(() -> MainCanvas.instance != null && MainCanvas.instance.screen != null);
	}

	static void waitFor(BooleanSupplier condition) {
		// The test fails after 10 seconds; the condition is checked every 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** Lets the real tick loop run count more ticks. */
	static void ticks(int count) {
		// This only waits on the tick loop's own count and never drives a tick itself.
		int end = Constants.tickCount + count;
		waitFor(() -> Constants.tickCount >= end);
	}

	/** Presses a key as the platform does, through Canvas.keyPressed. */
	static void key(int keyCode) throws Exception {
		// keyPressed is protected, so reaching it takes reflection with setAccessible.
		Method keyPressed = javax.microedition.lcdui.Canvas.class.getDeclaredMethod("keyPressed", int.class);
		keyPressed.setAccessible(true);
		keyPressed.invoke(MainCanvas.instance, keyCode);
	}

	static Object field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// Passing a null target means only static fields can be read this way.
		return field.get(null);
	}

	/** A stand-in from stubs/ run as its own program; its output lines, after the first, are in lines. */
	static final class Stub {
		final Process process;
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

		Stub(String name, int port) throws Exception {
			// The launcher runs the source file directly with the port as its only argument, and
			// stderr goes to target/<name>.err.
			process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/" + name + ".java", "" + port)
					.redirectError(new File("target/" + name + ".err")).start();
			BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			// Waiting for the "listening" line means the client connects only once the server is
			// up.
			assertTrue(out.readLine().contains("listening"));
			Thread reader = new Thread(() -> {
				try {
					for (String line; (line = out.readLine()) != null;)
						lines.add(line);
				} catch (Exception e) {
				}
			});
			// A daemon thread blocked on the output does not keep the JVM alive.
			reader.setDaemon(true);
			reader.start();
		}

		String nextLine() throws InterruptedException {
			// This gives null if no line comes within 10 seconds.
			return lines.poll(10, TimeUnit.SECONDS);
		}
	}
}
