/*
 * Holds attribute index constants and int arrays of attribute identifiers for styled-attribute
 * lookups. An array is passed whole to obtainStyledAttributes, and an index constant then picks
 * one position of the resulting typed array, so an index only means something next to the array it
 * is read with. PreferenceTextStyle, for example, reads listViewStyleable and then indexes it with
 * the attrTitle and attrSummary constants. Every member is static and the class is abstract, so it
 * serves only as a namespace.
 */
package app.preference;

public abstract class PreferenceAttrs {
    /**
     * Index values repeat across groups: 2 is preferenceValueStyle, fontFamilyFontWeight,
     * searchViewId, ProgressBar_secondaryProgress, pagerTabTextStyle and attrVisible at once, so a
     * number identifies an attribute only together with the array it is applied to, and constants
     * from different groups must not be compared or swapped.
     */
    public static final int preferenceValueStyle = 2;
    /**
     * The preferenceValue indices are 2 and 6 to 9; preferenceValueStyleable has 16 entries,
     * positions 0 to 15, so all of them are in range against that array.
     */
    public static final int preferenceValueMaxLines = 6;
    /**
     * fontFamilyFont, fontFamilyFontStyle and fontFamilyFontWeight take 0, 1 and 2, exactly the
     * three positions of fontFamilyStyleable; an index 3 would read past its end.
     */
    public static final int fontFamilyFont = 0;
    public static final int preferenceValueMinHeight = 7;
    public static final int fontFamilyFontStyle = 1;
    public static final int preferenceValueMinLines = 8;
    public static final int fontFamilyFontWeight = 2;
    public static final int preferenceValueMinWidth = 9;
    /**
     * The search-view indices run 1 to 5, skip 6 and continue 7 to 9; searchViewStyleable has 11
     * entries, so positions 0, 6 and 10 exist there without a named constant.
     */
    public static final int searchViewLayout = 1;
    public static final int actionModeBackground = 0;
    public static final int searchViewId = 2;
    public static final int searchViewItemLayout = 3;
    public static final int searchViewItemId = 4;
    public static final int searchViewMaxLines = 5;
    public static final int searchViewCloseSelector = 7;
    public static final int searchViewDropdownBackground = 8;
    public static final int searchViewTextTransform = 9;
    /**
     * The ProgressBar indices cover 0 to 7 without gaps and then jump to 10, so any array read
     * with them needs at least 11 entries or the last lookup goes out of range.
     */
    public static final int ProgressBar_max = 0;
    public static final int ProgressBar_progress = 1;
    /**
     * The pagerTab indices are the first five positions, 0 to 4; pagerTabStyleable and
     * pagerStyleable each have 10 entries, so both can serve them.
     */
    public static final int pagerTabTextSize = 0;
    public static final int ProgressBar_secondaryProgress = 2;
    public static final int pagerTabTypeface = 1;
    public static final int ProgressBar_progressTint = 3;
    public static final int pagerTabTextStyle = 2;
    public static final int ProgressBar_indeterminate = 4;
    public static final int pagerTabTextColor = 3;
    public static final int ProgressBar_indeterminateBehavior = 5;
    public static final int pagerTabTextColorHint = 4;
    public static final int ProgressBar_indeterminateDuration = 6;
    public static final int ProgressBar_indeterminateOnly = 7;
    public static final int ProgressBar_material_multi_line_interval = 10;
    /**
     * Against the eight-entry checkBoxStyleable, 7 is the last position, so removing any entry
     * from that array would push this index past its end.
     */
    public static final int checkBoxTrackTintMode = 7;
    /**
     * The listView indices (0, 7, 18 to 21) and the attrTitle and attrSummary ones (37, 38, 41,
     * 42) all fit in listViewStyleable, whose 44 entries span positions 0 to 43.
     */
    public static final int listViewDivider = 0;
    public static final int listViewFadingEdgeLength = 7;
    public static final int listViewThumbText = 18;
    public static final int listViewThumbDuration = 19;
    public static final int listViewFastScrollTrack = 20;
    public static final int listViewFastScrollThumb = 21;
    public static final int attrTitleTextSize = 37;
    public static final int attrTitleTextColor = 38;
    public static final int attrSummaryTextSize = 41;
    public static final int attrPersistent = 0;
    public static final int attrSummaryTextColor = 42;
    public static final int attrEnabled = 1;
    public static final int attrVisible = 2;

