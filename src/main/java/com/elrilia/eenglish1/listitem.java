/*
 * A plain holder that the constructor fills once; sound has no getter, so only code in this
 * package can read it, through the field.
 */
package com.elrilia.eenglish1;

/**
 * One row of the audio list: its title, its image resource and its sound resource.
 */
public class listitem {
    String title;
    int img;
    int sound;

    public listitem(String title, int img, int sound) {
        this.title = title;
        this.img = img;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
