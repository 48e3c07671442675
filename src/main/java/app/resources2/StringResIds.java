/*
 * Holds a flat table of public static int fields that each bind a name to a distinct integer, with
 * no methods and no logic of its own. Callers read a field by name and pass the number on, and
 * nothing here turns a number back into text or a name. Values rise strictly as the names go down
 * in ASCII order, from 2131886080 to 2131886765, but with gaps, so no id can be got from a
 * neighbour by adding one. The fields are static but not final, so every read fetches the current
 * value at run time rather than a constant inlined when the caller was compiled, and none of them
 * can serve as a switch case label.
 */
package app.resources2;

/**
 * Being final, the class cannot be subclassed. With no constructor declared, Java supplies a
 * public no-argument one, so instances can still be made even though they carry no state; every
 * use goes through the static fields. The table has 503 fields spread over the 686 values from
 * 2131886080 to 2131886765, which leaves 183 values in that range with no name here.
 */
public final class StringResIds {

    /**
     * This is the lowest value in the table. The next field, about_us, is 28 higher (2131886108 -
     * 2131886080), so the 27 values between them have no field in this class. Any code that walks
     * the range by incrementing will meet numbers with no name here.
     */
    public static int abandon = 2131886080;
    public static int about_us = 2131886108;
    public static int account = 2131886109;
    public static int account_desc = 2131886110;
    public static int account_write_off_failed = 2131886111;
    public static int account_write_off_success = 2131886112;
    public static int activate_failed = 2131886113;
    public static int add = 2131886114;
    public static int add_label = 2131886115;
    /**
     * add_num_item ends the first run of plain-word names at 2131886116, and the agc_ block that
     * follows starts at 2131886117 with no gap. A field inserted in alphabetical order here would
     * therefore need every later value renumbered to keep the ascending order.
     */
    public static int add_num_item = 2131886116;
    /**
     * The agc_ fields fill 2131886117 to 2131886175 with no gaps: 59 consecutive values in order
     * of their hex suffix. The suffix is only part of the name and must be copied exactly, because
     * one wrong character names a different field or none at all.
     */
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886117;
    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886118;
    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886119;
    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886120;
    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886121;
    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886122;
    /**
     * This suffix has no agc_plugin_ twin. In the plugin block the entry after 1DAF... is instead
     * 20C39C..., which has no agc_ twin. The two changes cancel out, so agc_2CF9... (2131886124)
     * and agc_plugin_2CF9... (2131886183) still differ by 59.
     */
    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886123;
    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886124;
    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886125;
    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886126;
    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886127;
    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886128;
    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886129;
    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886130;
    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886131;
    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886132;
    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886133;
    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886134;
    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886135;
    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886136;
    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886137;
    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886138;
    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886139;
    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886140;
    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886141;
    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886142;
    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886143;
    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886144;
    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886145;
    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886146;
    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886147;
    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886148;
    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886149;
    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886150;
    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886151;
    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886152;
    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886153;
    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886154;
    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886155;
    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886156;
    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886157;
    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886158;
    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886159;
    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886160;
    /**
     * This suffix also has no agc_plugin_ twin, so from here the distance between same-suffix
     * pairs shrinks. For example, agc_B678... is 2131886160 against 2131886219 in the plugin block
     * (a distance of 59), while agc_BBDF... is 2131886162 against 2131886220 (a distance of 58). A
     * fixed offset between the blocks cannot be used to map one name onto the other.
     */
    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886161;
    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886162;
    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886163;
    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886164;
    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886165;
    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886166;
    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886167;
    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886168;
    /**
     * agc_D96112F0... has no plugin twin, but the plugin block has DA2F... with no agc_ twin, so
     * the distance stays at 58. For example, agc_E0F2... is 2131886170 and agc_plugin_E0F2... is
     * 2131886228.
     */
    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886169;
    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886170;
    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886171;
    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886172;
    /**
     * This suffix has no plugin twin either, so the distance drops again to 57. agc_F8EB... is
     * 2131886174 and agc_plugin_F8EB... is 2131886231.
     */
    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886173;
    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886174;
    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886175;
    /**
     * The agc_plugin_ block follows straight on from the agc_ block and fills 2131886176 to
     * 2131886232 with no gaps, which is 57 values. Most suffixes repeat those of the agc_ block,
     * but not all. A name built by swapping one prefix for the other can therefore point at no
     * field.
     */
    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886176;
    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886177;
    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886178;
    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886179;
    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886180;
    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886181;
    /**
     * This suffix appears only in this block. It takes the place that agc_1F79... holds in the
     * agc_ block, which is why the pair distance stays at 59 across the change.
     */
    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131886182;
    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886183;
    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886184;
    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886185;
    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886186;
    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886187;
    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886188;
    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886189;
    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886190;
    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886191;
    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886192;
    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886193;
    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886194;
    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886195;
    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886196;
    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886197;
    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886198;
    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886199;
    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886200;
    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886201;
    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886202;
    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886203;
    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886204;
    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886205;
    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886206;
    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886207;
    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886208;
    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886209;
    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886210;
    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886211;
    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886212;
    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886213;
    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886214;
    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886215;
    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886216;
    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886217;
    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886218;
    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886219;
    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886220;
    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886221;
    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886222;
    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886223;
    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886224;
    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886225;
    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886226;
    /**
     * DA2F... exists only in this block, in the slot where the agc_ block has D96112F0... instead.
     * Both blocks are still sorted by suffix, so lookups by name are unaffected, but numeric
     * positions in the two blocks no longer line up one to one.
     */
    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131886227;
    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886228;
    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886229;
    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886230;
    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886231;
    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886232;
    /**
     * Plain-word names resume right after the last agc_plugin_ value (2131886232 + 1 =
     * 2131886233). From here names again follow ASCII order, in which digits and upper-case
     * letters sort before '_' and '_' sorts before lower-case letters.
     */
    public static int ali_account = 2131886233;
    public static int ali_cloud = 2131886234;
    public static int ali_pay = 2131886235;
    public static int all = 2131886236;
    public static int and = 2131886237;
    /**
     * This value is two above 'and' (2131886237), so 2131886238 has no field here.
     */
    public static int anticlockwise = 2131886239;
    public static int app = 2131886240;
    /**
     * appIdPar2 sits between app and app_name because 'I' (code 73) sorts before '_' (code 95).
     * The values keep that order: 2131886240, 2131886241, then 2131886242.
     */
    public static int appIdPar2 = 2131886241;
    public static int app_name = 2131886242;
    public static int app_password = 2131886243;
    /**
     * 2131886244 is skipped between app_password (2131886243) and this field.
     */
    public static int artwork = 2131886245;
    public static int auto_sync = 2131886246;
    public static int back = 2131886247;
    public static int backout = 2131886248;
    public static int backup = 2131886249;
    public static int backup_export_complete = 2131886250;
    public static int backup_recover = 2131886251;
    public static int backup_saved_dir = 2131886252;
    public static int bank_card = 2131886253;
    public static int black_white = 2131886254;
    /**
     * Six values (2131886255 to 2131886260) are skipped after black_white. Another eleven
     * (2131886262 to 2131886272) are skipped before camera at 2131886273.
     */
    public static int brighten = 2131886261;
    public static int camera = 2131886273;
    public static int can_not_find_share_app = 2131886274;
    public static int can_not_search_relate_result = 2131886275;
    public static int cancel = 2131886276;
    /**
     * Three values, 2131886277 to 2131886279, lie between cancel and this field with no name here.
     */
    public static int check_all = 2131886280;
    public static int checking_payment_result = 2131886281;
    public static int clear = 2131886282;
    public static int clear_cloud_data_fail = 2131886283;
    public static int clear_cloud_data_success = 2131886284;
    /**
     * 2131886285 is skipped after clear_cloud_data_success, so this field is two above its
     * predecessor rather than one.
     */
    public static int clearing_cloud_data = 2131886286;
    public static int clockwise = 2131886287;
    public static int close = 2131886288;
    public static int cloud_sync = 2131886289;
    public static int cloud_sync_finish = 2131886290;
    public static int common_function = 2131886291;
    /**
     * 2131886292 has no field, so confirm follows common_function by two.
     */
    public static int confirm = 2131886293;
    public static int contact_customer_service = 2131886294;
    public static int contact_us = 2131886295;
    public static int continue_to_shoot = 2131886296;
    public static int convert_to_pdf = 2131886297;
    public static int convert_to_word = 2131886298;
    public static int copy = 2131886299;
    public static int copy_offical_account = 2131886300;
    public static int copy_qq = 2131886301;
    public static int copy_successful = 2131886302;
    public static int create = 2131886303;
    public static int create_backup = 2131886304;
    public static int create_folder = 2131886305;
    public static int current_folder_exist_same_name_file = 2131886306;
    public static int current_folder_exist_same_name_folder_file = 2131886307;
    public static int days_ago = 2131886308;
    public static int delete = 2131886309;
    public static int delete_cloud_data = 2131886310;
    public static int delete_file = 2131886311;
    public static int delete_folder = 2131886312;
    public static int delete_folder_file = 2131886313;
    public static int delete_label = 2131886314;
    public static int delete_picture = 2131886315;
    public static int demoire = 2131886316;
    public static int detail = 2131886317;
    public static int dir_no_exist_folder = 2131886318;
    public static int discover_new_version_str = 2131886319;
    public static int document = 2131886320;
    public static int download_to_local = 2131886321;
    public static int downloading_to_local = 2131886322;
    public static int edit = 2131886323;
    public static int edit_file = 2131886324;
    public static int edit_label = 2131886325;
    public static int edit_photo_name = 2131886326;
    public static int edit_watermark = 2131886327;
    public static int email = 2131886328;
    public static int email_concat = 2131886329;
    public static int enable_permission_manually = 2131886330;
    /**
     * The two values 2131886331 and 2131886332 are skipped after enable_permission_manually.
     */
    public static int exit_edit = 2131886333;
    public static int export_backup_data = 2131886334;
    public static int export_complete = 2131886335;
    public static int export_individual_pic = 2131886336;
    public static int export_joint_pic = 2131886337;
    public static int export_pdf = 2131886338;
    public static int export_word = 2131886339;
    public static int exporting = 2131886340;
    public static int exporting_joint_pic = 2131886341;
    public static int exporting_pic = 2131886342;
    /**
     * 2131886343 is skipped before this field, and 2131886345 and 2131886346 are skipped after it
     * before failed_to_crop.
     */
    public static int external_update = 2131886344;
    public static int failed_to_crop = 2131886347;
    public static int failed_to_export = 2131886348;
    public static int failed_to_export_docx = 2131886349;
    public static int failed_to_export_pdf = 2131886350;
    public static int failed_to_export_pic = 2131886351;
    public static int failed_to_login_webdav = 2131886352;
    public static int failed_to_open_file = 2131886353;
    public static int failed_to_read_image = 2131886354;
    public static int failed_to_recog_text = 2131886355;
    public static int failed_to_recover_data = 2131886356;
    public static int failed_to_save_pic = 2131886357;
    public static int failed_to_share = 2131886358;
    public static int failed_to_skip = 2131886359;
    public static int file = 2131886360;
    public static int file_has_been_saved_to_dir = 2131886361;
    public static int filter = 2131886362;
    public static int filter_result = 2131886363;
    public static int finish = 2131886364;
    public static int fix_some_issues = 2131886365;
    public static int flash = 2131886366;
    public static int flashlight = 2131886367;
    public static int for_xx_use_only = 2131886368;
    public static int full_text_search = 2131886369;
    public static int fun_need_vip = 2131886370;
    public static int function_requires_permissions = 2131886371;
    public static int function_save_share_image = 2131886372;
    public static int function_select_file = 2131886373;
    public static int function_select_local_picture = 2131886374;
    public static int function_view_local_picture = 2131886375;
    public static int generating_backup = 2131886376;
    public static int generating_pdf = 2131886377;
    public static int generating_pic = 2131886378;
    public static int generating_share = 2131886379;
    public static int generating_watermark = 2131886380;
    public static int generating_word = 2131886381;
    public static int get_file_detail = 2131886382;
    public static int getting_account_info = 2131886383;
    public static int grant = 2131886384;
    public static int grant_and_activate = 2131886385;
    public static int grant_and_enable = 2131886386;
    public static int grant_failed = 2131886387;
    public static int gray = 2131886388;
    public static int gridlines = 2131886389;
    public static int handling_move = 2131886390;
    public static int has_been_sync = 2131886391;
    public static int help_and_feedback = 2131886392;
    /**
     * 2131886393 is skipped after help_and_feedback, and then six values (2131886396 to
     * 2131886401) are skipped before home.
     */
    public static int hint = 2131886394;
    public static int hint_label_name = 2131886395;
    public static int home = 2131886402;
    public static int hours_ago = 2131886403;
    /**
     * 2131886404 is skipped between hours_ago and this field. 2131886410 is likewise skipped
     * later, before just_now.
     */
    public static int id_card = 2131886405;
    public static int idcard_scan = 2131886406;
    public static int ignore_update = 2131886407;
    public static int import_picture = 2131886408;
    public static int install = 2131886409;
    public static int just_now = 2131886411;
    public static int knew = 2131886412;
    public static int label = 2131886413;
    public static int label_manage = 2131886414;
    public static int label_select = 2131886415;
    public static int last_sync_time = 2131886416;
    public static int loading = 2131886417;
    public static int loggingin = 2131886418;
    public static int login = 2131886419;
    public static int login_by_qq_success = 2131886420;
    public static int login_by_wechat_success = 2131886421;
    public static int login_use_qq = 2131886422;
    public static int login_use_wechat = 2131886423;
    public static int logout = 2131886424;
    /**
     * Sixteen values (2131886425 to 2131886440) lie between logout and this field with no name in
     * this class. Twenty-two more (2131886442 to 2131886463) follow before me at 2131886464.
     */
    public static int magical_login_failed = 2131886441;
    public static int me = 2131886464;
    /**
     * meaasge_concat_channel is spelled as it stands and sorts after me and before
     * mediastor_scan_complete because "mea" precedes "med". Callers must use this exact spelling,
     * since the fields are matched by name at compile time.
     */
    public static int meaasge_concat_channel = 2131886465;
    public static int mediastor_scan_complete = 2131886466;
    public static int mediastore = 2131886467;
    public static int member_notice = 2131886468;
    public static int message_backup_recover = 2131886469;
    public static int message_check_failed = 2131886470;
    public static int message_clear_cloud_data = 2131886471;
    public static int message_delete_files = 2131886472;
    public static int message_delete_folder = 2131886473;
    public static int message_delete_history = 2131886474;
    public static int message_delete_label = 2131886475;
    public static int message_delete_photo = 2131886476;
    public static int message_error_occurred_during_export = 2131886477;
    public static int message_exit_edit = 2131886478;
    public static int message_function_need_grant_PicDir = 2131886479;
    public static int message_grant_PicDir = 2131886480;
    public static int message_grant_manage_external_storage = 2131886481;
    public static int message_grant_storage = 2131886482;
    public static int message_vip_activate_failed = 2131886483;
    public static int message_vip_not_effective = 2131886484;
    public static int message_withdraw = 2131886485;
    public static int message_write_off_account = 2131886486;
    public static int minutes_ago = 2131886487;
    public static int more = 2131886488;
    public static int more_function = 2131886489;
    public static int move = 2131886490;
    public static int move_file = 2131886491;
    public static int move_folder = 2131886492;
    public static int move_to = 2131886493;
    public static int move_to_here = 2131886494;
    /**
     * This is the widest gap in the table. Sixty-two values, 2131886495 to 2131886556, lie between
     * move_to_here and this field, so the numbers give no sign of how many names sort between the
     * two.
     */
    public static int multiple_shoot = 2131886557;
    public static int name_card = 2131886558;
    public static int name_colon = 2131886559;
    /**
     * 2131886560 is skipped after name_colon.
     */
    public static int next_step = 2131886561;
    public static int no_label_data_is_available = 2131886562;
    public static int no_labels = 2131886563;
    public static int not_login = 2131886564;
    public static int nothing_here = 2131886565;
    public static int nut_account = 2131886566;
    public static int nut_cloud = 2131886567;
    public static int ocr = 2131886568;
    public static int offical_account = 2131886569;
    public static int offical_account_name = 2131886570;
    public static int operate = 2131886571;
    public static int out_of_sync = 2131886572;
    public static int package_data_as_backup_file = 2131886573;
    public static int password = 2131886574;
    /**
     * 2131886575 is skipped before this field, and four values (2131886577 to 2131886580) are
     * skipped after it, before pausing.
     */
    public static int path_colon = 2131886576;
    public static int pausing = 2131886581;
    public static int paying = 2131886582;
    public static int pdf_file = 2131886583;
    public static int pdf_pic = 2131886584;
    public static int pdf_to_pic = 2131886585;
    public static int pdf_tools = 2131886586;
    /**
     * The permission_ fields and the two permissions_ fields after them form an unbroken run from
     * 2131886587 to 2131886602, 16 consecutive values with no gaps.
     */
    public static int permission_calendar = 2131886587;
    public static int permission_camera = 2131886588;
    public static int permission_image_read = 2131886589;
    public static int permission_image_read_and_camera = 2131886590;
    public static int permission_manage_external_storage = 2131886591;
    public static int permission_manage_external_storage_and_camera = 2131886592;
    public static int permission_package_usage_stats = 2131886593;
    public static int permission_record_audio = 2131886594;
    public static int permission_storage = 2131886595;
    public static int permission_storage_and_camera = 2131886596;
    public static int permission_storage_read = 2131886597;
    public static int permission_system_alert_window = 2131886598;
    public static int permissions_grant_failed = 2131886599;
    public static int permissions_granted = 2131886600;
    public static int permissions_granted_function_activated = 2131886601;
    public static int permissions_granted_function_enabled = 2131886602;
    public static int photo_album = 2131886603;
    public static int pic_saved_to_path_dir = 2131886604;
    public static int pic_saved_to_photo_album = 2131886605;
    public static int pic_to_pdf = 2131886606;
    public static int please_enter_account = 2131886607;
    public static int please_enter_keyword = 2131886608;
    public static int please_read_and_agree_agreement_and_policy = 2131886609;
    public static int please_shoot_idcard_emblem = 2131886610;
    public static int please_shoot_idcard_head = 2131886611;
    public static int pls_enter_username_to_confirm_deletion = 2131886612;
    public static int pls_login_first = 2131886613;
    public static int print_document = 2131886614;
    public static int privacy_agreement = 2131886615;
    public static int privacy_police = 2131886616;
    public static int processing_filter = 2131886617;
    public static int processing_picture = 2131886618;
    public static int prompt = 2131886619;
    public static int proofread = 2131886620;
    public static int purchase_now = 2131886621;
    public static int qq = 2131886622;
    public static int qq_concat = 2131886623;
    public static int qq_login_canceled = 2131886624;
    public static int qq_login_failed = 2131886625;
    public static int reached_highest_level = 2131886626;
    public static int read_and_agree = 2131886627;
    public static int read_and_agree_agreement_and_policy = 2131886628;
    public static int recent_document = 2131886629;
    public static int recent_search = 2131886630;
    public static int recheck = 2131886631;
    public static int recognizing_text = 2131886632;
    public static int recommond_for_you = 2131886633;
    public static int recover_local_data = 2131886634;
    public static int recovering_data = 2131886635;
    public static int regularly_sync_data_to_cloud = 2131886636;
    public static int remove_num_item = 2131886637;
    public static int rename = 2131886638;
    public static int rename_file = 2131886639;
    public static int rename_folder = 2131886640;
    public static int rename_label = 2131886641;
    public static int replace = 2131886642;
    public static int retry = 2131886643;
    public static int save = 2131886644;
    public static int save_filename = 2131886645;
    public static int save_photo_album = 2131886646;
    public static int save_to = 2131886647;
    public static int save_to_here = 2131886648;
    public static int save_to_photo_album = 2131886649;
    public static int saving_picture = 2131886650;
    public static int scan = 2131886651;
    public static int scan_mediastore = 2131886652;
    public static int scaning_mediastore = 2131886653;
    public static int search_by_content = 2131886654;
    public static int search_by_filename = 2131886655;
    public static int search_doc_content = 2131886656;
    /**
     * Four values (2131886657 to 2131886660) are skipped after search_doc_content, so this field
     * is five above its predecessor.
     */
    public static int select_all = 2131886661;
    public static int select_from_photo_album = 2131886662;
    public static int selected_num_item = 2131886663;
    public static int self_help_recovery = 2131886664;
    public static int send = 2131886665;
    public static int send_backup_file = 2131886666;
    public static int send_email = 2131886667;
    public static int settings = 2131886668;
    public static int share = 2131886669;
    public static int share_app_intro = 2131886670;
    public static int share_app_to_friend = 2131886671;
    public static int share_image = 2131886672;
    public static int share_to_friend = 2131886673;
    public static int share_with_picture = 2131886674;
    public static int shoot = 2131886675;
    /**
     * 2131886676 and 2131886677 are skipped after shoot.
     */
    public static int signature = 2131886678;
    public static int single_shoot = 2131886679;
    public static int size_colon = 2131886680;
    public static int skip_idcard_scan = 2131886681;
    public static int skip_import_picture = 2131886682;
    public static int skip_smart_scan = 2131886683;
    public static int skip_text_recog = 2131886684;
    public static int smart = 2131886685;
    public static int smart_recommend = 2131886686;
    public static int smart_scan = 2131886687;
    public static int sort_order = 2131886688;
    /**
     * Four values (2131886689 to 2131886692) are skipped after sort_order. From here to
     * webdav_login the numbers climb by one with no further gap.
     */
    public static int success_to_login_webdav = 2131886693;
    public static int suffix_should_be_msbak = 2131886694;
    public static int sync = 2131886695;
    public static int sync_now = 2131886696;
    public static int sync_to_cloud = 2131886697;
    public static int syncing = 2131886698;
    public static int syncing_to_cloud = 2131886699;
    public static int take_time = 2131886700;
    public static int text_recog_result = 2131886701;
    public static int text_recognition = 2131886702;
    public static int time_colon = 2131886703;
    /**
     * The tip_ fields are unbroken from 2131886704 to 2131886724, which is 21 consecutive values.
     * They follow ASCII order, so tip_mediasore_scan_complete sorts between tip_ignored_update and
     * tip_no_exist_email_app by its spelling as written.
     */
    public static int tip_crop_failure = 2131886704;
    public static int tip_doc_search = 2131886705;
    public static int tip_enable_function_requires_permissions = 2131886706;
    public static int tip_failed_to_download_updateapk = 2131886707;
    public static int tip_failed_to_load_lib = 2131886708;
    public static int tip_fun_only_vip = 2131886709;
    public static int tip_has_invalid_image_type = 2131886710;
    public static int tip_ignored_update = 2131886711;
    public static int tip_mediasore_scan_complete = 2131886712;
    public static int tip_no_exist_email_app = 2131886713;
    public static int tip_oldversion_unavailable = 2131886714;
    public static int tip_recognizition_to_clipboard = 2131886715;
    public static int tip_select_vip_package = 2131886716;
    public static int tip_successfully_delete_files = 2131886717;
    public static int tip_successfully_delete_folder = 2131886718;
    public static int tip_successfully_delete_folder_files = 2131886719;
    public static int tip_successfully_delete_label = 2131886720;
    public static int tip_vip = 2131886721;
    public static int tip_vip_activate_success = 2131886722;
    public static int tip_wait_crop_handle = 2131886723;
    public static int tip_withdraw_privacy = 2131886724;
    public static int to_grant = 2131886725;
    public static int trying_login = 2131886726;
    public static int trying_to_recover = 2131886727;
    public static int turn_right = 2131886728;
    public static int unknown_cause = 2131886729;
    public static int unselect_all = 2131886730;
    public static int update = 2131886731;
    public static int update_num_item = 2131886732;
    /**
     * Like every field here, this holds only an int. Whatever address the name suggests is not
     * stored in this class, and editing this number changes only which value callers receive.
     */
    public static int url_download = 2131886733;
    public static int url_help = 2131886734;
    public static int url_privacy_agreement = 2131886735;
    public static int url_user_agreement = 2131886736;
    public static int user_agreement = 2131886737;
    public static int user_status_common = 2131886738;
    public static int user_status_vip_forever = 2131886739;
    public static int user_status_vip_year = 2131886740;
    public static int vip_benefit = 2131886741;
    public static int vip_not_effective = 2131886742;
    public static int vip_notice = 2131886743;
    public static int vip_package = 2131886744;
    public static int vip_tips = 2131886745;
    public static int vip_valid_days_forever = 2131886746;
    public static int vip_valid_days_num_day = 2131886747;
    public static int wait_for_qq_response = 2131886748;
    public static int wait_for_wechat_response = 2131886749;
    public static int warn = 2131886750;
    public static int watermark = 2131886751;
    public static int webdav_account_desc = 2131886752;
    public static int webdav_login = 2131886753;
    public static int wechat = 2131886754;
    public static int wechat_login_failed = 2131886755;
    /**
     * 2131886756 is skipped after wechat_login_failed, so this field is two above its predecessor.
     */
    public static int wechat_not_installed = 2131886757;
    public static int wechat_pay = 2131886758;
    /**
     * 2131886759 is skipped after wechat_pay. welcom_to_login sorts before welcome_to_login_app
     * because '_' (code 95) comes before 'e' (code 101), and the values agree: 2131886760, then
     * 2131886761.
     */
    public static int welcom_to_login = 2131886760;
    public static int welcome_to_login_app = 2131886761;
    public static int whether_exit_current_account = 2131886762;
    public static int withdraw_privacy_agreement = 2131886763;
    public static int word_file = 2131886764;
    /**
     * This is the highest value in the table. It closes the range that began at abandon
     * (2131886765 - 2131886080 = 685), so any check that a value belongs to this table can use
     * 2131886080 and 2131886765 as its bounds. It must still allow for the 183 unnamed values
     * inside that range.
     */
    public static int write_off_account = 2131886765;
}
