/*
 * Defines a set of language constants, each pairing a name key with a three-letter and a
 * two-letter code, and registers each one in three static lookup maps as it is constructed. The
 * static methods answer name-to-three-letter, three-letter-to-two-letter and three-letter-to-name
 * lookups from those maps and return null for anything not registered. Constants that share a
 * three-letter code replace each other in the maps keyed by that code, so the one declared last
 * wins. Object equality compares the name and the three-letter code.
 */
package com.aldavik.dds.services;

import java.util.HashMap;

public class LanguageCode {
    /**
     * These maps have no initializer and are created by the first constructor call during class
     * initialization; an initializer placed after the constants would run later and replace the
     * filled maps.
     */
    private static HashMap threeLetterCodesByName;
    /**
     * Shared three-letter keys such as "fra", "ind", "por" and "spa" always come with the same
     * two-letter value, so replacing an entry here leaves the same result.
     */
    private static HashMap twoLetterCodesByThreeLetter;
    /**
     * For a shared three-letter code the last declared constant wins: "fra" gives
     * "PARISIAN_FRENCH", "ind" gives "INDONESIAN", "por" gives "EURO_PORTUGUESE" and "spa" gives
     * "CASTILIAN_SPANISH".
     */
    private static HashMap languagesByThreeLetter;

    private String language;
    private String threeLetterCode;
    private String twoLetterCode;

    /**
     * Constants register themselves in declaration order during class initialization, which is
     * what fills the maps; several Chinese variants share the two-letter code "zh".
     */
    public static final LanguageCode CANTONESE = new LanguageCode("CANTONESE", "qab", "zh");
    public static final LanguageCode SIMPLIFIED_CHINESE = new LanguageCode("SIMPLIFIED_CHINESE", "qad", "zh");
    public static final LanguageCode TRADITIONAL_CHINESE = new LanguageCode("TRADITIONAL_CHINESE", "qac", "zh");
    public static final LanguageCode MANDARIN = new LanguageCode("MANDARIN", "zho", "zh");
    
    public static final LanguageCode FLEMISH = new LanguageCode("FLEMISH", "qai", "nl");
    public static final LanguageCode DUTCH = new LanguageCode("DUTCH", "nld", "nl");

    /**
     * The name key is "AUSTRAILIAN_ENGLISH", not the field name, so getThreeLetterCode must be
     * given that string to get "qae".
     */
    public static final LanguageCode ENGLISH_AUSTRAILIA = new LanguageCode("AUSTRAILIAN_ENGLISH", "qae", "en");
    public static final LanguageCode ENGLISH_RNIB = new LanguageCode("ENGLISH_RNIB","qaf","en");
    public static final LanguageCode ENGLISH_UK = new LanguageCode("ENGLISH_UK","qag","en");
    public static final LanguageCode ENGLISH_SDH = new LanguageCode("ENGLISH_SDH","qah","en");
    public static final LanguageCode ENGLISH = new LanguageCode("ENGLISH", "eng", "en" );

    public static final LanguageCode CANADIAN_FRENCH = new LanguageCode("CANADIAN_FRENCH", "qaj", "fr");
    public static final LanguageCode FRENCH = new LanguageCode("FRENCH", "fra", "fr");
    public static final LanguageCode PARISIAN_FRENCH = new LanguageCode("PARISIAN_FRENCH", "fra", "fr");

    public static final LanguageCode AUSTRIAN = new LanguageCode("AUSTRIAN", "qaa", "de");
    public static final LanguageCode GERMAN = new LanguageCode("GERMAN", "deu", "de");
    
    public static final LanguageCode BAHASA = new LanguageCode("BAHASA", "ind", "in");
    public static final LanguageCode INDONESIAN = new LanguageCode("INDONESIAN", "ind", "in");
    
