package com.torridex.voicechanger.audiofilebrowser;

import android.graphics.drawable.Drawable;

/**
 * List entry of the file browser, sorted by its path text
 */
public class Comparing implements Comparable {
    private String 	pathFile		= "";
    private Drawable drawable  = null;
    private boolean bolStatus		= true;

    /**
     * Constructor
     * @param pathFile - text shown for the entry
     * @param drawable - icon shown for the entry
     */

    public Comparing(String pathFile, Drawable drawable) {
        this.pathFile = pathFile;
        this.drawable = drawable;
        this.bolStatus = true;
    }

    /**
     * Orders by String.compareTo on the text, which is case-sensitive, so "Zed" sorts before
     * "abc".
     */
    @Override
    public int compareTo(Object another) {
        return compareByPath((Comparing) another);
    }

    /**
     * Compare by path
     */
    public int compareByPath(Comparing another) {
        // ascending order
        if (this.pathFile == null) {
            // Thrown when this entry's text is null. The constructor stores whatever it is given.
            throw new IllegalArgumentException();
        } else {
            return this.pathFile.compareTo(another.getPath());
        }
    }

    // Access methods

    /**
     * get path text
     */
    public String getPath() {
        return pathFile;
    }
    /**
     * Returns the same text as getPath.
     */
    public String getPathFile() {
        return pathFile;
    }

    public Drawable getDrawable() {
        return drawable;
    }

}
