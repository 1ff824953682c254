/*
 * Holds the texts that configure NameEditFragment: title, prefilled content, input hint,
 * empty-input toast text, confirm-button label, an error hint and an optional right menu label. It
 * is Serializable so it can be stored in the fragment's argument Bundle.
 */
package com.zalmerio.pro.baselibrary.common;

import java.io.Serializable;

public class NameEditInfo implements Serializable {
    private String title;
    private String content;
    private String hint;
    private String emptyHint;
    private String errorHint;
    /**
     * Null or empty means no confirm button, and the fragment then checks for empty input on the
     * menu click instead.
     */
    private String conformText;
    private String menu;

    /**
     * The parameters put errorHint before emptyHint, the reverse of the field order, so callers
     * must pass them in that order. menu stays null here, and the fragment shows no menu button
     * for a null label.
     */
    public NameEditInfo(String title, String content, String hint, String errorHint, String emptyHint, String conformText) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.emptyHint = emptyHint;
        this.errorHint = errorHint;
        this.conformText = conformText;
    }

    public NameEditInfo(String title, String content, String hint, String errorHint, String emptyHint, String conformText, String menu) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.emptyHint = emptyHint;
        this.errorHint = errorHint;
        this.conformText = conformText;
        this.menu = menu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getEmptyHint() {
        return emptyHint;
    }

    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }

    public String getConformText() {
        return conformText;
    }

    public void setConformText(String conformText) {
        this.conformText = conformText;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}
