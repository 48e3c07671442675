/*
 * Holds static int identifiers for theme attributes, as plain fields with no methods. The fields
 * are not final, so callers read the current value at access time instead of having it inlined by
 * the compiler as a constant.
 */
package app.resources2;

/**
 * Within each name group the values rise by one in string order of the names. For example, grey18
 * is 2130969116, grey2 is 2130969117 and grey20 is 2130969118, because "grey2" sorts between
 * "grey18" and "grey20".
 */
public final class AttrResourceIds {
		public static int black = 2130968689;
		
		public static int black23 = 2130968690;
		
		public static int black25 = 2130968691;
		
		public static int black27 = 2130968692;
		
		public static int cardBackgroundColor2 = 2130968730;
		
		/**
		 * The civ fields run consecutively, from 2130968778 here to 2130968791 at
		 * civShowMagnifier.
		 */
		public static int civAutoScanEnable = 2130968778;
		
		public static int civGuideLineColor = 2130968779;
		
		public static int civGuideLineWidth = 2130968780;
		
		public static int civLineColor = 2130968781;
		
		public static int civLineWidth = 2130968782;
		
		public static int civMagnifierCrossColor = 2130968783;
		
		public static int civMaskAlpha = 2130968784;
		
		public static int civPointColor = 2130968785;
		
		public static int civPointFillAlpha = 2130968786;
		
		public static int civPointFillColor = 2130968787;
		
		public static int civPointWidth = 2130968788;
		
		public static int civShowEdgeMidPoint = 2130968789;
		
		public static int civShowGuideLine = 2130968790;
		
		public static int civShowMagnifier = 2130968791;
		
		/**
		 * The dash fields run consecutively from 2130968935 to 2130968939.
		 */
		public static int dash = 2130968935;
		
		public static int dashColor = 2130968936;
		
		public static int dashGap = 2130968937;
		
		public static int dashStrokeWidth = 2130968938;
		
		public static int dashWidth = 2130968939;
		
		public static int dividerColor = 2130968957;
		
		public static int floatingActionButtonBgTint = 2130969054;
		
		public static int grey1 = 2130969108;
		
		public static int grey10 = 2130969109;
		
		public static int grey11 = 2130969110;
		
		public static int grey12 = 2130969111;
		
		public static int grey13 = 2130969112;
		
		public static int grey15 = 2130969113;
		
		public static int grey16 = 2130969114;
		
		public static int grey17 = 2130969115;
		
		public static int grey18 = 2130969116;
		
		public static int grey2 = 2130969117;
		
		public static int grey20 = 2130969118;
		
		public static int grey21 = 2130969119;
		
		public static int grey22 = 2130969120;
		
		public static int grey3 = 2130969121;
		
		public static int grey5 = 2130969122;
		
		public static int grey7 = 2130969123;
		
		public static int grey9 = 2130969124;
		
		public static int iconColor = 2130969148;
		
		public static int iconColor2 = 2130969149;
		
		public static int iconColor3 = 2130969150;
		
		public static int rippleColor2 = 2130969511;
		
		/**
		 * The theme fields take the consecutive values 2130969703 to 2130969708.
		 */
		public static int themeColor = 2130969703;
		
		public static int themeColorSecondary = 2130969704;
		
		public static int themeContainerColor = 2130969705;
		
		public static int themeContainerColor2 = 2130969706;
		
		public static int themeNavBgColor = 2130969707;
		
		public static int themeNavItemColor = 2130969708;
		
		public static int white = 2130969803;
		
	}
