/*
 * Plain holder for one slider entry's name, type, image address and click link.
 */
package com.bratetia.blureffect;

public class SliderAttributes {
    String sType = "none";
    String sName;
    String sImageUrl;
    String sClickLink;

    SliderAttributes() {

    }

    /**
     * The arguments come in the order name, then type; the no-argument constructor keeps the
     * default type none.
     */
    SliderAttributes(String sName, String sType, String sImageUrl, String sClickLink) {
        this.sName = sName;
        this.sType = sType;
        this.sImageUrl = sImageUrl;
        this.sClickLink = sClickLink;
    }
}
