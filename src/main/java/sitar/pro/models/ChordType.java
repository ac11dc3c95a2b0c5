package sitar.pro.models;

/**
 * A type's id is its position here, the order of ChordView's chord type names.
 */
public enum ChordType
{
	maj, maj7, maj9, maj13, m, m6, m7, m9, m11, m13, mma, aug, aug9, add9, sus2, sus4, five, six,
	sixSlashNine, seven, sevenSusFour, sevenBFive, sevenBNine, nine, nineSusFour, eleven, thirteen
}
