/*
 * Immutable record pairing a display label with a button listener value and the item's list
 * position.
 */
package app.picker;

public final class ChoiceItem {
	public final String label;
	public final DialogButtonListener value;
	public final int position;

	public ChoiceItem(String label, DialogButtonListener value, int position) {
		this.label = label;
		this.value = value;
		this.position = position;
	}
}
