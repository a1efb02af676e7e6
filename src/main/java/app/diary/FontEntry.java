/*
 * Holds one font's display name, shown as row text by FontAdapter.
 */
package app.diary;

public class FontEntry {
	
	public String fontName;
	
	public FontEntry(String font) {
		fontName = font;
	}	
}
