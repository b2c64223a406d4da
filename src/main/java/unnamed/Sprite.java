/*
 * An animation base that stores a position, size and frame state, and cycles frames as time passes
 * in advance. A positive frame interval starts it running. The no-argument constructor leaves it
 * stopped with every value at zero, and subclasses set the frame count.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Sprite
{
	protected int columns;

	protected int x;
	protected int y;

	protected int width;
	protected int height;

	protected int rows;

	protected int frame;
	protected int frameCount;
	protected long frameDuration;

	private long elapsed;

	private boolean running;

	protected Sprite()
	{
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		columns = 0;
		rows = 0;
		frame = 0;
		frameCount = 0;
		frameDuration = 0;
		elapsed = 0;

		running = false;
	}

	protected Sprite(int _x, int _y, long frameInterval)
	{
		this();

		x = _x;
		y = _y;
		frameDuration = frameInterval;
		// A non-positive interval leaves the sprite stopped until setRunning(true) is called.
		if(frameDuration > 0L)
		{
			running = true;
		}
	}

	public static Sprite create(Image srcImage, int x, int y)
	{
		return new AnimatedSprite(srcImage, 1, 1, x, 0, 0L);
	}

	public final int getWidth()
	{
		return width;
	}

	public final int getHeight()
	{
		return height;
	}

	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}

	public final int getFrame()
	{
		return frame;
	}

	public final void setRunning(boolean state)
	{
		running = state;
	}

	public final void setPosition(int posX, int posY)
	{
		x = posX;
		y = posY;
	}

	/**
	 * Moves forward at most one frame per call and keeps any leftover time. With frameDuration 100
	 * and a delta of 250, elapsed goes to 150 and the frame advances by one. On a sprite with
	 * frameCount 4, frame 3 wraps to 0.
	 */
	public void advance(long deltaTime)
	{
		if(running)
		{
			elapsed += deltaTime;

			if(elapsed >= frameDuration)
			{
				elapsed -= frameDuration;

				++frame;

				if(frame >= frameCount)
				{
					frame = 0;
				}
			}
		}
	}
}
