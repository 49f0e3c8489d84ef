/*
 * HttpFlag returned by FileUploader, holding the uploader and the cancel flag its write loop
 * checks before each chunk.
 */
package game.http.upload;

import game.net.http.HttpFlag;

import java.util.concurrent.atomic.AtomicBoolean;

class UploadState implements HttpFlag {
    final FileUploader owner;
    final AtomicBoolean cancelled;

    UploadState(FileUploader fileUploader, AtomicBoolean atomicBoolean) {
        owner = fileUploader;
        cancelled = atomicBoolean;
    }
}
