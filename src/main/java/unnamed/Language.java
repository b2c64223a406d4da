package unnamed;

/** Supported language. */
public final class Language {

// ===============================================================

	// supported languages
	public static final Language ENGLISH = new Language( 0x00, "english" );

// ===============================================================

	// language id
	private int id;
	// language name
	private String name;

// ===============================================================

	/** Creates a new language. */
	private Language( int id, String name ) {
		// The id argument is not stored. Every language gets id 0x00, so fromId matches only 0.
		this.id = 0x00;
		this.name = name;
	}

// ===============================================================

	/** Returns language id. */
	public final int getId() {
		return id;
	}

	/** Returns language name. */
	public final String getName() {
		return name;
	}

// ===============================================================

	/** Finds language by id.
	 *	@param languageId to find language */
	public static Language fromId( int languageId ) {
		// Returns null when no id matches; if several match, the last one wins.
		Language[] languages = new Language[] {
			Language.ENGLISH
		};
		Language language = null;

		// check all languages
		for (int i = 0; i < languages.length; i++) {
			// compare id
			if (languages[i].id == languageId)
				language = languages[i];
		}

		// return finding
		return language;
	}

}
