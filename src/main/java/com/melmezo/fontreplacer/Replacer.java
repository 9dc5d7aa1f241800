/*
 * Declares a contract with one setter per font style, each taking a String, plus a no-argument
 * applyFont.
 */
package com.melmezo.fontreplacer;

public interface Replacer {
    void applyFont();

    void setBoldFont(String str);

    void setBoldItalicFont(String str);

    void setCondensedFont(String str);

    void setDefaultFont(String str);

    void setItalicFont(String str);

    void setLightFont(String str);

    void setMediumFont(String str);

    void setThinFont(String str);
}
