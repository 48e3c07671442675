/*
 * Holds three non-final static int resource identifiers.
 */
package app.resources2;

public final class LabelResourceIds {
		public static int LabelIcon = 2130903040;
		
		public static int reset_label_icontype_v1 = 2130903042;
		
		public static int reset_label_name_v1 = 2130903043;
		
	}
