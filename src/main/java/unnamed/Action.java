/*
 * Describes one deferred loading step as a kind tag plus a text value, built by the static
 * factories and carried out later by execute(). Image and text steps return the loaded object; the
 * other kinds hand the work to the sound, save, font or language singletons and return null.
 * Numeric ids for fonts and languages travel as decimal strings and are parsed back in execute().
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Action {
	protected String value;
	private Slot kind;
	
	/**
	 * Used by loadSave, which needs no resource name, so the value is left empty.
	 */
	private Action(Slot kind) {
		this("", kind);
	}

	protected Action(String value, Slot kind) {
		this.value = value;
		this.kind = kind;
	}
	
	public static Action loadSave() {
		return new Action(Slot.SAVE_DATA);
	}
		
	public static Action loadSound(String resource) {
		return new Action(resource, Slot.SOUND);
	}
	
	public static Action loadText(String resource) {
		return new Action(resource, Slot.TEXT);
	}
	
	public static Action loadImage(String resource) {
		return new Action(resource, Slot.IMAGE);
	}
	
	public static Action loadDigits(int font) {
		return new Action(String.valueOf(font), Slot.FONT_DIGITS);
	}
	
	public static Action loadFont(int font) {
		return new Action(String.valueOf(font), Slot.FONT);
	}
	
	public static Action loadLanguage(Language language) {
		return new Action(String.valueOf(language.getId()), Slot.LANGUAGE);
	}
	
	public final String getValue() {
		return value;
	}
	
	/**
	 * Returns the created Image, the text from readText, or null; a failed image load also yields
	 * null because the IOException is dropped.
	 */
	public Object execute() {
		Object result = null;
		if(kind == Slot.IMAGE) {
			try {
				result = Image.createImage(value);
			}
			catch(IOException e) {
				// ignore
			}
		}
		else if(kind == Slot.TEXT) {
			result = ResourceLoader.getInstance().readText(value);
		}
		else if(kind == Slot.SOUND) {
			Platform.getInstance().loadSound(value);
		}
		else if(kind == Slot.LOAD_SOUND) {
			Platform.getInstance().loadMusic(value);
		}
		else if(kind == Slot.SAVE_DATA) {
			SaveData.getInstance().load();
			RewardSlots.getInstance().loadSlots();
		}
		else if(kind == Slot.FONT) {
			BitmapFont.load(Integer.parseInt(value));
		}
		else if(kind == Slot.FONT_DIGITS) {
			BitmapFont.get(Integer.parseInt(value)).loadDigits();
		}
		else if(kind == Slot.LANGUAGE) {
			Language language = Language.fromId(Integer.parseInt(value));
			Localizer.getInstance().loadLanguage(language);
		}
		return result;
	}
}