    /**
     * This array has 29 entries, positions 0 to 28. Positions are fixed by order, so inserting or
     * reordering an entry in any of these arrays shifts which attribute every later index constant
     * reads.
     */
    public static final int[] preferenceStyleable = {2130968724, 2130968731, 2130968732, 2130968993, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968998, 2130969038, 2130969064, 2130969065, 2130969099,
            2130969219, 2130969226, 2130969234, 2130969235, 2130969257, 2130969486, 2130969512, 2130969656,
            2130969835, 2130969894, 2130969913, 2130969914, 2130970076, 2130970080, 2130970215, 2130970228};
    /**
     * Single-entry arrays such as this one and indicatorStyleable yield a typed array whose only
     * readable position is 0.
     */
    public static final int[] actionBarLayoutStyleable = {16842931};
    public static final int[] indicatorStyleable = {16843071};
    /**
     * An empty attribute array produces a typed array with no positions, so no index constant can
     * be read from it.
     */
    public static final int[] noAttrsStyleable = new int[0];
    /**
     * The first two identifiers match positions 0 and 1 of preferenceStyleable; of the remaining
     * four, those also found there sit at other positions, so only indices 0 and 1 carry over
     * between the two arrays.
     */
    public static final int[] preferenceGroupStyleable = {2130968724, 2130968731, 2130968929, 2130969219,
            2130970080, 2130970228};
    public static final int[] dialogStyleable = {2130969125, 2130969492};
    public static final int[] checkBoxStyleable = {16842994, 2130968792, 2130968794, 2130969644, 2130969645,
            2130969830, 2130969993, 2130970020};
    /**
     * switchStyleable and widgetStyleable hold the same six identifiers in the same order, as do
     * imageViewStyleable and imageButtonStyleable, and pagerStyleable and pagerTabStyleable; each
     * is a separate array object, so editing one leaves its twin unchanged.
     */
    public static final int[] switchStyleable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] seekBarStyleable = {16842960, 16843161};
    public static final int[] listPreferenceStyleable = {16843161, 16843849, 16843850, 16843851};
    public static final int[] multiSelectStyleable = {16843033, 2130970051, 2130970213, 2130970214};
    public static final int[] seekBarPreferenceStyleable = {16843074, 2130970208, 2130970209, 2130970210};
    public static final int[] preferenceFragmentStyleable = {16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    public static final int[] preferenceHeaderStyleable = {16842804, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968721, 2130969077, 2130969078, 2130969079, 2130969080, 2130969082, 2130969083,
            2130969084, 2130969085, 2130969103, 2130969166, 2130969197, 2130969206, 2130969542, 2130969636,
            2130970129, 2130970184};
    /**
     * The largest array here, with over a hundred entries; at this size a hand-written index is
     * easy to misalign, so any new index has to be counted from position 0 against this exact
     * list.
     */
    public static final int[] preferenceThemeStyleable = {16842839, 16842926, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968618, 2130968665, 2130968666,
            2130968667, 2130968668, 2130968716, 2130968766, 2130968785, 2130968786, 2130968787, 2130968788,
            2130968789, 2130968797, 2130968798, 2130968876, 2130968886, 2130968942, 2130968943, 2130968944,
            2130968946, 2130968947, 2130968948, 2130968949, 2130968966, 2130968968, 2130968979, 2130969008,
            2130969055, 2130969060, 2130969061, 2130969067, 2130969072, 2130969090, 2130969091, 2130969095,
            2130969096, 2130969098, 2130969234, 2130969480, 2130969640, 2130969641, 2130969642, 2130969643,
            2130969646, 2130969647, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
            2130969655, 2130969866, 2130969867, 2130969868, 2130969893, 2130969895, 2130969921, 2130969923,
            2130969924, 2130969925, 2130969963, 2130969970, 2130969972, 2130969973, 2130970038, 2130970039,
            2130970093, 2130970152, 2130970154, 2130970155, 2130970156, 2130970158, 2130970159, 2130970160,
            2130970161, 2130970172, 2130970173, 2130970232, 2130970233, 2130970236, 2130970237, 2130970275,
            2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297,
            2130970298, 2130970299};
    public static final int[] preferenceItemStyleable = {16843534, 2130969972};
    public static final int[] checkedTextStyleable = {2130968672};
    /**
     * All six identifiers reappear in pagerStyleable, but at positions 0, 1, 2, 5, 6 and 7 instead
     * of 0 to 5, so an index valid here does not carry over to that array.
     */
    public static final int[] textAppearanceStyleable = {16843247, 16843248, 16843249, 2130969063, 2130970086,
            2130970087};
    public static final int[] colorPreferenceStyleable = {16843173, 16843551, 16844359, 2130968673, 2130969536};
    public static final int[] editTextPreferenceStyleable = {16843015, 2130968790, 2130968799, 2130968800};
    public static final int[] dropdownStyleable = {2130969535, 2130970065};
    public static final int[] tabStyleable = {16842931, 2130969548, 2130969549, 2130969551, 2130969600,
            2130969612, 2130969613};
    public static final int[] preferenceValueStyleable = {16843250, 16843251, 16843252, 16843253, 16843254,
            16843255, 2130968686, 2130968687, 2130968688, 2130968689, 2130969056, 2130969057, 2130969058,
            2130969062, 2130969839, 2130969896};
    public static final int[] recyclerViewStyleable = {2130968684, 2130968685, 2130968742, 2130968941, 2130969081,
            2130969212, 2130970037, 2130970196};
    public static final int[] actionModeStyleable = {2130968690, 2130970269};
    public static final int[] swipeMenuLayoutStyleable = {2130969495, 2130969496, 2130969497};
    public static final int[] toolbarStyleable = {2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969204};
    public static final int[] viewStubStyleable = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969196,
            2130969205, 2130969206, 2130969207, 2130970263};
    /**
     * spinnerStyleable is this array without its middle entry, so the identifier at position 2
     * here sits at position 1 there.
     */
    public static final int[] tintStyleable = {16842755, 16842960, 16842961};
    public static final int[] spinnerStyleable = {16842755, 16842961};
    public static final int[] actionBarStyleable = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] widgetLegacyStyleable = {16843173, 16844052};
    public static final int[] menuStyleable = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969065,
            2130969070, 2130969753, 2130969988};
    public static final int[] extraStyleable = {16842931, 16842996, 16842997, 16843137};
    public static final int[] drawerStyleable = {16843436, 16843437};
    public static final int[] progressStyleable = {16842930, 16843038, 16843256, 2130968696, 2130968700,
            2130968701, 2130968702, 2130968703, 2130969116, 2130969117, 2130969894, 2130970269};
    public static final int[] compatThemeStyleable = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] composeThemeStyleable = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614,
            2130968616, 2130968674, 2130968992, 2130969264, 2130969265, 2130969844, 2130969986, 2130970239};
    public static final int[] viewGroupStyleable = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969910, 2130970070};
    public static final int[] textViewStyleable = {16842930, 16843256, 2130969116, 2130969117};
    public static final int[] buttonStyleable = {16843126, 16843465, 2130969854};
    public static final int[] progressLayoutStyleable = {2130970059};
    /**
     * PreferenceTextStyle reads positions 37, 38, 41 and 42 of this array, so entries before
     * position 42 cannot be removed or reordered without changing what it reads.
     */
    public static final int[] listViewStyleable = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238,
            16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129,
            2130968669, 2130968671, 2130968691, 2130968708, 2130968709, 2130968710, 2130969049, 2130969053,
            2130969104, 2130969106, 2130969210, 2130969257, 2130969262, 2130969501, 2130969532, 2130969544,
            2130969852, 2130969881, 2130969971, 2130969983, 2130970022, 2130970078, 2130970079, 2130970085,
            2130970215, 2130970226, 2130970227, 2130970289};
    public static final int[] imageViewStyleable = {16842994, 16843049, 16843050, 2130968670};
    public static final int[] imageButtonStyleable = {16842994, 16843049, 16843050, 2130968670};
    public static final int[] gridLayoutStyleable = {16843239, 2130969493, 2130969853};
    public static final int[] linearLayoutStyleable = {16843039, 16843040, 2130969725, 2130969729};
    public static final int[] recyclerItemStyleable = {2130968872, 2130969059, 2130969092, 2130969097, 2130969897,
            2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905,
            2130969906, 2130969969, 2130970091, 2130970092};
    public static final int[] seekBarValueStyleable = {2130969856, 2130969864};
    public static final int[] themeStyleable = {16842948, 16842987, 16842993, 2130969158, 2130969159, 2130969160,
            2130969161, 2130969162, 2130969547, 2130969943, 2130970036, 2130970052};
    public static final int[] fontFamilyStyleable = {16843257, 16843258, 16843259};
    public static final int[] tabLayoutStyleable = {16842970, 16843039, 16843296, 16843364, 2130968922, 2130968982,
            2130969047, 2130969214, 2130969266, 2130969544, 2130969918, 2130969919, 2130969961, 2130969962,
            2130970075, 2130970084, 2130970281};
    public static final int[] searchViewStyleable = {16842994, 16843062, 2130968625, 2130968692, 2130968693,
            2130968697, 2130968705, 2130969776, 2130969968, 2130969991, 2130970266};
    public static final int[] preferenceRootStyleable = {16842930, 16843126, 16843131, 16843362, 16843505,
            2130969894};
    public static final int[] widgetStyleable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] labelStyleable = {16843161};
    public static final int[] progressBarStyleable = {16843044, 16843045, 16843074, 2130969992, 2130970044,
            2130970089, 2130970090, 2130970094, 2130970202, 2130970203, 2130970204, 2130970245, 2130970252,
            2130970253};
    public static final int[] pagerStyleable = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969063,
            2130970086, 2130970087, 2130970095, 2130970096};
    public static final int[] pagerTabStyleable = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969063,
            2130970086, 2130970087, 2130970095, 2130970096};
    public static final int[] marginStyleable = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969197, 2130969206, 2130970129,
            2130970184};
    public static final int[] paddingStyleable = {2130968698, 2130968699, 2130968706, 2130968707, 2130968872,
            2130969059, 2130969097, 2130969648, 2130969831, 2130969901, 2130969904, 2130969905, 2130969944,
            2130969967, 2130969969, 2130970092};
    public static final int[] sizeStyleable = {16842927, 16843072, 2130968791, 2130968930, 2130968931, 2130968993,
            2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969656, 2130969658, 2130969723,
            2130969770, 2130969832, 2130969833, 2130969894, 2130970076, 2130970078, 2130970079, 2130970215,
            2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970226, 2130970227};
    public static final int[] borderStyleable = {16842752, 16842970, 2130969858, 2130969861, 2130970194};
    public static final int[] cornerStyleable = {16842964, 2130968733, 2130968734};
    public static final int[] shadowStyleable = {16842960, 16842994, 16842995};
    public static final int[] elevationStyleable = {2130968700, 2130968701, 2130968702, 2130968703, 2130968704};
    public static final int[] rippleStyleable = {16842998, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130968694, 2130968695, 2130968711, 2130968712};
}
