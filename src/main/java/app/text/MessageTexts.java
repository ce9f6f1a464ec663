/*
 * Assembles fixed texts by concatenating fields of the shared CharStrings.INSTANCE. The get
 * methods each return one fragment, and the build methods glue fragments, literal spaces and
 * punctuation together. Several build methods reuse others, chiefly buildPrefix, buildTitleLine
 * and buildTail, so a change to one of those changes every text that embeds it. Nothing is cached;
 * each call concatenates its text anew.
 */
package app.text;

import app.text.chars.CharStrings;

import java.util.Locale;

/** Builds texts by joining the string fragments held in {@link CharStrings}. */
public final class MessageTexts {

    /**
     * Every fragment comes from this one instance; a null field appears as the text null when
     * concatenated, but throws NullPointerException wherever toUpperCase is applied to it.
     */
    public final CharStrings constants = CharStrings.INSTANCE;

    public final String getPrimaryLabel() { return constants.primaryLabel; }

    public final String getKeywordLabel() { return constants.keywordLabel; }

    public final String getTitleLabel() { return constants.titleLabel; }

    /**
     * Embeds buildPrefix at the start and buildTitleLine in the middle.
     */
    public final String buildSummary() { return buildPrefix() + " " + getPrimaryLabel() + getSpaceLabel() + " " + buildTitleLine() + " " + getKeywordLabel() + getTitleLabel() + " " + getHeadLabel() + constants.detailMark + getMarkLabel() + getMarkLabel(); }

    /**
     * Reused by buildSummary, buildLine and buildCaption; it ends with closeMark.
     */
    public final String buildTitleLine() { return getFieldLabel() + getKeywordLabel() + getTitleLabel() + constants.closeMark; }

    /**
     * Upper-casing uses Locale.ROOT so the result does not vary with the device language; some
     * fragments appear both upper-cased and as stored, and the literals () and 10 are inserted as
     * they are.
     */
    public final String buildHeader() { return getTitleLabel().toUpperCase(Locale.ROOT) + constants.lineLabel.toUpperCase(Locale.ROOT) + getMarkLabel().toUpperCase(Locale.ROOT) + getKeywordLabel() + getUnitLabel() + getGroupLabel() + constants.charC.toUpperCase(Locale.ROOT) + getPrimaryLabel() + getNameLabel() + constants.pairLabel + getKeywordLabel() + getMarkLabel() + getGroupLabel() + getFieldLabel() + getTitleLabel().toUpperCase(Locale.ROOT) + constants.lineLabel + getMarkLabel() + "." + getHeadLabel() + getKeywordLabel() + getOptionLabel() + getCountLabel() + getMarkLabel() + getKeywordLabel() + constants.actionLabel + getGroupLabel() + "() " + getUnitLabel() + getKeywordLabel() + getNameLabel() + getGroupLabel() + getFieldLabel() + " " + getPrimaryLabel() + constants.detailMark + getUnitLabel() + " " + getCountLabel() + getHeadLabel() + getUnitLabel() + getGroupLabel() + getSpaceLabel() + " 10 " + getTitleLabel() + getGroupLabel() + constants.charC + getPrimaryLabel() + getOptionLabel() + getFieldLabel() + getTitleLabel(); }

    public final String getOptionLabel() { return constants.optionLabel; }

    /**
     * Carries buildPrefix in the middle, between the group and head fragments.
     */
    public final String buildFooter() { return constants.detailMark + getOptionLabel() + getCountLabel() + constants.charB + getMarkLabel() + getGroupLabel() + " " + getUnitLabel() + getPrimaryLabel() + " " + getPrimaryLabel() + constants.pairLabel + getGroupLabel() + getOptionLabel() + " " + buildPrefix() + " " + getHeadLabel() + getKeywordLabel() + getMarkLabel() + getGroupLabel(); }

    /**
     * Also the opening part of buildDetails.
     */
    public final String buildTail() { return getHeadLabel() + getKeywordLabel() + getMarkLabel() + getGroupLabel(); }

    /**
     * Standalone text that reuses no other build method.
     */
    public final String buildIntro() { return getOptionLabel() + getPrimaryLabel() + " " + getTitleLabel() + constants.detailMark + constants.charC + constants.joinMark + " " + getUnitLabel() + getCountLabel() + constants.charB + getMarkLabel() + getGroupLabel(); }

    public final String buildOutro() { return getCountLabel() + getMarkLabel() + getSpaceLabel() + getGroupLabel() + getCountLabel() + getFieldLabel() + constants.endMark + " " + constants.charC + getMarkLabel() + getPrimaryLabel() + getTitleLabel() + getGroupLabel() + getFieldLabel(); }

    public final String getNameLabel() { return constants.nameLabel; }

    /**
     * Shared lead-in reused by buildSummary, buildFooter, buildLine and buildDetails.
     */
    public final String buildPrefix() { return getFieldLabel() + getCountLabel() + getUnitLabel() + getCountLabel() + constants.charB + getCountLabel() + getTitleLabel() + getGroupLabel(); }

    /**
     * Returns the charA fragment.
     */
    public final String getCountLabel() { return constants.charA; }

    public final String getMarkLabel() { return constants.markLabel; }

    public final String getFieldLabel() { return constants.fieldLabel; }

    public final String getGroupLabel() { return constants.groupLabel; }

    /**
     * Starts with buildPrefix and then buildTitleLine, separated by a space.
     */
    public final String buildLine() { return buildPrefix() + " " + buildTitleLine() + " " + getKeywordLabel() + getNameLabel() + getCountLabel() + constants.indexLabel + getGroupLabel() + " " + getKeywordLabel() + getTitleLabel() + " " + getNameLabel() + getCountLabel() + getMarkLabel() + getHeadLabel() + getPrimaryLabel() + getSpaceLabel() + getNameLabel() + getGroupLabel() + getFieldLabel(); }

    /**
     * Upper-cases several fragments with Locale.ROOT, joining the keyword and primary labels with
     * a slash.
     */
    public final String buildCaption() { return buildTitleLine() + " " + getKeywordLabel().toUpperCase(Locale.ROOT) + "/" + getPrimaryLabel().toUpperCase(Locale.ROOT) + " " + getGroupLabel() + getSpaceLabel() + getSpaceLabel() + getPrimaryLabel() + getSpaceLabel() + ": " + constants.charC.toUpperCase(Locale.ROOT) + getPrimaryLabel().toUpperCase(Locale.ROOT) + getNameLabel().toUpperCase(Locale.ROOT) + getNameLabel().toUpperCase(Locale.ROOT) + getKeywordLabel().toUpperCase(Locale.ROOT) + getUnitLabel().toUpperCase(Locale.ROOT); }

    public final String getUnitLabel() { return constants.unitLabel; }

    public final String getHeadLabel() { return constants.headLabel; }

    /**
     * Starts with buildTail and ends with buildPrefix.
     */
    public final String buildDetails() { return buildTail() + " " + getKeywordLabel() + getTitleLabel() + " " + getOptionLabel() + getPrimaryLabel() + getUnitLabel() + " " + getCountLabel() + " " + buildPrefix(); }

    public final String getSpaceLabel() { return constants.spaceLabel; }
}
