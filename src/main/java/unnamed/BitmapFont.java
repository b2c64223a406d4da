/*
 * Loads bitmap fonts from binary resources and renders strings into images. Each font file holds a
 * character count, then each character with its advance width, then the bytes of one sprite strip
 * image. loadFont slices the strip into one glyph per character by summing advances, and
 * pre-renders the digits 0 to 9. Three fonts live in a static array that load fills once per index
 * and get reads, so load must run before get returns a font for that index. render stitches
 * matched glyphs side by side, keeps the last text to skip rebuilding, and keys black pixels to
 * transparency.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
	
	public static final int TITLE = 0;
	public static final int TINY = 1;
	public static final int DEFAULT = 2;
	
	private static BitmapFont[] fonts = null;
	
	private int lineHeight;
	private char[] chars;
	private byte[] advances;
	private Image[] glyphs;
	private String lastText = "";
	private Image lastImage;
	private Image[] digits = null;
	
	private BitmapFont() {
		
	}
	
	public static void load(int index) {
		
		if(fonts == null) {
			fonts = new BitmapFont[3];
			for(int i = 0; i < fonts.length; i += 1) {
				fonts[i] = null;
			}
		}
		
		// A slot is loaded only once; an IOException leaves it null, so get keeps returning null
		// for that index.
		if(fonts[index] == null) {
			try {
				// Find File
				if(index == TITLE) {
					fonts[index] = BitmapFont.loadFont("/fonts/title.font");
				}
				else if(index == TINY) {
					fonts[index] = BitmapFont.loadFont("/fonts/game_tiny.font");
				}
				else if(index == DEFAULT) {
					fonts[index] = BitmapFont.loadFont("/fonts/player.font");
				}
			}
			catch(IOException exception) {
				return;
			}
		}
	}
	
	private static BitmapFont loadFont(String location) throws IOException {
		BitmapFont retFont = null;
		
		///////////////////////
		// LOAD RAW FILE DATA
		/////////////////////
		
		// Create Font, Stream and Reader
		retFont = new BitmapFont();
		InputStream inputStream = retFont.getClass().getResourceAsStream(location);
		DataInputStream reader = new DataInputStream(inputStream);
		
		// Char Set
		int charSetSize = reader.readInt();
		retFont.chars = new char[charSetSize];
		retFont.glyphs = new Image[charSetSize];
		retFont.advances = new byte[charSetSize];
		for(int i = 0; i < charSetSize; i += 1) {
			char c = reader.readChar();
			
			retFont.chars[i] = c;
			retFont.advances[i] = reader.readByte();
		}
		
		///////////////////////
		// BREAK DOWN SPRITE
		/////////////////////
		
		// Data Size
		int dataSize = reader.readInt();
		byte[] imageData = new byte[dataSize];
		reader.readFully(imageData, 0, dataSize);
		
		// Create Root Image
		Image fontSprite = Image.createImage(imageData, 0, dataSize);
		
		if(fontSprite != null) {
			retFont.lineHeight = fontSprite.getHeight();
			
			// Separate Image into Sub-Images
			int advanceCount = 0;
			for(int i = 0; i < charSetSize; i += 1) {
				// Each glyph is as wide as its advance, and the strip is drawn shifted left by the
				// running total so the clip shows that glyph. With advances 5, 7, 4 the glyphs
				// start at 0, 5 and 12.
				retFont.glyphs[i] = Image.createImage(retFont.advances[i], retFont.lineHeight);
				Graphics graphics = retFont.glyphs[i].getGraphics();
				graphics.setClip(0, 0, retFont.advances[i], retFont.lineHeight);
				graphics.drawImage(fontSprite, -advanceCount, 0, Graphics.TOP | Graphics.LEFT);
				advanceCount += retFont.advances[i];
			}
		}
		
		//////////////////
		// PRE-RENDER
		////////////////
		
		// Setup Digits
		retFont.digits = new Image[10];
		for(int i = 0; i < retFont.digits.length; i += 1) {
			// Pre-rendered digits back digit(); after this loop the font's cached text is "9".
			retFont.digits[i] = retFont.render(String.valueOf(i), 0);
		}
		
		return retFont;
	}
	
	public static BitmapFont get(int index) {
		if(fonts == null) {
			fonts = new BitmapFont[3];
			for(int i = 0; i < fonts.length; i += 1) {
				fonts[i] = null;
			}
		}
		return fonts[index];
	}
	
	public final void loadDigits() {
		// Setup Digits
		this.digits = new Image[10];
		for(int i = 0; i < this.digits.length; i += 1) {
			this.digits[i] = this.render(String.valueOf(i), 0);
		}
	}
	
	/**
	 * Return Digit Face
	 * @param digit
	 * @return
	 */
	public final Image digit(int digit) {
		// digit must be 0 to 9, the indices filled by loadFont or loadDigits.
		return this.digits[digit];
	}
	
	public final Image render(String text, int alignment) {
		if(text == null) {
			this.lastImage = null;
		}
		else {
			// The same text as the previous call reuses the cached image instead of rebuilding it.
			if(text.equals(this.lastText) == false) {
				// Map Characters
				int length = text.length();
				int[] faceList = new int[length];
				int totalAdvance = 0;
				for(int i = 0; i < length; i += 1) {
					char character = text.charAt(i);
					
					// Find Character
					int index = 0;
					boolean matched = false;
					while((!matched) && (index < this.chars.length)) {
						if(this.chars[index] == character) {
							matched = true;
						}
						else {
							index += 1;
						}
					}
					// Characters missing from the set get -1 and add no width and no glyph, so
					// "a?b" with a and b at advances 5 and 7 gives a 12 pixel image.
					if(!matched) {
						index = -1;
					}
					
					faceList[i] = index;
					if(faceList[i] != -1) {
						totalAdvance += this.advances[faceList[i]];
					}
				}
				
				// Draw Text into Stitched Image; with no glyphs it stays one key-coloured column
				Image textImage = Image.createImage(Math.max(totalAdvance, 1), this.lineHeight);
				int imageWidth = textImage.getWidth();
				Graphics graphics = textImage.getGraphics();
				// The fill uses the Graphics default colour black, which matches the key colour 0,
				// so the background becomes transparent in maskKeyColor.
				graphics.fillRect(0, 0, imageWidth, this.lineHeight);
				int writerX = 0;
				for(int i = 0; i < faceList.length; i += 1) {
					if(faceList[i] != -1) {
						graphics.setClip(writerX, 0, this.advances[faceList[i]], this.lineHeight);
						graphics.drawImage(this.glyphs[faceList[i]], writerX, 0, Graphics.TOP | Graphics.LEFT);
						graphics.setClip(0, 0, imageWidth, this.lineHeight);
						writerX += this.advances[faceList[i]];
					}
				}
				
				this.lastText = text;
				this.lastImage = Image.createImage(textImage);
			}
		}
		
		// Key out the background colour
		if(this.lastImage != null) {
			this.lastImage = this.maskKeyColor(this.lastImage);
		}
		return this.lastImage;
	}
	
	/**
	 * Returns a new RGB image with alpha: pixels whose RGB is exactly 0x000000 get alpha 0, and
	 * all others get alpha 0xFF.
	 */
	private Image maskKeyColor(Image image) {
		int keyColor = 0;
		int w = image.getWidth();
		int h = image.getHeight();
		int[] rawRGB = new int[w * h];
		image.getRGB(rawRGB, 0, w, 0, 0, w, h);
		for(int i = 0; i < rawRGB.length; i += 1) {
			// Key colour pixels become transparent, all others opaque
			int colorStrip = rawRGB[i] & 0x00FFFFFF;
			int alphaValue = 0xFF << 24;
			if(keyColor == colorStrip) {
				alphaValue = 0x00 << 24;
			}
			// The low 24 bits and the alpha byte never overlap, so the addition acts as a bitwise
			// OR.
			rawRGB[i] = colorStrip + alphaValue;
		}
		return Image.createRGBImage(rawRGB, w, h, true);
	}
}