    public static final LanguageCode BRAZILIAN_PORTUGUESE = new LanguageCode("BRAZILIAN_PORTUGUESE", "qak", "pt");
    public static final LanguageCode PORTUGUESE = new LanguageCode("PORTUGUESE", "por", "pt");
    public static final LanguageCode EURO_PORTUGUESE = new LanguageCode("EURO_PORTUGUESE", "por", "pt");
    
    public static final LanguageCode LATIN_SPANISH = new LanguageCode("LATIN_SPANISH", "qal", "es");
    public static final LanguageCode SPANISH = new LanguageCode("SPANISH", "spa", "es");
    public static final LanguageCode CASTILIAN_SPANISH = new LanguageCode("CASTILIAN_SPANISH", "spa", "es");
    
    public static final LanguageCode ARABIC = new LanguageCode("ARABIC", "ara", "ar");
    public static final LanguageCode BULGARIAN = new LanguageCode("BULGARIAN", "bul", "bg");
    public static final LanguageCode CATALAN = new LanguageCode("CATALAN", "cat", "ca");
    public static final LanguageCode CROATIAN = new LanguageCode("CROATIAN", "hrv", "hr");
    public static final LanguageCode CZECH = new LanguageCode("CZECH", "ces", "cs");
    public static final LanguageCode DANISH = new LanguageCode("DANISH", "dan", "da");
    public static final LanguageCode ESTONIAN = new LanguageCode("ESTONIAN", "est", "et");
    public static final LanguageCode FINNISH = new LanguageCode("FINNISH", "fin", "fi");
    public static final LanguageCode GREEK = new LanguageCode("GREEK", "ell", "el");
    public static final LanguageCode HEBREW = new LanguageCode("HEBREW", "heb", "iw");
    public static final LanguageCode HINDI = new LanguageCode("HINDI", "hin", "hi");
    public static final LanguageCode HUNGARIAN = new LanguageCode("HUNGARIAN", "hun", "hu");
    public static final LanguageCode ICELANDIC = new LanguageCode("ICELANDIC", "isl", "is");
    public static final LanguageCode ITALIAN = new LanguageCode("ITALIAN", "ita", "it");
    public static final LanguageCode JAPANESE = new LanguageCode("JAPANESE", "jpn", "ja");
    public static final LanguageCode KAZAKH = new LanguageCode("KAZAKH", "kaz", "kk");
    public static final LanguageCode KOREAN = new LanguageCode("KOREAN", "kor", "ko");
    public static final LanguageCode LATVIAN = new LanguageCode("LATVIAN", "lav", "lv");
    public static final LanguageCode LITHUANIAN = new LanguageCode("LITHUANIAN", "lit", "lt");
    public static final LanguageCode NORWEGIAN = new LanguageCode("NORWEGIAN", "nor", "no");
    public static final LanguageCode POLISH = new LanguageCode("POLISH", "pol", "pl");
    public static final LanguageCode ROMANIAN = new LanguageCode("ROMANIAN", "ron", "ro");
    public static final LanguageCode RUSSIAN = new LanguageCode("RUSSIAN", "rus", "ru");
    public static final LanguageCode SERBIAN = new LanguageCode("SERBIAN", "srp", "sr");
    public static final LanguageCode SLOVAK = new LanguageCode("SLOVAK", "slk", "sk");
    public static final LanguageCode SWEDISH = new LanguageCode("SWEDISH", "swe", "sv");
    public static final LanguageCode TAGALOG = new LanguageCode("TAGALOG", "tgl", "tl");
    public static final LanguageCode TAMIL = new LanguageCode("TAMIL", "tam", "ta");
    public static final LanguageCode TELUGU = new LanguageCode("TELUGU", "tel", "te");
    public static final LanguageCode THAI = new LanguageCode("THAI", "tha", "th");
    public static final LanguageCode TURKISH = new LanguageCode("TURKISH", "tur", "tr");
    public static final LanguageCode URDU = new LanguageCode("URDU", "urd", "ur");
    public static final LanguageCode VIETNAMESE = new LanguageCode("VIETNAMESE", "vie", "vi");
    
