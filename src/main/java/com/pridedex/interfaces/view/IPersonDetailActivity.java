/*
 * Callbacks through which the presenter updates another user's profile screen, all returning
 * nothing. Data replies, such as client, profile, covers, moments and short videos, come as
 * entities or lists. Outcomes of actions, such as blacklist, remarks, friend and delete, come as
 * booleans. onDynamicComment and onStrangerHi report through int result codes.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.CertifyStatusEntity;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.CoverEntity;
import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.GuardResponse;
import com.pridedex.interfaces.entities.MomentEntity;
import com.pridedex.interfaces.entities.ProfileEntity;
import com.pridedex.interfaces.entities.RelationEntity;
import com.pridedex.interfaces.entities.WechatStatusEntity;

import java.util.ArrayList;
import java.util.List;

/** Another user's profile screen, as its presenter sees it. */
public interface IPersonDetailActivity {
    /**
     * data is a boxed Boolean and can arrive null; unboxing a null throws, and the same holds for
     * onVideoInteraction and onDynamicLike.
     */
    void onClose(Boolean data);

    void onVideoInteraction(Boolean b, String msg);

    void onReportResponse();

    void onDynamicLike(Boolean b);

    /** result 0 the comment went out, 1 the balance is short, 2 refused with msg. */
    void onDynamicComment(int result, String msg, String text);

    void onClientResponse(ClientEntity client);

    void onCoverUpdate(List<CoverEntity> coverList);

    void onDeleteComplete(boolean success, String message);

    void onAddFriendResponse(boolean success);

    void onFreeVideoTips(boolean b);

    /**
     * Takes an ArrayList rather than a List, unlike the other list callbacks here.
     */
    void onFriendCircle(ArrayList<String> imgs);

    void onGuardResponse(GuardResponse guardResponse);

    void onIsFriendResponse(boolean b);

    void onJoinBlacklist(boolean data);

    void onLoadMoreComplete(List<MomentEntity> moments, boolean success, String message);

    /**
     * Has the same signature as onRefreshComplete below, so an implementer must keep the two apart
     * by name alone.
     */
    void onRefreshCompletes(List<MomentEntity> moments, boolean success, String message);

    /**
     * Overloaded: this form carries only an intimacy float, while the one below carries a success
     * flag and a RelationEntity.
     */
    void onRelationResponse(float intimacy);

    void onRemarksName(boolean data);

    void onRemarksNameResponse(String data);

    void onRemoveBlacklist(boolean data);

    void onStatusChanged(CertifyStatusEntity data);

    void onViewWechat(boolean data);

    void onFemaleCost(FemaleCostEntity cost);

    void onFemaleCostError(boolean success, String message);

    void onLikeResponse(boolean isLike);

    void onProfileResponse(ProfileEntity profile);

    void onRefreshComplete(List<MomentEntity> moments, boolean success, String message);

    void onRelationResponse(boolean success, RelationEntity bean);

    void onShortVideoResponse(List<CoverEntity> list);

    /** result 0 greeted, 1 the balance is short, 2 refused with message, 3 no greeting set, 4 already greeted: chat. */
    void onStrangerHi(int result, String message);

    void onWechatStatus(WechatStatusEntity data);
}
