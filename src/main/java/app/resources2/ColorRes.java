/*
 * Holds a flat table of named int values, one public static field per entry, with no methods, so
 * code elsewhere reads a field such as ColorRes.blue and passes the number on to whatever consumes
 * it. Every field is assigned once during static initialization and nothing in the class writes to
 * them again. Fields are listed in plain character order of their names, and their values only
 * increase going down the file. Values are sparse: long runs step by one, but gaps of varying size
 * separate many groups.
 */
package app.resources2;

/**
 * Declared final so no subclass can add or shadow entries, and every member is static, so callers
 * use the class name directly and never need an instance. Because names are in character order and
 * values rise with them, a new entry placed by name has to fit between its neighbours' values to
 * keep that order.
 */
public final class ColorRes {


    /**
     * Being static and not final, this and every other field is one shared slot per loaded class.
     * It is not a constant expression, so the compiler does not copy the number into callers. Each
     * read fetches the current value, and the field cannot be used as a switch case label.
     */
    public static int black = 2131099681;
    /**
     * Numbered variants follow their base name directly. black is 2131099681, then black23 through
     * black27 take 2131099682 to 2131099685, one apart, with no value skipped inside this run.
     */
    public static int black23 = 2131099682;
    public static int black25 = 2131099683;
    public static int black26 = 2131099684;
    public static int black27 = 2131099685;
    /**
     * The blue family shows that numbered names sort by characters, not by number: blue1, then
     * blue10, then blue2. So blue10 gets 2131099688, lower than blue2 at 2131099689, and a search
     * for a numbered entry should expect this order.
     */
    public static int blue = 2131099686;
    public static int blue1 = 2131099687;
    public static int blue10 = 2131099688;
    public static int blue2 = 2131099689;
    public static int blue3 = 2131099690;
    public static int blue5 = 2131099691;
    public static int blue6 = 2131099692;
    public static int blue7 = 2131099693;
    public static int blue8 = 2131099694;
    public static int blue9 = 2131099695;
    /**
     * Underscore-suffixed names such as blue_bg1 come after every blueN entry because the
     * underscore sorts after the digits. Their values continue the run from 2131099696 to
     * 2131099699.
     */
    public static int blue_bg1 = 2131099696;
    public static int blue_bg2 = 2131099697;
    public static int blue_bg3 = 2131099698;
    public static int blue_bg4 = 2131099699;
    /**
     * Values are not contiguous across the table: blue_bg4 is 2131099699 and this entry is
     * 2131099706, a jump of 7. A field's number alone therefore does not tell how many entries
     * precede it in this class.
     */
    public static int browse_page_icon_color = 2131099706;
    public static int camera_mode_text_color = 2131099711;
    /**
     * Gaps recur between unrelated names, as from camera_mode_text_color at 2131099711 to this
     * entry at 2131099763. One field's value can be worked out from another's by an offset only
     * inside the unbroken runs.
     */
    public static int fab_bg_color = 2131099763;
    public static int green = 2131099766;
    /**
     * The grey run repeats the character ordering: grey1 (2131099767), then grey10 through grey19,
     * then grey2 (2131099777), grey20 to grey25, and then grey3, grey5, grey7, grey8 and grey9,
     * ending at 2131099787. Only names present get values, so no slot is left for grey4, grey6 or
     * grey14: grey3 and grey5 sit one apart.
     */
    public static int grey1 = 2131099767;
    public static int grey10 = 2131099768;
    public static int grey11 = 2131099769;
    public static int grey12 = 2131099770;
    public static int grey13 = 2131099771;
    public static int grey15 = 2131099772;
    public static int grey16 = 2131099773;
    public static int grey17 = 2131099774;
    public static int grey18 = 2131099775;
    public static int grey19 = 2131099776;
    public static int grey2 = 2131099777;
    public static int grey20 = 2131099778;
    public static int grey21 = 2131099779;
    public static int grey22 = 2131099780;
    public static int grey23 = 2131099781;
    public static int grey25 = 2131099782;
    public static int grey3 = 2131099783;
    public static int grey5 = 2131099784;
    public static int grey7 = 2131099785;
    public static int grey8 = 2131099786;
    public static int grey9 = 2131099787;
    /**
     * ic_launcher_background, icon_color and label_chip_bg_color run from 2131099790 to
     * 2131099792, one apart, so they are neighbours in value as well as in name.
     */
    public static int ic_launcher_background = 2131099790;
    public static int icon_color = 2131099791;
    public static int label_chip_bg_color = 2131099792;
    /**
     * The three m3_button entries sit at 2131099798, 2131099799 and 2131099801. The step of 2
     * before the icon entry shows that values can skip even between names that share a prefix.
     */
    public static int m3_button_background_color_selector_opaque = 2131099798;
    public static int m3_button_foreground_color = 2131099799;
    public static int m3_button_icon_color = 2131099801;
    /**
     * The largest jump in the class comes here: from 2131099801 on the line above to 2131100231, a
     * difference of 430. After this entry the values resume at the start of the md_theme block.
     */
    public static int m3_unelevated_chip_background_color = 2131100231;
    /**
     * The light block holds 141 fields with values 2131100396 through 2131100536 and no gaps, so
     * inside it each value is the previous field's plus one. Its 47 base names each appear with
     * two partners, _highContrast and _mediumContrast. A partner sorts after its base and after
     * any longer camel-case name sharing that prefix, because an uppercase letter sorts before the
     * underscore.
     */
    public static int md_theme_light_background = 2131100396;
    /**
     * highContrast sorts before mediumContrast because h precedes m. The partners sit at v+1 and
     * v+2 of their base only when no longer name intervenes. md_theme_light_background is
     * 2131100396 with partners at 2131100397 and 2131100398. md_theme_light_error at 2131100399
     * has its partners at 2131100403 and 2131100404, after the errorContainer trio.
     */
    public static int md_theme_light_background_highContrast = 2131100397;
    public static int md_theme_light_background_mediumContrast = 2131100398;
    public static int md_theme_light_error = 2131100399;
    public static int md_theme_light_errorContainer = 2131100400;
    public static int md_theme_light_errorContainer_highContrast = 2131100401;
    public static int md_theme_light_errorContainer_mediumContrast = 2131100402;
    public static int md_theme_light_error_highContrast = 2131100403;
    public static int md_theme_light_error_mediumContrast = 2131100404;
    public static int md_theme_light_inverseOnSurface = 2131100405;
    public static int md_theme_light_inverseOnSurface_highContrast = 2131100406;
    public static int md_theme_light_inverseOnSurface_mediumContrast = 2131100407;
    public static int md_theme_light_inversePrimary = 2131100408;
    public static int md_theme_light_inversePrimary_highContrast = 2131100409;
    public static int md_theme_light_inversePrimary_mediumContrast = 2131100410;
    public static int md_theme_light_inverseSurface = 2131100411;
    public static int md_theme_light_inverseSurface_highContrast = 2131100412;
    public static int md_theme_light_inverseSurface_mediumContrast = 2131100413;
    public static int md_theme_light_onBackground = 2131100414;
    public static int md_theme_light_onBackground_highContrast = 2131100415;
    public static int md_theme_light_onBackground_mediumContrast = 2131100416;
    public static int md_theme_light_onError = 2131100417;
    public static int md_theme_light_onErrorContainer = 2131100418;
    public static int md_theme_light_onErrorContainer_highContrast = 2131100419;
    public static int md_theme_light_onErrorContainer_mediumContrast = 2131100420;
    public static int md_theme_light_onError_highContrast = 2131100421;
    public static int md_theme_light_onError_mediumContrast = 2131100422;
    public static int md_theme_light_onPrimary = 2131100423;
    public static int md_theme_light_onPrimaryContainer = 2131100424;
    public static int md_theme_light_onPrimaryContainer_highContrast = 2131100425;
    public static int md_theme_light_onPrimaryContainer_mediumContrast = 2131100426;
    /**
     * The interleaving nests two levels here. onPrimaryFixed (2131100427) is followed by
     * onPrimaryFixedVariant and its two partners, and only then come its own partners at
     * 2131100431 and 2131100432. Finding a partner therefore means searching by name rather than
     * stepping from the base value.
     */
    public static int md_theme_light_onPrimaryFixed = 2131100427;
    public static int md_theme_light_onPrimaryFixedVariant = 2131100428;
    public static int md_theme_light_onPrimaryFixedVariant_highContrast = 2131100429;
    public static int md_theme_light_onPrimaryFixedVariant_mediumContrast = 2131100430;
    public static int md_theme_light_onPrimaryFixed_highContrast = 2131100431;
    public static int md_theme_light_onPrimaryFixed_mediumContrast = 2131100432;
    public static int md_theme_light_onPrimary_highContrast = 2131100433;
    public static int md_theme_light_onPrimary_mediumContrast = 2131100434;
    public static int md_theme_light_onSecondary = 2131100435;
    public static int md_theme_light_onSecondaryContainer = 2131100436;
    public static int md_theme_light_onSecondaryContainer_highContrast = 2131100437;
    public static int md_theme_light_onSecondaryContainer_mediumContrast = 2131100438;
    public static int md_theme_light_onSecondaryFixed = 2131100439;
    public static int md_theme_light_onSecondaryFixedVariant = 2131100440;
    public static int md_theme_light_onSecondaryFixedVariant_highContrast = 2131100441;
    public static int md_theme_light_onSecondaryFixedVariant_mediumContrast = 2131100442;
    public static int md_theme_light_onSecondaryFixed_highContrast = 2131100443;
    public static int md_theme_light_onSecondaryFixed_mediumContrast = 2131100444;
    public static int md_theme_light_onSecondary_highContrast = 2131100445;
    public static int md_theme_light_onSecondary_mediumContrast = 2131100446;
    public static int md_theme_light_onSurface = 2131100447;
    public static int md_theme_light_onSurfaceVariant = 2131100448;
    public static int md_theme_light_onSurfaceVariant_highContrast = 2131100449;
    public static int md_theme_light_onSurfaceVariant_mediumContrast = 2131100450;
    public static int md_theme_light_onSurface_highContrast = 2131100451;
    public static int md_theme_light_onSurface_mediumContrast = 2131100452;
    public static int md_theme_light_onTertiary = 2131100453;
    public static int md_theme_light_onTertiaryContainer = 2131100454;
    public static int md_theme_light_onTertiaryContainer_highContrast = 2131100455;
    public static int md_theme_light_onTertiaryContainer_mediumContrast = 2131100456;
    public static int md_theme_light_onTertiaryFixed = 2131100457;
    public static int md_theme_light_onTertiaryFixedVariant = 2131100458;
    public static int md_theme_light_onTertiaryFixedVariant_highContrast = 2131100459;
    public static int md_theme_light_onTertiaryFixedVariant_mediumContrast = 2131100460;
    public static int md_theme_light_onTertiaryFixed_highContrast = 2131100461;
    public static int md_theme_light_onTertiaryFixed_mediumContrast = 2131100462;
    public static int md_theme_light_onTertiary_highContrast = 2131100463;
    public static int md_theme_light_onTertiary_mediumContrast = 2131100464;
    public static int md_theme_light_outline = 2131100465;
    public static int md_theme_light_outlineVariant = 2131100466;
    public static int md_theme_light_outlineVariant_highContrast = 2131100467;
    public static int md_theme_light_outlineVariant_mediumContrast = 2131100468;
    public static int md_theme_light_outline_highContrast = 2131100469;
    public static int md_theme_light_outline_mediumContrast = 2131100470;
    public static int md_theme_light_primary = 2131100471;
    public static int md_theme_light_primaryContainer = 2131100472;
    public static int md_theme_light_primaryContainer_highContrast = 2131100473;
    public static int md_theme_light_primaryContainer_mediumContrast = 2131100474;
    public static int md_theme_light_primaryFixed = 2131100475;
    public static int md_theme_light_primaryFixedDim = 2131100476;
    public static int md_theme_light_primaryFixedDim_highContrast = 2131100477;
    public static int md_theme_light_primaryFixedDim_mediumContrast = 2131100478;
    public static int md_theme_light_primaryFixed_highContrast = 2131100479;
    public static int md_theme_light_primaryFixed_mediumContrast = 2131100480;
    public static int md_theme_light_primary_highContrast = 2131100481;
    public static int md_theme_light_primary_mediumContrast = 2131100482;
    /**
     * scrim has no longer camel-case names sharing its prefix, so its trio is contiguous:
     * 2131100483, 2131100484 and 2131100485.
     */
    public static int md_theme_light_scrim = 2131100483;
    public static int md_theme_light_scrim_highContrast = 2131100484;
    public static int md_theme_light_scrim_mediumContrast = 2131100485;
    public static int md_theme_light_secondary = 2131100486;
    public static int md_theme_light_secondaryContainer = 2131100487;
    public static int md_theme_light_secondaryContainer_highContrast = 2131100488;
    public static int md_theme_light_secondaryContainer_mediumContrast = 2131100489;
    public static int md_theme_light_secondaryFixed = 2131100490;
    public static int md_theme_light_secondaryFixedDim = 2131100491;
    public static int md_theme_light_secondaryFixedDim_highContrast = 2131100492;
    public static int md_theme_light_secondaryFixedDim_mediumContrast = 2131100493;
    public static int md_theme_light_secondaryFixed_highContrast = 2131100494;
    public static int md_theme_light_secondaryFixed_mediumContrast = 2131100495;
    public static int md_theme_light_secondary_highContrast = 2131100496;
    public static int md_theme_light_secondary_mediumContrast = 2131100497;
    /**
     * The surface group is the longest in the block, 27 fields from 2131100498 to 2131100524.
     * md_theme_light_surface's own partners come at the very end of the group, because every
     * longer surface name continues with an uppercase letter that sorts before the underscore.
     */
    public static int md_theme_light_surface = 2131100498;
    public static int md_theme_light_surfaceBright = 2131100499;
    public static int md_theme_light_surfaceBright_highContrast = 2131100500;
    public static int md_theme_light_surfaceBright_mediumContrast = 2131100501;
    public static int md_theme_light_surfaceContainer = 2131100502;
    public static int md_theme_light_surfaceContainerHigh = 2131100503;
    public static int md_theme_light_surfaceContainerHigh_highContrast = 2131100504;
    public static int md_theme_light_surfaceContainerHigh_mediumContrast = 2131100505;
    public static int md_theme_light_surfaceContainerHighest = 2131100506;
    public static int md_theme_light_surfaceContainerHighest_highContrast = 2131100507;
    public static int md_theme_light_surfaceContainerHighest_mediumContrast = 2131100508;
    public static int md_theme_light_surfaceContainerLow = 2131100509;
    public static int md_theme_light_surfaceContainerLow_highContrast = 2131100510;
    public static int md_theme_light_surfaceContainerLow_mediumContrast = 2131100511;
    public static int md_theme_light_surfaceContainerLowest = 2131100512;
    public static int md_theme_light_surfaceContainerLowest_highContrast = 2131100513;
    public static int md_theme_light_surfaceContainerLowest_mediumContrast = 2131100514;
    public static int md_theme_light_surfaceContainer_highContrast = 2131100515;
    public static int md_theme_light_surfaceContainer_mediumContrast = 2131100516;
    public static int md_theme_light_surfaceDim = 2131100517;
    public static int md_theme_light_surfaceDim_highContrast = 2131100518;
    public static int md_theme_light_surfaceDim_mediumContrast = 2131100519;
    public static int md_theme_light_surfaceVariant = 2131100520;
    public static int md_theme_light_surfaceVariant_highContrast = 2131100521;
    public static int md_theme_light_surfaceVariant_mediumContrast = 2131100522;
    public static int md_theme_light_surface_highContrast = 2131100523;
    public static int md_theme_light_surface_mediumContrast = 2131100524;
    public static int md_theme_light_tertiary = 2131100525;
    public static int md_theme_light_tertiaryContainer = 2131100526;
    public static int md_theme_light_tertiaryContainer_highContrast = 2131100527;
    public static int md_theme_light_tertiaryContainer_mediumContrast = 2131100528;
    public static int md_theme_light_tertiaryFixed = 2131100529;
    public static int md_theme_light_tertiaryFixedDim = 2131100530;
    public static int md_theme_light_tertiaryFixedDim_highContrast = 2131100531;
    public static int md_theme_light_tertiaryFixedDim_mediumContrast = 2131100532;
    public static int md_theme_light_tertiaryFixed_highContrast = 2131100533;
    public static int md_theme_light_tertiaryFixed_mediumContrast = 2131100534;
    public static int md_theme_light_tertiary_highContrast = 2131100535;
    public static int md_theme_light_tertiary_mediumContrast = 2131100536;
    /**
     * The night block follows the light one because n sorts after l. It repeats the light names in
     * the same order and is also 141 contiguous values, 2131100537 to 2131100677. Each night field
     * therefore equals its light counterpart plus 141: md_theme_light_primary is 2131100471 and
     * md_theme_night_primary is 2131100612.
     */
    public static int md_theme_night_background = 2131100537;
    public static int md_theme_night_background_highContrast = 2131100538;
    public static int md_theme_night_background_mediumContrast = 2131100539;
    public static int md_theme_night_error = 2131100540;
    public static int md_theme_night_errorContainer = 2131100541;
    public static int md_theme_night_errorContainer_highContrast = 2131100542;
    public static int md_theme_night_errorContainer_mediumContrast = 2131100543;
    public static int md_theme_night_error_highContrast = 2131100544;
    public static int md_theme_night_error_mediumContrast = 2131100545;
    public static int md_theme_night_inverseOnSurface = 2131100546;
    public static int md_theme_night_inverseOnSurface_highContrast = 2131100547;
    public static int md_theme_night_inverseOnSurface_mediumContrast = 2131100548;
    public static int md_theme_night_inversePrimary = 2131100549;
    public static int md_theme_night_inversePrimary_highContrast = 2131100550;
    public static int md_theme_night_inversePrimary_mediumContrast = 2131100551;
    public static int md_theme_night_inverseSurface = 2131100552;
    public static int md_theme_night_inverseSurface_highContrast = 2131100553;
    public static int md_theme_night_inverseSurface_mediumContrast = 2131100554;
    public static int md_theme_night_onBackground = 2131100555;
    public static int md_theme_night_onBackground_highContrast = 2131100556;
    public static int md_theme_night_onBackground_mediumContrast = 2131100557;
    public static int md_theme_night_onError = 2131100558;
    public static int md_theme_night_onErrorContainer = 2131100559;
    public static int md_theme_night_onErrorContainer_highContrast = 2131100560;
    public static int md_theme_night_onErrorContainer_mediumContrast = 2131100561;
    public static int md_theme_night_onError_highContrast = 2131100562;
    public static int md_theme_night_onError_mediumContrast = 2131100563;
    public static int md_theme_night_onPrimary = 2131100564;
    public static int md_theme_night_onPrimaryContainer = 2131100565;
    public static int md_theme_night_onPrimaryContainer_highContrast = 2131100566;
    public static int md_theme_night_onPrimaryContainer_mediumContrast = 2131100567;
    public static int md_theme_night_onPrimaryFixed = 2131100568;
    public static int md_theme_night_onPrimaryFixedVariant = 2131100569;
    public static int md_theme_night_onPrimaryFixedVariant_highContrast = 2131100570;
    public static int md_theme_night_onPrimaryFixedVariant_mediumContrast = 2131100571;
    public static int md_theme_night_onPrimaryFixed_highContrast = 2131100572;
    public static int md_theme_night_onPrimaryFixed_mediumContrast = 2131100573;
    public static int md_theme_night_onPrimary_highContrast = 2131100574;
    public static int md_theme_night_onPrimary_mediumContrast = 2131100575;
    public static int md_theme_night_onSecondary = 2131100576;
    public static int md_theme_night_onSecondaryContainer = 2131100577;
    public static int md_theme_night_onSecondaryContainer_highContrast = 2131100578;
    public static int md_theme_night_onSecondaryContainer_mediumContrast = 2131100579;
    public static int md_theme_night_onSecondaryFixed = 2131100580;
    public static int md_theme_night_onSecondaryFixedVariant = 2131100581;
    public static int md_theme_night_onSecondaryFixedVariant_highContrast = 2131100582;
    public static int md_theme_night_onSecondaryFixedVariant_mediumContrast = 2131100583;
    public static int md_theme_night_onSecondaryFixed_highContrast = 2131100584;
    public static int md_theme_night_onSecondaryFixed_mediumContrast = 2131100585;
    public static int md_theme_night_onSecondary_highContrast = 2131100586;
    public static int md_theme_night_onSecondary_mediumContrast = 2131100587;
    public static int md_theme_night_onSurface = 2131100588;
    public static int md_theme_night_onSurfaceVariant = 2131100589;
    public static int md_theme_night_onSurfaceVariant_highContrast = 2131100590;
    public static int md_theme_night_onSurfaceVariant_mediumContrast = 2131100591;
    public static int md_theme_night_onSurface_highContrast = 2131100592;
    public static int md_theme_night_onSurface_mediumContrast = 2131100593;
    public static int md_theme_night_onTertiary = 2131100594;
    public static int md_theme_night_onTertiaryContainer = 2131100595;
    public static int md_theme_night_onTertiaryContainer_highContrast = 2131100596;
    public static int md_theme_night_onTertiaryContainer_mediumContrast = 2131100597;
    public static int md_theme_night_onTertiaryFixed = 2131100598;
    public static int md_theme_night_onTertiaryFixedVariant = 2131100599;
    public static int md_theme_night_onTertiaryFixedVariant_highContrast = 2131100600;
    public static int md_theme_night_onTertiaryFixedVariant_mediumContrast = 2131100601;
    public static int md_theme_night_onTertiaryFixed_highContrast = 2131100602;
    public static int md_theme_night_onTertiaryFixed_mediumContrast = 2131100603;
    public static int md_theme_night_onTertiary_highContrast = 2131100604;
    public static int md_theme_night_onTertiary_mediumContrast = 2131100605;
    public static int md_theme_night_outline = 2131100606;
    public static int md_theme_night_outlineVariant = 2131100607;
    public static int md_theme_night_outlineVariant_highContrast = 2131100608;
    public static int md_theme_night_outlineVariant_mediumContrast = 2131100609;
    public static int md_theme_night_outline_highContrast = 2131100610;
    public static int md_theme_night_outline_mediumContrast = 2131100611;
    /**
     * The same offset holds at every position in the block. The primary group spans 2131100612 to
     * 2131100623 here, against 2131100471 to 2131100482 in the light block, twelve fields in each.
     */
    public static int md_theme_night_primary = 2131100612;
    public static int md_theme_night_primaryContainer = 2131100613;
    public static int md_theme_night_primaryContainer_highContrast = 2131100614;
    public static int md_theme_night_primaryContainer_mediumContrast = 2131100615;
    public static int md_theme_night_primaryFixed = 2131100616;
    public static int md_theme_night_primaryFixedDim = 2131100617;
    public static int md_theme_night_primaryFixedDim_highContrast = 2131100618;
    public static int md_theme_night_primaryFixedDim_mediumContrast = 2131100619;
    public static int md_theme_night_primaryFixed_highContrast = 2131100620;
    public static int md_theme_night_primaryFixed_mediumContrast = 2131100621;
    public static int md_theme_night_primary_highContrast = 2131100622;
    public static int md_theme_night_primary_mediumContrast = 2131100623;
    public static int md_theme_night_scrim = 2131100624;
    public static int md_theme_night_scrim_highContrast = 2131100625;
    public static int md_theme_night_scrim_mediumContrast = 2131100626;
    public static int md_theme_night_secondary = 2131100627;
    public static int md_theme_night_secondaryContainer = 2131100628;
    public static int md_theme_night_secondaryContainer_highContrast = 2131100629;
    public static int md_theme_night_secondaryContainer_mediumContrast = 2131100630;
    public static int md_theme_night_secondaryFixed = 2131100631;
    public static int md_theme_night_secondaryFixedDim = 2131100632;
    public static int md_theme_night_secondaryFixedDim_highContrast = 2131100633;
    public static int md_theme_night_secondaryFixedDim_mediumContrast = 2131100634;
    public static int md_theme_night_secondaryFixed_highContrast = 2131100635;
    public static int md_theme_night_secondaryFixed_mediumContrast = 2131100636;
    public static int md_theme_night_secondary_highContrast = 2131100637;
    public static int md_theme_night_secondary_mediumContrast = 2131100638;
    public static int md_theme_night_surface = 2131100639;
    public static int md_theme_night_surfaceBright = 2131100640;
    public static int md_theme_night_surfaceBright_highContrast = 2131100641;
    public static int md_theme_night_surfaceBright_mediumContrast = 2131100642;
    public static int md_theme_night_surfaceContainer = 2131100643;
    public static int md_theme_night_surfaceContainerHigh = 2131100644;
    public static int md_theme_night_surfaceContainerHigh_highContrast = 2131100645;
    public static int md_theme_night_surfaceContainerHigh_mediumContrast = 2131100646;
    public static int md_theme_night_surfaceContainerHighest = 2131100647;
    public static int md_theme_night_surfaceContainerHighest_highContrast = 2131100648;
    public static int md_theme_night_surfaceContainerHighest_mediumContrast = 2131100649;
    public static int md_theme_night_surfaceContainerLow = 2131100650;
    public static int md_theme_night_surfaceContainerLow_highContrast = 2131100651;
    public static int md_theme_night_surfaceContainerLow_mediumContrast = 2131100652;
    public static int md_theme_night_surfaceContainerLowest = 2131100653;
    public static int md_theme_night_surfaceContainerLowest_highContrast = 2131100654;
    public static int md_theme_night_surfaceContainerLowest_mediumContrast = 2131100655;
    public static int md_theme_night_surfaceContainer_highContrast = 2131100656;
    public static int md_theme_night_surfaceContainer_mediumContrast = 2131100657;
    public static int md_theme_night_surfaceDim = 2131100658;
    public static int md_theme_night_surfaceDim_highContrast = 2131100659;
    public static int md_theme_night_surfaceDim_mediumContrast = 2131100660;
    public static int md_theme_night_surfaceVariant = 2131100661;
    public static int md_theme_night_surfaceVariant_highContrast = 2131100662;
    public static int md_theme_night_surfaceVariant_mediumContrast = 2131100663;
    public static int md_theme_night_surface_highContrast = 2131100664;
    public static int md_theme_night_surface_mediumContrast = 2131100665;
    public static int md_theme_night_tertiary = 2131100666;
    public static int md_theme_night_tertiaryContainer = 2131100667;
    public static int md_theme_night_tertiaryContainer_highContrast = 2131100668;
    public static int md_theme_night_tertiaryContainer_mediumContrast = 2131100669;
    public static int md_theme_night_tertiaryFixed = 2131100670;
    public static int md_theme_night_tertiaryFixedDim = 2131100671;
    public static int md_theme_night_tertiaryFixedDim_highContrast = 2131100672;
    public static int md_theme_night_tertiaryFixedDim_mediumContrast = 2131100673;
    public static int md_theme_night_tertiaryFixed_highContrast = 2131100674;
    public static int md_theme_night_tertiaryFixed_mediumContrast = 2131100675;
    public static int md_theme_night_tertiary_highContrast = 2131100676;
    public static int md_theme_night_tertiary_mediumContrast = 2131100677;
    /**
     * After the night block the values jump from 2131100677 to 2131100733, a gap of 56. The
     * remaining fields return to short, unrelated names sorted the same way.
     */
    public static int nav_item_bg_color = 2131100733;
    public static int orange = 2131100736;
    public static int orange_light = 2131100737;
    /**
     * purple_200, purple_500 and purple_700 are consecutive at 2131100746 to 2131100748. Their
     * suffixes sort by characters, as with the greys, and that happens to match numeric order here
     * only because all three have three digits.
     */
    public static int purple_200 = 2131100746;
    public static int purple_500 = 2131100747;
    public static int purple_700 = 2131100748;
    /**
     * The two recognize_proofread entries, 2131100749 and 2131100750, lead straight into red and
     * red15 at 2131100751 and 2131100752. Together with the purple entries they form an unbroken
     * run of seven values.
     */
    public static int recognize_proofread_ripple = 2131100749;
    public static int recognize_proofread_text = 2131100750;
    public static int red = 2131100751;
    public static int red15 = 2131100752;
    /**
     * The select_ entries resume after a gap of 7, from red15 at 2131100752 to
     * select_item_text_color at 2131100759. They then run one apart to 2131100761.
     */
    public static int select_item_text_color = 2131100759;
    public static int select_ripple_color = 2131100760;
    public static int select_selected_item_bg_color = 2131100761;
    /**
     * tab_label_icon and tab_label_stroke are 2131100768 and 2131100769. The run continues one
     * apart through the teal, text and theme entries up to 2131100778.
     */
    public static int tab_label_icon = 2131100768;
    public static int tab_label_stroke = 2131100769;
    public static int teal_200 = 2131100770;
    public static int teal_700 = 2131100771;
    public static int text_color_onsurface = 2131100772;
    /**
     * The camel-case theme names sort before theme_button_background_color because uppercase
     * letters precede the underscore. themeContainerColor2_light comes before
     * themeContainerColor_light because the digit 2 precedes the underscore, giving them
     * 2131100774 and 2131100775.
     */
    public static int themeColor_light = 2131100773;
    public static int themeContainerColor2_light = 2131100774;
    public static int themeContainerColor_light = 2131100775;
    public static int themeNavBgColor_light = 2131100776;
    public static int themeNavItemColor_light = 2131100777;
    /**
     * theme_button_background_color at 2131100778 is the last theme entry. The next value used is
     * 2131100781, so the two numbers in between have no field in this class.
     */
    public static int theme_button_background_color = 2131100778;
    public static int transparent = 2131100781;
    /**
     * white and white26 follow the same base-then-numbered pattern as black and black23, at
     * 2131100782 and 2131100783.
     */
    public static int white = 2131100782;
    public static int white26 = 2131100783;
    /**
     * widget_iconcolor holds 2131100784, the highest value in the class, and black at 2131099681
     * holds the lowest. The 361 fields are spread over a range 1103 wide, so the values are sparse
     * identifiers, not positions that could index a table sized by field count.
     */
    public static int widget_iconcolor = 2131100784;
}
