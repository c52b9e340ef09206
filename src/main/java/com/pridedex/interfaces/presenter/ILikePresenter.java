package com.pridedex.interfaces.presenter;

import android.app.Activity;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.view.ILikeActivity;

import java.util.List;

/** The like lists' presenter: attached for the screen's lifetime. */
public interface ILikePresenter {
    void onCreate(ILikeActivity view);

    void onDestroy(ILikeActivity view);

    /**
     * type "fans": the clients who like the signed-in client; "follow": those it likes; "mutual": those liked both
     * ways; "look": those who looked at its profile.
     */
    void getLikeList(String type, IBaseCallback<List<ClientEntity>> callback);

    /** Asks the video cost of targetId; the screen hears it through onFemaleCost. */
    void getFemaleCost(String targetId);

    /** Starts the video call with targetId. */
    void videoContact(Activity activity, String targetId);
}
