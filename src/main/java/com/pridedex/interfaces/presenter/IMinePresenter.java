/*
 * Sets out what the mine tab asks its presenter to do, with onCreate and onDestroy bracketing the
 * IMineFragment's lifetime. Only loadWallet, getClient and loadSignedAvatar return a value; the
 * other calls are void.
 */
package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.view.IMineFragment;

/** The mine tab's presenter: the signed-in client, wallet, banner, penalties, profile and settings. */
public interface IMinePresenter {
    void onCreate(IMineFragment view);

    void onDestroy(IMineFragment view);

    void refreshClient();

    void requestWithdraw();

    void getCertifyStatus();

    void loadBanner(int type);

    void getPenalizeList();

    void requestProfile();

    void getSettings();

    void getMomentNumber();

    void requestInviteList();

    void getAvatarFrame();

    void getTaskList();

    float loadWallet();

    ClientEntity getClient();

    String loadSignedAvatar();
}
