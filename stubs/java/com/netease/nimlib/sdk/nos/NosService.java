/* Stand-in for the IM SDK: file storage. */
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.AbortableFuture;

import java.io.File;

/** Stores files and answers URLs to them. */
public interface NosService {
    /** Uploads {@code file} of type {@code mimeType}; answers the URL of the stored copy. */
    AbortableFuture<String> upload(File file, String mimeType);
}
