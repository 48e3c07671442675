/*
 * Pairs each attribute-ID array with named index constants. A field named View_attr gives a
 * position within the array named View, so code that reads attributes through that array picks one
 * value out by this index. Indices restart at zero for each array.
 */
package app.resources2;

public final class StyleableIds {

	public static int BottomDashTextView_dash = 0;

	public static int BottomDashTextView_dashColor = 1;

	public static int BottomDashTextView_dashGap = 2;

	public static int BottomDashTextView_dashStrokeWidth = 3;

	public static int BottomDashTextView_dashWidth = 4;

	/**
	 * The CropImageView_ indices run 0 to 13 without gaps, one for each of the fourteen elements
	 * of CropImageView below, so inserting an element there shifts every later index.
	 */
	public static int CropImageView_civAutoScanEnable = 0;
	public static int CropImageView_civGuideLineColor = 1;
	public static int CropImageView_civGuideLineWidth = 2;
	public static int CropImageView_civLineColor = 3;
	public static int CropImageView_civLineWidth = 4;
	public static int CropImageView_civMagnifierCrossColor = 5;
	public static int CropImageView_civMaskAlpha = 6;
	public static int CropImageView_civPointColor = 7;
	public static int CropImageView_civPointFillAlpha = 8;
	public static int CropImageView_civPointFillColor = 9;
	public static int CropImageView_civPointWidth = 10;
	public static int CropImageView_civShowEdgeMidPoint = 11;
	public static int CropImageView_civShowGuideLine = 12;
	public static int CropImageView_civShowMagnifier = 13;
	public static int[] BottomDashTextView = {
			0x7f040167, 0x7f040168, 0x7f040169, 0x7f04016a, 0x7f04016b
	};
	public static int[] CropImageView = {
			0x7f0400ca, 0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce, 0x7f0400cf,
			0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5,
			0x7f0400d6, 0x7f0400d7
	};
}
