/*
 * Stand-in for the phone's media manager (MMAPI). MicroEmulator's own Manager plays WAV through
 * Java Sound, which finds no audio device on these machines; this one makes no sound. It is
 * compiled with the game so that it comes ahead of microemu-midp on the classpath.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

	private Manager() {
	}

	/**
	 * Reads the whole stream and returns an unrealized player for it. Only "audio/x-wav" and
	 * "audio/midi" are taken.
	 */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (!"audio/x-wav".equals(type) && !"audio/midi".equals(type)) {
			throw new MediaException("Unsupported content type: " + type);
		}
		while (stream.read() != -1) {
			// the data is not played
		}
		return new SilentPlayer(type);
	}
}
