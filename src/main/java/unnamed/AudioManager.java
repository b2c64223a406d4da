/*
 * A singleton Platform that plays one looping MIDI background track and a cache of WAV sound
 * effects loaded from resources under /audio. Each player is realized, muted to match the enabled
 * flag, given the current volume level and prefetched when it is loaded. Playing only starts a
 * player that is not already in the STARTED state. pause mutes every player, while resume and
 * setEnabled set each player's mute to the opposite of enabled. Load failures are swallowed, so
 * callers get no error and a later play call simply does nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class AudioManager extends Platform
{
	/**
	 * Created lazily by getInstance and then reused for the life of the program.
	 */
	private static AudioManager instance = null;

	/**
	 * Starts empty and holds the name given to the latest loadMusic call, even when that load
	 * failed, so a repeat call with the same name returns early.
	 */
	private String bgmName;
	private Player bgmPlayer;
	/**
	 * Maps each name passed to loadSound to its prefetched Player; only loads that succeed add an
	 * entry.
	 */
	private Hashtable sfxPlayers;

	protected AudioManager()
	{
		// defaultVolume must be set before getDefaultVolume() is read into volume below.
		defaultVolume = 100;

		bgmName = "";
		bgmPlayer = null;
		sfxPlayers = new Hashtable();

		volume = getDefaultVolume();

		enabled = true;
	}

	/**
	 * Synchronized so that two first calls from different threads cannot create two instances.
	 */
	public static synchronized Platform getInstance()
	{
		if (instance == null)
			instance = new AudioManager();

		return instance;
	}

	/**
	 * Players are closed, but bgmPlayer and the entries in sfxPlayers are left in place.
	 */
	public final void close()
	{
		if (bgmPlayer != null)
			bgmPlayer.close();

		Enumeration sfxEnum = sfxPlayers.elements();
		while (sfxEnum.hasMoreElements())
			((Player)sfxEnum.nextElement()).close();
	}

	/**
	 * Mutes every player regardless of enabled; resume then restores each player's mute state from
	 * enabled.
	 */
	public final void pause()
	{
		if (bgmPlayer != null)
			((VolumeControl)bgmPlayer.getControl("VolumeControl")).setMute(true);

		if (!sfxPlayers.isEmpty())
		{
			Enumeration sfxEnum = sfxPlayers.elements();
			while (sfxEnum.hasMoreElements())
				((VolumeControl)((Player)sfxEnum.nextElement()).getControl("VolumeControl")).setMute(true);
		}
	}

	/**
	 * Players are muted while sound is disabled, the same as in setEnabled and when players are
	 * created.
	 */
	public final void resume()
	{
		if (bgmPlayer != null)
			((VolumeControl)bgmPlayer.getControl("VolumeControl")).setMute(!enabled);

		if (!sfxPlayers.isEmpty())
		{
			Enumeration sfxEnum = sfxPlayers.elements();
			while (sfxEnum.hasMoreElements())
				((VolumeControl)((Player)sfxEnum.nextElement()).getControl("VolumeControl")).setMute(!enabled);
		}
	}

	public final void setEnabled(boolean status)
	{
		super.setEnabled(status);

		if (bgmPlayer != null)
			((VolumeControl)bgmPlayer.getControl("VolumeControl")).setMute(!enabled);

		Enumeration sfxEnum = sfxPlayers.elements();
		while (sfxEnum.hasMoreElements())
			((VolumeControl)((Player)sfxEnum.nextElement()).getControl("VolumeControl")).setMute(!enabled);
	}

	public final void loadMusic(String filename)
	{
		if(bgmName.equals(filename))
		{
			return;
		}

		bgmName = filename;

		// The old track's player is closed before the new one is created, so at most one music
		// player exists at a time.
		if(bgmPlayer != null)
		{
			bgmPlayer.close();
			bgmPlayer = null;
		}

		try
		{
			// The name is appended directly to the folder path, so callers pass it with a leading
			// slash.
			bgmPlayer = Manager.createPlayer(getClass().getResourceAsStream("/audio/bgm" + bgmName),
				"audio/midi");
			// realize comes before getControl because controls are only available once the player
			// is realized.
			bgmPlayer.realize();
			// A loop count of -1 makes the track repeat until it is stopped.
			bgmPlayer.setLoopCount(-1);
			((VolumeControl)bgmPlayer.getControl("VolumeControl")).setMute(!enabled);
			((VolumeControl)bgmPlayer.getControl("VolumeControl")).setLevel(volume);
			// Prefetching here reduces the delay when playMusic later calls start.
			bgmPlayer.prefetch();
		}
		catch (IOException ioException)
		{
		
		}
		catch (MediaException mediaException)
		{
		
		}
	}

	public final void playMusic()
	{
		try
		{
			if (bgmPlayer != null)
			{
				// Skipping a player that is already started keeps repeated calls from disturbing a
				// track that is playing.
				if (bgmPlayer.getState() != Player.STARTED)
				{
					bgmPlayer.start();
				}
			}
		}
		catch(MediaException mediaException)
		{
		
		}
	}

	public final void loadSound(String filename)
	{
		if(sfxPlayers.containsKey(filename))
		{
			return;
		}

		Player sfx = null;
		try
		{
			// For example, "/cursor.wav" resolves to "/audio/sfx/cursor.wav".
			sfx = Manager.createPlayer(getClass().getResourceAsStream("/audio/sfx" + filename), "audio/x-wav");
			sfx.realize();
			((VolumeControl)sfx.getControl("VolumeControl")).setMute(!enabled);
			((VolumeControl)sfx.getControl("VolumeControl")).setLevel(volume);
			sfx.prefetch();
			// The entry is added only after prefetch succeeds, so playSound never sees a
			// half-prepared player.
			sfxPlayers.put(filename, sfx);
		}
		catch (IOException ioException)
		{

		}
		catch (MediaException mediaException)
		{
			// On a MediaException a player that was created is closed and is not cached; on an
			// IOException nothing is cached.
			if (sfx != null)
				sfx.close();
		}
	}

	public final void playSound(String filename)
	{
		// Names never cached by loadSound are ignored without error.
		if(!sfxPlayers.containsKey(filename))
		{
			return;
		}

		try
		{
			Player sfx = (Player)sfxPlayers.get(filename);

			// A sound that is still playing is not restarted, so a repeated trigger during
			// playback is dropped.
			if (sfx.getState() != Player.STARTED)
			{
				sfx.start();
			}
		}
		catch(MediaException mediaException)
		{

		}
	}
}
