/*
 * Adapts View.OnClickListener to Listener. Each instance holds its listener and a source id fixed
 * at construction, and onClick passes both that id and the clicked view to
 * _internalCallbackOnClick. One Listener can own several instances and tell them apart by id.
 */
package io.norreto.conferenceApp.generated.callback;

/**
 * Click listener of a layout's click bindings. It hands each click, with the id of the binding
 * that was clicked, to the binding class that created it.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