    public static final LanguageCode MALAYSIAN = new LanguageCode("MALAYSIAN","msa","ms");
    public static final LanguageCode UKRAINIAN = new LanguageCode("UKRAINIAN", "ukr", "uk");
    public static final LanguageCode ARAMAIC = new LanguageCode("ARAMAIC", "arc", "en");

    /**
     * Compares against the name key, case-sensitively: "ENGLISH" matches but "English" does not.
     */
    public boolean equalsLanguage(String str) {
        return (language.equals(str));
    }

    public boolean equalsThreeLetterCode(String str) {
        return (threeLetterCode.equals(str));
    }

    public boolean equalsTwoLetterCode(String str) {
        return (twoLetterCode.equals(str));
    }

    /**
     * An overload, not an override: it is chosen only when the argument's static type is String
     * and compares the three-letter code alone; through an Object reference the equals below runs
     * instead.
     */
    public boolean equals(String str) {
        return (threeLetterCode.equals(str));
    }

    /**
     * Two instances with the same name and three-letter code are equal; the two-letter code is not
     * compared.
     */
    public boolean equals(Object object) {
        if (object instanceof LanguageCode) {
            return ((language.equals(((LanguageCode) object).getLanguage()))
                && (threeLetterCode.equals(((LanguageCode) object).getThreeLetterCode())));
        }
        else {
            return false;
        }
    }

    /**
     * Each step turns code into code*(1+h), where h is the field's hash or 1 for null, starting
     * from 18; int overflow wraps silently.
     */
    public int hashCode() {
        int code = 18;

        code += code * ((language == null) ? 1 : language.hashCode());
        code += code * ((twoLetterCode == null) ? 1 : twoLetterCode.hashCode());
        code += code * ((threeLetterCode == null) ? 1 : threeLetterCode.hashCode());

        return code;
    }

    /**
     * Public, so any new instance also registers its codes in the shared maps, replacing entries
     * that have the same keys.
     */
    public LanguageCode(String language, String threeLetter, String twoLetter) {
        this.language = language;
        this.threeLetterCode = threeLetter;
        this.twoLetterCode = twoLetter;

        // The maps are created by the first constant built during class initialization
        if (threeLetterCodesByName == null) {
            threeLetterCodesByName = new HashMap();
        }

        if (twoLetterCodesByThreeLetter == null) {
            twoLetterCodesByThreeLetter = new HashMap();
        }

        if (languagesByThreeLetter == null) {
            languagesByThreeLetter = new HashMap();
        }

        threeLetterCodesByName.put(this.language, this.threeLetterCode);
        twoLetterCodesByThreeLetter.put(this.threeLetterCode, this.twoLetterCode);
        languagesByThreeLetter.put(this.threeLetterCode, this.language);
    }

    public static String getCode(String language) {
        return getThreeLetterCode(language);
    }

    /**
     * Looks up by name key, so "ENGLISH" gives "eng"; lowercase or unknown names give null, which
     * packLanguageCode in BasicTorvaTorServices turns into English.
     */
    public static String getThreeLetterCode(String language) {
        return (String) threeLetterCodesByName.get(language);
    }

    /**
     * Takes a three-letter code: "deu" gives "de"; an unregistered code gives null.
     */
    public static String getTwoLetterCode(String threeLetterCode) {
        return (String) twoLetterCodesByThreeLetter.get(threeLetterCode);
    }

    /**
     * Returns the name key, for example "JAPANESE" for "jpn"; for a shared code, the name declared
     * last.
     */
    public static String getLanguageFromThreeLetterCode(String threeLetterCode) {
        return (String) languagesByThreeLetter.get(threeLetterCode);
    }

    public String getLanguage() {
        return language;
    }

    public String getCode() {
        return getThreeLetterCode();
    }

    public String getThreeLetterCode() {
        return threeLetterCode;
    }

    public String getTwoLetterCode() {
        return twoLetterCode;
    }
}
