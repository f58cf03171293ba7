/* Stand-in for the chat UI kit: a picked image. */
package com.netease.nim.uikit.common.media.model;

import java.io.Serializable;

/** An image file chosen in the picker. */
public class GLImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;

    public GLImage(String path) {
        this.path = path;
    }

    /** Absolute path of the image file. */
    public String getPath() {
        return path;
    }
}
