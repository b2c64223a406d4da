/*
 * Stand-in for a phone's media player (MMAPI), made by the stand-in Manager. It keeps the MIDP
 * player life cycle, the loop count, the mute flag and the volume level as they are set, and
 * makes no sound: once started it stays started until it is stopped or closed.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

final class SilentPlayer implements Player, VolumeControl {

	private final String type;
	private int state = UNREALIZED;
	private int loopCount = 1;
	private boolean muted = false;
	private int level = 100;

	SilentPlayer(String type) {
		this.type = type;
	}

	private void checkOpen() {
		if (state == CLOSED) {
			throw new IllegalStateException("Player is closed");
		}
	}

	public void realize() throws MediaException {
		checkOpen();
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) {
			state = PREFETCHED;
		}
	}

	public void start() throws MediaException {
		prefetch();
		state = STARTED;
	}

	public void stop() throws MediaException {
		checkOpen();
		if (state == STARTED) {
			state = PREFETCHED;
		}
	}

	public void deallocate() {
		checkOpen();
		if (state == PREFETCHED || state == STARTED) {
			state = REALIZED;
		}
	}

	public void close() {
		state = CLOSED;
	}

	public long setMediaTime(long now) throws MediaException {
		checkOpen();
		return 0;
	}

	public long getMediaTime() {
		checkOpen();
		return 0;
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		checkOpen();
		return TIME_UNKNOWN;
	}

	public String getContentType() {
		checkOpen();
		return type;
	}

	/** -1 loops until stopped; 0 is refused, as it is on a phone. */
	public void setLoopCount(int count) {
		checkOpen();
		if (count == 0) {
			throw new IllegalArgumentException("Loop count 0");
		}
		loopCount = count;
	}

	/** No events are sent, so listeners are not kept. */
	public void addPlayerListener(PlayerListener listener) {
		checkOpen();
	}

	public void removePlayerListener(PlayerListener listener) {
		checkOpen();
	}

	public Control[] getControls() {
		checkOpen();
		return new Control[] { this };
	}

	public Control getControl(String name) {
		checkOpen();
		return "VolumeControl".equals(name) || "javax.microedition.media.control.VolumeControl".equals(name) ? this : null;
	}

	public void setMute(boolean mute) {
		muted = mute;
	}

	public boolean isMuted() {
		return muted;
	}

	public int setLevel(int newLevel) {
		level = Math.max(0, Math.min(100, newLevel));
		return level;
	}

	public int getLevel() {
		return level;
	}
}
