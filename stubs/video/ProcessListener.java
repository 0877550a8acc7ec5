// Stand-in for the app's video engine (package video, not in the first commit): the engine's callbacks, called on its worker thread.
package video;

public interface ProcessListener {
    void onSuccess();

    void onFailure();

    /** The share of the output written so far, 0..1. */
    void onProgress(float progress);
}
