package cfca.mobile.sip;

/**
 * Key labels of LetterKeyboard. The letter rows hold lowercase ASCII letters (shift turns them
 * uppercase). Row lengths follow the id ranges: top 10, middle 9, bottom 7; symbol rows at most
 * 10, 9, 8 and 6. '*' is left out because MaskThread takes a trailing '*' as already masked.
 */
final class KeyChars {
    static final char[] topLetters = "qwertyuiop".toCharArray();
    static final char[] middleLetters = "asdfghjkl".toCharArray();
    static final char[] bottomLetters = "zxcvbnm".toCharArray();

    static final char[] symbolRow1 = "!@#$%^&()~".toCharArray();
    static final char[] symbolRow2 = "-_=+[]{}\\".toCharArray();
    static final char[] symbolRow3 = "|;:'\",.?".toCharArray();
    static final char[] symbolRow4 = "<>/`".toCharArray();

    private KeyChars() {
    }
}
